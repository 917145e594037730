/*
 * Started by LocalDeviceBusiness.logout when a device's login count reaches zero. It sleeps three
 * seconds, even less if interrupted, then calls logoutAfterDelay, which closes the session only if
 * no login has taken it since.
 */
package com.elvoro.iVMS.business.device;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class LogoutDelayTask implements Runnable {
   final LocalDeviceBusiness business;
   private final LocalDeviceInfo device;

   LogoutDelayTask(LocalDeviceBusiness business, LocalDeviceInfo device) {
      this.business = business;
      this.device = device;
   }

   @Override
   public final void run() {
      try {
         Thread.sleep(3000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      LocalDeviceBusiness.logoutAfterDelay(this.device);
   }
}
