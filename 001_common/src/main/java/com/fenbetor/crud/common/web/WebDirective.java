/*
 * Abstract base for FreeMarker directives; it supplies a logger named after the concrete subclass,
 * plus the names of the list and pagination output variables.
 */
package com.fenbetor.crud.common.web;

import freemarker.template.TemplateDirectiveModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * FreeMarker 指令 继承WebDirective，实现FreeMarker的方法execute
 */
public abstract class WebDirective implements TemplateDirectiveModel {
	protected final Logger log=LoggerFactory.getLogger(this.getClass());
	/** 输出到页面的对像名称，页码对象 */
	public static final String OUT_LIST="tag_list";
	public static final String OUT_PAGINATION="tag_pagination";
}
