package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;

/**
 * 带短信验证码登录
 * 结束后关闭界面，结果为0表示登录成功，否则为错误码，由云页面显示
 */
final class VerifyCodeTask extends AsyncTask {
    final EZVIZVerifySMSActivity activity;
    private final AlertDialog progressDialog;
    private final LoginInfo loginInfo = new LoginInfo();
    private int errorCode = 0;

    VerifyCodeTask(EZVIZVerifySMSActivity activity, Context context, String user, String password,
                   String imageCode, String smsCode, boolean phoneAccount) {
        this.activity = activity;
        this.progressDialog = DialogHelper.createProgressDialog(context);
        loginInfo.setAccount(user);
        loginInfo.setPassword(password);
        loginInfo.setImageCode(imageCode);
        loginInfo.setSmCode(smsCode);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        boolean ok = EzvizAccountManager.getInstance().login(false, loginInfo);
        if (!ok) {
            errorCode = ErrorMessages.getInstance().getCode();
        }
        return ok;
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
        activity.setResult((Boolean) result ? 0 : errorCode);
        activity.finish();
    }
}
