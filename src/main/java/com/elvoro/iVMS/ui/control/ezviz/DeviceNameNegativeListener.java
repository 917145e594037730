/*
 * Cancel button of the device-name dialog in the add-device activity. It only hides the soft
 * keyboard, so nothing is added and the typed name is not read into the activity.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.DialogInterface;

/**
 * 设备名称对话框的取消按钮：收起键盘，不添加
 */
final class DeviceNameNegativeListener implements DialogInterface.OnClickListener {

    final EZVIZAddDeviceActivity activity;

    DeviceNameNegativeListener(EZVIZAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
    }
}
