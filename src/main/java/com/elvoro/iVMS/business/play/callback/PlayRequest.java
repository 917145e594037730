package com.elvoro.iVMS.business.play.callback;

import android.view.SurfaceView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;

/**
 * What was asked to play: the window's surface and the device's channel.
 */
public final class PlayRequest
{
	/**
	 * This is handed back with each play result. device is null for a cloud channel, just as
	 * startLocalLive passes it.
	 */
	public final SurfaceView surfaceView;
	public final LocalDeviceInfo device;
	public final Channel channel;
	
	public PlayRequest(SurfaceView surfaceView, LocalDeviceInfo device, Channel channel)
	{
		this.surfaceView = surfaceView;
		this.device = device;
		this.channel = channel;
	}
}
