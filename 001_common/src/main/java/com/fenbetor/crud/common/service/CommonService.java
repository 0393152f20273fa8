package com.fenbetor.crud.common.service;

/**
 * 公共业务服务
 * 
 *
 */
public interface CommonService extends BaseService{
	
}
