/*
 * Finds the live-view screen's views through the fragment's activity and switches them between
 * portrait, landscape and full-screen layouts. The constructor builds two lists of the same nine
 * toolbar items with different drawables, looks up every view, sizes toolbar items from the
 * display metrics, and attaches the click and touch listeners. The windowMode field (1 to 4) is
 * shared by setWindowMode, updateModeSelection and onClick. onClick pushes a changed mode into the
 * WindowGroup and AppSettings, then recomputes the page indicator and current page. Most methods
 * re-read the orientation from CustomApplication on every call, and the playback methods forward
 * straight to the fragment.
 */
package com.elvoro.iVMS.ui.control.liveview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;
import com.elvoro.iVMS.ui.component.PageIndicatorsView;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarContainer;
import com.elvoro.iVMS.ui.component.ToolbarItem;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * Acts as the click listener for the four portrait mode buttons and the four landscape side-mode
 * layouts, and as the touch listener that swallows touches on the bottom bar, bottom toolbar and
 * side bar.
 */
public final class LiveViewPanel implements View.OnClickListener, View.OnTouchListener {
	private LiveViewFragment fragment;
	private FrameLayout topBar;
	private RelativeLayout titleContainer;
	private ImageView titleIcon;
	private ImageView titleIconRight;
	private AlwaysMarqueeTextView titleText;
	private FrameLayout bottomBar;
	private RelativeLayout bottomLayout;
	private ImageView bottomIcon;
	private TextView bottomText;
	private PageIndicatorsView bottomIndicators;
	private ToolbarContainer topToolbarContainer = null;
	private ToolbarContainer bottomToolbarContainer = null;
	/**
	 * Each list is filled once in the constructor and passed as both item arguments to its
	 * toolbar's setItems. The top list uses the selected-state drawables and the bottom list the
	 * plain ones.
	 */
	public ArrayList topToolbarItems = new ArrayList();
	public ArrayList bottomToolbarItems = new ArrayList();
	private FrameLayout centerLayout;
	private WindowGroup windowGroup;
	/**
	 * Holds 0 until setWindowMode or a mode click assigns it. onClick maps the 1, 4, 9 and 16
	 * window choices to 1, 2, 3 and 4.
	 */
	private int windowMode;

	/**
	 * Portrait-only overlay found under the id live_exit_layout; it holds the page dots, page
	 * text, mode buttons and channel list, and it is hidden in landscape and in full screen.
	 */
	private FrameLayout controlOverlay;
	private PageIndicatorsView pageIndicators;
	private TextView pageText;
	private ImageView modeButton1;
	private ImageView modeButton2;
	private ImageView modeButton3;
	private ImageView modeButton4;
	private LinearLayout modeLayout;
	private LinearLayout pageLayout;
	private RelativeLayout ptzLayout;
	private LinearLayout channelsLayout;

	/**
	 * Landscape and full-screen counterpart of the overlay, holding the side mode, page and exit
	 * layouts.
	 */
	private FrameLayout sideBar;
	private LinearLayout sideModeLayout;
	private LinearLayout sideMode1Layout;
	private ImageView sideIcon1;
	private LinearLayout sideMode4Layout;
	private ImageView sideIcon2;
	private LinearLayout sideMode9Layout;
	private ImageView sideIcon3;
	private LinearLayout sideMode16Layout;
	private ImageView sideIcon4;
	private LinearLayout sidePageLayout;
	private LinearLayout sideExitLayout;
	private LinearLayout portraitQualityBar;
	private LinearLayout landscapeQualityBar;

