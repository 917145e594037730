// Stand-in for the recorder network SDK (HCNetSDK): it simulates the recorders themselves.
package com.hikvision.netsdk;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The recorders are those listed in the properties file named by the system property
 * "netsdk.recorders" (default stubs/recorders.properties). Each answers on 127.0.0.1 at its port;
 * a resolve server (HiDDNS, IP Server) answers on 127.0.0.1 at any port.
 */
public class HCNetSDK {
	private static final int NET_DVR_PASSWORD_ERROR = 1;
	private static final int NET_DVR_NOINIT = 3;
	private static final int NET_DVR_CHANNEL_ERROR = 4;
	private static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
	private static final int NET_DVR_PARAMETER_ERROR = 17;
	private static final int NET_DVR_NOSUPPORT = 23;
	private static final int NET_DVR_DVRVOICEOPENED = 26;
	private static final int NET_DVR_OPERNOTFINISH = 29;
	private static final int NET_DVR_FILE_NOFIND = 33;
	private static final int NET_DVR_USERNOTEXIST = 47;
	private static final int NET_DVR_ERROR_DEVICE_NOT_ACTIVATED = 250;
	private static final int NET_DVR_ERROR_DEVICE_HAS_ACTIVATED = 252;
	private static final int NET_DVR_ERROR_BUFFER_TOO_SMALL = 1001;
	private static final String LOCAL_ADDRESS = "127.0.0.1";

	private static HCNetSDK instance = null;
	private boolean initialized = false;
	private final NET_DVR_SDKLOCAL_CFG localConfig = new NET_DVR_SDKLOCAL_CFG();
	private final List<Recorder> recorders = new ArrayList<Recorder>();
	private final Map<Integer, Recorder> sessions = new HashMap<Integer, Recorder>();
	private int nextLoginId = 0;
	private final Map<Integer, LiveStream> streams = new HashMap<Integer, LiveStream>();
	private final Map<Integer, Recorder> talks = new HashMap<Integer, Recorder>();
	private int nextHandle = 0;
	/** record searches: the files still to hand out, by search handle */
	private final Map<Integer, LinkedList<long[]>> searches = new HashMap<Integer, LinkedList<long[]>>();
	private final java.util.Set<Integer> searchesHandedOut = new java.util.HashSet<Integer>();
	private final ThreadLocal<Integer> lastError = new ThreadLocal<Integer>();

	/** One simulated recorder: what the file says, and what the app has set on it since. */
	private static final class Recorder {
		int port;
		String user;
		String password;
		String serial;
		String ddns;
		int analog;
		int ip;
		int zero;
		int alarmOut;
		boolean activated;
		String[] names;
		/** recordings: channel number and start and stop time (ms) of each file */
		final List<long[]> recordings = new ArrayList<long[]>();
		/** the cloud message (alarm push) setting, off until the app sets it */
		boolean cloudMessage;
		/** whether its cameras send a sub stream */
		boolean subStream;
		/** alarm outputs: names, states, and those wired fixed that refuse to be switched */
		String[] alarmOutNames;
		boolean[] alarmOutOn;
		List<Integer> alarmOutFixed = new ArrayList<Integer>();
		/** compression settings by channel: main resolution, frame rate, bitrate, then the sub stream's */
		final Map<Integer, int[]> compression = new HashMap<Integer, int[]>();

		/** The settings the app set, or the defaults: 4CIF at 25 fps and 2048 Kbps, sub CIF at 25 fps and 256 Kbps. */
		int[] compression(int channelNo) {
			if (!compression.containsKey(channelNo))
				compression.put(channelNo, new int[] { 3, 17, 23, 1, 17, 11 });
			return compression.get(channelNo);
		}

		/** Channel numbers: analog from 1, IP from 33, as the recorders number them. */
		String channelName(int channelNo) {
			if (channelNo >= 1 && channelNo <= analog)
				return channelNo <= names.length ? names[channelNo - 1] : String.format("Camera %02d", channelNo);
			if (channelNo >= 33 && channelNo < 33 + ip)
				return String.format("IPCamera %02d", channelNo - 32);
			return null;
		}
	}

	public static synchronized HCNetSDK getInstance() {
		if (instance == null) {
			instance = new HCNetSDK();
		}
		return instance;
	}

