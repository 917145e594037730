/*
 * Logs out on the calling thread, then posts to the activity's handler to close the wait dialog
 * and finish the activity with result 2.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;

/**
 * 注销云账号，完成后关闭等待框，以结果2返回登录界面
 */
final class LogoutRunnable implements Runnable {
    final LogoutClickListener listener;
    private final Dialog dialog;

    LogoutRunnable(LogoutClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EzvizAccountManager.getInstance().changeLoginState(true);
        // The dialog and the activity are touched only inside the posted Runnable, which runs on
        // the handler's thread.
        listener.activity.handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.activity.setResult(2);
                listener.activity.finish();
            }
        });
    }
}
