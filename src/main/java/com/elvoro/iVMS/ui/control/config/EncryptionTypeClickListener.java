/*
 * Applies a security-type choice on WiFiQRGenrateActivity. The tapped row decides which one of the
 * three check marks is selected and which WifiSecurityType is stored; the activity then refreshes
 * its security view, and the popup is closed by a posted DismissDialogRunnable.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

import com.elvoro.iVMS.common.wifi.WifiSecurityType;

/**
 * 加密类型(encryption type)单击监听器
 */
final class EncryptionTypeClickListener implements View.OnClickListener {

	/** 宿主Activity */
	final WiFiQRGenrateActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	EncryptionTypeClickListener(WiFiQRGenrateActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，处理用户选择的加密类型
	 */
	@Override
	public final void onClick(View view) {
		// Rows are matched by identity. A view that is none of the three rows leaves the checks
		// and securityType unchanged, but the view is still refreshed and the popup still closed.
		if (view == this.activity.securityWepRow) {
			this.activity.wepCheck.setSelected(true);
			this.activity.wpaCheck.setSelected(false);
			this.activity.noneCheck.setSelected(false);
			this.activity.securityType = WifiSecurityType.WEP;
		} else if (view == this.activity.securityWpaRow) {
			this.activity.wepCheck.setSelected(false);
			this.activity.wpaCheck.setSelected(true);
			this.activity.noneCheck.setSelected(false);
			this.activity.securityType = WifiSecurityType.WPA;
		} else if (view == this.activity.securityNoneRow) {
			this.activity.wepCheck.setSelected(false);
			this.activity.wpaCheck.setSelected(false);
			this.activity.noneCheck.setSelected(true);
			this.activity.securityType = WifiSecurityType.NONE;
		}
		this.activity.updateSecurityView();
		// 关闭下拉框
		this.activity.handler.post(new DismissDialogRunnable(this));
	}

}
