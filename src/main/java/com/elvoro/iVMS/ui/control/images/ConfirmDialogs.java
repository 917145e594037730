/*
 * Builds the two-button AlertDialog that PictureVideoFragment shows before deleting; the positive
 * button wraps the given OnConfirmListener in ConfirmClickListener, and the negative button gets a
 * CancelClickListener.
 */
package com.elvoro.iVMS.ui.control.images;

import android.app.AlertDialog;
import android.content.Context;

import com.jalvadex.enongzi.R;

public final class ConfirmDialogs
{
	public static AlertDialog createConfirmDialog(Context ctx, OnConfirmListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.capture_delete_button));
		// The message is a string resource with "?" appended, built through a StringBuilder.
		builder.setMessage((new StringBuilder(String.valueOf(ctx.getResources().getString(R.string.capture_share_button))))
				.append("?").toString());
		builder.setPositiveButton(R.string.captureimage_label, new ConfirmClickListener(listener));
		builder.setNegativeButton(R.string.capture_all_images_label, new CancelClickListener());
		return builder.create();
	}
}
