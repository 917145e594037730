package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Cover picture uploaded for a camera. Only its request builder reads it.
 */
public class CameraCover extends BaseInfo {
	/**
	 * No field here has a setter, so this class itself never fills them.
	 */
	private String userid;
	private String puid;
	private int chan;
	private int uploadType;
	private String data;

	public String getUserid() {
		return userid;
	}

	public String getPuid() {
		return puid;
	}

	public int getChan() {
		return chan;
	}

	public int getUploadType() {
		return uploadType;
	}

	public String getData() {
		return data;
	}
}
