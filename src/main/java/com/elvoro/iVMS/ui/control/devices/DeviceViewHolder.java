/*
 * Caches one row's icon and two text views so that recycled rows skip view lookup; the adapter
 * field is only stored.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.widget.ImageView;
import android.widget.TextView;

final class DeviceViewHolder
{

    final DeviceListAdapter adapter;
    ImageView icon;
    TextView name;
    TextView detail;

    DeviceViewHolder(DeviceListAdapter devicelistadapter)
    {
        super();
        adapter = devicelistadapter;
    }
}
