// Stand-in for the cloud stream and record server client com.dalsabex.CASClient.CASClient: it answers from the cloud
// stand-in (Shipin7NetSDK), which knows the devices, the accounts that added them and their daily recording times.
package com.dalsabex.CASClient;

import com.hikvision.shipin7sdk.Shipin7NetSDK;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call names the server, the session of the account's login, and the device (serial, operation code, key);
 * the cloud stand-in decides whether the session may reach it, and the error it gives otherwise is kept for
 * getLastError. A stream is the plain stream the PlayM4 stand-in plays: a 12-byte header ("PM4S", int width,
 * int height), then 8-byte frames (int time in ms from the start, int ARGB colour of the channel).
 */
public class CASClient {
	private static final int FRAME_MS = 40;
	private static CASClient instance = null;
	private final ThreadLocal<Integer> lastError = new ThreadLocal<Integer>();
	private final Map<Integer, Stream> streams = new HashMap<Integer, Stream>();
	private int nextHandle = 0;

	public static synchronized CASClient getInstance() {
		if (instance == null) {
			instance = new CASClient();
		}
		return instance;
	}

	public int getLastError() {
		Integer error = lastError.get();
		return error == null ? 0 : error;
	}

	private boolean allowed(ST_SERVER_INFO server, String sessionId, ST_DEV_INFO device, int channelNo) {
		int error = Shipin7NetSDK.checkCasAccess(server.szServerIP, server.nServerPort, sessionId, device.szDevSerial,
				device.szOperationCode, device.szKey, channelNo);
		lastError.set(error);
		return error == 0;
	}

	/**
	 * Finds the channel's recordings between the search's times, at most maxCount: returns 1 when all are given,
	 * 0 when more follow (a next search starts where the last one given stops), -1 on an error.
	 */
	public int serchRecordFileEx(ST_SERVER_INFO server, String sessionId, ST_DEV_INFO device, ST_SEARCH_RECORD_INFO search,
			int maxCount, List<ST_FINDFILE_V17> files, boolean searchAll) {
		if (!allowed(server, sessionId, device, search.iChannelNo))
			return -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		Calendar start = Calendar.getInstance();
		Calendar stop = Calendar.getInstance();
		Calendar date = Calendar.getInstance();
		try {
			start.setTime(format.parse(search.szStartTime));
			stop.setTime(format.parse(search.szStopTime));
			date.setTime(new SimpleDateFormat("yyyyMMdd").parse(search.szStartTime));
		} catch (ParseException e) {
			return -1;
		}
		for (; !date.after(stop); date.add(Calendar.DAY_OF_MONTH, 1)) {
			for (String times : Shipin7NetSDK.getRecordTimes(device.szDevSerial)) {
				Calendar from = at(date, times.split("-")[0]);
				Calendar to = at(date, times.split("-")[1]);
				if (from.before(start))
					from = start;
				if (to.after(stop))
					to = stop;
				if (!from.before(to))
					continue;
				if (files.size() == maxCount)
					return 0;
				ST_FINDFILE_V17 file = new ST_FINDFILE_V17();
				file.szStartTime = format.format(from.getTime());
				file.szStopTime = format.format(to.getTime());
				files.add(file);
			}
		}
		return 1;
	}

	/** The given day at "HH:mm". */
	private static Calendar at(Calendar day, String time) {
		Calendar at = (Calendar) day.clone();
		at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
		at.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
		return at;
	}

	/**
	 * Starts the live stream of the device's channel on its own thread: the header, then a frame every 40 ms.
	 * Returns the stream's handle for stop, or -1 on an error.
	 */
	public int startRealPlay(ST_SERVER_INFO server, String sessionId, ST_DEV_INFO device, int channelNo,
			final CASClientCallback callback) {
		if (!allowed(server, sessionId, device, channelNo))
			return -1;
		return stream(device.szDevSerial + channelNo, new long[][] { { 0, Long.MAX_VALUE } }, callback);
	}

