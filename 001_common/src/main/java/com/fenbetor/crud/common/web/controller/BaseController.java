/*
 * Gives controller subclasses one shared SLF4J logger, named after BaseController.
 */
package com.fenbetor.crud.common.web.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseController {
	
	protected static final Logger logger = LoggerFactory.getLogger(BaseController.class);

}
