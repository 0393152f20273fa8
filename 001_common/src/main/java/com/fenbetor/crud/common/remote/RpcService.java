package com.fenbetor.crud.common.remote;

import org.zreport.crud.front.RequestEntity;
import org.zreport.crud.front.ResponseEntity;

/** 
 * 服务接口
 * 
 */
public  interface RpcService {

	/** 
	 * 执行服务
	 * @param req
	 * @return
	 */
	public ResponseEntity execute(RequestEntity req);
	
	/** 
	 * 停止服务
	 * @param req
	 */
	public void stop(RequestEntity req);
	
}
