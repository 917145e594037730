/*
 * Carries a LocalDeviceBusiness and one device into a new thread, where it runs the blocking
 * channel-name refresh and discards the boolean result.
 */
package com.elvoro.iVMS.business.device;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class ChannelRefreshTask implements Runnable {
   final LocalDeviceBusiness business;
   LocalDeviceInfo device;

   ChannelRefreshTask(LocalDeviceBusiness business, LocalDeviceInfo device) {
      this.business = business;
      this.device = null;
      this.device = device;
   }

   @Override
   public final void run() {
      this.business.refreshChannelNames(this.device);
   }
}
