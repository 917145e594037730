package com.elvoro.iVMS.business.media.player;

import com.elvoro.iVMS.business.media.player.base.LocalPlayer;
import com.elvoro.iVMS.business.media.player.param.LocalPlayParam;

/**
 * Creates the player for a play request.
 */
public final class PlayerFactory
{
	/**
	 * Each call makes a new player; nothing is shared or reused between requests.
	 */
	public static LocalPlayer createPlayer(LocalPlayParam param)
	{
		return new LocalPlayer(param);
	}
}
