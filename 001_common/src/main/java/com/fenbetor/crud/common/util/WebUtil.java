/*
 * Returns the request's context path, the application prefix of its URI.
 */
package com.fenbetor.crud.common.util;

import javax.servlet.http.HttpServletRequest;

public class WebUtil {

	public static String getContextPath(HttpServletRequest request) {
		return request.getContextPath();
	}
}
