/*
 * Turns the JSON body of a bulletin list reply into a BullentinData. parse checks the result with
 * the inherited parseCode and returns null when that is false. On success it copies recvCount and
 * totalCount and maps each bullentins element onto a new BullentinItem in server order. It stores
 * the list on the BullentinData that it returns.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.resp.BullentinData;
import com.hikvision.shipin7sdk.bean.resp.BullentinItem;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSysMsgResp extends BaseResponse
{
    public static final String RECVCOUNT = "recvCount";
    public static final String TOTALCOUNT = "totalCount";
    public static final String BULLENTINS = "bullentins";
    public static final String ENDVALIDTIME = "endValidTime";
    public static final String ISCHECK = "isCheck";
    public static final String TYPE = "type";
    public static final String CONTENT = "content";
    public static final String BEGINVALIDTIME = "beginValidTime";
    public static final String UPDATETIME = "updateTime";
    public static final String OPERATORID = "operatorId";
    public static final String ISVALID = "isValid";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String CREATETIME = "createTime";
    {
        mobileStatKey = 4414;
    }

    @Override
    public Object parse(String result) throws VideoGoNetSDKException,
            JSONException
    {
        // Declared outside the branch but assigned a fresh item on each loop pass, so no item is
        // shared between list entries.
        BullentinItem bullentinItem;
        if (parseCode(result))
        {
            JSONObject jsonObject = new JSONObject(result);
            BullentinData bullentinData = new BullentinData();
            // optInt yields 0 when a count is absent or cannot be read as a number.
            bullentinData.setRecvCount(jsonObject.optInt(RECVCOUNT));
            bullentinData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
            // getJSONArray throws JSONException when bullentins is absent or not an array, so such
            // a reply fails instead of returning empty data.
            JSONArray bullentins = jsonObject.getJSONArray(BULLENTINS);
            List list = new ArrayList();
            JSONObject bullentin;
            // Order is kept: element 0 becomes the first list entry. An empty array yields an
            // empty list, and a non-object element makes getJSONObject throw.
            for (int i = 0; i < bullentins.length(); i++)
            {
                bullentin = bullentins.getJSONObject(i);
                bullentinItem = new BullentinItem();
                bullentinItem.setBeginValidTime(bullentin
                        .optString(BEGINVALIDTIME));
                bullentinItem.setContent(bullentin.optString(CONTENT));
                bullentinItem.setCreateTime(bullentin.optString(CREATETIME));
                bullentinItem.setEndValidTime(bullentin.optString(ENDVALIDTIME));
                bullentinItem.setId(bullentin.optString(ID));
                // Absent numeric fields become 0 and absent string fields become empty strings, so
                // partial entries still produce items.
                bullentinItem.setIsCheck(bullentin.optInt(ISCHECK));
                bullentinItem.setIsValid(bullentin.optInt(ISVALID));
                bullentinItem.setOperatorId(bullentin.optString(OPERATORID));
                bullentinItem.setTitle(bullentin.optString(TITLE));
                bullentinItem.setType(bullentin.optInt(TYPE));
                bullentinItem.setUpdateTime(bullentin.optString(UPDATETIME));
                list.add(bullentinItem);
            }
            bullentinData.setBullentinItems(list);
            return bullentinData;
        }
        return null;
    }

}
