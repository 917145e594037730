package com.elvoro.iVMS.ui.control.devices;

/**
 * Makes the overlay visible when run. 0 is View.VISIBLE.
 */
final class ShowViewRunnable
    implements Runnable
{

    final LocalDeviceInfoActivity activity;

    ShowViewRunnable(LocalDeviceInfoActivity local_devices_d_activity)
    {
        super();
        activity = local_devices_d_activity;
    }

    public final void run()
    {
        activity.itemView.setVisibility(0);
    }
}
