package com.elvoro.iVMS.cache.model;

/**
 * Row of the favourite folders' table (FavoriteTable); id -1 means it has not been stored yet.
 */
public final class FavoriteRecord {
    /**
     * ChannelStore fills in the id from the database when it reads folders.
     */
    public long id = -1;
    public String name = "";
}
