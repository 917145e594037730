/*
 * Channel of kind 0. ChannelSelectionSync matches this kind across groups by id, type and number.
 */
package com.elvoro.iVMS.ui.control.channel;

public final class LocalChannel extends ChannelConfig {
  public LocalChannel(String channelName, long devId, int channelNo, int type,
      String devName, boolean checked) {
    super(0, channelName, devId, channelNo, type, devName, false);
    this.checked = checked;
  }
}
