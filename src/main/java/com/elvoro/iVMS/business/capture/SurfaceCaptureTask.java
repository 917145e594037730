package com.elvoro.iVMS.business.capture;

import android.view.SurfaceView;

import com.elvoro.iVMS.business.play.manager.PlayManager;
import com.elvoro.iVMS.common.dispatch.Condition;

/**
 * The worker half of a capture: saves the picture the window's player shows and lists it with
 * the pictures.
 */
public final class SurfaceCaptureTask extends Condition
{
	private final SurfaceView surfaceView;
	
	public SurfaceCaptureTask(SurfaceView surfaceView, boolean live)
	{
		this.surfaceView = surfaceView;
	}
	
	@Override
	public boolean check()
	{
		// The result is PlayManager's capture result for this window's view.
		return PlayManager.getInstance().capture(surfaceView);
	}
}
