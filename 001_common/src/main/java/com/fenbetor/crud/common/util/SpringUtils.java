/*
 * Lets code outside Spring look up beans by name. Spring calls setApplicationContext when it
 * creates this component, and the context is kept in a static field that getBean reads.
 */
package com.fenbetor.crud.common.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从运行中的Spring上下文获取bean
 */
@Component
public class SpringUtils implements ApplicationContextAware {

	private static ApplicationContext ctx;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		SpringUtils.ctx = applicationContext;
	}

	/**
	 * Works only after Spring has run that callback.
	 */
	public static Object getBean(String name) {
		return ctx.getBean(name);
	}
}
