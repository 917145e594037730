/*
 * Passes the player's play results to the live view fragment on the fragment handler's thread,
 * matching each result to windows by the surface view named in the request. Started, stopped and
 * paused notices are ignored.
 */
package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.business.play.callback.PlayRequest;
import com.elvoro.iVMS.business.service.PlayerStateListener;

/**
 * Hands the player's answers on to the fragment's thread, for the window whose surface was asked
 * to play.
 */
final class PlayResultListener implements PlayerStateListener {
	final LiveViewFragment fragment;

	PlayResultListener(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPlayResult(final boolean success, final int errorCode, final PlayRequest request) {
		// Posting moves the work off the player's calling thread, and the window list is read when
		// the runnable runs, not when the result arrives.
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				for (PlayItem item : fragment.getPlayItems()) {
					// This compares object identity. Each window holding that surface gets the
					// result, and if none matches, the result is dropped.
					if (item.container.getSurfaceView() == request.surfaceView) {
						fragment.onPlayResult(success, errorCode, item, request.channel);
					}
				}
			}
		});
	}

	@Override
	public void onPlayStarted(PlayRequest request) {
	}

	@Override
	public void onPlayStopped(PlayRequest request) {
	}

	@Override
	public void onPlayPaused(PlayRequest request) {
	}
}
