/*
 * Runnable that closes the security popup of the activity held by an EncryptionTypeClickListener;
 * that listener posts it to the activity's handler after each click.
 */
package com.elvoro.iVMS.ui.control.config;

/**
 * 关闭加密类型(security)下拉框任务
 */
final class DismissDialogRunnable implements Runnable {

	/** 发起关闭的监听器 */
	final EncryptionTypeClickListener dialogHost;

	/**
	 * 构造函数
	 * 
	 * @param dialogHost
	 */
	DismissDialogRunnable(EncryptionTypeClickListener dialogHost) {
		this.dialogHost = dialogHost;
	}

	/**
	 * 关闭下拉框
	 */
	@Override
	public final void run() {
		this.dialogHost.activity.securityPopup.dismiss();
	}

}
