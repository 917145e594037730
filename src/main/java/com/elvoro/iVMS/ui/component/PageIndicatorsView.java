/*
 * Row of dot images in which selected dots are opaque and the others drawn at 0.3 alpha.
 * setItemCount rebuilds the dots and selects the first one. In multi-select mode setSelectIndex
 * adds to the selection instead of replacing it.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvadex.enongzi.R;

/**
 * 页指示器：一排圆点，选中的页不透明显示
 */
public class PageIndicatorsView extends LinearLayout {
	private int itemDrawable = R.drawable.dot_page_sel;
	private boolean multiSelectable = false;

	public PageIndicatorsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemDrawable(int resId) {
		itemDrawable = resId;
		for (int i = 0; i < getChildCount(); i++)
			((ImageView) getChildAt(i)).setImageResource(resId);
	}

	public void setMultiSelectable(boolean multiSelectable) {
		this.multiSelectable = multiSelectable;
	}

	public void setItemCount(int count) {
		removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView item = new ImageView(getContext());
			item.setImageResource(itemDrawable);
			item.setPadding(4, 4, 4, 4);
			addView(item);
		}
		// With count 0 there are no children, so nothing is selected.
		setSelectIndex(0);
	}

	public void setSelectIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// Example: in single mode, index 2 of 4 leaves only dot 2 selected, while multi mode
			// also keeps earlier selections. An index out of range clears every dot in single
			// mode.
			if (i == index)
				getChildAt(i).setSelected(true);
			else if (!multiSelectable)
				getChildAt(i).setSelected(false);
			getChildAt(i).setAlpha(getChildAt(i).isSelected() ? 1f : 0.3f);
		}
	}
}
