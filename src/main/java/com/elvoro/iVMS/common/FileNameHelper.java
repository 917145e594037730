package com.elvoro.iVMS.common;

import android.os.Environment;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;

import java.io.File;
import java.util.Calendar;

/**
 * Names and places the app's captures and recordings: pictures, videos and their thumbnails each
 * have a folder under the app's folder on external storage.
 */
public final class FileNameHelper
{
	public static final String PICTURE_SUFFIX = ".jpg";
	public static final String VIDEO_SUFFIX = ".mp4";
	
	private static String getAppFolder()
	{
		// The package name gives this app its own folder under external storage.
		return Environment.getExternalStorageDirectory().getPath() + File.separator
				+ CustomApplication.getInstance().getPackageName();
	}
	
	public static String getPictureFolder()
	{
		return getAppFolder() + File.separator + "Picture";
	}
	
	public static String getVideoFolder()
	{
		return getAppFolder() + File.separator + "Video";
	}
	
	public static String getThumbnailFolder()
	{
		return getAppFolder() + File.separator + "Thumbnail";
	}
	
	/**
	 * "name_index_time", e.g. "cam_7_20240131120501123"; the time to the millisecond keeps names
	 * apart, and PlaybackController reads name and index back from it.
	 */
	public static String buildFileName(String name, int index)
	{
		// %< reuses the single Calendar argument, so every field comes from the same instant.
		// Fields are zero-padded to a fixed width: a four-digit year and three-digit milliseconds.
		return String.format("%s_%d_%tY%<tm%<td%<tH%<tM%<tS%<tL", name, index, Calendar.getInstance());
	}
	
	/** A cloud camera's (no device) files are named after the camera, a recorder's after the recorder. */
	public static String buildFileName(LocalDeviceInfo device, Channel channel)
	{
		// The channel number always becomes the index part of the name.
		return buildFileName(device == null ? channel.name : device.getName(), channel.channelNo);
	}
	
	public static String getPicturePath(String fileName)
	{
		return getPictureFolder() + File.separator + fileName + PICTURE_SUFFIX;
	}
	
	public static String getVideoPath(String fileName)
	{
		return getVideoFolder() + File.separator + fileName + VIDEO_SUFFIX;
	}
	
	/** A picture and a video have their thumbnail under the same name. */
	public static String getThumbnailPath(String fileName)
	{
		// The suffix is .jpg even when the thumbnail belongs to a video.
		return getThumbnailFolder() + File.separator + fileName + PICTURE_SUFFIX;
	}
}
