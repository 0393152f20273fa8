/*
 * Drives the application's real web context through MockMvc. It checks error pages, how exceptions
 * from CallerController become JSON or error views, and the request values placed in view models.
 * It also checks JSON bodies with no DES key and Log4jInitServlet loading its configuration. A
 * request counts as Ajax when it has either the X-Requested-With header or an Accept of
 * application/json.
 */
package com.fenbetor.crud.params.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenbetor.crud.common.web.Log4jInitServlet;
import com.fenbetor.crud.common.web.RequestThreadVariable;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Jobs 1 to 4 through the application's own context: error pages, exception resolving, request
 * context, log4j start-up.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
public class WebContextTest {

	@Autowired
	private WebApplicationContext wac;

	private MockMvc mvc;

	@Before
	public void setUp() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	@Test
	public void errorPagesShowDefaultOrExceptionMessage() throws Exception {
		// With no exception given, each error page shows its default message in a p element.
		String[][] pages = { { "ajax-error", "系统错误" }, { "noauth-error", "没有权限" },
				{ "timeout-error", "用户超时" }, { "empty-error", "页面不存在" } };
		for (String[] p : pages) {
			mvc.perform(get("/errors/" + p[0])).andExpect(view().name("/errors/" + p[0]))
					.andExpect(content().string(containsString("<p>" + p[1] + "</p>")));
		}
		// An exception in the request attribute ex replaces the default text with its own message.
		mvc.perform(get("/errors/noauth-error").requestAttr("ex", new Exception("请先登录")))
				.andExpect(content().string(containsString("<p>请先登录</p>")));
	}

	@Test
	public void exceptionsBecomeJsonForAjaxAndPagesOtherwise() throws Exception {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("type", "error");
		expected.put("message", "余额不足");
		expected.put("res_type", "error");
		expected.put("res_message", "余额不足");
		expected.put("error", "ajaxerror");
		// The Ajax answer carries the text twice, as message and res_message, with type and
		// res_type both error and error set to ajaxerror.
		assertEquals(expected, json(mvc.perform(get("/caller/biz").header("X-Requested-With", "XMLHttpRequest"))));
		// A plain runtime exception's own text is hidden behind the generic system message.
		assertEquals("系统错误!", json(mvc.perform(get("/caller/sys").header("Accept", "application/json"))).get("message"));

		// Without Ajax markers, business and database exceptions both go to errors/biz-error with
		// their own text, and any other exception goes to errors/sys-error with the generic text.
		mvc.perform(get("/caller/biz")).andExpect(view().name("errors/biz-error"))
				.andExpect(content().string(containsString("<p>余额不足</p>")));
		mvc.perform(get("/caller/db")).andExpect(view().name("errors/biz-error"))
				.andExpect(model().attribute("message", "记录已存在"));
		mvc.perform(get("/caller/sys")).andExpect(view().name("errors/sys-error"))
				.andExpect(content().string(containsString("<p>系统错误!</p>")));
	}

	private Map<?, ?> json(ResultActions result) throws Exception {
		return new ObjectMapper().readValue(result.andReturn().getResponse().getContentAsString(), Map.class);
	}

	@Test
	public void requestContextReachesViewsAndSessionProvider() throws Exception {
		// The path includes the context path /crud, which MockMvc strips before matching
		// /caller/session.
		Map<String, Object> model = mvc.perform(get("/crud/caller/session").contextPath("/crud"))
				.andExpect(request().sessionAttribute("user", "tom"))
				.andExpect(content().string(containsString("<p>tom</p>"))).andReturn().getModelAndView().getModel();
		// MockMvc's default host is localhost on port 80, so no port appears in the derived URLs.
		assertEquals("/crud", model.get("contextpath"));
		assertEquals("http://localhost/crud", model.get("contexturl"));
		assertEquals("http://localhost/crud/caller/session", model.get("requesturl").toString());
		// Once the request completes, the thread-bound request is cleared, so it cannot reach
		// later work on this thread.
		assertNull(RequestThreadVariable.getRequest());
	}

	@Test
	public void jsonBodiesPassThroughWithTheEmptyKey() throws Exception {
		// This context sets no DES key, so the body passes through as plain JSON both ways.
		mvc.perform(post("/caller/echo").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"tom\"}"))
				.andExpect(content().string("{\"name\":\"tom\",\"echoed\":true}"));
	}

	@Test
	public void log4jIsConfiguredFromClasspathOrWebResource() throws Exception {
		Logger logger = Logger.getLogger("crud.test");
		MockServletConfig config = new MockServletConfig();
		// A classpath: prefix loads from the classpath; log4j-test.properties must set crud.test
		// to DEBUG for this assertion.
		config.addInitParameter("log4j", "classpath:log4j-test.properties");
		new Log4jInitServlet().init(config);
		assertEquals(Level.DEBUG, logger.getLevel());

		// The level is reset first, so the next assertion proves the second init loaded the file
		// again.
		logger.setLevel(null);
		// A path with no prefix is read as a web resource of the servlet context, whose base here
		// is the classpath root.
		config = new MockServletConfig(new MockServletContext("classpath:"));
		config.addInitParameter("log4j", "/log4j-test.properties");
		new Log4jInitServlet().init(config);
		assertEquals(Level.DEBUG, logger.getLevel());
	}
}
