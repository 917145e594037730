package com.elvoro.iVMS.ui.control.playback;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvoro.iVMS.business.play.callback.PlayRequest;
import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.business.service.PlayerStateListener;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.ui.component.PlayItemContainer;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.base.WindowArranger;
import com.elvoro.iVMS.ui.control.base.WindowTouchListener;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The video area of the playback page: four windows in a 2x2 grid, each playing back the channel
 * saved for it in ChannelOrderManager over that channel's time window. A tap makes a window the
 * current one; a tap on an empty window opens the picker for that window alone. The arranger lays
 * the windows out and swaps two by drag, and their channels in ChannelOrderManager with them.
 */
public final class PlaybackSession implements PlayerStateListener, WindowTouchListener.Host {
	/**
	 * Four windows are inflated, and startAll skips saved channels whose window index is 4 or
	 * more.
	 */
	static final int WINDOW_COUNT = 4;
	final PlaybackFragment fragment;
	private final WindowArranger windowArranger = new WindowArranger(false);
	private final ArrayList<PlayItem> playItems = windowArranger.getItems();
	private PlayItem currentItem;
	/**
	 * While set, leaving the foreground keeps playback running.
	 */
	private boolean configurationChanging = false;

	public PlaybackSession(PlaybackFragment fragment, FrameLayout videoPanel) {
		this.fragment = fragment;
		WindowGroup group = (WindowGroup) videoPanel.findViewById(R.id.playback_window_grid);
		LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
		for (int i = 0; i < WINDOW_COUNT; i++) {
			PlayItemContainer window = (PlayItemContainer) inflater.inflate(R.layout.live_view_window, group, false);
			group.addView(window);
			window.initViews();
			// The serial is the index that removeWindow matches against a saved channel's window
			// index.
			window.setWindowSerial(i);
			playItems.add(new PlayItem(window));
		}
		windowArranger.windowGroup = group;
		windowArranger.gridSize = group.getWindowMode();
		windowArranger.setDropIndicator((ImageView) videoPanel.findViewById(R.id.playback_drop_indicator));
		group.setOnTouchListener(new WindowTouchListener(fragment.getActivity(), this));
		// The first window is the current one until a tap selects another.
		currentItem = playItems.get(0);
		// Registers for onPlayResult, which moves each window out of REQUEST_PLAYING.
		PlaybackManager.getInstance().setPlayerStateListener(this);
	}

	public final PlayItem getCurrentPlayItem() {
		return currentItem;
	}

	public final ArrayList<PlayItem> getPlayItems() {
		return playItems;
	}

	/** Nothing to keep: refreshLayout lays the windows out for the screen info's orientation. */
	public final void setFullScreen(boolean fullScreen) {
	}

	public final WindowArranger getWindowArranger() {
		return windowArranger;
	}

	/** Lays the windows out in their cells and marks the current one. */
	public final void refreshLayout() {
		windowArranger.layoutWindows(windowArranger.windowGroup, playItems);
		// selectWindow takes the current item's index in playItems.
		windowArranger.selectWindow(playItems.indexOf(currentItem));
	}

	@Override
	public final void updateWindows() {
		refreshLayout();
	}

	/** The four windows fit one page. */
	@Override
	public final void setCurrentPage(int page) {
	}

	public final void setConfigurationChanging(boolean changing) {
		configurationChanging = changing;
	}

	/**
	 * Coming to the front plays the saved channels again when the picker saved new ones or nothing
	 * plays; leaving (not for a configuration change) stops all.
	 */
	public final void setForeground(boolean foreground) {
		if (!foreground) {
			// Any other leave stops every window but keeps their channels, because clear is false.
			if (!configurationChanging)
				stopAll(false);
			return;
		}
		boolean playing = false;
		for (PlayItem item : playItems)
			playing |= item.getPlayState() != PlayState.IDLE;
		// The flag is cleared before restarting, so the next return does not restart again while
		// windows play.
		if (PlaybackChannelListActivity.channelsSaved || !playing) {
			PlaybackChannelListActivity.channelsSaved = false;
			// Stopping first means no window keeps an older request when the new ones start.
			stopAll(false);
			startAll();
		}
	}

	/** The window of each saved channel plays it back, over its own times or the picker's. */
	private void startAll() {
		for (PlaybackMemoryChannel memoryChannel : ChannelOrderManager.getInstance().getChannels()) {
			int index = memoryChannel.getWindowIndex();
			// Only a type 0 channel looks up a local device; every other type gets null.
			LocalDeviceInfo device = memoryChannel.getChannelType() != 0 ? null : DeviceStore.getInstance().getDevice(memoryChannel.getChannelId());
			// A type 0 channel whose device is gone is skipped, as is any type other than 0 and 1.
			if (index >= WINDOW_COUNT || device == null && memoryChannel.getChannelType() != 1)
				continue;
			// a cloud camera: no local device, the channel names the cloud device and the camera
			Channel channel = device == null ? new Channel(memoryChannel.getChannelId(), memoryChannel.getChannelName(), 1, memoryChannel.getDeviceType(), true)
					: device.getChannel(memoryChannel.getDeviceType(), memoryChannel.getChannelNumber());
			// The device may have no channel of that type and number.
			if (channel == null)
				continue;
			Calendar start = Calendar.getInstance();
			// A stored time of 0 means none, so toMillis(0) gives the start and toMillis(1) the
			// stop.
			start.setTimeInMillis(memoryChannel.getStartTime() != 0 ? memoryChannel.getStartTime() : PlaybackTimeFormatter.toMillis(0));
			Calendar stop = Calendar.getInstance();
			stop.setTimeInMillis(memoryChannel.getEndTime() != 0 ? memoryChannel.getEndTime() : PlaybackTimeFormatter.toMillis(1));
			PlayItem item = playItems.get(index);
			item.device = device;
			item.channel = channel;
			// Set before the request, because onPlayResult ignores windows in any other state.
			item.setPlayState(PlayState.REQUEST_PLAYING);
			item.container.getSurfaceView().setVisibility(View.VISIBLE);
			fragment.getToolbarPanelController().updateControls(item);
			PlaybackManager.getInstance().startPlayback(item.container.getSurfaceView(), device, channel, start, stop);
		}
	}

