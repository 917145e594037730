/*
 * Receives a PlaybackTask's outcome: channel, sub-stream flag, success and error code.
 */
package com.elvoro.iVMS.business.control.task;

public interface PlaybackTaskCallback
{
	public abstract void onTaskDone(int channelNo, boolean subStream, boolean result,int errorCode);
}
