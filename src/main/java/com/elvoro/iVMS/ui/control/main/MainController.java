/*
 * Builds the main screen's tab bar and switches between its pages. buildTabs creates one fragment
 * per page number and a button for each, and firstPage finds the lowest page that has a fragment.
 * showFragment hides the visible fragment and shows or adds the chosen one in a single
 * transaction. Fragments are created once and kept, so a hidden page keeps its state. buildTabs
 * must run before showFragment, which otherwise finds only null slots and does nothing.
 */
package com.elvoro.iVMS.ui.control.main;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.elvoro.iVMS.ui.control.devices.LocalDeviceListFragment;
import com.elvoro.iVMS.ui.control.ezviz.EZVIZFragment;

/**
 * 主页面的导航：页签栏与各页的切换
 */
public final class MainController {
	/** 侧边Activity显示时，主页面上的遮罩 */
	public static View shadeView = null;

	private final RootActivity activity;
	/**
	 * Indexed by page number. A null slot means that page has neither a fragment nor a tab.
	 */
	private final BaseFragment[] fragments = new BaseFragment[7];
	private final Button[] tabs = new Button[7];
	/**
	 * Stays -1 until the first page is shown, and showFragment then has nothing to hide.
	 */
	private int shownPage = -1;

	MainController(RootActivity activity) {
		this.activity = activity;
	}

	/** 各页在其Fragment可用时加入页签栏 */
	private static BaseFragment createFragment(int page) {
		// Each page number from 0 to 6 has a case here, so null comes back only for numbers
		// outside that range.
		switch (page) {
		case BaseFragment.FRAGMENT_LIVE_VIEW:
			return new com.elvoro.iVMS.ui.control.liveview.LiveViewFragment();
		case BaseFragment.localConfigPage:
			return new com.elvoro.iVMS.ui.control.config.LocalConfigFragment();
		case BaseFragment.TYPE_PICTURE_VIDEO:
			return new com.elvoro.iVMS.ui.control.images.PictureVideoFragment();
		case BaseFragment.PAGE_DEVICES:
			return new LocalDeviceListFragment();
		case BaseFragment.EZVIZ_PAGE:
			return new EZVIZFragment();
		case BaseFragment.FRAGMENT_ALARM:
			return new com.elvoro.iVMS.ui.control.alarm.AlarmFragment();
		case BaseFragment.FRAGMENT_PLAYBACK:
			return new com.elvoro.iVMS.ui.control.playback.PlaybackFragment();
		default:
			return null;
		}
	}

	final void buildTabs(android.view.ViewGroup tabBar) {
		// names is indexed by page number, so the array resource needs an entry at every page that
		// has a fragment.
		String[] names = activity.getResources().getStringArray(com.jalvadex.enongzi.R.array.page_names);
		for (int page = 0; page < fragments.length; page++) {
			fragments[page] = createFragment(page);
			if (fragments[page] == null)
				continue;
			final int target = page;
			tabs[page] = new Button(activity);
			tabs[page].setText(names[page]);
			tabs[page].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showFragment(target);
				}
			});
			// Width 0, WRAP_CONTENT height and weight 1 make the tabs share the bar's width
			// equally.
			tabBar.addView(tabs[page], new android.widget.LinearLayout.LayoutParams(0, -2, 1));
		}
	}

	/** 第一个可用的页 */
	final int firstPage() {
		for (int page = 0; page < fragments.length; page++) {
			if (fragments[page] != null)
				return page;
		}
		// Returns -1 when no page has a fragment, and showFragment ignores that value.
		return -1;
	}

	public void showFragment(int page) {
		// Pages that are out of range, missing or already shown are ignored, so repeated taps on
		// the same tab commit no transaction.
		if (page < 0 || page >= fragments.length || fragments[page] == null || page == shownPage)
			return;
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (shownPage >= 0)
			transaction.hide(fragments[shownPage]);
		// A fragment is added to the container on its first show and only shown after that, so it
		// is never added twice.
		if (fragments[page].isAdded())
			transaction.show(fragments[page]);
		else
			transaction.add(com.jalvadex.enongzi.R.id.fragment_container, fragments[page]);
		transaction.commit();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] != null)
				tabs[i].setSelected(i == page);
		}
		shownPage = page;
		// tabs[page] is non-null here, because a tab is built for every page that has a fragment.
		activity.setTitleText(tabs[page].getText());
	}
}
