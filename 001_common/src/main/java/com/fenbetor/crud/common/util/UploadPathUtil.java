/*
 * Holds one process-wide upload path in a static field; it stays null until setUploadpath runs.
 */
package com.fenbetor.crud.common.util;

public class UploadPathUtil {
	private static String uploadpath;

	public static String getUploadpath() {
		return uploadpath;
	}

	public static void setUploadpath(String uploadpath) {
		UploadPathUtil.uploadpath = uploadpath;
	}
}
