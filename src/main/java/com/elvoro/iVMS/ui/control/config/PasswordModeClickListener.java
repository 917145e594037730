/*
 * Toggle handler for the password switch. Based on the activity's hasPassword flag, it flips the
 * switch image and opens PasswordEditActivity in CREATE mode when no password is set, or in CLEAR
 * mode when one is.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

import com.elvoro.iVMS.base.constant.PasswordMode;
import com.jalvadex.enongzi.R;

/**
 * 密码开关(password mode)单击监听器
 */
final class PasswordModeClickListener implements View.OnClickListener {

	/** 宿主Activity */
	final PasswordConfigActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	PasswordModeClickListener(PasswordConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，若是开启，则进入设置密码界面；反之，进入清除密码界面
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, PasswordEditActivity.class);
		// Example: with hasPassword false the switch shows setting_on and the edit screen opens
		// with PasswordMode.CREATE.
		if (!this.activity.hasPassword) { // 用户未设置密码
			this.activity.switchImage.setImageResource(R.drawable.setting_on);
			intent.putExtra("password_mode", PasswordMode.CREATE);
		} else { // 用户已设置密码
			this.activity.switchImage.setImageResource(R.drawable.setting_off);
			intent.putExtra("password_mode", PasswordMode.CLEAR);
		}
		this.activity.startActivity(intent);
	}

}
