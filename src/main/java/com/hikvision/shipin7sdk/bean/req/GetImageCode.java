package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Captcha image request; the index code names the captcha to check later.
 */
public class GetImageCode extends BaseInfo {
	/**
	 * The same index code sent later tells which captcha to check.
	 */
	private String indexCode;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}
}
