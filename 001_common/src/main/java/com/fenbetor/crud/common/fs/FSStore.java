package com.fenbetor.crud.common.fs;

import java.util.List;

/**
 * Storage backend. Implementations differ in whether an id and a name denote the same stored item.
 */
public abstract interface FSStore
{
  public abstract List<FSObject> loadByName(String name);

  public abstract FSObject load(String id);

  public abstract FSObject store(FSObject fs);

  public abstract void remove(String id);

  public abstract void removeByName(String name);
}
