/*
 * Whenever the saved-network popup closes, by any path, it hides the dimming overlay that
 * showPopup made visible.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;
import android.widget.PopupWindow;

final class QRNetworkListDismissListener implements PopupWindow.OnDismissListener {
    final WiFiQRGenrateActivity activity;

    QRNetworkListDismissListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.popupOverlay.setVisibility(View.GONE);
    }
}
