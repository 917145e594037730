/*
 * Builds the form parameters for a device encryption update. buildParams runs the inherited
 * addPublicParams, then casts the bean to UpdateDevEncrypt. It appends the device serial,
 * encryption flag, password, feature code and validate code to the inherited nvps list, and
 * returns that list.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UpdateDevEncrypt;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdateDevEncryptReq extends BaseRequset
{
    /**
     * Holds the bean from the most recent buildParams call; each call replaces it.
     */
    private UpdateDevEncrypt updateDevEncrypt;
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String ISENCRYPT = "isEncrypt";
    public static final String PASSWORD = "password";
    public static final String FEATURE_CODE = "featureCode";
    public static final String VALIDATECODE = "validateCode";
    public static final String URL = "/api/device/updateEncrypt";

    public List buildParams(BaseInfo baseinfo)
    {
        addPublicParams(baseinfo);
        updateDevEncrypt = (UpdateDevEncrypt) baseinfo;
        nvps.add(new BasicNameValuePair(DEVICESERIAL, updateDevEncrypt
                .getDeviceSerial()));
        // Concatenating with an empty string gives the flag's text form, because a name-value pair
        // carries only Strings.
        nvps.add(new BasicNameValuePair(ISENCRYPT, updateDevEncrypt
                .getIsEncrypt() + ""));
        nvps.add(new BasicNameValuePair(PASSWORD, updateDevEncrypt
                .getPassword()));
        nvps.add(new BasicNameValuePair(FEATURE_CODE, updateDevEncrypt
                .getFeaturCode()));
        nvps.add(new BasicNameValuePair(VALIDATECODE, updateDevEncrypt
                .getValidateCode()));
        return nvps;
    }

}
