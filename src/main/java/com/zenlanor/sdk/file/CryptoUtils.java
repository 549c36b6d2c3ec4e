/*
 * Turns text into UTF-8 bytes, encrypts them with AES in ECB mode with PKCS5 padding, and returns
 * Base64 on one line; decode runs the same steps in reverse. Both get a fresh Cipher from
 * getCipher on every call. A null input, bad Base64, bad padding or a wrong key is printed and
 * returned as null.
 */
package com.zenlanor.sdk.file;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// 账号文件的AES加密，密文为Base64文本
// 共享目录中的账号文件由各应用共读，故密钥固定
public class CryptoUtils {
	/**
	 * The 16 ASCII characters make a 16-byte, 128-bit AES key.
	 */
	private static final byte[] KEY = "zenlanor#user#16".getBytes();

	public static String encode(String text) {
		try {
			return Base64.encodeToString(getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decode(String text) {
		try {
			return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher getCipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}
}
