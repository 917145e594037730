/*
 * Builds the parameters for fetching a stream server. It adds the public parameters, then a single
 * ispType pair from a GetStreamServer.
 */
package com.hikvision.shipin7sdk.model.cloudmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetStreamServer;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetStreamServerReq extends BaseRequset{
	public static final String URL = "/api/cloud/streamServer/get";
	public static final String ISPTYPE = "ispType";
	private GetStreamServer getStreamServer;
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		getStreamServer = (GetStreamServer)info;
		// The ispType value becomes text by concatenation, so a value of 2 is sent as "2".
		nvps.add(new BasicNameValuePair(ISPTYPE, getStreamServer.getIspType()+""));
		return nvps;
	}

}
