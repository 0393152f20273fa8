/*
 * Contract for the converter: canEncode gates each response, and encode transforms its serialized
 * bytes.
 */
package com.fenbetor.crud.common.web.converter;

import java.lang.reflect.Type;

import org.springframework.http.HttpOutputMessage;

public interface ResponseEncoder {
	
	public boolean canEncode(Object obj, Type type, HttpOutputMessage outputMessage);
	
	public byte[] encode(byte[] data);

}
