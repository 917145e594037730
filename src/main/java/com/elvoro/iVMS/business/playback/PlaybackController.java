/*
 * Controls playback of one local media file at a time. open takes a base name and an index from
 * the file URL, replaces any running player with a new one from PlayerFactory and attaches an end
 * listener that forwards to the public listener. Every method locks on the controller, so
 * replacing the player and querying it never interleave. capturePicture uses the parsed name and
 * index to save a frame and its thumbnail and to register the picture with PictureManager.
 */
package com.elvoro.iVMS.business.playback;

import android.view.SurfaceHolder;

import com.elvoro.iVMS.business.media.player.PlayerFactory;
import com.elvoro.iVMS.business.media.player.base.LocalPlayer;
import com.elvoro.iVMS.business.media.player.base.PictureData;
import com.elvoro.iVMS.business.media.player.param.LocalPlayParam;
import com.elvoro.iVMS.business.picture.PictureSaver;
import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureItem;

import java.io.File;
import java.util.Calendar;

public final class PlaybackController
{
	/**
	 * 1 after a successful open or resume, 2 after pause, 0 after stop; it is written under the
	 * lock but, being public, can be read without it.
	 */
	public int status = 0;
	private LocalPlayer player;
	private String fileName;
	private int fileIndex;
	public PlaybackCallback listener;
	
	/**
	 * Returns false when holder is null or the player fails to start; status stays unchanged on
	 * failure, or is 0 when an earlier player was stopped.
	 */
	public final boolean open(String fileUrl, SurfaceHolder holder)
	{
		boolean result = true;
		synchronized(this)
		{
			if(holder != null)
			{
				// For .../cam_12_3.mp4 the name after the last separator is cam_12_3.mp4, its head
				// before the last underscore is cam_12, and that gives fileName cam and fileIndex
				// 12. A URL with no separator or without both underscores leaves both fields as
				// they were.
				int index = fileUrl.lastIndexOf(File.separator);
				if(-1 != index)
				{
					String name = fileUrl.substring(index + 1);
					index = name.lastIndexOf("_");
					if(index > 0)
					{
						String head = name.substring(0, index);
						int fileIndexIndex = head.lastIndexOf("_");
						if(fileIndexIndex >= 0
								&& fileIndexIndex != head.length() - 1)
						{
							fileName = head.substring(0, fileIndexIndex);
							fileIndexIndex++;
							head = head.substring(fileIndexIndex);
							try
							{
								fileIndex = Integer.parseInt(head);
							}
							catch(NumberFormatException e)
							{// keep the previous index
							}
						}
					}
				}
				
				// A player still open is stopped first. The new one is created and kept even when
				// start fails, so the status getters still query it.
				stop();
				player = PlayerFactory.createPlayer(new LocalPlayParam(holder, fileUrl));
				
				if(player.start())
				{
					// The end listener is attached only after a successful start.
					player.setPlayEndListener(new PlaybackFinishListener(this));
					status = 1;
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = false;
			}
		}
		return result;
	}
	
	public final boolean isPlaying()
	{
		boolean result = false;;
		synchronized(this)
		{
			if(player != null)
			{
				result = player.isPlaying();
			}
		}
		return result;
	}
	
	public final boolean isEnd()
	{
		boolean result = false;;
		synchronized(this)
		{
			if(player != null)
			{
				result = player.isEnd();
			}
		}
		return result;
	}
	
	public final long getDuration()
	{
		long duration = 0L;
		synchronized(this)
		{
			if(player != null)
			{
				duration = player.getTotalTime();
			}
		}
		return duration;
	}
	
	public final int getProgress()
	{
		int progress = 0;
		synchronized(this)
		{
			if(player != null)
			{
				progress = player.getProgress();
			}
		}
		return progress;
	}
	
	public final boolean pause()
	{
		boolean result = false;
		synchronized(this)
		{
			if(player != null)
			{
				if(player.pause())
				{
					status = 2;
					result = true;
				}
			}
		}
		return result;
	}
	
	public final boolean resume()
	{
		boolean result = true;
		synchronized(this)
		{
			if(player != null)
			{
				if(player.resume())
				{
					status = 1;
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = false;
			}
		}
		return result;
	}
	
	public final void stop()
	{
		synchronized(this)
		{
			if(player != null)
			{
				player.stop();
				player = null;
				status = 0;
			}
		}
	}
	
	public final boolean seek(double ratio)
	{
		boolean result = false;
		synchronized(this)
		{
			if(player != null)
			{
				// The ratio is scaled by the total time and truncated, so a total of 60000 with
				// ratio 0.25 seeks to 15000; nothing is sought while the total is 0 or less, and
				// the ratio goes through without range checks.
				long duration = player.getTotalTime();
				if(duration > 0L)
				{
					long progress = (long) (duration * ratio);
					result = player.seek(progress);
				}
			}
		}
		return result;
	}
	
	public final boolean capturePicture()
	{
		boolean result = false;
		synchronized(this)
		{
			if(player != null)
			{
				// Names come from the fileName and fileIndex that open parsed; a controller never
				// given a parsable URL passes null and 0.
				String fileNameStr = FileNameHelper.buildFileName(fileName, fileIndex);
				String path = FileNameHelper.getPicturePath(fileNameStr);
				String thumbPath = FileNameHelper.getThumbnailPath(fileNameStr);
				PictureData data = player.capture();
				if(data != null)
				{
					// The result depends only on saving the full picture; the thumbnail save and
					// the PictureManager entry follow it.
					if(PictureSaver.getInstance().savePicture(data, path))
					{
						PictureSaver.getInstance().saveThumbnail(data, thumbPath);
						File file = new File(path);
						// The picture is registered only if its file exists, named with .jpg and
						// dated with today's year-month-day (%tF) plus the file's modification
						// time.
						if(file.exists())
						{
							PictureItem picItem = new PictureItem(
									MediaType.PICTURE,
									fileNameStr + ".jpg",
									path, thumbPath,
									String.format("%tF", Calendar.getInstance()),
									file.lastModified()
								);
							PictureManager.getInstance().addPicture(picItem);
						}
						result = true;
					}
				}
			}
		}
		return result;
	}
}
