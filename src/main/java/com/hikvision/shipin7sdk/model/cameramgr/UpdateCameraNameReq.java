/*
 * Builds the parameters for renaming a camera. The public parameters come first, then the cameraId
 * and name pairs from an UpdateCameraName, appended in that order to the inherited nvps list.
 */
package com.hikvision.shipin7sdk.model.cameramgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UpdateCameraName;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdateCameraNameReq extends BaseRequset {

	public static final String URL = "/api/camera/updateName";
	/**
	 * This field holds the last cast request info and is reassigned on every buildParams call.
	 */
	private UpdateCameraName updateCameraName;
	public static final String CAMERA_ID = "cameraId";
	public static final String NAME = "name";

	@Override
	public List buildParams(BaseInfo info) {
		addPublicParams(info);
		// The cast requires info to be an UpdateCameraName; any other BaseInfo type throws
		// ClassCastException here.
		updateCameraName = (UpdateCameraName) info;
		nvps.add(new BasicNameValuePair(CAMERA_ID, updateCameraName.getCameraId()));
		// The new name is sent unchanged, and an empty name is not rejected here.
		nvps.add(new BasicNameValuePair(NAME, updateCameraName.getName()));

		return nvps;
	}

}
