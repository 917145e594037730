/*
 * Builds the parameters for deleting one leave message. After addPublicParams runs, the bean is
 * cast to DelLeaveMsg and its message id is appended under messageId to the inherited nvps list,
 * which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DelLeaveMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DelLeaveMsgReq extends BaseRequset
{
    private DelLeaveMsg delLeaveMsg;
    public static final String MESSAGEID = "messageId";
    public static final String URL = "/api/message/leave/delete";

    public List buildParams(BaseInfo baseInfo)
    {
        this.addPublicParams(baseInfo);
        delLeaveMsg = (DelLeaveMsg) baseInfo;
        nvps.add(new BasicNameValuePair(MESSAGEID, delLeaveMsg.getMessageId()));
        return nvps;
    }

}
