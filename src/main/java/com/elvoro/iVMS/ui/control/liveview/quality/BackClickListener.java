/*
 * Back button handler for the custom quality screen: it closes the screen with a cancelled result
 * and no data.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
  BackClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // No data intent is set.
    this.activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
  private final CustomQualityActivity activity;
}
