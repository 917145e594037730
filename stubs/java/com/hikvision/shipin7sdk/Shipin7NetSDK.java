// Stand-in for the cloud service client com.hikvision.shipin7sdk.Shipin7NetSDK and its server: it answers the
// request lists the app builds with XReq.buildParams, by the request's URL, from accounts, sessions, captcha and
// SMS codes kept in memory. The codes it "sends" are written to the log (tag Shipin7NetSDK) for a person to type.
// The cloud devices there are come from a file (see loadDevices); an account adds, lists and deletes them, and the
// CASClient stand-in asks here whether a session may reach a device's stream and recordings.
package com.hikvision.shipin7sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Shipin7NetSDK {
	private static final String TAG = "Shipin7NetSDK";
	/** A code sent to a phone or e-mail stays valid for five minutes. */
	private static final long CODE_VALID_MS = 5 * 60 * 1000;
	/** After this many wrong passwords in a row a login needs a captcha ... */
	private static final int CAPTCHA_FAILURES = 3;
	/** ... and after this many the account is locked until its password is reset. */
	private static final int LOCK_FAILURES = 5;
	/** Answer to a right login from a terminal the account does not trust yet: check an SMS code first. */
	private static final int SMS_CHECK_NEEDED = 106001;

	private static final List<Account> accounts = new ArrayList<Account>();
	private static final Map<String, Account> sessions = new HashMap<String, Account>();
	private static final Map<String, String> captchas = new HashMap<String, String>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, Long> codeTimes = new HashMap<String, Long>();
	private static final Random random = new Random();
	private static String sessionId = "";
	private static final List<Device> devices = loadDevices();
	/** The stream and record server the device list names; the CASClient stand-in answers for it. */
	private static final String CAS_ADDRESS = "127.0.0.1";
	private static final int CAS_PORT = 6500;

	private static final class Account {
		String userName;
		String password;
		String phone = "";
		String email = "";
		int failures;
		final Set<String> terminals = new HashSet<String>();

		String contact() {
			return TextUtils.isEmpty(phone) ? email : phone;
		}
	}

	/** A cloud device: what the file says, and the account that added it (none yet: null) under the name it gave. */
	private static final class Device {
		String serial;
		String model;
		/** camera names, one per channel from 1 */
		String[] cameras;
		boolean online;
		/** the device's own password; an encrypted device's video is encrypted with it */
		String password;
		boolean encrypted;
		/** daily recording times, "HH:mm-HH:mm" */
		String[] records;
		Account owner;
		String name;
	}

	/**
	 * The devices listed in the file named by the system property "shipin7.devices" (default
	 * stubs/clouddevices.properties). Keys of device N: serial (9 digits), model, cameras (names, comma separated),
	 * online, password, encrypted (true or false), records (daily times, comma separated).
	 */
	private static List<Device> loadDevices() {
		Properties file = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("shipin7.devices", "stubs/clouddevices.properties"))) {
			file.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		List<Device> list = new ArrayList<Device>();
		for (int n = 1; file.getProperty("device." + n + ".serial") != null; n++) {
			String key = "device." + n + ".";
			Device device = new Device();
			device.serial = file.getProperty(key + "serial");
			device.model = file.getProperty(key + "model", "Camera");
			device.cameras = file.getProperty(key + "cameras", "Camera 1").split(",");
			device.online = Boolean.parseBoolean(file.getProperty(key + "online", "true"));
			device.password = file.getProperty(key + "password", "");
			device.encrypted = Boolean.parseBoolean(file.getProperty(key + "encrypted", "false"));
			String records = file.getProperty(key + "records", "");
			device.records = records.isEmpty() ? new String[0] : records.split(",");
			list.add(device);
		}
		return list;
	}

	/** The session of this client's last login, "" when logged out. */
	public static synchronized String getSessionId() {
		return sessionId;
	}

	/** Posts the request's parameters to the URL; the answer is JSON text, for the captcha a PNG image. */
	public static synchronized byte[] post(String url, List params) {
		Map<String, String> p = new HashMap<String, String>();
		for (Object pair : params)
			p.put(((NameValuePair) pair).getName(), ((NameValuePair) pair).getValue());
		if ("/checkcodeServlet".equals(url))
			return captcha(p.get("indexcode"));
		try {
			JSONObject answer = new JSONObject();
			answer.put("resultCode", answer(url, p, answer));
			return answer.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int answer(String url, Map<String, String> p, JSONObject answer) throws JSONException {
		Account account = find(p.get("account"));
		int error;
		switch (url) {
		case "/api/user/login":
			return login(account, p, answer);
		case "/api/user/logout":
			sessions.remove(p.get("sessionId"));
			if (sessionId.equals(p.get("sessionId")))
				sessionId = "";
			return 0;
		case "/api/user/verify":
			return checkUserName(p.get("userName"));
		case "/api/user/regist":
			return register(p);
		case "/api/other/smsCode/regist":
			error = checkCaptcha(p.get("identyCode"), p.get("imageCode"));
			if (error == 0)
				error = checkNewContact(p.get("phoneNumber"));
			if (error == 0)
				sendCode(p.get("phoneNumber"));
			return error;
		case "/api/other/smsCode/reset":
			error = checkCaptcha(p.get("identyCode"), p.get("imageCode"));
			if (error == 0 && account == null)
				error = 101013;
			if (error == 0) {
				sendCode(account.contact());
				answer.put("phoneNumber", account.contact());
			}
			return error;
		case "/api/other/smsCode/bind":
			if (account == null)
				return 101013;
			if (!account.password.equals(p.get("password")))
				return 101011;
			sendCode(account.contact());
			return 0;
		case "/api/user/sms/check":
			// a registration checks the code of the new phone or e-mail itself
			return checkCode(account == null ? p.get("account") : account.contact(), p.get("smsCode"), false);
		case "/api/user/password/reset":
			if (account == null)
				return 101013;
			error = checkPassword(p.get("newPassword"));
			if (error == 0)
				error = checkCode(account.contact(), p.get("smsCode"), true);
			if (error == 0) {
				account.password = p.get("newPassword");
				account.failures = 0;
			}
			return error;
		case "/api/user/password/modify":
			account = sessions.get(p.get("sessionId"));
			if (account == null)
				return 99999;
			if (!account.password.equals(p.get("oldPassword")))
				return 101011;
			error = checkPassword(p.get("newPassword"));
			if (error == 0)
				account.password = p.get("newPassword");
			return error;
		case "/api/device/search":
		case "/api/device/add":
			account = sessions.get(p.get("sessionId"));
			Device device = findDevice(p.get("deviceSerialNo"));
			error = checkNewDevice(account, device, p.get("deviceSerialNo"));
			if (error == 0 && url.endsWith("search"))
				answer.put("displayName", device.model + " (" + device.serial + ")");
			if (error == 0 && url.endsWith("add")) {
				device.owner = account;
				device.name = TextUtils.isEmpty(p.get("deviceName")) ? device.model : p.get("deviceName");
			}
			return error;
		case "/api/device/delete":
			account = sessions.get(p.get("sessionId"));
			device = findDevice(p.get("deviceSerialNo"));
			if (account == null)
				return 99999;
			if (device == null || device.owner != account)
				return 102000;
			device.owner = null;
			return 0;
		case "/api/device/list":
		case "/api/camera/list":
			account = sessions.get(p.get("sessionId"));
			if (account == null)
				return 99999;
			JSONArray list = new JSONArray();
			for (Device owned : devices) {
				if (owned.owner != account)
					continue;
				if (url.equals("/api/device/list")) {
					list.put(new JSONObject().put("deviceSerial", owned.serial).put("deviceName", owned.name)
							.put("status", owned.online ? 1 : 0).put("isEncrypt", owned.encrypted ? 1 : 0)
							.put("password", md5(md5(owned.password))).put("casIp", CAS_ADDRESS).put("casPort", CAS_PORT)
							.put("operationCode", md5(p.get("sessionId") + owned.serial)));
				} else {
					for (int i = 0; i < owned.cameras.length; i++)
						list.put(new JSONObject().put("deviceSerial", owned.serial).put("channelNo", i + 1).put("cameraName", owned.cameras[i]));
				}
			}
			answer.put(url.equals("/api/device/list") ? "deviceInfos" : "cameraInfos", list);
			return 0;
		default:
			return 99999;
		}
	}

	private static Device findDevice(String serial) {
		for (Device device : devices) {
			if (device.serial.equals(serial))
				return device;
		}
		return null;
	}

	/** A device can be added to an account when it exists and no other account has it. */
	private static int checkNewDevice(Account account, Device device, String serial) {
		if (account == null)
			return 99999;
		if (serial == null || !serial.matches("\\d{9}"))
			return 102007;
		if (device == null)
			return 102000;
		return device.owner != null && device.owner != account ? 105001 : 0;
	}

	/**
	 * For the CASClient stand-in: 0 when the session may reach the device's channel through the stream and record
	 * server, else the server's error: 1 another server, 2 not the session's device or a wrong operation code,
	 * 3 device offline, 4 no such channel, 5 an encrypted device's video asked for without its password as key.
	 */
	public static synchronized int checkCasAccess(String address, int port, String session, String serial,
			String operationCode, String key, int channelNo) {
		if (!CAS_ADDRESS.equals(address) || port != CAS_PORT)
			return 1;
		Device device = findDevice(serial);
		if (device == null || device.owner == null || device.owner != sessions.get(session)
				|| !md5(session + serial).equals(operationCode))
			return 2;
		if (!device.online)
			return 3;
		if (channelNo < 1 || channelNo > device.cameras.length)
			return 4;
		return device.encrypted && !device.password.equals(key) ? 5 : 0;
	}

	/** For the CASClient stand-in: the device's daily recording times, "HH:mm-HH:mm". */
	public static synchronized String[] getRecordTimes(String serial) {
		return findDevice(serial).records;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static int login(Account account, Map<String, String> p, JSONObject answer) throws JSONException {
		if (account == null)
			return 101013;
		if (account.failures >= LOCK_FAILURES)
			return 106002;
		if (account.failures >= CAPTCHA_FAILURES) {
			// the login captcha is shown under the typed account
			if (TextUtils.isEmpty(p.get("imageCode")))
				return 101015;
			if (!p.get("imageCode").equalsIgnoreCase(captchas.remove(p.get("account"))))
				return 101014;
		}
		if (!account.password.equals(p.get("password"))) {
			account.failures++;
			return account.failures >= LOCK_FAILURES ? 106002 : 101011;
		}
		if (!account.terminals.contains(p.get("featureCode"))) {
			if (TextUtils.isEmpty(p.get("smCode")))
				return SMS_CHECK_NEEDED;
			int error = checkCode(account.contact(), p.get("smCode"), true);
			if (error != 0)
				return error;
			account.terminals.add(p.get("featureCode"));
		}
		account.failures = 0;
		sessionId = UUID.randomUUID().toString();
		sessions.put(sessionId, account);
		answer.put("sessionId", sessionId);
		answer.put("userInfo", new JSONObject().put("indexCode", account.userName).put("phone", account.phone).put("email", account.email));
		return 0;
	}

	private static int register(Map<String, String> p) {
		String contact = TextUtils.isEmpty(p.get("phoneNumber")) ? p.get("email") : p.get("phoneNumber");
		int error = checkUserName(p.get("userName"));
		if (error == 0)
			error = checkPassword(p.get("password"));
		if (error == 0)
			error = checkNewContact(contact);
		if (error == 0)
			error = checkCode(contact, p.get("smsCode"), true);
		if (error != 0)
			return error;
		Account account = new Account();
		account.userName = p.get("userName");
		account.password = p.get("password");
		if (contact.contains("@"))
			account.email = contact;
		else
			account.phone = contact;
		if ("1".equals(p.get("enableFeatureCode")))
			account.terminals.add(p.get("featureCode"));
		accounts.add(account);
		Log.i(TAG, "Registered " + account.userName + " (" + contact + ")");
		return 0;
	}

	private static Account find(String name) {
		for (Account account : accounts) {
			if (account.userName.equals(name) || account.phone.equals(name) || account.email.equals(name))
				return account;
		}
		return null;
	}

	private static int checkUserName(String userName) {
		if (userName == null || !userName.matches("\\w{4,32}") || userName.matches("_*"))
			return 101001;
		return find(userName) == null ? 0 : 101002;
	}

	private static int checkPassword(String password) {
		return password == null || password.length() < 6 || password.length() > 16 ? 101003 : 0;
	}

	/** A phone number or e-mail that is to be registered. */
	private static int checkNewContact(String contact) {
		if (contact != null && contact.contains("@")) {
			if (!contact.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"))
				return 101032;
			return find(contact) == null ? 0 : 101026;
		}
		if (contact == null || !contact.matches("\\d{11}"))
			return 101008;
		return find(contact) == null ? 0 : 101006;
	}

	/** A captcha shown under this index code must be matched, once. */
	private static int checkCaptcha(String indexCode, String imageCode) {
		String shown = captchas.remove(indexCode);
		return shown == null || shown.equalsIgnoreCase(imageCode) ? 0 : 101014;
	}

	private static void sendCode(String contact) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(contact, code);
		codeTimes.put(contact, SystemClock.elapsedRealtime());
		Log.i(TAG, "Code sent to " + contact + ": " + code);
	}

	private static int checkCode(String contact, String code, boolean used) {
		if (code == null || !code.equals(codes.get(contact)))
			return 101010;
		if (SystemClock.elapsedRealtime() - codeTimes.get(contact) > CODE_VALID_MS)
			return 101012;
		if (used)
			codes.remove(contact);
		return 0;
	}

	private static byte[] captcha(String indexCode) {
		String code = String.format("%04d", random.nextInt(10000));
		captchas.put(indexCode, code);
		Log.i(TAG, "Captcha " + indexCode + ": " + code);
		Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(32);
		canvas.drawText(code, 16, 36, paint);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}
}
