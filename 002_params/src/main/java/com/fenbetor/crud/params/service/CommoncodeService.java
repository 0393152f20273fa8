/*
 * Read access to code groups: a whole group by codename, one entry by its value, or value-to-label
 * maps for several groups.
 */
package com.fenbetor.crud.params.service;

import com.fenbetor.crud.params.model.CommoncodeModel;

import java.util.List;
import java.util.Map;

public interface CommoncodeService {
	 public List<CommoncodeModel> loadCommoncode(String codename);
	 public CommoncodeModel loadCommoncode(String codename,String value);
	 
	 public Map<String,Map<String,String>> loadDecoder(String[] codes);

}
