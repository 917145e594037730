/*
 * When forgot-password is tapped, opens the password recovery flow (EZVIZInputPhone with Type
 * EZVIZ_FORFET_PWD) through the login fragment.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZInputPhone;

/**
 * "忘记密码"：以输入的账号打开找回密码向导
 */
final class ForgotPwdClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    ForgotPwdClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        // The account is taken from the field as typed, trimmed of spaces at either end; request
        // code 12.
        loginView.fragment.launchActivityWithExtras(loginView.context, EZVIZInputPhone.class,
                "Type", "EZVIZ_FORFET_PWD", "Account", loginView.accountEdit.getText().toString().trim(), 12);
    }
}
