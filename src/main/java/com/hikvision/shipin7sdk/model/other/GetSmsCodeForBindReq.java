/*
 * Builds the form parameters for requesting an SMS code for binding: the public parameters, then
 * account and password pairs from a GetSmsBind bean. The key names are private constants of this
 * class.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetSmsBind;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForBindReq extends BaseRequset {

    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    public static final String URL = "/api/other/smsCode/bind";

    private GetSmsBind getSmsBind;



    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        getSmsBind = (GetSmsBind)bean;
        nvps.add(new BasicNameValuePair(ACCOUNT,getSmsBind.getAccount()));
        // The password is added exactly as the bean returns it, with no change here.
        nvps.add(new BasicNameValuePair(PASSWORD,getSmsBind.getPassword()));
        return nvps;
    }
}
