/*
 * Caches the three child views of a device row, so DeviceListAdapter.getView can refill a recycled
 * row without calling findViewById again.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设备项视图持有者
 * 用于 ViewHolder 模式优化 ListView 性能
 */
final class DeviceViewHolder {
    final DeviceListAdapter adapter;
    TextView nameView;
    TextView infoView;
    ImageView iconView;

    DeviceViewHolder(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }
}
