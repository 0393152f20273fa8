/*
 * Holds one page of query results together with the paging request and the totals across all
 * pages.
 */
package com.fenbetor.crud.common.model;

import java.util.List;

/**
 * 分页查询结果，page从1开始
 */
public class PageResultSet<T> {

	/**
	 * Holds only the rows of the current page.
	 */
	private List<T> content;
	private int page;
	private int pagesize;
	/**
	 * totalRow is a long while totalPage is an int. Each is set separately, and nothing here
	 * derives one from the other or from pagesize.
	 */
	private long totalRow;
	private int totalPage;

	public List<T> getContent() {
		return content;
	}

	public void setContent(List<T> content) {
		this.content = content;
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

	public long getTotalRow() {
		return totalRow;
	}

	public void setTotalRow(long totalRow) {
		this.totalRow = totalRow;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
