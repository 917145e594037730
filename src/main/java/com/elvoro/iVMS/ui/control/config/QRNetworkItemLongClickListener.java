/*
 * A long press on a saved network asks before deleting it; the row id travels into
 * QRDeleteNetworkConfirmListener, which runs only if the positive button is pressed.
 */
package com.elvoro.iVMS.ui.control.config;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class QRNetworkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WiFiQRGenrateActivity activity;

    QRNetworkItemLongClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, final long id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(2131361861));
        dialog.setMessage(activity.getResources().getString(2131362039));
        dialog.setPositiveButton(2131361862, new QRDeleteNetworkConfirmListener(this, id));
        dialog.setNegativeButton(2131361863, null);
        dialog.create();
        dialog.show();
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        return true;
    }
}
