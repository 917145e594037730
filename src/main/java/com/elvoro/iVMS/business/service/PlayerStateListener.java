/*
 * Reports play events for each PlayRequest: a result with success flag and error code, and
 * separate started, stopped and paused notices.
 */
package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.business.play.callback.PlayRequest;

public interface PlayerStateListener
{
	public abstract void onPlayResult(boolean success, int errorCode, PlayRequest request);
	
	public abstract void onPlayStarted(PlayRequest request);
	public abstract void onPlayStopped(PlayRequest request);
	public abstract void onPlayPaused(PlayRequest request);
}
