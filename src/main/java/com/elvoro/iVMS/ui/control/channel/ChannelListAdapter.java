/*
 * Feeds an ExpandableListView from a list of ChannelGroup objects, inflating the same layout for
 * group rows and channel rows. Each row gets two tags: R.id.navajowhite holds an ItemType and
 * R.id.peachpuff holds the group or channel behind it. ItemLongClickListener reads these tags to
 * decide what a long press does. Check boxes show three states, where 0 means all checked, 1 means
 * some and 2 means none. Taps on a group's R.id.aquamarine area go through GroupCheckClickListener
 * to the OnCheckChangedListener set with setListener.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.common.type.GroupType;
import com.elvoro.iVMS.common.type.ItemType;
import com.elvoro.iVMS.ui.component.CheckBoxImageView;
import com.elvoro.iVMS.ui.control.channel.device.ChannelItem;
import com.elvoro.iVMS.ui.control.channel.device.DeviceChannelGroup;
import com.jalvadex.enongzi.R;

import java.util.List;

public final class ChannelListAdapter extends BaseExpandableListAdapter {
  private Context context;
  private LayoutInflater inflater;
  private List groups;
  /**
   * Fixed at construction; check boxes are only ever hidden, never made visible again.
   */
  private boolean hideCheckBox;
  /**
   * Package-private so that GroupCheckClickListener can read it; it may be null, and that listener
   * checks for null before calling it.
   */
  OnCheckChangedListener listener;

  public ChannelListAdapter(Context context, List groups,
      boolean hideCheckBox) {
    this.context = context;
    this.groups = groups;
    this.hideCheckBox = hideCheckBox;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public final void setListener(OnCheckChangedListener listener) {
    this.listener = listener;
  }

  public final Object getChild(int groupPosition, int childPosition) {
    return ((ChannelGroup) groups.get(groupPosition)).children.get(childPosition);
  }

  /**
   * Ids are plain positions, which matches hasStableIds returning false.
   */
  public final long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    // Reuses the recycled row when there is one, so every visible property below has to be set
    // again on each bind.
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.activity_sy_wjck_main, null);
    }

    convertView.setBackgroundColor(context.getResources().getColor(R.color.SmallTextSize));

    ChannelGroup channelGroup = (ChannelGroup) groups.get(groupPosition);
    ChannelConfig channel = (ChannelConfig) channelGroup.children.get(childPosition);

    // Channel rows never show the R.id.grey icon.
    ImageView expandIcon = (ImageView) convertView.findViewById(R.id.grey);
    expandIcon.setVisibility(View.INVISIBLE);

    ImageView stateIcon = (ImageView) convertView.findViewById(R.id.olive);
    // A DeviceGroup colours all of its channels by the group's own online flag, while a
    // DeviceChannelGroup uses each channel's flag; other group kinds leave this icon untouched.
    if (channelGroup instanceof DeviceGroup) {
      if (((DeviceGroup) channelGroup).online) {
        stateIcon.setBackgroundResource(2130837759);
      } else {
        stateIcon.setBackgroundResource(2130837760);
      }
    } else if (channelGroup instanceof DeviceChannelGroup) {
      if (channel.online) {
        stateIcon.setBackgroundResource(2130837759);
      } else {
        stateIcon.setBackgroundResource(2130837760);
      }
    }

    ((TextView) convertView.findViewById(R.id.purple)).setText(channel.channelName);

    CheckBoxImageView checkBox = (CheckBoxImageView) convertView.findViewById(R.id.chartreuse);
    // The check box is not clickable, so taps fall through to the list row and reach
    // ChildClickListener.
    checkBox.setClickable(false);
    if (hideCheckBox) {
      checkBox.setVisibility(View.GONE);
    }

    // Channel rows only use types 0 and 2; the partial type 1 appears only on group rows.
    if (channel.checked) {
      checkBox.setCheckBoxType(0);
    } else {
      checkBox.setCheckBoxType(2);
    }

    TextView favoriteLabel = (TextView) convertView.findViewById(R.id.maroon);
    // ChannelItem children show their extraInfo text; both child tags differ from
    // ItemType.FAVORITE, so ItemLongClickListener ignores long presses on channel rows.
    if (channel instanceof ChannelItem) {
      convertView.setTag(R.id.navajowhite, ItemType.FAVORITE_ITEM);

      ChannelItem favoriteItem = (ChannelItem) channel;
      favoriteLabel.setVisibility(View.VISIBLE);
      favoriteLabel.setText(favoriteItem.extraInfo);
    } else {
      convertView.setTag(R.id.navajowhite, ItemType.CHANNEL_LOCAL);

      favoriteLabel.setVisibility(View.GONE);
    }

    TextView extraLabel = (TextView) convertView.findViewById(R.id.lawngreen);
    extraLabel.setVisibility(View.GONE);

    convertView.setTag(R.id.peachpuff, channel);

    return convertView;
  }

  public final int getChildrenCount(int groupPosition) {
    return ((ChannelGroup) groups.get(groupPosition)).getChildCount();
  }

  public final Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  public final int getGroupCount() {
    return groups.size();
  }

  public final long getGroupId(int groupPosition) {
    return groupPosition;
  }

  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.activity_sy_wjck_main, null);
    }

    ChannelGroup channelGroup = (ChannelGroup) groups.get(groupPosition);

    convertView.setBackgroundColor(Color.WHITE);

    // A DeviceGroup with exactly one channel has no expand arrow; GroupClickListener treats a tap
    // on such a row as acting on that channel instead of expanding it.
    if ((1 == channelGroup.getChildCount())
        && (channelGroup instanceof DeviceGroup)) {
      ImageView expandIcon = (ImageView) convertView.findViewById(R.id.grey);
      expandIcon.setVisibility(View.INVISIBLE);
    } else {
      ImageView expandIcon = (ImageView) convertView.findViewById(R.id.grey);
      expandIcon.setVisibility(View.VISIBLE);
      if (isExpanded) {
        expandIcon.setBackgroundResource(2130837779);
      } else {
        expandIcon.setBackgroundResource(2130837777);
      }
    }

    ImageView stateIcon = (ImageView) convertView.findViewById(R.id.olive);
    // devIcon is the same view as expandIcon (both R.id.grey), so the device branches below set it
    // again.
    ImageView devIcon = (ImageView) convertView.findViewById(R.id.grey);
    final CheckBoxImageView checkBox = (CheckBoxImageView) convertView.findViewById(R.id.chartreuse);
    if (hideCheckBox) {
      checkBox.setVisibility(View.GONE);
    }

    // FAVORITE groups get one fixed icon. A device group picks one of four icons from two tests:
    // whether it has a single channel and whether it is online.
    if (channelGroup.type == GroupType.FAVORITE) {
      convertView.setTag(R.id.navajowhite, ItemType.FAVORITE);

      stateIcon.setBackgroundResource(2130837765);
    } else if (channelGroup.type == GroupType.DEVICE_LOCAL) {
      convertView.setTag(R.id.navajowhite, ItemType.DEVICE_LOCAL);

      // The cast requires every DEVICE_LOCAL or DEVICE_EZVIZ group to be a DeviceGroup, or it
      // throws ClassCastException.
      DeviceGroup devGroup = (DeviceGroup) channelGroup;
      if (1 == channelGroup.getChildCount()) {
        devIcon.setVisibility(View.INVISIBLE);
        if (devGroup.online) {
          stateIcon.setBackgroundResource(2130837768);
        } else {
          stateIcon.setBackgroundResource(2130837769);
        }
      } else {
        devIcon.setVisibility(View.VISIBLE);
        if (isExpanded) {
          devIcon.setBackgroundResource(2130837779);
        } else {
          devIcon.setBackgroundResource(2130837777);
        }

        if (devGroup.online) {
          stateIcon.setBackgroundResource(2130837767);
        } else {
          stateIcon.setBackgroundResource(2130837770);
        }
      }
    } else if (channelGroup.type == GroupType.DEVICE_EZVIZ) {
      convertView.setTag(R.id.navajowhite, ItemType.DEVICE_EZVIZ);

      DeviceGroup devGroup = (DeviceGroup) channelGroup;
      if (1 == channelGroup.getChildCount()) {
        devIcon.setVisibility(View.INVISIBLE);
        if (devGroup.online) {
          stateIcon.setBackgroundResource(2130837773);
        } else {
          stateIcon.setBackgroundResource(2130837774);
        }
      } else {
        devIcon.setVisibility(View.VISIBLE);
        if (isExpanded) {
          devIcon.setBackgroundResource(2130837779);
        } else {
          devIcon.setBackgroundResource(2130837777);
        }

        if (devGroup.online) {
          stateIcon.setBackgroundResource(2130837772);
        } else {
          stateIcon.setBackgroundResource(2130837775);
        }
      }
    }

    ((TextView) convertView.findViewById(R.id.purple)).setText(channelGroup.name);

    // All-selected is tested first because a fully checked group also passes hasAnySelected.
    // Example: three children all checked give 0, one of three checked gives 1, and none checked
    // or an empty group gives 2.
    if (channelGroup.areAllSelected()) {
      checkBox.setCheckBoxType(0);
    } else if (channelGroup.hasAnySelected()) {
      checkBox.setCheckBoxType(1);
    } else {
      checkBox.setCheckBoxType(2);
    }

    LinearLayout clickLayout = (LinearLayout) convertView.findViewById(R.id.aquamarine);
    // A new listener is attached on every bind, so a recycled row reports the position and check
    // box it currently shows.
    clickLayout.setOnClickListener(new GroupCheckClickListener(this,
        groupPosition, checkBox));

    TextView extraLabel = (TextView) convertView.findViewById(R.id.lawngreen);
    // Shown only below collapsed groups that are not the last in the list.
    if (isExpanded) {
      extraLabel.setVisibility(View.GONE);
    } else if (groupPosition == getGroupCount() - 1) {
      extraLabel.setVisibility(View.GONE);
    } else {
      extraLabel.setVisibility(View.VISIBLE);
    }

    convertView.setTag(R.id.peachpuff, channelGroup);

    return convertView;
  }

  public final boolean hasStableIds() {
    return false;
  }

  /**
   * Must return true for the list to deliver taps to ChildClickListener.
   */
  public final boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
