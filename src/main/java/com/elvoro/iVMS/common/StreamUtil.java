/*
 * Reads a stream to its end in 4 KB chunks, closes it, and decodes the collected bytes as UTF-8.
 */
package com.elvoro.iVMS.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流的读取
 */
public final class StreamUtil {
	/** 读完整个流，按UTF-8转为文本 */
	public static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1)
			out.write(buffer, 0, count);
		in.close();
		return out.toString("UTF-8");
	}
}
