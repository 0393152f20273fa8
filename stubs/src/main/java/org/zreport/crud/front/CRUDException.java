package org.zreport.crud.front;

/**
 * Stand-in for the outside unchecked exception, which no registry serves: only the constructor
 * this project calls, wrapping its cause.
 */
public class CRUDException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CRUDException(Throwable cause) {
		super(cause);
	}
}
