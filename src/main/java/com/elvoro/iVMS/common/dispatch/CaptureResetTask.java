/*
 * Runs one capture message's check. It then sets primaryReady if it was posted to the main thread
 * or secondaryReady if it was posted to the worker, letting the next capture batch through once
 * both are set.
 */
package com.elvoro.iVMS.common.dispatch;

final class CaptureResetTask
  implements Runnable
{
  final MessageDispatcher dispatcher;
  private Message message = null;
  private boolean flag = false;

  CaptureResetTask(MessageDispatcher dispatcher, Message message, boolean flag)
  {
    this.dispatcher = dispatcher;
    this.message = message;
    this.flag = flag;
  }

  @Override
  public final void run()
  {
    this.message.condition.check();
    if (this.flag)
      this.dispatcher.primaryReady = true;
    else
      this.dispatcher.secondaryReady = true;
  }
}
