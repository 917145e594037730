/*
 * Closes the saved-network popup after its last entry is deleted, reaching the activity through
 * the confirm and long-click listeners.
 */
package com.elvoro.iVMS.ui.control.config;

final class QRDismissAfterDeleteRunnable implements Runnable {
    final QRDeleteNetworkConfirmListener parent;

    QRDismissAfterDeleteRunnable(QRDeleteNetworkConfirmListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        parent.parent.activity.networkListPopup.dismiss();
    }
}
