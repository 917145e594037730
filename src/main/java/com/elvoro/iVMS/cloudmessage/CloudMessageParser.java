/*
 * Turns a received push intent into a CloudMessage. The type extra selects an alarm type number
 * and a localized name. The data extra, a comma-separated record of serial, time, channel and
 * alarm code, fills the remaining fields. The timestamp is parsed by hand from an ISO-8601 style
 * string with a zone offset into a device time and a local time. A message is returned only when
 * the device store status is not negative and the serial matches a stored device whose
 * cloudMessageState is 1; otherwise the result is null.
 */
package com.elvoro.iVMS.cloudmessage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.elvoro.iVMS.R;
import com.elvoro.iVMS.common.constant.IntentExtras;
import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.data.device.DeviceStore;

import java.util.Calendar;
import java.util.TimeZone;

public final class CloudMessageParser {
	private static CloudMessageParser instance = null;

	public static CloudMessageParser getInstance() {
		synchronized (CloudMessageParser.class) {
			if (instance == null) {
				instance = new CloudMessageParser();
			}

			return instance;
		}
	}

	public static CloudMessage parseMessage(Context context, Intent intent) {
		String msgType = intent.getStringExtra(IntentExtras.EXTRA_TYPE);
		String msgInfo = intent.getStringExtra(IntentExtras.EXTRA_DATA);

		// A negative store status rejects every message before anything is parsed.
		if (DeviceStore.getInstance().getStatus() < 0) {
			return null;
		}

		if ((msgType == null) || (msgInfo == null) || "".equals(msgInfo)) {
			return null;
		}

		CloudMessage cloudMsg = new CloudMessage();

		// -1 means an unknown alarm type
		int alarmType = -1;
		String alarmTypeStr = msgType;

		Resources resources = context.getResources();

		// Types are matched in any letter case; an unknown type keeps the raw text as its name,
		// but alarmType stays -1.
		msgType = msgType.toLowerCase();

		if ("vmd".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_motion);
			alarmType = 0;
		}
		else if ("io".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_io);
			alarmType = 1;
		}
		else if ("shelteralarm".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_tamper);
			alarmType = 3;
		}
		else if ("videoloss".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_video_loss);
			alarmType = 2;
		}
		else if ("tamperdetection".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_tamper);
			alarmType = 3;
		}
		else if ("facedetection".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_face_detect);
			alarmType = 4;
		}
		else if ("defocus".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_defocus);
			alarmType = 5;
		}
		else if ("audioexception".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_audioexception);
			alarmType = 6;
		}
		else if ("scenechangedetection".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_scenechange);
			alarmType = 7;
		}
		else if ("fielddetection".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_field_detection);
			alarmType = 8;
		}
		else if ("linedetection".equals(msgType)) {
			alarmTypeStr = resources.getString(R.string.alarm_msg_type_line_detection);
			alarmType = 9;
		}
		else if ("pir".equals(msgType)) {
			// PIR uses a fixed name rather than a localized resource.
			alarmTypeStr = "PIR";
			alarmType = 10;
		}

		cloudMsg.setAlarmTypeName(alarmTypeStr);
		cloudMsg.setAlarmType(alarmType);

		if (cloudMsg.getType() == -1) {
			return null;
		}

		// Message fields:
		// 0 - device serial
		// 1 - time, e.g. 2014-04-30T17:29:50+00:00
		// 2 - channel number
		// 3 - alarm code
		String[] segments = msgInfo.split(",");

		cloudMsg.setDeviceSerial(segments[0]);
		cloudMsg.setAlarmCode(segments[3]);
		cloudMsg.setChannelNo(Integer.valueOf(segments[2]));

		// Parse message time
		String tempTime = segments[1];

		// format: "2013-05-03T02:07:16Z"
		if (tempTime.contains("Z")) {
			// A trailing Z is rewritten as a +00:00 offset so UTC takes the same path, e.g.
			// "2013-05-03T02:07:16Z" becomes "2013-05-03T02:07:16+00:00".
			tempTime = tempTime.replaceAll("Z", "+00:00");
		}

		Calendar cal = Calendar.getInstance();// This will return time zone from local.

		String[] part_time = tempTime.split("T");// part_time[0] is the date, part_time[1] the time with its offset
		String date_struct = part_time[0];// "2014-04-30"
		String time_and_offset = part_time[1];

		// true for a "+" offset, false for a "-" offset
		boolean plusOffset;
		// The date is already split off, so a '-' here can only be the offset sign; a time with no
		// offset yields one part, and reading plus_time[1] then throws.
		String[] plus_time = time_and_offset.split("\\+");
		if (plus_time != null && plus_time.length > 1) {
			plusOffset = true;
		}
		else {
			plus_time = time_and_offset.split("\\-");
			plusOffset = false;
		}

		String time_struct = plus_time[0];// "17:57:46"
		String offset_struct = plus_time[1];// "xx:xx"

		String[] date_parts = date_struct.split("-");
		int year = Integer.valueOf(date_parts[0]);
		int month = Integer.valueOf(date_parts[1]);
		int day = Integer.valueOf(date_parts[2]);

		String[] time_parts = time_struct.split(":");
		int hour = Integer.valueOf(time_parts[0]);
		int minute = Integer.valueOf(time_parts[1]);
		int second = Integer.valueOf(time_parts[2]);

		String[] offset_parts = offset_struct.split(":");
		int zoneHour = Integer.valueOf(offset_parts[0]);
		int zoneMinute = Integer.valueOf(offset_parts[1]);
		// Hours and minutes are both positive because the sign is kept in plusOffset; "+05:30"
		// gives 5*3600000 + 30*60000 = 19800000 ms.
		long diffTime = 3600000L * zoneHour + 60000L * zoneMinute;

		// The wall-clock fields are read as local time; this set call does not clear MILLISECOND,
		// so the current sub-second part stays in deviceTime.
		cal.set(year, month - 1, day, hour, minute, second);
		long deviceTime = cal.getTimeInMillis();
		cloudMsg.setDeviceTime(deviceTime);

		// Remove the message's zone offset, then add back the local offset the fields were read
		// with (daylight saving included)
		long offset = plusOffset ? deviceTime - diffTime : deviceTime + diffTime;

		TimeZone time_zone = TimeZone.getDefault();
		// The local offset is looked up at deviceTime, so daylight saving in effect at that moment
		// is applied.
		cal.setTimeInMillis(offset + time_zone.getOffset(deviceTime));

		cloudMsg.setLocalTime(cal.getTimeInMillis());

		// Device and channel of the message
		boolean valid = false;
		LocalDeviceInfo deviceInfo = DeviceStore.getInstance().findDevice(cloudMsg.getSerialNumber());
		if (deviceInfo == null) {
			valid = false;
		}
		else if (deviceInfo.cloudMessageState != 1) {
			valid = false;
		}
		else {
			// Looks up the channel by its number, of any type; an alarm input number that is no
			// channel's gets an empty channel name.
			Channel channel = deviceInfo.getChannel(cloudMsg.getChannelNo());
			cloudMsg.setDeviceName(deviceInfo.getName());
			cloudMsg.setChannelName(channel != null ? channel.name : "");
			valid = true;
		}

		return valid ? cloudMsg : null;
	}

	/**
	 * The action and extra key match what CloudMessageReceiver checks and reads.
	 */
	public static Intent createErrorIntent(String errorMessage) {
		Intent intent = new Intent("com.elvoro.iVMS.cloudmessage.ERROR_INFO");
		intent.putExtra("get_registerid_error", errorMessage);

		return intent;
	}

}
