/*
 * Declares one no-argument, no-result clean operation for implementations.
 */
package com.fenbetor.crud.common.service;

public interface TaskService {

  void clean();
}
