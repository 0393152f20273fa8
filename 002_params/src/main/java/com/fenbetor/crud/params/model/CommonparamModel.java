/*
 * Holds the same four fields as the Commonparam entity in a plain Serializable object with no JPA
 * mapping. Values can therefore leave the persistence layer and be stored in a cache or sent
 * elsewhere.
 */
package com.fenbetor.crud.params.model;

import java.io.Serializable;

/**
 * Field-for-field copy of Commonparam. Lists of it are cached in commonparamCache under the code.
 */
public class CommonparamModel implements Serializable{
	private String paramid;

	private String code;

	private String name;

	private String value;

	public String getParamid() {
		return paramid;
	}

	public void setParamid(String paramid) {
		this.paramid = paramid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
