/*
 * Checks that, with des.key set, the application's JSON handling decrypts a DES-encrypted request
 * body before Spring binds it and encrypts the response body. The body is encrypted with
 * SecurityUtil and the same key, posted to /caller/echo, and the answer is decrypted to compare
 * the JSON.
 */
package com.fenbetor.crud.params.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fenbetor.crud.common.util.SecurityUtil;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Job 5: the application's context with a DES key set, as crud.properties would set it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
@TestPropertySource(properties = "des.key=crud-key-1")
public class DesBodyTest {

	@Autowired
	private WebApplicationContext wac;

	@Test
	public void jsonBodiesAreDecryptedOnReadAndEncryptedOnWrite() throws Exception {
		// UTF-8 bytes keep the non-ASCII name intact through encryption and back.
		byte[] body = SecurityUtil.encryptDES("{\"name\":\"张三\"}".getBytes(StandardCharsets.UTF_8), "crud-key-1");
		byte[] answer = MockMvcBuilders.webAppContextSetup(wac).build()
				.perform(post("/caller/echo").contentType(MediaType.APPLICATION_JSON).content(body)).andReturn()
				.getResponse().getContentAsByteArray();
		// ISO-8859-1 maps every byte to one char, so this shows the raw answer does not hold the
		// plain field name, that is, it is not plain JSON.
		assertFalse(new String(answer, StandardCharsets.ISO_8859_1).contains("echoed"));
		// Field order is the order the echoed map keeps: the request's name first, then echoed
		// appended by the controller.
		assertEquals("{\"name\":\"张三\",\"echoed\":true}",
				new String(SecurityUtil.decryptDES(answer, "crud-key-1"), StandardCharsets.UTF_8));
	}
}
