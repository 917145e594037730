/*
 * Builds the parameters for a device notification switch request. After the public parameters, it
 * appends reqType, serial and status from a NotifySwitch to the inherited nvps list, in that
 * order, and returns that list.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.NotifySwitch;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class NotifySwitchReq extends BaseRequset{
	public static final String URL = "/api/device/notify/switch";
	public static final String REQTYPE = "reqType";
	public static final String STATUS = "status";
	public static final String SERIAL = "serial";
	private NotifySwitch notifySwitch;
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		notifySwitch = (NotifySwitch)info;
		// Appending an empty string turns the value into its text form, so a reqType of 1 is sent
		// as "1".
		nvps.add(new BasicNameValuePair(REQTYPE, notifySwitch.getReqType()+""));
		// The serial is added as the getter returns it, between the two converted values.
		nvps.add(new BasicNameValuePair(SERIAL, notifySwitch.getSerial()));
		nvps.add(new BasicNameValuePair(STATUS, notifySwitch.getStatus()+""));
		return nvps;
	}

}
