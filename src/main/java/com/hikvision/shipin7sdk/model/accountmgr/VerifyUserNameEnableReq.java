/*
 * Builds the form parameters for a user name check. The shared public parameters are added first,
 * then a single userName pair is read from the given UserNameEnableInfo, and the inherited nvps
 * list is returned.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UserNameEnableInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class VerifyUserNameEnableReq extends BaseRequset{
	
	public static final String URL = "/api/user/verify";
	public static final String USERNAME = "userName";
	
	/**
	 * Package-private and reassigned to the cast info on each buildParams call.
	 */
	UserNameEnableInfo userNameEnableInfo;
	
	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		// info must be a UserNameEnableInfo, or this cast throws.
		userNameEnableInfo = (UserNameEnableInfo)info;
		// The user name is passed exactly as the getter returns it, with no conversion.
		nvps.add(new BasicNameValuePair(USERNAME, userNameEnableInfo.getUserName()));
		return nvps;
	}
	
	
	

}
