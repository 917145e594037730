package com.elvoro.iVMS.cache.model;

/**
 * Row of the local devices' channel table (ChannelTable gives the columns); a new channel is enabled.
 */
public final class ChannelRecord {
    /**
     * A value of -1 means the device id or the channel number has not been set yet.
     */
    public long deviceId = -1;
    public int channelNo = -1;
    public String name = "";
    public int type = 0;
    public boolean enabled = true;
    public boolean nameLoaded = false;
    public int streamType = 1;
}
