/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters.
 */
package com.tc.jf.util;

/**
 * Md5工具类
 * 
 */
public class Md5Util {

	public final static String md5(String s) {
		char[] hexDigits = new char[] {
				'0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'	};;
		String result = null;
		try {
			// getBytes() uses the platform default charset, so non-ASCII input hashes according to
			// it.
			byte[] strTemp = s.getBytes();
			java.security.MessageDigest mdTemp = java.security.MessageDigest
					.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] mdDgst = mdTemp.digest();
			char[] str = new char[32];
			int k = 0;
			int i = 0;
			byte byte0;
			for (i = 0; i < 16; i++) {
				byte0 = mdDgst[i];
				// Each byte gives two digits, high nibble then low; the mask drops sign extension,
				// so byte 0xAB gives "ab", later uppercased to "AB".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str).toUpperCase();
		} catch (Exception e) {
		}
		// Stays null when the digest throws.
		return result;
	}
}
