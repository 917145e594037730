/*
 * Builds the paging parameters for the leave message list query. After addPublicParams runs, the
 * query type, last time and page size from the GetLeaveList bean are appended to the inherited
 * nvps list, which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetLeaveList;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetLeaveMsgListReq extends BaseRequset
{
    private GetLeaveList getLeaveList;
    public static final String URL = "/api/message/leaves/get";
    public static final String QUERYTYPE = "queryType";
    public static final String LASTTIME = "lastTime";
    public static final String PAGESIZE = "pageSize";

    @Override
    public List buildParams(BaseInfo baseInfo)
    {
        this.addPublicParams(baseInfo);
        getLeaveList = (GetLeaveList) baseInfo;
        // Query type and page size become text by concatenation; for example, a page size of 10 is
        // sent as "10".
        nvps.add(new BasicNameValuePair(QUERYTYPE, getLeaveList.getQueryType()
                + ""));
        nvps.add(new BasicNameValuePair(LASTTIME, getLeaveList.getLastTime()));
        nvps.add(new BasicNameValuePair(PAGESIZE, getLeaveList.getPageSize()
                + ""));
        return nvps;
    }

}
