/*
 * Hashes a string's UTF-8 bytes with MD5 and turns the 16-byte digest into 32 lowercase hex
 * characters by looking up each 4-bit half in a table.
 */
package com.telmevik.kuaims.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密（密码提交前使用）
 */
public class MD5 {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
			'e', 'f' };

	/**
	 * 返回字符串（UTF-8）的 32 位小写十六进制 MD5 值，例如 "123456" -> "e10adc3949ba59abbe56e057f20f883e"
	 */
	public static String MD5Encode(String origin) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(origin.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// >> sign-extends a negative byte, and & 0x0f keeps only the high half. For
				// example, 0xE1 (-31) gives 'e' and then '1'.
				out[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// The platform always supports both MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked instead of being declared.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
