package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

import com.elvoro.iVMS.ui.control.main.RootActivity;

/**
 * 新功能(new feature)引导页单击监听器，必要时进入主页面
 */
final class EnterRootClickListener implements View.OnClickListener {

	/** 宿主Activity */
	final NewFeatureActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	EnterRootClickListener(NewFeatureActivity activity) {
		// Kept to read fromLoadingActivity and to finish the activity.
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，进入Root主页面
	 */
	@Override
	public final void onClick(View view) {
		// Only when the guide was opened from the launch page is the main page started; otherwise
		// finishing returns to whatever opened the guide.
		if (this.activity.fromLoadingActivity) { // 从启动页进入
			Intent intent = new Intent();
			intent.setClass(this.activity, RootActivity.class);
			this.activity.startActivity(intent);
		}
		// Finishing always happens, so the guide is closed in both cases.
		this.activity.finish();
	}

}
