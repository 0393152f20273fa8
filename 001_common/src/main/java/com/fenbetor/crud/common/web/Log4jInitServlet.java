/*
 * Servlet that configures log4j once, at init, from a properties file named by its "log4j" init
 * parameter; without that parameter it only prints a start line.
 */
package com.fenbetor.crud.common.web;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.PropertyConfigurator;

public class Log4jInitServlet extends HttpServlet {

	@Override
	public void init() throws ServletException {
		String file = this.getInitParameter("log4j");
		System.out.println("log4j start");
		if (file != null) {
			InputStream is = null;
			// A value such as classpath:log4j.properties is split on the colon, and the part after
			// it is loaded through the class loader; any other value is read as a web application
			// resource path.
			if (file.startsWith("classpath")) {
				is = Log4jInitServlet.class.getClassLoader()
						.getResourceAsStream(file.split(":")[1]);
			} else {
				is = getServletContext().getResourceAsStream(file);
			}
			Properties ps = new Properties();
			try {
				ps.load(is);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) is.close();
				} catch (IOException e) {
				}
			} // 加载属性列表
			// This runs even after a load failure, using whatever properties were read.
			PropertyConfigurator.configure(ps);
		}

	}

}
