/*
 * Receives PlaybackEvents, which PlaybackManager delivers on the main thread.
 */
package com.elvoro.iVMS.business.player.callback;

/**
 * 回放的播放时间事件
 */
public interface PlaybackEventListener {
	void onPlaybackEvent(PlaybackEvent event);
}
