package com.elvoro.iVMS.business.media.player.base;

/**
 * A captured picture as the player encoded it (JPEG): the first size bytes of data.
 */
public final class PictureData
{
	/**
	 * The array is kept as given; no copy is made here.
	 */
	public final byte[] data;
	public final int size;
	
	public PictureData(byte[] data, int size)
	{
		this.data = data;
		this.size = size;
	}
}
