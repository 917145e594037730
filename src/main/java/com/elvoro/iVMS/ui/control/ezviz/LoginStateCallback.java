/*
 * Login state changes may arrive on any thread, so each one is wrapped in message 3 and sent to
 * the login view's handler, where LoginHandler passes it on.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.os.Message;

import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;

/**
 * 登录状态监听：状态可能在后台线程中变化，交给界面线程处理
 */
final class LoginStateCallback implements LoginStateListener {
    final EZVIZLoginView loginView;

    LoginStateCallback(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onLoginStateChanged(LoginState state) {
        // The state travels in obj and is cast back to LoginState by the handler.
        Message message = new Message();
        message.what = 3;
        message.obj = state;
        loginView.handler.sendMessage(message);
    }
}
