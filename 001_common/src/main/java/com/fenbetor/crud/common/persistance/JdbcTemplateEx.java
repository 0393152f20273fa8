/*
 * JdbcTemplate subclass whose only member is a constructor binding it to the supplied DataSource.
 */
package com.fenbetor.crud.common.persistance;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/** 
 * JdbcTemplate扩展类，基于给定数据源
 * 
 *
 */
public class JdbcTemplateEx extends JdbcTemplate {

	public JdbcTemplateEx(DataSource dataSource) {
		super(dataSource);
	}

	
}
