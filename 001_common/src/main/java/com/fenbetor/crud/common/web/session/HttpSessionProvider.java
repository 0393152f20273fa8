/*
 * Stores session attributes in the servlet HttpSession of the request that RequestThreadVariable
 * holds for the current thread, so every method ignores its sessionid argument.
 */
package com.fenbetor.crud.common.web.session;

import com.fenbetor.crud.common.web.RequestThreadVariable;

import java.io.Serializable;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 基于httpSession实现Session
 * 
 */
public class HttpSessionProvider implements SessionProvider {

	@Override
	public Serializable getAttribute(String sessionid, String name) {
		HttpServletRequest request = RequestThreadVariable.getRequest();
		// getSession(false) does not create a session just for a read, so a request with no
		// session yields null.
		HttpSession session = request.getSession(false);
		if (session != null) {
			return (Serializable) session.getAttribute(name);
		}
		return null;
	}

	@Override
	public void setAttribute(String sessionid, String name, Serializable value) {
		HttpServletRequest request = RequestThreadVariable.getRequest();
		// getSession() creates a session when none exists, so a write always has a target.
		HttpSession session = request.getSession();
		session.setAttribute(name, value);
	}

	@Override
	public void removeAttributes(String sessionid) {
		HttpServletRequest request = RequestThreadVariable.getRequest();
		// Here too getSession() creates an empty session if none exists.
		HttpSession session = request.getSession();
		Enumeration<String> ens = session.getAttributeNames();
		while (ens.hasMoreElements()) {
			String key = ens.nextElement();
			session.removeAttribute(key);
		}
	}
}
