/*
 * Builds the form parameters for the request that marks a pushed alarm as read, sent to the path
 * in URL. buildParams first adds the shared public parameters, then appends device serial, channel
 * number, alarm type and alarm start time from a MarkPushAlarmRead bean, in that order.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.MarkPushAlarmRead;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MarkPushAlarmReadReq extends BaseRequset {

    public static final String URL = "/api/message/alarm/readPush";

    /**
     * Holds the last bean passed to buildParams and is replaced on every call.
     */
    private MarkPushAlarmRead markPushAlarmRead;
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String CHANNELNO = "channelNo";
    public static final String ALARMTYPE = "alarmType";
    public static final String ALARMSTARTTIME = "alarmStartTime";



    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // The cast runs after addPublicParams, so a bean of another type throws ClassCastException
        // only once the public pairs are already in nvps.
        markPushAlarmRead = (MarkPushAlarmRead)bean;
        nvps.add(new BasicNameValuePair(DEVICESERIAL,markPushAlarmRead.getDeviceSerial()));
        // Channel number and alarm type become text through +""; a channel number of 1 is sent as
        // "1".
        nvps.add(new BasicNameValuePair(CHANNELNO,markPushAlarmRead.getChannelNo()+""));
        nvps.add(new BasicNameValuePair(ALARMTYPE,markPushAlarmRead.getAlarmType()+""));
        nvps.add(new BasicNameValuePair(ALARMSTARTTIME,markPushAlarmRead.getAlarmStartTime()));
        return nvps;
    }


}
