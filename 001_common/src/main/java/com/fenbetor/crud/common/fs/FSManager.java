/*
 * Routes file operations to one of several named FSStore backends. Each method resolves the bucket
 * name, using defaultBucket when the caller passes null. It then looks the store up in the buckets
 * map, throws SysException if none is configured, and delegates the call unchanged; store also
 * validates the object first. Both buckets and defaultBucket must be set before any operation,
 * because the map is used without a null check.
 */
package com.fenbetor.crud.common.fs;

import com.fenbetor.crud.common.exceptions.SysException;

import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class FSManager {
	
	private String defaultBucket;
	
	/**
	 * Keyed by bucket name; the field is public, so it can be read or replaced without going
	 * through the setter.
	 */
	public Map<String,FSStore> buckets;

	public Map<String, FSStore> getBuckets() {
		return buckets;
	}

	public void setBuckets(Map<String, FSStore> buckets) {
		this.buckets = buckets;
	}

	public String getDefaultBucket() {
		return defaultBucket;
	}

	public void setDefaultBucket(String defaultBucket) {
		this.defaultBucket = defaultBucket;
	}

	/**
	 * 根据文件名称获取文件数据对象
	 */
	public List<FSObject> loadByName(String bucket,String name){
		if(bucket==null){
			bucket = defaultBucket;
		}
		FSStore store = buckets.get(bucket);
		if(store==null){
			throw new SysException("找不到bucket="+bucket+"的存储配置");
		}
		return store.loadByName(name);
	}
		
	public FSObject load(String bucket,String id){
		if(bucket==null){
			bucket = defaultBucket;
		}
		FSStore store = buckets.get(bucket);
		if(store==null){
			throw new SysException("找不到bucket="+bucket+"的存储配置");
		}
		
		return store.load(id);
	}

	/**
	 * 存储文件数据对象
	 */
	public FSObject store(String bucket,FSObject fs){
		if(bucket==null){
			bucket = defaultBucket;
		}
		FSStore store = buckets.get(bucket);
		if(store==null){
			throw new SysException("找不到bucket="+bucket+"的存储配置");
		}
		
		// Name and stream are checked here, before the backend is called. The file store uses the
		// name to build the path, and the Mongo store uses it as the GridFS filename.
		if(StringUtils.isEmpty(fs.getName())){
			throw new SysException("FSObject 中name 属性不能为空");
		}
		if(fs.getInputstream()==null){
			throw new SysException("FSObject 中inputstream 属性不能为空");
		}
		
		return store.store(fs);
	}

	public void remove(String bucket,String id){
		if(bucket==null){
			bucket = defaultBucket;
		}
		FSStore store = buckets.get(bucket);
		if(store==null){
			throw new SysException("找不到bucket="+bucket+"的存储配置");
		}
		store.remove(id);
	}
	
	public void removeByName(String bucket,String name){
		if(bucket==null){
			bucket = defaultBucket;
		}
		FSStore store = buckets.get(bucket);
		if(store==null){
			throw new SysException("找不到bucket="+bucket+"的存储配置");
		}
		store.removeByName(name);
	}

}
