/*
 * Asks for confirmation before the data usage counters are reset: a tap builds an AlertDialog
 * whose positive button hands off to DataStatisticsClearConfirmListener, which does the clearing.
 */
package com.elvoro.iVMS.ui.control.config;

import android.app.AlertDialog;
import android.view.View;

final class DataStatisticsClearClickListener implements View.OnClickListener {
    final DataStatisticsActivity activity;

    DataStatisticsClearClickListener(DataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(2131361861));
        dialog.setMessage(activity.getResources().getString(2131362066) + "?");
        dialog.setPositiveButton(2131361862, new DataStatisticsClearConfirmListener(this));
        // A null listener on the negative button only closes the dialog and leaves the counters as
        // they were.
        dialog.setNegativeButton(2131361863, null);
        dialog.create();
        dialog.show();
    }
}
