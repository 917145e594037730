/*
 * Forwards a refresh request from the list component to refreshChannels on the activity passed in
 * at construction.
 */
package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.ui.component.OnRefreshListener;

final class ChannelRefreshListener implements OnRefreshListener {

    final BaseChannelActivity activity;

    ChannelRefreshListener(BaseChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public final void onRefreshRequested() {
        activity.refreshChannels();
    }
}
