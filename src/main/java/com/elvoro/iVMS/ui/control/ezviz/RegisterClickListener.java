/*
 * Opens the registration flow, EZVIZInputPhone with Type EZVIZ_REGISTER, through the login
 * fragment with request code 11; password recovery uses 12.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZInputPhone;

/**
 * "注册"：打开注册向导
 */
final class RegisterClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    RegisterClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        loginView.fragment.launchActivityWithExtra(loginView.context, EZVIZInputPhone.class,
                "Type", "EZVIZ_REGISTER", 11);
    }
}
