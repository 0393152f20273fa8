/*
 * Serializable base for response models, carrying a verification code and a result envelope of
 * type, message and result string.
 */
package com.fenbetor.crud.common.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

	
	
	// res_type
	public static final String RES_TYPE_DATA = "data";
	public static final String RES_TYPE_ERROR = "error";
	public static final String RES_TYPE_INFO = "info";
	
	private String vcode;//验证码
	
	/**
	 * Defaults to RES_TYPE_DATA, so a model built with the no-argument constructor reports data.
	 */
	private String res_type = RES_TYPE_DATA;
	private String res_message;
	/**
	 * Defaults to "0" and is left untouched by both constructors.
	 */
	private String res_result = "0"; //返回信息

	
	
	public BaseModel(){
		
	}
	
	/**
	 * The first argument is stored as res_type as given, whether or not it is one of the RES_TYPE
	 * constants.
	 */
	public BaseModel(String resTypeError,String message){
		this.res_type = resTypeError;
		this.res_message = message;
	}
	
	public String getVcode() {
		return vcode;
	}
	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getRes_type() {
		return res_type;
	}


	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}


	public String getRes_message() {
		return res_message;
	}


	public void setRes_message(String res_message) {
		this.res_message = res_message;
	}


	public String getRes_result() {
		return res_result;
	}




	public void setRes_result(String res_result) {
		this.res_result = res_result;
	}

	
	
	
	
}
