/*
 * Redraws the presenter's send button for each tick with what equal to 1 posted by
 * EmailCountdownRunnable. While countdown is above zero the button is grey, disabled and shows the
 * seconds left; at zero or below it turns black, is enabled and shows the plain label.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

public final class EmailCountdownHandler extends Handler
{
  final PhoneInputPresenter controller;

  protected EmailCountdownHandler(PhoneInputPresenter paramPhoneInputPresenter)
  {
    this.controller = paramPhoneInputPresenter;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    String label = this.controller.context.getResources().getString(2131362056);
    // For example, at countdown 42 the label becomes the string followed by "(42)"; messages with
    // any other what value return early in the switch.
    if (this.controller.countdown > 0)
    {
      this.controller.sendButton.setTextColor(Color.GRAY);
      this.controller.sendButton.setEnabled(false);
      this.controller.sendButton.setText(label + "(" + this.controller.countdown + ")");
      return;
    }
    this.controller.sendButton.setTextColor(Color.BLACK);
    this.controller.sendButton.setEnabled(true);
    this.controller.sendButton.setText(label);
  }
}
