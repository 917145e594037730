package com.elvoro.iVMS.ui.control.devices;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Deletes a device by id. A device with status 1 goes through the background removal task; any
 * other device is dropped from the store right away.
 */
final class DeviceItemCallback
    implements com.elvoro.iVMS.ui.control.common.DeviceDeleter
{

    final LocalDeviceListFragment fragment;

    DeviceItemCallback(LocalDeviceListFragment local_device_fragment)
    {
        super();
        fragment = local_device_fragment;
    }

    @Override
    public final void onDeviceSelected(long l)
    {
        // The device is used without a null check, so the id must be in the store.
        LocalDeviceInfo deviceinfo2 = DeviceStore.getInstance().getDevice(l);
        if (deviceinfo2.status == 1)
        {
            DeleteDeviceTask deletedevicetask = new DeleteDeviceTask(this, deviceinfo2);
            Object aobj[] = new Object[3];
            aobj[0] = null;
            aobj[1] = null;
            aobj[2] = null;
            deletedevicetask.execute(aobj);
        } else
        {
            DeviceStore.getInstance().deleteDevice(l);
            LocalDeviceListFragment.removeDevice(fragment, l);
        }
    }
}
