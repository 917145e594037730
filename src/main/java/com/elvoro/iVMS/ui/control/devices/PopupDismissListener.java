package com.elvoro.iVMS.ui.control.devices;

/**
 * Hides the overlay once the popup has been dismissed. 8 is View.GONE.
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
        activity.itemView.setVisibility(8);
    }
}
