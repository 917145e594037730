// Stand-in for the small Base64 library that DesCipher calls; it hands on to java.util.Base64.
package it.sauronsoftware.base64;

public class Base64 {
	public static byte[] encode(byte[] bytes) {
		return java.util.Base64.getMimeEncoder().encode(bytes);
	}

	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getMimeDecoder().decode(bytes);
	}
}
