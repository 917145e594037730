/*
 * Image showing one of three check-box states: 0 all, 1 part, and any other value none. The stored
 * type and the image are always set together, starting at 2.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvadex.enongzi.R;

/**
 * 三态复选框：0全部选中，1部分选中，2未选中
 */
public class CheckBoxImageView extends ImageView {
	private int checkBoxType = 2;

	public CheckBoxImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Shows the initial unchecked image.
		setCheckBoxType(checkBoxType);
	}

	public void setCheckBoxType(int checkBoxType) {
		this.checkBoxType = checkBoxType;
		if (checkBoxType == 0)
			setImageResource(R.drawable.channel_check_all);
		else if (checkBoxType == 1)
			setImageResource(R.drawable.channel_check_part);
		else
			setImageResource(R.drawable.channel_check_none);
	}

	public int getCheckBoxType() {
		return checkBoxType;
	}
}
