/*
 * Test beans named by CallerService: each filter logs its doFilter and doFinally calls to
 * CallerService.LOG, so a test can read their order. A non-null doFilter result stops the chain
 * and becomes the method's result, as filterB shows for the argument stop. EchoService is the
 * RpcService that DefaultRpcCaller finds by its bean name.
 */
package com.fenbetor.crud.caller;

import com.fenbetor.crud.common.remote.RpcService;
import com.fenbetor.crud.common.web.filter.CrudFilter;

import org.springframework.stereotype.Component;
import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

/**
 * CrudFilter beans filterA (always passes) and filterB (answers "blocked" for "stop"), and the
 * RpcService bean echoService.
 */
public class CallerFilters {

	@Component("filterA")
	public static class FilterA implements CrudFilter {
		public Object doFilter(Object[] args) {
			CallerService.LOG.add("a");
			return null;
		}

		public Object doFinally(Object[] args, Object res) {
			CallerService.LOG.add("a-finally");
			return res;
		}
	}

	@Component("filterB")
	public static class FilterB implements CrudFilter {
		public Object doFilter(Object[] args) {
			CallerService.LOG.add("b");
			// When this returns blocked, the test sees only a, b and a-finally in LOG: run is
			// skipped, and the blocking filter gets no doFinally of its own.
			return "stop".equals(args[0]) ? "blocked" : null;
		}

		public Object doFinally(Object[] args, Object res) {
			CallerService.LOG.add("b-finally");
			return res;
		}
	}

	@Component("echoService")
	public static class EchoService implements RpcService {
		/**
		 * Static, so the test can read which request the last stop call received.
		 */
		public static RequestEntity stopped;

		public ResponseEntity execute(RequestEntity req) {
			ResponseEntity res = new ResponseEntity();
			res.setType("data");
			// Echoing the login name lets the test confirm this bean handled the request.
			res.setMessage("echo:" + req.getLoginname());
			return res;
		}

		public void stop(RequestEntity req) {
			stopped = req;
		}
	}
}
