/*
 * Cancel handler for PasswordConfigActivity: it only finishes the activity and writes no password
 * setting.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

/**
 * 配置密码界面(password config)取消监听器
 */
final class PasswordConfigCancelListener implements View.OnClickListener {

	/** 宿主Activity */
	final PasswordConfigActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	PasswordConfigCancelListener(PasswordConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，取消配置密码，结束当前Activity
	 */
	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
