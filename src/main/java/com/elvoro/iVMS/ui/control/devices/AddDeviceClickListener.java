/*
 * Guards the add-device button. At or above the device cap it shows a message dialog instead;
 * otherwise it opens or closes the fragment's add menu, whose choices MenuItemClickListener
 * handles.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class AddDeviceClickListener
    implements android.view.View.OnClickListener
{

    final LocalDeviceListFragment fragment;

    AddDeviceClickListener(LocalDeviceListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        // No more devices are added once the store holds 256
        if (DeviceStore.getInstance().getDeviceCount() >= 256)
        {
            String s = fragment.getString(2131362100);
            DialogHelper.showMessage(fragment.getRootActivity(), s);
        } else
        {
            // Below the cap nothing is added here; the menu toggle only offers the add choices.
            LocalDeviceListFragment.toggleMenu(fragment);
        }
    }
}
