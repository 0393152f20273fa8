package com.fenbetor.crud.common.web.filter;

public interface CrudFilter {
	
	/**
	 * 过滤器执行方法，当返回非空值时将不会执行后续动作
	 * @param args
	 * @return 请求结果
	 */
	public Object doFilter(Object[] args);

	/**
	 * 用于对请求的响应结果做处理
	 * @param args
	 * @param res 请求结果
	 * @return
	 */
	public Object doFinally(Object[] args,Object res);

}
