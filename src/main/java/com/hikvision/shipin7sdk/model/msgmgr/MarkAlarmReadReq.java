/*
 * Builds the parameters for marking one alarm as read. After addPublicParams runs, the bean is
 * cast to MarkAlarmRead and its alarm id is appended under alarmId to the inherited nvps list,
 * which is returned.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.MarkAlarmRead;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MarkAlarmReadReq extends BaseRequset
{
    private MarkAlarmRead markAlarmRead;
    public static final String ALARMID = "alarmId";
    public static final String URL = "/api/message/alarm/read";

    public List buildParams(BaseInfo baseInfo)
    {
        this.addPublicParams(baseInfo);
        markAlarmRead = (MarkAlarmRead) baseInfo;
        nvps.add(new BasicNameValuePair(ALARMID, markAlarmRead.getAlarmId()));
        return nvps;
    }

}
