/*
 * Reacts to timeline changes. Scrolling only updates the controller's shared currentTime and the
 * overlay's displayed time, while picking a time seeks the current play item. A pick is ignored
 * when the item is idle, has no channel, or its channel has no record ranges. Otherwise recording
 * is disabled and the playback controller seeks using the item's memory channel.
 */
package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.entity.TimeRange;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.ui.component.TimeChangeListener;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;

import java.util.Calendar;
import java.util.LinkedList;

final class PlaybackTimeSeekListener implements TimeChangeListener {
	final PlaybackTimelineController controller;
	
	PlaybackTimeSeekListener(PlaybackTimelineController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onTimeScrolled(long timeMillis) {
		// currentTime is mutated in place on every scroll, so the same Date is shared with its
		// other readers.
		controller.currentTime.setTime(timeMillis);
		controller.fragment.getOverlay().setDisplayTime(controller.currentTime);
	}

	@Override
	public final void onTimePicked(Calendar c) {
		PlayItem playItem = controller.fragment.getCurrentPlayItem();
		if (playItem.getPlayState() == PlayState.IDLE) {
			return;
		}
		
		Channel channel = playItem.channel;
		if (channel == null) {
			return;
		}
		
		LinkedList recordTimeRanges = channel.getRecordRanges();
		if (recordTimeRanges == null || recordTimeRanges.size() == 0) {
			return;
		}
		
		// The item requests playing only once there is a recorded range to seek in.
		playItem.setPlayState(PlayState.REQUEST_PLAYING);
		controller.fragment.getToolbarPanelController().recordController.setRecordEnabled(playItem, false);
		
		// The clamp bounds are the first range's start and the last range's stop.
		long startTime = ((TimeRange)recordTimeRanges.getFirst()).getStartTime().getTimeInMillis();
		long endTime = ((TimeRange)recordTimeRanges.getLast()).getStopTime().getTimeInMillis();
		
		// keep the picked time inside the recorded range
		long curTime = c.getTimeInMillis();
		if (curTime < startTime) {
			curTime = startTime;
		} else if (curTime >= endTime) {
			// A time at or past the end is pulled back 5000 ms; for example, an end of 100000
			// gives 95000, so the seek lands inside the recording.
			curTime = endTime - 5000L;
		}
		
		PlaybackMemoryChannel memoryChannel = ChannelOrderManager.getInstance().getMemoryChannel(playItem);
		controller.fragment.getPlaybackController().seekTo(playItem, memoryChannel, curTime);
	}

}
