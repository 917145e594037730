/*
 * Request for clearing all alarms. buildParams adds nothing of its own and never casts the bean;
 * it returns the inherited nvps list once addPublicParams has run.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class DelAllAlarmReq extends BaseRequset
{
    public static final String URL = "/api/message/alarms/empty";

    public List buildParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        return nvps;
    }

}
