/*
 * Runtime exception for network failures carrying an integer code, default 10002, which the
 * int-taking constructors or setCode replace. CRUDExceptionHandler has no branch for it, so it
 * falls into the generic case and reaches the client only as the fixed system-error message.
 */
package com.fenbetor.crud.common.exceptions;

/**
 * 网络异常，重写RuntimeException
 */

public class NetException extends RuntimeException {

	private int code = 10002;

	public NetException(String message) {
		super(message);
	}

	public NetException(int code, String message) {
		super(message);
		this.code = code;
	}

	public NetException(Throwable cause) {
		super(cause);
	}

	public NetException(int code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public NetException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public NetException() {
		super();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	
}
