/*
 * Flat copy of a cloud device's stored fields, converted to and from DeviceInfo by
 * DeviceCacheManager.
 */
package com.elvoro.iVMS.cache.model;

public final class DeviceRecord {
    public long deviceId = 0;
    public String serialNumber = "";
    public String ipAddress = "";
    public int port = -1;
    public String username = "";
    public String password = "";
    public String alias = "";
}
