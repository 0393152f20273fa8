/*
 * Maps a row of the commonserver table to a JPA entity: a string id, the area code and server type
 * it serves under, its URL, and an order number. The no-argument constructor lets JPA create
 * instances when loading rows.
 */
package com.fenbetor.crud.params.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The persistent class for the commonserver database table: a server's address for an area
 * code.
 * 
 */
@Entity
public class Commonserver implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String serverid;

	private String areacode;

	private String servertype;

	private String serverurl;

	/**
	 * BigDecimal holds the numeric column exactly. Compare values with compareTo, because equals
	 * also checks scale; for example, 1.0 and 1 are not equal under equals.
	 */
	private BigDecimal orderno;

	public Commonserver() {
	}

	public String getServerid() {
		return this.serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getAreacode() {
		return this.areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getServertype() {
		return this.servertype;
	}

	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	public String getServerurl() {
		return this.serverurl;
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