	private HCNetSDK() {
		Properties file = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("netsdk.recorders", "stubs/recorders.properties"))) {
			file.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int n = 1; file.getProperty("recorder." + n + ".port") != null; n++) {
			String key = "recorder." + n + ".";
			Recorder recorder = new Recorder();
			recorder.port = Integer.parseInt(file.getProperty(key + "port"));
			recorder.user = file.getProperty(key + "user", "admin");
			recorder.password = file.getProperty(key + "password", "");
			recorder.serial = file.getProperty(key + "serial", "");
			recorder.ddns = file.getProperty(key + "ddns", "");
			recorder.analog = Integer.parseInt(file.getProperty(key + "analog", "0"));
			recorder.ip = Integer.parseInt(file.getProperty(key + "ip", "0"));
			recorder.zero = Integer.parseInt(file.getProperty(key + "zero", "0"));
			recorder.alarmOut = Integer.parseInt(file.getProperty(key + "alarmOut", "0"));
			recorder.activated = Boolean.parseBoolean(file.getProperty(key + "activated", "true"));
			String names = file.getProperty(key + "names", "");
			recorder.names = names.isEmpty() ? new String[0] : names.split(",");
			recorder.subStream = Boolean.parseBoolean(file.getProperty(key + "subStream", "true"));
			recorder.alarmOutNames = file.getProperty(key + "alarmOutNames", "").split(",");
			recorder.alarmOutOn = new boolean[recorder.alarmOut];
			for (String fixed : file.getProperty(key + "alarmOutFixed", "").split(","))
				if (!fixed.isEmpty())
					recorder.alarmOutFixed.add(Integer.parseInt(fixed.trim()) - 1);
			// "channel start/stop;..." with times as yyyy-MM-dd HH:mm:ss
			for (String recording : file.getProperty(key + "recordings", "").split(";")) {
				String[] parts = recording.trim().split("[ ]", 2);
				if (parts.length < 2)
					continue;
				String[] times = parts[1].split("/");
				recorder.recordings.add(new long[] { Integer.parseInt(parts[0]), parseTime(times[0]), parseTime(times[1]) });
			}
			recorders.add(recorder);
		}
	}

	private static long parseTime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.trim()).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(time);
		}
	}

	private boolean fail(int error) {
		lastError.set(error);
		return false;
	}

	/** fail, for the calls that answer a handle */
	private int failHandle(int error) {
		lastError.set(error);
		return -1;
	}

	private synchronized Recorder findRecorder(String address, int port) {
		if (!LOCAL_ADDRESS.equals(address))
			return null;
		for (Recorder recorder : recorders) {
			if (recorder.port == port)
				return recorder;
		}
		return null;
	}

	/** A new start of the SDK: no stream of an earlier start runs on. */
	public synchronized boolean NET_DVR_Init() {
		for (LiveStream stream : streams.values())
			stream.running = false;
		streams.clear();
		initialized = true;
		return true;
	}

	public boolean NET_DVR_SetSimAbilityPath(String workPath, String libPath) {
		return initialized;
	}

	public boolean NET_DVR_GetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG config) {
		config.byEnableAbilityParse = localConfig.byEnableAbilityParse;
		return initialized;
	}

	public boolean NET_DVR_SetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG config) {
		localConfig.byEnableAbilityParse = config.byEnableAbilityParse;
		return initialized;
	}

	/**
	 * The timeout is ignored in this stub, which finds a recorder or not at once; the SDK waits up
	 * to this time for a connection.
	 */
	public boolean NET_DVR_SetConnectTime(int millis) {
		return initialized;
	}

	/** The DVR manager's (com.dalvevik) members: reconnect setting and the SDK's end. */
	private int reconnectInterval;
	private boolean reconnect;

	/**
	 * Kept but never read. This stub never drops a login, so nothing reconnects, while the SDK
	 * reconnects at the interval.
	 */
	public boolean NET_DVR_SetReconnect(int interval, boolean enable) {
		reconnectInterval = interval;
		reconnect = enable;
		return initialized;
	}

	/** Ends every stream, login and talk; the SDK needs NET_DVR_Init again. */
	public synchronized boolean NET_DVR_Cleanup() {
		if (!initialized)
			return fail(NET_DVR_NOINIT);
		for (LiveStream stream : streams.values())
			stream.running = false;
		streams.clear();
		sessions.clear();
		talks.clear();
		initialized = false;
		return true;
	}

	public int NET_DVR_GetLastError() {
		Integer error = lastError.get();
		return error == null ? 0 : error;
	}

	/** Returns a login id (>= 0) and fills the device information, or -1 with the SDK's error. */
	public synchronized int NET_DVR_Login_V30(String address, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
		if (!initialized)
			return failHandle(NET_DVR_NOINIT);
		Recorder recorder = findRecorder(address, port);
		if (recorder == null)
			return failHandle(NET_DVR_NETWORK_FAIL_CONNECT);
		if (!recorder.activated)
			return failHandle(NET_DVR_ERROR_DEVICE_NOT_ACTIVATED);
		if (!recorder.user.equals(user) || !recorder.password.equals(password))
			return failHandle(NET_DVR_PASSWORD_ERROR);
		byte[] serial = recorder.serial.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(serial, 0, info.sSerialNumber, 0, Math.min(serial.length, info.sSerialNumber.length));
		info.byChanNum = (byte) recorder.analog;
		info.byStartChan = 1;
		info.byIPChanNum = (byte) (recorder.ip % 256);
		info.byHighDChanNum = (byte) (recorder.ip / 256);
		info.byStartDChan = 33;
		info.byZeroChanNum = (byte) recorder.zero;
		info.byAlarmOutPortNum = (byte) recorder.alarmOut;
		int loginId = nextLoginId++;
		sessions.put(loginId, recorder);
		return loginId;
	}

	public synchronized boolean NET_DVR_Logout_V30(int loginId) {
		if (sessions.remove(loginId) == null)
			return fail(NET_DVR_USERNOTEXIST);
		return true;
	}

	/** Fills the struct asked for by cmd: 1000 network, 1002 channel name, 1062 channel block, 1102 zero channel, 6710 cloud message. */
	public synchronized boolean NET_DVR_GetDVRConfig(int loginId, int cmd, int channel, NET_DVR_CONFIG config) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		if (cmd == 1062 && config instanceof NET_DVR_IPPARACFG_V40) {
			NET_DVR_IPPARACFG_V40 block = (NET_DVR_IPPARACFG_V40) config;
			for (int i = 0; i < 64; i++) {
				block.byAnalogChanEnable[i] = (byte) (channel * 64 + i < recorder.analog ? 1 : 0);
				block.struIPChanInfo[i].byEnable = (byte) (channel * 64 + i < recorder.ip ? 1 : 0);
			}
			return true;
		}
		if (cmd == 1102 && config instanceof NET_DVR_ZEROCHANCFG) {
			if (recorder.zero <= 0)
				return fail(NET_DVR_PARAMETER_ERROR);
			((NET_DVR_ZEROCHANCFG) config).byEnable = 1;
			return true;
		}
		if (cmd == 1002 && config instanceof NET_DVR_PICCFG_V30) {
			String name = recorder.channelName(channel);
			if (name == null)
				return fail(NET_DVR_PARAMETER_ERROR);
			byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(bytes, 0, ((NET_DVR_PICCFG_V30) config).sChanName, 0, Math.min(bytes.length, 32));
			return true;
		}
		if (cmd == 6710 && config instanceof NET_DVR_CLOUD_MSG_CFG) {
			((NET_DVR_CLOUD_MSG_CFG) config).byEnable = (byte) (recorder.cloudMessage ? 1 : 0);
			return true;
		}
		if (cmd == 1026 && config instanceof NET_DVR_ALARMOUTCFG_V30) {
			if (channel < 0 || channel >= recorder.alarmOut)
				return fail(NET_DVR_PARAMETER_ERROR);
			String name = channel < recorder.alarmOutNames.length ? recorder.alarmOutNames[channel] : "";
			byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(bytes, 0, ((NET_DVR_ALARMOUTCFG_V30) config).sAlarmOutName, 0, Math.min(bytes.length, 32));
			return true;
		}
		if (cmd == 1040 && config instanceof NET_DVR_COMPRESSIONCFG_V30) {
			if (recorder.channelName(channel) == null)
				return fail(NET_DVR_CHANNEL_ERROR);
			int[] values = recorder.compression(channel);
			NET_DVR_COMPRESSIONCFG_V30 compression = (NET_DVR_COMPRESSIONCFG_V30) config;
			compression.struNormHighRecordPara.byResolution = (byte) values[0];
			compression.struNormHighRecordPara.dwVideoFrameRate = values[1];
			compression.struNormHighRecordPara.dwVideoBitrate = values[2];
			compression.struNetPara.byResolution = (byte) values[3];
			compression.struNetPara.dwVideoFrameRate = values[4];
			compression.struNetPara.dwVideoBitrate = values[5];
			return true;
		}
		if (cmd == 1000 && config instanceof NET_DVR_NETCFG_V30) {
			NET_DVR_NETCFG_V30 net = (NET_DVR_NETCFG_V30) config;
			byte[] address = LOCAL_ADDRESS.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(address, 0, net.struEtherNet[0].struDVRIP.sIpV4, 0, address.length);
			net.wHttpPortNo = 80;
			return true;
		}
		return fail(NET_DVR_PARAMETER_ERROR);
	}

	/** Sets what cmd names: 1041 compression (only choices its ability lists), 6711 the cloud message setting. */
	public synchronized boolean NET_DVR_SetDVRConfig(int loginId, int cmd, int channel, NET_DVR_CONFIG config) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		if (cmd == 6711 && config instanceof NET_DVR_CLOUD_MSG_CFG) {
			recorder.cloudMessage = ((NET_DVR_CLOUD_MSG_CFG) config).byEnable == 1;
			return true;
		}
		if (cmd == 1041 && config instanceof NET_DVR_COMPRESSIONCFG_V30) {
			if (recorder.channelName(channel) == null)
				return fail(NET_DVR_CHANNEL_ERROR);
			NET_DVR_COMPRESSIONCFG_V30 compression = (NET_DVR_COMPRESSIONCFG_V30) config;
			int[] values = { compression.struNormHighRecordPara.byResolution & 0xFF, compression.struNormHighRecordPara.dwVideoFrameRate,
					compression.struNormHighRecordPara.dwVideoBitrate, compression.struNetPara.byResolution & 0xFF,
					compression.struNetPara.dwVideoFrameRate, compression.struNetPara.dwVideoBitrate };
			for (int s = 0; s < (recorder.subStream ? 2 : 1); s++) {
				int[][] options = STREAM_OPTIONS[s];
				boolean listed = false;
				for (int r : resolutions(channel, s))
					listed |= r == values[s * 3];
				if (!listed || !contains(options[1], values[s * 3 + 1]) || !contains(options[2], values[s * 3 + 2]))
					return fail(NET_DVR_PARAMETER_ERROR);
			}
			if (!recorder.subStream)
				System.arraycopy(recorder.compression(channel), 3, values, 3, 3);
			recorder.compression.put(channel, values);
			return true;
		}
		return fail(NET_DVR_PARAMETER_ERROR);
	}

	/** Frame rate and bitrate codes of the main (10, 15, 25 fps; 512, 1024, 2048 Kbps) and the sub stream (... 128, 256, 512 Kbps). */
	private static final int[][][] STREAM_OPTIONS = { { null, { 10, 14, 17 }, { 15, 19, 23 } }, { null, { 10, 14, 17 }, { 7, 11, 15 } } };
	/** Resolution codes with their names and sizes. */
	private static final int[] RESOLUTION_CODES = { 1, 2, 3, 4, 19, 27 };
	private static final String[] RESOLUTION_NAMES = { "CIF", "QCIF", "4CIF", "2CIF", "720P", "1080P" };
	private static final int[][] RESOLUTION_SIZES = { { 352, 288 }, { 176, 144 }, { 704, 576 }, { 704, 288 }, { 1280, 720 }, { 1920, 1080 } };

	/** The resolutions of a stream: analog cameras 4CIF, 2CIF, CIF; IP cameras 1080P, 720P, 4CIF; sub streams CIF, QCIF. */
	private static int[] resolutions(int channelNo, int stream) {
		if (stream == 1)
			return new int[] { 1, 2 };
		return channelNo >= 33 ? new int[] { 27, 19, 3 } : new int[] { 3, 4, 1 };
	}

	private static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value)
				return true;
		}
		return false;
	}

	private static int resolutionIndex(int code) {
		for (int i = 0; i < RESOLUTION_CODES.length; i++) {
			if (RESOLUTION_CODES[i] == code)
				return i;
		}
		return 2;
	}

	/**
	 * Type 8: the compression ability (AudioVideoCompressInfo) of the channel the request names in
	 * VideoChannelNumber; a recorder without sub streams has no SubChannel.
	 */
	public synchronized boolean NET_DVR_GetXMLAbility(int loginId, int type, byte[] in, int inLength, byte[] out, int outLength, INT_PTR returned) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		String request = new String(in, 0, inLength, StandardCharsets.UTF_8);
		java.util.regex.Matcher number = java.util.regex.Pattern.compile("<VideoChannelNumber>(\\d+)</VideoChannelNumber>").matcher(request);
		if (type != 8 || !number.find())
			return fail(NET_DVR_PARAMETER_ERROR);
		int channelNo = Integer.parseInt(number.group(1));
		if (recorder.channelName(channelNo) == null)
			return fail(NET_DVR_CHANNEL_ERROR);
		StringBuilder xml = new StringBuilder("<AudioVideoCompressInfo><VideoCompressInfo><ChannelList><ChannelEntry><ChannelNumber>")
				.append(channelNo).append("</ChannelNumber>");
		for (int s = 0; s < (recorder.subStream ? 2 : 1); s++) {
			String tag = s == 0 ? "MainChannel" : "SubChannel";
			xml.append('<').append(tag).append("><VideoResolutionList>");
			for (int code : resolutions(channelNo, s)) {
				int i = resolutionIndex(code);
				xml.append("<VideoResolutionEntry><Index>").append(code).append("</Index><Name>").append(RESOLUTION_NAMES[i])
						.append("</Name><Resolution>").append(RESOLUTION_SIZES[i][0]).append('*').append(RESOLUTION_SIZES[i][1])
						.append("</Resolution><VideoFrameRate>").append(join(STREAM_OPTIONS[s][1])).append("</VideoFrameRate><VideoBitrate>")
						.append(join(STREAM_OPTIONS[s][2])).append("</VideoBitrate></VideoResolutionEntry>");
			}
			xml.append("</VideoResolutionList></").append(tag).append('>');
		}
		xml.append("</ChannelEntry></ChannelList></VideoCompressInfo></AudioVideoCompressInfo>");
		byte[] bytes = xml.toString().getBytes(StandardCharsets.UTF_8);
		if (bytes.length >= outLength)
			return fail(NET_DVR_ERROR_BUFFER_TOO_SMALL);
		System.arraycopy(bytes, 0, out, 0, bytes.length);
		out[bytes.length] = 0;
		returned.iValue = bytes.length;
		return true;
	}

	private static String join(int[] values) {
		StringBuilder text = new StringBuilder();
		for (int v : values)
			text.append(text.length() == 0 ? "" : ",").append(v);
		return text.toString();
	}

	/** The states of the recorder's alarm outputs (1 on). */
	public synchronized boolean NET_DVR_GetAlarmOut_V30(int loginId, NET_DVR_ALARMOUTSTATUS_V30 status) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		for (int i = 0; i < recorder.alarmOut; i++)
			status.Output[i] = (byte) (recorder.alarmOutOn[i] ? 1 : 0);
		return true;
	}

	/** Switches an alarm output (index from 0) on (1) or off (0); one wired fixed refuses. */
	public synchronized boolean NET_DVR_SetAlarmOut(int loginId, int index, int value) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		if (index < 0 || index >= recorder.alarmOut || value < 0 || value > 1)
			return fail(NET_DVR_PARAMETER_ERROR);
		if (recorder.alarmOutFixed.contains(index))
			return fail(NET_DVR_NOSUPPORT);
		recorder.alarmOutOn[index] = value == 1;
		return true;
	}

	/**
	 * This stub leaves state as given, while the SDK fills in the recorder's UPnP mapping.
	 */
	public synchronized boolean NET_DVR_GetUpnpNatState(int loginId, NET_DVR_UPNP_NAT_STATE state) {
		if (!sessions.containsKey(loginId))
			return fail(NET_DVR_USERNOTEXIST);
		return true;
	}

	/**
	 * Asks the resolve server at server:port for a recorder by its name (HiDDNS) or, when the name
	 * is empty, by its serial (IP Server); answers with the recorder's address and port.
	 */
	public synchronized boolean NET_DVR_GetDVRIPByResolveSvr_EX(String server, short serverPort, String name, short nameLength, String serial,
			short serialLength, NET_DVR_RESOLVE_DEVICEINFO info) {
		if (!LOCAL_ADDRESS.equals(server))
			return fail(NET_DVR_NETWORK_FAIL_CONNECT);
		for (Recorder recorder : recorders) {
			boolean byName = nameLength > 0 && name.equals(recorder.ddns);
			boolean bySerial = serialLength > 0 && serial.equals(recorder.serial);
			if (byName || bySerial) {
				byte[] address = LOCAL_ADDRESS.getBytes(StandardCharsets.US_ASCII);
				System.arraycopy(address, 0, info.sGetIP, 0, address.length);
				info.dwPort = recorder.port;
				return true;
			}
		}
		return fail(NET_DVR_OPERNOTFINISH);
	}

	/** Activates a new recorder with the admin password; one already active answers 252. */
	public synchronized boolean NET_DVR_ActivateDevice(String address, int port, NET_DVR_ACTIVATECFG config) {
		Recorder recorder = findRecorder(address, port);
		if (recorder == null)
			return fail(NET_DVR_NETWORK_FAIL_CONNECT);
		if (recorder.activated)
			return fail(NET_DVR_ERROR_DEVICE_HAS_ACTIVATED);
		int length = 0;
		while (length < config.sPassword.length && config.sPassword[length] != 0)
			length++;
		recorder.password = new String(config.sPassword, 0, length, StandardCharsets.UTF_8);
		recorder.activated = true;
		return true;
	}

	/**
	 * A live stream of one channel, in the plain stream of the player stand-in: the header
	 * ("PM4S", width, height), then a frame (time in ms, ARGB colour) each 40 ms, to the app's
	 * callback and, while it records, to a file. The picture has the channel's own colour and
	 * brightens a little each second.
	 */
	private final class LiveStream extends Thread {
		final Recorder recorder;
		final int channelNo;
		final int width;
		final int height;
		final boolean zero;
		final RealPlayCallBack callBack;
		volatile boolean running = true;
		DataOutputStream record;

		LiveStream(Recorder recorder, int channelNo, boolean subStream, boolean zero, RealPlayCallBack callBack) {
			this.recorder = recorder;
			this.channelNo = channelNo;
			int[] size = RESOLUTION_SIZES[resolutionIndex(zero ? (subStream ? 1 : 3) : recorder.compression(channelNo)[subStream && recorder.subStream ? 3 : 0])];
			this.width = size[0];
			this.height = size[1];
			this.zero = zero;
			this.callBack = callBack;
			setDaemon(true);
		}

		int colourAt(int time) {
			int colour = (recorder.serial + (zero ? "zero" : channelNo)).hashCode() & 0x7F7F7F;
			return 0xFF000000 | colour + (time / 1000 % 8) * 0x080808;
		}

		byte[] header() {
			return ByteBuffer.allocate(12).put("PM4S".getBytes(StandardCharsets.US_ASCII)).putInt(width).putInt(height).array();
		}

		@Override
		public void run() {
			int handle = handleOf(streams, this);
			callBack.fRealDataCallBack(handle, 1, header(), 12);
			long start = System.currentTimeMillis();
			while (running) {
				int time = (int) (System.currentTimeMillis() - start);
				byte[] frame = ByteBuffer.allocate(8).putInt(time).putInt(colourAt(time)).array();
				synchronized (this) {
					try {
						if (record != null)
							record.write(frame);
					} catch (IOException e) {
						record = null;
					}
				}
				callBack.fRealDataCallBack(handle, 2, frame, 8);
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	/** The handle of a live or playback stream. */
	private synchronized <T> int handleOf(Map<Integer, T> handles, T stream) {
		for (Map.Entry<Integer, T> entry : handles.entrySet()) {
			if (entry.getValue() == stream)
				return entry.getKey();
		}
		return -1;
	}

	private synchronized int startStream(int loginId, int channelNo, int linkMode, boolean zero, RealPlayCallBack callBack) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return failHandle(NET_DVR_USERNOTEXIST);
		boolean exists = zero ? channelNo == 1 && recorder.zero > 0 : recorder.channelName(channelNo) != null;
		if (!exists || callBack == null)
			return failHandle(NET_DVR_CHANNEL_ERROR);
		LiveStream stream = new LiveStream(recorder, channelNo, (linkMode & 0x80000000) != 0, zero, callBack);
		int handle = nextHandle++;
		streams.put(handle, stream);
		stream.start();
		return handle;
	}

	private synchronized boolean stopStream(int handle, boolean zero) {
		LiveStream stream = streams.get(handle);
		if (stream == null || stream.zero != zero)
			return fail(NET_DVR_PARAMETER_ERROR);
		streams.remove(handle);
		stream.running = false;
		stream.interrupt();
		NET_DVR_StopSaveRealData(handle);
		return true;
	}

	/** Starts the live stream of a channel (analog from 1, IP from 33); returns its handle, or -1. */
	public int NET_DVR_RealPlay_V30(int loginId, NET_DVR_CLIENTINFO clientInfo, RealPlayCallBack callBack, boolean blocked) {
		return startStream(loginId, clientInfo.lChannel, clientInfo.lLinkMode, false, callBack);
	}

	public boolean NET_DVR_StopRealPlay(int realHandle) {
		return stopStream(realHandle, false);
	}

	/** The zero channel (all cameras on one picture) of a recorder that has one; its channel is 1. */
	public int NET_DVR_ZeroStartPlay(int loginId, NET_DVR_CLIENTINFO clientInfo, RealPlayCallBack callBack, boolean blocked) {
		return startStream(loginId, clientInfo.lChannel, clientInfo.lLinkMode, true, callBack);
	}

	public boolean NET_DVR_ZeroStopPlay(int realHandle) {
		return stopStream(realHandle, true);
	}

	/** Records a live stream into a file: its header, then each frame as it is sent. */
	public boolean NET_DVR_SaveRealData(int realHandle, String fileName) {
		LiveStream stream;
		synchronized (this) {
			stream = streams.get(realHandle);
		}
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		synchronized (stream) {
			if (stream.record != null)
				return fail(NET_DVR_PARAMETER_ERROR);
			try {
				stream.record = new DataOutputStream(new FileOutputStream(fileName));
				stream.record.write(stream.header());
			} catch (IOException e) {
				stream.record = null;
				return fail(NET_DVR_PARAMETER_ERROR);
			}
		}
		return true;
	}

	public boolean NET_DVR_StopSaveRealData(int realHandle) {
		LiveStream stream;
		synchronized (this) {
			stream = streams.get(realHandle);
		}
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		synchronized (stream) {
			if (stream.record == null)
				return fail(NET_DVR_PARAMETER_ERROR);
			try {
				stream.record.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			stream.record = null;
		}
		return true;
	}

	/**
	 * Moves the camera of a live stream: 11/12 zoom in/out, 13/14 focus near/far, 21-29 tilt,
	 * pan and their mixes; stop 0 starts the move, 1 ends it. The camera tells its moves in the
	 * log (tag HCNetSDK). The zero channel has no camera to move.
	 */
	public synchronized boolean NET_DVR_PTZControlWithSpeed(int realHandle, int command, int stop, int speed) {
		LiveStream stream = streams.get(realHandle);
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		if (stream.zero)
			return fail(NET_DVR_NOSUPPORT);
		if (!(command >= 11 && command <= 14 || command >= 21 && command <= 29) || speed < 1 || speed > 7)
			return fail(NET_DVR_PARAMETER_ERROR);
		Log.i("HCNetSDK", "PTZ " + command + (stop == 0 ? " start" : " stop") + " speed " + speed + " on channel " + stream.channelNo + " of " + stream.recorder.serial);
		return true;
	}

	/** Opens the voice talk with a recorder; it talks with one client at a time. */
	public synchronized int NET_DVR_StartVoiceCom_V30(int loginId, int voiceChannel, boolean needCBNoEncData, VoiceDataCallBack callBack) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return failHandle(NET_DVR_USERNOTEXIST);
		if (talks.containsValue(recorder))
			return failHandle(NET_DVR_DVRVOICEOPENED);
		int handle = nextHandle++;
		talks.put(handle, recorder);
		return handle;
	}

	public synchronized boolean NET_DVR_StopVoiceCom(int voiceHandle) {
		if (talks.remove(voiceHandle) == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		return true;
	}

	private static long toMillis(NET_DVR_TIME time) {
		return new GregorianCalendar(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond).getTimeInMillis();
	}

	private static void fillTime(NET_DVR_TIME time, long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		time.dwYear = calendar.get(Calendar.YEAR);
		time.dwMonth = calendar.get(Calendar.MONTH) + 1;
		time.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
		time.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
		time.dwMinute = calendar.get(Calendar.MINUTE);
		time.dwSecond = calendar.get(Calendar.SECOND);
	}

	/** Starts a search of the channel's recordings that overlap the asked window; returns its handle, or -1. */
	public synchronized int NET_DVR_FindFile_V30(int loginId, NET_DVR_FILECOND cond) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return failHandle(NET_DVR_USERNOTEXIST);
		if (recorder.channelName(cond.lChannel) == null)
			return failHandle(NET_DVR_CHANNEL_ERROR);
		long start = toMillis(cond.struStartTime);
		long stop = toMillis(cond.struStopTime);
		LinkedList<long[]> found = new LinkedList<long[]>();
		for (long[] recording : recorder.recordings) {
			if (recording[0] == cond.lChannel && recording[1] < stop && recording[2] > start)
				found.add(recording);
		}
		int handle = nextHandle++;
		searches.put(handle, found);
		return handle;
	}

	/** 1000 a file found (filled in), 1001 no file at all, 1003 no more files. */
	public synchronized int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
		LinkedList<long[]> found = searches.get(findHandle);
		if (found == null)
			return failHandle(NET_DVR_PARAMETER_ERROR);
		if (found.isEmpty())
			return searchesHandedOut.contains(findHandle) ? 1003 : 1001;
		searchesHandedOut.add(findHandle);
		long[] recording = found.removeFirst();
		data.sFileName = String.format("ch%02d_%d", recording[0], recording[1]);
		fillTime(data.struStartTime, recording[1]);
		fillTime(data.struStopTime, recording[2]);
		return 1000;
	}

	public synchronized boolean NET_DVR_FindClose_V30(int findHandle) {
		searchesHandedOut.remove(findHandle);
		if (searches.remove(findHandle) == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		return true;
	}

	/**
	 * The playback of a channel's recordings in a time window: PM4S frames every 40 ms, each
	 * {time ms after the window's start, colour}, advancing 40 ms times the speed through the
	 * recorded spans and skipping the gaps between them; it ends after the last span.
	 */
	private final class PlaybackStream extends Thread {
		final LiveStream source;
		final long windowStart;
		final List<long[]> spans;
		long position;
		volatile boolean paused = false;
		volatile int speed = 1;
		volatile PlaybackCallBack callBack;
		volatile boolean running = true;

		PlaybackStream(Recorder recorder, int channelNo, long windowStart, List<long[]> spans) {
			this.source = new LiveStream(recorder, channelNo, false, false, null);
			this.windowStart = windowStart;
			this.spans = spans;
			this.position = spans.get(0)[1];
			setDaemon(true);
		}

		/** moves the position into a recorded span; false past the last one */
		synchronized boolean settle() {
			for (long[] span : spans) {
				if (position < span[2]) {
					position = Math.max(position, span[1]);
					return true;
				}
			}
			return false;
		}

		@Override
		public void run() {
			int handle = handleOf(playbacks, this);
			while (running && callBack == null)
				pause(10);
			if (running)
				callBack.fPlayDataCallBack(handle, 1, source.header(), 12);
			while (running) {
				if (!paused) {
					int time;
					synchronized (this) {
						if (!settle())
							break;
						time = (int) (position - windowStart);
						position += 40L * speed;
					}
					byte[] frame = ByteBuffer.allocate(8).putInt(time).putInt(source.colourAt(time)).array();
					callBack.fPlayDataCallBack(handle, 2, frame, 8);
				}
				pause(40);
			}
		}

		private void pause(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				running = false;
			}
		}
	}

	private final Map<Integer, PlaybackStream> playbacks = new HashMap<Integer, PlaybackStream>();

	/** Opens the playback of the channel's recordings in the window; -1 when none lies in it. */
	public synchronized int NET_DVR_PlayBackByTime(int loginId, int channelNo, NET_DVR_TIME startTime, NET_DVR_TIME stopTime) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return failHandle(NET_DVR_USERNOTEXIST);
		long start = toMillis(startTime);
		long stop = toMillis(stopTime);
		List<long[]> spans = new ArrayList<long[]>();
		for (long[] recording : recorder.recordings) {
			if (recording[0] == channelNo && recording[1] < stop && recording[2] > start)
				spans.add(new long[] { channelNo, Math.max(start, recording[1]), Math.min(stop, recording[2]) });
		}
		if (spans.isEmpty())
			return failHandle(NET_DVR_FILE_NOFIND);
		int handle = nextHandle++;
		playbacks.put(handle, new PlaybackStream(recorder, channelNo, start, spans));
		return handle;
	}

	public synchronized boolean NET_DVR_SetPlayDataCallBack(int playHandle, PlaybackCallBack callBack) {
		PlaybackStream stream = playbacks.get(playHandle);
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		stream.callBack = callBack;
		return true;
	}

	/**
	 * 1 start, 3 pause, 4 resume, 5 faster, 6 slower (speeds 1 to 16),
	 * 7 normal speed, 12 go to the time input (ms after the window's start).
	 */
	public synchronized boolean NET_DVR_PlayBackControl(int playHandle, int command, int input) {
		PlaybackStream stream = playbacks.get(playHandle);
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		switch (command) {
		case 1:
			if (!stream.isAlive())
				stream.start();
			break;
		case 3:
			stream.paused = true;
			break;
		case 4:
			stream.paused = false;
			break;
		case 5:
			stream.speed = Math.min(16, stream.speed * 2);
			break;
		case 6:
			stream.speed = Math.max(1, stream.speed / 2);
			break;
		case 7:
			stream.speed = 1;
			break;
		case 12:
			synchronized (stream) {
				stream.position = stream.windowStart + input;
			}
			break;
		default:
			return fail(NET_DVR_PARAMETER_ERROR);
		}
		return true;
	}

	public synchronized boolean NET_DVR_StopPlayBack(int playHandle) {
		PlaybackStream stream = playbacks.remove(playHandle);
		if (stream == null)
			return fail(NET_DVR_PARAMETER_ERROR);
		stream.running = false;
		stream.interrupt();
		return true;
	}
}
