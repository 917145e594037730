/*
 * Playback time bar centred on a current time, with one hour across its width. Dragging shifts
 * that time and reports each step through onTimeScrolled; releasing reports the final time as a
 * Calendar through onTimePicked. onDraw maps each recorded range to pixels measured from the left
 * edge, clips it to the view, then draws a red centre line.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvoro.iVMS.entity.TimeRange;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * 回放时间条：中线为当前时间，录像段画为色块；左右拖动改变时间（一屏为一小时），松开时选定
 */
public class TimeBar extends View {
	private static final long SPAN = 3600 * 1000L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LinkedList<TimeRange> records = new LinkedList<TimeRange>();
	private long time = System.currentTimeMillis();
	private boolean touchDown = false;
	private boolean fullScreen = false;
	private float lastX;
	private TimeChangeListener listener;

	public TimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimeChangeListener(TimeChangeListener listener) {
		this.listener = listener;
	}

	public void setRecords(LinkedList<TimeRange> records) {
		this.records = records;
		invalidate();
	}

	public void setTime(long time) {
		this.time = time;
		invalidate();
	}

	public long getTime() {
		return time;
	}

	public boolean getTouchDownFlag() {
		return touchDown;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown = true;
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging right moves the time back. Example: with width 720, a 72px drag right
			// subtracts 72*3600000/720 = 360000 ms, six minutes. The max guards against a zero
			// width before layout.
			time -= (long) ((event.getX() - lastX) * SPAN / Math.max(1, getWidth()));
			lastX = event.getX();
			invalidate();
			if (listener != null)
				listener.onTimeScrolled(time);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchDown = false;
			if (listener != null) {
				Calendar picked = Calendar.getInstance();
				picked.setTimeInMillis(time);
				listener.onTimePicked(picked);
			}
			break;
		}
		// Returns true for every event so the view keeps receiving the whole gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		// left is the time at x = 0, half an hour before the centre.
		long left = time - SPAN / 2;
		paint.setColor(fullScreen ? Color.argb(160, 100, 181, 246) : Color.rgb(100, 181, 246));
		for (TimeRange range : records) {
			// Example: with width 720, a range starting 15 minutes after left begins at x 180.
			float start = (range.getStartTime().getTimeInMillis() - left) * width / SPAN;
			float stop = (range.getStopTime().getTimeInMillis() - left) * width / SPAN;
			canvas.drawRect(Math.max(0, start), getHeight() / 3f, Math.min(width, stop), getHeight(), paint);
		}
		paint.setColor(Color.RED);
		canvas.drawRect(width / 2 - 1, 0, width / 2 + 1, getHeight(), paint);
	}
}
