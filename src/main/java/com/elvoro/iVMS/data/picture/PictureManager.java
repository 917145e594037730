/*
 * Keeps in memory the media items grouped by day. reload rebuilds the groups: it lists the picture
 * and video folders, sorts all the files newest first by modification time, and starts a new group
 * each time the day key changes. addPicture puts a new item at the front without rescanning the
 * folders. deleteSelected removes the files and thumbnails of selected items, and getGroups and
 * getItems return new lists in display order. Each method that touches the groups locks the
 * manager.
 */
package com.elvoro.iVMS.data.picture;

import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureGroup;
import com.elvoro.iVMS.entity.PictureItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The captured pictures and recorded videos in the app's folders, grouped by day, newest first.
 * Captures and recordings are added as they are made; reload reads the folders again.
 */
public final class PictureManager
{
	private static PictureManager instance = null;
	/**
	 * reload and deleteSelected assign a new list instead of editing this one in place.
	 */
	private ArrayList<PictureGroup> groups = new ArrayList<PictureGroup>();
	
	public static synchronized PictureManager getInstance()
	{
		if(instance == null)
		{
			instance = new PictureManager();
		}
		return instance;
	}
	
	public synchronized void reload()
	{
		ArrayList<PictureItem> items = new ArrayList<PictureItem>();
		listFolder(FileNameHelper.getPictureFolder(), MediaType.PICTURE, items);
		listFolder(FileNameHelper.getVideoFolder(), MediaType.VIDEO, items);
		Collections.sort(items, new Comparator<PictureItem>()
		{
			@Override
			public int compare(PictureItem left, PictureItem right)
			{
				// Comparing right before left gives descending order, so the newest file comes
				// first.
				return Long.compare(right.lastModified, left.lastModified);
			}
		});
		groups = new ArrayList<PictureGroup>();
		for(PictureItem item : items)
		{
			// Sorting places each day's items next to each other, so a new group starts only when
			// the key differs from the last group's: keys A, A, B give two groups.
			if(groups.isEmpty() || !groups.get(groups.size() - 1).groupKey.equals(item.groupKey))
			{
				groups.add(new PictureGroup(item.groupKey));
			}
			groups.get(groups.size() - 1).items.add(item);
		}
	}
	
	private static void listFolder(String folder, MediaType type, ArrayList<PictureItem> items)
	{
		// listFiles returns null for a folder that is missing or cannot be read, and then nothing
		// is added.
		File[] files = new File(folder).listFiles();
		if(files == null)
		{
			return;
		}
		for(File file : files)
		{
			String fileName = file.getName();
			int dot = fileName.lastIndexOf('.');
			// Skips folders, names with no dot, and names whose only dot comes first, because the
			// thumbnail name needs the part before the extension.
			if(!file.isFile() || dot <= 0)
			{
				continue;
			}
			// The thumbnail shares the base name: cam_7_x.mp4 maps to Thumbnail/cam_7_x.jpg.
			String thumbPath = FileNameHelper.getThumbnailPath(fileName.substring(0, dot));
			// The group key is the modification day formatted with %tF (year-month-day), so files
			// from the same day share a group.
			items.add(new PictureItem(type, fileName, file.getPath(), thumbPath,
					String.format("%tF", file.lastModified()), file.lastModified()));
		}
	}
	
	/** A new capture or recording goes first, into its day's group. */
	public synchronized void addPicture(PictureItem item)
	{
		PictureGroup group = null;
		for(PictureGroup g : groups)
		{
			if(g.groupKey.equals(item.groupKey))
			{
				group = g;
				break;
			}
		}
		if(group == null)
		{
			group = new PictureGroup(item.groupKey);
			// A day not yet listed goes to the front, because new captures are the newest.
			groups.add(0, group);
		}
		group.items.add(0, item);
	}
	
	public synchronized PictureItem find(String groupKey, String itemKey)
	{
		for(PictureGroup group : groups)
		{
			if(group.groupKey.equals(groupKey))
			{
				for(PictureItem item : group.items)
				{
					if(item.itemKey.equals(itemKey))
					{
						return item;
					}
				}
			}
		}
		return null;
	}
	
	/** Deletes the selected items' files and thumbnails; days left empty are dropped. */
	public synchronized void deleteSelected()
	{
		ArrayList<PictureGroup> kept = new ArrayList<PictureGroup>();
		for(PictureGroup group : groups)
		{
			// Walking backwards keeps the indexes not yet visited valid while items are removed.
			for(int i = group.items.size() - 1; i >= 0; i--)
			{
				PictureItem item = group.items.get(i);
				if(item.selected)
				{
					// The results of the file deletes are ignored; the item leaves the list either
					// way.
					new File(item.path).delete();
					new File(item.thumbPath).delete();
					group.items.remove(i);
				}
			}
			if(group.getCount() > 0)
			{
				kept.add(group);
			}
		}
		groups = kept;
	}
	
	public synchronized ArrayList<PictureGroup> getGroups()
	{
		return new ArrayList<PictureGroup>(groups);
	}
	
	/** All items in the order the page shows them; the viewer's index counts in this list. */
	public synchronized ArrayList<PictureItem> getItems()
	{
		ArrayList<PictureItem> items = new ArrayList<PictureItem>();
		for(PictureGroup group : groups)
		{
			items.addAll(group.items);
		}
		return items;
	}
}
