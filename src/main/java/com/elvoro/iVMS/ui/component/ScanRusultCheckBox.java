/*
 * An ImageView that acts as a two-state check box, showing its state only by swapping its
 * background drawable; every constructor path starts it in state 1.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScanRusultCheckBox extends ImageView {
	
	// 0表示选中，其它表示未选中.
	private int checkBoxType = 1;
	
	public ScanRusultCheckBox(Context context) {
		this(context, null);
	}
	
	public ScanRusultCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 2130771968);
	}
	
	public ScanRusultCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		// Applies the default state so a background is shown from creation.
		setBackGroundType(checkBoxType);
	}

	/**
	 * Normalises input: 0 stays 0, and any other value, including negatives, becomes 1, so
	 * getCheckBoxType only ever returns 0 or 1.
	 */
	private void setBackGroundType(int checkType) {
		switch (checkType) {
		case 0:
			checkBoxType = 0;
			setBackgroundResource(2130837762);
			break;
		case 1:
			checkBoxType = 1;
			setBackgroundResource(2130837761);
			break;
		default:
			checkBoxType = 1;
			setBackgroundResource(2130837761);
			break;
		}
	}
	
	public int getCheckBoxType() {
		return checkBoxType;
	}
	
	public void setCheckBoxType(int checkType) {
		setBackGroundType(checkType);
	}
	
	
}
