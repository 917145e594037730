/*
 * Shows favorite folders and device channels as expandable groups and lets the user check
 * channels, with a cap of 16 enforced when adding. When started with a selected_window_index extra
 * it instead picks one channel for that window, which selectChannel returns in the result intent.
 * Checks live on the ChannelConfig items; each change goes through ChannelSelectionSync and then
 * syncSelectedChannels, which rebuilds the MemoryChannel list that isChannelSelected reads
 * whenever groups are rebuilt. Favorite folders come from ChannelStore and are placed ahead of the
 * base class's groups in groups, with favoriteGroups tracking them. The selection reaches
 * MemoryChannelManager only when the count button is pressed.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.common.type.GroupType;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.data.favorite.ChannelStore;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.FavoriteChannel;
import com.elvoro.iVMS.entity.FavoriteFolder;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.component.ChannelExpandableListView;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.channel.device.ChannelItem;
import com.elvoro.iVMS.ui.control.channel.device.DeviceChannelGroup;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class ChannelListActivity extends BaseChannelActivity implements View.OnClickListener, OnCheckChangedListener {
    /**
     * Built in onCreate only outside window mode, with its positive button handled by
     * ShowDialogClickListener; it stays null in window mode.
     */
    AlertDialog warningDialog;

    /**
     * Holds MemoryChannel entries. It is seeded from MemoryChannelManager in onCreate and rebuilt by
     * syncSelectedChannels; isChannelSelected reads it to restore check marks.
     */
    private ArrayList selectedChannels = new ArrayList();

    /**
     * Found in onCreate before updateLayoutForOrientation, which sets this activity as the click
     * listener of these views outside window mode.
     */
    private ImageView addButton;
    private TextView countText;

    /**
     * Looked up again on each updateLayoutForOrientation call, which resizes it for the current
     * orientation.
     */
    private View videoPanel;
    private View toolbarView;

    /**
     * Only found and hidden in window mode.
     */
    private RelativeLayout hintLayout;
    //待删除的收藏夹
    DeviceChannelGroup pendingDeleteGroup;
    //收藏夹分组
    ArrayList favoriteGroups = new ArrayList();

    /**
     * Index in groups of the favorite that addFavoriteFolder expanded, or -1 when none is or
     * deleteFavoriteGroup reset it.
     */
    int expandedGroupIndex = -1;

    /**
     * Read from the selected_window_index extra; a value of 0 or more turns on window mode and is
     * stamped on the MemoryChannel that selectChannel returns.
     */
    int selectedWindowIndex = -1;

    boolean windowMode = false;

    /**
     * 根据收藏夹生成分组，没有可用通道时返回 null
     * */
    private DeviceChannelGroup buildFavoriteGroup(FavoriteFolder info) {
        // Only favorites whose device and channel still resolve are added here; the rest are
        // skipped below.
        ArrayList children = new ArrayList();
        for (FavoriteChannel channel : (ArrayList<FavoriteChannel>) info.getChannels()) {
            String deviceName = null;
            boolean online = false;
            String baseName = null;
            // A local favorite needs both its device in DeviceStore and a channel at (deviceType,
            // channelNumber) on that device.
            if (channel.channelType == 0) {
                LocalDeviceInfo device = DeviceStore.getInstance().getDevice(channel.deviceId);
                Channel base = device == null ? null : device.getChannel(channel.deviceType, channel.channelNumber);
                if (base != null) {
                    deviceName = device.getName();
                    online = device.isOnline();
                    baseName = base.name;
                }
            } else if (LoginState.EZVIZ_LOGIN == EzvizAccountManager.getInstance().getLoginState()
                    && channel.channelType == 1) {
                // A cloud channel is named after its device; its number is kept in deviceType.
                DeviceInfo device = DeviceCacheManager.getInstance().findDevice(channel.deviceSerial);
                // The cloud entry is kept only if its number does not exceed the device's channel
                // count; for example number 5 on a 4-channel device is dropped.
                if (device != null && channel.deviceType <= device.getChannelCount()) {
                    deviceName = device.getName();
                    online = device.isOnline();
                    baseName = device.getName();
                }
            }
            // baseName stays null when neither branch resolved, which includes every cloud
            // favorite while not logged in to EZVIZ, so that favorite is left out.
            if (baseName == null) {
                continue;
            }

            ChannelConfig config = new ChannelItem(
                    channel.channelType,
                    channel.deviceSerial,
                    channel.name,
                    channel.deviceId,
                    channel.channelNumber,
                    channel.deviceType,
                    deviceName,
                    baseName,
                    online);

            // Restores the check mark from selectedChannels, so selectedChannels must be filled
            // before groups are built.
            config.checked = isChannelSelected(config);
            children.add(config);
        }
        // Callers add the group only when it is non-null, so a folder whose channels all fail to
        // resolve is not listed.
        return children.size() > 0 ?
                new DeviceChannelGroup(info.id, info.name, children, GroupType.FAVORITE)
                : null;
    }

    /**
     * 选中通道并返回给调用的窗口
     * */
    static void selectChannel(ChannelListActivity activity, int groupPosition, int childPosition) {
        ChannelGroup group = activity.groups.get(groupPosition);
        ChannelConfig config;
        if (group.type == GroupType.FAVORITE) {
            config = group.children.get(childPosition);
        } else if (group.type != GroupType.DEVICE_LOCAL
                && group.type != GroupType.DEVICE_EZVIZ) {
            config = null;
        } else {
            config = activity.groups.get(groupPosition).children.get(childPosition);
        }
        // The returned channel carries selectedWindowIndex, tying the pick to the window that
        // opened this screen.
        MemoryChannel channel = new MemoryChannel(
                config.channelType,
                config.channelId,
                config.channelName,
                config.channelNumber,
                config.deviceType,
                activity.selectedWindowIndex);
        Intent intent = new Intent();
        intent.putExtra("selected_channel", channel);
        // Result code 444 with the selected_channel extra; onBackPressed in window mode sends 444
        // without data.
        activity.setResult(444, intent);
        activity.finish();
    }

    /**
     * 删除收藏夹前的确认对话框
     * */
    static void showDeleteDialog(ChannelListActivity activity, DeviceChannelGroup group) {
        // Remembered on the activity as well as handed to DeleteClickListener.
        activity.pendingDeleteGroup = group;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(2131361861);
        // The message is the resource string with a question mark appended.
        builder.setMessage(activity.getResources().getString(2131362039) + "?");
        builder.setPositiveButton(2131361862, new DeleteClickListener(activity, group));
        builder.setNegativeButton(2131361863, new DismissClickListener(activity));
        builder.create().show();
    }

    /**
     * 用选中的通道新建收藏夹，并展开该收藏夹
     * */
    static void addFavoriteFolder(ChannelListActivity activity, String name, ArrayList deviceGroups) {
        FavoriteFolder folder = new FavoriteFolder(name);
        // Cleared first so the folder holds only the checked channels gathered below.
        folder.getChannels().clear();
        // Copies every checked channel from all the device groups passed in, so one folder can mix
        // channels from several devices.
        for (DeviceGroup group : (ArrayList<DeviceGroup>) deviceGroups) {
            for (ChannelConfig config : (ArrayList<ChannelConfig>) group.children) {
                if (config.checked) {
                    // deviceKind 0 resolves the device by deviceId. deviceKind 1 uses groupName as the
                    // serial for findDevice.
                    if (group.deviceKind == 0) {
                        LocalDeviceInfo device = DeviceStore.getInstance().getDevice(group.deviceId);
                        folder.addChannel(new FavoriteChannel(device.getId(), device.getSerialNo(), 0, config.channelNumber, config.deviceType));
                    } else if (group.deviceKind == 1) {
                        DeviceInfo device = DeviceCacheManager.getInstance().findDevice(group.groupName);
                        folder.addChannel(new FavoriteChannel(device.getDeviceId(), device.getSerialNumber(), 1, config.channelNumber, config.deviceType));
                    }
                }
            }
        }
        ChannelStore.getInstance().addFolder(folder);
        DeviceChannelGroup favoriteGroup = activity.buildFavoriteGroup(folder);
        if (favoriteGroup != null) {
            // Favorites sit at the front of groups, so inserting at favoriteGroups.size() puts the
            // new folder right after the existing ones; with 2 folders it lands at index 2.
            activity.groups.add(activity.favoriteGroups.size(), favoriteGroup);
            activity.favoriteGroups.add(favoriteGroup);
        }
        activity.adapter.notifyDataSetChanged();
        // Expands index favoriteGroups.size() - 1, which is the new folder when it was built, and
        // collapses every other group.
        for (int i = 0; i < activity.groups.size(); i++) {
            if (i == activity.favoriteGroups.size() - 1) {
                activity.expandableListView.expandGroup(i);
                activity.expandedGroupIndex = i;
            } else {
                activity.expandableListView.collapseGroup(i);
            }
        }
    }

    /**
     * 更新选中的摄像机列表
     * */
    private void syncSelectedChannels(boolean updateService) {
        // idx numbers the entries in order across both loops, so with 2 local and 1 NVR channel
        // checked the window indexes are 0, 1 and 2.
        ArrayList values = new ArrayList();
        int idx = 0;
        for (DeviceGroup group1 : (ArrayList<DeviceGroup>) localGroups) {
            for (Object child1 : group1.children) {
                LocalChannel channel = (LocalChannel) child1;
                if (channel.checked) {
                    // Local entries use type 0 and a null name, so isChannelSelected matches them
                    // by id, number and device type.
                    values.add(new MemoryChannel(
                            0,
                            channel.channelId,
                            null,
                            channel.channelNumber,
                            channel.deviceType,
                            idx++));
                }
            }
        }
        for (DeviceGroup group2 : (ArrayList<DeviceGroup>) nvrGroups) {
            for (Object child2 : group2.children) {
                NvrChannel channel = (NvrChannel) child2;
                if (channel.checked) {
                    // NVR entries use type 1 and the group name as their name, which
                    // isChannelSelected compares with the item's channelName.
                    values.add(new MemoryChannel(
                            1,
                            channel.channelId,
                            group2.groupName,
                            channel.channelNumber,
                            channel.deviceType,
                            idx++));
                }
            }
        }
        // Replaces the list instead of merging, so unchecked channels drop out.
        selectedChannels.clear();
        selectedChannels.addAll(values);

        // An empty selection never reaches MemoryChannelManager, and toggles pass false, so the
        // manager only changes from the count button.
        if (values.size() > 0 && updateService) {
            MemoryChannelManager.getInstance().setChannels(values);
        }
    }

    /**
     * 删除收藏夹并收起所有分组
     * */
    static void deleteFavoriteGroup(ChannelListActivity activity, DeviceChannelGroup group) {
        // ChannelStore removes the folder by its name, not by the group's id.
        ChannelStore.getInstance().deleteFolder(group.name);
        activity.groups.remove(group);
        activity.favoriteGroups.remove(group);
        activity.adapter.notifyDataSetChanged();
        // Collapses every group and clears expandedGroupIndex, since group positions shift after
        // the removal.
        for (int i = 0; i < activity.groups.size(); i++) {
            activity.expandableListView.collapseGroup(i);
        }
        activity.expandedGroupIndex = -1;
    }

    /**
     * 切换通道的选中状态，超过上限时提示并返回 false
     * */
    static boolean toggleChannel(ChannelListActivity activity, int groupPosition, int childPosition) {
        boolean handled = false;
        ChannelConfig config = activity.groups.get(groupPosition).children.get(childPosition);
        // Unchecking is always allowed; checking is refused once 16 are selected, leaving the item
        // unchanged and returning false.
        if (activity.getSelectedCount() >= 16 && !config.checked) {
            ToastHelper.makeText(activity, 2131361891, Toast.LENGTH_SHORT).show();
        } else {
            if (config.checked) {
                activity.onCheckChanged(false, groupPosition, 0);
            } else {
                activity.onCheckChanged(false, groupPosition, 2);
            }
            // After the flip the selection list is rebuilt without touching MemoryChannelManager,
            // then the count label and the list are refreshed.
            config.checked = !config.checked;
            ChannelSelectionSync.syncSelection(config, activity.groups);
            activity.syncSelectedChannels(false);
            activity.updateCountText();
            activity.adapter.notifyDataSetChanged();
            handled = true;
        }
        return handled;
    }

    private void updateLayoutForOrientation() {
        videoPanel = findViewById(R.id.honeydew);
        toolbarView = findViewById(R.id.violet);
        ViewGroup.LayoutParams params = videoPanel.getLayoutParams();
        // In landscape the panel width becomes the display's heightPixels, the window goes
        // fullscreen, the static MainController.shadeView is shown with a color and the title bar
        // is hidden; portrait undoes each of these.
        if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            params.width = dm.heightPixels;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainController.shadeView.setBackgroundColor(getResources().getColor(2131230786));
            MainController.shadeView.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleBar.setVisibility(View.VISIBLE);
            MainController.shadeView.setVisibility(View.GONE);
        }
        videoPanel.setLayoutParams(params);
        // Window mode only retitles the screen and hides the hint; otherwise a footer is added to
        // the list and the add and count views get this activity as their click listener.
        if (windowMode) {
            titleText.setText(2131362146);
            hintLayout = (RelativeLayout) findViewById(R.id.blueviolet);
            hintLayout.setVisibility(View.GONE);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_sy_wjck_item, null, false);
            expandableListView.addFooterView(view);
            titleText.setText(2131361896);
            addButton.setOnClickListener(this);
            countText.setOnClickListener(this);
        }
    }

    final void updateCountText() {
        // Builds the label as the resource string followed by the count in parentheses; with 3
        // selected it ends in (3).
        StringBuffer buffer = new StringBuffer();
        buffer.append(getResources().getString(2131361888));
        buffer.append("(");
        buffer.append(getSelectedCount());
        buffer.append(")");
        countText.setText(buffer.toString());
    }

    @Override
    protected final void reloadGroups() {
        // All lists are emptied first, so rebuilt favorites take their check marks only from
        // selectedChannels, not from the old items.
        groups.clear();
        localGroups.clear();
        nvrGroups.clear();

        favoriteGroups.clear();
        // Favorites are added before super.reloadGroups runs, which addFavoriteFolder relies on
        // when it inserts at favoriteGroups.size().
        for (FavoriteFolder favoriteFolder : (ArrayList<FavoriteFolder>) ChannelStore.getInstance().getFolders()) {
            DeviceChannelGroup group = buildFavoriteGroup(favoriteFolder);
            if (group != null) {
                groups.add(group);
                favoriteGroups.add(group);
            }
        }
        super.reloadGroups();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCheckChanged(boolean checked, int groupPosition, final int type) {
        // Only calls with checked true go on; type 0 or 1 then unchecks the whole group and type 2
        // checks it.
        if (!checked) {
            return;
        }
        ChannelGroup group = groups.get(groupPosition);
        final int selectedCount = getSelectedCount();
        // A group with nothing selected cannot be added once 16 or more channels are selected.
        if (!group.hasAnySelected() && selectedCount >= 16) {
            ToastHelper.makeText(ChannelListActivity.this, 2131361891, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!group.hasAnySelected() && selectedCount + group.getChildCount() > 16) {
            ToastHelper.makeText(ChannelListActivity.this, 2131361891, Toast.LENGTH_SHORT).show();
        }

        if (group instanceof DeviceChannelGroup) {
            final DeviceChannelGroup ag = (DeviceChannelGroup) group;
            switch (type) {
                case 0:
                case 1:
                    // Unchecks every checked child and passes each to ChannelSelectionSync, then
                    // rebuilds the selection, the label and the list.
                    for (Object child : ag.children) {
                        ChannelConfig config = (ChannelConfig) child;
                        if (config.checked) {
                            config.checked = false;
                            ChannelSelectionSync.syncSelection(config, groups);
                        }
                    }
                    syncSelectedChannels(false);
                    updateCountText();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Fills up to the cap of 16 starting from the first child; with 10 selected
                    // and 8 children, available is 6, so children 0 to 5 are checked. A negative
                    // value runs no iterations.
                    int availableSize = 16 - getSelectedCount();
                    int targetSize = ag.getChildCount();
                    if (availableSize > targetSize) {
                        availableSize = targetSize;
                    }
                    for (int i = 0; i < availableSize; i++) {
                        ChannelConfig config = ag.children.get(i);
                        config.checked = true;
                        ChannelSelectionSync.syncSelection(config, groups);
                    }
                    syncSelectedChannels(false);
                    updateCountText();
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (group instanceof DeviceGroup) {
            // Same steps as above, except that the free room is computed with countSelected(dg).
            DeviceGroup dg = (DeviceGroup) group;
            switch (type) {
                case 0:
                case 1:
                    for (Object child : dg.children) {
                        ChannelConfig config = (ChannelConfig) child;
                        if (config.checked) {
                            config.checked = false;
                            ChannelSelectionSync.syncSelection(config, groups);
                        }
                    }
                    syncSelectedChannels(false);
                    updateCountText();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The limit counts the selections outside this group (this group has none
                    // here). With 3 checked elsewhere, available is 13, so children 0..12 get
                    // checked.
                    int availableSize2 = 16 - countSelected(dg);
                    int targetSize2 = dg.getChildCount();
                    if (availableSize2 > targetSize2) {
                        availableSize2 = targetSize2;
                    }
                    for (int i = 0; i < availableSize2; i++) {
                        ChannelConfig config = dg.children.get(i);
                        config.checked = true;
                        ChannelSelectionSync.syncSelection(config, groups);
                    }
                    syncSelectedChannels(false);
                    updateCountText();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 检查通道是否已选中
     * */
    @Override
    protected final boolean isChannelSelected(ChannelConfig config) {
        // Local items (type 0) match on type, id, number and device type; cloud items (type 1)
        // match on name and device type, and their id is ignored. Items of any other type never
        // match.
        for (MemoryChannel mc : (ArrayList<MemoryChannel>) selectedChannels) { //已选中的
            if (config.channelType == 0) {
                if (config.channelType == mc.getChannelType() && config.channelId == mc.getChannelId()
                        && config.channelNumber == mc.getChannelNumber() && config.deviceType == mc.getDeviceType()) {
                    return true;
                }
            } else if (config.channelType == 1) {//云
                // channelName must be non-null for cloud items, because equals is called on it.
                if (config.channelType == mc.getChannelType() && config.channelName.equals(mc.getName())
                        && config.deviceType == mc.getDeviceType()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so the shade view shown in landscape is hidden here
        // each time.
        MainController.shadeView.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns result 444 in window mode and 222 otherwise, with no data in either case.
        if (windowMode) {
            setResult(444);
        } else {
            setResult(222);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            // Behaves exactly like onBackPressed.
            case 2131165730:
                if (windowMode) {
                    setResult(444);
                } else {
                    setResult(222);
                }
                finish();
                break;
            case R.id.skyblue:
                // Adding a folder is refused at 32 folders or with no channel checked; otherwise
                // dialog 0 from onCreateDialog asks for the folder name.
                if (ChannelStore.getInstance().getFolders().size() >= 32 ) {
                    ToastHelper.makeText(ChannelListActivity.this, this.getResources().getString(2131361830), Toast.LENGTH_SHORT).show();
                    return;
                }
                int selectedCount = getSelectedCount();
                if (selectedCount == 0) {
                    ToastHelper.makeText(ChannelListActivity.this, 2131361889, Toast.LENGTH_SHORT).show();
                    return;
                }
                showDialog(0);
                break;
            case R.id.lightskyblue:
                // Confirming pushes the selection to MemoryChannelManager through
                // syncSelectedChannels(true), then returns 222.
                countText.setPressed(true);
                if (getSelectedCount() == 0) {
                    ToastHelper.makeText(ChannelListActivity.this, 2131361889, Toast.LENGTH_SHORT).show();
                    return;
                }
                syncSelectedChannels(true);
                it = new Intent();
                setResult(222, it);
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is redone before the super call so that sizes and window flags follow the new
        // orientation.
        updateLayoutForOrientation();
        super.onConfigurationChanged(newConfig);
    }
    /**
     * called first time activity is created
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sy_sp_item);
        // The selected_window_index extra decides the mode: 0 or more picks one channel for that
        // window with orientation left free, while a missing or negative value locks portrait for
        // multi-select.
        selectedWindowIndex = getIntent().getIntExtra("selected_window_index", -1);
        if (selectedWindowIndex >= 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            windowMode = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final String message = this.getResources().getString(2131361830);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131361861).setMessage(message).setPositiveButton(2131361862, new ShowDialogClickListener(ChannelListActivity.this));
            warningDialog = builder.create();
        }

        // Filled before reloadGroups so that buildFavoriteGroup can restore check marks through
        // isChannelSelected.
        selectedChannels.addAll(MemoryChannelManager.getInstance().getChannels());
        progressView.setVisibility(View.INVISIBLE);

        expandableListView = (ChannelExpandableListView) findViewById(R.id.darkred);
        addButton = (ImageView) findViewById(R.id.skyblue);
        countText = (TextView) findViewById(R.id.lightskyblue);
        leftButton.setOnClickListener(this);

        // The adapter must exist before reloadGroups, which calls notifyDataSetChanged on it.
        adapter = new ChannelListAdapter(this, groups, windowMode);
        adapter.setListener(this);

        expandableListView.setAdapter(adapter);

        reloadGroups();
        if (!windowMode) {
            updateCountText();
        }

        // Runs after addButton and countText are found, because outside window mode it sets their
        // click listeners.
        updateLayoutForOrientation();
        super.loadChannels();

        // Cloud favorites resolve only under an EZVIZ login, so login state changes are listened
        // for.
        EzvizAccountManager.getInstance().addLoginStateListener(loginListener);
        toolbarView.setOnClickListener(new ExitClickListener(ChannelListActivity.this));

        //组监听器
        expandableListView.setOnGroupClickListener(new GroupClickListener(ChannelListActivity.this));

        expandableListView.setOnChildClickListener(new ChildClickListener(ChannelListActivity.this));
        //长按监听器
        expandableListView.setOnItemLongClickListener(new ItemLongClickListener(ChannelListActivity.this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // The activity keeps the dialog created for id 0 and reuses it on later showDialog(0)
            // calls; the EditText is handed to both button listeners.
            case 0:
                View view = LayoutInflater.from(ChannelListActivity.this).inflate(R.layout.activity_sy_sp_main, null);
                final EditText editText = (EditText) view.findViewById(R.id.gray);
                AlertDialog.Builder builder = new AlertDialog.Builder(ChannelListActivity.this);
                builder.setTitle(2131361892);
                builder.setView(view);
                builder.setPositiveButton(2131361862, new AddClickListener(ChannelListActivity.this,editText));
                builder.setNegativeButton(2131361863, new ClearTextClickListener(ChannelListActivity.this, editText));
                dialog = builder.create();
                break;

        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
