/*
 * Frame layout that passes each size change to one optional listener after the base class has
 * handled it.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 主界面的根布局，大小变化时通知监听者（回放页据此重排）
 */
public class RootContainer extends FrameLayout {
	/**
	 * Single callback with the new and old width and height.
	 */
	public interface OnSizeChangedListener {
		void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
	}

	private OnSizeChangedListener listener;

	public RootContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes are simply not reported.
		if (listener != null)
			listener.onSizeChanged(w, h, oldw, oldh);
	}
}
