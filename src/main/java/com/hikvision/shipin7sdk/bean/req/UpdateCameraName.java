package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * New name of a camera. Only its request builder reads it.
 */
public class UpdateCameraName extends BaseInfo {
	private String cameraId;
	/**
	 * There are no setters, so both fields read null unless assigned some other way.
	 */
	private String name;

	public String getCameraId() {
		return cameraId;
	}

	public String getName() {
		return name;
	}
}
