/*
 * Builds the parameters for deleting alarms. After addPublicParams runs, the bean's alarm id
 * string is appended to the inherited nvps list under alarmIds, and that list is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DelAlarms;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DelAlarmReq extends BaseRequset
{
    private DelAlarms delAlarms;
    public static final String ALARMIDS = "alarmIds";
    public static final String URL = "/api/message/alarms/delete";

    public List buildParams(BaseInfo baseinfo)
    {
        this.addPublicParams(baseinfo);
        delAlarms = (DelAlarms) baseinfo;
        nvps.add(new BasicNameValuePair(ALARMIDS, delAlarms.getAlarmIds()));
        return nvps;
    }

}
