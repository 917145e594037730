/*
 * Builds the parameters for deleting one alarm push entry. After addPublicParams runs, the serial,
 * channel number, alarm type and start time from the DelPushMsg bean are appended to the inherited
 * nvps list, which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DelPushMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DelPushMsgReq extends BaseRequset {
	public static final String URL = "/api/message/alarm/delete";
	public static final String SERIAL = "serial";
	public static final String CHANNELNO = "channelNo";
	public static final String ALARMTYPE = "alarmType";
	public static final String STARTTIME = "startTime";

	private DelPushMsg delPushMsg;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		delPushMsg = (DelPushMsg) baseInfo;
		nvps.add(new BasicNameValuePair(SERIAL, delPushMsg.getSerial()));
		// Channel number and alarm type are concatenated with an empty string to give the String
		// value that a name-value pair needs.
		nvps.add(new BasicNameValuePair(CHANNELNO, delPushMsg.getChannelNo()
				+ ""));
		nvps.add(new BasicNameValuePair(ALARMTYPE, delPushMsg.getAlarmType()
				+ ""));
		nvps.add(new BasicNameValuePair(STARTTIME, delPushMsg.getStartTime()));
		return nvps;
	}

}
