package com.fenbetor.crud.common.service;

/**
 * Visit counts of an id in the current day, hour or minute; add counts one visit in all three.
 */
public interface TraficService {

  long countByDay(String id);

  long countByHour(String id);

  long countByMinute(String id);

  void add(String id);
}
