/*
 * Alarm settings screen that lists every device from DeviceStore through AlarmDeviceListAdapter,
 * whose rows carry the per-device alarm switch handled by AlarmSwitchClickListener. The left title
 * button finishes the activity and the right one is hidden.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class AlarmSettingActivity
extends BaseActivity
{
    private ListView channelList;
    private AlarmDeviceListAdapter deviceAdapter;

    protected void onCreate(Bundle paramBundle)
    {
      super.onCreate(paramBundle);
      setContentView(R.layout.activity_monitor_2);
      // leftButton, rightButton and titleText are inherited from BaseActivity.
      leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
      rightButton.setVisibility(View.INVISIBLE);
      titleText.setText(2131362155);
      channelList = ((ListView)findViewById(R.id.burlywood));
      ArrayList localArrayList = DeviceStore.getInstance().getDevices();
      deviceAdapter = new AlarmDeviceListAdapter(this,localArrayList);
      channelList.setAdapter(deviceAdapter);
      leftButton.setOnClickListener(new BackClickListener(this));
    }
}
