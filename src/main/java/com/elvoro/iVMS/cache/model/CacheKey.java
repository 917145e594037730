package com.elvoro.iVMS.cache.model;

/**
 * Key row; rowId -1 means it has not been stored yet.
 */
public final class CacheKey {
    public long rowId = -1;
    public String keyValue = "";
}
