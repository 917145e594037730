/*
 * Regular-expression checks on the characters of account names and passwords, plus error dialogs
 * titled with a play window's device and channel names.
 */
package com.elvoro.iVMS.ui.control.common;

import android.app.AlertDialog;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.jalvadex.enongzi.R;

/**
 * 云账号用户名与密码的字符规则；预览窗口（设备、通道）的出错提示
 */
public final class PasswordValidator {
	/** 去掉空格、控制字符和非ASCII字符 */
	public static String removeInvalidChars(String text) {
		// Keeps only the characters 0x21 to 0x7E, so "a b\tc" becomes "abc".
		return text.replaceAll("[^\\x21-\\x7E]", "");
	}

	/** 含有空格、控制字符或非ASCII字符 */
	public static boolean containsIllegalChars(String text) {
		// True when the cleanup removed anything.
		return !text.equals(removeInvalidChars(text));
	}

	/** 含有字母、数字和下划线以外的字符 */
	public static boolean containsSpecialChars(String text) {
		return isInvalidFormat(text);
	}

	/** 不是只由字母、数字和下划线组成 */
	public static boolean isInvalidFormat(String text) {
		// Java's \w without flags is [A-Za-z0-9_]; the + makes an empty string count as invalid
		// too.
		return !text.matches("\\w+");
	}

	public static boolean isAllDigits(String text) {
		// An empty string gives false here and in isAllLetters.
		return text.matches("[0-9]+");
	}

	public static boolean isAllLetters(String text) {
		return text.matches("[A-Za-z]+");
	}

	/** 显示窗口的设备、通道与出错原因（字符串资源） */
	public static void showErrorByResource(PlayItem item, String deviceName, String channelName, int resId, boolean cancelable) {
		// The message text is read through the window container's context.
		showError(item, deviceName, channelName, item.container.getContext().getString(resId), cancelable);
	}

	/** 显示窗口的设备、通道与错误码对应的错误信息 */
	public static void showErrorByCode(PlayItem item, String deviceName, String channelName, int code, boolean cancelable) {
		showError(item, deviceName, channelName, ErrorMessages.getInstance().getErrorMessage(code), cancelable);
	}

	private static void showError(PlayItem item, String deviceName, String channelName, String message, boolean cancelable) {
		// The title joins the two names, e.g. device D and channel 2 give "D - 2"; cancelable
		// decides whether the back key closes it.
		new AlertDialog.Builder(item.container.getContext()).setTitle(deviceName + " - " + channelName).setMessage(message)
				.setPositiveButton(R.string.dialog_ok, null).setCancelable(cancelable).show();
	}
}
