/*
 * Draws three equal bars, filling the first level bars in that level's colour and the rest in
 * grey.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 密码强度条：三段，按等级（1弱、2中、3强）点亮相应段数
 */
public class PasswordLevelView extends View {
	private static final int[] LEVEL_COLORS = { 0xFFFD0500, 0xFFFE9D03, 0xFF5CDF02 };
	private static final int EMPTY_COLOR = 0xFFDDDDDD;
	private final Paint paint = new Paint();
	private int level = 0;

	public PasswordLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPasswordLevel(int level) {
		this.level = level;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() / 3f;
		for (int i = 0; i < 3; i++) {
			// Example: level 2 paints bars 0 and 1 in the second colour and bar 2 grey; level 0
			// paints all three grey.
			paint.setColor(i < level ? LEVEL_COLORS[level - 1] : EMPTY_COLOR);
			// A 2px inset on each side leaves gaps between the bars.
			canvas.drawRect(i * width + 2, 0, (i + 1) * width - 2, getHeight(), paint);
		}
	}
}
