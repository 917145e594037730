package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DeviceSerialInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the form parameters that take a device out of the account, for the path in URL.
 */
public class DeleteDeviceReq extends BaseRequset
{
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String URL = "/api/device/delete";

    /**
     * baseinfo must be a DeviceSerialInfo, otherwise the cast throws ClassCastException.
     */
    public List buildParams(BaseInfo baseinfo)
    {
        // The shared parameters go first, then the serial.
        addPublicParams(baseinfo);
        // A null serial still adds the pair; no check is made here.
        nvps.add(new BasicNameValuePair(DEVICESERIAL, ((DeviceSerialInfo) baseinfo).getDeviceSerial()));
        return nvps;
    }

}
