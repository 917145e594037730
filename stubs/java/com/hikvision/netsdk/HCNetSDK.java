// Stand-in for the recorder network SDK (HCNetSDK): it simulates the recorders themselves.
package com.hikvision.netsdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
	private static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
	private static final int NET_DVR_PARAMETER_ERROR = 17;
	private static final int NET_DVR_OPERNOTFINISH = 29;
	private static final int NET_DVR_USERNOTEXIST = 47;
	private static final int NET_DVR_ERROR_DEVICE_NOT_ACTIVATED = 250;
	private static final int NET_DVR_ERROR_DEVICE_HAS_ACTIVATED = 252;
	private static final String LOCAL_ADDRESS = "127.0.0.1";

	private static HCNetSDK instance = null;
	private boolean initialized = false;
	private int connectTime = 3000;
	private final NET_DVR_SDKLOCAL_CFG localConfig = new NET_DVR_SDKLOCAL_CFG();
	private String abilityPath;
	private final List<Recorder> recorders = new ArrayList<Recorder>();
	private final Map<Integer, Recorder> sessions = new HashMap<Integer, Recorder>();
	private int nextLoginId = 0;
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
		/** the cloud message (alarm push) setting, off until the app sets it */
		boolean cloudMessage;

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
			recorders.add(recorder);
		}
	}

	private boolean fail(int error) {
		lastError.set(error);
		return false;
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

	public boolean NET_DVR_Init() {
		initialized = true;
		return true;
	}

	public boolean NET_DVR_SetSimAbilityPath(String workPath, String libPath) {
		abilityPath = workPath;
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

	public boolean NET_DVR_SetConnectTime(int millis) {
		connectTime = millis;
		return initialized;
	}

	public int NET_DVR_GetLastError() {
		Integer error = lastError.get();
		return error == null ? 0 : error;
	}

	/** Returns a login id (>= 0) and fills the device information, or -1 with the SDK's error. */
	public synchronized int NET_DVR_Login_V30(String address, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
		if (!initialized) {
			fail(NET_DVR_NOINIT);
			return -1;
		}
		Recorder recorder = findRecorder(address, port);
		if (recorder == null) {
			fail(NET_DVR_NETWORK_FAIL_CONNECT);
			return -1;
		}
		if (!recorder.activated) {
			fail(NET_DVR_ERROR_DEVICE_NOT_ACTIVATED);
			return -1;
		}
		if (!recorder.user.equals(user) || !recorder.password.equals(password)) {
			fail(NET_DVR_PASSWORD_ERROR);
			return -1;
		}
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
		if (cmd == 1000 && config instanceof NET_DVR_NETCFG_V30) {
			NET_DVR_NETCFG_V30 net = (NET_DVR_NETCFG_V30) config;
			byte[] address = LOCAL_ADDRESS.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(address, 0, net.struEtherNet[0].struDVRIP.sIpV4, 0, address.length);
			net.wHttpPortNo = 80;
			return true;
		}
		return fail(NET_DVR_PARAMETER_ERROR);
	}

	/** Sets what cmd names: 6711 the cloud message setting. */
	public synchronized boolean NET_DVR_SetDVRConfig(int loginId, int cmd, int channel, NET_DVR_CONFIG config) {
		Recorder recorder = sessions.get(loginId);
		if (recorder == null)
			return fail(NET_DVR_USERNOTEXIST);
		if (cmd == 6711 && config instanceof NET_DVR_CLOUD_MSG_CFG) {
			recorder.cloudMessage = ((NET_DVR_CLOUD_MSG_CFG) config).byEnable == 1;
			return true;
		}
		return fail(NET_DVR_PARAMETER_ERROR);
	}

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
}
