/*
 * Declares control of video players, each addressed by the SurfaceView it draws into. Setup and
 * control calls report success as a boolean, while the four start methods return nothing;
 * PlayerStateListener.onPlayResult carries a success flag and error code together with a
 * PlayRequest.
 */
package com.elvoro.iVMS.business.service;

import android.view.SurfaceView;

import com.elvoro.iVMS.business.play.StreamProtocol;
import com.elvoro.iVMS.business.player.callback.PlaybackEventListener;
import com.elvoro.iVMS.business.play.callback.StatusListener;
import com.elvoro.iVMS.business.play.player.SurfacePlayer;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.business.player.callback.PlaybackEvent.PlayInfo;

import java.util.Calendar;

public interface VideoPlayerController
{
	/**
	 * Returns the player bound to the given view.
	 */
	public abstract SurfacePlayer getPlayer(SurfaceView surfaceview);
	
	public abstract boolean setBufferTime(SurfaceView surfaceview, int bufferTimeInMillisecond, int mode);
	public abstract boolean setYuvCallback(SurfaceView surfaceview, boolean yuv, int yuvTimeInMillisecond, int yuvCapacityInByte);
	/**
	 * Takes two StreamProtocol values, one for the protocol and one for the proxy, plus a
	 * size-adjust flag.
	 */
	public abstract boolean setProtocol(SurfaceView surfaceview, boolean adjustSize, StreamProtocol protocolType, StreamProtocol proxyType);
	public abstract boolean stopPlay(SurfaceView surfaceview);
	public abstract boolean pausePlay(SurfaceView surfaceview);
	public abstract boolean resumePlay(SurfaceView surfaceview);
	public abstract boolean capture(SurfaceView surfaceview);
	public abstract boolean startRecord(SurfaceView surfaceview);
	public abstract boolean stopRecord(SurfaceView surfaceview);
	public abstract PlayInfo getPlayInfo(SurfaceView surfaceview);
	public abstract boolean openSound(SurfaceView surfaceview);
	public abstract boolean closeSound(SurfaceView surfaceview);
	public abstract boolean refreshPlay(SurfaceView surfaceview);
	
	/**
	 * Local start methods take LocalDeviceInfo and Channel, and startEzvizLive and
	 * startEzvizPlayback take DeviceInfo and CloudChannel; the playback variants also take a
	 * Calendar start and end plus a pause flag.
	 */
	public abstract void startLocalLive(SurfaceView surfaceview, LocalDeviceInfo device, Channel channel);
	public abstract void startLocalPlayback(SurfaceView surfaceview, LocalDeviceInfo device, Channel channel, Calendar startTime, Calendar endTime, boolean pause);
	public abstract void startEzvizLive(SurfaceView surfaceView, DeviceInfo device, CloudChannel channel);
	public abstract void startEzvizPlayback(SurfaceView surfaceview, DeviceInfo device, CloudChannel channel, Calendar startTime, Calendar endTime, boolean pause);
	
	/**
	 * A single listener slot for each kind: player state, playback progress and status.
	 */
	public abstract void setPlayerStateListener(PlayerStateListener listener);
	
	public abstract void setProgressListener(PlaybackEventListener listener);
	public abstract void setStatusListener(StatusListener listener);
}
