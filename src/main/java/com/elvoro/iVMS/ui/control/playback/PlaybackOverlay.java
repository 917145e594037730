/*
 * Wraps the overlay views found in a playback fragment's root view. There is a control panel with
 * status text and a fullscreen button, a bottom bar with label and time text, and a shrink button.
 * The constructor looks these up and wires the fullscreen button to ChannelListOpenListener, which
 * reads fragment and fullscreenButton back from this object. The remaining methods switch text and
 * visibility by screen mode: full screen uses the bottom bar's label and the shrink button, and
 * the other mode uses the control panel's status text and fullscreen button.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.common.util.TimeFormats;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import java.util.Date;

public final class PlaybackOverlay {
	PlaybackFragment fragment;
	
	private View rootView;
	
	private FrameLayout overlayLayout;
	RelativeLayout controlPanel;
	private TextView statusText;
	ImageView fullscreenButton;
	RelativeLayout bottomBar;
	private TextView labelText;
	private TextView timeText;
	ImageView shrinkButton;
	
	private View.OnClickListener clickListener;
	
	public PlaybackOverlay(PlaybackFragment fragment, View rootView) {
		this.fragment = fragment;
		this.rootView = rootView;
		
		this.overlayLayout = (FrameLayout) this.rootView.findViewById(R.id.overlayLayout);
		
		this.controlPanel = (RelativeLayout) this.rootView.findViewById(R.id.channelControlPanel);
		this.statusText = (TextView) this.rootView.findViewById(R.id.channelStatusText);
		this.fullscreenButton = (ImageView) this.rootView.findViewById(R.id.channelFullscreenButton);
		
		this.bottomBar = (RelativeLayout) this.rootView.findViewById(R.id.channelBottomBar);
		this.labelText = (TextView) this.rootView.findViewById(R.id.channelLabelText);
		this.timeText = (TextView) this.rootView.findViewById(R.id.channelTimeText);
		this.shrinkButton = (ImageView) this.rootView.findViewById(R.id.channelShrinkButton);
		
		this.clickListener = new ChannelListOpenListener(this);
		this.fullscreenButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Returns early when the fragment has no root activity. In full screen only the label text
	 * changes. Otherwise, the view panel container and the fullscreen button are shown for any
	 * item type other than PLAY_SPEED and ENLARGE and hidden for those two, and the status text is
	 * set to match.
	 */
	public final void updateToolbarIcon(ToolbarItemType itemType) {
		RootActivity activity = this.fragment.getRootActivity();
		if (activity == null) {
			return;
		}
		
		FrameLayout viewPanelContainer = activity.getViewPanelContainer();
		boolean isFullScreen = CustomApplication.getInstance().getScreenInfo().isFullScreen();
        if (ToolbarItemType.PLAY_SPEED != itemType) {
            if (ToolbarItemType.ENLARGE != itemType) {
	            if (isFullScreen) {
		            int rstId = R.string.channel_list_title;
		            this.labelText.setText(rstId);
	            }
	            else {
		            viewPanelContainer.setVisibility(View.VISIBLE);
		            this.statusText.setText(R.string.channel_list_title);
		            this.fullscreenButton.setVisibility(View.VISIBLE);
	            }
            }
            else {
	            if (isFullScreen) {
		            int rstId = R.string.playback_zoom_out;
		            this.labelText.setText(rstId);
	            } else {
		            viewPanelContainer.setVisibility(View.INVISIBLE);
		            this.statusText.setText(R.string.playback_zoom_out);
		            this.fullscreenButton.setVisibility(View.INVISIBLE);
	            }
            }
        } 
        else
        {
            if (isFullScreen) {
	            int rstId = R.string.playback_speed;
	            this.labelText.setText(rstId);
            } else {
	            viewPanelContainer.setVisibility(View.INVISIBLE);
	            this.statusText.setText(R.string.playback_speed);
	            this.fullscreenButton.setVisibility(View.INVISIBLE);
            }
        }
	}
	
	public final void setDisplayTime(Date date) {
        String timestr = TimeFormats.dateTimeFormat.format(date);
        this.timeText.setText(timestr);
	}
	
	/**
	 * In full screen the control panel is always GONE and flag only toggles the shrink button.
	 * Otherwise flag true shows the shrink button and hides the panel, and flag false does the
	 * reverse.
	 */
	public final void setControlsVisible(boolean flag) {
		if (CustomApplication.getInstance().getScreenInfo().isFullScreen()) {
			this.controlPanel.setVisibility(View.GONE);
			if (flag) {
				this.shrinkButton.setVisibility(View.VISIBLE);
			} else {
				this.shrinkButton.setVisibility(View.GONE);
			}
		}
		else if (flag) {
			this.controlPanel.setVisibility(View.GONE);
			this.shrinkButton.setVisibility(View.VISIBLE);
        }
		else {
            this.controlPanel.setVisibility(View.VISIBLE);
            this.shrinkButton.setVisibility(View.GONE);
        }
	}
	
	/**
	 * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
	 */
	public final void setOverlayVisible(boolean flag) {
		if (flag) {
			this.overlayLayout.setVisibility(View.VISIBLE);
		} else {
			this.overlayLayout.setVisibility(View.GONE);
		}
	}
	
}
