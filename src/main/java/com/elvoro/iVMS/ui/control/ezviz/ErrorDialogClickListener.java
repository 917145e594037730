/*
 * OK button of the add-device error dialog. It only dismisses the dialog and leaves the activity
 * and its fields as they are, so the user can correct the input and try again.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.DialogInterface;

/**
 * 添加设备错误框的确定按钮：关闭错误框，留在本界面重新输入
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final EZVIZAddDeviceActivity activity;

    ErrorDialogClickListener(EZVIZAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
