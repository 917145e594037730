/*
 * Click handler that opens AboutActivity. The intent is built with the host fragment's root
 * activity as its context and started through the fragment.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

/**
 * 关于(about)单击监听器
 */
final class AboutClickListener implements View.OnClickListener {

	/** 宿主Fragment */
	final LocalConfigFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 */
	AboutClickListener(LocalConfigFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 单击事件处理程序，进入关于(about)界面
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// A fragment is not a Context, so the root activity supplies one for the explicit intent.
		intent.setClass(this.fragment.getRootActivity(), AboutActivity.class);
		this.fragment.startActivity(intent);
	}

}
