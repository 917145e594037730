/*
 * Builds the parameters for changing a camera's video level. It casts the info to SetVideoLevel,
 * then appends the device serial, camera id, channel number and level after the public parameters,
 * converting the two numeric values to text.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.SetVideoLevel;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SetVideoLevelReq extends BaseRequset{
	public static final String URL = "/api/camera/setVideoLevel";
	/**
	 * The key sent on the wire is deviceSerialNo, even though the constant is named DEVICESERIAL.
	 */
	public static final String DEVICESERIAL = "deviceSerialNo";
	public static final String CAMERAID = "cameraId";
	public static final String CHANNELNO = "channelNo";
	public static final String VIDEOLEVEL = "videoLevel";
	
	private SetVideoLevel setVideoLevel;
	
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		setVideoLevel = (SetVideoLevel)info;
		nvps.add(new BasicNameValuePair(DEVICESERIAL, setVideoLevel.getDeviceSerial()));
		nvps.add(new BasicNameValuePair(CAMERAID, setVideoLevel.getCameraId()));
		// Concatenating with "" makes text of the number, so channel 1 and video level 2 are sent
		// as "1" and "2".
		nvps.add(new BasicNameValuePair(CHANNELNO, setVideoLevel.getChannelNo()+""));
		nvps.add(new BasicNameValuePair(VIDEOLEVEL, setVideoLevel.getVideoLevel()+""));
		return nvps;
	}

}
