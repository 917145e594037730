/*
 * Reflects one playback window's state in its container. updateStatus marks whether a channel is
 * active, updateStatusText sets the info text, and updateStatusIcon shows or hides the progress
 * bar. Each method reads the given PlayItem and writes to item.container.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.view.View;

import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;

/**
 * The window's info text: its channel name, or the given text.
 */
final class StatusController {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	StatusController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
	}

	/**
	 * Any state other than IDLE counts as playing, so a window whose request is still pending is
	 * already marked as having a channel.
	 */
	final void updateStatus(PlayItem item) {
		item.container.setHavePlayingChannel(item.getPlayState() != PlayState.IDLE);
	}

	final void updateStatusText(PlayItem item, String text) {
		// Only null falls back: to the channel's name, or "" when no channel is assigned. An empty
		// text passed in is shown as it is.
		if (text == null)
			text = item.channel == null ? "" : item.channel.name;
		item.container.getWindowInfoText().setText(text);
	}

	final void updateStatusIcon(PlayItem item) {
		// The progress bar is visible only while the play state is REQUEST_PLAYING. GONE frees its
		// layout space instead of leaving a blank gap.
		item.container.getProgressBar().setVisibility(item.getPlayState() == PlayState.REQUEST_PLAYING ? View.VISIBLE : View.GONE);
	}
}
