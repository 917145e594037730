package com.elvoro.iVMS.entity;

/**
 * One captured picture or recorded video. groupKey is its day ("%tF", e.g. "2024-01-31") and
 * itemKey its file name; together they find the item again after a reload.
 */
public class PictureItem
{
	public final MediaType type;
	public final String itemKey;
	public final String path;
	public final String thumbPath;
	public final String groupKey;
	public final long lastModified;
	/**
	 * UI selection state. It is the only non-final field, so selection changes in place.
	 */
	public boolean selected = false;
	
	/**
	 * fileName becomes itemKey and date becomes groupKey.
	 */
	public PictureItem(MediaType type, String fileName, String path, String thumbPath, String date, long lastModified)
	{
		this.type = type;
		this.itemKey = fileName;
		this.path = path;
		this.thumbPath = thumbPath;
		this.groupKey = date;
		this.lastModified = lastModified;
	}
}
