/*
 * Forwards device-name change events from DeviceEventCenter to the CloudMessageManager that
 * registered it, which then renames matching messages.
 */
package com.elvoro.iVMS.message.manager;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.manager.api.DeviceNameListener;

final class DeviceNameObserver implements DeviceNameListener {
    final CloudMessageManager owner;

    DeviceNameObserver(CloudMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDeviceNameChanged(LocalDeviceInfo deviceInfo) {
        owner.onDeviceNameChanged(deviceInfo);
    }
}
