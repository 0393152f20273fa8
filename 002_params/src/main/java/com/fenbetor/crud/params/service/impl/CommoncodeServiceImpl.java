/*
 * Serves code groups with a cache-aside lookup. loadCommoncode(codename) reads the group from
 * commoncodeCache; on a miss it queries the repository, copies the rows to models and stores them
 * under the codename. The other two methods build on that list, so each group costs one query
 * while its cache entry lives.
 */
package com.fenbetor.crud.params.service.impl;

import com.fenbetor.crud.common.util.BeanCopyUtil;
import com.fenbetor.crud.params.entity.Commoncode;
import com.fenbetor.crud.params.model.CommoncodeModel;
import com.fenbetor.crud.params.repository.CommoncodeRepository;
import com.fenbetor.crud.params.service.CommoncodeService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("commoncodeService")
public class CommoncodeServiceImpl implements CommoncodeService {

	private Logger logger = Logger.getLogger(CommoncodeServiceImpl.class);

	@Autowired
	private CacheManager cacheManager;

	@Autowired
	private CommoncodeRepository commoncodeRepository;

	@Override
	public List<CommoncodeModel> loadCommoncode(String codename) {
		List<CommoncodeModel> models = null;
		String cachename = "commoncodeCache";
		Cache cache = cacheManager.getCache(cachename);
		try {
			if (cache != null) {
				@SuppressWarnings("unchecked")
				List<CommoncodeModel> obj = cache.get(codename, List.class);
				if (obj != null) {
					models = obj;
				}
			}
		} catch (Exception e) {
			// A failed read, such as a stored value that is not a List, clears the whole cache so
			// entries are rebuilt from the database.
			cache.clear();
			logger.error("读取缓存" + cachename + "错误");
		}
		if (models == null) {
			List<Commoncode> params = commoncodeRepository.findByCode(codename);
			models = BeanCopyUtil.copyObjects(params,
					CommoncodeModel.class);
			// An empty group is cached too, so repeated lookups of an unknown codename skip the
			// query.
			if (cache != null)
				cache.put(codename, models);
		}
		return models;
	}

	@Override
	public CommoncodeModel loadCommoncode(String codename, String value) {
		List<CommoncodeModel> models = loadCommoncode(codename);
		if (models != null) {
			CommoncodeModel c;
			for (Iterator<CommoncodeModel> iterator = models.iterator(); iterator.hasNext();) {
				c = iterator.next();
				// A null codevalue never matches; when values are duplicated, the first in list
				// order wins.
				if (c.getCodevalue() != null && c.getCodevalue().equals(value)) {
					return c;
				}
			}
		}
		return null;
	}
	
	

	@Override
	public Map<String, Map<String, String>> loadDecoder(String[] codes) {
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		for (String c : codes) {
			Map<String, String> m = new HashMap<String, String>();
			List<CommoncodeModel> models = loadCommoncode(c);
			for (CommoncodeModel model : models) {
				String k = model.getCodevalue();
				String v = model.getCodelabel();
				m.put(k, v);
			}
			map.put(c, m);
		}
		return map;
	}

}
