/*
 * Sends each toggled output to the device through OutputAlarmBusiness. On success the list is
 * redrawn to show the new state. On failure the flag is flipped back and the message for the
 * current error code is shown in a toast.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.widget.Toast;

import com.elvoro.iVMS.business.device.OutputAlarmBusiness;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.ui.component.ToastHelper;

import java.util.Iterator;

final class OutputToggleListener implements OutputToggleCallback {
	final AlarmOutputActivity activity;

	OutputToggleListener(AlarmOutputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemToggled(AlarmOutput output) {
		if(!OutputAlarmBusiness.getInstance().setAlarmOutput(this.activity.device, output)) {
			// The device rejected the change, so revert the toggled state
			Iterator iterator = this.activity.outputs.iterator();

			// For each listed output whose index matches the toggled one, the toggled output's
			// flag is flipped. With exactly one match, this restores the state it had before the
			// click.
			while(iterator.hasNext()) {
				AlarmOutput listed = (AlarmOutput)iterator.next();
				if(listed.index == output.index) {
					output.enabled = !output.enabled;
				}
			}

			ToastHelper.makeText(this.activity, ErrorMessages.getInstance().getErrorMessage(ErrorMessages.getInstance().getCode()), Toast.LENGTH_SHORT).show();
		} else {
			this.activity.adapter.notifyDataSetChanged();
		}

	}
}
