/*
 * Builds the form parameters for marking a bulletin message read. These are the public parameters
 * followed by one bullentinId pair from a MarkSysReadMsg bean, sent to the path in URL.
 */
package com.hikvision.shipin7sdk.model.msgmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.MarkSysReadMsg;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MarkSysMsgReadReq extends BaseRequset {

    public static final String URL = "/api/message/bullentin/read";

    public static final String BULLENTINID = "bullentinId";

    private MarkSysReadMsg markSysReadMsg;


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // A bean that is not a MarkSysReadMsg throws ClassCastException here, after
        // addPublicParams has already run.
        markSysReadMsg = (MarkSysReadMsg)bean;
        nvps.add(new BasicNameValuePair(BULLENTINID,markSysReadMsg.getBullentinId()));
        return nvps;
    }
}
