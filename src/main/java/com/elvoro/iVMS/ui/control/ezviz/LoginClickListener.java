/*
 * Handles the login button of EZVIZLoginView. It reads the account and password into the view's
 * fields and rejects a too-short account or an empty password with a toast. Otherwise it starts
 * LoginTask with those values and the captcha text.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.component.ToastHelper;

final class LoginClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    LoginClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        loginView.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The account is trimmed but the password is not, so a password made only of spaces passes
        // the empty check below.
        loginView.savedUser = loginView.accountEdit.getText().toString().trim();
        loginView.savedPwd = loginView.passwordEdit.getText().toString();

        // At least 4 characters are needed after trimming, so "abc" is rejected; the message
        // differs for phone accounts and other accounts.
        if (loginView.savedUser.length() < 4) {
            if (AppSettings.getInstance().isPhoneAccount()) {
                ToastHelper.makeText(loginView.context, 2131362131,
                        Toast.LENGTH_LONG).show();
            } else {
                ToastHelper.makeText(loginView.context, 2131362132,
                        Toast.LENGTH_LONG).show();
            }
        } else if (TextUtils.isEmpty(loginView.savedPwd)) {
            ToastHelper.makeText(loginView.context,
                    2131361825, Toast.LENGTH_LONG).show();
        } else {
            // An empty captcha field is normalized to "" before it is passed to the login task.
            loginView.captchaCode = loginView.captchaEdit.getText().toString();
            if (TextUtils.isEmpty(loginView.captchaCode)) {
                loginView.captchaCode = "";
            }

            // The forgot-password row is made visible on every attempt that passes these checks,
            // before the task result is known.
            loginView.forgotPwdLayout.setVisibility(View.VISIBLE);

            LoginTask loginTask =
                    new LoginTask(loginView, loginView.context,
                            loginView.savedUser, loginView.savedPwd,
                            loginView.captchaCode, "",
                            AppSettings.getInstance()
                                    .isPhoneAccount());
            loginTask.execute(null, null, null);
        }
    }

}
