/*
 * Rewinds the media player to its start each time playback completes.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;

	LoopCompletionListener(CaptureActivity paramCaptureActivity) {
		this.activity = paramCaptureActivity;
	}

	public final void onCompletion(MediaPlayer paramMediaPlayer) {
		paramMediaPlayer.seekTo(0);
	}
}
