/*
 * Carries the reply to a datagrid query: the echo token from the request, the total and filtered
 * row counts, and the rows of the current page.
 */
package com.fenbetor.crud.common.web.bootstrap;

import java.util.List;

/**
 * datagrid结果：sEcho, iTotalRecords, iTotalDisplayRecords, aaData
 */
public class DatagridResult {

	private String sEcho;
	private long iTotalRecords;
	/**
	 * In the test both totals receive the same value, the query's total row count.
	 */
	private long iTotalDisplayRecords;
	/**
	 * A raw List, so rows of any element type fit. The test passes the page content straight
	 * through.
	 */
	private List aaData;

	public String getsEcho() {
		return sEcho;
	}

	public void setsEcho(String sEcho) {
		this.sEcho = sEcho;
	}

	public long getiTotalRecords() {
		return iTotalRecords;
	}

	public void setiTotalRecords(long iTotalRecords) {
		this.iTotalRecords = iTotalRecords;
	}

	public long getiTotalDisplayRecords() {
		return iTotalDisplayRecords;
	}

	public void setiTotalDisplayRecords(long iTotalDisplayRecords) {
		this.iTotalDisplayRecords = iTotalDisplayRecords;
	}

	public List getAaData() {
		return aaData;
	}

	public void setAaData(List aaData) {
		this.aaData = aaData;
	}
}
