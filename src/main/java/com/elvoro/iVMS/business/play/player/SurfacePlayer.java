package com.elvoro.iVMS.business.play.player;

import android.view.SurfaceView;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.CASClientCallback;
import com.dalsabex.CASClient.ST_DEV_INFO;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.business.media.player.base.LocalPlayer;
import com.elvoro.iVMS.business.media.player.base.PictureData;
import com.elvoro.iVMS.business.picture.PictureSaver;
import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.data.statistics.DataStatisticsStore;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.RealPlayCallBack;
import com.hikvision.shipin7sdk.Shipin7NetSDK;

import org.MediaPlayer.PlayM4.Player;

import java.io.File;

/**
 * Plays one device channel live on one surface: the device SDK's stream (a cloud camera's: the cloud
 * client's) goes into a port of the decoder, which draws it. Captures, recordings, sound, voice talk and
 * PTZ act on that stream (recordings, voice talk and PTZ only a local device's). A failed call leaves its
 * error code in ErrorMessages.
 */
public final class SurfacePlayer implements RealPlayCallBack
{
	private final SurfaceView surfaceView;
	private LocalDeviceInfo device;
	private Channel channel;
	/**
	 * realHandle, port and talkHandle are each -1 when not held.
	 */
	private int realHandle = -1;
	private int port = -1;
	private int talkHandle = -1;
	private boolean soundOn = false;
	/**
	 * Non-null while a recording is being written.
	 */
	private String recordName;
	
	public SurfacePlayer(SurfaceView surfaceView)
	{
		this.surfaceView = surfaceView;
	}
	
	private static int lastError()
	{
		int error = HCNetSDK.getInstance().NET_DVR_GetLastError();
		// Leaves the SDK's last error in ErrorMessages for the listener.
		ErrorMessages.getInstance().setCode(error);
		return error;
	}
	
	/** Logs in to the device (or shares its session) and starts the channel's stream. */
	public synchronized boolean startLive(LocalDeviceInfo device, Channel channel)
	{
		// Only one stream is allowed per player. A failed login leaves nothing to undo.
		if(realHandle >= 0 || !LocalDeviceBusiness.getInstance().login(device))
		{
			return false;
		}
		NET_DVR_CLIENTINFO clientInfo = new NET_DVR_CLIENTINFO();
		clientInfo.lChannel = channel.channelNo;
		// 0 main stream, the high bit the sub stream
		clientInfo.lLinkMode = channel.getStreamType() == 0 ? 0 : 0x80000000;
		clientInfo.sMultiCastIP = null;
		// Type 3 uses the zero-channel calls, and stop picks the matching stop call by the same
		// type.
		if(channel.type == 3)
		{
			// The method's lock is held here. A data callback that arrives before realHandle is
			// set waits, and then matches.
			realHandle = HCNetSDK.getInstance().NET_DVR_ZeroStartPlay(device.loginId, clientInfo, this, false);
		}
		else
		{
			realHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V30(device.loginId, clientInfo, this, false);
		}
		if(realHandle < 0)
		{
			lastError();
			// Logs out to balance the login above.
			LocalDeviceBusiness.getInstance().logout(device);
			return false;
		}
		// device and channel are set only on success, and stop relies on them.
		this.device = device;
		this.channel = channel;
		return true;
	}
	
	/**
	 * A cloud camera (channel: the cloud device's id and the camera's number) streams through the cloud
	 * client; the key of an encrypted device may ask its password, so it is got before the player is held.
	 */
	public boolean startCloudLive(Channel channel)
	{
		DeviceInfo cloud = null;
		// There is no break, so if ids repeat, the last matching device is used.
		for(Object device : DeviceCacheManager.getInstance().getDevices())
		{
			if(((DeviceInfo) device).getDeviceId() == channel.deviceId)
			{
				cloud = (DeviceInfo) device;
			}
		}
		if(cloud == null || cloud.getChannel(channel.channelNo) == null)
		{
			return false;
		}
		ST_DEV_INFO dev = cloud.getDevInfo();
		// The lock is held across startRealPlay, so early data callbacks wait for realHandle.
		synchronized(this)
		{
			if(realHandle >= 0)
			{
				return false;
			}
			realHandle = CASClient.getInstance().startRealPlay(cloud.getServerInfo(), Shipin7NetSDK.getSessionId(), dev, channel.channelNo,
					new CASClientCallback()
					{
						@Override
						public void onDataCallBack(int handle, int dataType, byte[] data, int length)
						{
							fRealDataCallBack(handle, dataType, data, length);
						}
					});
			if(realHandle < 0)
			{
				// Cloud client errors go through setOffsetCode rather than setCode.
				ErrorMessages.getInstance().setOffsetCode(CASClient.getInstance().getLastError());
				return false;
			}
			// A null device marks a cloud stream. stop uses this to pick its calls, and recording,
			// voice talk and PTZ refuse it.
			this.device = null;
			this.channel = channel;
			return true;
		}
	}
	
