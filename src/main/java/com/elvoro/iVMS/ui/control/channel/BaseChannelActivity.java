/*
 * Base of the channel pickers. It fills groups from the local device store and, while the cloud
 * account is logged in, from the cloud device cache, marking each channel checked through the
 * subclass's isChannelSelected. loadChannels wires up pull-to-refresh, a refresh handler and a
 * login listener, and refreshChannels runs a ChannelLoadTask with a ChannelDataListener. Selected
 * counts are taken over localGroups and nvrGroups, not over groups.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;
import com.elvoro.iVMS.common.type.GroupType;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.ui.component.ChannelExpandableListView;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * 通道选择页的基类（预览、回放）：本地设备与萤石云设备的通道分组，下拉刷新时登录所有设备后重建，
 * 萤石云登录状态变化时也重建
 */
public abstract class BaseChannelActivity extends BaseActivity {
	/** 列表显示的所有分组 */
	public ArrayList<ChannelGroup> groups = new ArrayList<ChannelGroup>();
	/**
	 * Groups built from local devices, kept apart from the cloud groups for counting.
	 */
	public ArrayList<DeviceGroup> localGroups = new ArrayList<DeviceGroup>();
	/** 萤石云设备的分组 */
	public ArrayList<DeviceGroup> nvrGroups = new ArrayList<DeviceGroup>();
	public ChannelListAdapter adapter;
	public ChannelExpandableListView expandableListView;
	/** 标题栏中的进度圈 */
	public View progressView;
	public Handler refreshHandler;
	public LoginStateListener loginListener;

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// The cast needs titleBar to be a ViewGroup, and the LEFT_OF rule only takes effect if it
		// is a RelativeLayout.
		progressView = new ProgressBar(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.LEFT_OF, R.id.title_right_button);
		((ViewGroup) titleBar).addView(progressView, params);
	}

	/** 该通道是否已被选中 */
	protected abstract boolean isChannelSelected(ChannelConfig config);

	/** 按设备列表生成本地设备与（已登录时）萤石云设备的分组，加在groups之后 */
	protected void reloadGroups() {
		// Adds to groups, localGroups and nvrGroups without clearing them, so a caller rebuilding
		// the list empties them first.
		for (LocalDeviceInfo device : DeviceStore.getInstance().getDevices()) {
			ArrayList<ChannelConfig> children = new ArrayList<ChannelConfig>();
			for (Channel channel : device.getChannels()) {
				// Local channels take their name, number and type from the device's channel
				// entries.
				ChannelConfig config = new LocalChannel(channel.name, device.getId(), channel.channelNo, channel.type, device.getName(), false);
				config.checked = isChannelSelected(config);
				children.add(config);
			}
			// Local groups pass 0 in the argument where cloud groups pass 1.
			DeviceGroup group = new DeviceGroup(device.getName(), device.getName(), device.getId(), 0, children, GroupType.DEVICE_LOCAL, false);
			group.online = device.isOnline();
			localGroups.add(group);
		}
		// Cloud groups are built only while logged in; otherwise nvrGroups gets nothing new.
		if (LoginState.EZVIZ_LOGIN == EzvizAccountManager.getInstance().getLoginState()) {
			for (Object item : DeviceCacheManager.getInstance().getDevices()) {
				DeviceInfo device = (DeviceInfo) item;
				ArrayList<ChannelConfig> children = new ArrayList<ChannelConfig>();
				// 云通道以设备序列号为名称，通道号在设备类型一栏
				for (int channelNo = 1; channelNo <= device.getChannelCount(); channelNo++) {
					// Channels are numbered from 1 to the device's channel count; a count of 0
					// gives an empty group.
					ChannelConfig config = new NvrChannel(device.getSerialNumber(), device.getDeviceId(), channelNo, device.getName(), false);
					config.checked = isChannelSelected(config);
					children.add(config);
				}
				DeviceGroup group = new DeviceGroup(device.getName(), device.getSerialNumber(), device.getDeviceId(), 1, children, GroupType.DEVICE_EZVIZ, false);
				group.online = device.isOnline();
				nvrGroups.add(group);
			}
		}
		// Local groups always come before cloud groups in the list.
		groups.addAll(localGroups);
		groups.addAll(nvrGroups);
	}

	/** 下拉刷新、设备列表刷新与萤石云登录状态的监听 */
	protected void loadChannels() {
		// Creates the three listeners; onDestroy unregisters the login listener.
		expandableListView.setOnRefreshListener(new ChannelRefreshListener(this));
		refreshHandler = new ChannelRefreshHandler(this);
		loginListener = new ChannelLoginListener(this);
	}

	/** 登录所有设备后重建分组 */
	void refreshChannels() {
		new ChannelLoadTask(new ChannelDataListener(this)).execute();
	}

	/** 设备分组中已选中的通道数 */
	public int getSelectedCount() {
		return countSelected(null);
	}

	/** 除group以外的设备分组中已选中的通道数 */
	public int countSelected(DeviceGroup group) {
		int count = 0;
		// Merges local and cloud groups into one list to scan; groups itself is not used.
		ArrayList<DeviceGroup> deviceGroups = new ArrayList<DeviceGroup>(localGroups);
		deviceGroups.addAll(nvrGroups);
		for (DeviceGroup other : deviceGroups) {
			// Groups are skipped by identity, so null skips none: two local groups with 2 and 1
			// checked give 3 for null, and 1 when the first group is passed.
			if (other == group)
				continue;
			for (ChannelConfig config : other.children) {
				if (config.checked)
					count++;
			}
		}
		return count;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the listener stops receiving login changes for a destroyed page.
		EzvizAccountManager.getInstance().removeLoginStateListener(loginListener);
	}
}
