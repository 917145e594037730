/*
 * Unit of work for MessageDispatcher: its kind, which thread runs it, the delay before an update
 * check, and the callback.
 */
package com.elvoro.iVMS.common.dispatch;

public final class Message
{
  boolean onMainThread = false;
  MessageType type = MessageType.CAPTURE;
  long delayMillis = 0L;
  Condition condition;

  public Message(MessageType type, boolean onMainThread, Condition condition)
  {
    this.type = type;
    this.onMainThread = onMainThread;
    this.condition = condition;
  }
}
