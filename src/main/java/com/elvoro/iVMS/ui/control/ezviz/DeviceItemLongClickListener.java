/*
 * A long press on a device row opens a confirmation dialog. Its positive button hands the row's
 * position to DeleteConfirmListener, and its negative button has no listener, so it only closes
 * the dialog.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 设备项长按监听器
 * 长按弹出删除确认对话框
 */
final class DeviceItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final EZVIZListController owner;

    DeviceItemLongClickListener(EZVIZListController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, final int position, long id) {
        new AlertDialog.Builder(owner.context)
                .setTitle(2131361861)
                .setMessage(owner.context.getResources().getString(2131362039) + "?")
                .setPositiveButton(2131361862, new DeleteConfirmListener(owner, position))
                .setNegativeButton(2131361863, null).show();
        // Returning true consumes the long press, so the list does not also fire the ordinary item
        // click for it.
        return true;
    }
}
