package com.elvoro.iVMS.cache.model;

/**
 * File row with no defaults; the strings start out null.
 */
public final class FileInfo {
    public String name;
    public String path;
    public long size;
    public int kind;
}
