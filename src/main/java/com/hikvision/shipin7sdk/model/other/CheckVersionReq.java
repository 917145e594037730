/*
 * Builds the version-check request, which carries only the public parameters; it accepts any
 * BaseInfo because it does no cast.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class CheckVersionReq extends BaseRequset {


    public static final String URL = "/api/other/version/check";

    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        return nvps;
    }
}
