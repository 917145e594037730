package com.elvoro.iVMS.business.event.callback;

/**
 * Told, on any thread, that the shown data should be refreshed.
 */
public interface RefreshListener
{
	/**
	 * May be called off the main thread, so any change to views has to be posted to it.
	 */
	public abstract void postRefresh();
}
