package com.elvoro.iVMS.business.media.player.base;

/**
 * Called on the main thread once a local file has played to its end.
 */
public interface PlayEndListener
{
	/**
	 * Set through LocalPlayer.setPlayEndListener, with at most one listener per player.
	 */
	public abstract void onPlayEnd();
}
