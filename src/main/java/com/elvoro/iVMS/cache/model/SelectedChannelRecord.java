package com.elvoro.iVMS.cache.model;

/**
 * Row of the selected live-view channels' table (SelectedChannelTable gives the columns); -1 marks a
 * field that has not been set, and sorting uses sortOrder.
 */
public final class SelectedChannelRecord implements Comparable {
    /**
     * A value of -1 marks an unset number or id; the name starts as null.
     */
    public int channelNumber = -1;
    public long id = -1;
    public long deviceId = -1;
    public int deviceType = -1;
    public int channelType = -1;
    public String name = null;
    /**
     * An unset -1 sorts before any larger sortOrder.
     */
    public int sortOrder = -1;

    public final long getId() {
        return this.id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getChannelNumber() {
        return this.channelNumber;
    }

    public final void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public final void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Comparable is raw here, so compareTo casts its argument; comparing with any other type
     * throws ClassCastException. Collections.sort is stable, so rows with equal sortOrder keep
     * their earlier order.
     */
    @Override
    public final int compareTo(Object other) {
        // Orders rows by sortOrder alone, so different rows with the same sortOrder
        // compare as equal.
        return this.sortOrder > ((SelectedChannelRecord) other).sortOrder ? 1 : (this.sortOrder == ((SelectedChannelRecord) other).sortOrder ? 0 : -1);
    }

    public final long getDeviceId() {
        return this.deviceId;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int getChannelType() {
        return this.channelType;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }
}
