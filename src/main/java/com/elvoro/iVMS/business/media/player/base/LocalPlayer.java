package com.elvoro.iVMS.business.media.player.base;

import android.os.Handler;
import android.os.Looper;

import com.elvoro.iVMS.business.media.player.param.LocalPlayParam;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Plays one local recording file on a port of the decoder. Times are in seconds, as the decoder
 * reports them.
 */
public class LocalPlayer implements PlayerCallBack.PlayerPlayEndCB
{
	private final LocalPlayParam param;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * -1 means no decoder port is held. Every method checks this before using the decoder.
	 */
	private int port = -1;
	private boolean paused = false;
	/**
	 * This is set on the decoder's thread and read on others, hence volatile.
	 */
	private volatile boolean end = false;
	private PlayEndListener playEndListener;
	
	public LocalPlayer(LocalPlayParam param)
	{
		this.param = param;
	}
	
	public boolean start()
	{
		Player player = Player.getInstance();
		port = player.getPort();
		if(port < 0)
		{
			return false;
		}
		if(player.openFile(port, param.fileUrl) && player.setFileEndCB(port, this)
				&& player.play(port, param.holder))
		{
			return true;
		}
		// If any start step fails, the file and port are released, so a failed start leaves
		// nothing held.
		player.closeFile(port);
		player.freePort(port);
		port = -1;
		return false;
	}
	
	public boolean pause()
	{
		// paused becomes true only when the decoder accepts the pause. With no port it stays
		// false.
		paused = port >= 0 && Player.getInstance().pause(port, 1);
		return paused;
	}
	
	public boolean resume()
	{
		if(port < 0 || !Player.getInstance().pause(port, 0))
		{
			return false;
		}
		paused = false;
		return true;
	}
	
	public boolean isPlaying()
	{
		return port >= 0 && !paused && !end;
	}
	
	public boolean isEnd()
	{
		return end;
	}
	
	public boolean seek(long seconds)
	{
		// Seconds become milliseconds, so 90 s becomes 90 000 ms. Clearing end lets isPlaying
		// report true again after seeking back from the end.
		if(port < 0 || !Player.getInstance().setPlayedTimeEx(port, (int) (seconds * 1000)))
		{
			return false;
		}
		end = false;
		return true;
	}
	
	public void stop()
	{
		if(port >= 0)
		{
			Player.getInstance().stop(port);
			Player.getInstance().closeFile(port);
			Player.getInstance().freePort(port);
			// With port at -1, start can take a new port again.
			port = -1;
		}
	}
	
	public long getTotalTime()
	{
		// Gives 0 when no port is held.
		return port < 0 ? 0 : Player.getInstance().getFileTime(port);
	}
	
	public int getProgress()
	{
		return port < 0 ? 0 : (int) Player.getInstance().getPlayedTime(port);
	}
	
	/**
	 * Returns null when there is no picture to take.
	 */
	public PictureData capture()
	{
		return capture(port);
	}
	
	/** The picture a decoder port shows (the live and playback players' too), or null. */
	public static PictureData capture(int port)
	{
		Player.MPInteger width = new Player.MPInteger();
		Player.MPInteger height = new Player.MPInteger();
		// With no port or no picture size, the result is null.
		if(port < 0 || !Player.getInstance().getPictureSize(port, width, height))
		{
			return null;
		}
		// Room for the frame as raw RGB, which its JPEG does not exceed.
		byte[] buffer = new byte[width.value * height.value * 3];
		// For example, 1280×720 gives a 2 764 800-byte buffer. Only the first jpgSize bytes hold
		// the JPEG.
		Player.MPInteger jpgSize = new Player.MPInteger();
		if(!Player.getInstance().getJPEG(port, buffer, buffer.length, jpgSize))
		{
			return null;
		}
		return new PictureData(buffer, jpgSize.value);
	}
	
	public void setPlayEndListener(PlayEndListener listener)
	{
		playEndListener = listener;
	}
	
	@Override
	public void onPlayEnd(int endPort)
	{
		// end is set at once on the decoder thread, so isEnd is already true before the listener
		// hears.
		end = true;
		// The decoder calls from its own thread; the listener is told on the main thread.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The listener is read when the post runs, so a listener set or cleared in the
				// meantime is the one used.
				if(playEndListener != null)
				{
					playEndListener.onPlayEnd();
				}
			}
		});
	}
}
