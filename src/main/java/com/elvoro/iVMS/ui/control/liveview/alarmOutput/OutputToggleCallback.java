/*
 * Receives an alarm output just after its enabled flag has been flipped in the shown list.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import com.elvoro.iVMS.entity.AlarmOutput;

public interface OutputToggleCallback {
	void onItemToggled(AlarmOutput output);
}
