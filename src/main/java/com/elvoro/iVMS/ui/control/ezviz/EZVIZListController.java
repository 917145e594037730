/*
 * Drives the device-list screen inside the fragment. It finds the title, header buttons, account
 * row and list in the fragment's root view, wires the click and long-click listeners, and binds a
 * DeviceListAdapter to the shared devices list. show() refills that list from the device cache and
 * reveals the layout, and hide() hides the layout again. The package-private context, handler,
 * adapter and devices fields are read by the item listeners and the delete tasks.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.ui.control.devices.CaptureActivity;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * 萤石云设备列表控制器
 * 负责展示已添加的设备列表、处理设备点击/长按操作、账号管理入口
 */
public final class EZVIZListController implements View.OnClickListener {

    Context context;
    /**
     * Bound to the looper of the thread that constructs the controller; the delete tasks post
     * their results through it, so list changes happen on that thread.
     */
    Handler handler = new Handler();
    DeviceListAdapter adapter;
    /**
     * Shared by reference with the adapter, so changes made to this list in place are seen by the
     * adapter once it is notified.
     */
    ArrayList devices = new ArrayList();

    private EZVIZFragment fragment;
    private View view;
    private TextView titleView;
    private Button addButton;
    private Button scanButton;
    private LinearLayout accountLayout;
    private ListView deviceList;
    private RelativeLayout emptyLayout;

    public EZVIZListController(EZVIZFragment fragment) {
        this.fragment = fragment;
        view = this.fragment.getRootView();
        context = this.fragment.getActivity();

        TextView titleLbl = view
                .findViewById(R.id.title);
        titleView = titleLbl;
        titleLbl.setText(2131362079);

        Button addBtn = view
                .findViewById(R.id.btn_right);
        addButton = addBtn;
        addBtn.setBackgroundResource(2130837879);

        scanButton = view
                .findViewById(R.id.btn_left);
        accountLayout = view
                .findViewById(R.id.result_view);
        deviceList = view.findViewById(R.id.possible_result_points);
        emptyLayout = view
                .findViewById(R.id.video_layout);

        accountLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
        deviceList.setOnItemLongClickListener(new DeviceItemLongClickListener(this));

        ArrayList cachedDevices = DeviceCacheManager.getInstance()
                .getDevices();
        // A null or empty cache keeps the empty list created with the field, so the adapter is
        // never given null.
        if (cachedDevices != null && cachedDevices.size() > 0) {
            devices = cachedDevices;
        }
        adapter = new DeviceListAdapter(context, devices);
        deviceList.setAdapter(adapter);
    }

    public final void show() {
        // The login view looks up btn_left and btn_right in the same fragment root view and sets
        // its own state on them, so this method restores the visibility, background and listeners.
        Button btn = scanButton;
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this);
        btn.setBackgroundResource(R.drawable.btn_style_one_normal);
        addButton.setVisibility(View.VISIBLE);
        // The add button gets its click listener only here; the constructor wires the scan button,
        // the account row and the list, but not this button.
        addButton.setOnClickListener(this);
        emptyLayout.setVisibility(View.VISIBLE);
        // The list is refilled in place rather than replaced, so the adapter keeps the reference
        // it was constructed with.
        devices.clear();
        devices.addAll(DeviceCacheManager.getInstance().getDevices());
        adapter.notifyDataSetChanged();
    }

    public final void hide() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Clicks from any view other than the two header buttons and the account row are
            // ignored.
            default:
                break;

            case R.id.btn_left: {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("scan_device_qrcode_type", "EZVIZ");
                context.startActivity(intent);
                break;
            }

            case R.id.btn_right:
                context.startActivity(new Intent(context, EZVIZAddDeviceActivity.class));
                break;

            case R.id.result_view:
                fragment.launchActivity(context, EZVIZAccountMgrActivity.class);
                break;
        }
    }
}
