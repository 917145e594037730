/*
 * Builds the parameters for marking one leave message as read. After addPublicParams runs, the
 * bean is cast to MarkLeaveReadMsg and its message id is appended under messageId to the inherited
 * nvps list, which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.MarkLeaveReadMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MarkLeaveReadReq extends BaseRequset
{
    private MarkLeaveReadMsg markLeaveReadMsg;
    public static final String MESSAGEID = "messageId";
    public static final String URL = "/api/message/leave/read";

    public List buildParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        // A bean of any other type makes this cast throw ClassCastException, after addPublicParams
        // has already run.
        markLeaveReadMsg = (MarkLeaveReadMsg) baseinfo;

        nvps.add(new BasicNameValuePair(MESSAGEID, markLeaveReadMsg
                .getMessageId()));
        return nvps;
    }

}
