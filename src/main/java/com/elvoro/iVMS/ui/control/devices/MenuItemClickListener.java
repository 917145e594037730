/*
 * Closes the add menu on any item click, then starts either adding a device or scanning a QR code,
 * depending on the chosen entry.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener
    implements AdapterView.OnItemClickListener
{

    final LocalDeviceListFragment fragment;

    MenuItemClickListener(LocalDeviceListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.hideMenu();
        DeviceListItem devicelistitem = fragment.menuAdapter.getListItem(i);
        if (devicelistitem != null)
        {
            // Only the entry whose name equals that string resource adds a device; every other
            // non-null entry starts the QR scan.
            if (devicelistitem.name.equals(fragment.getActivity().getResources().getString(2131362127)))
                LocalDeviceListFragment.addDevice(fragment);
            else
                LocalDeviceListFragment.scanQrCode(fragment);
        }
    }
}
