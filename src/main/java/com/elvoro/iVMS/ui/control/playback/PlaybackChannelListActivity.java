/*
 * Lists device groups and their channels in an expandable list so the user can choose channels for
 * playback, then stores the choice through ChannelOrderManager. When the intent carries a
 * non-negative "selected_single_window_index", the screen runs in single-window mode, and
 * selectSingleChannel stores one channel for that window and closes the screen. Otherwise the user
 * toggles up to four channels, and saveSelectedChannels writes them with consecutive window
 * indices. Two header tabs, each paired with a selector view, open and close a date picker
 * overlay. The layout follows the full-screen flag in CustomApplication's screen info, and the
 * static channelsSaved flag tells the playback page that a new selection exists.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.ui.component.ChannelExpandableListView;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;
import com.elvoro.iVMS.ui.control.channel.BaseChannelActivity;
import com.elvoro.iVMS.ui.control.channel.ChannelConfig;
import com.elvoro.iVMS.ui.control.channel.ChannelGroup;
import com.elvoro.iVMS.ui.control.channel.ChannelListAdapter;
import com.elvoro.iVMS.ui.control.channel.ChannelSelectionSync;
import com.elvoro.iVMS.ui.control.channel.DeviceGroup;
import com.elvoro.iVMS.ui.control.channel.OnCheckChangedListener;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class PlaybackChannelListActivity extends BaseChannelActivity implements OnCheckChangedListener {
    /**
     * Inflated once in onCreate; applyScreenLayout attaches it to the list only in the
     * non-full-screen multi-channel layout and detaches it otherwise.
     */
    private View footerView;
    private View.OnClickListener clickListener;
    Button saveButton;
    LinearLayout firstTab;
    private TextView firstTabText;
    LinearLayout secondTab;
    private TextView secondTabText;
    private RelativeLayout rootLayout;
    View secondTabSelector;
    LinearLayout contentLayout;
    View firstTabSelector;
    /**
     * Created near the end of onCreate, so it is null while the views are wired up and the first
     * layout is applied.
     */
    PlaybackDatePicker overlayController;
    /**
     * Set true once a selection is saved; the playback page clears it when it plays the selection.
     */
    public static boolean channelsSaved = false;
    int lastClickedIndex = -1;
    /**
     * Window index taken from the intent; -1 when the extra is missing, which keeps multi-channel
     * mode.
     */
    int selectedWindowIndex = -1;
    /**
     * Set only in onCreate, from selectedWindowIndex; it decides the title, the footer, the save
     * button and the adapter's mode.
     */
    boolean singleWindowMode = false;

    /**
     * Builds one PlaybackMemoryChannel from the config at the given group and child, keeping its
     * type and name, placing it in selectedWindowIndex, and using time indices 0 and 1 as
     * saveSelectedChannels does.
     */
    static void selectSingleChannel(PlaybackChannelListActivity activity, int groupIndex, int childIndex) {
        ChannelConfig channelConfig = activity.groups.get(groupIndex).children.get(childIndex);
        PlaybackMemoryChannel channel = new PlaybackMemoryChannel(channelConfig.channelType, channelConfig.channelId,
                channelConfig.channelName, channelConfig.channelNumber, channelConfig.deviceType,
                activity.selectedWindowIndex, PlaybackTimeFormatter.toMillis(0), PlaybackTimeFormatter.toMillis(1));
        ChannelOrderManager.getInstance().saveChannel(channel);
        // Set before finishing so that the flag is already true when the playback page resumes.
        channelsSaved = true;
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Each tab and its selector view act as one pair: a click on either view counts as a click on
     * that tab. If neither view of the pair is selected, the overlay opens in that tab's mode
     * (true for the first tab, false for the second) and the other pair is cleared. A click on a
     * tab that is already selected closes the overlay.
     */
    static void onTabClicked(PlaybackChannelListActivity activity, View view) {
        if (view == activity.firstTab || view == activity.firstTabSelector) {
            // The pair counts as unselected only when both of its views are unselected.
            if (!activity.firstTab.isSelected() && !activity.firstTabSelector.isSelected()) {
                activity.overlayController.setSelectedTime(true);
                activity.overlayController.setContainerVisibility(View.VISIBLE);
                activity.firstTab.setSelected(true);
                activity.secondTab.setSelected(false);
                activity.firstTabSelector.setSelected(true);
                activity.secondTabSelector.setSelected(false);
            } else {
                activity.overlayController.setContainerVisibility(View.GONE);
                activity.firstTab.setSelected(false);
                activity.firstTabSelector.setSelected(false);
            }
        } else if (view == activity.secondTab || view == activity.secondTabSelector) {
            if (!activity.secondTab.isSelected() && !activity.secondTabSelector.isSelected()) {
                activity.overlayController.setSelectedTime(false);
                activity.overlayController.setContainerVisibility(View.VISIBLE);
                activity.firstTab.setSelected(false);
                activity.secondTab.setSelected(true);
                activity.firstTabSelector.setSelected(false);
                activity.secondTabSelector.setSelected(true);
            } else {
                activity.overlayController.setContainerVisibility(View.GONE);
                activity.secondTab.setSelected(false);
                activity.secondTabSelector.setSelected(false);
            }
        }
    }

    /**
     * Returns false and shows a toast, without changing anything, when four channels are already
     * selected and this channel is still unchecked. Unchecking is always allowed.
     */
    static boolean toggleChannel(PlaybackChannelListActivity activity, int groupIndex, int childIndex) {
        ChannelConfig channelConfig = activity.groups.get(groupIndex).children.get(childIndex);
        // no more than four channels may be selected at once
        if (activity.getSelectedCount() >= 4 && !channelConfig.checked) {
            ToastHelper.makeText(activity, activity.getResources().getString(0x7f0a0163), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (channelConfig.checked) {
            activity.onCheckChanged(false, groupIndex, 0);
        } else {
            activity.onCheckChanged(false, groupIndex, 2);
        }
        // The flip comes after the limit check, so a refused click leaves the state unchanged. The
        // changed config and every group are then passed to ChannelSelectionSync.
        channelConfig.checked = !channelConfig.checked;
        ChannelSelectionSync.syncSelection(channelConfig, activity.groups);
        activity.updateSaveButtonText();
        activity.adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * With nothing selected, this shows a toast and stays on the screen. Otherwise it collects
     * checked channels from localGroups (type 0, no name) and then from nvrGroups (type 1, named
     * after the group). The window index runs on across both loops, so two local channels and one
     * NVR channel get windows 0, 1 and 2.
     */
    static void saveSelectedChannels(PlaybackChannelListActivity activity) {
        if (activity.getSelectedCount() != 0) {
            ArrayList<PlaybackMemoryChannel> channels = new ArrayList<>();
            int windowIndex = 0;
            for (DeviceGroup deviceGroup : activity.localGroups) {
                for (ChannelConfig channelConfig : deviceGroup.children) {
                    if (channelConfig.checked) {
                        channels.add(new PlaybackMemoryChannel(0, channelConfig.channelId, null,
                                channelConfig.channelNumber, channelConfig.deviceType, windowIndex, PlaybackTimeFormatter.toMillis(0), PlaybackTimeFormatter.toMillis(1)));
                        windowIndex++;
                    }
                }
            }
            for (DeviceGroup deviceGroup : activity.nvrGroups) {
                for (ChannelConfig channelConfig : deviceGroup.children) {
                    if (channelConfig.checked) {
                        channels.add(new PlaybackMemoryChannel(1, channelConfig.channelId, deviceGroup.groupName,
                                channelConfig.channelNumber, channelConfig.deviceType, windowIndex, PlaybackTimeFormatter.toMillis(0), PlaybackTimeFormatter.toMillis(1)));
                        windowIndex++;
                    }
                }
            }
            // Guards the save call; getSelectedCount and the checked flags in these two group
            // lists could disagree.
            if (channels.size() > 0) {
                ChannelOrderManager.getInstance().saveChannels(channels);
            }
            activity.setResult(RESULT_OK);
            activity.finish();
            // finish() does not return early, so the flag is still set on this line.
            channelsSaved = true;
            return;
        }
        ToastHelper.makeText(activity, 0x7f0a0061, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles three cases. In full screen, it sets the window full-screen flag, shows the shared
     * shade view, takes the display height as the width, and hides the footer, title bar and save
     * button. Outside full screen, single-window mode shows the title but has no footer or save
     * button. Multi-channel mode shows the footer, the title bar and the save button. The method
     * runs at creation and on every configuration change.
     */
    private void applyScreenLayout() {
        android.widget.FrameLayout.LayoutParams dimension = (android.widget.FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        if (CustomApplication.getInstance().getScreenInfo().isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainController.shadeView.setVisibility(View.VISIBLE);
            MainController.shadeView.setBackgroundColor(getResources().getColor(0x7f080042));
            // The display's height in pixels is used as the width here.
            dimension.width = getResources().getDisplayMetrics().heightPixels;
            dimension.height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
            expandableListView.removeFooterView(footerView);
            titleBar.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainController.shadeView.setVisibility(View.GONE);
            if (singleWindowMode) {
                dimension.width = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
                dimension.height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
                titleText.setText(0x7f0a0162);
                expandableListView.removeFooterView(footerView);
                titleBar.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
            } else {
                dimension.width = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
                dimension.height = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
                titleText.setText(0x7f0a0068);
                // Adds the footer only when none is attached, so repeated configuration changes
                // never add it twice.
                if (expandableListView.getFooterViewsCount() == 0) {
                    expandableListView.addFooterView(footerView);
                }
                titleBar.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the overlay and clears all four tab views; onBackPressed relies on this to leave the
     * tabs in their closed state.
     */
    final void hideOverlay() {
        overlayController.setContainerVisibility(View.GONE);
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        firstTabSelector.setSelected(false);
        secondTabSelector.setSelected(false);
    }

    /**
     * Appends the current selected count in parentheses to a string resource, giving for example
     * "(3)" after the label when three channels are checked.
     */
    final void updateSaveButtonText() {
        StringBuffer buttonText = new StringBuffer();
        buttonText.append(getResources().getString(0x7f0a0079)).append("(")
                .append(getSelectedCount()).append(")");
        saveButton.setText(buttonText.toString());
    }

    @Override
    protected final void reloadGroups() {
        // All three lists are emptied before the base reload runs, so it starts from empty lists;
        // the adapter and the count are refreshed afterwards.
        groups.clear();
        localGroups.clear();
        nvrGroups.clear();
        super.reloadGroups();
        adapter.notifyDataSetChanged();
        updateSaveButtonText();
    }

    /**
     * Acts only when isChecked is true and the group is a DeviceGroup. Position 0 or 1 unchecks
     * every checked child of the group. Position 2 checks the group's leading children, up to the
     * free slots.
     */
    @Override
    public final void onCheckChanged(boolean isChecked, int index, int position) {
        if (isChecked) {
            ChannelGroup parentGroup = groups.get(index);
            int totalCheckedCount = getSelectedCount();
            // The toast only warns: with 3 channels selected and an untouched 2-child group, 3 + 2
            // = 5 > 4, so the toast shows, yet case 2 still runs and checks only as many channels
            // as fit.
            if (!parentGroup.hasAnySelected() && totalCheckedCount + parentGroup.getChildCount() > 4) {
                ToastHelper.makeText(this, getResources().getString(0x7f0a0163), Toast.LENGTH_SHORT).show();
            }
            if (parentGroup instanceof DeviceGroup) {
                DeviceGroup deviceGroup = (DeviceGroup) parentGroup;
                switch (position) {
                    case 0:
                    case 1:
                        for (ChannelConfig channelConfig : deviceGroup.children) {
                            if (channelConfig.checked) {
                                channelConfig.checked = false;
                                ChannelSelectionSync.syncSelection(channelConfig, groups);
                            }
                        }
                        updateSaveButtonText();
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // check as many leading channels of the group as free slots allow
                        int availableCount = 4 - countSelected(deviceGroup);
                        int childCount = deviceGroup.getChildCount();
                        // Example: if countSelected gives 1 and the group has 6 children,
                        // the first 3 are checked; a 2-child group gets both. A result of 4 or
                        // more makes the limit zero or negative, and nothing is checked.
                        int limit = availableCount;
                        if (availableCount > childCount) {
                            limit = childCount;
                        }

                        for (int j = 0; j < limit; ++j) {
                            ChannelConfig channelConfig = deviceGroup.children.get(j);
                            channelConfig.checked = true;
                            ChannelSelectionSync.syncSelection(channelConfig, groups);
                        }

                        updateSaveButtonText();
                        adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected final boolean isChannelSelected(ChannelConfig channelConfig) {
        boolean isChecked = false;

        for (PlaybackMemoryChannel info : ChannelOrderManager.getInstance()
                .getChannels()) {
            if (channelConfig.channelType == 0) {
                if (channelConfig.channelType == info.getChannelType() && channelConfig.channelId == info
                        .getChannelId() && channelConfig.channelNumber == info.getChannelNumber() && channelConfig.deviceType == info.getDeviceType()) {
                    isChecked = true;
                    break;
                }
            } else if (channelConfig.channelType == 1 && channelConfig.channelType == info
                    .getChannelType() && channelConfig.channelName.equals(info.getChannelName()) && channelConfig.deviceType == info.getDeviceType()) {
                isChecked = true;
                break;
            }
        }


        return isChecked;
    }

    /**
     * Shows the formatted first and second selected times in the two tabs, then invalidates the
     * content layout so that it redraws.
     */
    public final void refreshTabLabels() {
        String text = PlaybackTimeFormatter.formatTime(PlaybackTimeFormatter.getSelectedTimes()[0]);
        firstTabText.setText(text);
        text = PlaybackTimeFormatter.formatTime(PlaybackTimeFormatter.getSelectedTimes()[1]);
        secondTabText.setText(text);
        contentLayout.invalidate();
    }

    @Override
    public void onBackPressed() {
        // While the overlay is showing, Back only closes it; a second Back leaves the screen.
        if (overlayController.container.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The layout is applied before the superclass handles the change.
        applyScreenLayout();
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mm_preference_self_vuser, null);
        setContentView(rootLayout);
        // A value of 0 or more turns on single-window mode, which also allows any orientation;
        // multi-channel mode is locked to portrait.
        selectedWindowIndex = getIntent().getIntExtra("selected_single_window_index", -1);
        if (selectedWindowIndex >= 0) {
            singleWindowMode = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        expandableListView = (ChannelExpandableListView) findViewById(R.id.listWeather);
        View child = LayoutInflater.from(this).inflate(R.layout.mm_preference_submenu, null);
        firstTab = (LinearLayout) child.findViewById(R.id.textView_YR_GJ_ZO);
        firstTabText = (TextView) child.findViewById(R.id.textView_YDPS_BZ);
        secondTab = (LinearLayout) child.findViewById(R.id.textView_YR_GJ_YY);
        secondTabText = (TextView) child.findViewById(R.id.textView_YDSP_BZ);
        ((TextView) child.findViewById(R.id.textView_YDPS)).setText(new StringBuilder(
                String.valueOf(getString(0x7f0a0073))).append(":").toString());
        ((TextView) child.findViewById(R.id.textView_YDSP))
                .setText(new StringBuilder(String.valueOf(getString(0x7f0a0074))).append(":").toString());
        // The header holding both tabs is added before setAdapter below, the order ListView
        // requires on older Android versions.
        expandableListView.addHeaderView(child);
        contentLayout = (LinearLayout) findViewById(R.id.viewLines);
        firstTabSelector = findViewById(R.id.viewLine_JS_J);
        secondTabSelector = findViewById(R.id.viewLine_TJ_1);
        saveButton = (Button) findViewById(R.id.buttonYHZX_KTB);
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_sy_wjck_item, null, false);
        rightButton.setVisibility(View.INVISIBLE);
        // Tab labels and layout are set before the adapter exists; saveButton and footerView are
        // already assigned at this point.
        refreshTabLabels();
        applyScreenLayout();
        // The adapter shares the groups list, so reloadGroups and the check handlers change its
        // data in place and only need notifyDataSetChanged.
        adapter = new ChannelListAdapter(this, groups, singleWindowMode);
        adapter.setListener(this);
        expandableListView.setAdapter(adapter);
        // One listener instance serves the back button, both tab pairs, the save button, the title
        // bar and the content layout.
        clickListener = new ChannelClickListener(this);
        leftButton
                .setOnClickListener(clickListener);
        firstTab.setOnClickListener(clickListener);
        secondTab.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        firstTabSelector.setOnClickListener(clickListener);
        secondTabSelector.setOnClickListener(clickListener);
        titleBar.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        expandableListView.setOnGroupClickListener(new GroupClickListener(this));
        expandableListView.setOnChildClickListener(new ChildClickListener(this));
        super.loadChannels();
        // Created after loadChannels and before reloadGroups; hideOverlay, onTabClicked
        // and onBackPressed all dereference it.
        overlayController = new PlaybackDatePicker(this);
        // Fills the lists and sets the save button's count for the first time.
        reloadGroups();
    }
}
