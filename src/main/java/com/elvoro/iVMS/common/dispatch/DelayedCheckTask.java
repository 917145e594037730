package com.elvoro.iVMS.common.dispatch;

/**
 * Each update dispatch moves lastUpdateTime forward, so checks posted by earlier updates find too
 * little time passed and skip.
 */
final class DelayedCheckTask
  implements Runnable
{
  final MessageDispatcher dispatcher;
  private Message message = null;

  DelayedCheckTask(MessageDispatcher dispatcher, Message message)
  {
    this.dispatcher = dispatcher;
    this.message = message;
  }

  @Override
  public final void run()
  {
    // only the latest update runs once its delay has fully passed
    if (System.currentTimeMillis() - this.dispatcher.lastUpdateTime >= this.message.delayMillis)
      this.message.condition.check();
  }
}
