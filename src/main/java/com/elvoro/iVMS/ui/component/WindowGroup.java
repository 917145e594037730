/*
 * Lays out play windows in a horizontal strip of pages, each page a windowMode × windowMode grid
 * of cells of the live window size, and shows one page by scrolling. Each child must be a
 * PlayItemContainer and is measured and placed at the rect it reports. The cell size must be set
 * before layout; otherwise cells are zero-sized and every page scrolls to 0.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 播放窗口组：按窗口模式（n为每页n×n个窗口）分页排列各窗口，横向翻页
 */
public class WindowGroup extends FrameLayout {
	/**
	 * Number of pages.
	 */
	private int screenCount = 0;
	private int currentPage = 0;
	/**
	 * Cells per row and per column on one page.
	 */
	private int windowMode = 2;
	private int lastWindowMode = 2;
	private int liveWindowWidth = 0;
	private int liveWindowHeight = 0;

	public WindowGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getScreenCount() {
		return screenCount;
	}

	/** 页数变少时当前页落在最后一页 */
	public void setScreenCount(int screenCount) {
		this.screenCount = screenCount;
		// If page 3 is shown and the count drops to 2, the page becomes 1; a count of 0 gives page
		// 0.
		if (currentPage >= screenCount)
			setCurrentPage(Math.max(0, screenCount - 1));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		// A page is windowMode cells wide, so a cell width of 300 and mode 2 put page 1 at x 600.
		scrollTo(page * liveWindowWidth * windowMode, 0);
	}

	public int getWindowMode() {
		return windowMode;
	}

	public void setWindowMode(int windowMode) {
		this.windowMode = windowMode;
	}

	public void setLastWindowMode(int lastWindowMode) {
		this.lastWindowMode = lastWindowMode;
	}

	public void setLiveWindowWidth(int width) {
		liveWindowWidth = width;
	}

	public void setLiveWindowHeight(int height) {
		liveWindowHeight = height;
	}

	/** 第screen页第row行第column列的窗口位置 */
	public WindowRect getCellRect(int screen, int column, int row) {
		WindowRect rect = new WindowRect();
		// Pages sit side by side, so the offset also counts the cells of earlier pages: screen 1,
		// column 1, mode 2 and width 300 give left 900.
		rect.left = (screen * windowMode + column) * liveWindowWidth;
		rect.top = row * liveWindowHeight;
		rect.right = rect.left + liveWindowWidth;
		rect.bottom = rect.top + liveWindowHeight;
		return rect;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			// The cast fails for any child that is not a PlayItemContainer.
			WindowRect rect = ((PlayItemContainer) getChildAt(i)).getCGRect();
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(rect.right - rect.left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(rect.bottom - rect.top, MeasureSpec.EXACTLY));
		}
		// The height holds windowMode rows; the width is whatever the parent offers.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), liveWindowHeight * windowMode);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			WindowRect rect = ((PlayItemContainer) child).getCGRect();
			child.layout(rect.left, rect.top, rect.right, rect.bottom);
		}
		// Re-applies the page offset after placing children, so the right page stays in view after
		// a size or mode change.
		scrollTo(currentPage * liveWindowWidth * windowMode, 0);
	}
}
