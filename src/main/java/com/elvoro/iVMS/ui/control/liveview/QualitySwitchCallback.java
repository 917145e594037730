package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.ui.control.liveview.quality.QualityCallback;

/**
 * A new stream (main/sub or custom settings) plays in the selected window.
 */
final class QualitySwitchCallback implements QualityCallback {
	final LiveViewFragment fragment;

	QualitySwitchCallback(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onSelectionChanged() {
		// The window is stopped and played again with its own device and channel, so the new
		// stream setting takes effect.
		PlayItem item = fragment.selectedItem;
		fragment.stopPlay(item, false);
		fragment.startPlay(item, item.device, item.channel);
	}
}
