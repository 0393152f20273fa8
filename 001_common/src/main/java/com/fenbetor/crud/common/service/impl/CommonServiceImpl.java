/*
 * Registers a bean named "commonService" whose class declares nothing but a no-argument
 * constructor.
 */
package com.fenbetor.crud.common.service.impl;

import com.fenbetor.crud.common.service.CommonService;

import org.springframework.stereotype.Service;

@Service("commonService")
public class CommonServiceImpl implements CommonService {

	public CommonServiceImpl() {
		super();
	}

}
