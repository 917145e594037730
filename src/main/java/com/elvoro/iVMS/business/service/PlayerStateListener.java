package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.business.play.callback.PlayRequest;

/**
 * Reports play results and start, stop and pause for each request.
 */
public interface PlayerStateListener
{
	public abstract void onPlayResult(boolean success, int errorCode, PlayRequest playerType);
	
	public abstract void onPlayStarted(PlayRequest playerType);
	public abstract void onPlayStopped(PlayRequest playerType);
	public abstract void onPlayPaused(PlayRequest playerType);
}
