/*
 * Runs the blocking add on the calling thread, then posts the outcome to the activity's handler,
 * which closes the wait dialog and either finishes the activity or shows the error text.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;

import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.error.ErrorMessages;

/**
 * 在线程中把搜到的设备以输入的名称添加到账号：成功后回到设备列表，否则显示错误
 */
final class AddDeviceRunnable implements Runnable {
    final EZVIZAddDeviceActivity activity;
    private final Dialog dialog;

    AddDeviceRunnable(EZVIZAddDeviceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final boolean added = EzvizDeviceManager.getInstance().addDevice(activity.serial, activity.deviceName);
        // Read right after addDevice on the same thread, before anything is posted.
        final int errorCode = ErrorMessages.getInstance().getCode();
        // The dialog and activity calls run on the handler's thread.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (added) {
                    activity.finish();
                } else {
                    EZVIZAddDeviceActivity.createErrorDialog(activity,
                            ErrorMessages.getInstance().getErrorMessage(errorCode)).show();
                }
            }
        });
    }
}
