/*
 * Builds the paging parameters for the bulletin query. After addPublicParams runs, the last time
 * and the page size from the GetSysMsg bean are appended to the inherited nvps list, which is
 * returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetSysMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSysMsgReq extends BaseRequset
{
    public static final String URL = "/api/message/bullentins/get";
    public static final String LASTTIME = "lastTime";
    public static final String PAGESIZE = "pageSize";
    /**
     * Package-visible field that every buildParams call overwrites with the cast bean.
     */
    GetSysMsg getSysMsg;

    @Override
    public List buildParams(BaseInfo baseInfo)
    {
        this.addPublicParams(baseInfo);
        getSysMsg = (GetSysMsg) baseInfo;
        nvps.add(new BasicNameValuePair(LASTTIME, getSysMsg.getLastTime()));
        // Page size becomes text by concatenation, for example 15 is sent as "15".
        nvps.add(new BasicNameValuePair(PAGESIZE, getSysMsg.getPageSize() + ""));
        return nvps;
    }

}
