/*
 * Builds the parameters for a defence plan request. The info is cast to DefencePlan, and seven
 * named pairs are appended after the public parameters in a fixed order. Numeric fields are turned
 * into text, and the time, period and actor values pass through unchanged.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DefencePlan;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SetDefencePlanReq extends BaseRequset{
	public static final String URL = "/api/device/defence/plan";
	public static final String SUBSERIAL = "subSerial";
	public static final String CHANNEL = "channel";
	public static final String STARTTIME = "startTime";
	public static final String STOPTIME = "stopTime";
	public static final String DEFENCEPERIOD = "defencePeriod";
	public static final String ENABLEPLAN = "enablePlan";
	public static final String ACTOR = "actor";
	private DefencePlan defencePlan;

	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		// addPublicParams has already run when this cast happens, so a wrong info type throws
		// ClassCastException only after the public parameters were handled.
		defencePlan = (DefencePlan)info;
		nvps.add(new BasicNameValuePair(SUBSERIAL, defencePlan.getSubSerial()));
		// String concatenation converts the channel, so a channel of 2 goes out as "2". enablePlan
		// below is converted the same way.
		nvps.add(new BasicNameValuePair(CHANNEL, defencePlan.getChannel()+""));
		// Start time, stop time and defence period are sent as whatever strings the getters
		// return, and nothing here checks their format or order.
		nvps.add(new BasicNameValuePair(STARTTIME, defencePlan.getStartTime()));
		nvps.add(new BasicNameValuePair(STOPTIME, defencePlan.getStopTime()));
		nvps.add(new BasicNameValuePair(DEFENCEPERIOD, defencePlan.getDefencePeriod()));
		nvps.add(new BasicNameValuePair(ENABLEPLAN, defencePlan.getEnablePlan()+""));
		nvps.add(new BasicNameValuePair(ACTOR, defencePlan.getActor()));
		return nvps;
	}

}
