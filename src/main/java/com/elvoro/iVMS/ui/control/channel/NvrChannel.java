package com.elvoro.iVMS.ui.control.channel;

/**
 * Channel kind 1 with channel number -1; the cloud channel's number is kept in deviceType. Matched
 * across groups by device name and that number.
 */
public final class NvrChannel extends ChannelConfig
{
  public NvrChannel(String channelName, long devID, int channel, String devName, boolean checked)
  {
    super(1, channelName, devID, -1, channel, devName, false);
    this.checked = checked;
  }
}
