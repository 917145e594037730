package com.elvoro.iVMS.ui.control.liveview.quality;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.control.stream.StreamConfigManagerImpl;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.common.PasswordValidator;
import com.elvoro.iVMS.ui.control.liveview.LiveViewPanel;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

/**
 * Manages the stream selection bar for selecting the appropriate stream to play.
 */
public final class QualityController implements View.OnClickListener {
  /**
   * Non-null only while a playing Channel on a LocalDeviceInfo is shown. The toolbar listener and the
   * custom button read it.
   */
  PlayItem playItem;
  private Channel channel;
  /**
   * True from the launch of the custom quality screen until clearAwaitingResult is called.
   */
  private boolean awaitingResult;
  // The callback class to be used by the controller.
  private QualityCallback callback;
  // The live view panel that this controller is associated with.
  private LiveViewPanel panel;
  // The top toolbar.
  private Toolbar topToolbar;
  // The bottom toolbar.
  private Toolbar bottomToolbar;
  // The linear layout containing the stream selection bars.
  private LinearLayout modeLayout;
  private LinearLayout sideLayout;
  private AlwaysMarqueeTextView modeText1;
  private AlwaysMarqueeTextView modeText2;
  private AlwaysMarqueeTextView modeCustom;
  private AlwaysMarqueeTextView sideText1;
  private AlwaysMarqueeTextView sideText2;
  private AlwaysMarqueeTextView sideCustom;
  // Indicates whether the stream selection bar is currently expanded.
  private boolean expanded = false;
  // Whether the current channel has multiple streams.
  private boolean dualStream = false;
  /**
   * Stream type read by refreshQualityState. Values other than 0 and 1 leave the buttons
   * unchanged.
   */
  private int qualityIndex;

  /**
   * Constructor.
   *
   * @param livePanel the live view panel to associate with the quality controller.
   */
  public QualityController(LiveViewPanel livePanel) {
    // Save a reference to the live view panel.
    panel = livePanel;
    // Get the top toolbar.
    topToolbar = panel.getTopToolbar();
    // Get the bottom toolbar.
    bottomToolbar = panel.getBottomToolbar();
    // Reference the portrait stream selection bar.
      // Get the linear layout containing the stream selection bar.
      modeLayout = panel.getPortraitQualityBar();

    // Reference the landscape stream selection bar.
      // Get the linear layout containing the stream selection bar.
      sideLayout = panel.getLandscapeQualityBar();
    // Reference the portrait stream selection buttons.
      // Get the first stream button.
      modeText1 = (AlwaysMarqueeTextView) modeLayout.findViewById(R.id.main_stream_bg);
      // Both bars share this controller as click listener; onClick tells the buttons apart by view
      // id.
      modeText1.setOnClickListener(this);
      // Get the second stream button.
      modeText2 = (AlwaysMarqueeTextView) modeLayout.findViewById(R.id.main_stream_text);
      modeText2.setOnClickListener(this);
      // Get the custom stream button.
      modeCustom = (AlwaysMarqueeTextView) modeLayout.findViewById(R.id.main_stream_self);
      modeCustom.setOnClickListener(this);
    // Reference the landscape stream selection buttons.
      // Get the first stream button.
      sideText1 = (AlwaysMarqueeTextView) sideLayout.findViewById(R.id.custom_stream_depth);
      sideText1.setOnClickListener(this);
      // Get the second stream button.
      sideText2 = (AlwaysMarqueeTextView) sideLayout.findViewById(R.id.custom_stream_lramount);
      sideText2.setOnClickListener(this);
      // Get the custom stream button.
      sideCustom = (AlwaysMarqueeTextView) sideLayout.findViewById(R.id.custom_stream_startwrite);
      sideCustom.setOnClickListener(this);
    // Create a new ToolbarActionListener object.
    ToolbarActionListener toolbarActionListener = new ToolbarActionListener(this);
    // Add the listener to the top toolbar.
    topToolbar.setOnItemClickListener(toolbarActionListener);
    // Add the listener to the bottom toolbar.
    bottomToolbar.setOnItemClickListener(toolbarActionListener);
  }

  /**
   * Shows or hides the stream selection bar.
   *
   * @param visibility the visibility of the stream selection bar.
   */
  private void setBarVisible(boolean visibility) {
    // Only the bar for the current orientation changes visibility; the other bar is left as it is.
    if (visibility) {
      // Determine whether the device is in landscape mode.
      if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
        // Show the landscape stream selection bar.
        sideLayout.setVisibility(View.VISIBLE);
      } else {
        // Show the portrait stream selection bar.
        modeLayout.setVisibility(View.VISIBLE);
      }
    } else {
      // Determine whether the device is in landscape mode.
      if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
        // Hide the landscape stream selection bar.
        sideLayout.setVisibility(View.GONE);
      } else {
        // Hide the portrait stream selection bar.
        modeLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Sets whether the first visible stream button is selected.
   *
   * @param selected the selection state.
   */
  private void setFirstSelected(boolean selected) {
    // Determine whether the device is in landscape mode.
    if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
      // Set the first landscape stream button state.
      this.sideText1.setSelected(selected);
    } else {
      // Set the first portrait stream button state.
      this.modeText1.setSelected(selected);
    }
  }

