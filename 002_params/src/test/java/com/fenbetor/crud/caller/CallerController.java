/*
 * Spring MVC controller under /caller whose handlers give WebContextTest and DesBodyTest something
 * to call. Three handlers throw a business, a database or a plain runtime exception, so the
 * application's resolver can turn them into pages or JSON. One stores and reads a session
 * attribute, and one echoes a JSON body.
 */
package com.fenbetor.crud.caller;

import com.fenbetor.crud.common.exceptions.BusinessException;
import com.fenbetor.crud.common.exceptions.DBException;
import com.fenbetor.crud.common.web.session.HttpSessionProvider;

import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * A controller as a caller of the library writes it, found by the application's component scan.
 */
@Controller
@RequestMapping("/caller")
public class CallerController {

	@RequestMapping("/biz")
	public String biz() {
		throw new BusinessException("余额不足");
	}

	@RequestMapping("/db")
	public String db() {
		throw new DBException("记录已存在");
	}

	@RequestMapping("/sys")
	public String sys() {
		// This is not one of the library's exceptions, so WebContextTest expects its text to be
		// replaced by the generic system message.
		throw new IllegalStateException("内部细节");
	}

	@RequestMapping("/session")
	public ModelAndView session() {
		HttpSessionProvider sessions = new HttpSessionProvider();
		// The request argument is null, so the provider must find the session from the current
		// request; WebContextTest checks that user ends up in the real session.
		sessions.setAttribute(null, "user", "tom");
		return new ModelAndView("errors/empty-error", "message", sessions.getAttribute(null, "user"));
	}

	@RequestMapping("/echo")
	@ResponseBody
	public Map<String, Object> echo(@RequestBody Map<String, Object> body) {
		// The parsed map is changed and returned, so the response shows the body as the converters
		// read it (decrypted when a DES key is set) plus echoed=true.
		body.put("echoed", true);
		return body;
	}
}
