/*
 * Does the password change off the UI thread by passing the activity's old and new passwords to
 * the account manager. On failure it keeps the last error code, and in every case it posts a
 * ChangePwdResultTask through the activity's handler.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;

/**
 * 修改密码异步任务
 * 在线程中执行修改操作
 */
final class ChangePwdTask implements Runnable {

    final EZVIZChangePWDActivity activity;
    /**
     * Stays 0 on success; it is read by ChangePwdResultTask only when the change failed.
     */
    int errorCode;
    private final Dialog dialog;

    ChangePwdTask(EZVIZChangePWDActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        errorCode = 0;
    }

    @Override
    public final void run() {
        boolean ok = EzvizAccountManager.getInstance().changePassword(activity.oldPwd, activity.newPwd);

        if (!ok) {
            errorCode = ErrorMessages.getInstance().getCode();
        }

        activity.handler.post(new ChangePwdResultTask(this, dialog, ok));
    }
}
