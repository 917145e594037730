/*
 * Shows the device list in a ListView, one row per device: its name, a line with its channel
 * count, and an icon chosen by channel count and online state. The list is held by reference
 * rather than copied, so the controller can clear, refill or remove entries and then call
 * notifyDataSetChanged. Recycled rows are reused through a DeviceViewHolder kept in each view's
 * tag.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.DeviceInfo;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * 设备列表适配器
 * 用于在 ListView 中展示萤石云设备
 */
public final class DeviceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The elements must be DeviceInfo objects, because getDevice casts every element it reads.
     */
    private ArrayList devices;

    public DeviceListAdapter(Context context, ArrayList devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * 按位置获取设备信息
     *
     * @param position 位置索引
     * @return 设备信息
     */
    public final DeviceInfo getDevice(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException; the list view asks only
        // for positions below getCount.
        return (DeviceInfo) devices.get(position);
    }

    /**
     * 获取设备总数
     */
    @Override
    public final int getCount() {
        return devices.size();
    }

    /**
     * 获取指定位置的设备项
     */
    @Override
    public final Object getItem(int position) {
        return getDevice(position);
    }

    /**
     * 获取指定位置的项 ID
     */
    @Override
    public final long getItemId(int position) {
        // The row index doubles as the id, so ids shift after a removal: once row 2 is removed,
        // the former row 3 reports id 2.
        return position;
    }

    /**
     * 获取指定位置的视图
     * 复用 ViewHolder：convertView 不为空时通过 getTag() 取回已绑定的持有者
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        DeviceViewHolder holder;

        // convertView 为空时创建新的持有者
        if (convertView == null) {
            holder = new DeviceViewHolder(this);

            // 加载布局并创建持有者
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.alert_dialog_menu_list_layout, viewGroup, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.mm_list_textcolor_time);
            holder.infoView = (TextView) convertView.findViewById(R.id.mm_list_textcolor_two);
            holder.iconView = (ImageView) convertView.findViewById(R.id.mm_hyper_text);

            // 手动绑定创建的持有者
            convertView.setTag(holder);
        } else {
            // 直接获取已经存在的持有者
            holder = (DeviceViewHolder) convertView.getTag();
        }

        // 设置数据
        DeviceInfo device = getDevice(position);
        holder.nameView.setText(device.getName());
        // For a device with 4 channels, this line reads the label text followed by ": 4".
        String channelInfo = String.valueOf(context.getString(2131361955)) + ": " + device.getChannelCount();
        holder.infoView.setText(channelInfo);

        // 设置设备图标：多通道设备使用多通道图标，单通道设备使用单通道图标
        if (device.getChannelCount() != 1) {
            if (device.isOnline()) {
                holder.iconView.setBackgroundResource(2130837772);
            } else {
                holder.iconView.setBackgroundResource(2130837775);
            }
        } else if (device.isOnline()) {
            holder.iconView.setBackgroundResource(2130837773);
        } else {
            holder.iconView.setBackgroundResource(2130837774);
        }

        return convertView;
    }
}
