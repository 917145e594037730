/*
 * RelativeLayout subclass that adds no behaviour to the base layout.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 窗口上的云台框：窗口处于云台控制时显示
 */
public class PTZPopFrame extends RelativeLayout {
	public PTZPopFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
