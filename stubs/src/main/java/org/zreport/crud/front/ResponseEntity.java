package org.zreport.crud.front;

import java.io.Serializable;

/**
 * Stand-in for the outside front-end response class, which no registry serves: only the members
 * this project calls, a result type (such as noauth) and a message.
 */
public class ResponseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String message;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
