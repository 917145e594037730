/*
 * Supplies a wheel's items as integers with formatted labels, taken either from a given list or
 * from an inclusive range.
 */
package com.elvoro.iVMS.ui.component.wheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的数字项：给定的数列，或min到max（含）按格式显示
 */
public class NumericWheelAdapter {
	private final List<Integer> values;
	private final String format;

	public NumericWheelAdapter(List<Integer> values) {
		// Stores the caller's list itself, so later changes to that list show up in the wheel.
		this.values = values;
		this.format = "%d";
	}

	public NumericWheelAdapter(int min, int max, String format) {
		this.values = new ArrayList<Integer>();
		// If min is greater than max, the list stays empty.
		for (int i = min; i <= max; i++)
			values.add(i);
		this.format = format;
	}

	public int getItemsCount() {
		return values.size();
	}

	public int getValue(int index) {
		return values.get(index);
	}

	public String getItem(int index) {
		// With the format "%02d", the value 5 shows as "05".
		return String.format(format, values.get(index));
	}
}
