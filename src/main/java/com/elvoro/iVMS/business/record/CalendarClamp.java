/*
 * Moves a Calendar in place onto a bound when it lies outside that bound; both record searchers
 * use it to trim their outer record ends to the requested window.
 */
package com.elvoro.iVMS.business.record;

import java.util.Calendar;

public class CalendarClamp {
	protected static void clampToLowerBound(Calendar time, Calendar lowerBound) {
		if (time.before(lowerBound)) {
			time.setTimeInMillis(lowerBound.getTimeInMillis());
		}
	}

	protected static void clampToUpperBound(Calendar time, Calendar upperBound) {
		if (time.after(upperBound)) {
			time.setTimeInMillis(upperBound.getTimeInMillis());
		}
	}
}
