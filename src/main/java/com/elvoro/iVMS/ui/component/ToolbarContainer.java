/*
 * Wraps a Toolbar in a horizontal scroll view placed between a left and a right arrow, and each
 * arrow tap scrolls the bar by one item slot. initToolbar builds all of this and must run before
 * the getters, which return null until then.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 工具栏的外框：可横向滚动的工具栏，两侧是向左、向右滚动的箭头
 */
public class ToolbarContainer extends LinearLayout implements View.OnClickListener {
	private HorizontalScrollView scrollView;
	private Toolbar toolbar;
	private TextView leftControler;
	private TextView rightControler;

	public ToolbarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initToolbar() {
		removeAllViews();
		leftControler = createArrow("<");
		scrollView = new HorizontalScrollView(getContext());
		scrollView.setHorizontalScrollBarEnabled(false);
		toolbar = new Toolbar(getContext());
		scrollView.addView(toolbar);
		rightControler = createArrow(">");
		addView(leftControler);
		// Zero width with weight 1 lets the scroll view take all the space left between the
		// arrows.
		addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightControler);
	}

	private TextView createArrow(String text) {
		TextView arrow = new TextView(getContext());
		arrow.setText(text);
		arrow.setGravity(Gravity.CENTER);
		// Arrows start hidden and only appear when a caller changes the visibility of the views
		// the getters return.
		arrow.setVisibility(View.GONE);
		arrow.setOnClickListener(this);
		return arrow;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public View getToolBarLeftControler() {
		return leftControler;
	}

	public View getToolBarRightControler() {
		return rightControler;
	}

	@Override
	public void onClick(View view) {
		// The step is the visible width divided by maxItemCount, e.g. 900 px / 9 = 100 px per tap,
		// negative for the left arrow.
		int step = scrollView.getWidth() / Toolbar.maxItemCount;
		scrollView.smoothScrollBy(view == leftControler ? -step : step, 0);
	}
}
