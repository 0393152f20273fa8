/*
 * Stores session attributes in an ICache, grouping them under the session id and passing
 * sessionTimeout to the cache on every write. Spring calls afterPropertiesSet after injection,
 * which fails if no cache was set.
 */
package com.fenbetor.crud.common.web.session;

import com.fenbetor.crud.common.cache.ICache;

import java.io.Serializable;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

/**
 * 通过cache实现Session
 * 
 */
public class CacheSessionProvider implements SessionProvider,
		InitializingBean {

	private ICache sessionCache;

	@Override
	public Serializable getAttribute(String sessionid, String name) {
		return sessionCache.getAttribute(sessionid, name);
	}

	@Override
	public void setAttribute(String sessionid, String name, Serializable value) {
		sessionCache.setAttribute(sessionid, name, value
				, sessionTimeout);
	}

	@Override
	public void removeAttributes(String sessionid) {
		sessionCache.clear(sessionid);
	}

	public void afterPropertiesSet() throws Exception {
		Assert.notNull(sessionCache);
	}

	/** session超时时间，默认30 **/
	private int sessionTimeout = 30 * 1;

	public void setSessionCache(ICache sessionCache) {
		this.sessionCache = sessionCache;
	}

	public void setSessionTimeout(int sessionTimeout) {
		// Assert.isTrue throws IllegalArgumentException for zero or negative values, so the
		// timeout stays positive.
		Assert.isTrue(sessionTimeout > 0);
		this.sessionTimeout = sessionTimeout;
	}
}
