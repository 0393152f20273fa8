package com.fenbetor.crud.common.web.converter;

import java.lang.reflect.Type;

import org.springframework.http.HttpInputMessage;

public interface RequestDecoder {
	
	/**
	 * 判断是否能够解密
	 * @param type
	 * @param contextClass
	 * @param inputMessage
	 * @return
	 */
	public boolean canDecode(Type type, Class<?> contextClass,HttpInputMessage inputMessage);
	
	public byte[] decode(byte[] data);

}
