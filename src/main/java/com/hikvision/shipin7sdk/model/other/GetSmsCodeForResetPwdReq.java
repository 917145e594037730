/*
 * Builds the form parameters for requesting a password-reset SMS code: the public parameters, then
 * account, identyCode and imageCode from a GetSmsResetPwd bean. Its keys match the registration
 * request except that account takes the place of phoneNumber.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetSmsResetPwd;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForResetPwdReq extends BaseRequset {

    private static final String ACCOUNT = "account";
    private static final String IDENTYCODE = "identyCode";
    private static final String IMAGECODE = "imageCode";

    public static final String URL = "/api/other/smsCode/reset";

    private GetSmsResetPwd getSmsResetPwd;


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // A bean that is not a GetSmsResetPwd throws ClassCastException here, after
        // addPublicParams has already run.
        getSmsResetPwd = (GetSmsResetPwd)bean;
        nvps.add(new BasicNameValuePair(ACCOUNT,getSmsResetPwd.getAccount()));
        nvps.add(new BasicNameValuePair(IDENTYCODE,getSmsResetPwd.getIdentyCode()));
        nvps.add(new BasicNameValuePair(IMAGECODE,getSmsResetPwd.getImageCode()));
        return nvps;
    }
}
