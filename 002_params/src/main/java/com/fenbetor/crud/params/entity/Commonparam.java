/*
 * Maps a row of the commonparam table to a JPA entity with a string id and code, name and value
 * columns. The no-argument constructor lets JPA instantiate it when loading rows.
 */
package com.fenbetor.crud.params.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The persistent class for the commonparam database table: a named value under a code.
 * 
 */
@Entity
public class Commonparam implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String paramid;

	/**
	 * Several rows may share a code, since nothing here marks it unique. The code groups
	 * parameters, and the name and value describe each one.
	 */
	private String code;

	private String name;

	private String value;

	public Commonparam() {
	}

	public String getParamid() {
		return this.paramid;
	}

	public void setParamid(String paramid) {
		this.paramid = paramid;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
