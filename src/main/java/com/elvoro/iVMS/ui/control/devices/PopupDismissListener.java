package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

/**
 * Hides the overlay once the popup has been dismissed.
 */
final class PopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{

    final LocalDeviceInfoActivity activity;

    PopupDismissListener(LocalDeviceInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onDismiss()
    {
        activity.itemView.setVisibility(View.GONE);
    }
}
