/*
 * Keeps the new-feature guide's page indicator in step with the pager by passing each selected
 * page index to setSelectIndex. Scroll offsets and scroll-state changes are ignored, so the
 * indicator moves only once a page is selected.
 */
package com.elvoro.iVMS.ui.control.config;

import android.support.v4.view.ViewPager;

/**
 * 新功能(new feature)引导页变换监听器
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	/** 宿主Activity */
	final NewFeatureActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	GuidePageChangeListener(NewFeatureActivity activity) {
		this.activity = activity;
	}

	/**
	 * 页变换完成后，调整指示器
	 */
	@Override
	public final void onPageSelected(int position) {
		this.activity.pageIndicator.setSelectIndex(position);
	}

	@Override
	 public final void onPageScrolled(int arg0, float arg1, int arg2) {
	 }

	 @Override
	 public final void onPageScrollStateChanged(int arg0) {
	 }
	
}
