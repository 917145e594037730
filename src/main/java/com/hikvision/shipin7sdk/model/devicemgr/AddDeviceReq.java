package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.AddDeviceInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the form parameters that add a device to the account under a name, for the path in URL.
 */
public class AddDeviceReq extends BaseRequset
{
    private AddDeviceInfo addDeviceInfo;
    /**
     * deviceSerialNo is the same key DeleteDeviceReq and SearchDeviceReq send.
     */
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String DEVICENAME = "deviceName";
    public static final String URL = "/api/device/add";

    /**
     * baseinfo must be an AddDeviceInfo, otherwise the cast throws ClassCastException.
     */
    public List buildParams(BaseInfo baseinfo)
    {
        // The shared parameters go in first, so they come before the device ones in nvps.
        addPublicParams(baseinfo);
        // The cast info is kept in a field, so the instance holds the last request it built.
        addDeviceInfo = (AddDeviceInfo) baseinfo;
        nvps.add(new BasicNameValuePair(DEVICESERIAL, addDeviceInfo.getDeviceSerial()));
        nvps.add(new BasicNameValuePair(DEVICENAME, addDeviceInfo.getDeviceName()));
        return nvps;
    }

}
