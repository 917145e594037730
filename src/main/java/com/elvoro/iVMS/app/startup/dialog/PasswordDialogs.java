/*
 * Builds the non-cancelable password dialog for a device, titled with the device's name. The
 * layout's text field is wired to a confirm listener and a cancel listener that share the
 * callback. Each call makes a new dialog with new listeners, and the retry path calls it again
 * with the same callback and device.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elvoro.iVMS.entity.DeviceInfo;
import com.jalvadex.enongzi.R;

public final class PasswordDialogs {
	public static Dialog createPasswordDialog(final Activity activity,
			final PasswordCallback callback, final DeviceInfo device) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(device.getName());

		LayoutInflater factory = LayoutInflater.from(activity);
		View layout = factory.inflate(R.layout.activity_xzsj, null);
		EditText passwordEdit = (EditText) layout.findViewById(R.id.lightransparent);
		builder.setView(layout);		
		builder.setPositiveButton(2131361862, new PasswordConfirmListener(activity, passwordEdit,
				device, callback));
		builder.setNegativeButton(2131361863, new CancelPasswordListener(activity, passwordEdit,
				callback, device));
		
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		return dialog;
	}
}
