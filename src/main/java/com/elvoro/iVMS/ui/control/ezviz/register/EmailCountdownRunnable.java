/*
 * Runs the send-button countdown on the background thread started by
 * PhoneInputPresenter.startCountdown, posting one tick message to the presenter's handler about
 * once per second and decrementing the shared countdown field.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.os.Message;

final class EmailCountdownRunnable
  implements Runnable
{
  final PhoneInputPresenter controller;

  EmailCountdownRunnable(PhoneInputPresenter paramPhoneInputPresenter)
  {
    this.controller = paramPhoneInputPresenter;
  }

  public final void run()
  {
    // Ticks once per second until the countdown passes zero
    while (this.controller.countdown >= 0)
    {
      Message localMessage = new Message();
      localMessage.what = 1;
      if (this.controller.handler != null)
        this.controller.handler.sendMessage(localMessage);
      // At zero the last tick is sent without sleeping, then the decrement to -1 ends the loop;
      // starting from 60 that gives 61 ticks over about 60 seconds.
      if (this.controller.countdown != 0) {
        try
        {
          Thread.sleep(1000L);
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
      }
      this.controller.countdown--;
    }
  }
}
