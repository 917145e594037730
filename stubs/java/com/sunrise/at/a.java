// Stand-in for the ID-card reader SDK's (com.sunrise) logger.
package com.sunrise.at;

import android.util.Log;

public class a {
	public static void a(String message, Exception e) {
		Log.e("sunrise", message, e);
	}
}
