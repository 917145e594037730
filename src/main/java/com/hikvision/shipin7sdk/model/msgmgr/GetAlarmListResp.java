/*
 * Turns the JSON body of an alarm list reply into an AlarmData. parse first checks the result with
 * the inherited parseCode. Only when that returns true is the body read as a JSONObject, with its
 * counts copied and each alarms element mapped onto a new AlarmItem. The filled list is set on the
 * AlarmData, which is returned; otherwise parse returns null.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.resp.AlarmData;
import com.hikvision.shipin7sdk.bean.resp.AlarmItem;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAlarmListResp extends BaseResponse
{
    public static final String RECVCOUNT = "recvCount";
    public static final String TOTALCOUNT = "totalCount";
    public static final String ALARMS = "alarms";
    public static final String ALARMLOGID = "alarmLogId";
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String CHANNELNO = "channelNo";
    public static final String ALARMTYPE = "alarmType";
    public static final String ALARMOCCURTIME = "alarmOccurTime";
    public static final String ALARMSTARTTIME = "alarmStartTime";
    public static final String LOGINFO = "logInfo";
    public static final String CHECKSTATE = "checkState";
    public static final String ISENCRYPT = "isEncrypt";
    public static final String ISCLOUD = "isCloud";
    public static final String ALARMRECURL = "alarmRecUrl";
    public static final String ALARMPICURL = "alarmPicUrl";
    public static final String CHANNELTYPE = "channelType";
    public static final String OBJECTNAME = "objectName";
    {
        mobileStatKey = 4401;
    }

    @Override
    public Object parse(String result) throws VideoGoNetSDKException,
            JSONException
    {
        if (parseCode(result))
        {
            JSONObject jsonObject = new JSONObject(result);
            // getJSONArray throws JSONException when alarms is absent or not an array, so a reply
            // without it fails rather than yielding empty data.
            JSONArray alarms = jsonObject.getJSONArray(ALARMS);
            JSONObject alarm;
            AlarmData alarmData = new AlarmData();
            AlarmItem alarmItem = null;
            // optInt falls back to 0 when a count is absent or cannot be read as a number.
            alarmData.setRecvCount(jsonObject.optInt(RECVCOUNT));
            alarmData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
            List list = new ArrayList();
            // Items keep server order: with two alarms, index 0 becomes the first list entry and
            // index 1 the second. An empty array yields an empty list.
            for (int i = 0; i < alarms.length(); i++)
            {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                alarm = alarms.getJSONObject(i);
                alarmItem = new AlarmItem();
                // optString gives an empty string and optInt gives 0 for absent fields, so a
                // partial entry still produces an item.
                alarmItem.setAlarmLogId(alarm.optString(ALARMLOGID));
                alarmItem.setAlarmOccurTime(alarm.optString(ALARMOCCURTIME));
                alarmItem.setAlarmPicUrl(alarm.optString(ALARMPICURL));
                alarmItem.setAlarmRecUrl(alarm.optString(ALARMRECURL));
                alarmItem.setAlarmStartTime(alarm.optString(ALARMSTARTTIME));
                alarmItem.setAlarmType(alarm.optInt(ALARMTYPE));
                alarmItem.setChannelNo(alarm.optString(CHANNELNO));
                alarmItem.setChannelType(alarm.optString(CHANNELTYPE));
                alarmItem.setCheckState(alarm.optInt(CHECKSTATE));
                alarmItem.setDeviceSerial(alarm.optString(DEVICESERIAL));
                alarmItem.setIsCloud(alarm.optInt(ISCLOUD));
                alarmItem.setIsEncrypt(alarm.optInt(ISENCRYPT));
                alarmItem.setLogInfo(alarm.optString(LOGINFO));
                alarmItem.setObjectName(alarm.optString(OBJECTNAME));
                list.add(alarmItem);
            }
            alarmData.setAlarmItems(list);
            return alarmData;
        }
        return null;
    }
}
