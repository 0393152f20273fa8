/*
 * Same cache-aside pattern as the code service, over commonparamCache keyed by code.
 * loadCommonparam(code) returns the cached list, or queries, copies and caches it, and the two
 * other methods pick one entry from that list.
 */
package com.fenbetor.crud.params.service.impl;

import com.fenbetor.crud.common.util.BeanCopyUtil;
import com.fenbetor.crud.params.entity.Commonparam;
import com.fenbetor.crud.params.model.CommonparamModel;
import com.fenbetor.crud.params.repository.CommonparamRepository;
import com.fenbetor.crud.params.service.CommonparamService;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("commonparamService")
public class CommonparamServiceImpl implements CommonparamService {
	private Logger logger = Logger.getLogger(CommonparamServiceImpl.class);

	@Autowired
	private CacheManager cacheManager;

	@Autowired
	private CommonparamRepository commonparamRepository;

	@Override
	public List<CommonparamModel> loadCommonparam(String code) {
		List<CommonparamModel> models = null;
		String cachename="commonparamCache";
		Cache cache = cacheManager.getCache(cachename);
		try {
			if (cache != null) {
				@SuppressWarnings("unchecked")
				List<CommonparamModel> obj = cache.get(code, List.class);
				if (obj != null)
					models = obj;
			}
		} catch (Exception e) {
			logger.error("读取缓存" + cachename + "错误");
			// Drops every cached code after a failed read; this call then falls through to the
			// query.
			cache.clear();
		}
		if (models == null) {
			List<Commonparam> params = commonparamRepository.findByCode(code);
			models = BeanCopyUtil.copyObjects(params,
					CommonparamModel.class);
			// Empty results are cached as well, so an unknown code is queried only once per cache
			// lifetime.
			if (cache != null)
				cache.put(code, models);
		}
		return models;
	}

	@Override
	public CommonparamModel loadCommonparam(String code, String name) {
		List<CommonparamModel> models = loadCommonparam(code);
		if (models != null && models.size() > 0) {
			for (Iterator<CommonparamModel> iterator = models.iterator(); iterator.hasNext();) {
				CommonparamModel m = iterator.next();
				// A null name matches only an entry whose name is null; otherwise equals decides,
				// and the first match in list order is returned.
				if (m.getName() == null && name == null) {
					return m;
				}
				if (m.getName() != null && m.getName().equals(name)) {
					return m;
				}
			}
		}
		return null;
	}
	
	@Override
	public CommonparamModel loadCommonparamOne(String code){
		List<CommonparamModel> models = loadCommonparam(code);
		if (models != null && models.size() > 0) {
			// The repository query has no order by, so "first" is whatever order the database
			// returned.
			return models.get(0);
		}
		return null;
	}

}
