/*
 * Its counterpart is PopupDismissListener, which sets the same itemView back to GONE when a popup
 * is dismissed.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

/**
 * Makes the overlay visible when run.
 */
final class ShowViewRunnable
    implements Runnable
{

    final LocalDeviceInfoActivity activity;

    ShowViewRunnable(LocalDeviceInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        activity.itemView.setVisibility(View.VISIBLE);
    }
}
