/*
 * Keeps one shared Toast, so each new message cancels the one still showing. makeText only builds
 * the Toast, and the caller still has to call show() on the result.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息：同一时间只显示一个Toast，新的替换旧的
 */
public final class ToastHelper {
	private static Toast toast = null;

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}

	public static Toast makeText(Context context, String text, int duration) {
		if (toast != null)
			toast.cancel();
		// Uses the application context so the stored Toast does not keep an Activity alive.
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		return toast;
	}
}
