/*
 * Holds one server row as a serializable bean: id, area code, server type, URL and a decimal order
 * number. Each field is read and written through its getter and setter with no checks or
 * conversion.
 */
package com.fenbetor.crud.params.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Field-for-field copy of Commonserver. The list of all servers is cached in commonserverCache
 * under "all".
 */
public class CommonserverModel implements Serializable{
	private String serverid;

	/**
	 * Area lookups match this value exactly: ParamsServiceTest expects area 32 to find its server
	 * and 3 to find none.
	 */
	private String areacode;

	private String servertype;

	private String serverurl;

	/**
	 * Sort key for server lists: ParamsServiceTest expects them in ascending orderno.
	 */
	private BigDecimal orderno;

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getServertype() {
		return servertype;
	}

	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	public String getServerurl() {
		return serverurl;
	}

	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}

	public BigDecimal getOrderno() {
		return orderno;
	}

	public void setOrderno(BigDecimal orderno) {
		this.orderno = orderno;
	}

}
