/*
 * Builds the request for an SMS code for a device operation. It carries only the public parameters
 * and accepts any BaseInfo, since nothing is cast.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class GetSmsCodeForDevOpReq extends BaseRequset {

    public static final String URL = "/api/other/smsCode/deviceOp";


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        return nvps;
    }
}
