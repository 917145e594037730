package com.elvoro.iVMS.ui.control.playback;

import android.view.View;
import android.widget.FrameLayout;

import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.entity.TimeRange;
import com.elvoro.iVMS.ui.component.TimeBar;
import com.jalvadex.enongzi.R;

import java.util.Date;
import java.util.LinkedList;

/**
 * The timeline panel below the video: the recorded spans of the current window and its play
 * time. Dragging it seeks (PlaybackTimeSeekListener); the engine's play time moves it
 * (PlaybackSurfaceListener).
 */
public final class PlaybackTimelineController {
	final PlaybackFragment fragment;
	final View backgroundView;
	final TimeBar seekBar;
	/** the bar is also the panel's button bar that follows full screen */
	final TimeBar buttonBar;
	/**
	 * One Date is overwritten on every update rather than a new one being made.
	 */
	final Date currentTime = new Date();

	public PlaybackTimelineController(PlaybackFragment fragment, FrameLayout bottomPanel) {
		this.fragment = fragment;
		backgroundView = bottomPanel;
		seekBar = (TimeBar) bottomPanel.findViewById(R.id.playback_time_bar);
		buttonBar = seekBar;
		seekBar.setTimeChangeListener(new PlaybackTimeSeekListener(this));
		PlaybackManager.getInstance().setPlaybackEventListener(new PlaybackSurfaceListener(this));
	}

	/**
	 * time is in milliseconds, as from Calendar.getTimeInMillis.
	 */
	public final void updatePlayTime(long time) {
		currentTime.setTime(time);
		seekBar.setTime(time);
		fragment.getOverlay().setDisplayTime(currentTime);
	}

	/** Shows the spans of the window's channel and moves to its first one. */
	final void setRecords(LinkedList<TimeRange> records) {
		seekBar.setRecords(records);
		// records must not be null; an empty list shows no spans and leaves the play time where it
		// was.
		if (!records.isEmpty())
			updatePlayTime(records.getFirst().getStartTime().getTimeInMillis());
	}
}
