/*
 * A single retry step, run when the error dialog's button is pressed.
 */
package com.elvoro.iVMS.app.startup.dialog;

interface RetryAction {

	void retry();
}
