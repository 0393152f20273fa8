package com.fenbetor.crud.common.objectstore;

import java.io.InputStream;

/**
 * 对象存储接口
 * @ClassName: ObjectStore
 */
public interface ObjectStore {
	/**
	 * 保存文件
	 * @param path
	 * @param file
	 */
	public void saveFile(String path,InputStream file);

	/**
	 * 删除文件
	 */
	public void removeFile(String path);

	/**
	 * 加载文件
	 * @param path
	 * @return
	 */
	public InputStream loadFile(String path);
	
}
