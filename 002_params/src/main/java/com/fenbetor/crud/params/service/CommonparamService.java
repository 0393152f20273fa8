/*
 * Read access to parameters by code: the whole list, the entry with a given name, or the first
 * entry.
 */
package com.fenbetor.crud.params.service;

import com.fenbetor.crud.params.model.CommonparamModel;

import java.util.List;

public interface CommonparamService {
	 
	 public List<CommonparamModel> loadCommonparam(String code);
	 public CommonparamModel loadCommonparam(String code,String name);
	 public CommonparamModel loadCommonparamOne(String code);

}
