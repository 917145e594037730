package com.hikvision.shipin7sdk.bean.resp;

import java.util.List;

/**
 * Upgrade response holding the ftpinfo and the list of versionItems. Both are null until set.
 */
public class UpgradeData {
	private Ftpinfo ftpinfo;
	private List versionItems;

	/**
	 * @return the ftpinfo
	 */
	public Ftpinfo getFtpinfo() {
		return ftpinfo;
	}

	/**
	 * @return the versionItems
	 */
	public List getVersionItems() {
		return versionItems;
	}

	/**
	 * @param ftpinfo
	 *            the ftpinfo to set
	 */
	public void setFtpinfo(Ftpinfo ftpinfo) {
		this.ftpinfo = ftpinfo;
	}

	/**
	 * @param versionItems
	 *            the versionItems to set
	 */
	public void setVersionItems(List versionItems) {
		this.versionItems = versionItems;
	}
}
