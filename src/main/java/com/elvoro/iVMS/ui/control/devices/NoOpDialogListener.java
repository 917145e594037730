/*
 * Dialog button handler that does nothing, so the tap only closes the dialog.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
