/*
 * Applies a tapped option in the expandable quality list to the activity's working settings and
 * then rebuilds the list. The group type decides the action. A stream choice changes
 * activity.selectedIndex. Resolution, frame rate and bitrate choices write the item index into
 * qualities[1] when the sub stream is selected, and into qualities[0] otherwise. Each case then
 * calls refreshQualities, which replaces the groups and collapses them.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

  ChildClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final boolean onChildClick(ExpandableListView parent,
      View view, int groupPosition, int childPosition, long id) {
    CompressParams bitrateQuality;
    CompressParams frameRateQuality;
    CompressParams resolutionQuality;
    CompressParams streamQuality;
    // The group gives the option type; the value stored is the child item's index, not its
    // position in the list.
    QualityGroup group = (QualityGroup)activity.groups.get(groupPosition);
    switch (group.type) {
        default: {

        } break;
        case STREAM: {
            // Stream items carry index 0 or 1, so selectedIndex becomes 0 for main or 1 for sub,
            // and refreshQualities shows that stream's slot.
            activity.selectedIndex = ((QualityItem)group.items.get(childPosition)).index;
            if (1 == activity.selectedIndex) {
                streamQuality = activity.qualities[1];
            } else {
                streamQuality = activity.qualities[0];
            }
            activity.refreshQualities(streamQuality);
        }
            break;
        case RESOLUTION:  {
            int resolutionIndex = ((QualityItem)((QualityGroup)activity.groups.get(groupPosition)).items.get(childPosition))
                .index;
            if (1 == activity.selectedIndex) {
                activity.qualities[1].setResolution(resolutionIndex);
                resolutionQuality = activity.qualities[1];
            } else {
                activity.qualities[0].setResolution(resolutionIndex);
                resolutionQuality = activity.qualities[0];
            }
            activity.refreshQualities(resolutionQuality);
        }
            break;
        case FRAMERATE: {
            int frameRateIndex = ((QualityItem)group.items.get(childPosition)).index;
            if (1 == activity.selectedIndex) {
                activity.qualities[1].setFrameRate(frameRateIndex);
                frameRateQuality = activity.qualities[1];
            } else {
                activity.qualities[0].setFrameRate(frameRateIndex);
                frameRateQuality = activity.qualities[0];
            }
            activity.refreshQualities(frameRateQuality);
        }
            break;
        case BITRATE: {
            int bitrateIndex = ((QualityItem)group.items.get(childPosition)).index;
            if (1 == activity.selectedIndex) {
                activity.qualities[1].setBitrate(bitrateIndex);
                bitrateQuality = activity.qualities[1];
            } else {
                activity.qualities[0].setBitrate(bitrateIndex);
                bitrateQuality = activity.qualities[0];
            }
            activity.refreshQualities(bitrateQuality);
        }
            break;
    }

    // Returning false reports the click as not handled.
    return false;
  }
  final CustomQualityActivity activity;
}
