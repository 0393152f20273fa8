/*
 * Keeps one token per user name in a named Spring cache, wrapped with the time it was saved or
 * last refreshed. A token older than timeout milliseconds counts as absent, and refreshing a live
 * one restarts its clock. The cache manager must be set before any token method runs.
 */
package com.fenbetor.crud.common.stateless;

import java.util.UUID;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class DefaultStatelessSecurityManager implements StatelessSecurityManager{
	private String cacheName="token";//默认缓存名称
	private CacheManager cacheManager;
	/**
	 * 1800000 ms is 30 minutes; a token exactly that old is still valid.
	 */
	private long timeout=1800000;//半小时默认超时时间

	@Override
	public long getTimeout() {
		return timeout;
	}
	@Override
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	@Override
	public CacheManager getCacheManager() {
		return cacheManager;
	}

	@Override
	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager=cacheManager;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	@Override
	public String createToken() {
		// Removing the four hyphens leaves the UUID's 32 hex digits.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}

	@Override
	public void saveToken(String username, String token) {
		Cache cache=cacheManager.getCache(cacheName);
		
		//属性值包装
		Token t=new Token();
		t.setCreatetime(System.currentTimeMillis());
		t.setToken(token);
		cache.put(username, t);
	}

	@Override
	public String getToken(String username) {
		Cache cache=cacheManager.getCache(cacheName);
		Token t=cache.get(username, Token.class);
		if(t!=null){
			//判断是否超时
			if(System.currentTimeMillis()-t.getCreatetime()<=timeout){
				return t.getToken();
			}
		}
		return null;
	}
	@Override
	public void removeToken(String username) {
		Cache cache=cacheManager.getCache(cacheName);
		// Storing null makes later lookups for this name find no token.
		cache.put(username, null);
	}
	@Override
	public void refreshToken(String username){
		Cache cache=cacheManager.getCache(cacheName);
		Token t=cache.get(username, Token.class);
		if(t!=null){
			//判断是否超时
			if(System.currentTimeMillis()-t.getCreatetime()>timeout){
				cache.put(username, null);//把缓存中的以前的key:value记录失效（超时）
			}else{
				//刷新此用户的超时时间
				t.setCreatetime(System.currentTimeMillis());
				cache.put(username, t);
			}
		}
	}
}
