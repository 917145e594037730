/*
 * Hosts the playback screen. onCreateView inflates its panels without a parent, onViewCreated
 * builds the overlay, session, timeline and toolbar controllers, and applyLayout arranges the
 * panels inside rootContainer. applyLayout runs again on each configuration change and switches
 * between a full-screen arrangement, where the video fills the screen with bars over it, and a
 * normal arrangement, where the video sits between the top panel and the bottom panels. The
 * sideMode flag picks which bottom panels and side overlay are visible. Lifecycle callbacks pass
 * foreground state to PlaybackSession, and PlaybackManager's listeners are cleared in refresh and
 * in onDestroy.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.ToolbarContainer;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.elvoro.iVMS.ui.control.common.ScreenUtil;
import com.jalvadex.enongzi.R;

public class PlaybackFragment extends BaseFragment {
    public static String TAG = "PlaybackFragment";
    PlaybackSession playbackController;
    Handler mainHandler = new Handler();
    private RelativeLayout rootContainer;
    private RelativeLayout topPanel;
    private FrameLayout videoPanel;
    private LinearLayout bottomLeftPanel;
    private FrameLayout bottomPanel;
    private ToolbarContainer toolbarContainer;
    private PlaybackOverlay overlay;
    private PlaybackTimelineController timelineController;
    private PlaybackToolbarController toolbarPanelController;
    private LinearLayout sideOverlay;
    /**
     * True between onResume and onPause; read through isFragmentResumed.
     */
    private boolean resumed = false;
    /**
     * Chooses between the plain bottom panel and the left-bottom panel with the side overlay;
     * changed only through setSideMode.
     */
    private boolean sideMode = false;
    /**
     * One-shot flag: the next onPause clears it instead of sending the session to the background.
     */
    private boolean skipNextPause = false;

    /**
     * Needs all four controllers, so it may only run after onViewCreated. It updates the screen
     * info's width, height and play area height, then removes every panel and adds them back in
     * the current mode. updateControlVisibility runs only when the flag is false, which is the
     * configuration-change path; the first layout from onViewCreated passes true.
     */
    private void applyLayout(boolean updateControls) {
        PlaySpeedController speedController = toolbarPanelController.speedController;
        // While the speed controller is active, the current item's surface is handed to the player
        // again before the views are detached and re-added.
        if (speedController.isActive) {
            PlaybackManager.getInstance().updateSurface(speedController.fragment
                    .playbackController.getCurrentPlayItem().container.getSurfaceView(), false, null, null);
        }

        boolean currentIsLandscape = CustomApplication.getInstance().getScreenInfo().landscape;
        int previousTopMargin = CustomApplication.getInstance().getScreenInfo().topMargin;
        int currentBottomMargin = CustomApplication.getInstance().getScreenInfo().bottomMargin;
        int previousTitleBarHeight = CustomApplication.getInstance().getScreenInfo().titleBarHeight;
        int screenWidth = ((RootActivity) getActivity()).getWindowManager().getDefaultDisplay()
                .getWidth();
        int currentAvailableHeight = ScreenUtil.getAvailableHeight(getActivity(), currentIsLandscape, CustomApplication.getInstance()
                .getScreenInfo().isFullScreen());
        CustomApplication.getInstance().getScreenInfo().screenWidth = screenWidth;
        CustomApplication.getInstance().getScreenInfo().screenHeight = currentAvailableHeight;
        boolean isSideMode = CustomApplication.getInstance().getScreenInfo().isFullScreen();
        // In full screen, the video is added first so that the panels added after it draw on top.
        // The bottom panel hangs below the top panel, the toolbar sits at the bottom, and the side
        // overlay fills the right edge between the top panel and the toolbar. The left-bottom
        // panel is not attached in this mode.
        if (isSideMode) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            rootContainer.removeAllViews();
            int topPanelHeight = (int) getActivity().getResources().getDimension(R.dimen.textView_JG_RS);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootContainer.addView(videoPanel, videoParams);
            RelativeLayout.LayoutParams topPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topPanelHeight);
            topPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootContainer.addView(topPanel, topPanelParams);
            int bottomPanelHeight = (int) getActivity().getResources().getDimension(R.dimen.ItemImage_sy_tp);
            RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomPanelHeight);
            bottomPanelParams.addRule(RelativeLayout.BELOW, topPanel.getId());
            rootContainer.addView(bottomPanel, bottomPanelParams);
            int toolbarHeight = (int) getActivity().getResources().getDimension(R.dimen.textView_JG_DW_P);
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolbarHeight);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootContainer.addView(toolbarContainer, toolbarParams);

            int overlayWidth = (int) getActivity().getResources().getDimension(R.dimen.ItemImage_sy_yy);
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(overlayWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            overlayParams.addRule(RelativeLayout.BELOW, topPanel.getId());
            overlayParams.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
            rootContainer.addView(sideOverlay, overlayParams);
        } else {
            // the playback area excludes the bars around it
            currentAvailableHeight = currentAvailableHeight - previousTopMargin - previousTitleBarHeight - currentBottomMargin;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rootContainer.removeAllViews();
            int topPanelHeight = (int) getActivity().getResources().getDimension(R.dimen.ItemText_sy_sjnc);
            RelativeLayout.LayoutParams topPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topPanelHeight);
            topPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootContainer.addView(topPanel, topPanelParams);
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootContainer.addView(toolbarContainer, toolbarParams);
            // Both bottom panels sit above the toolbar at the same height and in the same place;
            // updateControlVisibility shows one and hides the other.
            int bottomPanelHeight = (int) getActivity().getResources().getDimension(R.dimen.id_sy_tp);
            RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomPanelHeight);
            bottomPanelParams.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
            rootContainer.addView(bottomLeftPanel, bottomPanelParams);
            int playbackPanelHeight = (int) getActivity().getResources().getDimension(R.dimen.id_sy_tp);
            RelativeLayout.LayoutParams playbackPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, playbackPanelHeight);
            playbackPanelParams.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
            rootContainer.addView(bottomPanel, playbackPanelParams);
            // The video fills the space between the top panel and the bottom panel.
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoParams.addRule(RelativeLayout.BELOW, topPanel.getId());
            videoParams.addRule(RelativeLayout.ABOVE, bottomPanel.getId());
            rootContainer.addView(videoPanel, videoParams);
        }
        CustomApplication.getInstance().getScreenInfo().playAreaHeight = currentAvailableHeight;
        PlaybackOverlay overlayController = overlay;
        // Full screen swaps the overlay's control panel for its bottom bar, and the normal layout
        // swaps them back.
        if (isSideMode) {
            overlayController.controlPanel.setVisibility(View.GONE);
            overlayController.bottomBar.setVisibility(View.VISIBLE);
        } else {
            overlayController.controlPanel.setVisibility(View.VISIBLE);
            overlayController.bottomBar.setVisibility(View.GONE);
        }

        PlaybackTimelineController controller = timelineController;
        if (isSideMode) {
            controller.backgroundView.setBackgroundResource(0x7f0201e4);
        } else {
            controller.backgroundView.setBackgroundResource(0x7f02011d);
        }
        controller.buttonBar.setFullScreen(isSideMode);

        PlaybackToolbarController toolbarController = toolbarPanelController;
        ToolbarContainer container = toolbarController.toolbarContainer;
        // In full screen the toolbar drops its side controls and background colours and gets the
        // same background as the timeline. Items are laid out at equal widths, with two extra
        // slots: a 1080 px wide screen with 4 alternate items gives 1080 / 6 = 180 px per item.
        if (isSideMode) {
            container.getToolBarRightControler().setVisibility(View.INVISIBLE);
            container.getToolBarLeftControler().setVisibility(View.INVISIBLE);
            container.getRootView().getRootView().getRootView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            container.getRootView().getRootView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            container.getRootView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            container.getRootView().setBackgroundColor(Color.TRANSPARENT);
            container.setBackgroundResource(0x7f0201e4);
            int itemWidth = toolbarController.fragment.getResources().getDisplayMetrics().widthPixels / (toolbarController.toolbarAltItems.size() + 2);
            container.getToolbar().setItems(toolbarController.toolbarAltItems, toolbarController.toolbarItems, itemWidth);
        } else {
            toolbarController.refreshToolbar();
        }

        // The controls and the session are refreshed after the views are re-added, so they work on
        // the new arrangement.
        toolbarPanelController.updateControls(playbackController.getCurrentPlayItem());
        if (!updateControls) {
            updateControlVisibility();
        }
        playbackController.setFullScreen(isSideMode);
        playbackController.refreshLayout();
        // The overlay icon follows the selected toolbar item, with ENLARGE checked before
        // PLAY_SPEED; when neither is selected, the icon is cleared.
        if (toolbarPanelController.toolbar.isItemSelected(ToolbarItemType.ENLARGE)) {
            this.overlay.updateToolbarIcon(ToolbarItemType.ENLARGE);
        } else if (toolbarPanelController.toolbar.isItemSelected(ToolbarItemType.PLAY_SPEED)) {
            this.overlay.updateToolbarIcon(ToolbarItemType.PLAY_SPEED);
        } else {
            this.overlay.updateToolbarIcon(null);
        }

    }

    /**
     * Always shows the overlay and the toolbar; the INVISIBLE panels keep their space in the
     * layout.
     */
    private void updateControlVisibility() {
        overlay.setOverlayVisible(true);
        toolbarContainer.setVisibility(View.VISIBLE);
        if (sideMode) {
            bottomPanel.setVisibility(View.INVISIBLE);
            bottomLeftPanel.setVisibility(View.VISIBLE);
            sideOverlay.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
            bottomLeftPanel.setVisibility(View.INVISIBLE);
            sideOverlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void refresh() {
        // The session exists only after onViewCreated, so before that a refresh does nothing.
        if (playbackController != null) {
            playbackController.stopAll(true);
            PlaybackManager.getInstance().setPlayerStateListener(null);
            PlaybackManager.getInstance().setPlaybackEventListener(null);
        }
    }

    /**
     * Stores the mode, updates panel visibility, and shows the PLAY_SPEED icon only in side mode.
     */
    public final void setSideMode(boolean isSideMode) {
        sideMode = isSideMode;
        updateControlVisibility();
        if (isSideMode) {
            overlay.updateToolbarIcon(ToolbarItemType.PLAY_SPEED);
        } else {
            overlay.updateToolbarIcon(null);
        }

    }

    @Override
    protected final void onFragmentShown() {
        if (CustomApplication.getInstance().getScreenInfo().isFullScreen()) {
            updateControlVisibility();
            super.onFragmentShown();
        }
    }

    @Override
    protected final void onFragmentHidden() {
        if (CustomApplication.getInstance().getScreenInfo().isFullScreen()) {
            overlay.setOverlayVisible(false);
            bottomPanel.setVisibility(View.INVISIBLE);
            sideOverlay.setVisibility(View.INVISIBLE);
            toolbarContainer.setVisibility(View.INVISIBLE);
            super.onFragmentHidden();
        }
    }

    public final boolean isSideMode() {
        return sideMode;
    }

    public final PlayItem getCurrentPlayItem() {
        return playbackController.getCurrentPlayItem();
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final PlaybackOverlay getOverlay() {
        return overlay;
    }

    public final PlaybackSession getPlaybackController() {
        return playbackController;
    }

    public final PlaybackTimelineController getTimelineController() {
        return timelineController;
    }

    public final PlaybackToolbarController getToolbarPanelController() {
        return toolbarPanelController;
    }

    public final LinearLayout getBottomLeftPanel() {
        return bottomLeftPanel;
    }

    public final LinearLayout getSideOverlay() {
        return sideOverlay;
    }

    /**
     * Lets the next pause keep playback in the foreground; the flag is cleared by that pause.
     */
    public final void skipNextPause() {
        skipNextPause = true;
    }

    public final boolean isFragmentResumed() {
        return resumed;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The session is flagged as changing for the whole relayout and cleared once applyLayout
        // returns.
        playbackController.setConfigurationChanging(true);
        super.onConfigurationChanged(newConfig);
        applyLayout(false);
        playbackController.setConfigurationChanging(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RootActivity rootActivity = (RootActivity) getActivity();
        rootActivity.setCurrentFragmentId(fragmentId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panels are inflated without a parent; applyLayout attaches them to rootContainer later.
        // One touch listener is shared by the top panel, both bottom panels and the toolbar, while
        // the video panel gets none here.
        super.setOrientationMode(-1);
        currentPage = FRAGMENT_PLAYBACK;
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.mm_preference_widget_empty,
                container, false);
        topPanel = (RelativeLayout) inflater.inflate(R.layout.pay_result, null);
        videoPanel = (FrameLayout) inflater.inflate(R.layout.scan_qrcode_login, null);
        bottomLeftPanel = (LinearLayout) inflater.inflate(R.layout.mm_title, null);
        bottomPanel = (FrameLayout) inflater.inflate(R.layout.pay, null);
        toolbarContainer = (ToolbarContainer) inflater.inflate(0x7f03005f, null);
        sideOverlay = (LinearLayout) inflater.inflate(R.layout.overlay_pop, null);
        PlaybackTouchListener touchListener = new PlaybackTouchListener(this);
        topPanel.setOnTouchListener(touchListener);
        bottomLeftPanel.setOnTouchListener(touchListener);
        bottomPanel.setOnTouchListener(touchListener);
        toolbarContainer.setOnTouchListener(touchListener);
        RootActivity rootActivity = (RootActivity) getActivity();
        rootActivity.getRootContainer().setOnSizeChangedListener(new SizeChangedListener(this));
        return rootContainer;
    }

    @Override
    public void onDestroy() {
        // Clears the playback listeners on PlaybackManager before the fragment is destroyed.
        PlaybackManager.getInstance().setPlayerStateListener(null);
        PlaybackManager.getInstance().setPlaybackEventListener(null);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            currentPage = FRAGMENT_PLAYBACK;
        // Showing the fragment puts the session in the foreground, and hiding it sends the session
        // to the background.
        playbackController.setForeground(!hidden);
    }

    @Override
    public void onPause() {
        resumed = false;
        // When skipNextPause was called, this pause leaves the session in the foreground and only
        // resets the flag.
        if (skipNextPause) {
            skipNextPause = false;
        } else {
            playbackController.setForeground(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        playbackController.setForeground(true);
        boolean isSideMode = CustomApplication.getInstance().getScreenInfo().isFullScreen();
        FrameLayout footerPanel = ((RootActivity) getActivity()).getBottomBar();
        // The root activity's bottom bar is hidden in full screen and shown otherwise.
        if (isSideMode) {
            footerPanel.setVisibility(View.INVISIBLE);
        } else {
            footerPanel.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The session is built before the timeline and toolbar controllers, and applyLayout runs
        // only after all four exist, because it reads each of them.
        overlay = new PlaybackOverlay(this, topPanel);
        playbackController = new PlaybackSession(this, videoPanel);
        timelineController = new PlaybackTimelineController(this, bottomPanel);
        toolbarPanelController = new PlaybackToolbarController(this, toolbarContainer);
        applyLayout(true);
    }
}
