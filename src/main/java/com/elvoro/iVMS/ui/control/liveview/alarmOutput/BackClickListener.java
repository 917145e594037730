/*
 * Closes the alarm output screen when its back view is clicked. It goes through
 * AlarmOutputActivity.finish, so the shade is hidden and the exit animation is applied.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AlarmOutputActivity activity;

	BackClickListener(AlarmOutputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
