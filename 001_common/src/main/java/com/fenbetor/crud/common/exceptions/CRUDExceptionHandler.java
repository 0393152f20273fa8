/*
 * Spring MVC exception resolver that turns any exception escaping a handler into either an error
 * page or a JSON body. It logs the exception, picks a view by exception type, and replaces unknown
 * exception types with a generic message. It then copies the message into request attributes and a
 * model. For JSON or AJAX requests it returns a MappingJackson2JsonView instead of a named view.
 */
package com.fenbetor.crud.common.exceptions;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

/**
 * 统一异常处理
 */

public class CRUDExceptionHandler implements HandlerExceptionResolver {

	protected static final Logger logger = LoggerFactory
			.getLogger(CRUDExceptionHandler.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.springframework.web.servlet.HandlerExceptionResolver#resolveException
	 * (javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse, java.lang.Object,
	 * java.lang.Exception)
	 */
	public ModelAndView resolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex) {

		String resultViewName = "errors/sys-error";
		ex.printStackTrace();
		logger.error(ex.getMessage(), ex);

		if (ex instanceof BusinessException) {
			resultViewName = "errors/biz-error";
		} else if (ex instanceof DBException) {
			resultViewName = "errors/biz-error";
		} else {
			// Every type other than BusinessException and DBException is swapped for a new
			// Exception with a fixed message, so the original detail appears only in the log
			// written above.
			ex = new Exception("系统错误!");
			resultViewName = "errors/sys-error";
		}

		request.setAttribute("ex", ex);
		request.setAttribute("message", ex.getMessage());

		// JSON or AJAX requests get a JSON error body instead of an error page
		if ((request.getHeader("accept") != null && request.getHeader("accept").indexOf("application/json") > -1)
				|| ((request.getHeader("X-Requested-With") != null) && (request
						.getHeader("X-Requested-With").indexOf(
								"XMLHttpRequest") > -1))) {
			resultViewName = "errors/ajax-error";
			MappingJackson2JsonView view = new MappingJackson2JsonView();
			// The same message goes under two key pairs, type/message and res_type/res_message,
			// plus a fixed error marker under the error key.
			Map attributes = new HashMap();
			attributes.put("type", "error");
			attributes.put("message", ex.getMessage());
			attributes.put("res_type", "error");
			attributes.put("res_message", ex.getMessage());
			attributes.put("error", "ajaxerror");
			view.setAttributesMap(attributes);

			ModelAndView modelandview = new ModelAndView();
			modelandview.setView(view);
			return modelandview;
		}

		Map model = new HashMap();
		model.put("ex", ex);
		model.put("message", ex.getMessage());
		model.put("res_message", ex.getMessage());
		model.put("res_type", "error");
		// Non-JSON requests render biz-error or sys-error, with the exception and its message
		// placed in the model.
		ModelAndView mav = new ModelAndView(resultViewName, model);

		return mav;
	}
}
