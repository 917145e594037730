/*
 * Builds the parameters for the camera list request, which sends only the shared public parameters
 * and adds no fields of its own.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

public class GetCameraListReq extends BaseRequset {

	public static final String URL = "/api/camera/list";

	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		return nvps;
	}

}
