/*
 * Routes message batches to the main looper or a background HandlerThread, throttling each kind
 * differently; the first message's type picks the branch. Capture batches need both ready flags,
 * which CaptureResetTask restores. PTZ messages pile into pendingMessages, which QueueDrainTask
 * collapses. Cloud updates are posted with their delay, and DelayedCheckTask skips them when a
 * newer one has reset lastUpdateTime. Channel-enable changes do nothing.
 */
package com.elvoro.iVMS.common.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import com.elvoro.iVMS.app.CustomApplication;

import java.util.ArrayList;

public final class MessageDispatcher
{
  private static MessageDispatcher instance;
  private Handler mainHandler = null;
  private HandlerThread workerThread = null;
  Handler workerHandler = null;
  final ArrayList pendingMessages = new ArrayList();
  volatile boolean primaryReady = true;
  volatile boolean secondaryReady = true;
  long lastUpdateTime = 0L;

  private MessageDispatcher()
  {
    this.mainHandler = new Handler(CustomApplication.getContext().getMainLooper());
    this.workerThread = new HandlerThread("background_loop_thread");
    this.workerThread.start();
    // getLooper waits for the started thread's looper, so workerHandler is usable once the
    // constructor returns.
    this.workerHandler = new Handler(this.workerThread.getLooper());
  }

  public static MessageDispatcher getInstance()
  {
    if (instance == null)
      instance = new MessageDispatcher();
    return instance;
  }

  public final void dispatch(ArrayList messages)
  {
    if ((messages == null) || (messages.isEmpty()))
      return;
    if (MessageType.CAPTURE == ((Message)messages.get(0)).type)
    {
      // A capture batch that arrives while an earlier one is unfinished is dropped, not queued.
      if ((this.primaryReady) && (this.secondaryReady))
      {
        this.primaryReady = false;
        this.secondaryReady = false;
        for (Message message : (ArrayList<Message>)messages)
        {
          if (message.onMainThread)
          {
            this.mainHandler.post(new CaptureResetTask(this, message, message.onMainThread));
            continue;
          }
          this.workerHandler.post(new CaptureResetTask(this, message, message.onMainThread));
        }
      }
    }
    else if (MessageType.PTZ == ((Message)messages.get(0)).type)
    {
      Message message = (Message)messages.get(0);
      synchronized (this.pendingMessages)
      {
        // PTZ messages meant for the main thread are ignored.
        if (!message.onMainThread)
        {
          // A non-empty list means a drain task is already queued, so the message only waits for
          // that task.
          if (!this.pendingMessages.isEmpty())
          {
            this.pendingMessages.add(message);
          }
          else
          {
            this.pendingMessages.add(message);
            this.workerHandler.post(new QueueDrainTask(this, message));
          }
        }
      }
    }
    else if ((MessageType.CHANNEL_ENABLE_CHANGE != ((Message)messages.get(0)).type) && (MessageType.UPDATE_CLOUD_MSG == ((Message)messages.get(0)).type))
    {
      Message message = (Message)messages.get(0);
      boolean onMainThread = message.onMainThread;
      this.lastUpdateTime = System.currentTimeMillis();
      this.mainHandler.postDelayed(new DelayedCheckTask(this, message), message.delayMillis);
    }
  }
}
