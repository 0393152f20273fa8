/*
 * Decrypts each request body with SecurityUtil.decryptDES and the configured key.
 */
package com.fenbetor.crud.common.web.converter;

import com.fenbetor.crud.common.util.SecurityUtil;

import java.lang.reflect.Type;

import org.springframework.http.HttpInputMessage;
import org.springframework.util.StringUtils;

public class DESRequestDecoder implements RequestDecoder {
	
	private String key;
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public boolean canDecode(Type type, Class<?> contextClass,HttpInputMessage inputMessage) {
		// Accepts every request, so once installed every JSON body goes through decode.
		return true;
	}

	@Override
	public byte[] decode(byte[] data) {
		// With no key set, the body passes through unchanged.
		if(StringUtils.isEmpty(key))return data;
		return SecurityUtil.decryptDES(data, key);
	}

}
