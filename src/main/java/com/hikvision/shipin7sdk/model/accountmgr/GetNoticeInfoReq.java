/*
 * Builds parameters for the notices request at URL. The list holds only the public fields from
 * BaseInfo, and nothing of its own is added.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class GetNoticeInfoReq extends BaseRequset {
	public static final String URL = "/api/user/notices/get";
	public List buildParams(BaseInfo baseInfo) {

		addPublicParams(baseInfo);
		
		return nvps;
	}

}
