/*
 * Callbacks from TimeBar for an ongoing drag and for a release.
 */
package com.elvoro.iVMS.ui.component;

import java.util.Calendar;

/**
 * 时间条拖动中（显示时间）与松开（选定时间）
 */
public interface TimeChangeListener {
	void onTimeScrolled(long timeMillis);

	void onTimePicked(Calendar c);
}
