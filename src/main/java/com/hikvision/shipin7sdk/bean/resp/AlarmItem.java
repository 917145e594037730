/*
 * Each setter only stores its argument; no value is checked or converted, so the item holds
 * exactly what the parser passes in.
 */
package com.hikvision.shipin7sdk.bean.resp;

/**
 * One alarm of the alarm list, as its parser fills it.
 */
public class AlarmItem {
	private String alarmLogId;
	/**
	 * alarmOccurTime and alarmStartTime are separate values kept as text, so nothing here parses
	 * or compares them.
	 */
	private String alarmOccurTime;
	/**
	 * alarmPicUrl and alarmRecUrl hold the picture and recording links as text; nothing here
	 * fetches them.
	 */
	private String alarmPicUrl;
	private String alarmRecUrl;
	private String alarmStartTime;
	private int alarmType;
	/**
	 * channelNo is a string here, while MarkPushAlarmRead and DelPushMsg take the channel number
	 * as an int, so a caller passing it on must convert, for example "1" to 1.
	 */
	private String channelNo;
	private String channelType;
	/**
	 * checkState, isCloud and isEncrypt are int flags; any that the parser does not set stay 0.
	 */
	private int checkState;
	private String deviceSerial;
	private int isCloud;
	private int isEncrypt;
	private String logInfo;
	private String objectName;

	public void setAlarmLogId(String alarmLogId) {
		this.alarmLogId = alarmLogId;
	}

	public void setAlarmOccurTime(String alarmOccurTime) {
		this.alarmOccurTime = alarmOccurTime;
	}

	public void setAlarmPicUrl(String alarmPicUrl) {
		this.alarmPicUrl = alarmPicUrl;
	}

	public void setAlarmRecUrl(String alarmRecUrl) {
		this.alarmRecUrl = alarmRecUrl;
	}

	public void setAlarmStartTime(String alarmStartTime) {
		this.alarmStartTime = alarmStartTime;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public void setIsCloud(int isCloud) {
		this.isCloud = isCloud;
	}

	public void setIsEncrypt(int isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public void setLogInfo(String logInfo) {
		this.logInfo = logInfo;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
}
