/*
 * Adapts a dialog button click to RetryAction.retry, ignoring which dialog and button fired.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.content.DialogInterface;

final class RetryListener implements
		android.content.DialogInterface.OnClickListener {
	private final RetryAction action;

	RetryListener(final RetryAction action) {

		this.action = action;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int button) {

		this.action.retry();
	}
}
