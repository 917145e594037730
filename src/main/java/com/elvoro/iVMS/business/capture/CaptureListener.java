package com.elvoro.iVMS.business.capture;

/**
 * Told on the main thread when a capture has been asked of a window, to show it to the user.
 */
public interface CaptureListener
{
	/**
	 * Runs on the main thread, so it should only show feedback and return quickly.
	 */
	public abstract void onCapture();
}
