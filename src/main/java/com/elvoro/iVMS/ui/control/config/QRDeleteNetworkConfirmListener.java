/*
 * Deletes a saved Wi-Fi network after the user confirms in the long-press dialog. The row goes
 * from the database first and, on success, from the in-memory list in WifiConfigStore; a database
 * failure records error code 5002 instead. The list adapter is refreshed in every case, and once
 * no saved networks remain the list button is disabled and the list popup closed on a later
 * handler turn.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.DialogInterface;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.manager.wifi.WifiConfigStore;

final class QRDeleteNetworkConfirmListener implements DialogInterface.OnClickListener {
    private final long networkId;
    final QRNetworkItemLongClickListener parent;

    QRDeleteNetworkConfirmListener(QRNetworkItemLongClickListener listener, long networkId) {
        this.parent = listener;
        this.networkId = networkId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WifiConfigStore store = WifiConfigStore.getInstance();
        Boolean deleted = false;

        // The adapter's long row id is narrowed to int, the type the database and store lookups
        // take.
        int id = (int) networkId;
        // Ids of zero or below skip the database and the store.
        if (id <= 0) {
            deleted = false;
        } else if (DatabaseManager.getInstance().deleteWifi(id)) {
            WifiNetworkConfig network = store.getById(id);
            if (network != null) {
                store.networks.remove(network);
            }

            deleted = true;
        } else {
            ErrorMessages.getInstance().setCode(5002);
            deleted = false;
        }

        parent.activity.networkAdapter.notifyDataSetChanged();
        if (WifiConfigStore.getInstance().getAll().isEmpty()) {
            parent.activity.updateNetworkListState();
            parent.activity.handler.post(new QRDismissAfterDeleteRunnable(this));
        }
    }
}
