/*
 * Builds and drives the playback toolbar. The constructor fills two parallel lists of seven items
 * that share types but use different icons, and lays them out through the toolbar container. It
 * then attaches ToolbarItemSelectListener and creates one feature controller per concern on the
 * same toolbar. updateControls is the per-item refresh: it enables or disables recording and
 * sound, and updates play/pause and status, from the item's play state and channel.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.view.View;

import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarContainer;
import com.elvoro.iVMS.ui.component.ToolbarItem;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public final class PlaybackToolbarController {
	PlaybackFragment fragment;

	PlaySpeedController speedController;
	ToolbarContainer toolbarContainer;
	Toolbar toolbar;
	
	/**
	 * Primary icons; position i pairs with the item at position i of toolbarAltItems.
	 */
	public ArrayList toolbarItems = new ArrayList();
	public ArrayList toolbarAltItems = new ArrayList();

	RecordController recordController;
	private SoundController soundController;
	private CaptureController captureController;
	
	StatusController statusController;
	
	private PlayPauseController playPauseController;
	
	public PlaybackToolbarController(PlaybackFragment fragment, ToolbarContainer toolbarContainer) {
		this.fragment = fragment;
		this.toolbarContainer = toolbarContainer;
		
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.CAPTURE_PIC, R.drawable.sp_capture));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.RECORD, R.drawable.sp_record));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.PLAY_PAUSE, R.drawable.sp_play));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.PLAY_SPEED, R.drawable.sp_speed_normal));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.STOP_ALL, R.drawable.sp_stop));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.SOUND, R.drawable.sp_sound_disable));
		this.toolbarItems.add(new ToolbarItem(ToolbarItemType.ENLARGE, R.drawable.sp_enlarge));
		
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.CAPTURE_PIC, R.drawable.capture));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.RECORD, R.drawable.ex_doc));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.PLAY_PAUSE, R.drawable.fj_kzcc));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.PLAY_SPEED, R.drawable.ic_preference_top_normal));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.STOP_ALL, R.drawable.stop));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.SOUND, R.drawable.sound_disable));
		this.toolbarAltItems.add(new ToolbarItem(ToolbarItemType.ENLARGE, R.drawable.enlarge));
		
		this.toolbarContainer.initToolbar();
		this.toolbar = this.toolbarContainer.getToolbar();
		
		// Runs before the feature controllers below are created, so it only touches the container
		// and item lists.
		refreshToolbar();
		
		ToolbarItemSelectListener selectListener = new ToolbarItemSelectListener(this);
		this.toolbarContainer.getToolbar().setOnItemClickListener(selectListener);
		
		captureController = new CaptureController(this.fragment, this.toolbar);
		recordController = new RecordController(this.fragment, this.toolbar);
		playPauseController = new PlayPauseController(this.fragment, this.toolbar);
		statusController = new StatusController(this.fragment, this.toolbar);
		soundController = new SoundController(this.fragment, this.toolbar);
		speedController = new PlaySpeedController(this.fragment, this.toolbar);
	}
	
	final void refreshToolbar() {
		this.toolbarContainer.getToolBarRightControler().setVisibility(View.VISIBLE);
		this.toolbarContainer.getToolBarLeftControler().setVisibility(View.VISIBLE);
		this.toolbarContainer.setBackgroundResource(R.drawable.toolbar_landscape);
		
        int count;
        // Item width is the screen width divided by the item count, capped at
        // Toolbar.maxItemCount; for example, 7 items on a 1080-pixel-wide screen with a cap of at
        // least 7 give 1080/7 = 154 px each after integer division.
        if (this.toolbarItems.size() > Toolbar.maxItemCount) {
            count = Toolbar.maxItemCount;
        } else {
            count = this.toolbarItems.size();
        }

        int width = this.fragment.getResources().getDisplayMetrics().widthPixels / count;

        this.toolbarContainer.getToolbar().setItems(this.toolbarItems, this.toolbarAltItems, width);
	}
	
	public final void updateControls(PlayItem playItem) {
		PlayState playState = playItem.getPlayState();
		Channel channelBase = playItem.channel;
		
        // Recording is enabled only while the item is playing or paused and its channel can
        // record. Because && binds tighter than ||, this test reads as "neither playing nor
        // paused, or cannot record". playItem.channel is expected to be non-null here.
        if (playState != PlayState.PLAYING && playState != PlayState.PAUSE || !channelBase.canRecord) {
        	recordController.setRecordEnabled(playItem, false);
        } else {
        	recordController.setRecordEnabled(playItem, true);
        }
        
        SoundController playbackSoundController = this.soundController;
        
        PlayState soundState = playItem.getPlayState();
        Channel soundChannel = playItem.channel;
        // Without a playing or paused item whose channel has sound, sound is closed on every
        // playing or paused item of the playback controller whose channel type is not 3, and the
        // sound item is disabled.
        if (soundState != PlayState.PLAYING && soundState != PlayState.PAUSE || !soundChannel.hasSound) {
        	ArrayList playItems = playbackSoundController.fragment.getPlaybackController().getPlayItems();
            for (Object entry : playItems) {
    			PlayItem otherItem = (PlayItem) entry;
    			PlayState playingState = otherItem.getPlayState();
    			if (playingState == PlayState.PLAYING || playingState == PlayState.PAUSE) {
    				if (otherItem.channel.type != 3) {
    					PlaybackManager.getInstance().closeSound(otherItem.container.getSurfaceView());
    				}
    			}
    		}
        	playbackSoundController.toolbarView.setItemEnabled(ToolbarItemType.SOUND, false);
        } else {
    		// Otherwise sound is opened for this item, and the sound item is enabled and shown as
    		// selected according to the item's soundOn flag.
    		SoundController.openSound(playItem);
    		playbackSoundController.toolbarView.setItemEnabled(ToolbarItemType.SOUND, true);
    		playbackSoundController.toolbarView.setItemSelected(ToolbarItemType.SOUND, playItem.soundOn);
        }
        
        playPauseController.updateState(playItem);

		StatusController status = statusController;
		status.updateStatus(playItem);
		status.updateStatusText(playItem, null);
		status.updateStatusIcon(playItem);
	}

}
