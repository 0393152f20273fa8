/*
 * Declares password encoding and checking, each with an optional salt; implementations choose the
 * algorithm and the encoded format.
 */
package com.fenbetor.crud.common.util;

public interface PwdEncoder {

	public String encodePassword(String rawPass);
	
	public String encodePassword(String rawPass, String salt);

	public boolean isPasswordValid(String encPass, String rawPass);

	public boolean isPasswordValid(String encPass, String rawPass, String salt);
}
