package com.fenbetor.crud.caller;

import com.fenbetor.crud.common.exceptions.BusinessException;
import com.fenbetor.crud.common.stateless.annotation.StatelessSecurity;
import com.fenbetor.crud.common.web.filter.annotation.Filters;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

/**
 * Beans as a caller of the library writes them: a service with filtered and token-checked
 * methods, and the filters and RPC service it names. Each call is written to LOG.
 */
@Service("callerService")
public class CallerService {

	public static final List<String> LOG = new ArrayList<String>();

	@Filters(filters = "filterA,missing,filterB")
	public String run(String arg) {
		LOG.add("run");
		if (arg.equals("fail")) {
			throw new BusinessException("失败");
		}
		return "done:" + arg;
	}

	@StatelessSecurity
	public ResponseEntity secured(RequestEntity req) {
		ResponseEntity res = new ResponseEntity();
		res.setType("data");
		return res;
	}

	@StatelessSecurity
	public String securedWithoutRequest(String arg) {
		return arg;
	}
}
