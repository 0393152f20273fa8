/*
 * One check in the chain that StatelessSecurityAspect runs, in list order, before the protected
 * method.
 */
package com.fenbetor.crud.common.stateless;

import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

public interface StatelessSecurityFilter {
	/**
	 * 判断用户是否有资格访问该接口，返回空则通过验证，否则返回拒绝访问的结果
	 * @param request 请求
	 * @return 拒绝访问的结果，通过时为空
	 */
	public ResponseEntity doFilter(RequestEntity request);
}
