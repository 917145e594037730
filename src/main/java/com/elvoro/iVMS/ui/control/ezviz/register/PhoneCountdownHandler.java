/*
 * Turns countdown messages into button updates. PhoneInputHelper creates it in its constructor,
 * which EZVIZInputPhone.onCreate calls. Because it uses the no-argument Handler constructor,
 * messages are handled on the main thread, and secondsLeft is read when each message is handled.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

public final class PhoneCountdownHandler extends Handler {
    final PhoneInputHelper owner;

    protected PhoneCountdownHandler(PhoneInputHelper phoneInputHelper) {
        super();
        this.owner = phoneInputHelper;
    }
    @Override public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String count = owner.context.getResources().getString(2131362056);
                // For example, with 60 seconds left the button is grey, disabled and labelled with
                // the text plus "(60)". At 0 or below it is black, enabled and shows the plain
                // text.
                if(owner.secondsLeft > 0){
                    owner.getCodeButton.setTextColor(Color.GRAY);
                    owner.getCodeButton.setEnabled(false);
                    owner.getCodeButton.setText(count + "(" + owner.secondsLeft + ")");
                }else{
                    owner.getCodeButton.setTextColor(Color.BLACK);
                    owner.getCodeButton.setEnabled(true);
                    owner.getCodeButton.setText(count);
                }
                break;
            default:
                break;
        }
    }
}
