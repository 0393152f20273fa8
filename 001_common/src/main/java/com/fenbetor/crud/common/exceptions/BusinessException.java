/*
 * Runtime exception for business-rule failures that carries an integer code along with the usual
 * message and cause. The code defaults to 10000 unless an int-taking constructor or setCode
 * supplies another. CRUDExceptionHandler routes it to the biz-error view.
 */
package com.fenbetor.crud.common.exceptions;

/**
 * 业务异常，重写RuntimeException
 */

public class BusinessException extends RuntimeException {

	private int code = 10000;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(int errorcode, String message) {
		super(message);
		this.code = errorcode;
	}

	public BusinessException(Throwable cause) {
		super(cause);
	}

	public BusinessException(int errorcode, Throwable cause) {
		super(cause);
		this.code = errorcode;
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public BusinessException(int errorcode, String message, Throwable cause) {
		super(message, cause);
		this.code = errorcode;
	}

	public BusinessException() {
		super();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	
	
}
