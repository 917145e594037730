package com.elvoro.iVMS.ui.control.playback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the playback panels stay there and do not reach the video below them.
 */
final class PlaybackTouchListener implements View.OnTouchListener {
	final PlaybackFragment fragment;

	PlaybackTouchListener(PlaybackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Consuming every event keeps touches on the panels from reaching the video windows
		// beneath.
		return true;
	}
}
