package com.elvoro.iVMS.ui.control.liveview.quality;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  BackClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // 0 is RESULT_CANCELED, and no data intent is set.
    this.activity.setResult(0);
    activity.finish();
  }
  private final CustomQualityActivity activity;
}
