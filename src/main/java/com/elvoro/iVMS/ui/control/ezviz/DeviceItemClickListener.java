/*
 * Opens the device information screen for the tapped row. It passes the device's id, its name and
 * its channel count as intent extras.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.entity.DeviceInfo;

/**
 * 设备项点击监听器
 * 点击设备项时打开设备信息页面
 */
final class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    final EZVIZListController owner;

    DeviceItemClickListener(EZVIZListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DeviceInfo device = owner.adapter.getDevice(position);

        long deviceId = device.getDeviceId();
        String deviceName = device.getName();
        int channelCount = device.getChannelCount();

        Intent intent = new Intent(owner.context, EZVIZDeviceInfoActivity.class);
        // Intent extras are matched by exact key string on the receiving side, so these keys must
        // be kept exactly as written, including their spelling.
        intent.putExtra("device_item_device_id", deviceId);
        intent.putExtra("device_item_name", deviceName);
        intent.putExtra("device_item_channal_count", channelCount);
        owner.context.startActivity(intent);
    }
}
