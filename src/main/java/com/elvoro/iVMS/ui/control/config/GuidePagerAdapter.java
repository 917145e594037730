/*
 * Supplies the new-feature guide's pages: a fixed count of six, positions 0 to 5, each built by
 * GuideFragment.newInstance with its position.
 */
package com.elvoro.iVMS.ui.control.config;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 新功能(new feature)引导页适配器
 */
final class GuidePagerAdapter extends FragmentPagerAdapter {

	/** 宿主Activity */
	final NewFeatureActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param fm
	 */
	public GuidePagerAdapter(NewFeatureActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 6;
	}

	@Override
	public final Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
		return NewFeatureActivity.GuideFragment.newInstance(position);
	}

}
