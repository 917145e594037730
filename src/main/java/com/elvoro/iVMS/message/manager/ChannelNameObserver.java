/*
 * Forwards channel-name change events from DeviceEventCenter to the CloudMessageManager that
 * registered it, which then patches the matching messages.
 */
package com.elvoro.iVMS.message.manager;

import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.api.ChannelNameListener;

final class ChannelNameObserver implements ChannelNameListener {
    final CloudMessageManager owner;

    ChannelNameObserver(CloudMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onChannelNameChanged(Channel channel) {
        this.owner.onChannelNameChanged(channel);
    }
}
