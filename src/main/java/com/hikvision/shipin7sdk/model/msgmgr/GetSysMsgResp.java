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

/**
 * Parses the bulletin list reply into a BullentinData. Key strings must match the server's field
 * names exactly as spelled here.
 */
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
        // This instance initializer sets the inherited mobileStatKey for every instance of this
        // response.
        mobileStatKey = 4414;
    }

    @Override
    public Object parse(String result) throws VideoGoNetSDKException,
            JSONException
    {
        BullentinItem billentinItem;
        if (parseCode(result))
        {
            JSONObject jsonObject = new JSONObject(result);
            BullentinData billentinData = new BullentinData();
            billentinData.setRecvCount(jsonObject.optInt(RECVCOUNT));
            billentinData.setTotalCount(jsonObject.optInt(TOTALCOUNT));
            JSONArray bullentins = jsonObject.getJSONArray(BULLENTINS);
            List list = new ArrayList();
            JSONObject bullentin;
            for (int i = 0; i < bullentins.length(); i++)
            {
                // Each entry must be an object or getJSONObject throws. Absent fields become "" or
                // 0. Items keep server order, and an empty array gives an empty list.
                bullentin = bullentins.getJSONObject(i);
                billentinItem = new BullentinItem();
                billentinItem.setBeginValidTime(bullentin
                        .optString(BEGINVALIDTIME));
                billentinItem.setContent(bullentin.optString(CONTENT));
                billentinItem.setCreateTime(bullentin.optString(CREATETIME));
                billentinItem.setEndValidTime(bullentin.optString(ENDVALIDTIME));
                billentinItem.setId(bullentin.optString(ID));
                billentinItem.setIsCheck(bullentin.optInt(ISCHECK));
                billentinItem.setIsValid(bullentin.optInt(ISVALID));
                billentinItem.setOperatorId(bullentin.optString(OPERATORID));
                billentinItem.setTitle(bullentin.optString(TITLE));
                billentinItem.setType(bullentin.optInt(TYPE));
                billentinItem.setUpdateTime(bullentin.optString(UPDATETIME));
                list.add(billentinItem);
            }
            billentinData.setBullentinItems(list);
            return billentinData;
        }
        return null;
    }

}
