/*
 * Positive-button handler for the confirmation dialog: it dismisses the dialog and finishes the
 * screen with the chosen settings attached.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
  ConfirmClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    activity.dialog.cancel();
    int selectedChannelType = activity.channel.getStreamType();
    // Picks the settings of the stream being edited. The flag is true when that stream differs
    // from the channel's current one, e.g. selectedIndex 1 on a channel at 0.
    CompressParams quality = activity.selectedIndex == 1 ? activity.qualities[1] : activity.qualities[0];
    boolean changed = activity.selectedIndex != selectedChannelType;
    Intent intent = new Intent();
    intent.putExtra("stream_type_changed", changed);
    intent.putExtra("show_channel_compress", quality);
    this.activity.setResult(Activity.RESULT_CANCELED, intent);
    this.activity.finish();
  }
  final CustomQualityActivity activity;
}
