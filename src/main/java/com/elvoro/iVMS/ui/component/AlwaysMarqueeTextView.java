/*
 * Reporting focus as always true lets a marquee-ellipsized TextView keep scrolling without really
 * holding focus.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动显示的文字：总是视为有焦点，过长的文字以跑马灯方式滚动
 */
public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
