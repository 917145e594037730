package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.RootContainer;

/**
 * The main screen changed size (rotation, status bar): the playback panels are laid out anew.
 */
final class SizeChangedListener implements RootContainer.OnSizeChangedListener {
	final PlaybackFragment fragment;

	SizeChangedListener(PlaybackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		// An oldWidth of 0 is the first layout, so only later size changes relayout, and only once
		// the controller exists.
		if (fragment.getPlaybackController() != null && oldWidth != 0)
			fragment.getPlaybackController().refreshLayout();
	}
}
