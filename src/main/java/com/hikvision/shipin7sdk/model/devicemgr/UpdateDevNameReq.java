package com.hikvision.shipin7sdk.model.devicemgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UpadateDevName;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the form parameters that rename a device, for the path in URL.
 */
public class UpdateDevNameReq extends BaseRequset
{
    private UpadateDevName upadateDevName;
    /**
     * The request key is deviceSerialNo, while the list responses read deviceSerial.
     */
    public static final String DEVICESERIAL = "deviceSerialNo";
    public static final String DEVICENAME = "deviceName";
    public static final String URL = "/api/device/updateName";

    /**
     * baseinfo must be an UpadateDevName, otherwise the cast throws ClassCastException.
     */
    public List buidParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        upadateDevName = (UpadateDevName) baseinfo;
        nvps.add(new BasicNameValuePair(DEVICESERIAL, upadateDevName
                .getDeviceSerial()));
        nvps.add(new BasicNameValuePair(DEVICENAME, upadateDevName
                .getDeviceName()));
        return nvps;
    }

}
