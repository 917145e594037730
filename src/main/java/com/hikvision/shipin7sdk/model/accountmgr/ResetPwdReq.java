/*
 * Builds parameters for the password-reset request at URL: the public fields, then account,
 * smsCode and newPassword. These come from an argument that must be a ResetPwdInfo, and no old
 * password is sent.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.ResetPwdInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ResetPwdReq extends BaseRequset {
	public static final String URL = "/api/user/password/reset";
	public static final String ACCOUNT = "account";
	public static final String SMSCODE = "smsCode";
	public static final String NEWPWD = "newPassword";

	ResetPwdInfo resetPwdInfo;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// The cast follows addPublicParams, so a wrong argument type fails with the public pairs
		// already appended.
		resetPwdInfo = (ResetPwdInfo) baseInfo;
		nvps.add(new BasicNameValuePair(ACCOUNT, resetPwdInfo.getAccount()));
		nvps.add(new BasicNameValuePair(SMSCODE, resetPwdInfo.getSmsCode()));
		nvps.add(new BasicNameValuePair(NEWPWD, resetPwdInfo.getNewPassword()));

		return nvps;
	}

}
