/*
 * Builds the registration form parameters: the six public fields, then thirteen registration
 * fields in a fixed order ending with cuName. All are read from an argument that must be a
 * RegisterInfo.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.RegisterInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RegisterReq extends BaseRequset {
	public static final String URL = "/api/user/regist";

	private static final String REG_USERNAME = "userName";
	private static final String REG_PASSWORD = "password";
	private static final String REG_USERTYPE = "userType";
	private static final String REG_EMAIL = "email";
	private static final String REG_CONTACT = "contact";
	private static final String REG_DOMICILE = "domicile";
	private static final String REG_PHONENO = "phoneNumber";
	private static final String REG_SMSCODE = "smsCode";
	private static final String REG_COMPANAY_ADDR = "companyAddress";
	private static final String REG_FIXEDPHONE = "fixedPhone";
	private static final String REG_ENABLE_FEATURECODE = "enableFeatureCode";
	private static final String REG_FEATRUECODE = "featureCode";
	private static final String REG_CUNAME = "cuName";

	/**
	 * Holds the argument of the latest buildParams call. It is read only inside that method.
	 */
	private RegisterInfo regInfo;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// baseInfo must be a RegisterInfo, or this cast throws ClassCastException. The public
		// parameters have already been appended to nvps at that point.
		regInfo = (RegisterInfo) baseInfo;
		nvps.add(new BasicNameValuePair(REG_USERNAME, regInfo.getUserName()));
		nvps.add(new BasicNameValuePair(REG_PASSWORD, regInfo.getPassword()));
		// userType is converted to text by concatenation, so a value of 1 is sent as "1".
		nvps.add(new BasicNameValuePair(REG_USERTYPE, regInfo.getUserType() + ""));
		nvps.add(new BasicNameValuePair(REG_EMAIL, regInfo.getEmail()));
		nvps.add(new BasicNameValuePair(REG_CONTACT, regInfo.getContact()));
		nvps.add(new BasicNameValuePair(REG_DOMICILE, regInfo.getDomicile()));
		// The phone goes under the key phoneNumber, and the next pair uses smsCode, where LoginReq
		// sends its SMS code under smCode.
		nvps.add(new BasicNameValuePair(REG_PHONENO, regInfo.getPhoneNumber()));
		nvps.add(new BasicNameValuePair(REG_SMSCODE, regInfo.getSmsCode()));
		nvps.add(new BasicNameValuePair(REG_COMPANAY_ADDR, regInfo.getCompanyAddress()));
		nvps.add(new BasicNameValuePair(REG_FIXEDPHONE, regInfo.getFixedPhone()));
		// enableFeatureCode is converted to its string form the same way. The server therefore
		// receives text, not a typed value.
		nvps.add(new BasicNameValuePair(REG_ENABLE_FEATURECODE, regInfo.getEnableFeatureCode() + ""));
		nvps.add(new BasicNameValuePair(REG_FEATRUECODE, regInfo.getFeatureCode()));
		nvps.add(new BasicNameValuePair(REG_CUNAME, regInfo.getCuName()));
		return nvps;
	}

}
