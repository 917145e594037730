/*
 * Confirm button of the delete-device dialog. It creates a progress dialog and starts a new thread
 * that runs DeleteDeviceTask for the chosen list position, so the delete request does not block
 * the UI thread.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * 删除确认对话框的确定按钮监听器
 * 点击后启动线程执行删除操作
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final int position;
    final EZVIZListController owner;

    DeleteConfirmListener(EZVIZListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The same dialog is handed down so that DeleteDeviceResultTask can dismiss it on the UI
        // thread.
        AlertDialog progressDialog = DialogHelper.createProgressDialog(owner.context);
        Thread deleteThread = new Thread(
                new DeleteDeviceTask(owner, position, progressDialog));
        deleteThread.start();
    }
}
