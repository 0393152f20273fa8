/*
 * Renders a FreeMarker template, given as a string, against a model and returns the output text.
 * Each call builds a fresh Configuration that holds only that one template, so nothing is cached
 * or shared between calls.
 */
package com.fenbetor.crud.common.util;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

import org.zreport.crud.front.CRUDException;

public class TemplateUtil {

	public static String parse(String source, Object model) {
		try {
			// A random UUID names the template, so this one-off loader entry cannot clash with
			// another name.
			String id = UUID.randomUUID().toString();
			StringTemplateLoader sl = new StringTemplateLoader();
			sl.putTemplate(id, source);

			Configuration conf = new Configuration();
			conf.setTemplateLoader(sl);
			conf.setTemplateUpdateDelay(0);
			conf.setDefaultEncoding("UTF-8");

			Template template = conf.getTemplate(id);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			template.process(model, new OutputStreamWriter(bos));

			return new String(bos.toByteArray());
		} catch (TemplateException | IOException e) {
			// Template errors and IO errors both surface as the unchecked CRUDException.
			throw new CRUDException(e);
		}
	}
}
