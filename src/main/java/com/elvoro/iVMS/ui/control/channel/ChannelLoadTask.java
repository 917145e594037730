package com.elvoro.iVMS.ui.control.channel;

import android.os.AsyncTask;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Logs in to every stored device on its own thread and calls back on the UI thread when done.
 */
public final class ChannelLoadTask extends AsyncTask {
  private OnTaskFinishedListener callback;
  volatile boolean finished = false;
  /**
   * Counts down under lock as each device thread ends; finished is set when it reaches 0.
   */
  int pendingCount = 0;
  Object lock = new Object();

  public ChannelLoadTask(OnTaskFinishedListener callback) {
    this.callback = callback;
  }

  protected final Object doInBackground(Object[] params) {
    List devices = DeviceStore.getInstance().getDevices();
    // With no devices, no thread will ever set finished, so it is set here to avoid waiting
    // forever.
    if (devices.size() <= 0) {
      this.finished = true;
    } else {
      this.pendingCount = DeviceStore.getInstance().getDevices().size();

      Iterator iterator = DeviceStore.getInstance().getDevices().iterator();
      while (iterator.hasNext()) {
        new DeviceLoadThread(this, (LocalDeviceInfo) iterator.next()).start();
      }
    }

    // Block until every device thread has finished.
    while (!this.finished) {
      try {
        // Polls every 200 ms; there is no timeout, so a thread that never finishes blocks this
        // task.
        Thread.sleep(200L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  protected final void onPostExecute(Object result) {
    // Runs on the UI thread after doInBackground returns; a null callback is allowed.
    if (null != this.callback)
      this.callback.onFinished();
  }
}
