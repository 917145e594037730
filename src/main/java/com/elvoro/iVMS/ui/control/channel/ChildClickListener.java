/*
 * Sends a tap on a channel row to the activity. In windowMode it calls selectChannel; otherwise it
 * calls toggleChannel.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final ChannelListActivity activity;

  ChildClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    if (this.activity.windowMode) {
      ChannelListActivity.selectChannel(this.activity, groupPosition, childPosition);
    } else {
      ChannelListActivity.toggleChannel(this.activity, groupPosition, childPosition);
    }

    // Returning false tells the ExpandableListView that the click was not consumed.
    return false;
  }
}
