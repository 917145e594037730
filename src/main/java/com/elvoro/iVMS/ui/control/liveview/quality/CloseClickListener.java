/*
 * Close button handler: it sets a cancelled result without data and finishes the custom quality
 * screen, as the back button does.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  CloseClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
  private final CustomQualityActivity activity;
}
