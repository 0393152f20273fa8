/*
 * Backend contract for reading, writing and deleting FSObject files, either by id or by name.
 */
package com.fenbetor.crud.common.fs;

import java.util.List;

public interface FSStore
{
  public List<FSObject> loadByName(String name);

  public FSObject load(String id);

  public FSObject store(FSObject fs);

  public void remove(String id);

  public void removeByName(String name);
}
