package com.elvoro.iVMS.ui.control.liveview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.event.callback.RefreshListener;
import com.elvoro.iVMS.ui.control.channel.ChannelListActivity;
import com.elvoro.iVMS.business.play.manager.PlayManager;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.player.engine.sound.PlayerSoundManager;
import com.elvoro.iVMS.ui.component.PlayItemContainer;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.base.WindowArranger;
import com.elvoro.iVMS.ui.control.base.WindowTouchListener;
import com.elvoro.iVMS.ui.control.liveview.alarmOutput.AlarmToolbarController;
import com.elvoro.iVMS.ui.control.liveview.quality.QualityController;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * The live view page: sixteen windows in pages of 1, 4, 9 or 16, each playing the channel kept
 * for it in MemoryChannelManager. LiveViewPanel builds the chrome, LiveViewToolbarController
 * captures, WindowArranger lays out, swaps and drops windows; the other toolbar items are handled
 * here.
 */
public class LiveViewFragment extends BaseFragment implements BroadcastListener, View.OnClickListener, WindowTouchListener.Host {
	/**
	 * Serials run 0 to 15 and match the window serials stored in MemoryChannel.
	 */
	static final int WINDOW_COUNT = 16;
	/** The channel picker answers 222 (its choice saved in MemoryChannelManager) or 444 (one channel). */
	static final int REQUEST_CHANNELS = 1;
	/** The custom quality and alarm output screens, started by their controllers. */
	static final int REQUEST_QUALITY = 555;
	static final int REQUEST_ALARM_OUTPUT = 777;

	/**
	 * Bound to the looper of the thread that creates the fragment.
	 */
	final Handler handler = new Handler();
	LiveViewPanel panel;
	LiveViewToolbarController toolbarController;
	QualityController qualityController;
	AlarmToolbarController alarmController;
	WindowArranger windowArranger;
	/** the PTZ speed bar */
	OptionPanel optionPanel;
	/** the PTZ buttons */
	OptionPanel menuPanel;
	/**
	 * Outlives each PTZ session, so reopening PTZ restores the speed last set.
	 */
	final Settings settings = new Settings();
	private RefreshListener refreshCallback;
	private ItemFlagClearListener flagResetCallback;
	private PanelVisibilityListener visibilityCallback;
	PlayItem selectedItem;
	PlayItem ptzItem;
	private boolean fullScreen = false;
	/**
	 * Whether the full screen toolbars are showing; reset to shown on every change of screen mode.
	 */
	private boolean controlsShown = true;
	private boolean toggleEnabled = true;

