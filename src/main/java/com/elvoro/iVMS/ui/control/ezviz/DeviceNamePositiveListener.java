/*
 * Confirm button of the device-name dialog. It hides the keyboard, copies the trimmed name into
 * the activity's deviceName, and then starts the add-device thread.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.DialogInterface;

/**
 * 设备名称对话框的确定按钮：取输入的名称，开始添加
 */
final class DeviceNamePositiveListener implements DialogInterface.OnClickListener {

    final EZVIZAddDeviceActivity activity;

    DeviceNamePositiveListener(EZVIZAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
        // Trimmed, so a name of only spaces becomes the empty string; it is stored before the
        // thread is started on the next line.
        activity.deviceName = activity.nameEdit.getText().toString().trim();
        EZVIZAddDeviceActivity.startAddDeviceThread(activity);
    }
}
