package com.elvoro.iVMS.cache.model;

/**
 * Row of the favourite items' table (ChannelStore gives the columns); recordId and slot stay -1 until
 * they are set, and path stays null.
 */
public final class FavoriteItemRecord {
    private String title = "";
    private String description = "";
    public long recordId = -1;
    public long createdAt = 0;
    public int status = 0;
    public int retries = 0;
    public int priority = 0;
    public int slot = -1;
    public String path = null;
}