	/**
	 * Plays back the channel's recordings between the search's times on its own thread: the header, then a frame
	 * every 40 ms through each recording (frame times in ms after the search's start). Returns the stream's handle
	 * for stop, or -1 on an error.
	 */
	public int startPlayBack(ST_SERVER_INFO server, String sessionId, ST_DEV_INFO device, ST_SEARCH_RECORD_INFO search,
			final CASClientCallback callback) {
		List<ST_FINDFILE_V17> files = new java.util.ArrayList<ST_FINDFILE_V17>();
		if (serchRecordFileEx(server, sessionId, device, search, Integer.MAX_VALUE, files, true) < 0 || files.isEmpty())
			return -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		final long[][] spans = new long[files.size()][];
		try {
			long begin = format.parse(search.szStartTime).getTime();
			for (int i = 0; i < spans.length; i++)
				spans[i] = new long[] { format.parse(files.get(i).szStartTime).getTime() - begin,
						format.parse(files.get(i).szStopTime).getTime() - begin };
		} catch (ParseException e) {
			return -1;
		}
		return stream(device.szDevSerial + search.iChannelNo, spans, callback);
	}

	/**
	 * Streams on its own thread: the header, then a frame every 40 ms through each span (its start and stop in ms)
	 * until stopped, in the colour of the device's channel. Returns the stream's handle.
	 */
	private int stream(String channel, long[][] spans, CASClientCallback callback) {
		int handle;
		synchronized (this) {
			handle = nextHandle++;
		}
		Stream stream = new Stream(handle, 0xFF000000 | (channel.hashCode() & 0xFFFFFF), spans, callback);
		synchronized (this) {
			streams.put(handle, stream);
		}
		stream.start();
		return handle;
	}

	/** A stream's thread: each frame moves its position 40 ms times the speed on, skipping the gaps between spans. */
	private static final class Stream extends Thread {
		final int handle;
		final int colour;
		final long[][] spans;
		final CASClientCallback callback;
		long position;
		volatile boolean paused = false;
		volatile int speed = 1;

		Stream(int handle, int colour, long[][] spans, CASClientCallback callback) {
			super("CASClient-" + handle);
			this.handle = handle;
			this.colour = colour;
			this.spans = spans;
			this.callback = callback;
			this.position = spans[0][0];
		}

		/** moves the position into a span; false past the last one */
		private synchronized boolean settle() {
			for (long[] span : spans) {
				if (position < span[1]) {
					position = Math.max(position, span[0]);
					return true;
				}
			}
			return false;
		}

		@Override
		public void run() {
			byte[] header = ByteBuffer.allocate(12).put("PM4S".getBytes(StandardCharsets.US_ASCII)).putInt(640).putInt(360).array();
			callback.onDataCallBack(handle, CASClientCallback.DATA_HEADER, header, header.length);
			while (paused || settle()) {
				if (!paused) {
					int time;
					synchronized (this) {
						time = (int) position;
						position += FRAME_MS * speed;
					}
					byte[] frame = ByteBuffer.allocate(8).putInt(time).putInt(colour).array();
					callback.onDataCallBack(handle, CASClientCallback.DATA_STREAM, frame, frame.length);
				}
				try {
					Thread.sleep(FRAME_MS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Controls a playback as the recorder SDK's NET_DVR_PlayBackControl does: 3 pause, 4 resume, 5 faster, 6 slower
	 * (speeds 1 to 16), 12 go on from the time input (ms after the search's start).
	 */
	public synchronized boolean playBackControl(int handle, int command, int input) {
		Stream stream = streams.get(handle);
		if (stream == null)
			return false;
		synchronized (stream) {
			if (command == 3 || command == 4)
				stream.paused = command == 3;
			else if (command == 5)
				stream.speed = Math.min(16, stream.speed * 2);
			else if (command == 6)
				stream.speed = Math.max(1, stream.speed / 2);
			else if (command == 12)
				stream.position = input;
			else
				return false;
		}
		return true;
	}

	public synchronized boolean stop(int handle) {
		Stream thread = streams.remove(handle);
		if (thread == null)
			return false;
		thread.interrupt();
		return true;
	}
}
