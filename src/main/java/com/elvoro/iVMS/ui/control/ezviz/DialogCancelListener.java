/*
 * Dialog button for the login view's dialogs: pressing it just dismisses the dialog it belongs to,
 * with no other effect.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final EZVIZLoginView loginView;

    DialogCancelListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
