package com.elvoro.iVMS.business.play.manager;

import android.view.SurfaceView;

import com.elvoro.iVMS.business.play.callback.PlayRequest;
import com.elvoro.iVMS.business.play.player.SurfacePlayer;
import com.elvoro.iVMS.business.service.PlayerStateListener;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;

import java.util.HashMap;

/**
 * Plays per surface: each surface view has its own player. Starting a live view logs in and
 * connects on a thread of its own and tells the listener the result.
 */
public final class PlayManager
{
	private static PlayManager instance = null;
	/**
	 * There is one player per surface, created on first use and kept for the manager's lifetime.
	 */
	private final HashMap<SurfaceView, SurfacePlayer> players = new HashMap<SurfaceView, SurfacePlayer>();
	private PlayerStateListener playerStateListener;
	
	public static synchronized PlayManager getInstance()
	{
		if(instance == null)
		{
			instance = new PlayManager();
		}
		return instance;
	}
	
	public synchronized SurfacePlayer getPlayer(SurfaceView surfaceView)
	{
		// Any call with a new surface creates that surface's player. For example, stopPlay on a
		// new surface creates one and then returns false.
		SurfacePlayer player = players.get(surfaceView);
		if(player == null)
		{
			player = new SurfacePlayer(surfaceView);
			players.put(surfaceView, player);
		}
		return player;
	}
	
	public synchronized void setPlayerStateListener(PlayerStateListener listener)
	{
		playerStateListener = listener;
	}
	
	/**
	 * The result comes to the listener on the connecting thread, with the error code on failure. A cloud
	 * channel has no local device (null).
	 */
	public void startLocalLive(final SurfaceView surfaceView, final LocalDeviceInfo device, final Channel channel)
	{
		new Thread("startLocalLive")
		{
			@Override
			public void run()
			{
				// The code is cleared first, so the code handed to the listener comes from this
				// attempt.
				ErrorMessages.getInstance().setCode(0);
				// A null device means a cloud channel.
				boolean result = device == null ? getPlayer(surfaceView).startCloudLive(channel)
						: getPlayer(surfaceView).startLive(device, channel);
				PlayerStateListener listener;
				// The listener is read under the lock but called outside it, so it may call back
				// into the manager.
				synchronized(PlayManager.this)
				{
					listener = playerStateListener;
				}
				if(listener != null)
				{
					listener.onPlayResult(result, ErrorMessages.getInstance().getCode(),
							new PlayRequest(surfaceView, device, channel));
				}
			}
		}.start();
	}
	
	/** The decoder hands on no YUV frames, so no YUV callback can be set: always false. */
	public boolean setYuvCallback(SurfaceView surfaceView, boolean yuv, int yuvTimeInMillisecond, int yuvCapacityInByte)
	{
		return false;
	}
	
	public boolean stopPlay(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).stop();
	}
	
	public boolean capture(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).capture();
	}
	
	public boolean startRecord(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).startRecord();
	}
	
	public boolean stopRecord(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).stopRecord();
	}
	
	public boolean startVoiceTalk(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).startVoiceTalk();
	}
	
	public boolean stopVoiceTalk(SurfaceView surfaceView)
	{
		return getPlayer(surfaceView).stopVoiceTalk();
	}
	
	public boolean ptzControl(SurfaceView surfaceView, int command, boolean stop, int speed)
	{
		return getPlayer(surfaceView).ptzControl(command, stop, speed);
	}
}
