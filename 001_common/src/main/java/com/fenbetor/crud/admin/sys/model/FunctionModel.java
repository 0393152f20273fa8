/*
 * Holds one node of a menu tree: an id, a title, a target location, an icon class, a check state
 * and child nodes. Because the children are FunctionModel too, a tree can nest to any depth.
 */
package com.fenbetor.crud.admin.sys.model;

import java.util.List;

/**
 * 功能菜单节点。checktype: 0未选中 1未完全选中 2选中
 */
public class FunctionModel {

	private String functionid;
	private String title;
	private String location;
	private String iconcls;
	/**
	 * The check state is a plain int. Only the three values listed above have a meaning, and
	 * nothing here enforces that range.
	 */
	private int checktype;
	/**
	 * The setter stores the list it is given without copying it. A leaf may hold an empty list or
	 * null.
	 */
	private List<FunctionModel> children;

	public String getFunctionid() {
		return functionid;
	}

	public void setFunctionid(String functionid) {
		this.functionid = functionid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIconcls() {
		return iconcls;
	}

	public void setIconcls(String iconcls) {
		this.iconcls = iconcls;
	}

	public int getChecktype() {
		return checktype;
	}

	public void setChecktype(int checktype) {
		this.checktype = checktype;
	}

	public List<FunctionModel> getChildren() {
		return children;
	}

	public void setChildren(List<FunctionModel> children) {
		this.children = children;
	}
}
