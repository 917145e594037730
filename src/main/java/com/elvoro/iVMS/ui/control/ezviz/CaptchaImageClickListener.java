/*
 * Tapping the captcha image makes the login view load a fresh captcha, which replaces the one
 * shown.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

/**
 * 点击图片验证码换一张
 */
final class CaptchaImageClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    CaptchaImageClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        loginView.loadCaptcha();
    }
}
