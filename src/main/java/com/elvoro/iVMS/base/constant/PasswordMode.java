package com.elvoro.iVMS.base.constant;

/**
 * 应用密码编辑界面的模式，作为"password_mode"传给PasswordEditActivity
 */
public enum PasswordMode {
	/** 设置密码 */
	CREATE,
	/** 修改密码 */
	MODIFY,
	/** 清除密码 */
	CLEAR
}
