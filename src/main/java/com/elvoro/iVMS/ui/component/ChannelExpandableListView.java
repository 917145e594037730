/*
 * Adds pull-to-refresh to an expandable list through a header that is hidden or shown by changing
 * its top padding. onTouchEvent tracks a drag from the top of the list and changes the header text
 * once the header is fully shown. On release it either starts a refresh and calls the listener, or
 * hides the header again; onRefreshComplete hides it after a refresh. Every touch still passes to
 * the base list.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvadex.enongzi.R;

/**
 * 可下拉刷新的ExpandableListView：列表在顶部时下拉，头部完全露出后松开即开始刷新，
 * 刷新结束时调用onRefreshComplete收起头部
 */
public class ChannelExpandableListView extends ExpandableListView {
	/** 手指移动距离与头部露出距离之比 */
	private static final int RATIO = 2;
	private final View headerView;
	private final TextView headerText;
	private final View headerProgress;
	private final int headerHeight;
	/** 下拉开始的位置，-1为未在下拉 */
	private float startY = -1;
	private boolean readyToRefresh = false;
	private boolean refreshing = false;
	private OnRefreshListener listener;

	public ChannelExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.channel_refresh_header, null);
		headerText = (TextView) headerView.findViewById(R.id.refresh_text);
		headerProgress = headerView.findViewById(R.id.refresh_progress);
		// measure(0,0) gives the header's natural height before layout; a negative top padding of
		// that height hides it.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		addHeaderView(headerView, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 刷新结束：收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pull_to_refresh);
		setHeaderPadding(-headerHeight);
	}

	private void setHeaderPadding(int top) {
		headerView.setPadding(0, top, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The pull is ignored while a refresh runs or when the list is not scrolled to the
			// top.
			if (refreshing || getFirstVisiblePosition() != 0)
				break;
			if (startY < 0)
				startY = event.getY();
			// Example: a 200px drag with a 60px header gives pulled 100, padding 40, and ready to
			// refresh because 100 is at least 60.
			int pulled = (int) (event.getY() - startY) / RATIO;
			if (pulled > 0) {
				readyToRefresh = pulled >= headerHeight;
				headerText.setText(readyToRefresh ? R.string.release_to_refresh : R.string.pull_to_refresh);
				setHeaderPadding(pulled - headerHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (readyToRefresh) {
				readyToRefresh = false;
				refreshing = true;
				headerText.setText(R.string.refreshing);
				headerProgress.setVisibility(View.VISIBLE);
				setHeaderPadding(0);
				// The listener is called without a null check, so it has to be set before a full
				// pull can be released.
				listener.onRefreshRequested();
			} else if (!refreshing) {
				setHeaderPadding(-headerHeight);
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
