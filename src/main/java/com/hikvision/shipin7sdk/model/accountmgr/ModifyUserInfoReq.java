/*
 * Builds parameters for the profile-update request at URL. Eight profile fields are appended after
 * the public ones, all read from an argument that must be a ModifyUserInfo.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.ModifyUserInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ModifyUserInfoReq extends BaseRequset {

	public static final String URL = "/api/user/update";
	public static final String CONTACT = "contact";
	/**
	 * The nickname value is sent under the key homeTitle, not nickName.
	 */
	public static final String NICKNAME = "homeTitle";
	public static final String LOCATION = "location";
	public static final String CATEGORY = "category";
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	public static final String COMPANYADDRESS = "companyAddress";
	public static final String FIXEDPHONE = "fixedPhone";

	private ModifyUserInfo modifyUserInfo;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		modifyUserInfo = (ModifyUserInfo) baseInfo;

		nvps.add(new BasicNameValuePair(CONTACT, modifyUserInfo.getContact()));
		nvps.add(new BasicNameValuePair(NICKNAME, modifyUserInfo.getNickName()));
		nvps.add(new BasicNameValuePair(LOCATION, modifyUserInfo.getLocation()));
		// Concatenating with "" turns whatever getCategory returns into text, so 2 is sent as "2".
		// The value is never null, since string concatenation writes a null as "null".
		nvps.add(new BasicNameValuePair(CATEGORY, modifyUserInfo.getCategory()
				+ ""));
		nvps.add(new BasicNameValuePair(PHONE, modifyUserInfo.getPhone()));
		nvps.add(new BasicNameValuePair(EMAIL, modifyUserInfo.getEmail()));
		nvps.add(new BasicNameValuePair(COMPANYADDRESS, modifyUserInfo
				.getCompanyAddress()));
		nvps.add(new BasicNameValuePair(FIXEDPHONE, modifyUserInfo
				.getFixedPhone()));
		return nvps;
	}

}
