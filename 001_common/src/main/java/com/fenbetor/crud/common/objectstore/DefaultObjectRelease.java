/*
 * Publishes objects through a list of release rules. A rule is picked by exact type match, and its
 * path is joined with a slash-led relative path to form the storage key. The rule's own
 * ObjectStore saves or removes the data at that key. The returned URL is rooturl plus the relative
 * path for inner rules, or rooturl plus an id query otherwise.
 */
package com.fenbetor.crud.common.objectstore;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对象发布实现类
 * 
 * @ClassName: DefaultObjectRelease
 */
public class DefaultObjectRelease implements ObjectRelease {

	private ObjectStore store;
	private List<ObjectReleaseRule> rules;

	/**
	 * @return the store
	 */
	public ObjectStore getStore() {
		return store;
	}

	/**
	 * @param store
	 *            the store to set
	 */
	public void setStore(ObjectStore store) {
		this.store = store;
	}

	/**
	 * @return the rules
	 */
	public List<ObjectReleaseRule> getRules() {
		return rules;
	}

	/**
	 * @param rules
	 *            the rules to set
	 */
	public void setRules(List<ObjectReleaseRule> rules) {
		this.rules = rules;
	}

	/**
	 * Returns the first rule whose type equals the argument, or null when none does; rules must be
	 * set before any lookup.
	 */
	public ObjectReleaseRule getRuleByFiletype(String type) {
		for (ObjectReleaseRule r : rules) {
			if (r.getType().equals(type))
				return r;
		}
		return null;
	}

	/**
	 * Returns the first rule whose regex is found anywhere in the filename (a find, not a full
	 * match), skipping rules without a pattern; each pattern is compiled again on every call.
	 */
	public ObjectReleaseRule getRuleByFilename(String filename) {
		for (ObjectReleaseRule r : rules) {
			String pattern = r.getPattern();
			if (pattern != null) {
				Pattern p = Pattern.compile(pattern);
				Matcher m = p.matcher(filename);
				if (m.find()) {
					return r;
				}
			}
		}
		return null;
	}
	
	/** 
	 * 删除文件
	 * 
	 * @param type
	 * @param distpath 相对路径
	 */
	@Override
	public void remove(String type,String distpath){
		if(distpath == null)
			return;
		
		ObjectReleaseRule r = getRuleByFiletype(type);
		if (r==null)
			return;

		// Guarantees a slash between rule path and relative path, e.g. "a/b.jpg" becomes
		// "/a/b.jpg" and, with rule path "/data", the key "/data/a/b.jpg".
		if (!distpath.startsWith("/")){
			distpath = "/" + distpath;
		}

		
		String dist = r.getPath() + distpath;

		r.getStore().removeFile(dist);

	}

	/* (non-Javadoc)
	 * @see com.fenbetor.crud.common.objectstore.ObjectRelease#getReleaseUrl(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String getReleaseUrl(String id,String type,String distpath) {
		if(distpath == null)
			return null;
		
		// The type must match a configured rule here, since the result is used without a null
		// check.
		ObjectReleaseRule r = getRuleByFiletype(type);
		
		
		if (!distpath.startsWith("/")){
			distpath = "/" + distpath;
		}
		
		String rooturl = r.getRooturl();
		
		// Inner rules give rooturl + path, e.g. "/files" + "/a.jpg"; other rules give only
		// rooturl?id=<id>.
		if (r.isInner())  
			return rooturl + distpath;
		else
			return rooturl + "?id=" + id;
	}
	
	
	/** 
	 * 发布文件，返回发布的url 
	 * @param type
	 * @param is
	 * @param distpath 相对路径
	 * @return
	 */
	@Override
	public String release(String id,String type,InputStream is,String distpath){
		if(distpath == null)
			return null;
		
		ObjectReleaseRule r = getRuleByFiletype(type);
		
		
		if (!distpath.startsWith("/")){
			distpath = "/" + distpath;
		}
		
		String rooturl = r.getRooturl();
		
		String dist = r.getPath() + distpath;
		
		
		

		// The save runs before the URL is built, so if saveFile throws no URL is returned; the
		// stream is not closed here.
		r.getStore().saveFile(dist,is);

		if (r.isInner())  
			return rooturl + distpath;
		else
			return rooturl + "?id=" + id;
	}

}
