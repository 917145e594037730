/*
 * Dialog button that only dismisses its dialog and changes nothing else.
 */
package com.elvoro.iVMS.ui.control.images;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
