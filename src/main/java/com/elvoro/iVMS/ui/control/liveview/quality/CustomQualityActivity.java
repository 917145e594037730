/*
 * Hosts the custom quality screen, where one channel's stream type, resolution, frame rate and
 * bitrate are edited before confirming. onCreate reads device and channel ids from the launching
 * intent, looks up the channel, wires the list, buttons and confirmation dialog, and fills two
 * working CompressParams slots from the channel's stored options. refreshQualities turns one slot
 * plus the channel's capability info into four groups for the expandable list. The listener
 * classes read and change groups, qualities and selectedIndex and call refreshQualities again.
 * While visible, the screen shows the main screen's shade view.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.entity.channel.QualityOptions;
import com.elvoro.iVMS.entity.channel.StreamInfo;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.mobile.streamconfig.Bitrate;
import com.mobile.streamconfig.FrameRate;
import com.mobile.streamconfig.Resolution;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.List;

public class CustomQualityActivity extends Activity {

  /**
   * Rebuilt in place by refreshQualities and handed to the adapter in onCreate; ChildClickListener
   * indexes it by group position.
   */
  List groups = new ArrayList();
  Channel channel;
  ExpandableListView qualityList;
  QualityListAdapter adapter;
  /**
   * Working settings per stream: slot 0 for main, slot 1 for sub. Slot 1 stays null when the
   * channel has no sub stream support.
   */
  CompressParams[] qualities = new CompressParams[2];
  /**
   * Stream being edited, 0 or 1; it starts at the channel's stream type and is compared with it on
   * confirm.
   */
  int selectedIndex;
  /**
   * Built in onCreate; QualityDialogClickListener shows it and ConfirmClickListener cancels it.
   */
  AlertDialog dialog;
  private View screenView;
  private RelativeLayout contentLayout;
  private TextView dialogTrigger;
  private View closeButton;
  private RelativeLayout backButton;

  /**
   * In landscape the window goes fullscreen and the view width becomes the display height in
   * pixels, e.g. 1080 on a 1920x1080 landscape display; the content height takes the same value.
   * In portrait the view fills its parent and the content height comes from a dimension resource.
   */
  private void updateLayout() {
    ViewGroup.LayoutParams layoutParams = this.screenView.getLayoutParams();
    ViewGroup.LayoutParams contentParams = this.contentLayout.getLayoutParams();
    if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      layoutParams.width = getResources().getDisplayMetrics().heightPixels;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      contentParams.height = layoutParams.width;
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      contentParams.height = (int)getResources().getDimension(R.dimen.quality_content_height);
    }

    this.screenView.setLayoutParams(layoutParams);
  }

  /**
   * Rebuilds the stream, resolution, frame rate and bitrate groups from the given settings and the
   * channel's capability info. Each item whose index matches the settings is marked selected, and
   * its name becomes the group's summary. Frame rate and bitrate options come from the selected
   * resolution. Without capability info, the groups are cleared and nothing is added.
   */
  final void refreshQualities(CompressParams quality) {
    int streamIndex = quality.getStreamType();
    int resolutionIndex = quality.getResolution();
    int frameRateIndex = quality.getFrameRate();
    int bitrateIndex = quality.getBitrate();
    // Used as the bitrate summary when no bitrate option's index matches the bitrate index.
    String defaultBitrate = quality.getBitrateName();
    groups.clear();
    ArrayList streamItems = new ArrayList();
    StreamInfo streamInfo = channel.ability;
    if (streamInfo != null) {
      // The main item (index 0) is added whenever capability info exists; the sub item (index 1)
      // only with sub stream support.
      String mainStreamLabel = getString(2131361881);
      QualityItem mainItem = new QualityItem(QualityType.STREAM, 0, mainStreamLabel);
      streamItems.add(mainItem);
      String selectedStreamLabel;
      if (streamInfo.supportSubStream) {
        selectedStreamLabel = getString(2131361882);
        QualityItem item = new QualityItem(QualityType.STREAM, 1, selectedStreamLabel);
        streamItems.add(item);
        // Sub is shown as selected only with sub support and stream type 1; every other case
        // selects main and uses its label as the summary.
        if (1 == streamIndex) {
          item.selected = true;
        } else {
          mainItem.selected = true;
          selectedStreamLabel = mainStreamLabel;
        }
      } else {
        mainItem.selected = true;
        selectedStreamLabel = mainStreamLabel;
      }
      QualityGroup streamGroup = new QualityGroup(getString(2131361883), selectedStreamLabel, QualityType.STREAM, streamItems);
      groups.add(streamGroup);
      Resolution selectedResolution = null;
      ArrayList resolutionItems = new ArrayList();
      String selectedResolutionName;
      // Stream 1 lists the sub resolutions, other types the main ones. The summary name stays
      // empty when no index matches.
      if (1 == streamIndex) {
        Resolution[] resolutions = streamInfo.getSubResolutions();
        selectedResolutionName = "";
        for (Resolution resolutionOption : resolutions) {
            QualityItem item = new QualityItem(QualityType.RESOLUTION, resolutionOption.getIndex(), resolutionOption.getName());
          if (resolutionOption.getIndex() == resolutionIndex) {
            item.selected = true;
            selectedResolutionName = resolutionOption.getName();
          } else {
            item.selected = false;
            resolutionOption = selectedResolution;
          }
          resolutionItems.add(item);
          selectedResolution = resolutionOption;
        }
      } else {
        Resolution[] resolutions = streamInfo.getMainResolutions();
        selectedResolutionName = "";
        for (Resolution resolutionOption : resolutions) {
            QualityItem item = new QualityItem(QualityType.RESOLUTION, resolutionOption.getIndex(), resolutionOption.getName());
          if (resolutionOption.getIndex() == resolutionIndex) {
            item.selected = true;
            selectedResolutionName = resolutionOption.getName();
            // This resolution supplies the frame rate and bitrate options below.
            selectedResolution = resolutionOption;
          } else {
            item.selected = false;
          }
          resolutionItems.add(item);
        }
      }
      QualityGroup resolutionGroup = new QualityGroup(getString(2131361884), selectedResolutionName, QualityType.RESOLUTION, resolutionItems);
      groups.add(resolutionGroup);
      ArrayList frameRateItems = new ArrayList();
      String selectedFrameRateName;
      // The frame rate summary is the label of the item whose index matches, or empty if none
      // does.
      if (1 == streamIndex) {
        FrameRate[] frameRates = selectedResolution.getFrameRates();
        selectedFrameRateName = "";
        for (FrameRate frameRate : frameRates) {
            QualityItem item = new QualityItem(QualityType.FRAMERATE, frameRate.getIndex(), frameRate.getName());
          if (frameRate.getIndex() == frameRateIndex) {
            item.selected = true;
            selectedFrameRateName = item.label;
          } else {
            item.selected = false;
          }
          frameRateItems.add(item);
        }
      } else {
        FrameRate[] frameRates = selectedResolution.getFrameRates();
        selectedFrameRateName = "";
        for (FrameRate frameRate : frameRates) {
            QualityItem item = new QualityItem(QualityType.FRAMERATE, frameRate.getIndex(), frameRate.getName());
          if (frameRate.getIndex() == frameRateIndex) {
            item.selected = true;
            selectedFrameRateName = item.label;
          } else {
            item.selected = false;
          }
          frameRateItems.add(item);
        }
      }
      QualityGroup frameRateGroup = new QualityGroup(getString(2131361885), selectedFrameRateName, QualityType.FRAMERATE, frameRateItems);
      groups.add(frameRateGroup);
      ArrayList bitrateItems = new ArrayList();
      String selectedBitrateName;
      // Bitrates are listed the same way, but an unmatched index shows the fallback bitrate name
      // instead of an empty summary.
      if (1 == streamIndex) {
        Bitrate[] bitrates = selectedResolution.getBitrates();
        selectedBitrateName = "";
        for (Bitrate bitrate : bitrates) {
            QualityItem item = new QualityItem(QualityType.BITRATE, bitrate.getIndex(), bitrate.getName());
          if (bitrate.getIndex() == bitrateIndex) {
            item.selected = true;
            selectedBitrateName = item.label;
          } else {
            item.selected = false;
          }
          bitrateItems.add(item);
        }
        if ("".equals(selectedBitrateName)) {
          selectedBitrateName = defaultBitrate;
        }
      } else {
        Bitrate[] bitrates = selectedResolution.getBitrates();
        selectedBitrateName = "";
        for (Bitrate bitrate : bitrates) {
            QualityItem item = new QualityItem(QualityType.BITRATE, bitrate.getIndex(), bitrate.getName());
          if (bitrate.getIndex() == bitrateIndex) {
            item.selected = true;
            selectedBitrateName = item.label;
          } else {
            item.selected = false;
          }
          bitrateItems.add(item);
        }
        if ("".equals(selectedBitrateName)) {
          selectedBitrateName = defaultBitrate;
        }
      }
      QualityGroup bitrateGroup = new QualityGroup(getString(2131361886), selectedBitrateName, QualityType.BITRATE, bitrateItems);
      groups.add(bitrateGroup);
      // After the data change, every group is collapsed, so the group where a choice was made
      // closes.
      adapter.notifyDataSetChanged();
      for (int groupIndex = 0; groupIndex < this.groups.size(); groupIndex++) {
        this.qualityList.collapseGroup(groupIndex);
      }
    }
  }

  /**
   * The shade is hidden first. The exit animation is picked by orientation, and
   * overridePendingTransition has to come right after finish to apply to this exit.
   */
  @Override
  public void finish() {
    MainController.shadeView.setVisibility(View.GONE);
    super.finish();
    if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
      overridePendingTransition(R.anim.slide_out, R.anim.push_out_portrait_out);
    } else {
      overridePendingTransition(R.anim.slide_in, R.anim.push_up_in);
    }
  }

  /**
   * System back closes with a cancelled result, as the back and close buttons do.
   */
  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    // Re-sizes the screen view for the new orientation.
    updateLayout();
    super.onConfigurationChanged(configuration);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.sendrequest_dialog);

    screenView = findViewById(R.id.honeydew);
    contentLayout = (RelativeLayout) findViewById(R.id.streamx);
    updateLayout();

    // All three extras must be non-negative, -1 meaning missing. If any is missing, the screen is
    // only registered with the activity stack and gets no list, buttons or dialog.
    long deviceDbId = getIntent().getLongExtra("device_db_id", -1L);
    int channelId = getIntent().getIntExtra("channel_id", -1);
    int channelType = getIntent().getIntExtra("channel_type", -1);
    if ((deviceDbId < 0L) || (channelId < 0) || (channelType < 0)) {
      AppActivityStack.getInstance().addActivity(this);
      return;
    }

    // A null channel ends setup early the same way.
    this.channel = DeviceStore.getInstance().getDevice(deviceDbId).getChannel(channelType, channelId);
    if (this.channel == null) {
      AppActivityStack.getInstance().addActivity(this);
      return;
    }

    backButton = (RelativeLayout) findViewById(R.id.palegoldenrod);
    closeButton = this.findViewById(R.id.violet);

    this.adapter = new QualityListAdapter(this, this.groups);
    qualityList = (ExpandableListView) findViewById(R.id.multi_quality_list);
    qualityList.setAdapter(this.adapter);

    dialogTrigger = (TextView) findViewById(R.id.select_quality);
    // The dialog asks for confirmation before the settings go back; its positive button runs
    // ConfirmClickListener.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.select_yu_type));
    builder.setMessage(R.string.select_yu_tip);
    builder.setPositiveButton(R.string.select_yu_ok, new ConfirmClickListener(this));
    builder.setNegativeButton(R.string.select_yu_cancel, new CancelClickListener(this));
    builder.setNegativeButton(R.string.select_yu_cancel, null);

    dialog = builder.create();

    qualityList.setOnGroupExpandListener(new GroupExpandListener(this));
    qualityList.setOnChildClickListener(new ChildClickListener(this));
    dialogTrigger.setOnClickListener(new QualityDialogClickListener(this));
    backButton.setOnClickListener(new BackClickListener(this));
    closeButton.setOnClickListener(new CloseClickListener(this));

    // Slot 0 copies the stored main-stream options (index 0). Slot 1 copies the sub-stream options
    // (index 1) only with sub support. Bitrate names are kept for the fallback summary.
    QualityOptions qualityOptions = channel.streamParam;

    CompressParams firstQuality = new CompressParams();
    firstQuality.setStreamType(0);
    firstQuality.setResolution(qualityOptions.getResolution(0).getIndex());
    firstQuality.setFrameRate(qualityOptions.getFrameRate(0).getIndex());
    firstQuality.setBitrate(qualityOptions.getBitrate(0).getIndex());
    firstQuality.setBitrateName(qualityOptions.getBitrate(0).getName());
    qualities[0] = firstQuality;
    if (channel.ability.supportSubStream) {
      CompressParams secondQuality = new CompressParams();
      secondQuality.setStreamType(1);
      secondQuality.setResolution(qualityOptions.getResolution(1).getIndex());
      secondQuality.setFrameRate(qualityOptions.getFrameRate(1).getIndex());
      secondQuality.setBitrate(qualityOptions.getBitrate(1).getIndex());
      secondQuality.setBitrateName(qualityOptions.getBitrate(1).getName());

      qualities[1] = secondQuality;
    }

    // Any stream type other than 1 opens the main-stream slot.
    selectedIndex = channel.getStreamType();
    if (1 == selectedIndex) {
      refreshQualities(qualities[1]);
    } else {
      refreshQualities(qualities[0]);
    }
    // onDestroy removes this registration.
    AppActivityStack.getInstance().addActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppActivityStack.getInstance().removeActivity(this);
  }

  @Override
  protected void onPause() {
    MainController.shadeView.setVisibility(View.GONE);
    super.finish();
    super.onPause();
  }

  /**
   * Each start colours and shows the main screen's shade view behind this one; finish and onPause
   * hide it again.
   */
  @Override
  protected void onStart() {
    MainController.shadeView.setBackgroundColor(getResources().getColor(R.color.shadeview));

    MainController.shadeView.setVisibility(View.VISIBLE);
    super.onStart();
  }
}
