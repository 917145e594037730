/*
 * Hides the dimming overlay whenever the security picker popup is dismissed, undoing what
 * showPopup's delayed runnable made visible.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;
import android.widget.PopupWindow;

final class QRSecurityDismissListener implements PopupWindow.OnDismissListener {
    final WiFiQRGenrateActivity activity;

    QRSecurityDismissListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.popupOverlay.setVisibility(View.GONE);
    }
}
