/*
 * Wraps one request that sets a YUV callback on a play window as a Condition, whose check runs the
 * request with the values fixed at construction, reports the outcome to the callback and returns
 * whether it succeeded.
 */
package com.elvoro.iVMS.business.control.task;

import android.view.SurfaceView;

import com.elvoro.iVMS.business.play.manager.PlayManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.common.dispatch.Condition;

public final class PlaybackTask extends Condition
{
	private SurfaceView surfaceView = null;
	private boolean subStream = false;
	private int channelNo = -1;
	private int streamType = 0;
	private PlaybackTaskCallback callback = null;
	
	public PlaybackTask(SurfaceView surfaceView, boolean subStream, int channelNo, int streamType, PlaybackTaskCallback callback)
	{
		super();
		this.surfaceView = surfaceView;
		this.subStream = subStream;
		this.channelNo = channelNo;
		this.streamType = streamType;
		this.callback = callback;
	}
	
	@Override
	public final boolean check()
	{
		// The callback receives whatever code ErrorMessages holds right after the call, on success
		// as well as on failure, whether or not this call set it.
		boolean result = PlayManager.getInstance().setYuvCallback(surfaceView, subStream, channelNo, streamType);
		if(callback != null)
		{
			callback.onTaskDone(channelNo, subStream, result, ErrorMessages.getInstance().getCode());
		}
		return result;
	}
}
