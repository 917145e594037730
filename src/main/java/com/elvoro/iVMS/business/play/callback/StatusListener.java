package com.elvoro.iVMS.business.play.callback;

/**
 * Hears the status of the players per surface.
 */
public interface StatusListener
{
}
