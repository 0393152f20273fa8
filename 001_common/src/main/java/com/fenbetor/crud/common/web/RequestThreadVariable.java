/*
 * Keeps the current request and response in thread-local slots, so code on the same thread can
 * reach them without parameters. The setters bind a value and the remove methods unbind it.
 */
package com.fenbetor.crud.common.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 绑定到当前线程的请求和响应
 */
public class RequestThreadVariable {

	private static final ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
	private static final ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();

	public static void setRequest(HttpServletRequest req) {
		request.set(req);
	}

	public static HttpServletRequest getRequest() {
		return request.get();
	}

	/**
	 * Call this when the request ends. Otherwise a pooled thread keeps the old request into its
	 * next task.
	 */
	public static void removeRequest() {
		request.remove();
	}

	public static void setResponse(HttpServletResponse res) {
		response.set(res);
	}

	public static void removeResponse() {
		response.remove();
	}
}
