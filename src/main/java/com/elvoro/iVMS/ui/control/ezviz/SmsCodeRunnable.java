/*
 * Requests the login SMS code for the activity's account and password, then reports to
 * VerifySmsHandler: what 2 on success, or what 3 with the error code in arg1 on failure.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.os.Message;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;

/**
 * 在线程中请求发送登录短信验证码
 */
final class SmsCodeRunnable implements Runnable {
    final EZVIZVerifySMSActivity activity;

    SmsCodeRunnable(EZVIZVerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        if (EzvizAccountManager.getInstance().getSmsCodeForBind(activity.loginName, activity.loginPassword)) {
            message.what = 2;
        } else {
            message.what = 3;
            // The code is read right after the failed request; the handler shows it in an error
            // dialog.
            message.arg1 = ErrorMessages.getInstance().getCode();
        }
        activity.handler.sendMessage(message);
    }
}
