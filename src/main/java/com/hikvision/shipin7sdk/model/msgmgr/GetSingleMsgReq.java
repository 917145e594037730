/*
 * Builds the parameters for fetching one leave message. After addPublicParams runs, the bean is
 * cast to GetSingleMsg and its message id is appended under messageId to the inherited nvps list,
 * which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetSingleMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSingleMsgReq extends BaseRequset
{
    public static final String URL = "/api/message/leave/get";
    public static final String MESSAGEID = "messageId";
    private GetSingleMsg getSingleMsg;

    @Override
    public List buildParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        getSingleMsg = (GetSingleMsg) baseinfo;
        nvps.add(new BasicNameValuePair(MESSAGEID, getSingleMsg.getMessageId()));
        return nvps;
    }

}
