package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.ui.component.PlayItemContainer;

/**
 * One window of the live view: its views, the device channel it plays (null for an empty
 * window) and what is open on it.
 */
public class PlayItem {
	public final PlayItemContainer container;
	/**
	 * device and channel are both null for an empty window. A quality switch replays the window
	 * with these same values.
	 */
	public LocalDeviceInfo device;
	public Channel channel;
	/** set on the windows to play again at the next refresh */
	public boolean flagged = false;
	/**
	 * recording decides whether the record item starts or stops recording.
	 */
	public boolean recording = false;
	public boolean soundOn = false;
	public boolean talking = false;
	/**
	 * Starts IDLE. Live view toolbar actions other than stop all and enlarge need PLAYING.
	 */
	private PlayState playState = PlayState.IDLE;

	public PlayItem(PlayItemContainer container) {
		this.container = container;
	}

	public PlayState getPlayState() {
		return playState;
	}

	public void setPlayState(PlayState playState) {
		this.playState = playState;
	}
}
