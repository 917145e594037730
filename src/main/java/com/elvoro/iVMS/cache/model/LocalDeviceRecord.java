package com.elvoro.iVMS.cache.model;

/**
 * Row of the local devices' table (LocalDeviceTable gives the columns); host, serial number, password
 * and last update are reached only through the accessors, and the other fields are public.
 */
public final class LocalDeviceRecord {
    protected String host = "";
    protected String serialNumber = "";
    protected String password = "";
    protected long lastUpdate = 0;
    public int port = -1;
    public int channelCount = -1;
    public String name = "";
    public int maxConnections = -1;
    public int retryCount = 0;
    public int protocol = 1;
    public int quality = 0;
    /**
     * Default timeout is 33; its unit is not set here.
     */
    public int timeout = 33;
    public int mode = 0;
    public int userLevel = 1;
    public String userName = "";
    public String token = "";
    public int httpPort = 80;
    public int rtspPort = -1;
    public int flags = 0;
    public String extra = null;
    public int updateInterval;
    public int streamType;

    public final String getHost() {
        return this.host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
