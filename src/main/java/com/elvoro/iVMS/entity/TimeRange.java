/*
 * Holds the start and stop Calendars of one recorded segment; TimeBar draws each range as a block
 * between these two times.
 */
package com.elvoro.iVMS.entity;

import java.util.Calendar;

/**
 * 一段录像的起止时间
 */
public class TimeRange {
	private final Calendar startTime;
	private final Calendar stopTime;

	public TimeRange(Calendar startTime, Calendar stopTime) {
		this.startTime = startTime;
		this.stopTime = stopTime;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public Calendar getStopTime() {
		return stopTime;
	}
}
