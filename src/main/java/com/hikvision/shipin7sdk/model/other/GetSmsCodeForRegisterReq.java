/*
 * Builds the form parameters for requesting a registration SMS code. These are the public
 * parameters, then phone number, identyCode and imageCode from a GetSmsRegister bean, in that
 * order.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetSmsRegister;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForRegisterReq extends BaseRequset {

    private static final String PHONENUMBER = "phoneNumber";
    private static final String IDENTYCODE = "identyCode";
    private static final String IMAGECODE = "imageCode";
    public static final String URL = "/api/other/smsCode/regist";

    private GetSmsRegister getSmsRegister;

    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // The cast follows addPublicParams, so a bean of another type throws ClassCastException
        // after the public pairs are already added.
        getSmsRegister = (GetSmsRegister)bean;
        nvps.add(new BasicNameValuePair(PHONENUMBER,getSmsRegister.getPhoneNumber()));
        nvps.add(new BasicNameValuePair(IDENTYCODE,getSmsRegister.getIdentyCode()));
        nvps.add(new BasicNameValuePair(IMAGECODE,getSmsRegister.getImageCode()));
        return nvps;
    }
}
