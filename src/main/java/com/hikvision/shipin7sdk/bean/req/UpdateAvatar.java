package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * A new avatar picture of the account, its data as text. Only its request builder reads it.
 */
public class UpdateAvatar extends BaseInfo {
	private String fileName;
	/**
	 * The picture is held as a String, so binary data has to be encoded as text by whoever fills
	 * it.
	 */
	private String data;

	public String getFileName() {
		return fileName;
	}

	public String getData() {
		return data;
	}
}
