// Stand-in for the ID-card reader SDK's (com.sunrise) string helper: the empty check.
package com.sunrise.as;

public class i {
	public static boolean a(String text) {
		return text == null || text.length() == 0;
	}
}
