/*
 * Builds parameters for the password-change request at URL: the public fields first, then
 * oldPassword and newPassword. Both come from the argument, which must be a ModifyPwdInfo.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.ModifyPwdInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ModifyPwdReq extends BaseRequset {
	public static final String URL = "/api/user/password/modify";
	public static final String OLDPWD = "oldPassword";
	public static final String NEWPWD = "newPassword";

	ModifyPwdInfo modifyPwdInfo;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Because the cast comes after addPublicParams, a wrong argument type throws
		// ClassCastException once the public pairs are already added.
		modifyPwdInfo = (ModifyPwdInfo) baseInfo;
		nvps.add(new BasicNameValuePair(OLDPWD, modifyPwdInfo.getOldPassword()));
		nvps.add(new BasicNameValuePair(NEWPWD, modifyPwdInfo.getNewPassword()));

		return nvps;
	}

}
