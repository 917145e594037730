/*
 * Runs a PTZ message's check on the worker thread, then inspects the pending list that
 * MessageDispatcher filled in the meantime. The list still holds the message this task just ran,
 * so a size of one or less means nothing new arrived and the list is simply emptied.
 */
package com.elvoro.iVMS.common.dispatch;

final class QueueDrainTask
  implements Runnable
{
  final MessageDispatcher dispatcher;
  private Message message = null;

  QueueDrainTask(MessageDispatcher dispatcher, Message message)
  {
    this.dispatcher = dispatcher;
    this.message = message;
  }

  @Override
  public final void run()
  {
    this.message.condition.check();
    synchronized (this.dispatcher.pendingMessages)
    {
      if (this.dispatcher.pendingMessages.size() <= 1)
      {
        this.dispatcher.pendingMessages.clear();
      }
      else
      {
        // skip queued messages and run only the newest one
        Message lastMessage = (Message)this.dispatcher.pendingMessages.get(this.dispatcher.pendingMessages.size() - 1);
        this.dispatcher.pendingMessages.clear();
        this.dispatcher.workerHandler.post(new QueueDrainTask(this.dispatcher, lastMessage));
      }
    }
  }
}
