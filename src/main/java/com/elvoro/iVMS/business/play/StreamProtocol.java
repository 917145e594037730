package com.elvoro.iVMS.business.play;

/**
 * The protocol a player's stream comes over, or the proxy it goes through.
 */
public enum StreamProtocol
{
}
