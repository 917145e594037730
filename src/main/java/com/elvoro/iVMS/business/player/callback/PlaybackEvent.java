/*
 * Carries one surface's playback time in milliseconds to a PlaybackEventListener; PlaybackManager
 * creates one for each second of play time it reports.
 */
package com.elvoro.iVMS.business.player.callback;

import android.view.SurfaceView;

/**
 * 某个画面的回放播放到的时间（毫秒）
 */
public class PlaybackEvent {
	public static class PlayInfo {
		public long playTime;
	}

	public final SurfaceView surfaceView;
	private final PlayInfo playInfo = new PlayInfo();

	public PlaybackEvent(SurfaceView surfaceView, long playTime) {
		this.surfaceView = surfaceView;
		playInfo.playTime = playTime;
	}

	public PlayInfo getPlayInfo() {
		return playInfo;
	}
}
