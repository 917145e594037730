/*
 * Callback whose onConfirm runs when a confirmation dialog from ConfirmDialogs is accepted.
 */
package com.elvoro.iVMS.ui.control.images;

public interface OnConfirmListener {
	public abstract void onConfirm();
}
