/*
 * Runs on the UI thread once a password change has finished. It closes the progress dialog, then
 * either shows a success toast, finishes the activity and stores the new credentials, or shows an
 * error dialog. ChangePwdTask builds it with the result and posts it through the activity's
 * handler, and this class reads the activity and the error code back from that task.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * 修改密码结果处理任务
 * 在 UI 线程中执行，关闭对话框、显示结果
 */
final class ChangePwdResultTask implements Runnable {

    final ChangePwdTask task;
    private final Dialog dialog;
    private final boolean success;

    ChangePwdResultTask(ChangePwdTask task, Dialog dialog, boolean success) {
        this.task = task;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public final void run() {
        // Dismissed before either branch, so the progress dialog is gone whether the change
        // succeeded or failed.
        dialog.dismiss();
        if (success) {
            ToastHelper.makeText(
                            task.activity,
                            task.activity.getString(2131362062),
                            Toast.LENGTH_LONG)
                    .show();
            task.activity.finish();
            // Runs after finish() is requested; finish only schedules the close, so the activity's
            // confirmPwd field can still be read here.
            AppSettings.getInstance().saveCredentials(
                    EzvizAccountManager.getInstance().getAccountInfo().user.getIndexCode(),
                    task.activity.confirmPwd);
        } else {
            DialogHelper.showErrorDialog(task.activity, task.errorCode);
        }
    }
}
