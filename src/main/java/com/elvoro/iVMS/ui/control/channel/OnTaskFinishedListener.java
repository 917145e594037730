package com.elvoro.iVMS.ui.control.channel;

/**
 * Called from ChannelLoadTask.onPostExecute once every device thread has finished.
 */
public abstract interface OnTaskFinishedListener
{
  public abstract void onFinished();
}
