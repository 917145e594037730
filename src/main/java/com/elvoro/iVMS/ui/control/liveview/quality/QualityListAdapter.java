/*
 * Adapts a list of QualityGroup objects to an expandable list. Each group becomes a header row
 * with its title and selected label, and each entry of its items list becomes a child row. The raw
 * lists are cast on every access, so groups must hold only QualityGroup and items only
 * QualityItem, or a ClassCastException is thrown while rows are built or counted.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalvadex.enongzi.R;

import java.util.List;

/**
 * Shows each group with its title and chosen option, and its options as children with the chosen
 * one marked.
 */
public final class QualityListAdapter extends BaseExpandableListAdapter {

  /**
   * The list is held by reference, not copied, so later changes to it reach the adapter directly.
   */
  private final List groups;
  private final LayoutInflater inflater;

  public QualityListAdapter(Context context, List groups) {
    this.groups = groups;
    this.inflater = LayoutInflater.from(context);
  }

  public int getGroupCount() {
    return groups.size();
  }

  public int getChildrenCount(int groupPosition) {
    return ((QualityGroup) groups.get(groupPosition)).items.size();
  }

  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition) {
    return ((QualityGroup) groups.get(groupPosition)).items.get(childPosition);
  }

  /**
   * Ids are just positions, which is why hasStableIds returns false. A child id alone does not
   * tell which group the child belongs to.
   */
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public boolean hasStableIds() {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // Rows are recycled: a layout is inflated only when no old view is passed in. Every shown
    // field is then overwritten, so no text is left over from an earlier group.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.quality_group_item, parent, false);
    }
    QualityGroup group = (QualityGroup) groups.get(groupPosition);
    ((TextView) convertView.findViewById(R.id.quality_group_title)).setText(group.title);
    ((TextView) convertView.findViewById(R.id.quality_group_value)).setText(group.selectedLabel);
    return convertView;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.quality_child_item, parent, false);
    }
    QualityItem item = (QualityItem) getChild(groupPosition, childPosition);
    TextView label = (TextView) convertView.findViewById(R.id.quality_child_label);
    label.setText(item.label);
    // The selected flag is set both ways, so a recycled row never keeps the mark of an earlier
    // child.
    label.setSelected(item.selected);
    return convertView;
  }
}
