/*
 * Handles toolbar clicks on the alarm-output item. A click acts only when the current play item is
 * playing and has a channel. It then loads the device's alarm outputs, and if the device has at
 * least one it opens AlarmOutputActivity for a result and marks the alarm item selected on both
 * toolbars. A device with zero outputs, or a failed load, shows an error on the play item instead.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.app.Activity;
import android.content.Intent;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.device.OutputAlarmBusiness;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.control.common.PasswordValidator;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

final class AlarmMenuListener implements ToolbarItemListener {
	final AlarmToolbarController controller;

	AlarmMenuListener(AlarmToolbarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(ToolbarItemView item) {
		// Clicks on other item types, or with no current item, a play item that is not playing, or
		// no channel, are ignored.
		if(item.getItemData().type == ToolbarItemType.ALARM && this.controller.currentItem != null && this.controller.currentItem.getPlayState() == PlayState.PLAYING && this.controller.currentItem.channel != null) {
			LocalDeviceInfo device = this.controller.currentItem.device;
			// Only a window with a recorder has alarm outputs; without one nothing happens.
			if(device != null) {
				// A false return means loading failed. The error code is then read from
				// ErrorMessages and shown on the play item.
				if(OutputAlarmBusiness.getInstance().loadAlarmOutputs(device)) {
					if(device.alarmOutCount > 0) {
						Intent alarmIntent = new Intent();
						alarmIntent.setClass(this.controller.liveView.getContext(), AlarmOutputActivity.class);
						alarmIntent.putExtra("device_db_id", device.getId());
						// Started through the fragment so that the fragment's onActivityResult
						// receives request code 777.
						this.controller.liveView.getFragment().startActivityForResult(alarmIntent, 777);
						// The animation pair depends on orientation and matches the pair
						// AlarmOutputActivity.finish applies when the screen closes.
						if(CustomApplication.getInstance().getScreenInfo().isLandscape()) {
							((Activity)this.controller.liveView.getContext()).overridePendingTransition(R.anim.slide_out, 2130968579);
						} else {
							((Activity)this.controller.liveView.getContext()).overridePendingTransition(R.anim.slide_in, R.anim.push_up_in);
						}

						this.controller.topToolbar.setItemSelected(ToolbarItemType.ALARM, true);
						this.controller.bottomToolbar.setItemSelected(ToolbarItemType.ALARM, true);
						// Records on the shared controller that the output screen was opened.
						this.controller.launched = true;
					} else {
						PasswordValidator.showErrorByResource(this.controller.currentItem, this.controller.currentItem.device.getName(), this.controller.currentItem.channel.name, 2131361895, true);
					}

					device.getAlarmOutputs();
				} else {
					PasswordValidator.showErrorByCode(this.controller.currentItem, this.controller.currentItem.device.getName(), this.controller.currentItem.channel.name, ErrorMessages.getInstance().getCode(), true);
				}
			}
		}

	}
}