	public LiveViewPanel(LiveViewFragment fragment) {
		this.fragment = fragment;

		// Both lists hold the same nine types in the same order, so an index refers to the same
		// action in either toolbar.
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.CAPTURE_PIC,
				R.drawable.icon_live_capture_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.RECORD,
				R.drawable.icon_live_record_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.PTZ,
				R.drawable.icon_control_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.QUALITY,
				R.drawable.icon_quality_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.STOP_ALL,
				R.drawable.icon_stop_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.SOUND,
				R.drawable.icon_sound_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.VOICE_TALK,
				R.drawable.icon_voicetalk_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.ALARM,
				R.drawable.icon_alarm_sel));
		topToolbarItems.add(new ToolbarItem(ToolbarItemType.ENLARGE,
				R.drawable.icon_enlarge_sel));

		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.CAPTURE_PIC,
				R.drawable.icon_live_capture));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.RECORD,
				R.drawable.icon_live_record));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.PTZ,
				R.drawable.icon_control));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.QUALITY,
				R.drawable.icon_quality));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.STOP_ALL,
				R.drawable.icon_stop));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.SOUND,
				R.drawable.icon_sound));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.VOICE_TALK,
				R.drawable.icon_voicetalk));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.ALARM,
				R.drawable.icon_alarm));
		bottomToolbarItems.add(new ToolbarItem(ToolbarItemType.ENLARGE,
				R.drawable.icon_enlarge));

		// Lookups go through the activity, so the layout must already be inflated. A missing id
		// returns null and fails at the next chained findViewById or setter.
		topBar = (FrameLayout) findViewById(R.id.live_top_bar);
		titleContainer = (RelativeLayout) topBar
				.findViewById(R.id.live_center_title_container);
		titleText = (AlwaysMarqueeTextView) topBar
				.findViewById(R.id.live_center_title_text);
		titleIcon = (ImageView) topBar
				.findViewById(R.id.live_center_title_icon);
		titleIconRight = (ImageView) topBar.findViewById(R.id.live_full_icon);

		bottomBar = (FrameLayout) findViewById(R.id.live_bottom_bar);
		bottomIcon = (ImageView) bottomBar.findViewById(R.id.live_bottom_full_icon);
		bottomLayout = (RelativeLayout) bottomBar
				.findViewById(R.id.live_bottom_layout);
		bottomText = (TextView) bottomBar.findViewById(R.id.live_bottom_text);
		bottomIndicators = (PageIndicatorsView) bottomBar
				.findViewById(R.id.live_bottom_indicators);

		topToolbarContainer = (ToolbarContainer) findViewById(R.id.live_top_border_bar);
		topToolbarContainer.setBackgroundDrawable(fragment.getActivity()
				.getResources().getDrawable(R.drawable.bg_toolbar_tp));
		topToolbarContainer.initToolbar();

		// the top toolbar shows at most Toolbar.maxItemCount items across the screen
		int itemCount = topToolbarItems.size() > Toolbar.maxItemCount ? Toolbar.maxItemCount
				: topToolbarItems.size();
		// Integer division drops the remainder: with all nine items shown on a 1080 px wide
		// screen, each item gets 1080 / 9 = 120 px.
		int width_item_portrait = CustomApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels
				/ itemCount;
		int height_item_landscape = CustomApplication.getInstance().getResources()
				.getDisplayMetrics().heightPixels
				/ itemCount;

		boolean isLandscape = CustomApplication.getInstance().getScreenInfo().isLandscape();

		// For the top toolbar, landscape divides the screen height and portrait divides the width.
		int itemWidth = (isLandscape ? height_item_landscape
				: width_item_portrait);

		topToolbarContainer.getToolbar().setItems(topToolbarItems, topToolbarItems,
				itemWidth);

		bottomToolbarContainer = (ToolbarContainer) findViewById(R.id.live_bottom_border_bar);
		bottomToolbarContainer.setBackgroundDrawable(fragment.getActivity()
				.getResources().getDrawable(R.drawable.bg_toolbar_bm));
		bottomToolbarContainer.initToolbar();

		// The bottom toolbar always divides by the full item count plus two extra slots, 11 here,
		// with no maxItemCount cap: 1920 / 11 = 174 px.
		int width_item_landscape = CustomApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels
				/ (bottomToolbarItems.size() + 2);
		height_item_landscape = CustomApplication.getInstance().getResources()
				.getDisplayMetrics().heightPixels
				/ (bottomToolbarItems.size() + 2);

		// For the bottom toolbar the choice runs the other way round: landscape uses the width
		// share and portrait reuses the height share.
		itemWidth = (isLandscape ? width_item_landscape
				: height_item_landscape);
		bottomToolbarContainer.getToolbar().setItems(bottomToolbarItems,
				bottomToolbarItems, itemWidth);

		centerLayout = (FrameLayout) findViewById(R.id.live_center_layout);
		windowGroup = (WindowGroup) centerLayout.findViewById(R.id.window_group);

		controlOverlay = (FrameLayout) findViewById(R.id.live_exit_layout);
		pageIndicators = (PageIndicatorsView) controlOverlay
				.findViewById(R.id.live_page_indicators);
		pageText = (TextView) controlOverlay.findViewById(R.id.live_page_text);
		modeButton1 = (ImageView) controlOverlay
				.findViewById(R.id.live_mode_1);
		modeButton1.setOnClickListener(this);
		modeButton2 = (ImageView) controlOverlay
				.findViewById(R.id.live_mode_4);
		modeButton2.setOnClickListener(this);
		modeButton3 = (ImageView) controlOverlay
				.findViewById(R.id.live_mode_9);
		modeButton3.setOnClickListener(this);
		modeButton4 = (ImageView) controlOverlay
				.findViewById(R.id.live_mode_16);
		modeButton4.setOnClickListener(this);

		modeLayout = (LinearLayout) controlOverlay
				.findViewById(R.id.live_mode_layout);
		pageLayout = (LinearLayout) controlOverlay
				.findViewById(R.id.live_page_layout);
		// Unlike its neighbours, the PTZ layout is looked up under centerLayout rather than the
		// overlay.
		ptzLayout = (RelativeLayout) centerLayout
				.findViewById(R.id.live_ptz_layout);
		channelsLayout = (LinearLayout) controlOverlay
				.findViewById(R.id.live_view_layout);

		sideBar = (FrameLayout) findViewById(R.id.live_side_bar);

		sideModeLayout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_mode_layout);
		sideMode1Layout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_mode_1_layout);
		sideIcon1 = (ImageView) sideBar.findViewById(R.id.live_mode_side_1);
		// The listener sits on each side layout rather than on its icon, so onClick receives the
		// layout ids.
		sideMode1Layout.setOnClickListener(this);
		sideMode4Layout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_mode_4_layout);
		sideIcon2 = (ImageView) sideBar.findViewById(R.id.live_mode_side_4);
		sideMode4Layout.setOnClickListener(this);
		sideMode9Layout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_mode_9_layout);
		sideIcon3 = (ImageView) sideBar.findViewById(R.id.live_mode_side_9);
		sideMode9Layout.setOnClickListener(this);
		sideMode16Layout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_mode_16_layout);
		sideIcon4 = (ImageView) sideBar.findViewById(R.id.live_mode_side_16);
		sideMode16Layout.setOnClickListener(this);
		sidePageLayout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_page_layout);
		sideExitLayout = (LinearLayout) sideBar
				.findViewById(R.id.live_side_exit_layout);
		portraitQualityBar = (LinearLayout) findViewById(R.id.live_quality_bar);
		landscapeQualityBar = (LinearLayout) findViewById(R.id.live_side_quality_bar);

		// windowMode is still 0 here, so the switch hits its default case and no mode button is
		// selected until setWindowMode and updateModeSelection run.
		updateModeSelection();

		// Touches on these bars are consumed in onTouch.
		bottomBar.setOnTouchListener(this);
		bottomToolbarContainer.setOnTouchListener(this);
		sideBar.setOnTouchListener(this);
	}

	/**
	 * Each selectModeButton method marks one portrait mode button as selected and clears the other
	 * three.
	 */
	private void selectModeButton1() {
		modeButton1.setSelected(true);
		modeButton2.setSelected(false);
		modeButton3.setSelected(false);
		modeButton4.setSelected(false);
	}

	private void selectModeButton2() {
		modeButton2.setSelected(true);
		modeButton1.setSelected(false);
		modeButton3.setSelected(false);
		modeButton4.setSelected(false);
	}

	private void selectModeButton3() {
		modeButton3.setSelected(true);
		modeButton1.setSelected(false);
		modeButton2.setSelected(false);
		modeButton4.setSelected(false);
	}

	private void selectModeButton4() {
		modeButton4.setSelected(true);
		modeButton3.setSelected(false);
		modeButton1.setSelected(false);
		modeButton2.setSelected(false);
	}

	/**
	 * The side variants do the same for the four landscape icons; the portrait buttons are left
	 * alone.
	 */
	private void selectSideButton1() {
		sideIcon1.setSelected(true);
		sideIcon2.setSelected(false);
		sideIcon3.setSelected(false);
		sideIcon4.setSelected(false);
	}

	private void selectSideButton2() {
		sideIcon2.setSelected(true);
		sideIcon1.setSelected(false);
		sideIcon3.setSelected(false);
		sideIcon4.setSelected(false);
	}

	private void selectSideButton3() {
		sideIcon3.setSelected(true);
		sideIcon1.setSelected(false);
		sideIcon2.setSelected(false);
		sideIcon4.setSelected(false);
	}

	private void selectSideButton4() {
		sideIcon4.setSelected(true);
		sideIcon3.setSelected(false);
		sideIcon1.setSelected(false);
		sideIcon2.setSelected(false);
	}

	/**
	 * Searches the whole activity hierarchy, so these ids must be unique across the activity.
	 * getActivity returns null once the fragment is detached.
	 */
	private View findViewById(int id) {
		return fragment.getActivity().findViewById(id);
	}

	public FrameLayout getPlayWindowGroup() {
		return windowGroup;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public TextView getBottomText() {
		return bottomText;
	}

	public void refreshFragment() {
		fragment.refresh();
	}

	public Handler getHandler() {
		return fragment.getHandler();
	}

	/**
	 * INVISIBLE keeps the bars' space in the layout; the top toolbar and the bottom bar frame are
	 * not touched.
	 */
	public void hideToolbars() {
		bottomToolbarContainer.setVisibility(View.INVISIBLE);
		sideBar.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * In landscape only the bottom dots move. In portrait, whichever of dots or text
	 * updatePageIndicator left visible is updated: index 2 with 5 screens shows "3/5".
	 */
	public void setPageIndex(int index) {
		if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			bottomIndicators.setSelectIndex(index);
		} else {
			if (pageIndicators.getVisibility() == View.VISIBLE) {
				pageIndicators.setSelectIndex(index);
			}
			if (pageText.getVisibility() == View.VISIBLE) {
				pageText.setText((index + 1) + "/"
						+ windowGroup.getScreenCount());
			}
		}
	}

	/**
	 * Always passes true as the fragment's first argument.
	 */
	public void selectPlayItem(PlayItem playItem) {
		fragment.selectPlayItem(true, playItem);
	}

	/**
	 * In landscape the title container is always hidden and the flag toggles the bottom icon. In
	 * portrait the bottom layout is always hidden and the flag is inverted: true hides the title
	 * container and shows the right-hand icon.
	 */
	public void setTitleVisible(boolean visible) {
		if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			titleContainer.setVisibility(View.GONE);
			if (visible) {
				bottomIcon.setVisibility(View.VISIBLE);
			} else {
				bottomIcon.setVisibility(View.GONE);
			}

		} else {
			bottomLayout.setVisibility(View.GONE);
			if (visible) {
				titleContainer.setVisibility(View.GONE);
				titleIconRight.setVisibility(View.VISIBLE);
			} else {
				titleContainer.setVisibility(View.VISIBLE);
				titleIconRight.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reverses hideToolbars and also resets the bottom dot drawable.
	 */
	public void showToolbars() {
		bottomToolbarContainer.setVisibility(View.VISIBLE);
		sideBar.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomIndicators.setItemDrawable(R.drawable.dot_page_sel);
	}

	/**
	 * Portrait with more than four pages switches to text; six pages while on page index 1 shows
	 * "2/6". Otherwise dots are used: the bottom dots in landscape at any count, the overlay dots
	 * in portrait.
	 */
	public void updatePageIndicator(int pageCount) {
		if (pageCount > 4 && !CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			pageIndicators.setVisibility(View.GONE);
			pageText.setVisibility(View.VISIBLE);
			pageText.setText((windowGroup.getCurrentPage() + 1) + "/" + pageCount);
		} else {
			if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
				int i = windowGroup.getCurrentPage();
				bottomIndicators.setMultiSelectable(false);
				bottomIndicators.setItemCount(pageCount);
				bottomIndicators.setSelectIndex(i);
				bottomIndicators.requestLayout();
			} else {
				pageText.setVisibility(View.GONE);
				pageIndicators.setVisibility(View.VISIBLE);
				int i = windowGroup.getCurrentPage();
				pageIndicators.setMultiSelectable(false);
				pageIndicators.setItemCount(pageCount);
				pageIndicators.setSelectIndex(i);
				pageIndicators.requestLayout();
			}
		}
	}

	public void bindPlayItem(PlayItem playItem) {
		fragment.bindPlayItem(playItem);
	}

	public void setPlaying(boolean isPlaying) {
		fragment.setPlaying(isPlaying);
	}

	/**
	 * In portrait the side bar is made INVISIBLE rather than GONE, while the bottom layout is
	 * removed from the layout.
	 */
	public void updateBarVisibility() {
		if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			sideBar.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomIndicators.setItemDrawable(R.drawable.dot_page_sel);
			controlOverlay.setVisibility(View.GONE);
		} else {
			controlOverlay.setVisibility(View.VISIBLE);
			pageIndicators.setItemDrawable(R.drawable.dot_page);
			sideBar.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Only stores the value. The buttons, the WindowGroup and the settings are not updated; call
	 * updateModeSelection for the buttons.
	 */
	public void setWindowMode(int windowMode) {
		this.windowMode = windowMode;
	}

	/**
	 * Toggles the mode-chooser row of the current orientation, sideModeLayout in landscape and
	 * modeLayout in portrait; the side bar frame itself is not changed.
	 */
	public void setSideBarVisible(boolean visible) {
		boolean landscape = CustomApplication.getInstance().getScreenInfo().isLandscape();
		if (visible) {
			if (landscape) {
				sideModeLayout.setVisibility(View.VISIBLE);
			} else {
				modeLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (landscape) {
				sideModeLayout.setVisibility(View.GONE);
			} else {
				modeLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Restores the framed layout. The trailing setTitleVisible(false) shows the title container in
	 * portrait but hides both the title and bottom icon in landscape.
	 */
	public void exitFullScreen() {
		int c = fragment.getActivity().getResources()
				.getColor(R.color.live_center_bg);
		centerLayout.setBackgroundColor(c);
		bottomBar.setVisibility(View.GONE);
		bottomToolbarContainer.setVisibility(View.GONE);
		sideBar.setVisibility(View.GONE);
		topBar.setVisibility(View.VISIBLE);
		topToolbarContainer.setVisibility(View.VISIBLE);
		controlOverlay.setVisibility(View.VISIBLE);

		setTitleVisible(false);
	}

	/**
	 * The bottom layout is left as it was; showToolbars and updateBarVisibility are the methods
	 * that change it.
	 */
	public void enterFullScreen() {
		centerLayout.setBackgroundColor(Color.BLACK);
		topBar.setVisibility(View.GONE);
		topToolbarContainer.setVisibility(View.GONE);
		controlOverlay.setVisibility(View.GONE);

		bottomBar.setVisibility(View.VISIBLE);
		bottomToolbarContainer.setVisibility(View.VISIBLE);
		sideBar.setVisibility(View.VISIBLE);

		setTitleVisible(false);

	}

	/**
	 * Only the current orientation's group changes, so the other group keeps its last selection.
	 * Values outside 1 to 4, including the initial 0, change nothing.
	 */
	public void updateModeSelection() {
		if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			switch (windowMode) {
			case 1:
				selectSideButton1();
				break;
			case 2:
				selectSideButton2();
				break;
			case 3:
				selectSideButton3();
				break;
			case 4:
				selectSideButton4();
				break;

			default:
				break;
			}
		} else {
			switch (windowMode) {
			case 1:
				selectModeButton1();
				break;
			case 2:
				selectModeButton2();
				break;
			case 3:
				selectModeButton3();
				break;
			case 4:
				selectModeButton4();
				break;

			default:
				break;
			}
		}
	}

	public Context getContext() {
		return fragment.getActivity();
	}

	public LiveViewFragment getFragment() {
		return fragment;
	}

	public boolean isFullScreen() {
		return fragment.isFullScreen();
	}

	public int getWindowMode() {
		return windowMode;
	}

	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	public LinearLayout getSideExitLayout() {
		return sideExitLayout;
	}

	public LinearLayout getSidePageLayout() {
		return sidePageLayout;
	}

	public LinearLayout getPageLayout() {
		return pageLayout;
	}

	public RelativeLayout getPtzLayout() {
		return ptzLayout;
	}

	@Override
	public void onClick(View view) {
		// Each portrait button and its side layout twin set the same mode value. An unmatched id
		// leaves windowMode as it was, and the sync below still runs if that stored value differs
		// from the group's.
		switch (view.getId()) {
		case R.id.live_mode_1:
			windowMode = 1;
			selectModeButton1();
			break;
		case R.id.live_mode_4:
			windowMode = 2;
			selectModeButton2();
			break;
		case R.id.live_mode_9:
			windowMode = 3;
			selectModeButton3();
			break;
		case R.id.live_mode_16:
			windowMode = 4;
			selectModeButton4();
			break;
		case R.id.live_side_mode_1_layout:
			windowMode = 1;
			selectSideButton1();
			break;
		case R.id.live_side_mode_4_layout:
			windowMode = 2;
			selectSideButton2();
			break;
		case R.id.live_side_mode_9_layout:
			windowMode = 3;
			selectSideButton3();
			break;
		case R.id.live_side_mode_16_layout:
			windowMode = 4;
			selectSideButton4();
			break;

		default:
			break;
		}

		// Only a real change records the previous mode, applies the new one and saves it in
		// AppSettings.
		if (windowMode != windowGroup.getWindowMode()) {
			windowGroup.setLastWindowMode(windowGroup.getWindowMode());
			windowGroup.setWindowMode(windowMode);
			AppSettings.getInstance().setWindowMode(windowMode);

			// The page count is fetched after the group has taken the new mode.
			int count = fragment.getPageCount(fragment.isFullScreen());
			updatePageIndicator(count);
			if (!fragment.isFullScreen()) {
				// a mode of n shows n * n windows per page
				int index = fragment.getCurrentWindowIndex()
						/ (windowMode * windowMode);
				fragment.setCurrentPage(index);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event, so the bar's own touch handling is skipped. Touches
		// on any other view are reported as unhandled.
		if (v == bottomBar || v == bottomToolbarContainer || v == sideBar) {
			return true;
		}
		return false;
	}

	public LinearLayout getChannelsLayout() {
		return channelsLayout;
	}

	public LinearLayout getPortraitQualityBar() {
		return portraitQualityBar;
	}

	public LinearLayout getLandscapeQualityBar() {
		return landscapeQualityBar;
	}

	/**
	 * The mode choosers and both toolbars take taps only while enabled.
	 */
	public void setControlsEnabled(boolean enabled) {
		modeButton1.setEnabled(enabled);
		modeButton2.setEnabled(enabled);
		modeButton3.setEnabled(enabled);
		modeButton4.setEnabled(enabled);
		// The side group is disabled on the layouts, because they are the views carrying the click
		// listeners.
		sideMode1Layout.setEnabled(enabled);
		sideMode4Layout.setEnabled(enabled);
		sideMode9Layout.setEnabled(enabled);
		sideMode16Layout.setEnabled(enabled);
		getTopToolbar().setEnabled(enabled);
		getBottomToolbar().setEnabled(enabled);
	}

	public ImageView getBottomIcon() {
		return bottomIcon;
	}

	public ImageView getTitleIconRight() {
		return titleIconRight;
	}

	public Toolbar getTopToolbar() {
		return topToolbarContainer.getToolbar();
	}

	public Toolbar getBottomToolbar() {
		return bottomToolbarContainer.getToolbar();
	}

	public ImageView getTitleIcon() {
		return titleIcon;
	}

	/**
	 * These playback actions forward unchanged to the fragment.
	 */
	public void showLiveView() {
		fragment.showLiveView();
	}

	public void startRecord() {
		fragment.startRecord();
	}

	public void stopRecord() {
		fragment.stopRecord();
	}

	public void openPtz() {
		fragment.openPtz();
	}

	public void closeLiveView() {
		fragment.closeLiveView();
	}
}
