/*
 * Frame of a play window whose background colour shows its state; each setter stores its flag and
 * recolours at once.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalvadex.enongzi.R;

/**
 * 播放窗口的边框：选中的窗口与拖动时将被替换的窗口各有颜色
 */
public class WindowLinearLayout extends LinearLayout {
	private boolean viewSelected = false;
	private boolean viewReplaced = false;

	public WindowLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewSelected(boolean selected) {
		viewSelected = selected;
		updateBorder();
	}

	public void setViewReplaced(boolean replaced) {
		viewReplaced = replaced;
		updateBorder();
	}

	/** 选中的窗口即为焦点窗口 */
	public boolean isWindowFocused() {
		return viewSelected;
	}

	private void updateBorder() {
		// Replaced wins over selected, so a window with both flags shows the replaced colour.
		int color = viewReplaced ? R.color.window_border_replaced
				: viewSelected ? R.color.window_border_selected : R.color.window_border;
		setBackgroundColor(getResources().getColor(color));
	}
}
