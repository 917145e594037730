/*
 * Keeps at most one quality group open. Expanding a group collapses every other group the adapter
 * reports.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

  GroupExpandListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onGroupExpand(int groupPosition) {
    for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
      if (groupPosition != i) {
        activity.qualityList.collapseGroup(i);
      }
    }
  }
  final CustomQualityActivity activity;
}
