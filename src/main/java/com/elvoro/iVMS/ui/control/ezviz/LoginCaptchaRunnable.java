/*
 * Fetches the login captcha image for savedUser and posts it to the login view's handler as
 * message 1, where LoginHandler swaps the spinner for the image.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.graphics.drawable.Drawable;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;

/**
 * 在线程中取回登录用的图片验证码，验证码以登录的账号为编号
 */
final class LoginCaptchaRunnable implements Runnable {
    final EZVIZLoginView loginView;

    LoginCaptchaRunnable(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void run() {
        // The Drawable is passed on as returned, with no null check here.
        Drawable captcha = EzvizAccountManager.getInstance().getCaptcha(loginView.savedUser);
        loginView.handler.obtainMessage(1, captcha).sendToTarget();
    }
}
