/*
 * Puts back the text from before the edit when the port field's new number is 0 or above 65535.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.text.Editable;
import android.text.TextWatcher;

final class PortTextWatcher implements TextWatcher {
	final LocalDeviceInfoActivity activity;
	private boolean ignoreChange;
	private String previousText;

	PortTextWatcher(LocalDeviceInfoActivity localDeviceInfoActivity) {
		this.activity = localDeviceInfoActivity;
		// True means the next change is checked. False marks the change made by restoring the
		// text, which is skipped once.
		this.ignoreChange = true;
	}

	public final void afterTextChanged(Editable editable) {
		// skip the change made by restoring the previous text
		if (!this.ignoreChange) {
			this.ignoreChange = true;
			return;
		}

		try {
			// Text that does not parse, such as an empty field, throws here and stays as typed.
			int port = Integer.valueOf(editable.toString()).intValue();
			// For example, typing 70000 over 7000 restores 7000 with the cursor at the end.
			if ((port == 0)
					|| (port > 65535)) {
				this.ignoreChange = false;
				activity.portEdit
						.setText(this.previousText);
				activity.portEdit.setSelection(activity.portEdit
						.length());
			}
		} catch (Exception localException) {
		}
	}

	public final void beforeTextChanged(CharSequence paramANY, int paramInt1,
			int paramInt2, int paramInt3) {
		this.previousText = paramANY.toString();
	}

	public final void onTextChanged(CharSequence paramANY1, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
