/*
 * Counts visits per id in the "traficCache" cache, with one counter each for the current day, hour
 * and minute. add bumps all three, and each count method reads one of them back.
 */
package com.fenbetor.crud.common.service.impl;

import com.fenbetor.crud.common.service.TraficService;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("traficService")
public class TraficServiceImpl implements TraficService {
	
	@Autowired
	private CacheManager cacheManager;

	@Override
	public long countByDay(String id) {
		String[] ts=getTimes();
		Cache cache=cacheManager.getCache("traficCache");
		String t=cache.get(id+"_"+ts[0], String.class);
		// A missing key means no visit in this period, so the count is 0 rather than null.
		if(t==null){
			return 0;
		}
		return Long.valueOf(t);
	}

	@Override
	public long countByHour(String id) {
		String[] ts=getTimes();
		Cache cache=cacheManager.getCache("traficCache");
		String t=cache.get(id+"_"+ts[1], String.class);
		if(t==null){
			return 0;
		}
		return Long.valueOf(t);
	}

	@Override
	public long countByMinute(String id) {
		String[] ts=getTimes();
		Cache cache=cacheManager.getCache("traficCache");
		String t=cache.get(id+"_"+ts[2], String.class);
		if(t==null){
			return 0;
		}
		return Long.valueOf(t);
	}

	@Override
	public synchronized void add(String id) {
		String[] ts=getTimes();
		Cache cache=cacheManager.getCache("traficCache");
		//按日、时、分分别计数
		for(String time:ts){
			String t=cache.get(id+"_"+time, String.class);
			if(t==null){
				t="0";
			}
			cache.put(id+"_"+time, String.valueOf(Long.valueOf(t)+1));
		}
	}
	
	/**
	 * Returns the suffixes in the order day, hour, minute, matching the indexes 0, 1 and 2 that
	 * the count methods use.
	 */
	private String[] getTimes(){
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int year=c.get(Calendar.YEAR);
		int month=c.get(Calendar.MONTH)+1;
		int day=c.get(Calendar.DAY_OF_MONTH);
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);
		//按日、时、分生成的key后缀
		String ofday="byday_"+year+(month<10?"0"+month:month)+(day<10?"0"+day:day);
		String ofhour="byhour_"+year+(month<10?"0"+month:month)+(day<10?"0"+day:day)+(hour<10?"0"+hour:hour);
		String ofminute="byminute_"+year+(month<10?"0"+month:month)+(day<10?"0"+day:day)+(hour<10?"0"+hour:hour)+(minute<10?"0"+minute:minute);
		return new String[]{ofday,ofhour,ofminute};
	}
}
