/*
 * Background loop behind PhoneInputHelper.startCountdown. It sends message 1 to the helper's
 * handler, waits a second and decrements secondsLeft, until the count passes zero.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.os.Message;

final class PhoneCountdownRunnable implements Runnable{
    final PhoneInputHelper owner;
    PhoneCountdownRunnable(PhoneInputHelper phoneInputHelper) {
        this.owner = phoneInputHelper;
    }
    // posts a tick every second until the counter runs out
    @Override
    public final void run() {
        while (owner.secondsLeft >= 0) {
            Message message = new Message();
            message.what = 1;
            if (owner.countdownHandler != null) {
                owner.countdownHandler.sendMessage(message);
            }
            // There is no wait at zero, so the loop ends right after that pass. secondsLeft is
            // read on every pass, so setting it to 0 elsewhere ends the loop within one more pass.
            if (owner.secondsLeft != 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            owner.secondsLeft--;
        }
    }
}
