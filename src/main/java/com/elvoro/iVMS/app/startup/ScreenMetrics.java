/*
 * Holds pixel sizes used to lay out the preview and playback screens. update reads the display
 * size and density and derives margin and spacing from the density. The other public fields are
 * plain storage that other code writes and reads. update runs once in the constructor and must be
 * called again after rotation for width and height to follow.
 */
package com.elvoro.iVMS.app.startup;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
	
	private Context context = null;
	public float density;
	
	public int screenWidth;
	public int screenHeight;
	/** 预览窗口的边距、窗口下方文字的高度，及窗口格的大小（WindowArranger算出） */
	public int margin;
	public int spacing;
	public int windowWidth;
	public int windowHeight;
	
	/** 回放页：状态栏、标题栏与页签栏的高度，及播放区高度（PlaybackFragment写入） */
	public int topMargin;
	public int titleBarHeight;
	public int bottomMargin;
	public int playAreaHeight;
	
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;
	public int itemWidth;
	public int itemHeight;
	public int itemSpacing;
	public int maxItems;
	public boolean landscape;
	
	public int gridColumns;
	public int gridRows;
	
	public ScreenMetrics(Context context) {
		this.context = context;
		update();
	}

	/** 屏幕旋转后重新读取屏幕大小 */
	public final void update() {
		final DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
		this.density = displayMetrics.density;
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		// Density-scaled values truncated to int: at density 1.5 margin is 3 and spacing 24, and
		// at 2.75 margin is (int) 5.5 = 5 and spacing 44.
		this.margin = (int) (2 * density);
		this.spacing = (int) (16 * density);
	}
	
	/** 回放页横屏时全屏 */
	public final boolean isFullScreen() {
		return isLandscape();
	}

	public final boolean isLandscape() {
		boolean landscape = false;
		Configuration config = this.context.getResources().getConfiguration();
		switch (config.orientation) {	    
		case Configuration.ORIENTATION_LANDSCAPE:
			landscape = true;
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			landscape = false;
			break;
		// Orientations other than landscape, including undefined, report false.
		default:
			landscape = false;
			break;
		}
		return landscape;
	}
}
