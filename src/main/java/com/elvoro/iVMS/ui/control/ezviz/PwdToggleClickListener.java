/*
 * Flips the remember-password flag on the login view, saves it in AppSettings and swaps the toggle
 * image: the pressed drawable means on, the normal one means off.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

import com.elvoro.iVMS.app.AppSettings;
import com.jalvadex.enongzi.R;

/**
 * "记住密码"开关
 */
final class PwdToggleClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    PwdToggleClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        // LoginTask reads pwdSaved after a successful login to decide whether the password is
        // stored with the account.
        loginView.pwdSaved = !loginView.pwdSaved;
        AppSettings.getInstance().setRememberPassword(loginView.pwdSaved);
        if (loginView.pwdSaved) {
            loginView.pwdToggle.setImageResource(R.drawable.btn_focusnear_pressed);
        } else {
            loginView.pwdToggle.setImageResource(R.drawable.btn_focusnear_normal);
        }
    }
}
