/*
 * Deletes one device in the background. It looks up the device at the given position through the
 * adapter and asks the device manager to delete it by serial number. On failure it keeps the last
 * error code, and it posts the result back through the controller's handler.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;

import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.error.ErrorMessages;

/**
 * 删除设备异步任务
 * 在线程中执行删除操作
 */
final class DeleteDeviceTask implements Runnable {

    private final int position;
    final EZVIZListController owner;
    /**
     * Stays 0 unless the delete failed; DeleteDeviceResultTask passes it to the error dialog.
     */
    int errorCode;
    private final AlertDialog dialog;

    DeleteDeviceTask(EZVIZListController owner, int position, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
        errorCode = 0;
    }

    @Override
    public final void run() {
        DeviceInfo selectedDevice = owner.adapter.getDevice(position);
        boolean deleted = EzvizDeviceManager.getInstance()
                .deleteDevice(selectedDevice.getSerialNumber());

        if (!deleted) {
            errorCode = ErrorMessages.getInstance().getCode();
        }

        // The position is passed along so that the UI-side task removes the same index it looked
        // up here.
        owner.handler.post(new DeleteDeviceResultTask(this, dialog, deleted, position));
    }
}
