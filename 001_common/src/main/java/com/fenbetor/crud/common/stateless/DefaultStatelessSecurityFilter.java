/*
 * Lets a request pass only when it carries a login name and a code equal to that user's current
 * token from the security manager; otherwise it returns a "noauth" response whose message tells
 * which check failed.
 */
package com.fenbetor.crud.common.stateless;

import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

public class DefaultStatelessSecurityFilter implements StatelessSecurityFilter{
	private StatelessSecurityManager securityManager;
	
	public StatelessSecurityManager getSecurityManager() {
		return securityManager;
	}

	public void setSecurityManager(StatelessSecurityManager securityManager) {
		this.securityManager = securityManager;
	}

	@Override
	public ResponseEntity doFilter(RequestEntity request) {
		String username=request.getLoginname();
		String vcode=request.getVcode();
		if(username==null||vcode==null){
			ResponseEntity res=new ResponseEntity();
			res.setMessage("用户验证参数不能为空");
			res.setType("noauth");
			return res;
		}
		
		// A missing token and an expired token both come back null here, so they share one reply;
		// securityManager must be set before this runs.
		String token=securityManager.getToken(username);
		if(token==null){
			ResponseEntity res=new ResponseEntity();
			res.setMessage("用户超时或未授权");
			res.setType("noauth");
			return res;
		}else if(!token.equals(vcode)){
			ResponseEntity res=new ResponseEntity();
			res.setMessage("用户验证失败");
			res.setType("noauth");
			return res;
		}
		
		return null;
	}

}
