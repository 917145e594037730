package com.elvoro.iVMS.common.config;

/**
 * 调试开关
 */
public final class DebugConfig {
	/** 调试时云登录页总是记住密码 */
	public static boolean enabled = false;
}
