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

/**
 * Adapter for the device rows on the alarm settings screen, showing state and an alarm switch
 * icon.
 */
public final class ChannelListAdapter
  extends BaseAdapter
{
  Context context;
  private ArrayList channels;
  
  public ChannelListAdapter(Context paramContext, ArrayList paramArrayList)
  {
    this.context = paramContext;
    this.channels = paramArrayList;
  }
  
  private LocalDeviceInfo getChannelAt(int paramInt)
  {
    return (LocalDeviceInfo)this.channels.get(paramInt);
  }
  
  public final int getCount()
  {
    return this.channels.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return getChannelAt(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ChannelViewHolder localChannelViewHolder = null;
    if (paramView == null)
    {
      localChannelViewHolder = new ChannelViewHolder(this);
      LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
      paramView = localLayoutInflater.inflate(R.layout.activity_monitor_3, null);
      localChannelViewHolder.nameView = ((TextView)paramView.findViewById(R.id.crimson));
      localChannelViewHolder.stateIcon = ((ImageView)paramView.findViewById(R.id.gainsboro));
      localChannelViewHolder.lockIcon = ((ImageView)paramView.findViewById(R.id.palevioletred));
      paramView.setTag(localChannelViewHolder);
    }
    else
    {
      localChannelViewHolder = (ChannelViewHolder)paramView.getTag();
    }
    LocalDeviceInfo localDeviceInfo2 = getChannelAt(paramInt);
    localChannelViewHolder.nameView.setText(localDeviceInfo2.getName());
    // Devices with more than one channel get a different icon set; within each set, online and
    // offline differ.
    if (localDeviceInfo2.getChannels().size() > 1)
    {
      if (localDeviceInfo2.isOnline()) {
        localChannelViewHolder.stateIcon.setImageResource(2130837767);
      } else {
        localChannelViewHolder.stateIcon.setImageResource(2130837770);
      }
    }
    else if (localDeviceInfo2.isOnline()) {
      localChannelViewHolder.stateIcon.setImageResource(2130837768);
    } else {
      localChannelViewHolder.stateIcon.setImageResource(2130837769);
    }
    // A cloudMessageState of 0 means off; any other value is shown as on.
    if (localDeviceInfo2.cloudMessageState == 0) {
      localChannelViewHolder.lockIcon.setImageResource(2130837984);
    } else {
      localChannelViewHolder.lockIcon.setImageResource(2130837985);
    }
    // The listener receives the row's lock icon so it can flip the image itself and update it when
    // the task ends.
    localChannelViewHolder.lockIcon.setOnClickListener(new ChannelToggleClickListener(this, localDeviceInfo2, localChannelViewHolder.lockIcon));
    return paramView;
  }
}
