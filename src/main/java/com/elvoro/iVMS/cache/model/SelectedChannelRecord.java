package com.elvoro.iVMS.cache.model;

/**
 * Row of the selected live-view channels' table (SelectedChannelTable gives the columns); -1 marks a
 * field that has not been set, and sorting uses sortOrder.
 */
public final class SelectedChannelRecord implements Comparable {
    public int index = -1;
    public long startTime = -1;
    public long endTime = -1;
    public int type = -1;
    public int status = -1;
    public String fileName = null;
    public int sortOrder = -1;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders segments by sortOrder alone, so different segments with the same sortOrder
        // compare as equal.
        return this.sortOrder > ((SelectedChannelRecord) other).sortOrder ? 1 : (this.sortOrder == ((SelectedChannelRecord) other).sortOrder ? 0 : -1);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }
}
