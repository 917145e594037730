/*
 * Turns zero-padded byte fields returned by a device into UTF-8 text.
 */
package com.elvoro.iVMS.common;

import java.nio.charset.Charset;

/**
 * 设备返回的定长字节串的处理
 */
public final class CharsetUtil {
	/** 截去第一个0字节及其后的内容 */
	public static byte[] trimZeroBytes(byte[] bytes) {
		int length = 0;
		// With no zero byte the whole array is kept; a leading zero gives an empty one.
		while (length < bytes.length && bytes[length] != 0)
			length++;
		byte[] trimmed = new byte[length];
		System.arraycopy(bytes, 0, trimmed, 0, length);
		return trimmed;
	}

	/** 设备名称等文字（UTF-8） */
	public static String bytesToString(byte[] bytes) {
		return new String(trimZeroBytes(bytes), Charset.forName("UTF-8"));
	}
}
