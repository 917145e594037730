/*
 * Dialog button that calls the given OnConfirmListener when pressed; it does not dismiss the
 * dialog itself.
 */
package com.elvoro.iVMS.ui.control.images;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final OnConfirmListener listener;

	ConfirmClickListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.onConfirm();
	}
}
