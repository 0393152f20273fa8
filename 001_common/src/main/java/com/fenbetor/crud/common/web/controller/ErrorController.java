/*
 * Handles four error pages under /errors, and each handler passes a single message to its own
 * view. Every handler reads the request attribute "ex". When that attribute is present, its
 * exception message replaces the handler's built-in default text.
 */
package com.fenbetor.crud.common.web.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/errors")
public class ErrorController {

	@RequestMapping("/ajax-error")
	public ModelAndView ajaxError(Model model,HttpServletRequest req, HttpServletResponse res){
		// The attribute is cast to Exception, so whatever sets "ex" must store an Exception. An
		// exception whose getMessage is null replaces the default with null.
		Object obj = req.getAttribute("ex");
		String message = "系统错误";
		if(obj!=null){
			Exception ex = (Exception) obj;
			message = ex.getMessage();
		}
		ModelAndView view = new ModelAndView("/errors/ajax-error");
		view.addObject("message", message);
		return view;
	}
	
	/**
	 * Works like ajaxError and differs only in its default text and view name.
	 */
	@RequestMapping("/noauth-error")
	public ModelAndView noauthError(Model model,HttpServletRequest req, HttpServletResponse res){
		Object obj = req.getAttribute("ex");
		String message = "没有权限";
		if(obj!=null){
			Exception ex = (Exception) obj;
			message = ex.getMessage();
		}
		ModelAndView view = new ModelAndView("/errors/noauth-error");
		view.addObject("message", message);
		return view;
	}
	
	@RequestMapping("/timeout-error")
	public ModelAndView timeoutError(Model model,HttpServletRequest req, HttpServletResponse res){
		Object obj = req.getAttribute("ex");
		String message = "用户超时";
		if(obj!=null){
			Exception ex = (Exception) obj;
			message = ex.getMessage();
		}
		ModelAndView view = new ModelAndView("/errors/timeout-error");
		view.addObject("message", message);
		return view;
	}
	
	@RequestMapping("/empty-error")
	public ModelAndView emptyError(Model model,HttpServletRequest req, HttpServletResponse res){
		Object obj = req.getAttribute("ex");
		String message = "页面不存在";
		if(obj!=null){
			Exception ex = (Exception) obj;
			message = ex.getMessage();
		}
		ModelAndView view = new ModelAndView("/errors/empty-error");
		view.addObject("message", message);
		return view;
	}
	
}
