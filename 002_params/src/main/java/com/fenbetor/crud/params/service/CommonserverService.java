/*
 * Read access to server records: all of them, one by exact area code, or ranked groups for an area
 * code.
 */
package com.fenbetor.crud.params.service;

import com.fenbetor.crud.params.model.CommonserverModel;

import java.util.List;

public interface CommonserverService {
	public List<CommonserverModel> loadAreaservers();
	public CommonserverModel loadAreaserver(String areacode);
	public List<List<CommonserverModel>> loadAreaserversOrderByRule(String areacode,String cardno);
}
