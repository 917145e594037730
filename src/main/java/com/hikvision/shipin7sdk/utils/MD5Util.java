/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lower-case hex characters, two for each of the
 * 16 digest bytes.
 */
package com.hikvision.shipin7sdk.utils;

import java.security.MessageDigest;

/**
 * MD5 digest of a string, as lower-case hex.
 */
public class MD5Util {
	public static String getMD5String(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// The mask widens the byte to an int from 0 to 255, so -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
