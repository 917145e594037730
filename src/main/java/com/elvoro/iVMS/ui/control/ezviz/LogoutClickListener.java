/*
 * Positive-button handler of the logout confirmation: it creates a progress dialog for the
 * activity and runs LogoutRunnable on a new thread. LogoutRunnable receives this listener, and
 * with it the activity field.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;
import android.content.DialogInterface;

import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final EZVIZAccountMgrActivity activity;

    LogoutClickListener(EZVIZAccountMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog progressDialog = DialogHelper.createProgressDialog(activity);
        Thread logoutThread = new Thread(new LogoutRunnable(this, progressDialog));
        logoutThread.start();
    }

}
