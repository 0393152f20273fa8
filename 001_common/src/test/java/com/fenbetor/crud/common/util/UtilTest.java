/*
 * Covers Base64 encoding and its Jackson serializer pair, JsonUtil's handling of page fields, and
 * TemplateUtil placeholder rendering and its error. It also covers BeanCopyUtil copying lists,
 * single beans, non-null properties and all properties.
 */
package com.fenbetor.crud.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenbetor.crud.admin.sys.model.FunctionModel;
import com.fenbetor.crud.common.json.ByteArrayJsonDeserializer;
import com.fenbetor.crud.common.json.ByteArrayJsonSerializer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.zreport.crud.front.CRUDException;

/**
 * Jobs 18, 19 and 20: JSON and Base64, string templates, bean copies.
 */
public class UtilTest {

	/**
	 * Field-level annotations route the byte array through the project's Base64 serializer and
	 * deserializer, not Jackson's default.
	 */
	public static class Attachment {
		@JsonSerialize(using = ByteArrayJsonSerializer.class)
		@JsonDeserialize(using = ByteArrayJsonDeserializer.class)
		public byte[] data;
	}

	@Test
	public void bytesGoToJsonAsBase64AndPageFieldsBecomeIntegers() throws Exception {
		byte[] bytes = "附件".getBytes(StandardCharsets.UTF_8);
		String base64 = new String(ByteCodeUtil.encodeToBase64(bytes), StandardCharsets.US_ASCII);
		assertArrayEquals(bytes, ByteCodeUtil.decodeFromBase64(base64.getBytes(StandardCharsets.US_ASCII)));

		Attachment a = new Attachment();
		a.data = bytes;
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(a);
		// The JSON value is the same string that ByteCodeUtil produces, so the two encoders agree.
		assertEquals("{\"data\":\"" + base64 + "\"}", json);
		assertArrayEquals(bytes, mapper.readValue(json, Attachment.class).data);

		Map<String, Object> query = new HashMap<String, Object>();
		// page as the number 2.0 and pagesize as the string "10.0" come back as the strings "2"
		// and "10", with the fraction dropped. _page is not an exact key match and is left
		// unchanged.
		query.put("page", 2.0);
		query.put("pagesize", "10.0");
		query.put("_page", "x");
		Map<?, ?> back = JsonUtil.toObject(JsonUtil.toJson(query), Map.class);
		assertEquals("2", back.get("page"));
		assertEquals("10", back.get("pagesize"));
		assertEquals("x", back.get("_page"));
	}

	@Test
	public void templatesRenderOrRaiseCrudException() {
		// ${name} is replaced by the value stored under name in the map.
		assertEquals("你好, tom!", TemplateUtil.parse("你好, ${name}!", Collections.singletonMap("name", "tom")));
		try {
			// An unclosed placeholder must raise CRUDException.
			TemplateUtil.parse("${name", Collections.emptyMap());
			fail();
		} catch (CRUDException e) {
		}
	}

	@Test
	public void beansAreCopiedAllOrNotNull() {
		FunctionModel src = new FunctionModel();
		src.setFunctionid("f1");
		src.setLocation("/user/list");
		// Each list element is copied into a new FunctionModel of the given class.
		List<FunctionModel> copies = BeanCopyUtil.copyObjects(Arrays.asList(src), FunctionModel.class);
		assertEquals("/user/list", copies.get(0).getLocation());
		assertEquals("f1", BeanCopyUtil.copyObject(src, FunctionModel.class).getFunctionid());
		// copyObject gives null for a null source instead of throwing.
		assertNull(BeanCopyUtil.copyObject(null, FunctionModel.class));

		FunctionModel target = new FunctionModel();
		target.setTitle("用户");
		// The not-null copy skips the source's null title, so the target keeps its own title while
		// taking the id.
		BeanCopyUtil.copyPropertiesNotNull(src, target);
		assertEquals("用户", target.getTitle());
		assertEquals("f1", target.getFunctionid());
		// Copying all properties writes nulls too, so the title is cleared.
		BeanCopyUtil.copyPropertiesAll(src, target);
		assertNull(target.getTitle());
		assertTrue(target.getLocation().equals("/user/list"));
	}
}
