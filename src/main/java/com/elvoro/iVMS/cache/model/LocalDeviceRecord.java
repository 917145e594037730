package com.elvoro.iVMS.cache.model;

/**
 * Row of the local devices' table (LocalDeviceTable gives the columns); name, serial number, user name
 * and id are reached only through the accessors, and the other fields are public.
 */
public final class LocalDeviceRecord {
    /**
     * These four fields are reached only through the final accessors below.
     */
    protected String name = "";
    protected String serialNumber = "";
    protected String userName = "";
    protected long id = 0;
    /**
     * A value of -1 means the device type, register mode or port has not been set.
     */
    public int deviceType = -1;
    public int registerMode = -1;
    public String address = "";
    public int port = -1;
    public int channelCount = 0;
    /**
     * Analog channels and zero channels both start at 1 unless the record says otherwise.
     */
    public int startChannel = 1;
    public int ipChannelCount = 0;
    /** IP channels are numbered from 33 unless the device says otherwise. */
    public int startIpChannel = 33;
    public int zeroChannelCount = 0;
    public int startZeroChannel = 1;
    public String serverAddress = "";
    public String deviceMarker = "";
    /**
     * The server port defaults to 80.
     */
    public int serverPort = 80;
    public int alarmReceiveFlag = -1;
    public int cloudMessageState = 0;
    /**
     * The password starts as null, while the other strings start empty.
     */
    public String password = null;
    /**
     * domainId and reserve1 keep Java's default of 0.
     */
    public int domainId;
    public int reserve1;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
