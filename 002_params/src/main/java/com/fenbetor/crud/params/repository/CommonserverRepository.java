/*
 * Spring Data repository for Commonserver rows whose two queries both sort by orderno.
 */
package com.fenbetor.crud.params.repository;

import com.fenbetor.crud.common.repostory.BaseRepository;
import com.fenbetor.crud.params.entity.Commonserver;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CommonserverRepository extends
		BaseRepository<Commonserver,String> {
	@Query("select c from Commonserver c where c.areacode=:areacode order by c.orderno")
	List<Commonserver> findByAreacode(@Param("areacode") String areacode);
	/**
	 * Returns every server sorted by orderno; the service caches this list, so its groups keep
	 * that order.
	 */
	@Query("select c from Commonserver c order by c.orderno")
	List<Commonserver> findAll();
}
