package com.elvoro.iVMS.cache.model;

/**
 * Row of the local devices' channel table (ChannelTable gives the columns); a new channel is enabled.
 */
public final class ChannelRecord {
    public long taskId = -1;
    public int interval = -1;
    public String label = "";
    public int mode = 0;
    public boolean enabled = true;
    public boolean deleted = false;
    public int repeatCount = 1;
}
