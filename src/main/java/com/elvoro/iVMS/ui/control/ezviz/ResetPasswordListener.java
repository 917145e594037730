/*
 * Reset button of the locked-account dialog. Like ForgotPwdClickListener, it opens password
 * recovery with request code 12, but it uses savedUser instead of the text in the account field.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.DialogInterface;

import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZInputPhone;

/**
 * 账号被锁定对话框的"重置密码"：以登录的账号打开找回密码向导
 */
final class ResetPasswordListener implements DialogInterface.OnClickListener {
    final EZVIZLoginView loginView;

    ResetPasswordListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        loginView.fragment.launchActivityWithExtras(loginView.context, EZVIZInputPhone.class,
                "Type", "EZVIZ_FORFET_PWD", "Account", loginView.savedUser, 12);
    }
}
