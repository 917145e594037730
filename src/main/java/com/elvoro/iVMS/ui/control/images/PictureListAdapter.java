/*
 * Expandable list adapter over a list of PictureGroup. Each group is a header showing groupKey and
 * its count, and each PictureItem is a row with a thumbnail, a name, a video badge and a check
 * mark. Rows are recycled through convertView, and every field is set again on reuse, so nothing
 * carries over from an earlier row.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureGroup;
import com.elvoro.iVMS.entity.PictureItem;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * One group per day with its count, one row per picture or video with its thumbnail and a check
 * mark while selected.
 */
final class PictureListAdapter extends BaseExpandableListAdapter {
	final PictureVideoFragment fragment;
	/**
	 * Held by reference and not copied; whoever changes the list must call notifyDataSetChanged.
	 */
	private final ArrayList groups;

	PictureListAdapter(PictureVideoFragment fragment, ArrayList groups) {
		this.fragment = fragment;
		this.groups = groups;
	}

	/**
	 * The listener is installed on the fragment's list view, not on the adapter.
	 */
	final void setItemClickListener(ChildItemClickListener listener) {
		fragment.listView.setOnChildClickListener(listener);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((PictureGroup) groups.get(groupPosition)).getCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((PictureGroup) groups.get(groupPosition)).items.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and change when groups shift, which is why hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is unique only within its group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with parent for its layout params but not attached; the list attaches it.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.picture_group_item, parent, false);
		}
		PictureGroup group = (PictureGroup) groups.get(groupPosition);
		((TextView) convertView).setText(group.groupKey + " (" + group.getCount() + ")");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.picture_child_item, parent, false);
		}
		PictureItem item = (PictureItem) getChild(groupPosition, childPosition);
		// ThumbnailLoader caches each decoded thumbnail by path and shows the default picture when
		// none can be read.
		ThumbnailLoader.getInstance().load((ImageView) convertView.findViewById(R.id.picture_item_thumb), item);
		((TextView) convertView.findViewById(R.id.picture_item_name)).setText(item.itemKey);
		convertView.findViewById(R.id.picture_item_video).setVisibility(item.type == MediaType.VIDEO ? View.VISIBLE : View.GONE);
		// The check mark follows item.selected, so a refresh after changing selected updates it.
		convertView.findViewById(R.id.picture_item_check).setVisibility(item.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every row is selectable, so child clicks can reach ChildItemClickListener.
		return true;
	}
}
