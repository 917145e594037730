/*
 * Turns the JSON body of a leave message list reply into a LeaveData. parse checks the result with
 * the inherited parseCode and returns null when that is false. On success it copies recvCount and
 * totalCount and maps each leaves element onto a new LeaveItem. The list it builds is in reverse
 * of the server order, and it is stored on the LeaveData that parse returns.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.resp.LeaveData;
import com.hikvision.shipin7sdk.bean.resp.LeaveItem;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaveMsgListResp extends BaseResponse
{
    public static final String RECVCOUNT = "recvCount";
    public static final String TOTALCOUNT = "totalCount";
    public static final String LEAVES = "leaves";
    public static final String ISDEVICEDEL = "isDeviceDel";
    public static final String STATUS = "status";
    public static final String SENDERTYPE = "senderType";
    public static final String CREATETIME = "createTime";
    public static final String UPDATETIME = "updateTime";
    public static final String CONTENTTYPE = "contentType";
    public static final String MESSAGEID = "messageId";
    public static final String DURATION = "duration";
    public static final String STRREV = "strRev";
    public static final String INTREV = "intRev";
    public static final String MSGDIRECTION = "msgDirection";
    public static final String DEVICENAME = "deviceName";
    public static final String MSGPICURL = "msgPicUrl";
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String SENDERNAME = "senderName";
    {
        mobileStatKey = 4408;
    }

    @Override
    public Object parse(String result) throws VideoGoNetSDKException,
            JSONException
    {
        if (parseCode(result))
        {
            LeaveData leaveData = new LeaveData();
            JSONObject jsonObject = new JSONObject(result);
            // optInt yields 0 when a count is absent or cannot be read as a number.
            leaveData.setRecvCount(jsonObject.optInt(RECVCOUNT));
            leaveData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
            List list = new ArrayList();
            // getJSONArray throws JSONException when leaves is absent or not an array; an empty
            // array gives an empty list.
            JSONArray leaves = jsonObject.getJSONArray(LEAVES);
            JSONObject leave;
            LeaveItem leaveItem;
            for (int i = 0; i < leaves.length(); i++)
            {
                // A non-object element makes getJSONObject throw JSONException, ending the parse.
                leave = leaves.getJSONObject(i);
                leaveItem = new LeaveItem();
                // Absent string fields become empty strings and absent numeric fields become 0, so
                // each element still yields an item.
                leaveItem.setContentType(leave.optInt(CONTENTTYPE));
                leaveItem.setCreateTime(leave.optString(CREATETIME));
                leaveItem.setDeviceName(leave.optString(DEVICENAME));
                leaveItem.setDeviceSerial(leave.optString(DEVICESERIAL));
                leaveItem.setDuration(leave.optInt(DURATION));
                leaveItem.setIntRev(leave.optInt(INTREV));
                leaveItem.setIsDeviceDel(leave.optInt(ISDEVICEDEL));
                leaveItem.setMessageId(leave.optString(MESSAGEID));
                leaveItem.setMsgDirection(leave.optInt(MSGDIRECTION));
                leaveItem.setMsgPicUrl(leave.optString(MSGPICURL));
                leaveItem.setSenderName(leave.optString(SENDERNAME));
                leaveItem.setSenderType(leave.optInt(SENDERTYPE));
                leaveItem.setStatus(leave.optInt(STATUS));
                leaveItem.setStrRev(leave.optString(STRREV));
                leaveItem.setUpdateTime(leave.optString(UPDATETIME));
                // Inserting at index 0 reverses the server order: leaves a, b, c arriving in that
                // order end up as [c, b, a].
                list.add(0, leaveItem);
            }
            leaveData.setLeaveItems(list);
            return leaveData;
        }
        return null;
    }

}
