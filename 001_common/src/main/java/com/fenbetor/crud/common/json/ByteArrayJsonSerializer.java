/*
 * Jackson serializer for byte arrays that writes each one as a single JSON string holding the
 * Base64 form produced by ByteCodeUtil.encodeToBase64.
 */
package com.fenbetor.crud.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenbetor.crud.common.util.ByteCodeUtil;

import java.io.IOException;

/**
 * json byte数组序列化
 * 将数据用base64编码，失败时输出空字符串
 * 
 * @ClassName: ByteArrayJsonSerializer 
 */
public class ByteArrayJsonSerializer extends JsonSerializer<byte[]> {

	/* (non-Javadoc)
	 * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
	 */
	@Override
	public void serialize(byte[] data, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
			throws IOException, JsonProcessingException {
		try{
			byte[] base64 = ByteCodeUtil.encodeToBase64(data);
			// The encoded bytes become a String through the platform default charset before being
			// written.
			jsonGenerator.writeString(new String(base64));
		}catch(Exception ex){
			// On any exception a value is still written, as an empty string, so the JSON stays
			// well formed.
			jsonGenerator.writeString("");
		}
	}

}
