/*
 * Builds login form parameters: the public fields, then account, password, image code, feature
 * code, SMS code and cuName. All of these are read from the same argument, which must be a
 * LoginInfo.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginReq extends BaseRequset {
	public static final String URL = "/api/user/login";

	private static final String LOGIN_ACCOUNT = "account";
	private static final String LOGIN_PWD = "password";
	private static final String LOGIN_IMAGECODE = "imageCode";
	private static final String LOGIN_FEATURECODE = "featureCode";
	private static final String LOGIN_SMSCODE = "smCode";
	private static final String LOGIN_CUNAME = "cuName";

	/**
	 * Holds the argument from the most recent buildParams call.
	 */
	LoginInfo loginInfo;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// The cast runs after addPublicParams. So a non-LoginInfo argument throws
		// ClassCastException with the six public pairs already in nvps.
		loginInfo = (LoginInfo) baseInfo;
		// Values go in as the getters return them. A null result becomes a pair with a null value
		// rather than being skipped.
		nvps.add(new BasicNameValuePair(LOGIN_ACCOUNT, loginInfo.getAccount()));
		nvps.add(new BasicNameValuePair(LOGIN_PWD, loginInfo.getPassword()));
		nvps.add(new BasicNameValuePair(LOGIN_IMAGECODE, loginInfo.getImageCode()));
		nvps.add(new BasicNameValuePair(LOGIN_FEATURECODE, loginInfo.getFeatureCode()));
		nvps.add(new BasicNameValuePair(LOGIN_SMSCODE, loginInfo.getSmCode()));
		nvps.add(new BasicNameValuePair(LOGIN_CUNAME, loginInfo.getCuName()));
		return nvps;
	}

}
