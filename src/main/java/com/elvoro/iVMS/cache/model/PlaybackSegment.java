package com.elvoro.iVMS.cache.model;

/**
 * Segment with start and end times; -1 marks a field that has not been set, and sorting uses
 * sortOrder.
 */
public final class PlaybackSegment implements Comparable {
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
        return this.sortOrder > ((PlaybackSegment) other).sortOrder ? 1 : (this.sortOrder == ((PlaybackSegment) other).sortOrder ? 0 : -1);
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
