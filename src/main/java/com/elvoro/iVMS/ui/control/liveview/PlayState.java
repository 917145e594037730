package com.elvoro.iVMS.ui.control.liveview;

/**
 * The state of a window's player.
 */
public enum PlayState {
	/**
	 * Live view toolbar actions need PLAYING; playback capture also allows PAUSE.
	 */
	IDLE,
	REQUEST_PLAYING,
	PLAYING,
	PAUSE;
}
