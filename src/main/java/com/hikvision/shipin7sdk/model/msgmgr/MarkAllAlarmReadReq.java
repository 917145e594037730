/*
 * Request for marking all alarms as read. buildParams adds no fields of its own; it returns the
 * inherited nvps list after addPublicParams runs.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class MarkAllAlarmReadReq extends BaseRequset
{
    public static final String URL = "/api/message/alarm/readAll";

    @Override
    public List buildParams(BaseInfo baseinfo)
    {
        addPublicParams(baseinfo);
        return nvps;
    }

}
