/*
 * Saves captured JPEG bytes and a scaled thumbnail under paths from FileNameHelper, then lists
 * each saved picture or finished recording with PictureManager as a PictureItem with today's date
 * and the file's modification time. saveCapture runs savePicture, then saveThumbnail, then the
 * listing, while addVideo only lists.
 */
package com.elvoro.iVMS.business.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvoro.iVMS.business.media.player.base.PictureData;
import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Writes captured pictures and their thumbnails to files, creating the folders as needed.
 */
public final class PictureSaver
{
	private static PictureSaver instance = null;
	/** Thumbnails are scaled to this width, keeping the picture's proportions. */
	private static final int THUMBNAIL_WIDTH = 160;
	
	public static synchronized PictureSaver getInstance()
	{
		if(instance == null)
		{
			instance = new PictureSaver();
		}
		return instance;
	}
	
	public boolean savePicture(PictureData data, String path)
	{
		File file = new File(path);
		file.getParentFile().mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				// Only the first size bytes are written, because the buffer can be larger than the
				// JPEG it holds.
				out.write(data.data, 0, data.size);
			}
			finally
			{
				out.close();
			}
			return true;
		}
		catch(IOException e)
		{
			// A failed write leaves no partial file behind.
			file.delete();
			return false;
		}
	}
	
	/** Saves a captured picture and its thumbnail under the file name and lists it with the pictures. */
	public boolean saveCapture(PictureData data, String fileName)
	{
		String path = FileNameHelper.getPicturePath(fileName);
		if(!savePicture(data, path))
		{
			return false;
		}
		String thumbPath = FileNameHelper.getThumbnailPath(fileName);
		// The thumbnail's result is not checked, so a capture counts as saved once the picture
		// file is written.
		saveThumbnail(data, thumbPath);
		// %tF formats today's date as year-month-day, and the modification time is read from the
		// file just written.
		PictureManager.getInstance().addPicture(new PictureItem(MediaType.PICTURE, fileName + FileNameHelper.PICTURE_SUFFIX,
				path, thumbPath, String.format("%tF", Calendar.getInstance()), new File(path).lastModified()));
		return true;
	}
	
	/** Lists a finished recording with the pictures; its thumbnail was saved as it began. */
	public void addVideo(String fileName)
	{
		String path = FileNameHelper.getVideoPath(fileName);
		PictureManager.getInstance().addPicture(new PictureItem(MediaType.VIDEO, fileName + FileNameHelper.VIDEO_SUFFIX, path,
				FileNameHelper.getThumbnailPath(fileName), String.format("%tF", Calendar.getInstance()), new File(path).lastModified()));
	}
	
	public boolean saveThumbnail(PictureData data, String path)
	{
		Bitmap picture = BitmapFactory.decodeByteArray(data.data, 0, data.size);
		if(picture == null || picture.getWidth() == 0)
		{
			return false;
		}
		// The height keeps the picture's proportions and is at least 1: a 1920×1080 picture gives
		// 1080*160/1920 = 90.
		int height = Math.max(1, picture.getHeight() * THUMBNAIL_WIDTH / picture.getWidth());
		Bitmap thumbnail = Bitmap.createScaledBitmap(picture, THUMBNAIL_WIDTH, height, true);
		File file = new File(path);
		file.getParentFile().mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				// The thumbnail is written as a JPEG at quality 80, and the stream is closed
				// whether compress succeeds or not.
				return thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
			}
			finally
			{
				out.close();
			}
		}
		catch(IOException e)
		{
			return false;
		}
	}
}
