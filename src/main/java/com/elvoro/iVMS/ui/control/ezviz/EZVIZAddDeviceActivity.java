/*
 * Looks up a cloud device by its serial number and lets the user add it under a chosen name. A
 * serial passed in the "EZVIZ" extra is filled in and searched at once; otherwise the search
 * button starts the search, and hasSerialText sets whether that button is enabled. searchDevice
 * first checks the local device cache and starts SearchDeviceRunnable on a new thread with a
 * progress dialog only when the serial is not found there. The add button opens a name dialog only
 * while deviceFound is true, and errorDialog is reused so that each activity keeps a single error
 * dialog instance.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.shipin7sdk.bean.resp.SearchDevice;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.jalvadex.enongzi.R;

import java.util.List;

/**
 * 添加萤石设备
 */
public class EZVIZAddDeviceActivity extends BaseActivity implements View.OnClickListener {
    Handler handler = new Handler();

    ClearEditText serialEdit;
    Button searchButton;
    LinearLayout deviceInfoLayout;
    TextView deviceNameText;
    ImageView deviceIcon;

    private Button addButton;

    InputMethodManager inputMethodManager;

    String serial; // 设备序列号
    /**
     * Gates the add button: while false, tapping add shows a toast instead of the name dialog.
     * searchDevice sets it to false when the serial is already in the cache.
     */
    boolean deviceFound = false;
    /**
     * Read by the add button for the dialog title; it must be set whenever deviceFound is true,
     * since its display name is used without a null check.
     */
    SearchDevice foundDevice;  // 找到的设备

    /**
     * Created lazily on the first add and reused afterwards, together with the nameEdit inside it.
     */
    AlertDialog nameDialog;
    EditText nameEdit;
    String deviceName;  // 输入的设备名称

    AlertDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText.setText(2131361934);

        serialEdit = (ClearEditText) findViewById(R.id.forestgreen);
        deviceInfoLayout = (LinearLayout) findViewById(R.id.dodgerblue);
        deviceNameText = (TextView) findViewById(R.id.aqua);
        deviceIcon = (ImageView) findViewById(R.id.midnightblue);
        addButton = (Button) findViewById(R.id.cyan);
        searchButton = (Button) findViewById(R.id.lightseagreen);

        leftButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        serialEdit.addTextChangedListener(new SerialTextWatcher(this));

        // A null extra and an empty one both skip the automatic search and leave the field blank.
        serial = getIntent().getStringExtra("EZVIZ");
        if (serial != null) {
            if (serial.length() > 0) {
                serialEdit.setText(serial);
                searchDevice();
            }
        }

        // Disabled when the field is blank or holds only whitespace.
        searchButton.setEnabled(hasSerialText());
    }

    /**
     * Trims before testing, so "   " counts as empty; searchDevice itself does not trim.
     */
    final boolean hasSerialText() {
        return !TextUtils.isEmpty(serialEdit.getText().toString().trim());
    }

    /**
     * 搜索设备
     */
    private void searchDevice() {
        // Exactly nine digits are required: "123456789" passes, while "12345678" or "12345678A"
        // fails and shows a toast without searching. The text is not trimmed, so a trailing space
        // also fails the length check.
        serial = serialEdit.getText().toString();
        if (serial == null || serial.length() != 9 || !TextUtils.isDigitsOnly(serial)) {
            ToastHelper.makeText(this, getString(2131362099), Toast.LENGTH_LONG).show();
            return;
        }

        // A serial already in the cached device list is shown with a single- or multi-channel icon
        // and its stored name. deviceFound is then cleared so the device cannot be added again,
        // and no network search starts.
        List<DeviceInfo> xmlDevices =
                DeviceCacheManager.getInstance().getDevices();
        for (DeviceInfo device : xmlDevices) {
            if (serial.equals(device.getSerialNumber())) {
                // 该设备已存在于设备列表中
                deviceInfoLayout.setVisibility(View.VISIBLE);
                if (device.getChannelCount() == 1) {
                    deviceIcon.setImageResource(2130837773);
                } else {
                    deviceIcon.setImageResource(2130837772);
                }
                deviceNameText.setText(device.getName());
                deviceFound = false;
                return;
            }
        }

        // The search runs off the UI thread; the progress dialog is created here and passed in
        // together with the activity.
        Thread searchThread = new Thread(new SearchDeviceRunnable(this, DialogHelper.createProgressDialog(this)));
        searchThread.start();
    }

    /**
     * 创建或更新错误提示对话框
     */
    static Dialog createErrorDialog(EZVIZAddDeviceActivity activity, String message) {
        if (activity.errorDialog == null) {
            activity.errorDialog = new AlertDialog.Builder(activity).setTitle(2131361861).setMessage(message)
                    .setPositiveButton(2131361862, new ErrorDialogClickListener(activity)).create();
        } else {
            activity.errorDialog.setMessage(message);
        }
        return activity.errorDialog;
    }

    /**
     * 在后台线程中添加设备
     */
    static void startAddDeviceThread(EZVIZAddDeviceActivity activity) {
        // Same pattern as the search: each call makes a fresh progress dialog and a new thread, so
        // calling it twice starts two add threads.
        new Thread(new AddDeviceRunnable(activity, DialogHelper.createProgressDialog(activity))).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout: {
                finish();
                break;
            }
            case R.id.lightseagreen: {
                searchDevice();
                break;
            }
            case R.id.cyan: {
                if (deviceFound) {
                    // nameEdit is null before the first dialog is built; after that its text is
                    // cleared, so a name typed for an earlier device is not carried over.
                    if (nameEdit != null) {
                        nameEdit.setText("");
                    }
                    String message = foundDevice.getDisplayName();

                    // The name dialog is built only once; its title is set to each found device's
                    // name.
                    if (nameDialog == null) {
                        LinearLayout layout =
                                (LinearLayout) getLayoutInflater().inflate(R.layout.activity_xzsj, null);
                        nameEdit = (EditText) layout.findViewById(R.id.lightransparent);

                        nameDialog = new AlertDialog.Builder(this).setTitle(message).setView(layout)
                                .setPositiveButton(2131361862, new DeviceNamePositiveListener(this))
                                .setNegativeButton(2131361863, new DeviceNameNegativeListener(this)).create();
                    }
                    // The builder's title applies only when the dialog is created, so later
                    // devices get their title reset here.
                    nameDialog.setTitle(message);

                    nameDialog.show();
                } else {
                    ToastHelper.makeText(this, getString(2131362163),
                            Toast.LENGTH_LONG).show();
                }

                break;
            }
        }
    }

}
