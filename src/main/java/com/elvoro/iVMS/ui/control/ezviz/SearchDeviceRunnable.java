/*
 * Searches for a device by the activity's serial on the calling thread, then posts to the
 * activity's handler. There the wait dialog is dismissed, the result is stored, and either the
 * device panel with its name or an error dialog is shown.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;
import android.view.View;

import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.shipin7sdk.bean.resp.SearchDevice;

/**
 * 在线程中按序列号搜索设备：找到时显示设备并允许添加，否则显示错误
 */
final class SearchDeviceRunnable implements Runnable {
    final EZVIZAddDeviceActivity activity;
    private final Dialog dialog;

    SearchDeviceRunnable(EZVIZAddDeviceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final SearchDevice device = EzvizDeviceManager.getInstance().searchDevice(activity.serial);
        // The code is read on this thread straight after the search, while it still belongs to
        // this call, and is carried into the posted Runnable as a final local.
        final int errorCode = ErrorMessages.getInstance().getCode();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.foundDevice = device;
                // deviceFound always equals foundDevice != null, so a failed search also clears a
                // device found earlier.
                activity.deviceFound = device != null;
                if (device != null) {
                    activity.deviceInfoLayout.setVisibility(View.VISIBLE);
                    activity.deviceNameText.setText(device.getDisplayName());
                } else {
                    activity.deviceInfoLayout.setVisibility(View.GONE);
                    // A null result shows the message for the saved code and hides the device
                    // panel.
                    EZVIZAddDeviceActivity.createErrorDialog(activity,
                            ErrorMessages.getInstance().getErrorMessage(errorCode)).show();
                }
            }
        });
    }
}