	/** What the page keeps while a panel is closed. */
	static final class Settings {
		/** the PTZ speed */
		int savedValue = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Called again in onHiddenChanged, so the page reapplies it each time it comes back.
		super.setOrientationMode(-1);
		currentPage = FRAGMENT_LIVE_VIEW;
		View view = inflater.inflate(R.layout.live_view, container, false);
		WindowGroup windowGroup = (WindowGroup) view.findViewById(R.id.window_group);
		// The windows are added in order, so child i of the group has serial i; onActivityCreated
		// relies on that order.
		for (int i = 0; i < WINDOW_COUNT; i++) {
			PlayItemContainer window = (PlayItemContainer) inflater.inflate(R.layout.live_view_window, windowGroup, false);
			windowGroup.addView(window);
			window.initViews();
			window.setWindowSerial(i);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		panel = new LiveViewPanel(this);
		toolbarController = new LiveViewToolbarController(panel);
		qualityController = new QualityController(panel);
		qualityController.setCallback(new QualitySwitchCallback(this));
		alarmController = new AlarmToolbarController(panel);
		windowArranger = new WindowArranger(true);
		windowArranger.windowGroup = panel.getWindowGroup();
		windowArranger.setDropIndicator((ImageView) getView().findViewById(R.id.live_drop_indicator));
		// PlayItems follow the group's child order, so item i starts out wrapping the window of
		// serial i.
		for (int i = 0; i < WINDOW_COUNT; i++) {
			windowArranger.items.add(new PlayItem((PlayItemContainer) panel.getWindowGroup().getChildAt(i)));
		}
		LiveViewToolbarListener toolbarListener = new LiveViewToolbarListener(this);
		panel.getTopToolbar().setOnItemClickListener(toolbarListener);
		panel.getBottomToolbar().setOnItemClickListener(toolbarListener);
		panel.getWindowGroup().setOnTouchListener(new WindowTouchListener(getActivity(), this));
		panel.getChannelsLayout().setOnClickListener(this);
		panel.getSideExitLayout().setOnClickListener(this);

		menuPanel = new OptionPanel(panel.getPtzLayout());
		optionPanel = new OptionPanel(getView().findViewById(R.id.live_ptz_speed));
		PtzTouchListener ptzListener = new PtzTouchListener(this);
		ViewGroup ptzButtons = (ViewGroup) getView().findViewById(R.id.live_ptz_buttons);
		for (int i = 0; i < ptzButtons.getChildCount(); i++) {
			ptzButtons.getChildAt(i).setOnTouchListener(ptzListener);
		}

		refreshCallback = new RefreshCallback(this);
		flagResetCallback = new FlagResetCallback(this);
		visibilityCallback = new PanelVisibilityCallback(this);
		PlayManager.getInstance().setPlayerStateListener(new PlayResultListener(this));
		// Both listeners are undone in onDestroy.
		CustomApplication.getInstance().getBroadcastDispatcher().addListener(this);

		// The mode is set on both the panel and the window group; getPageCount reads it back from
		// the group.
		int windowMode = AppSettings.getInstance().getWindowMode();
		panel.setWindowMode(windowMode);
		panel.getWindowGroup().setWindowMode(windowMode);
		panel.updateModeSelection();
		setFullScreen(CustomApplication.getInstance().getScreenInfo().isLandscape());
		// A window is selected before showLiveView, which binds selectedItem and so needs it set.
		selectPlayItem(true, getPlayItems().get(0));
		showLiveView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Player results are no longer delivered here; each window stops without being emptied, so
		// the store keeps its channels.
		CustomApplication.getInstance().getBroadcastDispatcher().removeListener(this);
		PlayManager.getInstance().setPlayerStateListener(null);
		for (PlayItem item : getPlayItems()) {
			stopPlay(item, false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The PTZ controls close so no window keeps PTZ while the page is away.
		if (hidden) {
			visibilityCallback.onHidden();
			closePtz();
		} else {
			super.setOrientationMode(-1);
			currentPage = FRAGMENT_LIVE_VIEW;
			visibilityCallback.onShown();
			// Channels picked elsewhere are played; windows already playing their channel go on.
			showLiveView();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Screen info is updated before setFullScreen, which reads it to decide on the bars.
		CustomApplication.getInstance().getScreenInfo().update();
		setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	/** Plays the stored channels again. */
	@Override
	public void refresh() {
		showLiveView();
	}

	public Handler getHandler() {
		return handler;
	}

	public WindowArranger getWindowArranger() {
		return windowArranger;
	}

	ArrayList<PlayItem> getPlayItems() {
		return windowArranger.getItems();
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	/** The full screen has the landscape chrome and hides the main screen's title and page bar. */
	void setFullScreen(boolean fullScreen) {
		// Stored first, as bindPlayItem below reads it for the enlarge item.
		this.fullScreen = fullScreen;
		int visibility = fullScreen ? View.GONE : View.VISIBLE;
		getRootActivity().getHeaderContainer().setVisibility(visibility);
		getRootActivity().getBottomBar().setVisibility(visibility);
		if (fullScreen) {
			panel.enterFullScreen();
		} else {
			panel.exitFullScreen();
		}
		// Bars are updated only once the mode agrees with the orientation; the side exit can leave
		// full screen while the device is still landscape.
		if (fullScreen == CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			panel.updateBarVisibility();
		}
		panel.updateModeSelection();
		// Every change of mode starts with the toolbars shown.
		controlsShown = true;
		updateToggle(true, R.string.toolbar_hide);
		updateWindows();
		if (selectedItem != null) {
			bindPlayItem(selectedItem);
		}
	}

	/** Lays the windows out in the current mode and shows the pages. */
	public void updateWindows() {
		int count = getPageCount(fullScreen);
		panel.updatePageIndicator(count);
		panel.setPageIndex(panel.getWindowGroup().getCurrentPage());
	}

	/** The number of pages; the full screen has the same grid. */
	int getPageCount(boolean fullScreen) {
		// The arranger takes its grid size from the group each time, so a mode change needs no
		// other step.
		windowArranger.gridSize = panel.getWindowGroup().getWindowMode();
		return windowArranger.layoutWindows(panel.getWindowGroup(), getPlayItems());
	}

	int getCurrentWindowIndex() {
		return windowArranger.getFocusedIndex();
	}

	public void setCurrentPage(int page) {
		// Pages out of range are ignored, e.g. page 4 when there are 4 pages.
		if (page < 0 || page >= panel.getWindowGroup().getScreenCount()) {
			return;
		}
		panel.getWindowGroup().setCurrentPage(page);
		panel.setPageIndex(page);
	}

	/** Makes the item the selected window, whose channel the toolbars act on. */
	public void selectPlayItem(boolean bind, PlayItem item) {
		// Set before anything is bound, since other paths call bindPlayItem with selectedItem.
		selectedItem = item;
		windowArranger.selectWindow(getPlayItems().indexOf(item));
		toolbarController.setPlayItem(item);
		if (bind) {
			bindPlayItem(item);
		}
	}

	/** Shows the item's state on the toolbars and its channel in the title. */
	public void bindPlayItem(PlayItem item) {
		for (Toolbar toolbar : new Toolbar[] { panel.getTopToolbar(), panel.getBottomToolbar() }) {
			toolbar.setItemSelected(ToolbarItemType.RECORD, item.recording);
			toolbar.setItemSelected(ToolbarItemType.PTZ, item == ptzItem);
			toolbar.setItemSelected(ToolbarItemType.SOUND, item.soundOn);
			toolbar.setItemSelected(ToolbarItemType.VOICE_TALK, item.talking);
			toolbar.setItemSelected(ToolbarItemType.ENLARGE, fullScreen);
		}
		// An empty window clears the title.
		panel.getTitleText().setText(item.channel == null ? "" : item.channel.name);
		qualityController.onPlayItemChanged(item);
		alarmController.currentItem = item;
	}

	/** The screen stays on while a window plays. */
	public void setPlaying(boolean isPlaying) {
		if (isPlaying) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Plays the stored channels, each in the window of its serial; channels past the sixteenth
	 * window and channels whose device is gone are left out (a cloud camera's device is looked for
	 * when it starts). A window already playing its channel goes on.
	 */
	public void showLiveView() {
		ArrayList<MemoryChannel> channels = MemoryChannelManager.getInstance().getChannels();
		for (PlayItem item : getPlayItems()) {
			MemoryChannel stored = null;
			for (MemoryChannel channel : channels) {
				if (channel.getWindowSerial() == item.container.getWindowSerial()) {
					stored = channel;
					break;
				}
			}
			// Only channel type 0 has a local device, looked up in DeviceStore by the stored id.
			LocalDeviceInfo device = stored == null || stored.getChannelType() != 0 ? null
					: DeviceStore.getInstance().getDevice(stored.getChannelId());
			Channel channel = null;
			// Without a device no channel is found; when several match, the last one is kept.
			for (int i = 0; device != null && i < device.getChannels().size(); i++) {
				Channel c = device.getChannels().get(i);
				if (c.channelNo == stored.getChannelNumber() && c.type == stored.getDeviceType()) {
					channel = c;
				}
			}
			// Reusing the window's own Channel object for the same cloud camera lets the check
			// below see it as unchanged; a new Channel restarts it.
			if (stored != null && stored.getChannelType() == 1) {
				// a cloud camera: no local device, the channel names the cloud device and the camera
				channel = item.device == null && item.channel != null && item.channel.deviceId == stored.getChannelId()
						&& item.channel.channelNo == stored.getDeviceType() ? item.channel
						: new Channel(stored.getChannelId(), stored.getName(), 1, stored.getDeviceType(), true);
			}
			// Compared by identity: a window goes on only with the very Channel object it holds,
			// and only while it is not idle.
			if (channel != null && channel == item.channel && item.getPlayState() != PlayState.IDLE) {
				continue;
			}
			// Every other window is stopped and emptied first, even when nothing new is to play
			// there.
			stopPlay(item, true);
			if (channel != null) {
				startPlay(item, device, channel);
			}
		}
		updateWindows();
		bindPlayItem(selectedItem);
	}

	void startPlay(PlayItem item, LocalDeviceInfo device, Channel channel) {
		item.device = device;
		item.channel = channel;
		// REQUEST_PLAYING marks a request in flight; onPlayResult accepts an answer only in this
		// state.
		item.setPlayState(PlayState.REQUEST_PLAYING);
		PlayItemContainer window = item.container;
		window.getAddChannelImageView().setVisibility(View.GONE);
		window.getRefreshImageView().setVisibility(View.GONE);
		window.getProgressBar().setVisibility(View.VISIBLE);
		window.getSurfaceView().setVisibility(View.VISIBLE);
		window.getWindowInfoText().setText(channel.name);
		// The answer arrives later through onPlayResult.
		PlayManager.getInstance().startLocalLive(window.getSurfaceView(), device, channel);
	}

	/** The player's answer to startPlay, on the main thread; an answer for a window changed since is dropped. */
	void onPlayResult(boolean success, int errorCode, PlayItem item, Channel channel) {
		// A result for a channel the window no longer holds, or for a window no longer waiting, is
		// stale.
		if (item.channel != channel || item.getPlayState() != PlayState.REQUEST_PLAYING) {
			// A stale success is stopped so the player does not run unseen.
			if (success) {
				PlayManager.getInstance().stopPlay(item.container.getSurfaceView());
			}
			return;
		}
		PlayItemContainer window = item.container;
		window.getProgressBar().setVisibility(View.GONE);
		window.setHavePlayingChannel(success);
		if (success) {
			item.setPlayState(PlayState.PLAYING);
		} else {
			item.setPlayState(PlayState.IDLE);
			window.getSurfaceView().setVisibility(View.INVISIBLE);
			window.getRefreshImageView().setVisibility(View.VISIBLE);
			// The failure reads "name: message" under the refresh button.
			window.getWindowInfoText().setText(channel.name + ": " + ErrorMessages.getInstance().getErrorMessage(errorCode));
		}
		// The keep-screen-on flag follows whether any window still plays.
		setPlaying(windowArranger.isAnyPlaying());
		if (item == selectedItem) {
			bindPlayItem(item);
		}
	}

	/** Stops the window's player; clear also empties the window. */
	void stopPlay(PlayItem item, boolean clear) {
		// PTZ closes first so its frame does not stay on a stopped window.
		if (item == ptzItem) {
			closePtz();
		}
		// Only a window that is not idle has a player to stop.
		if (item.getPlayState() != PlayState.IDLE) {
			PlayManager.getInstance().stopPlay(item.container.getSurfaceView());
		}
		// The toggles are reset so bindPlayItem shows them off.
		item.recording = false;
		item.soundOn = false;
		item.talking = false;
		item.setPlayState(PlayState.IDLE);
		PlayItemContainer window = item.container;
		window.setHavePlayingChannel(false);
		window.setRecordFrameVisible(false);
		window.getProgressBar().setVisibility(View.GONE);
		// A stopped window that keeps its channel shows the refresh button; an emptied one shows
		// the add button instead.
		window.getRefreshImageView().setVisibility(item.channel == null || clear ? View.GONE : View.VISIBLE);
		if (clear) {
			item.device = null;
			item.channel = null;
			window.getWindowInfoText().setText("");
			window.getAddChannelImageView().setVisibility(View.VISIBLE);
		}
	}

	/** A tap selects the window; an empty one opens the channel picker for it, a stopped one plays again. */
	public void onWindowTapped(PlayItem item) {
		// Selected first, so the picker or the replay acts on this window.
		selectPlayItem(true, item);
		if (fullScreen && toggleEnabled) {
			if (controlsShown) {
				panel.hideToolbars();
				updateToggle(true, R.string.toolbar_show);
			} else {
				panel.showToolbars();
				updateToggle(true, R.string.toolbar_hide);
			}
			controlsShown = !controlsShown;
		}
		if (item.channel == null) {
			openChannelList(item.container.getWindowSerial());
		} else if (item.getPlayState() == PlayState.IDLE) {
			// A stopped window plays again with the device and channel it kept.
			startPlay(item, item.device, item.channel);
		}
	}

	/** The channel picker: for one window (index >= 0) or, with -1, the whole page. */
	void openChannelList(int windowIndex) {
		Intent intent = new Intent(getActivity(), ChannelListActivity.class);
		intent.putExtra("selected_window_index", windowIndex);
		startActivityForResult(intent, REQUEST_CHANNELS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 222 and 444 are checked before any request code, so they are handled
		// whichever screen sent them.
		if (resultCode == 222) {
			showLiveView();
		} else if (resultCode == 444 && data != null && data.hasExtra("selected_channel")) {
			// One channel for one window: it replaces whatever the store holds for that serial.
			MemoryChannel selected = (MemoryChannel) data.getSerializableExtra("selected_channel");
			ArrayList<MemoryChannel> channels = MemoryChannelManager.getInstance().getChannels();
			// Iterates over a copy so entries can be removed from the store's list.
			for (MemoryChannel channel : new ArrayList<MemoryChannel>(channels)) {
				if (channel.getWindowSerial() == selected.getWindowSerial()) {
					channels.remove(channel);
				}
			}
			channels.add(selected);
			MemoryChannelManager.getInstance().setChannels(channels);
			showLiveView();
		} else if (requestCode == REQUEST_QUALITY && qualityController.isAwaitingResult()) {
			qualityController.clearAwaitingResult();
			// confirm, back and close all answer RESULT_CANCELED; only confirm hands settings back
			if (data != null) {
				qualityController.applyCustomQuality(data);
			}
		} else if (requestCode == REQUEST_ALARM_OUTPUT) {
			// Any answer from the alarm output screen clears the alarm item on both toolbars and
			// lets it open again.
			alarmController.topToolbar.setItemSelected(ToolbarItemType.ALARM, false);
			alarmController.bottomToolbar.setItemSelected(ToolbarItemType.ALARM, false);
			alarmController.launched = false;
		}
	}

	/** A window dragged up off the windows: it stops and its channel leaves the store. */
	public void removeWindow(PlayItem item) {
		ArrayList<MemoryChannel> channels = MemoryChannelManager.getInstance().getChannels();
		// Iterates over a copy so entries can be removed from the store's list.
		for (MemoryChannel channel : new ArrayList<MemoryChannel>(channels)) {
			if (channel.getWindowSerial() == item.container.getWindowSerial()) {
				channels.remove(channel);
			}
		}
		MemoryChannelManager.getInstance().setChannels(channels);
		stopPlay(item, true);
		setPlaying(windowArranger.isAnyPlaying());
		updateWindows();
		bindPlayItem(selectedItem);
	}

	/** STOP_ALL: every window stops and empties, and the store with it. */
	public void closeLiveView() {
		for (PlayItem item : getPlayItems()) {
			stopPlay(item, true);
		}
		// An empty list, not null, is stored.
		MemoryChannelManager.getInstance().setChannels(new ArrayList<MemoryChannel>());
		setPlaying(false);
		updateWindows();
		bindPlayItem(selectedItem);
	}

	public void startRecord() {
		// A failed start leaves the window unmarked and shows a toast.
		if (PlayManager.getInstance().startRecord(selectedItem.container.getSurfaceView())) {
			selectedItem.recording = true;
			selectedItem.container.setRecordFrameVisible(true);
		} else {
			ToastHelper.makeText(getActivity(), R.string.err_record_failed, Toast.LENGTH_SHORT).show();
		}
		bindPlayItem(selectedItem);
	}

	public void stopRecord() {
		PlayManager.getInstance().stopRecord(selectedItem.container.getSurfaceView());
		selectedItem.recording = false;
		selectedItem.container.setRecordFrameVisible(false);
		bindPlayItem(selectedItem);
	}

	/** One window is heard at a time. */
	void toggleSound() {
		if (selectedItem.soundOn) {
			PlayerSoundManager.getInstance().closeSound(selectedItem.container.getSurfaceView());
			selectedItem.soundOn = false;
		} else if (PlayerSoundManager.getInstance().openSound(selectedItem.container.getSurfaceView())) {
			// Flags change only after the player opens sound: this window true, every other false.
			for (PlayItem item : getPlayItems()) {
				item.soundOn = item == selectedItem;
			}
		}
		bindPlayItem(selectedItem);
	}

	/** One voice talk at a time: talking through a window ends the talk of another. */
	void toggleVoiceTalk() {
		if (selectedItem.talking) {
			PlayManager.getInstance().stopVoiceTalk(selectedItem.container.getSurfaceView());
			selectedItem.talking = false;
		} else {
			// Every other talk is stopped before this one starts.
			for (PlayItem item : getPlayItems()) {
				if (item.talking) {
					PlayManager.getInstance().stopVoiceTalk(item.container.getSurfaceView());
					item.talking = false;
				}
			}
			// The flag takes the player's answer; a failure shows the last error description.
			selectedItem.talking = PlayManager.getInstance().startVoiceTalk(selectedItem.container.getSurfaceView());
			if (!selectedItem.talking) {
				ToastHelper.makeText(getActivity(), ErrorMessages.getInstance().getErrorDescription(), Toast.LENGTH_SHORT).show();
			}
		}
		bindPlayItem(selectedItem);
	}

	/** PTZ on the selected window: its buttons and speed bar show; a second tap closes them. */
	public void openPtz() {
		// The same window again turns PTZ off.
		if (ptzItem == selectedItem) {
			closePtz();
		} else {
			// Closed first so the previous speed is saved and the old frame hidden.
			closePtz();
			ptzItem = selectedItem;
			ptzItem.container.getPTZPopFrame().setVisibility(View.VISIBLE);
			menuPanel.show();
			optionPanel.show();
			// Restores the speed saved on the last close, 4 before any.
			optionPanel.setValue(settings.savedValue);
		}
		bindPlayItem(selectedItem);
	}

	void closePtz() {
		if (ptzItem != null) {
			ptzItem.container.getPTZPopFrame().setVisibility(View.GONE);
			ptzItem = null;
		}
		// The speed is saved only while the bar shows, so a repeated close keeps the value.
		if (optionPanel.isShown()) {
			settings.savedValue = optionPanel.getValue();
		}
		optionPanel.hide();
		menuPanel.hide();
	}

	/** The windows to play again (flagged) start; the flags are cleared. */
	void handleFlaggedItem() {
		for (PlayItem item : getPlayItems()) {
			// A flagged window whose channel has been emptied since is not started.
			if (item.flagged && item.channel != null) {
				startPlay(item, item.device, item.channel);
			}
		}
		flagResetCallback.clearItemFlags();
	}

	/** Whether a tap on the windows in full screen hides or shows the controls, and the label of that tap. */
	void updateToggle(boolean enabled, int stringId) {
		toggleEnabled = enabled;
		// The content description names what the next tap does, e.g. hide while the toolbars show.
		panel.getWindowGroup().setContentDescription(getString(stringId));
	}

	/** Screen off stops the playing windows and flags them; screen on plays them again. */
	@Override
	public void onBroadcast(Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			for (PlayItem item : getPlayItems()) {
				if (item.getPlayState() != PlayState.IDLE) {
					// Flagged before stopping, and stopped without emptying, so device and channel
					// are kept for screen on.
					item.flagged = true;
					stopPlay(item, false);
				}
			}
			setPlaying(false);
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			// Playing again is left to the refresh callback.
			refreshCallback.postRefresh();
		}
	}

	/** The portrait "Channels" entry opens the picker for the page; the landscape exit leaves full screen. */
	@Override
	public void onClick(View view) {
		if (view == panel.getChannelsLayout()) {
			openChannelList(-1);
		} else {
			// Any other view registered here is the side exit, which leaves full screen.
			setFullScreen(false);
		}
	}
}
