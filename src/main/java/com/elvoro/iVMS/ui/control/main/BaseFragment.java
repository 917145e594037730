/*
 * Base class for the main screen's pages. The constants 0 to 6 number the pages and are also their
 * slots in MainController's arrays. Subclasses supply refresh and may react to being shown or
 * hidden in full screen.
 */
package com.elvoro.iVMS.ui.control.main;

import android.support.v4.app.Fragment;

/**
 * 主页面各页的基类
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Page numbers run 0 to 6 with no gaps, so each one indexes MainController's seven-element
	 * fragment and tab arrays.
	 */
	public static final int FRAGMENT_LIVE_VIEW = 0;
	public static final int FRAGMENT_PLAYBACK = 1;
	public static final int PAGE_DEVICES = 2;
	public static final int EZVIZ_PAGE = 3;
	public static final int FRAGMENT_ALARM = 4;
	public static final int TYPE_PICTURE_VIDEO = 5;
	public static final int localConfigPage = 6;

	/** 当前显示的页 */
	public static int currentPage = -1;

	protected int fragmentId = -1;

	/** 页面的屏幕方向模式，1为竖屏，-1为不限 */
	protected void setOrientationMode(int orientation) {
		// Only valid while the fragment is attached, because getActivity() returns null otherwise.
		getActivity().setRequestedOrientation(orientation);
	}

	/** 刷新页面 */
	public abstract void refresh();

	/** 全屏时页面的浮层控件显示 */
	protected void onFragmentShown() {
	}

	/** 全屏时页面的浮层控件隐藏 */
	protected void onFragmentHidden() {
	}

	/**
	 * Casts the host activity, so it throws if some other activity hosts the page and returns null
	 * once the fragment is detached.
	 */
	public RootActivity getRootActivity() {
		return (RootActivity) getActivity();
	}
}
