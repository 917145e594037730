/*
 * Builds the form parameters for fetching a page of demos. These are the public parameters, then
 * type, pageStart and pageSize from a GetDemoList bean, each turned into text.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetDemoList;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetDemoListReq extends BaseRequset {


    public static final String URL = "/api/other/demos/get";

    private GetDemoList getDemoList;
    private static final String TYPE = "type";
    private static final String PAGESTART = "pageStart";
    private static final String PAGESIZE = "pageSize";

    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        getDemoList = (GetDemoList)bean;
        // All three values pass through +""; a page start of 0 with a page size of 20 is sent as
        // "0" and "20".
        nvps.add(new BasicNameValuePair(TYPE,getDemoList.getType()+""));
        nvps.add(new BasicNameValuePair(PAGESTART,getDemoList.getPageStart()+""));
        nvps.add(new BasicNameValuePair(PAGESIZE,getDemoList.getPageSize()+""));
        return nvps;
    }
}
