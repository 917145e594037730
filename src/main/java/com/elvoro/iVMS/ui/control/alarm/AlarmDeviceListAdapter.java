/*
 * Binds a list of LocalDeviceInfo to rows that show the device name, a state icon and an alarm
 * switch icon, reusing rows through a view holder. The state icon depends on both channel count
 * and online status. The switch icon follows cloudMessageState, and a tap on it goes to an
 * AlarmSwitchClickListener made for that row's device.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public final class AlarmDeviceListAdapter
  extends BaseAdapter
{
  Context context;
  /**
   * Raw list; each entry is cast to LocalDeviceInfo when read.
   */
  private ArrayList devices;
  
  public AlarmDeviceListAdapter(Context paramContext, ArrayList paramArrayList)
  {
    this.context = paramContext;
    this.devices = paramArrayList;
  }
  
  private LocalDeviceInfo getDeviceAt(int paramInt)
  {
    return (LocalDeviceInfo)this.devices.get(paramInt);
  }
  
  public final int getCount()
  {
    return this.devices.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return getDeviceAt(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    // The position is the id, so ids change if the list is reordered.
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AlarmDeviceViewHolder holder = null;
    // New rows are inflated once and their child views cached in the holder through the tag;
    // recycled rows reuse them.
    if (paramView == null)
    {
      holder = new AlarmDeviceViewHolder(this);
      LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
      // With a null parent, the layout params of the row's XML root are not applied.
      paramView = localLayoutInflater.inflate(R.layout.activity_monitor_3, null);
      holder.nameView = ((TextView)paramView.findViewById(R.id.crimson));
      holder.stateIcon = ((ImageView)paramView.findViewById(R.id.gainsboro));
      holder.lockIcon = ((ImageView)paramView.findViewById(R.id.palevioletred));
      paramView.setTag(holder);
    }
    else
    {
      holder = (AlarmDeviceViewHolder)paramView.getTag();
    }
    LocalDeviceInfo device = getDeviceAt(paramInt);
    holder.nameView.setText(device.getName());
    // Four icons in all: multi-channel or single-channel, each either online or offline.
    if (device.getChannels().size() > 1)
    {
      if (device.isOnline()) {
        holder.stateIcon.setImageResource(2130837767);
      } else {
        holder.stateIcon.setImageResource(2130837770);
      }
    }
    else if (device.isOnline()) {
      holder.stateIcon.setImageResource(2130837768);
    } else {
      holder.stateIcon.setImageResource(2130837769);
    }
    // A cloudMessageState of 0 means off; any other value is shown as on.
    if (device.cloudMessageState == 0) {
      holder.lockIcon.setImageResource(2130837984);
    } else {
      holder.lockIcon.setImageResource(2130837985);
    }
    // Set on every bind, because a recycled row may now show a different device.
    holder.lockIcon.setOnClickListener(new AlarmSwitchClickListener(this, device, holder.lockIcon));
    return paramView;
  }
}
