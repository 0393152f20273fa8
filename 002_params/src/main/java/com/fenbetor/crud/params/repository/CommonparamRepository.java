/*
 * Spring Data repository for Commonparam rows keyed by a String id, with a lookup by code.
 */
package com.fenbetor.crud.params.repository;

import com.fenbetor.crud.common.repostory.BaseRepository;
import com.fenbetor.crud.params.entity.Commonparam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CommonparamRepository extends
		BaseRepository<Commonparam,String> {
	/**
	 * Unordered, so loadCommonparamOne takes whichever row the database returns first.
	 */
	@Query("select c from Commonparam c where c.code=:code")
	List<Commonparam> findByCode(@Param("code") String code);
}
