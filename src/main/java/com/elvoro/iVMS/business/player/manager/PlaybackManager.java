/*
 * Keeps one Playback per surface in a map guarded by the manager's lock, and each Playback's
 * stream fields are guarded by its own lock, which its data callback takes. startPlayback runs
 * startPlay on a new thread: a local device is logged in, searched and played by time through the
 * device SDK, a cloud camera through the cloud client, and only a started playback enters the map.
 * The callback opens a decoder port on the header, then feeds packets to it, copies them into any
 * recording and posts play times. Controls, capture, recording and sound find the playback by
 * surface, and stopPlayback ends recording, removes it, stops it and logs out.
 */
package com.elvoro.iVMS.business.player.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.CASClientCallback;
import com.dalsabex.CASClient.ST_SEARCH_RECORD_INFO;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.business.record.CasRecordSearcher;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.elvoro.iVMS.business.media.player.base.LocalPlayer;
import com.elvoro.iVMS.business.media.player.base.PictureData;
import com.elvoro.iVMS.business.picture.PictureSaver;
import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.business.play.callback.PlayRequest;
import com.elvoro.iVMS.business.player.callback.PlaybackEvent;
import com.elvoro.iVMS.business.player.callback.PlaybackEventListener;
import com.elvoro.iVMS.business.record.SdkRecordSearcher;
import com.elvoro.iVMS.business.service.PlayerStateListener;
import com.elvoro.iVMS.data.statistics.DataStatisticsStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;

import org.MediaPlayer.PlayM4.Player;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Plays back per surface: the channel's recordings in a time window are searched, then the device
 * SDK's playback stream goes into a decoder port that draws on the surface. The play time goes to
 * the event listener on the main thread, once a second of play time.
 */
public final class PlaybackManager {
	private static PlaybackManager instance = null;
	/**
	 * Entries are added only after a stream has started and are removed by stopPlayback.
	 */
	private final HashMap<SurfaceView, Playback> playbacks = new HashMap<SurfaceView, Playback>();
	/** the surface whose sound is heard */
	private SurfaceView soundSurface;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private PlayerStateListener playerStateListener;
	private PlaybackEventListener playbackEventListener;

	public static synchronized PlaybackManager getInstance() {
		if (instance == null)
			instance = new PlaybackManager();
		return instance;
	}

	/** One surface's playback: its stream handle and decoder port. */
	private final class Playback implements PlaybackCallBack {
		final SurfaceView surfaceView;
		final LocalDeviceInfo device;
		/**
		 * Start of the searched window in epoch milliseconds; frame times and seek offsets are
		 * counted from it.
		 */
		final long windowStart;
		/**
		 * Stays -1 until the stream starts and is set back to -1 when it stops, so late callbacks
		 * fail the handle check and are dropped.
		 */
		int handle = -1;
		/**
		 * Stays -1 until the stream header has opened a decoder port.
		 */
		int port = -1;
		/**
		 * Starts at -1 so the first timed frame always posts an event.
		 */
		long lastSecond = -1;
		/** the recording of the played stream: its file name and file */
		String recordName;
		java.io.OutputStream record;
		/**
		 * A copy of the stream header, written first into each recording so the file can be
		 * decoded from its start.
		 */
		byte[] header;

		Playback(SurfaceView surfaceView, LocalDeviceInfo device, long windowStart) {
			this.surfaceView = surfaceView;
			this.device = device;
			this.windowStart = windowStart;
		}

