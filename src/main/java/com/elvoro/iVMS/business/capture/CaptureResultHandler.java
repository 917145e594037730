package com.elvoro.iVMS.business.capture;

import com.elvoro.iVMS.common.dispatch.Condition;

/**
 * The main-thread half of a capture: tells the listener, which shows the flash and plays the
 * shutter sound.
 */
public final class CaptureResultHandler extends Condition
{
	private final CaptureListener listener;
	
	public CaptureResultHandler(CaptureListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean check()
	{
		// Always returns true: the listener is told every time, whatever the worker half returned.
		listener.onCapture();
		return true;
	}
}
