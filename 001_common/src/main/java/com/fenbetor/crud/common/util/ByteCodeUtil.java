/*
 * Wraps Commons Codec Base64 encoding, decoding and validity checking of byte arrays; main
 * round-trips one local file through encode and decode and writes the bytes to a second file.
 */
package com.fenbetor.crud.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

public class ByteCodeUtil {

	public static byte[] encodeToBase64(byte[] b){
		return Base64.encodeBase64(b);
	}
	
	public static byte[] decodeFromBase64(byte[] code){
		return Base64.decodeBase64(code);
	}
	
	public static boolean isBase64(byte[] code){
		return Base64.isArrayByteBase64(code);
	}
	
	public static void main(String[] args) throws IOException {
		File f=new File("D:/abc.xls");
		FileInputStream is=new FileInputStream(f);
		byte[] b=new byte[is.available()];
		is.read(b);
		is.close();
		
		byte[] source=ByteCodeUtil.encodeToBase64(b);
		
		// Decoding the freshly encoded bytes restores the original array, so the written file
		// matches the input.
		byte[] res=ByteCodeUtil.decodeFromBase64(source);
		
		File fo=new File("D:/abc_out.xls");
		if(!fo.exists()){
			fo.createNewFile();
		}
		FileOutputStream os=new FileOutputStream(fo);
		os.write(res);
		os.close();
	}
}
