package com.fenbetor.crud.common.web;

public class ErrorViewConfigs {
	private static String copyright;
	private static String version;
	/**
	 * BootstrapUtil concatenates this directly after the context URL to build the link for menu
	 * leaves that have no location.
	 */
	private static String emptyErrorUrl;
	private static String noauthErrorUrl;
	private static String timeoutErrorUrl;
	private static String ajaxErrorUrl;
	private static String bizErrorUrl;
	private static String sysErrorUrl;

	public static String getEmptyErrorUrl() {
		return emptyErrorUrl;
	}

	public static void setEmptyErrorUrl(String emptyErrorUrl) {
		ErrorViewConfigs.emptyErrorUrl = emptyErrorUrl;
	}

	public static String getNoauthErrorUrl() {
		return noauthErrorUrl;
	}

	public static void setNoauthErrorUrl(String noauthErrorUrl) {
		ErrorViewConfigs.noauthErrorUrl = noauthErrorUrl;
	}

	public static String getTimeoutErrorUrl() {
		return timeoutErrorUrl;
	}

	public static void setTimeoutErrorUrl(String timeoutErrorUrl) {
		ErrorViewConfigs.timeoutErrorUrl = timeoutErrorUrl;
	}

	public static String getAjaxErrorUrl() {
		return ajaxErrorUrl;
	}

	public static void setAjaxErrorUrl(String ajaxErrorUrl) {
		ErrorViewConfigs.ajaxErrorUrl = ajaxErrorUrl;
	}

	public static String getBizErrorUrl() {
		return bizErrorUrl;
	}

	public static void setBizErrorUrl(String bizErrorUrl) {
		ErrorViewConfigs.bizErrorUrl = bizErrorUrl;
	}

	public static String getSysErrorUrl() {
		return sysErrorUrl;
	}

	public static void setSysErrorUrl(String sysErrorUrl) {
		ErrorViewConfigs.sysErrorUrl = sysErrorUrl;
	}

	public static String getCopyright() {
		return copyright;
	}

	public static void setCopyright(String copyright) {
		ErrorViewConfigs.copyright = copyright;
	}

	public static String getVersion() {
		return version;
	}

	public static void setVersion(String version) {
		ErrorViewConfigs.version = version;
	}
}
