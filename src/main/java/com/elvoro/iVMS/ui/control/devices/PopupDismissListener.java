package com.elvoro.iVMS.ui.control.devices;

/**
 * Hides the overlay once the popup has been dismissed. 8 is View.GONE.
 */
final class PopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{

    final LocalDeviceInfoActivity activity;

    PopupDismissListener(LocalDeviceInfoActivity local_devices_d_activity)
    {
        super();
        activity = local_devices_d_activity;
    }

    public final void onDismiss()
    {
        activity.itemView.setVisibility(8);
    }
}
