/*
 * Binds a device list to rows inflated from one layout and reuses each row's child views through a
 * DeviceViewHolder kept in the view tag. getView picks the status icon from the channel count and
 * online state, and builds the detail line from the register mode.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.jalvadex.enongzi.R;

import java.util.List;

/**
 * Shows one row per LocalDeviceInfo: a status icon, the name, and a line with the connection details.
 */
public final class DeviceListAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Kept by reference, so getCount and getView read the caller's current list; after changing
     * it, the caller must call notifyDataSetChanged.
     */
    private List devices;

    public DeviceListAdapter(Context context1, List list)
    {
        context = context1;
        devices = list;
    }

    private LocalDeviceInfo getDevice(int i)
    {
        return (LocalDeviceInfo)devices.get(i);
    }

    public final int getCount()
    {
        return devices.size();
    }

    public final Object getItem(int i)
    {
        return getDevice(i);
    }

    public final long getItemId(int i)
    {
        // The row position doubles as the item id, so ids shift when entries are removed.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        DeviceViewHolder deviceviewholder;
        LocalDeviceInfo deviceinfo2;
        // A null view means there is no recycled row: the row is inflated once and its three child
        // views are cached in the tag. Recycled rows reuse the tag's holder and skip findViewById.
        if (view == null)
        {
            deviceviewholder = new DeviceViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.mm_preference_child, viewgroup, false);
            deviceviewholder.icon = (ImageView)view.findViewById(2131165520);
            deviceviewholder.name = (TextView)view.findViewById(2131165522);
            deviceviewholder.detail = (TextView)view.findViewById(2131165523);
            view.setTag(deviceviewholder);
        } else
        {
            deviceviewholder = (DeviceViewHolder)view.getTag();
        }
        deviceinfo2 = getDevice(i);
        deviceviewholder.name.setText(deviceinfo2.getName());
        // Devices with more than one channel get the multi-channel icon pair, and all others,
        // including those with zero channels, get the single-channel pair; online state picks the
        // icon within each pair.
        if (deviceinfo2.getChannels().size() > 1)
        {
            if (deviceinfo2.isOnline())
                deviceviewholder.icon.setImageResource(2130837767);
            else
                deviceviewholder.icon.setImageResource(2130837770);
        } else
        if (deviceinfo2.isOnline())
            deviceviewholder.icon.setImageResource(2130837768);
        else
            deviceviewholder.icon.setImageResource(2130837769);
        StringBuilder stringbuilder = new StringBuilder();
        // Modes 0, 1 and 2 each get their own label, and any other value falls back to the HiDDNS
        // label.
        switch (deviceinfo2.registerMode)
        {
        case 0:
            stringbuilder.append("HiDDNS");
            break;
        case 1:
            stringbuilder.append("IP/Domain");
            break;
        case 2:
            stringbuilder.append("IP Server");
            break;
        default:
            stringbuilder.append("HiDDNS");
            break;
        }
        stringbuilder.append(": ");
        // Modes 0 and 2 show server address, port and device marker, and mode 1 shows the device
        // address and port. Any other mode shows nothing after the colon.
        switch (deviceinfo2.registerMode)
        {
        case 0:
        case 2:
            stringbuilder.append(deviceinfo2.serverAddress);
            stringbuilder.append(":");
            stringbuilder.append(deviceinfo2.serverPort);
            stringbuilder.append("(");
            stringbuilder.append(deviceinfo2.deviceMarker);
            stringbuilder.append(")");
            break;
        case 1:
            stringbuilder.append(deviceinfo2.address);
            stringbuilder.append(":");
            stringbuilder.append(deviceinfo2.port);
            break;
        default:
            break;
        }
        // For example, a mode-1 device on port 8000 with 4 channels yields IP/Domain:
        // <address>:8000, then ", ", the string resource, ":" and 4.
        stringbuilder.append(", ").append(context.getString(2131361955)).append(":").append(deviceinfo2.getChannels().size());
        deviceviewholder.detail.setText(stringbuilder.toString());
        return view;
    }
}
