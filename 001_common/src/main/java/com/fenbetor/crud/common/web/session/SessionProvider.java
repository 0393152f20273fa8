package com.fenbetor.crud.common.web.session;

import java.io.Serializable;

/**
 * Session提供者
 * 
 */
public interface SessionProvider {

	/**
	 * 获取某个session的属性值。
	 * 
	 * @param sessionid
	 *            session的id
	 * @param name
	 *            属性键名
	 * @return 属性值
	 */
	public Serializable getAttribute(String sessionid, String name);

	/**
	 * 设置session的某个属性键值
	 */
	public void setAttribute(String sessionid, String name, Serializable value);

	/**
	 * 移除session中的所有值
	 */
	public void removeAttributes(String sessionid);

}
