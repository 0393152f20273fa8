/*
 * Encrypts each serialized response with SecurityUtil.encryptDES and the configured key. Because
 * canEncode accepts every response, only a missing key (null or empty) leaves the bytes unchanged.
 */
package com.fenbetor.crud.common.web.converter;

import com.fenbetor.crud.common.util.SecurityUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpOutputMessage;

public class DESResponseEncoder implements ResponseEncoder {
	
	private String key;
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public boolean canEncode(Object obj, Type type, HttpOutputMessage outputMessage) {
		return true;
	}

	@Override
	public byte[] encode(byte[] data) {
		if(StringUtils.isEmpty(key))return data;
		return SecurityUtil.encryptDES(data, key);
	}

}
