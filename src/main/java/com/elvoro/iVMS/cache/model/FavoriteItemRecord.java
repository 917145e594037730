package com.elvoro.iVMS.cache.model;

/**
 * Row of the favourite items' table (FavoriteItemTable; nStreamType holds deviceType); favoriteId and
 * reserve1 stay -1 until they are set, and deviceSerial stays null.
 */
public final class FavoriteItemRecord {
    /**
     * Title and description have no accessors here and stay empty.
     */
    private String title = "";
    private String description = "";
    public long favoriteId = -1;
    public long deviceId = 0;
    public int channelType = 0;
    public int channelNumber = 0;
    /**
     * In the table, deviceType is stored in the nStreamType column.
     */
    public int deviceType = 0;
    public int reserve1 = -1;
    public String deviceSerial = null;
}
