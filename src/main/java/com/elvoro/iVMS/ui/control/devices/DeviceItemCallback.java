/*
 * Handles a delete request for one device id by choosing between a background delete task and an
 * immediate local removal.
 */
package com.elvoro.iVMS.ui.control.devices;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class DeviceItemCallback
    implements com.elvoro.iVMS.ui.control.common.DeviceDeleter
{

    final LocalDeviceListFragment fragment;

    DeviceItemCallback(LocalDeviceListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceSelected(long id)
    {
        LocalDeviceInfo device = DeviceStore.getInstance().getDevice(id);
        // Status 1 devices go through DeleteDeviceTask; any other status is removed from
        // DeviceStore and from the list directly on the calling thread.
        if (device.status == 1)
        {
            DeleteDeviceTask task = new DeleteDeviceTask(this, device);
            task.execute(new Object[] { null, null, null });
        } else
        {
            DeviceStore.getInstance().deleteDevice(id);
            LocalDeviceListFragment.removeDevice(fragment, id);
        }
    }
}
