/*
 * Performs the account login as an AsyncTask. The constructor fills a LoginInfo and builds a
 * progress dialog; doInBackground calls the account manager and records the error code on failure;
 * onPostExecute runs on the UI thread, dismisses the dialog and chooses the outcome. Success saves
 * the credentials, SMS_CHECK_NEEDED opens the SMS verification screen, and any other code goes to
 * the login view's error display.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;

/**
 * 登录异步任务
 * 成功后保存账号(记住密码时连同密码)，服务器要求短信验证时打开短信验证界面，其余失败显示错误
 */
class LoginTask extends AsyncTask {
    /** 服务器要求先用短信验证码信任本终端 */
    static final int SMS_CHECK_NEEDED = 106001;

    final EZVIZLoginView loginView;
    private final Context context;
    final AlertDialog progressDialog;
    private final LoginInfo loginInfo = new LoginInfo();
    /**
     * Stays 0 on success. It is written in doInBackground and read in onPostExecute, which
     * AsyncTask runs only after doInBackground returns.
     */
    int errorCode = 0;

    LoginTask(EZVIZLoginView loginView, Context context, String user, String password,
              String imageCode, String smsCode, boolean phoneAccount) {
        this.loginView = loginView;
        this.context = context;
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
            // The code is read straight after the failed call, from the shared error store.
            errorCode = ErrorMessages.getInstance().getCode();
        }
        return ok;
    }

    @Override
    protected void onPostExecute(Object result) {
        progressDialog.dismiss();
        if ((Boolean) result) {
            // The password is stored only while pwdSaved is on; otherwise an empty string is
            // stored in its place, so only the account is remembered.
            AppSettings.getInstance().saveCredentials(loginInfo.getAccount(),
                    loginView.pwdSaved ? loginInfo.getPassword() : "");
        } else if (errorCode == SMS_CHECK_NEEDED) {
            // Request code 13. Both the account and the password are passed, so the verification
            // screen can ask for the code and log in again.
            loginView.fragment.launchActivityWithExtras(context, EZVIZVerifySMSActivity.class,
                    "LoginName", loginInfo.getAccount(), "LoginPassword", loginInfo.getPassword(), 13);
        } else {
            loginView.showLoginError(errorCode);
        }
    }
}
