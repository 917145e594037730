package com.elvoro.iVMS.ui.control.channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the checked flag consistent for a channel that appears in more than one group.
 */
public final class ChannelSelectionSync
{
  // Copies the checked state of the given channel to every matching channel in the groups.
  public static void syncSelection(ChannelConfig channel, List channelGroups)
  {
    Iterator iterator = channelGroups.iterator();
    while (iterator.hasNext()) {
      ChannelGroup channelGroup = (ChannelGroup) iterator.next();
      for (ChannelConfig c : (ArrayList<ChannelConfig>) channelGroup.children) {
        // The source channel itself is skipped and keeps its own state.
        if (c == channel)
          continue;
        if (c.channelType == channel.channelType)
          switch (c.channelType)
          {
          // Kind 0 (LocalChannel) matches on device id, channel type and channel number.
          case 0:
            if ((c.channelType == channel.channelType) && (c.channelId == channel.channelId) && (c.deviceType == channel.deviceType) && (c.channelNumber == channel.channelNumber))
            {
              c.checked = channel.checked;
            }
            break;

          // Kind 1 (NvrChannel) matches on device name and channel, whose number it keeps in
          // deviceType (its channelNumber is always -1).
          case 1:
            if ((c.channelType == channel.channelType) && (c.deviceCode.equals(channel.deviceCode)) && (c.deviceType == channel.deviceType))
            {
              c.checked = channel.checked;
            }
            break;
          }
      }
    }
  }
}
