package com.elvoro.iVMS.ui.control.devices;

/**
 * Makes the overlay visible when run. 0 is View.VISIBLE.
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
        activity.itemView.setVisibility(0);
    }
}
