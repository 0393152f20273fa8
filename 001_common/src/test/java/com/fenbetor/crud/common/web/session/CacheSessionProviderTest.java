/*
 * Plugs a map-backed ICache into CacheSessionProvider. It checks that attributes are written with
 * the session timeout as their expiry, read back per session, and removed per session. It also
 * checks that a zero timeout and a missing cache are both refused.
 */
package com.fenbetor.crud.common.web.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fenbetor.crud.common.cache.ICache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Job 22: sessions kept in a caller's ICache.
 */
public class CacheSessionProviderTest {

	/** A caller's ICache: one map of attributes per session id, remembering the expiry asked for. */
	static class MapCache implements ICache {
		/**
		 * Sessions get their attribute map on the first write, so reads of an unknown session find
		 * none.
		 */
		Map<String, Map<String, Serializable>> sessions = new HashMap<String, Map<String, Serializable>>();
		int exp;

		public Serializable getAttribute(String sessionid, String name) {
			Map<String, Serializable> s = sessions.get(sessionid);
			return s == null ? null : s.get(name);
		}

		public void setAttribute(String sessionid, String name, Serializable value, int exp) {
			if (!sessions.containsKey(sessionid)) {
				sessions.put(sessionid, new HashMap<String, Serializable>());
			}
			sessions.get(sessionid).put(name, value);
			// Keeps only the last expiry passed in, which is enough to check what the provider
			// asked for.
			this.exp = exp;
		}

		public void clear(String sessionid) {
			sessions.remove(sessionid);
		}
	}

	@Test
	public void attributesLiveInTheCacheWithTheSessionTimeout() throws Exception {
		MapCache cache = new MapCache();
		CacheSessionProvider provider = new CacheSessionProvider();
		provider.setSessionCache(cache);
		// Runs once the cache is set. Without a cache it throws IllegalArgumentException, as the
		// last block shows.
		provider.afterPropertiesSet();
		provider.setSessionTimeout(20);

		provider.setAttribute("s1", "user", "tom");
		// The timeout of 20 is passed as the expiry of each write.
		assertEquals(20, cache.exp);
		assertEquals("tom", provider.getAttribute("s1", "user"));
		// An unknown session yields null, not an error.
		assertNull(provider.getAttribute("s2", "user"));
		// Drops the whole session from the cache, so every attribute in it is gone.
		provider.removeAttributes("s1");
		assertNull(provider.getAttribute("s1", "user"));

		try {
			provider.setSessionTimeout(0);
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			new CacheSessionProvider().afterPropertiesSet();
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
