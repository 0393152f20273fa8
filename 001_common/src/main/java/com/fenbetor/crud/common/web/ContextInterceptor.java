/*
 * Spring MVC interceptor that binds each request and response to the current thread before the
 * handler runs, gives views URLs derived from the context, and removes the thread binding once the
 * request completes.
 */
package com.fenbetor.crud.common.web;

import com.fenbetor.crud.common.util.WebUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ContextInterceptor extends HandlerInterceptorAdapter {

	@Override
	public void afterCompletion(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
		// Removing the binding after the view has rendered keeps a pooled thread from carrying
		// this request into the next one.
		RequestThreadVariable.removeRequest();
		RequestThreadVariable.removeResponse();
	}

	@Override
	public void postHandle(HttpServletRequest req, HttpServletResponse res,
			Object handler, ModelAndView modelAndView) throws Exception {
		// Handlers that produce no ModelAndView get none of these values.
		if (modelAndView != null) {
			String contextpath = WebUtil.getContextPath(req);
			modelAndView.addObject("contextpath", contextpath);
			// The URL is the scheme and host followed by the request URI, which starts with the
			// context path (empty at the root).
			int end = req.getRequestURL().length() - req.getRequestURI().length();
			String contexturl = req.getRequestURL().substring(0,
					end + contextpath.length());
			modelAndView.addObject("contexturl", contexturl);
			modelAndView.addObject("requesturl", req.getRequestURL());
		}
	}

	@Override
	public boolean preHandle(HttpServletRequest req, HttpServletResponse res,
			Object handler) throws Exception {
		RequestThreadVariable.setRequest(req);
		RequestThreadVariable.setResponse(res);
		// Returning true lets the handler chain continue.
		return true;
	}

}
