/*
 * Counts the owning activity's countdown field down to -1. On every pass it sends message 1 to the
 * activity's handler, and it sleeps one second between passes.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.os.Message;

/**
 * 重发倒计时：每秒发一次消息，计数减到-1为止
 */
final class CountdownRunnable implements Runnable {
    final EZVIZVerifySMSActivity activity;

    CountdownRunnable(EZVIZVerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (activity.countdown >= 0) {
            activity.handler.sendEmptyMessage(1);
            // There is no sleep at zero. Starting from 2, messages go out at 2, 1 and 0, then the
            // count reaches -1 and the loop ends.
            if (activity.countdown != 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            activity.countdown--;
        }
    }
}
