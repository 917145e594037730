/*
 * Logs in with the SMS code. It reuses LoginTask's background login, but on completion it only
 * ends the verification activity: result 0 on success, otherwise the error code.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Context;

/**
 * 带短信验证码登录
 * 结束后关闭界面，结果为0表示登录成功，否则为错误码，由云页面显示
 */
final class VerifyCodeTask extends LoginTask {
    final EZVIZVerifySMSActivity activity;

    VerifyCodeTask(EZVIZVerifySMSActivity activity, Context context, String user, String password,
                   String imageCode, String smsCode, boolean phoneAccount) {
        // No login view is passed, because the overriding onPostExecute below never uses it.
        super(null, context, user, password, imageCode, smsCode, phoneAccount);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
        // Example: a failed login that left code 106001 finishes with result 106001.
        activity.setResult((Boolean) result ? 0 : errorCode);
        activity.finish();
    }
}
