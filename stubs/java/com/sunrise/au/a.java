// Stand-in for the ID-card reader SDK's (com.sunrise) result status: a code (0 = done) and its message.
package com.sunrise.au;

public class a {
	public final int code;
	public final String message;

	public a(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
