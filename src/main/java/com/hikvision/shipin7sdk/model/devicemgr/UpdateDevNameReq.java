/*
 * Builds the form parameters for renaming a device. After the inherited addPublicParams runs, the
 * device serial and the new name are appended to the inherited nvps list under deviceSerialNo and
 * deviceName, and that list is returned.
 */
package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UpdateDevName;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdateDevNameReq extends BaseRequset
{
    /**
     * Keeps the bean from the latest buildParams call; every call replaces it.
     */
    private UpdateDevName updateDevName;
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String DEVICENAME = "deviceName";
    public static final String URL = "/api/device/updateName";

    /**
     * baseinfo must be an UpdateDevName, otherwise the cast throws ClassCastException.
     */
    public List buildParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        updateDevName = (UpdateDevName) baseinfo;
        nvps.add(new BasicNameValuePair(DEVICESERIAL, updateDevName
                .getDeviceSerial()));
        nvps.add(new BasicNameValuePair(DEVICENAME, updateDevName
                .getDeviceName()));
        return nvps;
    }

}
