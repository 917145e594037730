/*
 * WheelView calls these when a finger goes down on the wheel, and when it lifts or the touch is
 * cancelled.
 */
package com.elvoro.iVMS.ui.component.wheel;

/**
 * 滚轮拖动的开始与结束
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
