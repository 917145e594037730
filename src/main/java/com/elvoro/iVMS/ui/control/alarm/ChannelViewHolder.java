package com.elvoro.iVMS.ui.control.alarm;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, state and lock views of one device row, stored in the view tag.
 */
final class ChannelViewHolder
{
  final ChannelListAdapter adapter;
  
  ChannelViewHolder(ChannelListAdapter paramChannelListAdapter)
  {
    this.adapter = paramChannelListAdapter;
  }
  
  TextView nameView;
  ImageView stateIcon;
  ImageView lockIcon;
}
