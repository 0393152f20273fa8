/*
 * Dispatches a request to an RpcService bean found in the Spring context under the request's
 * service id, then delegates execute or stop to it.
 */
package com.fenbetor.crud.common.remote;

import com.fenbetor.crud.common.util.SpringUtils;

import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

/** 
 * rpc调用器实现类
 * 
 */
public class DefaultRpcCaller implements RpcCaller {

	/* (non-Javadoc)
	 * @see com.fenbetor.crud.common.remote.RpcCaller#execute(org.zreport.crud.front.RequestEntity)
	 */
	@Override
	public ResponseEntity execute(RequestEntity req) {
		String id = req.getServiceid();
		// The service id is used as the bean name; the bean is called without a null check here.
		RpcService service = (RpcService) SpringUtils.getBean(id);
		return service.execute(req);
	}

	/* (non-Javadoc)
	 * @see com.fenbetor.crud.common.remote.RpcCaller#stop(org.zreport.crud.front.RequestEntity)
	 */
	@Override
	public void stop(RequestEntity req) {
		RpcService service = (RpcService) SpringUtils.getBean(req.getServiceid());
		// stop skips the call when no bean comes back.
		if(service != null)
			service.stop(req);
	}

}
