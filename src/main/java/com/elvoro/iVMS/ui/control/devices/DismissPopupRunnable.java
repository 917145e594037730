/*
 * Closes the activity's type popup when run; TabClickListener posts it to the activity's handler
 * after each tab click.
 */
package com.elvoro.iVMS.ui.control.devices;

final class DismissPopupRunnable
    implements Runnable
{

    final TabClickListener tabListener;

    DismissPopupRunnable(TabClickListener tabclicklistener)
    {
        super();
        tabListener = tabclicklistener;
    }

    public final void run()
    {
        tabListener.activity.typePopup.dismiss();
    }
}
