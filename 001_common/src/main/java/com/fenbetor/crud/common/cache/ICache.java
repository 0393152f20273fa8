/*
 * Declares per-session attribute storage keyed by session id and attribute name, where clear drops
 * a whole session at once.
 */
package com.fenbetor.crud.common.cache;

import java.io.Serializable;

/**
 * Session缓存接口，由使用方实现
 */
public interface ICache {

	public Serializable getAttribute(String sessionid, String name);

	/**
	 * @param exp 过期时间(分钟)
	 */
	public void setAttribute(String sessionid, String name, Serializable value, int exp);

	public void clear(String sessionid);
}
