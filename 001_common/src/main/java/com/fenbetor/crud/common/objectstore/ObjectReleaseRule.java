/*
 * Configures one release rule as plain properties. It pairs a type name and a file name pattern
 * with a target directory, a URL root, the inner flag and the ObjectStore that writes the files.
 */
package com.fenbetor.crud.common.objectstore;

/**
 * 对象发布规则：按类型或文件名正则匹配，文件存到path下，内部发布时url为rooturl加相对路径，否则为rooturl?id=
 */
public class ObjectReleaseRule {

	private String type;
	/**
	 * The tests use this as a regular expression matched against file names; for example,
	 * \.(jpg|png)$ matches x.png.
	 */
	private String pattern;
	private String path;
	private String rooturl;
	private boolean inner;
	/**
	 * Each rule carries its own store, so different rules can write to different backends.
	 */
	private ObjectStore store;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getRooturl() {
		return rooturl;
	}

	public void setRooturl(String rooturl) {
		this.rooturl = rooturl;
	}

	public boolean isInner() {
		return inner;
	}

	public void setInner(boolean inner) {
		this.inner = inner;
	}

	public ObjectStore getStore() {
		return store;
	}

	public void setStore(ObjectStore store) {
		this.store = store;
	}
}
