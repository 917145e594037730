/*
 * Lists the devices held by DeviceStore and opens LocalDeviceInfoActivity for one of them. The
 * list is copied from the store in onStart, so changes made elsewhere appear once the fragment
 * starts again, while removeDevice updates only the local copy. Opening or adding a device first
 * sets LocalDeviceInfoActivity.currentDevice and then passes the action as "device_action_key": 1
 * to view, 0 to add. A side menu is built from a string array and shown or hidden by toggleMenu.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.ui.control.common.DeviceDeleter;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.List;

public class LocalDeviceListFragment extends BaseFragment
{
    LinearLayout menuLayout;
    private FrameLayout contentFrame;
    private ImageView addButton;
    private ListView deviceListView;
    DeviceListAdapter deviceAdapter;
    List devices = new ArrayList<>();
    private ListView menuListView;
    SimpleListAdapter menuAdapter;
    private List menuItems = new ArrayList<>();
    Dialog dialog;
    DeviceDeleter listener;

    /**
     * Removes the first device with a matching id. The break matters because going on with the
     * for-each after a removal can make the iterator throw ConcurrentModificationException. The
     * adapter is notified even when no device matched.
     */
    static void removeDevice(LocalDeviceListFragment fragment, long id)
    {
        for (LocalDeviceInfo device : (List<LocalDeviceInfo>) fragment.devices)
        {
            if (device.getId() == id)
            {
                fragment.devices.remove(device);
                break;
            }
        }
        fragment.deviceAdapter.notifyDataSetChanged();
    }

    static void showDeviceInfo(LocalDeviceListFragment fragment, LocalDeviceInfo device)
    {
        LocalDeviceInfoActivity.currentDevice = device;
        Intent intent = new Intent();
        intent.putExtra("device_action_key", 1);
        intent.setClass(fragment.getActivity(), LocalDeviceInfoActivity.class);
        fragment.startActivity(intent);
    }

    static void toggleMenu(LocalDeviceListFragment fragment)
    {
        if (fragment.menuLayout.getVisibility() == View.VISIBLE)
        {
            fragment.hideMenu();
        }
        else
        {
            fragment.menuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The new device gets the default register mode because the info activity reads
     * currentDevice.registerMode while it sets up the form.
     */
    static void addDevice(LocalDeviceListFragment fragment)
    {
        LocalDeviceInfo device = new LocalDeviceInfo();
        device.registerMode = AppSettings.getInstance().getDefaultRegisterMode();
        LocalDeviceInfoActivity.currentDevice = device;
        Intent intent = new Intent();
        intent.putExtra("device_action_key", 0);
        intent.setClass(fragment.getActivity(), LocalDeviceInfoActivity.class);
        fragment.startActivity(intent);
    }

    static void scanQrCode(LocalDeviceListFragment fragment)
    {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        intent.putExtra("scan_device_qrcode_type", "scan_device_info");
        fragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            String extra = data.getStringExtra("two_dimension_code_key");
            if (!TextUtils.isEmpty(extra))
            {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created in onCreate, so it already exists before any view is built.
        listener = new DeviceItemCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.setOrientationMode(1);
        currentPage = PAGE_DEVICES;
        View view = inflater.inflate(R.layout.mm_example_ui, container, false);
        contentFrame = (FrameLayout) view.findViewById(R.id.content_frame);
        addButton = (ImageView) view.findViewById(R.id.more);
        deviceListView = (ListView) view.findViewById(R.id.device_list);
        deviceAdapter = new DeviceListAdapter(getActivity(), devices);
        deviceListView.setAdapter(deviceAdapter);
        menuLayout = (LinearLayout) view.findViewById(R.id.right_menu);

        menuListView = (ListView) view.findViewById(R.id.list_view);
        // Cleared first because onCreateView can run again for the same fragment, which would
        // otherwise append every menu entry a second time.
        menuItems.clear();
        String[] array = getActivity().getResources().getStringArray(R.array.beep);
        for (String name : array)
        {
            DeviceListItem item = new DeviceListItem(this);
            item.name = name;
            // The entry whose text equals one resource string gets its own drawable; all other
            // entries share the second one.
            if (item.name.equals(getActivity().getResources().getString(2131362127)))
            {
                item.type = R.drawable.info_bubble;
            }
            else
            {
                item.type = R.drawable.mm_checkbox_mini_normal;
            }
            menuItems.add(item);
        }

        menuAdapter = new SimpleListAdapter(getActivity(), menuItems);
        menuListView.setAdapter(menuAdapter);

        addButton.setOnClickListener(new AddDeviceClickListener(this));
        contentFrame.setOnClickListener(new ListOverlayClickListener(this));
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
        menuListView.setOnItemClickListener(new MenuItemClickListener(this));
        deviceListView.setOnItemLongClickListener(new DeviceLongClickListener(this));

        return view;
    }

    final void hideMenu()
    {
        menuLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Refilled from DeviceStore on every start, so edits saved in the info activity show on
        // return. The adapter holds this same list, so clearing it, adding the devices and
        // notifying is enough.
        devices.clear();
        devices.addAll(DeviceStore.getInstance().getDevices());
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refresh()
    {
        
    }
}
