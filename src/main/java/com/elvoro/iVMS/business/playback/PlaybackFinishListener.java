/*
 * Forwards a player's end-of-play event to the owning PlaybackController's listener; the listener
 * is read when the event arrives, so one set or cleared after open still applies.
 */
package com.elvoro.iVMS.business.playback;

import com.elvoro.iVMS.business.media.player.base.PlayEndListener;

final class PlaybackFinishListener implements PlayEndListener
{
	final PlaybackController controller;
	PlaybackFinishListener(PlaybackController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void onPlayEnd()
	{
		if(controller.listener != null)
		{
			controller.listener.onFinished();
		}
	}
}
