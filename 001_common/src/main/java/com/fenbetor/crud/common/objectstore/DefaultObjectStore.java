/*
 * Implements ObjectStore on the local disk, treating each path as a file name. A save copies the
 * stream over any existing file, a load opens a new stream, and a remove deletes the file.
 */
package com.fenbetor.crud.common.objectstore;

import com.fenbetor.crud.common.exceptions.SysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 基于文件系统的对象存储，path为文件路径
 */
public class DefaultObjectStore implements ObjectStore {

	@Override
	public void saveFile(String path, InputStream file) {
		File f = new File(path);
		// A bare file name has no parent, so directory creation is skipped for it.
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		// 与FSStoreForFile相同，调用方的输入流在这里关闭
		try (InputStream is = file) {
			Files.copy(is, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// IO failures are rethrown unchecked as SysException.
			throw new SysException(e);
		}
	}

	@Override
	public void removeFile(String path) {
		new File(path).delete();
	}

	@Override
	public InputStream loadFile(String path) {
		try {
			// The caller owns the returned stream and must close it.
			return new FileInputStream(path);
		} catch (IOException e) {
			throw new SysException(e);
		}
	}
}
