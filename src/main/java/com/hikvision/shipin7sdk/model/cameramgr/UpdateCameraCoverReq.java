/*
 * Builds the parameters for uploading a camera cover picture from a CameraCover. After the public
 * parameters it appends the user id, puid, channel, upload type and the picture data. Unlike the
 * other requests here, its URL is /uploadpic, with no /api prefix.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.CameraCover;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdateCameraCoverReq extends BaseRequset{
	
	public static final String URL = "/uploadpic";
	public static final String USERID = "userid";
	public static final String PUID = "puid";
	public static final String CHAN = "chan";
	public static final String UPLOADTYPE = "uploadType";
	public static final String DATA = "data";
	
	private CameraCover cameraCover;
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		cameraCover = (CameraCover)info;
		nvps.add(new BasicNameValuePair(USERID, cameraCover.getUserid()));
		nvps.add(new BasicNameValuePair(PUID, cameraCover.getPuid()));
		// chan and uploadType are turned into text by concatenation, so a chan of 3 is sent as
		// "3".
		nvps.add(new BasicNameValuePair(CHAN, cameraCover.getChan()+""));
		nvps.add(new BasicNameValuePair(UPLOADTYPE, cameraCover.getUploadType()+""));
        // The data value goes into a single form pair exactly as the getter returns it.
        nvps.add(new BasicNameValuePair(DATA, cameraCover.getData()));
		return nvps;
	}

}
