package com.elvoro.iVMS.common.config;

/**
 * 应用的功能开关
 */
public final class AppConfig {
	/** 云账号(萤石)功能 */
	public static boolean ezvizEnabled = true;
	/** 关于页的反馈邮件 */
	public static boolean mailEnabled = true;
	/** 云页面的切换按钮 */
	public static boolean showSwitchButton = true;
	/** 本地配置的帮助 */
	public static boolean supportEnabled = true;
}
