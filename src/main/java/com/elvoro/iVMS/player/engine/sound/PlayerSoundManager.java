package com.elvoro.iVMS.player.engine.sound;

import android.view.SurfaceView;

import com.elvoro.iVMS.business.play.manager.PlayManager;

/**
 * The sound of the playing windows: one window is heard at a time, so opening a window's sound
 * closes the one heard before.
 */
public final class PlayerSoundManager
{
	private static PlayerSoundManager instance = null;
	private SurfaceView soundSurface = null;
	
	public static synchronized PlayerSoundManager getInstance()
	{
		if(instance == null)
		{
			instance = new PlayerSoundManager();
		}
		return instance;
	}
	
	public synchronized boolean openSound(SurfaceView surfaceView)
	{
		// Close the previous window first so two windows are never heard together.
		if(soundSurface != null)
		{
			closeSound(soundSurface);
		}
		// On failure soundSurface stays null, because the previous window was already closed.
		if(!PlayManager.getInstance().getPlayer(surfaceView).openSound())
		{
			return false;
		}
		soundSurface = surfaceView;
		return true;
	}
	
	public synchronized boolean closeSound(SurfaceView surfaceView)
	{
		// Only closing the window currently heard clears the record. The player is told to close
		// either way.
		if(surfaceView == soundSurface)
		{
			soundSurface = null;
		}
		return PlayManager.getInstance().getPlayer(surfaceView).closeSound();
	}
}
