/*
 * JPA entity for one row of the commoncode table: a coded value with its display label,
 * description and sort number, grouped under codename and keyed by codeid. The named query selects
 * every row. CommoncodeRepository fetches one group by codename, and CommoncodeServiceImpl copies
 * those rows into CommoncodeModel objects before caching them.
 */
package com.fenbetor.crud.params.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * The persistent class for the commoncode database table.
 * 
 */
@Entity
@NamedQuery(name="Commoncode.findAll", query="SELECT s FROM Commoncode s")
public class Commoncode implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String codeid;

	private String codelabel;

	/**
	 * Group key: rows that share it are fetched together and cached under it.
	 */
	private String codename;

	private String codevalue;

	private BigDecimal orderno;
	
	private String codedesc;

	/**
	 * JPA needs a no-argument constructor to build instances from query results.
	 */
	public Commoncode() {
	}

	public String getCodeid() {
		return this.codeid;
	}

	public void setCodeid(String codeid) {
		this.codeid = codeid;
	}

	public String getCodelabel() {
		return this.codelabel;
	}

	public void setCodelabel(String codelabel) {
		this.codelabel = codelabel;
	}

	public String getCodename() {
		return this.codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public String getCodevalue() {
		return this.codevalue;
	}

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

	public BigDecimal getOrderno() {
		return orderno;
	}

	public void setOrderno(BigDecimal orderno) {
		this.orderno = orderno;
	}

	public String getCodedesc() {
		return codedesc;
	}

	public void setCodedesc(String codedesc) {
		this.codedesc = codedesc;
	}



}
