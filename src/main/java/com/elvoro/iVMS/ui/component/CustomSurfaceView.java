/*
 * SurfaceView subclass that adds no behaviour, declared for use in layouts.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 播放窗口的画面
 */
public class CustomSurfaceView extends SurfaceView {
	public CustomSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
