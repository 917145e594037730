package com.elvoro.iVMS.ui.control.common;

/**
 * 云账号用户名与密码的字符规则
 */
public final class PasswordValidator {
	/** 去掉空格、控制字符和非ASCII字符 */
	public static String removeInvalidChars(String text) {
		return text.replaceAll("[^\\x21-\\x7E]", "");
	}

	/** 含有空格、控制字符或非ASCII字符 */
	public static boolean containsIllegalChars(String text) {
		return !text.equals(removeInvalidChars(text));
	}

	/** 含有字母、数字和下划线以外的字符 */
	public static boolean containsSpecialChars(String text) {
		return isInvalidFormat(text);
	}

	/** 不是只由字母、数字和下划线组成 */
	public static boolean isInvalidFormat(String text) {
		return !text.matches("\\w+");
	}

	public static boolean isAllDigits(String text) {
		return text.matches("[0-9]+");
	}

	public static boolean isAllLetters(String text) {
		return text.matches("[A-Za-z]+");
	}
}
