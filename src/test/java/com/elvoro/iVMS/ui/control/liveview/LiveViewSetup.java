package com.elvoro.iVMS.ui.control.liveview;

import android.os.Environment;
import android.view.View;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static com.elvoro.iVMS.ui.control.Screens.clearDevices;
import static com.elvoro.iVMS.ui.control.Screens.idle;
import static com.elvoro.iVMS.ui.control.Screens.recorder;

/** The live view tests' start and end: recorder 1 saved alone, a card with room; the windows stopped. */
abstract class LiveViewSetup {
	LocalDeviceInfo dvr;
	LiveViewFragment page;

	/** The DVR of recorder 1 (4 cameras, IP cameras from 33, a zero channel; outputs "Siren" and one wired fixed). */
	@Before
	public void addDevice() {
		// Devices are cleared first so recorder 1 is the only one saved.
		clearDevices();
		dvr = recorder("DVR", 8000, "Abc12345");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Half the blocks are available, so captures and recordings find room; a test can register
		// fewer to check the full-card message.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
	}

	@After
	public void stopPlaying() {
		// The page is null when a test failed before opening it. Otherwise every window is stopped
		// so no play runs on into the next test.
		if (page != null)
			for (PlayItem item : page.getPlayItems())
				page.stopPlay(item, false);
	}

	/** The item of the toolbar shown (the bottom one in full screen). */
	View toolbarItem(ToolbarItemType type) {
		// In full screen the items sit on the bottom toolbar, not the top one.
		Toolbar toolbar = page.isFullScreen() ? page.panel.getBottomToolbar() : page.panel.getTopToolbar();
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (((ToolbarItemView) toolbar.getChildAt(i)).getItemData().type == type)
				return toolbar.getChildAt(i);
		// A null result makes tap() throw, so asking for a type not on the bar fails the test at
		// once.
		return null;
	}

	void tap(ToolbarItemType type) {
		toolbarItem(type).performClick();
		// Idling lets the work the click posted run before any check.
		idle();
	}
}
