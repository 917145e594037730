/*
 * Builds the form parameters for the image-code request at URL. These are the public parameters,
 * then one indexcode pair from a GetImageCode bean.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.GetImageCode;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetImageCodeReq extends BaseRequset {

    public static final String URL = "/checkcodeServlet";

    private GetImageCode getImageCode;
    public static final String INDEXCODE = "indexcode";


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        getImageCode = (GetImageCode)bean;
        // The key sent is the lowercase "indexcode", even though the getter is named getIndexCode.
        nvps.add(new BasicNameValuePair(INDEXCODE,getImageCode.getIndexCode()));
        return nvps;
    }
}
