/*
 * Stores a token string and its timestamp as a Serializable value so that it can be kept in a
 * cache.
 */
package com.fenbetor.crud.common.stateless;

import java.io.Serializable;

/**
 * 缓存中保存的用户令牌，createtime为创建或刷新时间(毫秒)
 */
public class Token implements Serializable {
	/**
	 * A fixed version id lets cached instances written before a rebuild still be read afterwards.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	private long createtime;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
}
