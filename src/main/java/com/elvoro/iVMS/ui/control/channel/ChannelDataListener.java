/*
 * When a task finishes, rebuilds the activity's channel groups, then refreshes the adapter and
 * ends the list's refresh state.
 */
package com.elvoro.iVMS.ui.control.channel;

final class ChannelDataListener implements OnTaskFinishedListener {

	final BaseChannelActivity activity;

	ChannelDataListener(BaseChannelActivity channelActivity) {
		activity = channelActivity;
	}

	@Override
	public final void onFinished() {
		activity.reloadGroups();

		activity.adapter.notifyDataSetChanged();
		activity.expandableListView.onRefreshComplete();
	}
}
