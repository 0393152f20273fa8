/*
 * Spring Data repository for Commoncode rows keyed by codeid, with a lookup of a whole code group.
 */
package com.fenbetor.crud.params.repository;

import com.fenbetor.crud.common.repostory.BaseRepository;
import com.fenbetor.crud.params.entity.Commoncode;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CommoncodeRepository extends
		BaseRepository<Commoncode,String> {
	/**
	 * There is no order by, so rows come back in database order.
	 */
	@Query("select c from Commoncode c where c.codename=:codename")
	List<Commoncode> findByCode(@Param("codename") String codename);
}