	public synchronized boolean stop()
	{
		if(realHandle < 0)
		{
			return false;
		}
		// Recording, voice talk and sound end first, while the stream and port they use are still
		// held.
		stopRecord();
		stopVoiceTalk();
		closeSound();
		if(device == null)
		{
			CASClient.getInstance().stop(realHandle);
		}
		else if(channel.type == 3)
		{
			HCNetSDK.getInstance().NET_DVR_ZeroStopPlay(realHandle);
		}
		else
		{
			HCNetSDK.getInstance().NET_DVR_StopRealPlay(realHandle);
		}
		// From here on, callbacks that still arrive no longer match realHandle and are dropped.
		realHandle = -1;
		if(port >= 0)
		{
			Player.getInstance().stop(port);
			Player.getInstance().closeStream(port);
			Player.getInstance().freePort(port);
			port = -1;
		}
		if(device != null)
		{
			// Logs out only for a local device, matching the login in startLive.
			LocalDeviceBusiness.getInstance().logout(device);
		}
		DataStatisticsStore.getInstance().save();
		return true;
	}
	
	/** The stream's header opens a decoder port that draws on the surface; its frames follow. */
	@Override
	public synchronized void fRealDataCallBack(int handle, int dataType, byte[] buffer, int size)
	{
		// Data from any other handle is dropped.
		if(handle != realHandle)
		{
			return;
		}
		// Bytes are counted as live (false), even when they are not decoded.
		DataStatisticsStore.getInstance().addStreamBytes(false, size);
		Player player = Player.getInstance();
		// Type 1 is the header. A later header that arrives while the port is open goes in as
		// data.
		if(dataType == 1 && port < 0)
		{
			port = player.getPort();
			// The decoder gets 10 display buffers and a 2 MiB (2 097 152-byte) stream buffer.
			if(port >= 0 && !(player.setStreamOpenMode(port, 0) && player.setDisplayBuf(port, 10)
					&& player.openStream(port, buffer, size, 2 * 1024 * 1024)
					&& player.play(port, surfaceView.getHolder())))
			{
				// On any failure the port is released, and frames are dropped until another header
				// arrives.
				player.closeStream(port);
				player.freePort(port);
				port = -1;
			}
		}
		else if(port >= 0)
		{
			player.inputData(port, buffer, size);
		}
	}
	
	/** Saves the shown picture and its thumbnail and lists it with the pictures. */
	public synchronized boolean capture()
	{
		// With no port the capture gives null, so this returns false.
		PictureData data = LocalPlayer.capture(port);
		return data != null && PictureSaver.getInstance().saveCapture(data, FileNameHelper.buildFileName(device, channel));
	}
	
	/** The device SDK writes the stream into the video file; the shown picture is its thumbnail. */
	public synchronized boolean startRecord()
	{
		// The picture is captured first so the video gets a thumbnail. With no picture yet, there
		// is no recording.
		PictureData data = LocalPlayer.capture(port);
		if(realHandle < 0 || recordName != null || data == null || device == null)
		{
			return false;
		}
		String fileName = FileNameHelper.buildFileName(device, channel);
		// The folder is created here because the SDK writes the file itself.
		new File(FileNameHelper.getVideoFolder()).mkdirs();
		if(!HCNetSDK.getInstance().NET_DVR_SaveRealData(realHandle, FileNameHelper.getVideoPath(fileName)))
		{
			lastError();
			return false;
		}
		// A failed thumbnail does not stop the recording.
		PictureSaver.getInstance().saveThumbnail(data, FileNameHelper.getThumbnailPath(fileName));
		recordName = fileName;
		return true;
	}
	
	/** Ends the recording and lists the video with the pictures. */
	public synchronized boolean stopRecord()
	{
		if(recordName == null)
		{
			return false;
		}
		HCNetSDK.getInstance().NET_DVR_StopSaveRealData(realHandle);
		PictureSaver.getInstance().addVideo(recordName);
		recordName = null;
		return true;
	}
	
	public synchronized boolean openSound()
	{
		// soundOn is true only if the decoder started the sound.
		soundOn = port >= 0 && Player.getInstance().playSound(port);
		return soundOn;
	}
	
	public synchronized boolean closeSound()
	{
		if(!soundOn)
		{
			return false;
		}
		soundOn = false;
		// stopSound takes no port.
		return Player.getInstance().stopSound();
	}
	
	/** The device's voice talk; one client at a time may talk with a device. */
	public synchronized boolean startVoiceTalk()
	{
		// Voice talk needs a local device's login, and each player allows only one talk at a time.
		if(realHandle < 0 || talkHandle >= 0 || device == null)
		{
			return false;
		}
		talkHandle = HCNetSDK.getInstance().NET_DVR_StartVoiceCom_V30(device.loginId, 1, false, null);
		if(talkHandle < 0)
		{
			lastError();
			return false;
		}
		return true;
	}
	
	public synchronized boolean stopVoiceTalk()
	{
		if(talkHandle < 0)
		{
			return false;
		}
		HCNetSDK.getInstance().NET_DVR_StopVoiceCom(talkHandle);
		talkHandle = -1;
		return true;
	}
	
	/** Starts (stop false) or ends a PTZ command: zoom, focus or a direction, at a speed of 1 to 7. */
	public synchronized boolean ptzControl(int command, boolean stop, int speed)
	{
		if(realHandle < 0 || device == null)
		{
			return false;
		}
		// stop true sends 1, and false sends 0.
		if(!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(realHandle, command, stop ? 1 : 0, speed))
		{
			lastError();
			return false;
		}
		return true;
	}
}
