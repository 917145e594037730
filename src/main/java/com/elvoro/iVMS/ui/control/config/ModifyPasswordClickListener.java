/*
 * Click handler that opens PasswordEditActivity in MODIFY mode. It passes PasswordMode.MODIFY
 * under the "password_mode" extra key, the same key PasswordModeClickListener uses for CREATE and
 * CLEAR.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

import com.elvoro.iVMS.base.constant.PasswordMode;

/**
 * 修改密码(modify password)单击监听器
 */
final class ModifyPasswordClickListener implements View.OnClickListener {

	/** 宿主Activity */
	final PasswordConfigActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	ModifyPasswordClickListener(PasswordConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，进入修改密码界面
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, PasswordEditActivity.class);
		intent.putExtra("password_mode", PasswordMode.MODIFY);
		this.activity.startActivity(intent);
	}

}
