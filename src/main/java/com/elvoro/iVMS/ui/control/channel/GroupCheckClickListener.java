/*
 * Tap handler on a group row's check area, bound by the adapter to a fixed group position and
 * check box.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.view.View;

import com.elvoro.iVMS.ui.component.CheckBoxImageView;

final class GroupCheckClickListener
  implements View.OnClickListener
{
  private final int groupIndex;
  private final CheckBoxImageView checkBox;
  final ChannelListAdapter adapter;

  GroupCheckClickListener(ChannelListAdapter adapter, int groupIndex, CheckBoxImageView checkBox)
  {
    this.adapter = adapter;

    this.groupIndex = groupIndex;
    this.checkBox = checkBox;
  }

  public final void onClick(View v)
  {
    if (adapter.listener != null)
    {
      // Sends the box's type before any change, where 0 means all checked, 1 some and 2 none, with
      // isGroup true; the listener decides the new state.
      this.adapter.listener.onCheckChanged(true, this.groupIndex, this.checkBox.getCheckBoxType());
    }
  }
}
