/*
 * Cancel handler for PasswordEditActivity: it finishes the activity without calling AppSettings,
 * so the typed text is discarded and the stored password stays as it was.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

/**
 * 输入密码界面(password edit)取消监听器
 */
final class PasswordEditCancelListener implements View.OnClickListener {

	/** 宿主Activity */
	final PasswordEditActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	PasswordEditCancelListener(PasswordEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，取消密码编辑，结束当前Activity
	 */
	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
