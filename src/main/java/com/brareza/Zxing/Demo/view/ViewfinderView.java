/*
 * Overlay drawn over the camera preview. It dims everything outside a centred square and draws a
 * white outline around that square. It also draws a yellow dot for each point added since the last
 * refresh. Points come in from the decode thread and are drawn on the UI thread, so the list is
 * always touched under its own lock.
 */
package com.brareza.Zxing.Demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Laid over the camera preview: dims all but a square frame in the middle and marks the points
 * the decoder has found.
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFFFFFFFF;
	private static final int POINT_COLOR = 0xC0FFFF00;

	private final Paint paint = new Paint();
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The square's side is three quarters of the shorter view edge. For a 1080×1920 view: side
		// = 810, so the frame is left 135, top 555, right 945, bottom 1365.
		int side = Math.min(width, height) * 3 / 4;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		paint.setColor(MASK_COLOR);
		// Four rectangles cover the view outside the frame (above, left, right, below) without
		// overlapping. The inside stays undimmed.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(FRAME_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(POINT_COLOR);
		// The same lock as refresh and addPossibleResultPoint, so the list is never changed while
		// it is being drawn.
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				canvas.drawCircle(point.getX(), point.getY(), 6.0f, paint);
			}
		}
	}

	/**
	 * Clears the marked points and draws the frame again.
	 */
	public void refresh() {
		synchronized (possibleResultPoints) {
			possibleResultPoints.clear();
		}
		invalidate();
	}

	/**
	 * Called from the decode thread.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		postInvalidate();
	}
}
