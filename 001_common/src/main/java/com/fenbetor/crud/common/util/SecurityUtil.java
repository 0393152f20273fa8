/*
 * Encrypts and decrypts byte arrays with DES. Both public methods delegate to one helper and
 * differ only in the cipher mode they pass.
 */
package com.fenbetor.crud.common.util;

import com.fenbetor.crud.common.exceptions.SysException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密，密钥取key的UTF-8字节(至少8字节)
 */
public class SecurityUtil {

	public static byte[] encryptDES(byte[] data, String key) {
		return des(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decryptDES(byte[] data, String key) {
		return des(Cipher.DECRYPT_MODE, data, key);
	}

	/**
	 * Builds a new key factory and cipher on every call, so calls share no state.
	 */
	private static byte[] des(int mode, byte[] data, String key) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new SysException(e);
		}
	}
}
