package com.elvoro.iVMS.entity;

import java.util.ArrayList;

/**
 * The pictures and videos of one day, newest first.
 */
public class PictureGroup
{
	public final String groupKey;
	/**
	 * Kept in the order items are added. Nothing here sorts it.
	 */
	public final ArrayList<PictureItem> items = new ArrayList<PictureItem>();
	
	public PictureGroup(String groupKey)
	{
		this.groupKey = groupKey;
	}
	
	public int getCount()
	{
		return items.size();
	}
}
