package com.elvoro.iVMS.ui.control.channel;

/**
 * Channel kind 1 with channel type -1, matched across groups by device name and channel number.
 */
public final class NvrChannel extends ChannelConfig
{
  public NvrChannel(String channelName, long devID, int channel, String devName, boolean checked)
  {
    super(1, channelName, devID, -1, channel, devName, checked);
  }
}
