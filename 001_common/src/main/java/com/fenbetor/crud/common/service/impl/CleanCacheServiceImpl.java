/*
 * Empties the whole "traficCache" cache every day at 00:00:00, the cron fields being second,
 * minute, hour, day, month and weekday, which resets every visit counter kept there.
 */
package com.fenbetor.crud.common.service.impl;

import com.fenbetor.crud.common.service.TaskService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * 每天零点清空访问量缓存
 */
@Service
public class CleanCacheServiceImpl implements TaskService {
	@Autowired
	private CacheManager cacheManager;

	@Override
	@Scheduled(cron = "0 0 0 * * *")
	public void clean() {
		Cache cache=cacheManager.getCache("traficCache");
		cache.clear();		
	} 

}
