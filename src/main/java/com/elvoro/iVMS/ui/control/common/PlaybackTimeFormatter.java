/*
 * Holds one shared start and end selection, created for today on first read, which callers read,
 * change and format.
 */
package com.elvoro.iVMS.ui.control.common;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 回放选择的开始与结束时间，各为{年, 月1-12, 日, 时, 分}；默认为当天0:00至23:59
 */
public final class PlaybackTimeFormatter {
	/**
	 * Returned directly rather than copied, so callers change the selection by writing into it.
	 */
	private static int[][] selectedTimes = null;

	public static synchronized int[][] getSelectedTimes() {
		// Created on the first read, with month stored as 1-12.
		if (selectedTimes == null) {
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			int month = now.get(Calendar.MONTH) + 1;
			int day = now.get(Calendar.DAY_OF_MONTH);
			selectedTimes = new int[][] { { year, month, day, 0, 0 }, { year, month, day, 23, 59 } };
		}
		return selectedTimes;
	}

	public static String formatTime(int[] time) {
		// Pads every field, e.g. hour 9 and minute 7 give "09:07".
		return String.format("%04d-%02d-%02d %02d:%02d", time[0], time[1], time[2], time[3], time[4]);
	}

	/** 第index组时间的毫秒值 */
	public static long toMillis(int index) {
		int[] time = getSelectedTimes()[index];
		// Index 0 is the start and 1 the end; the month drops by 1 for Calendar's 0-based months,
		// and seconds are 0 in the default time zone.
		return new GregorianCalendar(time[0], time[1] - 1, time[2], time[3], time[4]).getTimeInMillis();
	}
}