  /**
   * Sets whether the second visible stream button is selected.
   *
   * @param selected the selection state.
   */
  private void setSecondSelected(boolean selected) {
    // Determine whether the device is in landscape mode.
    if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
      // Set the second landscape stream button state.
      this.sideText2.setSelected(selected);
    } else {
      // Set the second portrait stream button state.
      this.modeText2.setSelected(selected);
    }
  }

  /**
   * Enables or disables the second visible stream button.
   *
   * @param enabled the enabled state.
   */
  private void setSecondEnabled(boolean enabled) {
    // Determine whether the device is in landscape mode.
    if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
      // Set the second landscape stream button state.
      sideText2.setEnabled(enabled);
    } else {
      // Set the second portrait stream button state.
      modeText2.setEnabled(enabled);
    }
  }

  /**
   * Toggles the stream selection bar.
   */
  protected final void toggle() {
    // Determine whether the stream selection bar is currently expanded.
    if (this.expanded) {
      // Hide the stream selection bar.
      hide();
    } else {
      // Show the stream selection bar.
      show();
    }
  }

  /**
   * Handles changes in the play item.
   *
   * @param item the changed play item.
   */
  public final void onPlayItemChanged(PlayItem item) {
    // Nullify the play item.
    playItem = null;
    // Determine if the play item is playing.
    if ((item != null) && (item.getPlayState() == PlayState.PLAYING)) {
      // Get the play item channel.
      Object itemChannel = item.channel;
      // Channels of type 3 offer no quality selection.
      if ((itemChannel instanceof Channel) && (((Channel) itemChannel).type == 3)) {
        // Hide quality controls.
        topToolbar.setItemVisible(ToolbarItemType.QUALITY, false);
        // Both toolbars are updated together so the quality item matches in either orientation.
        bottomToolbar.setItemVisible(ToolbarItemType.QUALITY, false);
        // Determine whether the stream selection bar is currently expanded.
        if (this.expanded) {
          // Hide the stream selection bar.
          hide();
        }
      } else if (itemChannel instanceof CloudChannel) {
        // Hide quality controls.
        topToolbar.setItemVisible(ToolbarItemType.QUALITY, false);
        bottomToolbar.setItemVisible(ToolbarItemType.QUALITY, false);
        // Determine whether the stream selection bar is currently expanded.
        if (this.expanded) {
          // Hide the stream selection bar.
          hide();
        }
      } else {
        // Show quality controls.
        topToolbar.setItemVisible(ToolbarItemType.QUALITY, true);
        bottomToolbar.setItemVisible(ToolbarItemType.QUALITY, true);
        // Determine if this is a device channel.
        if ((item.channel instanceof Channel)
            && (item.device instanceof LocalDeviceInfo)) {
          // Save a reference to the play item.
          playItem = item;
          // Get the current channel.
          LocalDeviceInfo device =
              item.device;
          // refreshQualityState and onClick read this channel. It changes only for a Channel on a
          // LocalDeviceInfo, so otherwise it keeps the previous value while playItem is null and the
          // bar is hidden.
          channel = item.channel;
          // Load the stream configuration for this channel.
          StreamConfigManagerImpl.getInstance().loadStreamConfig(device, channel);
          // Determine whether the stream selection bar is currently expanded.
          if (this.expanded) {
            // Show the current stream information.
            refreshQualityState();
          }
        } else if (this.expanded) {
          // Hide the stream selection bar.
          hide();
        }
      }
    } else {
      // The play item is NOT playing.
      // Show quality controls.
      topToolbar.setItemVisible(ToolbarItemType.QUALITY, true);
      // The quality item stays visible here, but taps are ignored because playItem is null.
      bottomToolbar.setItemVisible(ToolbarItemType.QUALITY, true);
      // Determine whether the stream selection bar is currently expanded.
      if (this.expanded) {
        // Hide the stream selection bar.
        hide();
      }
    }
  }

  /**
   * Sets the callback in use by the controller.
   *
   * @param qualityCallback the callback implementation.
   */
  public final void setCallback(QualityCallback qualityCallback) {
    // Set the callback reference.
    this.callback = qualityCallback;
  }

  /**
   * Shows the stream selection bar.
   */
  public final void show() {
    // Notify the callback class that the quality control bar is being opened.
    callback.onOpen();
    // Set the quality control bar as expanded.
    expanded = true;
    // Show the stream selection bar.
    setBarVisible(true);
    // Mark the quality item as selected in the top and bottom toolbars.
    topToolbar.setItemSelected(ToolbarItemType.QUALITY, true);
    // show requires setCallback to have been called and a channel from onPlayItemChanged, since
    // refreshQualityState reads it.
    bottomToolbar.setItemSelected(ToolbarItemType.QUALITY, true);
    // Refresh the quality information displayed in the stream selection bar.
    refreshQualityState();
  }

  /**
   * Hides the stream selection bar.
   */
  public final void hide() {
    // Set the quality control bar as collapsed.
    expanded = false;
    // Hide the stream selection bar.
    setBarVisible(false);
    // Notify the callback class that the quality control bar is being closed.
    callback.onClose();
    // Unmark the quality item in the top and bottom toolbars.
    topToolbar.setItemSelected(ToolbarItemType.QUALITY, false);
    // hide notifies the callback after hiding the bar, whereas show notifies before showing it.
    bottomToolbar.setItemSelected(ToolbarItemType.QUALITY, false);
  }

  /**
   * Returns whether the stream selection bar is expanded.
   *
   * @return whether the stream selection bar is expanded.
   */
  public final boolean isExpanded() {

    return expanded;
  }

  /**
   * Updates the icons to indicate the currently selected stream.
   */
  public final void refreshQualityState() {
    // Get the current stream type.
    qualityIndex = channel.getStreamType();
    // Determine whether the channel is using dual stream.
    dualStream = channel.ability.supportSubStream;
    // 0 = main stream, 1 = sub stream,
    // Determine whether the current stream is the main stream.
    if (this.qualityIndex == 0) {
      // The channel is currently displaying the main stream.
      // Set the main stream button state.
      setFirstSelected(true);
      // Determine whether the device is dual stream.
      if (this.dualStream) {
        // Enable the sub stream button.
        setSecondEnabled(true);
        // Unset the sub stream button state.
        setSecondSelected(false);
      } else {
        // Disable the sub stream button.
        setSecondEnabled(false);
      }
    } else if (this.qualityIndex == 1) {
      // The channel is currently displaying the sub stream.
      // Unset the main stream button state.
      setFirstSelected(false);
      // Enable the sub stream button.
      setSecondEnabled(true);
      // Set the sub stream button state.
      setSecondSelected(true);
    }
  }

  /**
   * Returns whether the app is awaiting a result.
   *
   * @return whether the app is awaiting a result.
   */
  public final boolean isAwaitingResult() {

    return awaitingResult;
  }

  /**
   * Clears the flag indicating that the app is awaiting a result.
   */
  public final void clearAwaitingResult() {

    awaitingResult = false;
  }

  /**
   * Applies the settings the custom quality screen handed back to the device, switches to their
   * stream when it changed, and restarts the stream; a failure shows the error with device and
   * channel.
   *
   * @param data the screen's result data.
   */
  public final void applyCustomQuality(Intent data) {
    CompressParams quality = (CompressParams) data.getSerializableExtra("show_channel_compress");
    int stream = quality.getStreamType();
    channel.streamParam.para.setResolution(stream, quality.getResolution());
    channel.streamParam.para.setFrameRate(stream, quality.getFrameRate());
    channel.streamParam.para.setBitrate(stream, quality.getBitrate());
    if (!StreamConfigManagerImpl.getInstance().saveStreamParameter(channel)) {
      PasswordValidator.showErrorByCode(playItem, playItem.device.getName(), playItem.channel.name,
          ErrorMessages.getInstance().getCode(), true);
      return;
    }
    if (data.getBooleanExtra("stream_type_changed", false)) {
      StreamConfigManagerImpl.getInstance().switchStreamType(channel, stream);
    }
    callback.onSelectionChanged();
  }

  /**
   * Handles click events.
   *
   * @param view the clicked view.
   */
  @Override
  public final void onClick(View view) {
    // Get the view to be clicked.
    switch (view.getId()) {
      // Determine whether the main stream button was clicked in the portrait stream bar.
      case R.id.main_stream_bg:

        // Determine whether the sub stream is currently set.
        if (channel.getStreamType() == 1) {
          // Set the stream to main stream.
          boolean clicked = StreamConfigManagerImpl.getInstance().switchStreamType(channel, 0);
          // false means the switch failed. The icons stay as they were and an error naming the
          // device and channel is shown.
          if (clicked) {
            // Notify the callback class that the stream was changed.
            callback.onSelectionChanged();
            // Update the icons.
            setSecondSelected(false);
            setFirstSelected(true);
          } else {
            // The stream selection could not be changed.
            PasswordValidator.showErrorByResource(playItem,
                playItem.device.getName(), playItem.channel.name,
                R.string.change_stream_error, true);
          }
          break;
        }

        // No stream change is necessary.
        break;
      // Determine whether the sub stream button was clicked in the portrait stream bar.
      case R.id.main_stream_text:
        // Determine whether the main stream is currently set.
        if (channel.getStreamType() == 0) {
          // Set the stream to sub stream.
          boolean streamChanged = StreamConfigManagerImpl.getInstance().switchStreamType(
              channel, 1);
          if (streamChanged) {
            // Notify the callback class that the stream was changed.
            callback.onSelectionChanged();
            // Update the icons.
            setSecondSelected(true);
            setFirstSelected(false);
          } else {
            // The stream selection could not be changed.
            PasswordValidator.showErrorByResource(playItem,
                playItem.device.getName(), playItem.channel.name,
                R.string.change_stream_error, true);
          }
        }
        // No stream change is necessary.
        break;
      // Determine whether the main stream button was clicked in the landscape stream bar.
      case R.id.custom_stream_depth:
        // Determine whether the sub stream is currently set.
        if (channel.getStreamType() == 1) {
          // Set the stream to main stream.
          boolean customStreamChanged = StreamConfigManagerImpl.getInstance()
              .switchStreamType(channel, 0);
          if (customStreamChanged) {
            // Notify the callback class that the stream was changed.
            callback.onSelectionChanged();
            // Update the icons.
            setSecondSelected(false);
            setFirstSelected(true);
          } else {
            // The stream selection could not be changed.
            PasswordValidator.showErrorByResource(playItem,
                playItem.device.getName(), playItem.channel.name,
                R.string.change_stream_error, true);
          }
        }
        break;
      // Determine whether the sub stream button was clicked in the landscape stream bar.
      case R.id.custom_stream_lramount:
        // Determine whether the main stream is currently set.
        if (channel.getStreamType() == 0) {
          // Set the stream to sub stream.
          boolean customStreamChanged = StreamConfigManagerImpl.getInstance()
              .switchStreamType(channel, 1);
          if (customStreamChanged) {
            // Notify the callback class that the stream was changed.
            callback.onSelectionChanged();
            // Update the icons.
            setSecondSelected(true);
            setFirstSelected(false);
          } else {
            // The stream selection could not be changed.
            PasswordValidator.showErrorByResource(playItem,
                playItem.device.getName(), playItem.channel.name,
                R.string.change_stream_error, true);
          }
        }
        break;
      // The custom stream button was clicked in either stream bar.
      case R.id.custom_stream_startwrite:
      // The custom buttons of both bars take the same path.
      case R.id.main_stream_self:
        // Determine whether the channel allows a custom stream.
        boolean streamSupported = StreamConfigManagerImpl.getInstance()
            .loadStreamParameter(channel);
        // Sends the device id, channel id and channel type. CustomQualityActivity ends setup early
        // if any of them is negative. The open animation pair matches the one
        // CustomQualityActivity.finish uses.
        if (streamSupported) {
          // Set the awaiting result flag.
          awaitingResult = true;
          // Create an intent for the Custom Quality Activity.
          Intent qualityIntent = new Intent();
          // Pass the playback device database ID.
          qualityIntent.putExtra("device_db_id",
              playItem.device.getId());
          // Pass the device channel ID.
          qualityIntent.putExtra("channel_id",
              playItem.channel.channelNo);
          // Pass the device channel type.
          qualityIntent.putExtra("channel_type",
              playItem.channel.type);
          // Set the intent class to the Custom Quality Activity.
          qualityIntent.setClass(panel.getContext(),
              CustomQualityActivity.class);
          // Launch the Custom Quality Activity.
          panel.getFragment().startActivityForResult(qualityIntent, 555);
          // Determine whether the device is in landscape mode.
          if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
            // Apply the landscape transition animation.
            ((Activity) panel.getContext()).overridePendingTransition(
                R.anim.slide_out, R.anim.push_out_portrait_out);
          } else {
            // Apply the pop up animation.
            ((Activity) panel.getContext()).overridePendingTransition(
                R.anim.slide_in, R.anim.push_up_in);
          }
        } else {
          // The custom stream cannot be set for this channel.
          PasswordValidator.showErrorByCode(playItem,
              playItem.device.getName(), playItem.channel.name,
              ErrorMessages.getInstance()
                  .getCode(), true);
        }
        break;
    }
  }
}
