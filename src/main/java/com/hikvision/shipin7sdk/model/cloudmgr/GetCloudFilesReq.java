/*
 * Builds the parameters for querying cloud files of a device channel. It casts the info to
 * GetCloudFiles and appends the serial, channel, file type, time range and paging values after the
 * public parameters, then returns the inherited nvps list.
 */
package com.hikvision.shipin7sdk.model.cloudmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetCloudFiles;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetCloudFilesReq extends BaseRequset{

	
	public static final String URL = "/api/cloud/files/get";
	public static final String DEVICESERIAL = "deviceSerial";
	public static final String CHANNELNO = "channelNo";
	public static final String FILETYPE = "fileType";
	public static final String STARTTIME = "startTime";
	public static final String ENDTIME = "endTime";
	public static final String PAGESTART = "pageStart";
	public static final String PAGESIZE = "pageSize";
	private GetCloudFiles getCloudFiles;
	
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		getCloudFiles = (GetCloudFiles)info;
		nvps.add(new BasicNameValuePair(DEVICESERIAL, getCloudFiles.getDeviceSerial()));
		// The channel number and file type become text by concatenation, so channel 1 is sent as
		// "1".
		nvps.add(new BasicNameValuePair(CHANNELNO, getCloudFiles.getChannelNo()+""));
		nvps.add(new BasicNameValuePair(FILETYPE, getCloudFiles.getFileType()+""));
		// Start and end times are passed as the getters' strings, and nothing here checks their
		// format or that start precedes end.
		nvps.add(new BasicNameValuePair(STARTTIME, getCloudFiles.getStartTime()));
		nvps.add(new BasicNameValuePair(ENDTIME, getCloudFiles.getEndTime()));
		// The paging values are converted the same way, so a pageStart of 0 and a pageSize of 20
		// are sent as "0" and "20".
		nvps.add(new BasicNameValuePair(PAGESTART, getCloudFiles.getPageStart()+""));
		nvps.add(new BasicNameValuePair(PAGESIZE, getCloudFiles.getPageSize()+""));
		return nvps;
	}
	
	

}
