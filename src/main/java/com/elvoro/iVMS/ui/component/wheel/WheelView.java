/*
 * Draws three rows of adapter labels, the current one in black, and moves the current item one
 * step for each item height the finger travels. Drag steps go through the private setCurrentItem
 * with notification, which wraps or clamps the index and tells the change listeners. The public
 * setter changes the item silently. setAdapter must come before any setCurrentItem call, because
 * that reads the item count.
 */
package com.elvoro.iVMS.ui.component.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 竖直滚轮：显示当前项及上下两项，上下拖动一项高度换一项
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 3;
	private NumericWheelAdapter adapter;
	private boolean cyclic = false;
	private int currentItem = 0;
	/**
	 * Finger position at which the last whole step was taken.
	 */
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArrayList<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
	private final ArrayList<OnWheelChangedListener> changeListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(18 * getResources().getDisplayMetrics().density);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public NumericWheelAdapter getAdapter() {
		return adapter;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 代码设置当前项，不通知监听者 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** 越界时循环滚轮绕回，否则取边界项；拖动引起的改变通知监听者 */
	private void setCurrentItem(int index, boolean notify) {
		int count = adapter.getItemsCount();
		// Cyclic wheels wrap both ways: with 10 items, -1 becomes 9 and 12 becomes 2. Other wheels
		// clamp to the ends, so 12 becomes 9.
		if (cyclic)
			index = ((index % count) + count) % count;
		else
			index = Math.max(0, Math.min(count - 1, index));
		// An unchanged index or a call from code updates silently, so listeners only hear real
		// changes made by dragging.
		if (index == currentItem || !notify) {
			currentItem = index;
			invalidate();
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changeListeners)
			listener.onChanged(this, old, currentItem);
	}

	public void addScrollListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void addChangeListener(OnWheelChangedListener listener) {
		changeListeners.add(listener);
	}

	private int getItemHeight() {
		// At least 1, so the division in onTouchEvent cannot divide by zero before the view has a
		// height.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			for (OnWheelScrollListener listener : scrollListeners)
				listener.onScrollingStarted(this);
			break;
		case MotionEvent.ACTION_MOVE:
			// Truncates toward zero: with 50 px items, moving from 200 to 90 gives 2 steps. Moving
			// the finger up raises the index.
			int steps = (int) ((lastY - event.getY()) / getItemHeight());
			if (steps != 0) {
				// Advances lastY by whole steps only, so the leftover 10 px of that example
				// carries into the next move.
				lastY -= steps * getItemHeight();
				setCurrentItem(currentItem + steps, true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollListeners)
				listener.onScrollingFinished(this);
			break;
		}
		// Returns true so the view keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		// Rows -1, 0 and 1 are above, at and below the current item; a non-cyclic wheel leaves a
		// row blank past either end.
		for (int i = -1; i <= 1; i++) {
			int index = currentItem + i;
			if (cyclic)
				index = ((index % count) + count) % count;
			else if (index < 0 || index >= count)
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// The baseline sits at 65% of each row: a 150 px view draws at 32.5, 82.5 and 132.5.
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, itemHeight * (i + 1) + itemHeight * 0.65f, paint);
		}
	}
}
