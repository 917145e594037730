/*
 * Applies SMS verification events on the handler's thread. Message 1 refreshes the resend label
 * from countdown, message 2 marks the code as sent, and message 3 ends the countdown and shows the
 * error code from arg1.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.os.Handler;
import android.os.Message;

import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * 短信验证界面的消息处理：1 倒计时，2 验证码已发出，3 发送失败(arg1为错误码)
 */
final class VerifySmsHandler extends Handler {
    final EZVIZVerifySMSActivity activity;

    VerifySmsHandler(EZVIZVerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // 倒计时中不能重发，显示剩余秒数
                String label = activity.getString(2131362056);
                // Example: with countdown 42, the label reads as the base text followed by (42)
                // and resend is disabled; at 0 the plain label returns and resend is enabled.
                if (activity.countdown > 0) {
                    activity.sendCodeText.setEnabled(false);
                    activity.sendCodeText.setText(label + "(" + activity.countdown + ")");
                } else {
                    activity.sendCodeText.setEnabled(true);
                    activity.sendCodeText.setText(label);
                }
                break;
            }
            case 2:
                activity.codeSent = true;
                break;
            case 3:
                // 结束倒计时，可以立即重发
                activity.countdown = 0;
                // Because countdown is now 0, the next message 1 enables resend.
                DialogHelper.showErrorDialog(activity, msg.arg1);
                break;
            default:
                break;
        }
    }
}
