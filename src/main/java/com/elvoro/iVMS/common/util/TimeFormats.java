/*
 * Shared display format: year-month-day, then 24-hour time to the second.
 */
package com.elvoro.iVMS.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 显示用的时间格式
 */
public final class TimeFormats {
	public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
