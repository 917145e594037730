// Stand-in for the ID-card reader SDK's (com.sunrise) Base64 decoder; it hands on to java.util.Base64.
package com.sunrise.as;

public class a {
	/** Empty text gives no data (null); characters outside Base64 are skipped. */
	public static byte[] a(String text) {
		if (i.a(text))
			return null;
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
