/*
 * Builds the form parameters for saving a left-message reply, sent to the path in URL. After the
 * public parameters it appends message id, device serial, duration, content type, sender type and
 * sender name from a SaveLeaveReply bean, in that order.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.SaveLeaveReply;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SaveLeaveReplyReq extends BaseRequset {

    public static final String URL = "/api/message/leave/save";


    private SaveLeaveReply saveLeaveReply;
    public static final String MESSAGEID = "messageId";
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String DURATION = "duration";
    public static final String CONTENTTYPE = "contentType";
    public static final String SENDERTYPE = "senderType";
    public static final String SENDERNAME = "senderName";


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // The cast follows addPublicParams, so a wrong bean type fails with ClassCastException
        // after the public pairs are added.
        saveLeaveReply = (SaveLeaveReply)bean;
        nvps.add(new BasicNameValuePair(MESSAGEID,saveLeaveReply.getMessageId()));
        nvps.add(new BasicNameValuePair(DEVICESERIAL,saveLeaveReply.getDeviceSerial()));
        // Duration, content type and sender type pass through +"" to become text; a duration of 5
        // is sent as "5".
        nvps.add(new BasicNameValuePair(DURATION,saveLeaveReply.getDuration()+""));
        nvps.add(new BasicNameValuePair(CONTENTTYPE,saveLeaveReply.getContentType()+""));
        nvps.add(new BasicNameValuePair(SENDERTYPE,saveLeaveReply.getSenderType()+""));
        nvps.add(new BasicNameValuePair(SENDERNAME,saveLeaveReply.getSenderName()));

        return nvps;
    }
}
