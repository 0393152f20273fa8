/*
 * Plain serializable copy of a Commoncode row with the same six properties, so the services hand
 * out and cache models rather than JPA entities.
 */
package com.fenbetor.crud.params.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommoncodeModel implements Serializable{
	private String codeid;

	private String codelabel;

	private String codename;

	/**
	 * Matched against the requested value by loadCommoncode(codename, value), and used as the key
	 * in loadDecoder's maps with codelabel as the value.
	 */
	private String codevalue;

	private BigDecimal orderno;
	
	private String codedesc;

	public String getCodeid() {
		return codeid;
	}

	public void setCodeid(String codeid) {
		this.codeid = codeid;
	}

	public String getCodelabel() {
		return codelabel;
	}

	public void setCodelabel(String codelabel) {
		this.codelabel = codelabel;
	}

	public String getCodename() {
		return codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public String getCodevalue() {
		return codevalue;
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
