/*
 * Mutable pixel rectangle; WindowTouchListener treats right and bottom as exclusive edges.
 */
package com.elvoro.iVMS.ui.component;

/**
 * 播放窗口在窗口组中的位置（像素）
 */
public class WindowRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
