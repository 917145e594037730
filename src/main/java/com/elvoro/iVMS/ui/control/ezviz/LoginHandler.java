/*
 * Applies background results to the login view on the handler's thread. Message 1 carries a
 * captcha Drawable from LoginCaptchaRunnable, and message 3 carries a LoginState from
 * LoginStateCallback; all other codes are ignored.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvoro.iVMS.business.service.LoginState;

/**
 * 登录界面的消息处理：1 图片验证码已取回，3 登录状态变化
 */
final class LoginHandler extends Handler {
    final EZVIZLoginView loginView;

    LoginHandler(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The captcha has arrived, so the spinner is hidden and the image is shown in its
                // place.
                loginView.progressBar.setVisibility(View.GONE);
                loginView.captchaImage.setVisibility(View.VISIBLE);
                loginView.captchaImage.setImageDrawable((Drawable) msg.obj);
                break;
            case 3:
                // The state is handed to the fragment to update its login display.
                loginView.fragment.updateLoginState((LoginState) msg.obj);
                break;
            default:
                break;
        }
    }
}
