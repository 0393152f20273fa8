package org.zreport.crud.front;

import java.io.Serializable;

/**
 * Stand-in for the outside front-end request class, which no registry serves: only the members
 * this project calls. The service id names the RpcService bean; loginname and vcode carry the
 * stateless token check.
 */
public class RequestEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String serviceid;
	private String loginname;
	private String vcode;

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
