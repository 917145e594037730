/*
 * Builds parameters for the SMS-code check at URL: the public fields, then account and smsCode.
 * Both come from an argument that must be a CheckSmsCode.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.CheckSmsCode;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class VerifySmsCodeReq extends BaseRequset {
	public static final String URL = "/api/user/sms/check";
	public static final String SMSCODE = "smsCode";
	public static final String ACCOUNT = "account";

	private CheckSmsCode checkSmsCode;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		checkSmsCode = (CheckSmsCode) baseInfo;
		// account is appended before smsCode, even though the constants are declared in the
		// opposite order.
		nvps.add(new BasicNameValuePair(ACCOUNT, checkSmsCode.getAccount()));
		nvps.add(new BasicNameValuePair(SMSCODE, checkSmsCode.getSmsCode()));
		return nvps;
	}

}