		/**
		 * Locked on this Playback, the same lock that the start, stop and recording code takes, so
		 * handle, port and record do not change while a packet is handled.
		 */
		@Override
		public synchronized void fPlayDataCallBack(int playHandle, int dataType, byte[] buffer, int size) {
			if (playHandle != handle)
				return;
			DataStatisticsStore.getInstance().addStreamBytes(true, size);
			Player player = Player.getInstance();
			// Every packet, the header included, goes to an open recording; a write error drops
			// the stream so later packets are skipped, while recordName stays set for stopRecord.
			if (record != null) {
				try {
					record.write(buffer, 0, size);
				} catch (java.io.IOException e) {
					record = null;
				}
			}
			// Only a header with no port yet opens one; if any step fails the port is freed and
			// left at -1, so the next header tries again and data before it is dropped.
			if (dataType == 1 && port < 0) {
				header = java.util.Arrays.copyOf(buffer, size);
				port = player.getPort();
				if (port >= 0 && !(player.setStreamOpenMode(port, 0) && player.openStream(port, buffer, size, 2 * 1024 * 1024)
						&& player.play(port, surfaceView.getHolder()))) {
					player.freePort(port);
					port = -1;
				}
			} else if (port >= 0) {
				player.inputData(port, buffer, size);
				// the frame's first int is its time after the window's start
				final long playTime = windowStart + java.nio.ByteBuffer.wrap(buffer).getInt();
				// An event is posted only when the second changes: times of 12,000, 12,400 and
				// 13,050 ms post at 12,000 and at 13,050.
				if (playTime / 1000 != lastSecond) {
					lastSecond = playTime / 1000;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							PlaybackEventListener listener = playbackEventListener;
							if (listener != null)
								listener.onPlaybackEvent(new PlaybackEvent(surfaceView, playTime));
						}
					});
				}
			}
		}
	}

	/**
	 * Calendar months count from 0, so 1 is added to give months 1 to 12.
	 */
	private static NET_DVR_TIME toTime(Calendar calendar) {
		NET_DVR_TIME time = new NET_DVR_TIME();
		time.dwYear = calendar.get(Calendar.YEAR);
		time.dwMonth = calendar.get(Calendar.MONTH) + 1;
		time.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
		time.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
		time.dwMinute = calendar.get(Calendar.MINUTE);
		time.dwSecond = calendar.get(Calendar.SECOND);
		return time;
	}

	/**
	 * Logs in, searches the channel's recordings in the window (channel.records) and starts their
	 * playback, on a thread of its own; the result goes to the listener with the error code.
	 */
	public void startPlayback(final SurfaceView surfaceView, final LocalDeviceInfo device, final Channel channel, final Calendar start,
			final Calendar stop) {
		new Thread("startPlayback") {
			@Override
			public void run() {
				// The shared error code is cleared so the code reported belongs to this attempt.
				ErrorMessages.getInstance().setCode(0);
				boolean result = startPlay(surfaceView, device, channel, start, stop);
				PlayerStateListener listener = playerStateListener;
				if (listener != null)
					listener.onPlayResult(result, ErrorMessages.getInstance().getCode(), new PlayRequest(surfaceView, device, channel));
			}
		}.start();
	}

	private boolean startPlay(SurfaceView surfaceView, LocalDeviceInfo device, Channel channel, Calendar start, Calendar stop) {
		if (device == null)
			return startCloudPlay(surfaceView, channel, start, stop);
		// Each successful login is balanced by a logout on every later failure here and in
		// stopPlayback.
		if (!LocalDeviceBusiness.getInstance().login(device))
			return false;
		if (!SdkRecordSearcher.getInstance().searchFiles(device.loginId, channel, start, stop)) {
			LocalDeviceBusiness.getInstance().logout(device);
			return false;
		}
		Playback playback = new Playback(surfaceView, device, start.getTimeInMillis());
		// Holding the Playback's lock while the handle is set makes an early data callback wait
		// until handle is assigned, instead of failing the handle check.
		synchronized (playback) {
			playback.handle = HCNetSDK.getInstance().NET_DVR_PlayBackByTime(device.loginId, channel.channelNo, toTime(start), toTime(stop));
			if (playback.handle < 0) {
				ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
				LocalDeviceBusiness.getInstance().logout(device);
				return false;
			}
			HCNetSDK.getInstance().NET_DVR_SetPlayDataCallBack(playback.handle, playback);
			// The data callback is registered before control command 1 is sent.
			HCNetSDK.getInstance().NET_DVR_PlayBackControl(playback.handle, 1, 0);
		}
		// The controls can see the playback only once its stream has started.
		synchronized (this) {
			playbacks.put(surfaceView, playback);
		}
		return true;
	}

	/**
	 * A cloud camera (channel: the cloud device's id and the camera's number): its recordings are searched
	 * and played back through the cloud client, as the live view plays it live.
	 */
	private boolean startCloudPlay(SurfaceView surfaceView, Channel channel, Calendar start, Calendar stop) {
		DeviceInfo cloud = null;
		// The loop does not stop at a match, so the last cached device with the channel's device
		// id is used.
		for (Object device : DeviceCacheManager.getInstance().getDevices()) {
			if (((DeviceInfo) device).getDeviceId() == channel.deviceId)
				cloud = (DeviceInfo) device;
		}
		if (cloud == null)
			return false;
		// Records are searched through a CloudChannel built from the channel and the device's
		// serial number, then copied into channel.
		CloudChannel query = new CloudChannel(channel.deviceId, channel.channelNo, channel.name, cloud.getSerialNumber());
		if (!CasRecordSearcher.searchRecords(cloud, query, start, stop, channel.channelNo))
			return false;
		channel.setRecords(query.records);
		ST_SEARCH_RECORD_INFO search = new ST_SEARCH_RECORD_INFO();
		search.iChannelNo = channel.channelNo;
		search.szDevSerial = cloud.getSerialNumber();
		search.szStartTime = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(start.getTime());
		search.szStopTime = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(stop.getTime());
		// A null device marks a cloud playback; stop and control choose the cloud client by it.
		final Playback playback = new Playback(surfaceView, null, start.getTimeInMillis());
		// The callback is passed to startPlayBack itself, so data can arrive before the call
		// returns; the lock makes such data wait for the handle.
		synchronized (playback) {
			playback.handle = CASClient.getInstance().startPlayBack(cloud.getServerInfo(), Shipin7NetSDK.getSessionId(), cloud.getDevInfo(), search,
					new CASClientCallback() {
						@Override
						public void onDataCallBack(int handle, int dataType, byte[] data, int length) {
							playback.fPlayDataCallBack(handle, dataType, data, length);
						}
					});
			if (playback.handle < 0) {
				// Cloud client errors are stored through setOffsetCode, while device SDK errors
				// use setCode.
				ErrorMessages.getInstance().setOffsetCode(CASClient.getInstance().getLastError());
				return false;
			}
		}
		synchronized (this) {
			playbacks.put(surfaceView, playback);
		}
		return true;
	}

	public boolean stopPlayback(SurfaceView surfaceView) {
		// Recording ends first, while get can still find the playback; after the removal
		// stopRecord would return false and the video would not be listed.
		stopRecord(surfaceView);
		Playback playback;
		synchronized (this) {
			// The playback is removed before it is stopped, so controls called from now on find
			// nothing.
			playback = playbacks.remove(surfaceView);
		}
		if (playback == null)
			return false;
		synchronized (playback) {
			if (playback.device == null)
				CASClient.getInstance().stop(playback.handle);
			else
				HCNetSDK.getInstance().NET_DVR_StopPlayBack(playback.handle);
			// The handle is cleared under the lock so any packet still arriving fails the handle
			// check.
			playback.handle = -1;
			if (playback.port >= 0) {
				Player.getInstance().stop(playback.port);
				Player.getInstance().closeStream(playback.port);
				Player.getInstance().freePort(playback.port);
				playback.port = -1;
			}
		}
		// This logout matches startPlay's login; a cloud playback has no device to log out.
		if (playback.device != null)
			LocalDeviceBusiness.getInstance().logout(playback.device);
		DataStatisticsStore.getInstance().save();
		return true;
	}

	private synchronized Playback get(SurfaceView surfaceView) {
		return playbacks.get(surfaceView);
	}

	/** 3 pause, 4 resume, 5 faster, 6 slower, 12 go to a time (ms after the window's start) */
	private boolean control(SurfaceView surfaceView, int command, int input) {
		Playback playback = get(surfaceView);
		// A cloud playback's commands go to the cloud client and a device's to the SDK; with no
		// playback the result is false.
		if (playback != null && playback.device == null)
			return CASClient.getInstance().playBackControl(playback.handle, command, input);
		return playback != null && HCNetSDK.getInstance().NET_DVR_PlayBackControl(playback.handle, command, input);
	}

	public boolean pause(SurfaceView surfaceView, boolean pause) {
		return control(surfaceView, pause ? 3 : 4, 0);
	}

	public boolean changeSpeed(SurfaceView surfaceView, boolean faster) {
		return control(surfaceView, faster ? 5 : 6, 0);
	}

	/** Goes on from the given time (ms). */
	public boolean seekTo(SurfaceView surfaceView, long time) {
		Playback playback = get(surfaceView);
		// The offset is counted from the window's start: seeking 90,000 ms past windowStart sends
		// 90000 with command 12.
		return playback != null && control(surfaceView, 12, (int) (time - playback.windowStart));
	}

	/** Saves the shown picture of the surface's playback and its thumbnail and lists it with the pictures. */
	public boolean capture(SurfaceView surfaceView, Channel channel) {
		Playback playback = get(surfaceView);
		// Until the header has opened a port, the capture finds no picture and fails.
		PictureData data = playback == null ? null : LocalPlayer.capture(playback.port);
		return data != null && PictureSaver.getInstance().saveCapture(data, FileNameHelper.buildFileName(playback.device, channel));
	}

	/** Writes the played stream into a video file from now on; the shown picture is its thumbnail. */
	public boolean startRecord(SurfaceView surfaceView, Channel channel) {
		Playback playback = get(surfaceView);
		PictureData data = playback == null ? null : LocalPlayer.capture(playback.port);
		// Recording needs a shown picture for the thumbnail and the saved header to begin the
		// file.
		if (data == null || playback.header == null)
			return false;
		synchronized (playback) {
			if (playback.recordName != null)
				return false;
			String fileName = FileNameHelper.buildFileName(playback.device, channel);
			new File(FileNameHelper.getVideoFolder()).mkdirs();
			try {
				// The header is written while the lock holds back the data callback, so no packet
				// reaches the file before it.
				playback.record = new java.io.FileOutputStream(FileNameHelper.getVideoPath(fileName));
				playback.record.write(playback.header);
			} catch (java.io.IOException e) {
				playback.record = null;
				return false;
			}
			playback.recordName = fileName;
			// The thumbnail is saved only after the file has opened, and its result is not
			// checked.
			PictureSaver.getInstance().saveThumbnail(data, FileNameHelper.getThumbnailPath(fileName));
		}
		return true;
	}

	/** Ends the recording and lists the video with the pictures. */
	public boolean stopRecord(SurfaceView surfaceView) {
		Playback playback = get(surfaceView);
		if (playback == null)
			return false;
		String fileName;
		// Clearing record under the lock stops the data callback from writing to a closed stream.
		synchronized (playback) {
			if (playback.recordName == null)
				return false;
			try {
				if (playback.record != null)
					playback.record.close();
			} catch (java.io.IOException e) {
				// A failed close is only printed, and the video is still listed.
				e.printStackTrace();
			}
			playback.record = null;
			fileName = playback.recordName;
			playback.recordName = null;
		}
		PictureSaver.getInstance().addVideo(fileName);
		return true;
	}

	/** Plays the sound of the surface's playback; one window is heard at a time. */
	public synchronized boolean openSound(SurfaceView surfaceView) {
		// get takes the manager lock that this method already holds, which Java lets the same
		// thread take again.
		Playback playback = get(surfaceView);
		if (playback == null || playback.port < 0 || !Player.getInstance().playSound(playback.port))
			return false;
		soundSurface = surfaceView;
		return true;
	}

	public synchronized boolean closeSound(SurfaceView surfaceView) {
		// Only the surface that opened sound can close it; stopSound is called without a port.
		if (surfaceView != soundSurface)
			return false;
		soundSurface = null;
		return Player.getInstance().stopSound();
	}

	/** Draws the playback on the surface again (after its views were laid out anew). */
	public boolean updateSurface(SurfaceView surfaceView, boolean force, Object rect, Object callback) {
		Playback playback = get(surfaceView);
		// play is called again with the surface's current holder, and the result is false until
		// the decoder port is open.
		return playback != null && playback.port >= 0 && Player.getInstance().play(playback.port, surfaceView.getHolder());
	}

	public synchronized void setPlayerStateListener(PlayerStateListener listener) {
		playerStateListener = listener;
	}

	public synchronized void setPlaybackEventListener(PlaybackEventListener listener) {
		playbackEventListener = listener;
	}
}
