package com.fenbetor.crud.common.stateless;

import org.springframework.cache.CacheManager;

/**
 * Token store keyed by username and backed by a CacheManager cache; the timeout values passed in
 * and returned are milliseconds.
 */
public interface StatelessSecurityManager {
	/**
	 * 设置一个cache的引用
	 * @param cacheManager
	 */
	void setCacheManager(CacheManager cacheManager);
	/**
	 * 返回这个cache的引用
	 * @return
	 */
	public CacheManager getCacheManager();
	/**
	 * 设置一个超时时间(毫秒)
	 * @param timeout
	 */
	void setTimeout(long timeout);
	/**
	 * 返回超时时间
	 * @return
	 */
	public long getTimeout();
	/**
	 * 创建一个新的token令牌
	 * @return
	 */
	public String createToken();
	/**
	 * 一个用户的token的超时时间刷新
	 * @param username
	 */
	public void refreshToken(String username);
	/**
	 * 删除一个用户的token令牌
	 * @param username
	 */
	public void removeToken(String username);
	/**
	 * 返回一个用户对应的token
	 * @param username
	 * @return
	 */
	public String getToken(String username);
	/**
	 * 保存一个用户对应的token
	 * @param username
	 * @param token
	 */
	public void saveToken(String username,String token);
}
