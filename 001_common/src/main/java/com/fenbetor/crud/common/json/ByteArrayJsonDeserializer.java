/*
 * Jackson deserializer for byte arrays: it reads the current JSON token's text, turns it into
 * bytes with the platform default charset, and passes them to ByteCodeUtil.decodeFromBase64.
 */
package com.fenbetor.crud.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fenbetor.crud.common.util.ByteCodeUtil;

import java.io.IOException;

/**
 * json byte数组反序列化
 * 将base64数据解码，失败时返回null
 * 
 * @ClassName: ByteArrayJsonDeserializer 
 */
public class ByteArrayJsonDeserializer extends JsonDeserializer<byte[]> {

	/* (non-Javadoc)
	 * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
	 */
	@Override
	public byte[] deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		try{
			return ByteCodeUtil.decodeFromBase64(jp.getText().getBytes());
		}catch(Exception ex){
			// Any exception from reading or decoding is swallowed, so a malformed value becomes a
			// null field instead of failing the whole parse.
			return null;
		}
	}

}
