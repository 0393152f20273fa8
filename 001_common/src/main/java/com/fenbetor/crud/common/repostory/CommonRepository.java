package com.fenbetor.crud.common.repostory;

import java.io.Serializable;

/**
 * 存储接口
 */
public interface CommonRepository<T,ID extends Serializable> extends BaseRepository<T , ID>{
	
}
