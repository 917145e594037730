package com.elvoro.iVMS.business.media.player.param;

import android.view.SurfaceHolder;

/**
 * A local recording file and the surface it is drawn on.
 */
public final class LocalPlayParam
{
	/**
	 * LocalPlayer.start opens fileUrl and plays it on this holder.
	 */
	public final SurfaceHolder holder;
	public final String fileUrl;
	
	public LocalPlayParam(SurfaceHolder holder, String fileUrl)
	{
		this.holder = holder;
		this.fileUrl = fileUrl;
	}
}
