/*
 * Handles taps on group rows. A DeviceGroup with a single channel behaves like that channel. Any
 * other group expands or collapses, with at most one group open at a time. The open group is
 * tracked in activity.expandedGroupIndex, where -1 means none is open.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.view.View;
import android.widget.ExpandableListView;

import com.elvoro.iVMS.ui.component.CheckBoxImageView;
import com.jalvadex.enongzi.R;

final class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final ChannelListActivity activity;

  GroupClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    if ((1 == this.activity.groups.get(groupPosition).getChildCount()) && 

      ((this.activity.groups.get(groupPosition) instanceof DeviceGroup)))
    {
      ChannelGroup group = this.activity.groups.get(groupPosition);
      // The check box of the clicked row.
      CheckBoxImageView checkBox = (CheckBoxImageView) v.findViewById(R.id.chartreuse);
      // Recomputes the box from the model with the adapter's rule, so the type sent on matches the
      // current selection.
      if (group.areAllSelected())
        checkBox.setCheckBoxType(0);
      else if (group.hasAnySelected())
        checkBox.setCheckBoxType(1);
      else {
        checkBox.setCheckBoxType(2);
      }

      // Outside windowMode the tap toggles the whole group through onCheckChanged; in windowMode
      // it selects the group's only channel, index 0.
      if (!this.activity.windowMode)
        this.activity.onCheckChanged(true, groupPosition, checkBox.getCheckBoxType());
      else {
        ChannelListActivity.selectChannel(this.activity, groupPosition, 0);
      }
    }
    else
    {
      // Example: with group 2 open, a tap on 5 collapses 2, expands 5 and stores 5; a second tap
      // on 5 collapses it and stores -1.
      if (-1 == this.activity.expandedGroupIndex) {
        this.activity.expandableListView.expandGroup(groupPosition);
        this.activity.expandableListView.setSelectedGroup(groupPosition);
        this.activity.expandedGroupIndex = groupPosition; }
      else {
        if (groupPosition == this.activity.expandedGroupIndex) {
          this.activity.expandableListView.collapseGroup(this.activity.expandedGroupIndex);
          this.activity.expandedGroupIndex = -1;
        } else {
          this.activity.expandableListView.collapseGroup(this.activity.expandedGroupIndex);
          this.activity.expandableListView.expandGroup(groupPosition);
          this.activity.expandableListView.setSelectedGroup(groupPosition);
          this.activity.expandedGroupIndex = groupPosition;
        }
      }

    }

    // Returning true consumes the click, so the list does not also expand or collapse the group on
    // its own.
    return true;
  }
}
