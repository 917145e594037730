/*
 * Fades a flash image from fully opaque to clear over the animation's duration.
 */
package com.elvoro.iVMS.ui.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * 抓图时窗口上的闪光：由亮渐隐
 */
public class FlashAnimation extends Animation {
	private final ImageView flashView;
	private final WindowGroup windowGroup;

	public FlashAnimation(ImageView flashView, WindowGroup windowGroup) {
		this.flashView = flashView;
		this.windowGroup = windowGroup;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Alpha goes from 1 to 0 as interpolatedTime runs from 0 to 1. Both views are invalidated
		// so each frame is redrawn.
		t.setAlpha(1 - interpolatedTime);
		flashView.invalidate();
		windowGroup.invalidate();
	}
}
