package com.elvoro.iVMS.ui.control.liveview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.component.WindowRect;

/**
 * Touches on the windows: a tap selects a window, a fling turns the page, a long press on a
 * playing window picks it up to drag: dropped on another window the two swap, dropped above the
 * windows it is removed.
 */
final class WindowTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	final LiveViewFragment fragment;
	private final GestureDetector detector;
	private PlayItem dragged;
	private float downX;
	private float downY;

	WindowTouchListener(LiveViewFragment fragment) {
		this.fragment = fragment;
		detector = new GestureDetector(fragment.getActivity(), this);
	}

	/** The window under a point of the group, on the page shown. */
	private PlayItem itemAt(float x, float y) {
		WindowGroup group = fragment.panel.getWindowGroup();
		for (PlayItem item : fragment.getPlayItems()) {
			WindowRect rect = item.container.getCGRect();
			float groupX = x + group.getScrollX();
			if (groupX >= rect.left && groupX < rect.right && y >= rect.top && y < rect.bottom) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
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
			fragment.onWindowTapped(item);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		float dx = end.getX() - start.getX();
		if (Math.abs(dx) > Math.abs(end.getY() - start.getY())) {
			fragment.setCurrentPage(fragment.panel.getWindowGroup().getCurrentPage() + (dx < 0 ? 1 : -1));
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		PlayItem item = itemAt(event.getX(), event.getY());
		if (item == null || !item.container.isHavePlayingChannel()) {
			return;
		}
		fragment.selectPlayItem(true, item);
		dragged = item;
		downX = event.getX();
		downY = event.getY();
		item.container.bringToFront();
		fragment.windowArranger.captureLocation();
		fragment.windowArranger.dropIndicator.setVisibility(View.VISIBLE);
	}

	private void drag(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			dragged.container.setTranslationX(event.getX() - downX);
			dragged.container.setTranslationY(event.getY() - downY);
			PlayItem target = itemAt(event.getX(), event.getY());
			fragment.windowArranger.startDrag(dragged.container,
					target == null || target == dragged ? null : target.container);
			return;
		}
		dragged.container.setTranslationX(0);
		dragged.container.setTranslationY(0);
		fragment.windowArranger.dropIndicator.setVisibility(View.GONE);
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			if (fragment.windowArranger.outsideArea) {
				fragment.removeWindow(dragged);
			} else {
				fragment.windowArranger.swapWindows(false);
				fragment.selectPlayItem(true, fragment.selectedItem);
				fragment.updateWindows();
			}
		}
		dragged = null;
	}
}
