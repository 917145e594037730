/*
 * Turns raw touches on the window group into tap, fling and long-press gestures through a
 * GestureDetector. After a long press it handles the following events itself to drag the picked
 * window. It reads window positions and the page shown from the host's WindowArranger and passes
 * each outcome to the Host. dragged is non-null only from the long press until the next up or
 * cancel.
 */
package com.elvoro.iVMS.ui.control.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.component.WindowRect;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

import java.util.ArrayList;

/**
 * Touches on the windows: a tap selects a window, a fling turns the page, a long press on a
 * playing window picks it up to drag: dropped on another window the two swap, dropped above the
 * windows it is removed.
 */
public final class WindowTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	/** The page whose windows the arranger lays out: what a tap, a fling and a drop do there. */
	public interface Host {
		WindowArranger getWindowArranger();

		void onWindowTapped(PlayItem item);

		void selectPlayItem(boolean bind, PlayItem item);

		void setCurrentPage(int page);

		void removeWindow(PlayItem item);

		void updateWindows();
	}

	private final Host host;
	private final GestureDetector detector;
	/**
	 * The window being dragged, or null when no drag is running.
	 */
	private PlayItem dragged;
	/**
	 * Touch point of the long press; drag offsets are measured from it.
	 */
	private float downX;
	private float downY;

	public WindowTouchListener(Context context, Host host) {
		this.host = host;
		detector = new GestureDetector(context, this);
	}

	/** The window under a point of the group, on the page shown. */
	private PlayItem itemAt(float x, float y) {
		WindowGroup group = host.getWindowArranger().getWindowGroup();
		for (PlayItem item : (ArrayList<PlayItem>) host.getWindowArranger().getItems()) {
			WindowRect rect = item.container.getCGRect();
			// Converts to group coordinates: on a page scrolled to 600, a touch at x 100 is tested
			// at x 700. The first matching item wins.
			float groupX = x + group.getScrollX();
			if (groupX >= rect.left && groupX < rect.right && y >= rect.top && y < rect.bottom) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// During a drag, every event except a fresh down goes to drag, so the detector sees none
		// of them.
		if (dragged != null && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			drag(event);
			return true;
		}
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		PlayItem item = itemAt(event.getX(), event.getY());
		if (item != null) {
			host.onWindowTapped(item);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		float dx = end.getX() - start.getX();
		// Only mostly horizontal flings turn pages: a leftward swipe (negative dx) goes to the
		// next page, a rightward one to the previous page.
		if (Math.abs(dx) > Math.abs(end.getY() - start.getY())) {
			host.setCurrentPage(host.getWindowArranger().getWindowGroup().getCurrentPage() + (dx < 0 ? 1 : -1));
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		PlayItem item = itemAt(event.getX(), event.getY());
		// Only a window with a playing channel can be picked up.
		if (item == null || !item.container.isHavePlayingChannel()) {
			return;
		}
		host.selectPlayItem(true, item);
		dragged = item;
		downX = event.getX();
		downY = event.getY();
		// Brought to the front so it draws over the other windows while it moves.
		item.container.bringToFront();
		host.getWindowArranger().captureLocation();
		host.getWindowArranger().dropIndicator.setVisibility(View.VISIBLE);
	}

	private void drag(MotionEvent event) {
		WindowArranger arranger = host.getWindowArranger();
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Follows the finger by its offset from the long-press point.
			dragged.container.setTranslationX(event.getX() - downX);
			dragged.container.setTranslationY(event.getY() - downY);
			PlayItem target = itemAt(event.getX(), event.getY());
			// Passes null as the target when the finger is over no window or over the dragged
			// window itself.
			arranger.startDrag(dragged.container,
					target == null || target == dragged ? null : target.container);
			return;
		}
		// Any up or cancel ends the drag: the window snaps back and the indicator hides before the
		// outcome is applied.
		dragged.container.setTranslationX(0);
		dragged.container.setTranslationY(0);
		arranger.dropIndicator.setVisibility(View.GONE);
		// A cancel only resets; only an up removes or swaps.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			if (arranger.outsideArea) {
				host.removeWindow(dragged);
			} else {
				arranger.swapWindows(false);
				host.selectPlayItem(true, dragged);
				host.updateWindows();
			}
		}
		// Ends the drag, so later events go back to the detector.
		dragged = null;
	}
}
