/*
 * Gives the screen height in pixels that is left for content.
 */
package com.elvoro.iVMS.ui.control.common;

import android.app.Activity;
import android.graphics.Rect;

/**
 * 屏幕可用高度：全屏时为整个屏幕，否则除去状态栏
 */
public final class ScreenUtil {
	public static int getAvailableHeight(Activity activity, boolean landscape, boolean fullScreen) {
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		if (fullScreen)
			return height;
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame's top is taken off: a 1920 px screen with a 72 px top gives 1848.
		return height - frame.top;
	}
}
