/*
 * Shows a device's name and channel count taken from the launching intent. The play button loads
 * up to 16 of that device's channels into the shared MemoryChannelManager and opens RootActivity.
 * The device is looked up in DeviceCacheManager by the intent's ID at tap time, so playback uses
 * the cached channel list rather than the count shown on screen.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息
 */
public class EZVIZDeviceInfoActivity extends BaseActivity implements View.OnClickListener {
    private String deviceName;
    private long deviceId;
    private int channelCount;

    private TextView deviceNameText;
    private TextView channelCountText;

    private LinearLayout realPlayLayout;  // “开始实景”按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xzrl);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);

        deviceNameText = (TextView) findViewById(R.id.darkblue);
        channelCountText = (TextView) findViewById(R.id.black);
        realPlayLayout = (LinearLayout) findViewById(R.id.blue);
        realPlayLayout.setOnClickListener(this);
        leftButton.setOnClickListener(
                this);

        Intent intent = getIntent();
        // Missing extras default to ID 0, a null name and a count of 0; the name and count are
        // only displayed, while the ID is what the play button searches for.
        deviceId = intent.getLongExtra("device_item_device_id", 0L);
        deviceName = intent.getStringExtra("device_item_name");
        channelCount = intent.getIntExtra("device_item_channal_count", 0);

        titleText
                .setText(2131361933);
        deviceNameText.setText(deviceName);
        channelCountText.setText(String.valueOf(channelCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout:
                finish();
                break;
            case R.id.blue: {
                DeviceInfo deviceInfo = null;
                List<DeviceInfo> xmlDevices =
                        DeviceCacheManager.getInstance().getDevices();
                // The first device whose ID matches is used; if none matches, the tap does nothing
                // and the channel manager is left untouched.
                for (DeviceInfo device : xmlDevices) {
                    if (device.getDeviceId() == deviceId) {
                        deviceInfo = device;
                        break;
                    }
                }

                if (deviceInfo != null) {
                    // Earlier channels are cleared before the new list is built, so only this
                    // device's channels are stored.
                    MemoryChannelManager.getInstance().clearChannels();

                    ArrayList<com.elvoro.iVMS.entity.MemoryChannel> memoryChannels =
                            new ArrayList<MemoryChannel>();
                    // The loop stops at whichever comes first of the device's channel count, 100
                    // or 16 items. Since 16 is the smallest cap, a 20-channel device yields slots
                    // 0 to 15 and a 4-channel device yields slots 0 to 3.
                    int count = 0;
                    for (int i = 0; i < deviceInfo.getChannelCount() && i < 100
                            && count != 16; i++, count++) {
                        // Each channel entry is assumed to be a CloudChannel; any other type
                        // throws a ClassCastException.
                        CloudChannel channelInfo =
                                (CloudChannel) deviceInfo.getChannelList().get(i);
                        // count always equals i here and becomes the channel's slot index. A cloud
                        // channel is told by its device's ID and, in the device type slot, its number.
                        MemoryChannel memoryChannel =
                                new MemoryChannel(1, channelInfo.channelId,
                                        channelInfo.channelName, channelInfo.channelNo,
                                        channelInfo.channelNo, count);
                        memoryChannels.add(memoryChannel);
                    }

                    MemoryChannelManager.getInstance().setChannels(memoryChannels);

                    Intent intent = new Intent();
                    intent.setClass(this, RootActivity.class);
                    // The channel list is stored before RootActivity starts, and this extra pair
                    // goes with the launch.
                    intent.putExtra("start_play_type",
                            "deviceinfo_start_realplay");
                    startActivity(intent);
                }

                break;
            }
        }
    }

}
