/*
 * Validates and saves the password form of PasswordEditActivity, choosing the branch by its
 * passwordMode: CREATE, MODIFY, or any other mode, which clears. Each failed check shows a short
 * toast and returns with the screen left open. Only a passing branch writes through AppSettings
 * and then finishes the activity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;
import android.widget.Toast;

import com.elvoro.iVMS.base.constant.PasswordMode;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.jalvadex.enongzi.R;

/**
 * 保存密码(password save)单击监听器
 */
final class PasswordSaveClickListener implements View.OnClickListener {

	/** 宿主Activity */
	final PasswordEditActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	PasswordSaveClickListener(PasswordEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * 单击事件处理程序，处理保存用户设置的密码，包括设置密码、修改密码和清除密码三种情况
	 */
	@Override
	public final void onClick(View view) {
		// CREATE takes oldPasswordEdit as the password and hintEdit as its repeat; both must be
		// non-empty and equal, so "1234" and "1234" stores "1234".
		if (PasswordMode.CREATE == this.activity.passwordMode) { // 设置密码
			// 检查是否为空
			if (PasswordEditActivity.getText(this.activity.oldPasswordEdit).length() == 0 
				|| PasswordEditActivity.getText(this.activity.hintEdit).length() == 0) {
				// The empty check runs before the match check, so two empty fields give the
				// null-error toast, not the mismatch one.
				ToastHelper.makeText(this.activity, R.string.password_edit_error_null, Toast.LENGTH_SHORT).show();
				return;
			}
			// 检查两次输入是否相同
			if (!PasswordEditActivity.getText(this.activity.oldPasswordEdit).equals(
					PasswordEditActivity.getText(this.activity.hintEdit))) {
				ToastHelper.makeText(this.activity, R.string.password_edit_error_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			// 保存密码记录
			AppSettings.getInstance().setPassword(PasswordEditActivity.getText(this.activity.oldPasswordEdit));
			// 结束修改，返回配置页
			this.activity.finish();
		} else if (PasswordMode.MODIFY == this.activity.passwordMode) { // 修改密码
			// 检查原始密码是否正确
			String oldPassword = AppSettings.getInstance().getPassword();
			// In MODIFY the current password is the text of newPasswordEdit, and the replacement
			// is confirmPasswordEdit repeated in hintEdit. With "ab" stored and fields "ab", "cd",
			// "cd", the stored value becomes "cd".
			if (!PasswordEditActivity.getText(this.activity.newPasswordEdit).equals(oldPassword)) {
				ToastHelper.makeText(this.activity, R.string.password_edit_error_old, Toast.LENGTH_SHORT).show();
				return;
			}
			// 检查新密码是否为空
			if (PasswordEditActivity.getText(this.activity.confirmPasswordEdit).length() == 0 
				|| PasswordEditActivity.getText(this.activity.hintEdit).length() == 0) {
				ToastHelper.makeText(this.activity, R.string.password_edit_error_null, Toast.LENGTH_SHORT).show();
				return;
			}
			// 检查两次输入是否相同
			if (!PasswordEditActivity.getText(this.activity.confirmPasswordEdit).equals(
					PasswordEditActivity.getText(this.activity.hintEdit))) {
				ToastHelper.makeText(this.activity, R.string.password_edit_error_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			// 保存密码记录
			AppSettings.getInstance().setPassword(PasswordEditActivity.getText(this.activity.confirmPasswordEdit));
			// 结束修改，返回配置页
			this.activity.finish();
		} else { // 清除密码
			// 检查原始密码是否正确
			String oldPassword = AppSettings.getInstance().getPassword();
			// Any mode other than CREATE or MODIFY lands here; oldPasswordEdit must match the
			// stored password before it is overwritten with empty text.
			if (!PasswordEditActivity.getText(this.activity.oldPasswordEdit).equals(oldPassword)) {
				ToastHelper.makeText(this.activity, R.string.password_edit_error_old, Toast.LENGTH_SHORT).show();
				return;
			}
			// 保存密码记录
			AppSettings.getInstance().setPassword("");
			// 结束修改，返回配置页
			this.activity.finish();
		}
	}

}
