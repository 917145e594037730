/*
 * Posted after an item in the saved-network list is tapped, it closes that list's popup through
 * the activity's handler.
 */
package com.elvoro.iVMS.ui.control.config;

final class QRDismissNetworkListRunnable implements Runnable {
    final QRNetworkItemClickListener listener;

    QRDismissNetworkListRunnable(QRNetworkItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.networkListPopup.dismiss();
    }
}
