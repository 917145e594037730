/*
 * Called through PlaybackFinishListener when a PlaybackController's player reports play end.
 */
package com.elvoro.iVMS.business.playback;

public interface PlaybackCallback
{
	public abstract void onFinished();
}
