/*
 * Posted to the UI thread by DeleteDeviceTask. It dismisses the progress dialog, then either
 * removes the device from the controller's list and refreshes the adapter, or shows the failure
 * code in an error dialog.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;

import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * 删除设备结果处理任务
 * 在 UI 线程中执行，关闭对话框、移除列表项、显示结果
 */
final class DeleteDeviceResultTask implements Runnable {

    private final int position;
    private final AlertDialog dialog;
    final DeleteDeviceTask task;
    private final boolean success;

    DeleteDeviceResultTask(DeleteDeviceTask task, AlertDialog dialog, boolean success, int position) {
        this.task = task;
        this.dialog = dialog;
        this.success = success;
        this.position = position;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        if (success) {
            // The row is removed by index from the list the adapter shares, so
            // notifyDataSetChanged redraws the list without it.
            task.owner.devices.remove(position);
            task.owner.adapter.notifyDataSetChanged();
        } else {
            DialogHelper.showErrorDialog(task.owner.context, task.errorCode);
        }
    }
}
