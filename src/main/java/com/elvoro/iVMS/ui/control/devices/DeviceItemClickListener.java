/*
 * Opens the info screen for a tapped device, unless the add menu is open, in which case the tap
 * only closes the menu.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class DeviceItemClickListener
    implements AdapterView.OnItemClickListener
{

    final LocalDeviceListFragment fragment;

    DeviceItemClickListener(LocalDeviceListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (fragment.menuLayout.getVisibility() == View.VISIBLE)
        {
            fragment.hideMenu();
        } else
        {
            // Position i indexes fragment.devices directly, so that list must stay in the
            // adapter's order; null entries are skipped.
            LocalDeviceInfo deviceinfo2 = (LocalDeviceInfo)fragment.devices.get(i);
            if (deviceinfo2 != null)
                LocalDeviceListFragment.showDeviceInfo(fragment, deviceinfo2);
        }
    }
}
