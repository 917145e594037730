/*
 * Worker thread started by ChannelLoadTask, one per stored device. Each thread waits for the
 * device's loginId to turn negative, logs in and logs out again at once when the login succeeds.
 * It then counts itself off the owner's pendingCount. The thread that brings the count to zero
 * sets owner.finished, which ChannelLoadTask's background loop polls before it reports completion.
 */
package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class DeviceLoadThread extends Thread {
  private LocalDeviceInfo device;
  final ChannelLoadTask owner;

  public DeviceLoadThread(ChannelLoadTask channelLoadTask, LocalDeviceInfo device) {
    this.owner = channelLoadTask;
    this.device = device;
  }

  public final void run() {
    // Wait up to about ten seconds while the device id is still non-negative.
    if (this.device.loginId >= 0) {
      int interval = 0;
      while (true) {
        interval++;
        // The counter breaks at 100 before sleeping, so the wait is at most 99 naps of 100 ms; a
        // negative loginId ends it earlier.
        if (interval >= 100)
          break;
        try {
          sleep(100L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        if (this.device.loginId < 0) {
          break;
        }
      }
    }

    if (LocalDeviceBusiness.getInstance().login(this.device))
      LocalDeviceBusiness.getInstance().logout(this.device);
    // The decrement runs whether or not the login succeeded, and under the owner's lock. Example:
    // with three devices the count goes 3, 2, 1, 0, and only the last thread to finish sets
    // finished.
    synchronized (this.owner.lock) {
      this.owner.pendingCount -= 1;
      if (this.owner.pendingCount <= 0)
        this.owner.finished = true;
    }
  }
}