	/** Stops every window; clear also forgets their channels. */
	public final void stopAll(boolean clear) {
		for (PlayItem item : playItems)
			stop(item, clear);
	}

	private void stop(PlayItem item, boolean clear) {
		// Only a window that is not idle has playback to stop, but every window still ends IDLE
		// with refreshed controls.
		if (item.getPlayState() != PlayState.IDLE)
			PlaybackManager.getInstance().stopPlayback(item.container.getSurfaceView());
		item.setPlayState(PlayState.IDLE);
		// With no channel, the next tap on this window opens the channel list.
		if (clear)
			item.channel = null;
		fragment.getToolbarPanelController().updateControls(item);
	}

	/** A window dragged up off the windows stops, and its channel leaves the saved ones. */
	@Override
	public final void removeWindow(PlayItem item) {
		ArrayList<PlaybackMemoryChannel> channels = ChannelOrderManager.getInstance().getChannels();
		for (PlaybackMemoryChannel channel : ChannelOrderManager.getInstance().getChannels()) {
			// Saved channels are matched by the window's serial, not by its place in playItems.
			if (channel.getWindowIndex() == item.container.getWindowSerial())
				channels.remove(channel);
		}
		ChannelOrderManager.getInstance().saveChannels(channels);
		stop(item, true);
	}

	public final void seekTo(PlayItem item, PlaybackMemoryChannel memoryChannel, long time) {
		// The state becomes PLAYING only if the seek succeeds; the timeline shows the new time
		// either way.
		if (PlaybackManager.getInstance().seekTo(item.container.getSurfaceView(), time))
			item.setPlayState(PlayState.PLAYING);
		fragment.getTimelineController().updatePlayTime(time);
		fragment.getToolbarPanelController().updateControls(item);
	}

	private PlayItem find(PlayRequest request) {
		for (PlayItem item : playItems) {
			// Results are matched to windows by surface view identity; null means no window owns
			// it.
			if (item.container.getSurfaceView() == request.surfaceView)
				return item;
		}
		return null;
	}

	/** On the main thread: the window plays and shows its spans, or shows the error. */
	@Override
	public void onPlayResult(final boolean success, final int errorCode, final PlayRequest request) {
		fragment.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				PlayItem item = find(request);
				// A window that is no longer waiting, or a fragment detached from its activity,
				// drops the result.
				if (item == null || item.getPlayState() != PlayState.REQUEST_PLAYING || fragment.getActivity() == null)
					return;
				item.setPlayState(success ? PlayState.PLAYING : PlayState.IDLE);
				// Only the current window's spans go to the timeline.
				if (success && item == currentItem)
					fragment.getTimelineController().setRecords(item.channel.getRecordRanges());
				fragment.getToolbarPanelController().updateControls(item);
				if (!success)
					DialogHelper.showErrorDialog(fragment.getActivity(), errorCode);
			}
		});
	}

	@Override
	public void onPlayStarted(PlayRequest request) {
	}

	@Override
	public void onPlayStopped(PlayRequest request) {
	}

	@Override
	public void onPlayPaused(PlayRequest request) {
	}

	@Override
	public final void onWindowTapped(PlayItem item) {
		if (item.channel == null) {
			Intent intent = new Intent(fragment.getActivity(), PlaybackChannelListActivity.class);
			// The list opens for this window alone, identified by its serial.
			intent.putExtra("selected_single_window_index", item.container.getWindowSerial());
			fragment.startActivity(intent);
			fragment.skipNextPause();
			return;
		}
		selectPlayItem(true, item);
		// in full screen a tap hides the page's controls and the next shows them
		if (fragment.getToolbarPanelController().toolbarContainer.getVisibility() == View.VISIBLE)
			fragment.onFragmentHidden();
		else
			fragment.onFragmentShown();
	}

	@Override
	public final void selectPlayItem(boolean bind, PlayItem item) {
		currentItem = item;
		windowArranger.selectWindow(playItems.indexOf(item));
		// Spans still null leave the timeline's spans as they are.
		if (item.channel.getRecordRanges() != null)
			fragment.getTimelineController().setRecords(item.channel.getRecordRanges());
		fragment.getToolbarPanelController().updateControls(item);
	}
}
