/*
 * Reads and switches a device's alarm outputs through HCNetSDK, as a lazily created singleton.
 * Each operation first checks the network, then takes the device's counted login from
 * LocalDeviceBusiness and logs out after the SDK calls, so the session can be shared or closed
 * later by the delayed logout. The number of outputs comes from alarmOutCount, which the login
 * fills from the device info.
 */
package com.elvoro.iVMS.business.device;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_ALARMOUTCFG_V30;
import com.hikvision.netsdk.NET_DVR_ALARMOUTSTATUS_V30;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.service.DeviceOperator;
import com.elvoro.iVMS.business.service.AlarmOutputOperator;
import com.elvoro.iVMS.common.CharsetUtil;
import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class OutputAlarmBusiness implements AlarmOutputOperator {
   private static OutputAlarmBusiness instance = null;

   private OutputAlarmBusiness() {
   }

   public static AlarmOutputOperator getInstance() {
      if(instance == null) {
         instance = new OutputAlarmBusiness();
      }

      return instance;
   }

   /**
    * Returns false when offline, when login fails or when the status read fails; in the last case
    * the SDK error is recorded and the login is released. A device with no outputs still returns
    * true and leaves device.alarmOutputs as it was.
    */
   @Override
   public final boolean loadAlarmOutputs(LocalDeviceInfo device) {
      boolean loaded = false;
      if(!NetworkChecker.isNetworkAvailable()) {
         ErrorMessages.getInstance().setCode(5600);
         return loaded;
      }

      DeviceOperator operator = LocalDeviceBusiness.getInstance();
      if(operator.login(device)) {
         NET_DVR_ALARMOUTSTATUS_V30 outputStatus = new NET_DVR_ALARMOUTSTATUS_V30();
         if(!HCNetSDK.getInstance().NET_DVR_GetAlarmOut_V30(device.loginId, outputStatus)) {
            int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
            ErrorMessages.getInstance().setCode(errorCode);
            operator.logout(device);
            return loaded;
         } else {
            String countMessage = "OutputAlarm count " + device.alarmOutCount;
            if(device.alarmOutCount > 0) {
               int outputCount = device.alarmOutCount;
               ArrayList outputs = new ArrayList();

               // Each output gets a default name made of the resource string, a space and its
               // 0-based index (output 2 ends in " 2"). It counts as on when its status byte is
               // positive.
               for(int index = 0; index < outputCount; ++index) {
                  String outputName = (new StringBuilder(String.valueOf(CustomApplication.getInstance().getResources().getString(2131362138)))).append(" ").append(index).toString();
                  boolean on;
                  if(outputStatus.Output[index] > 0) {
                     on = true;
                  } else {
                     on = false;
                  }

                  outputs.add(new AlarmOutput(index, on, outputName));
               }

               Iterator iterator = outputs.iterator();

               while(iterator.hasNext()) {
                  AlarmOutput output = (AlarmOutput)iterator.next();
                  NET_DVR_ALARMOUTCFG_V30 outputConfig = new NET_DVR_ALARMOUTCFG_V30();
                  // Names come from a second read for each output; when that read fails, the
                  // default name stays.
                  if(HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginId, 1026, output.index, outputConfig)) {
                     String nameMessage = "OutputAlarmBusiness 数组长度： " + outputConfig.sAlarmOutName.length + " outputname: " + CharsetUtil.bytesToString(outputConfig.sAlarmOutName);

                     for(int index = 0; index < outputConfig.sAlarmOutName.length; ++index) {
                        String byteMessage = "OutputAlarmBusiness byte: " + (int)outputConfig.sAlarmOutName[index];
                     }

                     output.name = CharsetUtil.bytesToString(outputConfig.sAlarmOutName);
                  }
               }

               // The whole list is swapped while alarmOutputLock is held, so a reader that holds
               // the same lock sees either the old list or the new one, never a half-filled one.
               synchronized(device.alarmOutputLock) {
                  device.alarmOutputs.clear();
                  device.alarmOutputs.addAll(outputs);
               }

               operator.logout(device);
               return true;
            }

            operator.logout(device);
            loaded = true;
            return loaded;
         }
      } else {
         return loaded;
      }
   }

   /**
    * Sends output.enabled as 1 or 0 for output.index. Returns false when offline, when login fails
    * or when the SDK rejects the change; after a successful login, the login is released whatever
    * the result of the call.
    */
   @Override
   public final boolean setAlarmOutput(LocalDeviceInfo device, AlarmOutput output) {
      boolean success = false;
      if(!NetworkChecker.isNetworkAvailable()) {
         ErrorMessages.getInstance().setCode(5600);
      } else {
         DeviceOperator operator = LocalDeviceBusiness.getInstance();
         if(operator.login(device)) {
            success = HCNetSDK.getInstance().NET_DVR_SetAlarmOut(device.loginId, output.index, output.enabled ? 1 : 0);
            if(!success) {
               // The caller restores the previous state when the device rejects the change
               ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            }

            operator.logout(device);
         }
      }

      return success;
   }
}
