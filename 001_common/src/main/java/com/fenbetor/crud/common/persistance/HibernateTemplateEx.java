/*
 * HibernateTemplate subclass with no members beyond a constructor binding it to the given
 * SessionFactory.
 */
package com.fenbetor.crud.common.persistance;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate4.HibernateTemplate;

/**
 * HibernateTemplate扩展类
 *
 */
public class HibernateTemplateEx extends HibernateTemplate {


	public HibernateTemplateEx(SessionFactory sessionFactory) {
		super(sessionFactory);
	}


}
