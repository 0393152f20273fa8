/*
 * Serves server records from one cached list. loadAreaservers keeps every server, sorted by
 * orderno, under the key "all" in commonserverCache and falls back to the repository on a miss.
 * loadAreaserver finds an exact area code in that list, and loadAreaserversOrderByRule splits it
 * into ranked groups led by the best prefix match.
 */
package com.fenbetor.crud.params.service.impl;

import com.fenbetor.crud.common.util.BeanCopyUtil;
import com.fenbetor.crud.params.entity.Commonserver;
import com.fenbetor.crud.params.model.CommonserverModel;
import com.fenbetor.crud.params.repository.CommonserverRepository;
import com.fenbetor.crud.params.service.CommonserverService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("commonserverService")
public class CommonserverServiceImpl implements CommonserverService {
	private Logger logger = Logger.getLogger(CommonserverServiceImpl.class);

	@Autowired
	private CacheManager cacheManager;

	@Autowired
	private CommonserverRepository commonserverRepository;

	@Override
	public List<CommonserverModel> loadAreaservers() {
		String cachename = "commonserverCache";
		Cache cache = cacheManager.getCache(cachename);
		List<CommonserverModel> models = null;
		try {
			if (cache != null) {
				@SuppressWarnings("unchecked")
				List<CommonserverModel> obj = cache.get("all", List.class);
				if (obj != null)
					models = obj;
			}
		} catch (Exception e) {
			cache.clear();
			logger.error("读取缓存" + cachename + "错误");
		}
		if (models == null) {
			List<Commonserver> params = commonserverRepository.findAll();
			models = BeanCopyUtil.copyObjects(
					params, CommonserverModel.class);
			if (cache != null)
				cache.put("all", models);
		}
		return models;
	}

	@Override
	public CommonserverModel loadAreaserver(String areacode) {
		List<CommonserverModel> models = loadAreaservers();
		for (Iterator<CommonserverModel> iterator = models.iterator(); iterator
				.hasNext();) {
			CommonserverModel m = iterator.next();
			// Exact match only; returns the first such server in orderno order, or null if none
			// matches.
			if (m.getAreacode() != null && m.getAreacode().equals(areacode)) {
				return m;
			}
		}
		return null;
	}

	@Override
	public List<List<CommonserverModel>> loadAreaserversOrderByRule(String areacode,String cardno) {
		// Only the new lists below are modified, so the cached list is left as is.
		List<CommonserverModel> models = loadAreaservers();
		CommonserverModel first = null;
		List<CommonserverModel> cards = new ArrayList<CommonserverModel>();
		List<CommonserverModel> rkxxs = new ArrayList<CommonserverModel>();
		CommonserverModel m;
		if (areacode != null) {
			// pick the server with the longest area code prefix matching areacode
			for (Iterator<CommonserverModel> iterator = models.iterator(); iterator
					.hasNext();) {
				m = iterator.next();
				// Example: an areacode of "440305" matches servers with area codes "44" and
				// "4403". The strict length test makes "4403" win, and among equal lengths the
				// earlier server in orderno order stays. An empty area code is a prefix of every
				// areacode.
				if (m.getAreacode() != null && areacode.startsWith(m.getAreacode())) {
					if (first == null) {
						first = m;
					} else if (m.getAreacode().length() > first.getAreacode().length()) {
						first = m;
					}
				}
			}
		}
		for (Iterator<CommonserverModel> iterator = models.iterator(); iterator
				.hasNext();) {
			m = iterator.next();
			// A null servertype or "1" goes to cards; every other type goes to rkxxs.
			if(m.getServertype() != null && !m.getServertype().equals("1")){
				rkxxs.add(m);
			}else{
				cards.add(m);
			}
		}
		if (first != null) {
			// The chosen server sits in exactly one group, and removing it from both keeps it from
			// appearing twice.
			rkxxs.remove(first);
			cards.remove(first);
		}
		List<List<CommonserverModel>> bs = new ArrayList<List<CommonserverModel>>();
		// The result holds up to three lists in this order: the match alone, then cards, then
		// rkxxs, each keeping orderno order. Empty groups are left out, so the result can be
		// empty.
		if (first != null) {
			List<CommonserverModel> firsts = new ArrayList<CommonserverModel>();
			firsts.add(first);
			bs.add(firsts);
		}
		if (cards != null && cards.size() > 0) {
			bs.add(cards);
		}
		if (rkxxs != null && rkxxs.size() > 0) {
			bs.add(rkxxs);
		}
		return bs;
	}

}
