/*
 * Carries one stored file between FSStore callers and stores: its id, name, content stream, byte
 * size, content type and update time.
 */
package com.fenbetor.crud.common.fs;

import java.io.InputStream;
import java.util.Date;

/**
 * 文件数据对象，FSStore 存取时使用
 */
public class FSObject {

	private String id;
	private String name;
	/**
	 * The stream is held, not read, here. Whoever takes it from getInputstream reads and closes
	 * it, as the tests do with try-with-resources.
	 */
	private InputStream inputstream;
	/**
	 * The size is a byte count. The tests check that it equals the length of the data read back.
	 */
	private long size;
	private String contentType;
	private Date updatedate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InputStream getInputstream() {
		return inputstream;
	}

	public void setInputstream(InputStream inputstream) {
		this.inputstream = inputstream;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Date getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(Date updatedate) {
		this.updatedate = updatedate;
	}
}
