/*
 * Receives player events and moves the playback timeline to the reported play time. This happens
 * only while the playback page is current, the event comes from the current item's surface, the
 * seek bar is not touched down, and that item is playing.
 */
package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.business.player.callback.PlaybackEvent;
import com.elvoro.iVMS.business.player.callback.PlaybackEventListener;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.elvoro.iVMS.ui.control.main.BaseFragment;

final class PlaybackSurfaceListener implements PlaybackEventListener {
	final PlaybackTimelineController controller;
	
	PlaybackSurfaceListener(PlaybackTimelineController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onPlaybackEvent(PlaybackEvent event) {
		if (BaseFragment.currentPage == BaseFragment.FRAGMENT_PLAYBACK) {
			PlayItem playItem = controller.fragment.getCurrentPlayItem();
			if (event.surfaceView == playItem.container.getSurfaceView() && !controller.seekBar.getTouchDownFlag()) {
				if (playItem.getPlayState() == PlayState.PLAYING) {
					long timeMillis = event.getPlayInfo().playTime;
					controller.updatePlayTime(timeMillis);
				}
			}
		}
	}
	
}
