package com.fenbetor.crud.common.objectstore;

import java.io.InputStream;

public class DefaultUploadManager implements UploadManager {

	private String uploadpath;
	private ObjectStore store = new DefaultObjectStore();
	
	/**
	 * @return the uploadpath
	 */
	public String getUploadpath() {
		return uploadpath;
	}

	/**
	 * @param uploadpath the uploadpath to set
	 */
	public void setUploadpath(String uploadpath) {
		this.uploadpath = uploadpath;
	}
	
	/**
	 * @return the store
	 */
	public ObjectStore getStore() {
		return store;
	}

	/**
	 * @param store the store to set
	 */
	public void setStore(ObjectStore store) {
		this.store = store;
	}

	/* (non-Javadoc)
	 * @see com.fenbetor.crud.common.objectstore.UploadManager#saveFile(java.lang.String, java.io.InputStream)
	 */
	@Override
	public void saveFile(String path, InputStream file) {
		String p = uploadpath+path;
		store.saveFile(p, file);
	}

	/* (non-Javadoc)
	 * @see com.fenbetor.crud.common.objectstore.UploadManager#loadFile(java.lang.String)
	 */
	@Override
	public InputStream loadFile(String path) {
		String p = uploadpath+path;
		return store.loadFile(p);
	}

}
