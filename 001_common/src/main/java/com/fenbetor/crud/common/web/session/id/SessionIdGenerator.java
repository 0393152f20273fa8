/*
 * Contract for creating new session id strings, with a settable name.
 */
package com.fenbetor.crud.common.web.session.id;

/**
 * 用于生成Session Id
 * 
 */
public interface SessionIdGenerator {

	/**
	 * 生成新的id
	 */
	public String create();

	public String getName();

	public void setName(String name);

}
