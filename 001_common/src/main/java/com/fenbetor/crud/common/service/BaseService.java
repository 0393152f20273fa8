package com.fenbetor.crud.common.service;

/**
 * 业务服务接口
 *
 */
public interface BaseService {
	
}
