package com.fenbetor.crud.common.service;

/**
 * Counts looked up by day, hour or minute strings; add records under a minute key.
 */
public interface TraficService {

  long countByDay(String day);

  long countByHour(String hour);

  long countByMinute(String minute);

  void add(String minute);
}
