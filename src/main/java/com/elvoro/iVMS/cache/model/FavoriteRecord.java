package com.elvoro.iVMS.cache.model;

/**
 * Row of the favourite folders' table (FavoriteTable); rowId -1 means it has not been stored yet.
 */
public final class FavoriteRecord {
    public long rowId = -1;
    public String keyValue = "";
}
