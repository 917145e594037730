/*
 * Builds and shows standard dialogs: a wait dialog, an error dialog from an error code, and a
 * plain message dialog, with titles and buttons from string resources.
 */
package com.elvoro.iVMS.ui.control.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.elvoro.iVMS.error.ErrorMessages;
import com.jalvadex.enongzi.R;

/**
 * 常用对话框：等待进度框、错误信息框、提示信息框
 */
public final class DialogHelper {
	/** 显示一个不可取消的等待框 */
	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.please_wait));
		dialog.setCancelable(false);
		// Already showing on return; the caller keeps it to dismiss it, since the back key cannot.
		dialog.show();
		return dialog;
	}

	/** 显示错误码对应的错误信息 */
	public static void showErrorDialog(Context context, int errorCode) {
		// The text for the code comes from ErrorMessages.
		showMessage(context, ErrorMessages.getInstance().getErrorMessage(errorCode));
	}

	public static void showMessage(Context context, String message) {
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(context).setTitle(R.string.dialog_prompt_title).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
	}
}
