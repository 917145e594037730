/*
 * Builds the paging parameters for the alarm list query. After addPublicParams runs, the query
 * type, last time and page size from the GetAlarmList bean are appended to the inherited nvps
 * list, which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetAlarmList;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetAlarmListReq extends BaseRequset
{
    public static final String URL = "/api/message/alarms/get";
    public static final String QUERYTYPE = "queryType";
    public static final String LASTTIME = "lastTime";
    public static final String PAGESIZE = "pageSize";
    private GetAlarmList getAlarmList;

    @Override
    public List buildParams(BaseInfo baseInfo)
    {
        addPublicParams(baseInfo);
        getAlarmList = (GetAlarmList) baseInfo;
        // Query type and page size become text by concatenation; for example, a page size of 20 is
        // sent as "20".
        nvps.add(new BasicNameValuePair(QUERYTYPE, getAlarmList.getQueryType()
                + ""));
        nvps.add(new BasicNameValuePair(LASTTIME, getAlarmList.getLastTime()));
        nvps.add(new BasicNameValuePair(PAGESIZE, getAlarmList.getPageSize()
                + ""));
        return nvps;
    }

}
