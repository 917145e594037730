package com.elvoro.iVMS.business.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvoro.iVMS.business.media.player.base.PictureData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
			file.delete();
			return false;
		}
	}
	
	public boolean saveThumbnail(PictureData data, String path)
	{
		Bitmap picture = BitmapFactory.decodeByteArray(data.data, 0, data.size);
		if(picture == null || picture.getWidth() == 0)
		{
			return false;
		}
		int height = Math.max(1, picture.getHeight() * THUMBNAIL_WIDTH / picture.getWidth());
		Bitmap thumbnail = Bitmap.createScaledBitmap(picture, THUMBNAIL_WIDTH, height, true);
		File file = new File(path);
		file.getParentFile().mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			try
			{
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
