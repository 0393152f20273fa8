/*
 * Contract for saving and loading upload streams addressed by a path string.
 */
package com.fenbetor.crud.common.objectstore;

import java.io.InputStream;

/**
 * 上传管理器接口
 * @ClassName: UploadManager
 */
public interface UploadManager {
	public void saveFile(String path,InputStream file);
	public InputStream loadFile(String path);
}
