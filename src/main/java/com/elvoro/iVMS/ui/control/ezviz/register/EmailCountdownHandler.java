package com.elvoro.iVMS.ui.control.ezviz.register;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Runs the countdown on the send button: disabled with the remaining seconds while positive,
 * enabled with the plain label at zero or below.
 */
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
    // Only message 1, the countdown tick, is handled; all others are ignored.
    default:
      return;
    case 1:
    }
    String str = this.controller.context.getResources().getString(2131362056);
    // Reads the shared countdown at handling time, not when the tick was posted, so a reset to 0
    // shows at once.
    if (this.controller.countdown > 0)
    {
      this.controller.sendButton.setTextColor(Color.GRAY);
      this.controller.sendButton.setEnabled(false);
      Button localButton = this.controller.sendButton;
      StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str)).append("(");
      int i = this.controller.countdown;
      // For example, countdown 42 gives the label followed by "(42)".
      String str2 = localStringBuilder.append(i).append(")").toString();
      localButton.setText(str2);
      return;
    }
    this.controller.sendButton.setTextColor(Color.BLACK);
    this.controller.sendButton.setEnabled(true);
    this.controller.sendButton.setText(str);
  }
}
