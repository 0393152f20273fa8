/*
 * Holds a datagrid query both as a map and as typed fields. The map keeps every name/value pair
 * from aoData as parsed, while the fields hold the paging, search and sort values picked from them
 * plus a page number and size. Equality is inherited from HashMap, so two instances compare by
 * their map entries only.
 */
package com.fenbetor.crud.common.web.bootstrap;

import java.util.HashMap;

/**
 * datagrid查询信息：保存aoData中原始的name/value，以及解析出的分页、检索和排序字段
 */
public class DatagridQueryInfo extends HashMap<Object, Object> {
	private static final long serialVersionUID = 1L;

	/**
	 * An echo token that is passed back unchanged in the reply, "7" in the test.
	 */
	private String sEcho;
	/**
	 * A zero-based row offset. With a length of 10, an offset of 20 starts the third page.
	 */
	private int iDisplayStart;
	private int iDisplayLength;
	private String sSearch;
	private String sSortDir_0;
	private int iSortCol_0;
	private String aoData;
	/**
	 * Counts from 1; for example, a start of 20 with a length of 10 gives page 3.
	 */
	private int page;
	private int pagesize;

	public String getsEcho() {
		return sEcho;
	}

	public void setsEcho(String sEcho) {
		this.sEcho = sEcho;
	}

	public int getiDisplayStart() {
		return iDisplayStart;
	}

	public void setiDisplayStart(int iDisplayStart) {
		this.iDisplayStart = iDisplayStart;
	}

	public int getiDisplayLength() {
		return iDisplayLength;
	}

	public void setiDisplayLength(int iDisplayLength) {
		this.iDisplayLength = iDisplayLength;
	}

	public String getsSearch() {
		return sSearch;
	}

	public void setsSearch(String sSearch) {
		this.sSearch = sSearch;
	}

	public String getsSortDir_0() {
		return sSortDir_0;
	}

	public void setsSortDir_0(String sSortDir_0) {
		this.sSortDir_0 = sSortDir_0;
	}

	public int getiSortCol_0() {
		return iSortCol_0;
	}

	public void setiSortCol_0(int iSortCol_0) {
		this.iSortCol_0 = iSortCol_0;
	}

	public String getAoData() {
		return aoData;
	}

	public void setAoData(String aoData) {
		this.aoData = aoData;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
