/*
 * Runtime exception for database failures carrying an integer code, default 10001, which the
 * int-taking constructors or setCode replace. CRUDExceptionHandler treats it like
 * BusinessException and renders biz-error. Unlike the other exception types here, it has no
 * (String, Throwable) constructor.
 */
package com.fenbetor.crud.common.exceptions;

/**
 * 数据库异常，重写RuntimeException
 */
public class DBException extends RuntimeException {

	private int code = 10001;

    public DBException(String message) {
        super(message);
    }
    
    public DBException(int code, String message) {
        super(message);
        this.code = code;
    }
    
    public DBException(Throwable cause) {
        super(cause);
    }
    
    public DBException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
    
    public DBException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
    
    public DBException() {
        super();
    }

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
