/*
 * Click handler on the about screen that opens NewFeatureActivity with an explicit intent, using
 * the AboutActivity it holds as the context.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

final class AboutNewFeatureClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutNewFeatureClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, NewFeatureActivity.class);
        activity.startActivity(intent);
    }
}
