/*
 * Click handler for the select_quality view: it shows the confirmation dialog that onCreate built.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.view.View;

final class QualityDialogClickListener implements View.OnClickListener {

  QualityDialogClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.dialog.show();
  }
  final CustomQualityActivity activity;
}
