/*
 * Extends Spring's Jackson converter so request bodies can be decoded before JSON parsing and
 * response JSON can be encoded after serialization. Both hooks are optional properties. With no
 * RequestDecoder or ResponseEncoder set, or when its can-method returns false, reading and writing
 * go straight to the parent. Both paths buffer the full body in memory, because the transforms
 * take and return whole byte arrays.
 */
package com.fenbetor.crud.common.web.converter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonInputMessage;

public class CRUDMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter {
	
	private RequestDecoder requestDecoder;
	private ResponseEncoder responseEncoder;
	
	public RequestDecoder getRequestDecoder() {
		return requestDecoder;
	}

	public void setRequestDecoder(RequestDecoder requestDecoder) {
		this.requestDecoder = requestDecoder;
	}

	public ResponseEncoder getResponseEncoder() {
		return responseEncoder;
	}

	public void setResponseEncoder(ResponseEncoder responseEncoder) {
		this.responseEncoder = responseEncoder;
	}

	@Override
	public Object read(Type type, Class<?> contextClass, HttpInputMessage inputMessage)throws IOException, HttpMessageNotReadableException {
		HttpInputMessage o = inputMessage;
		
		// The whole body is drained into memory first, because decode needs a complete byte array.
		// The decoded bytes are then rewrapped with the original headers, so the parent parses
		// them as if they were the request body.
		if(requestDecoder!=null && requestDecoder.canDecode(type, contextClass, inputMessage)){
			//将body字节数组根据规则进行解密
			byte[] buffer = new byte[1024];
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while((len=inputMessage.getBody().read(buffer))>0){
				bos.write(buffer,0,len);
			}
			byte[] decodeByte = requestDecoder.decode(bos.toByteArray());
			ByteArrayInputStream bis = new ByteArrayInputStream(decodeByte);
			o = new MappingJacksonInputMessage(bis, inputMessage.getHeaders());
		}
		
		return super.read(type, contextClass, o);
	}

	/**
	 * Plain pass-through; decoding happens in read, not here.
	 */
	@Override
	protected Object readInternal(Class<?> clazz, HttpInputMessage inputMessage)throws IOException, HttpMessageNotReadableException {
		
		
		return super.readInternal(clazz, inputMessage);
	}

	@Override
	protected void writeInternal(Object obj, Type type, HttpOutputMessage outputMessage)throws IOException, HttpMessageNotWritableException {
		// Serialization is sent into an in-memory buffer through a wrapper message that shares the
		// real headers. Any header the parent sets, such as Content-Type, still reaches the real
		// response. Only after that is the buffered JSON encoded and written to the real body.
		if(responseEncoder!=null &&responseEncoder.canEncode(obj, type, outputMessage)){
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			final HttpHeaders header = outputMessage.getHeaders();
			HttpOutputMessage out = new HttpOutputMessage() {
				
				@Override
				public HttpHeaders getHeaders() {
					return header;
				}
				
				@Override
				public OutputStream getBody() throws IOException {
					
					return bos;
				}
			};
			
			super.writeInternal(obj, type, out);
			byte[] data = bos.toByteArray();
			//加密处理过程
			byte[] encodeData = responseEncoder.encode(data);
			outputMessage.getBody().write(encodeData);
			outputMessage.getBody().flush();
			
		}else{
			super.writeInternal(obj, type, outputMessage);
		}
	}
	
	
	@Override
	protected void writeInternal(Object obj, HttpOutputMessage outputMessage)throws IOException, HttpMessageNotWritableException {
		
		super.writeInternal(obj, outputMessage);
	}
	
	
}
