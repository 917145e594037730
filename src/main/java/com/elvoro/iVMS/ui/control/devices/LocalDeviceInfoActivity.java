/*
 * Shows one stored device in a form that can be viewed, edited or filled in for a new device, and
 * saves it. The caller sets the static currentDevice before starting the activity, and the
 * "device_action_key" extra picks the action. loadDeviceState runs at the end of onCreate and
 * again after a successful result for request 1; it fills the fields, sets whether they can be
 * edited, and refreshes the title, action button and password hints. Saving builds a candidate
 * device from the fields, checks it with DeviceStore, copies it into currentDevice, updates the
 * store and starts ConnectDeviceTask. The static helpers give package-level access to mode, the
 * keyboard, the type popup, and the type text and layout.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsabex.mobileutility.MobileUtility;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.elvoro.iVMS.ui.control.common.TextLimitWatcher;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalDeviceInfoActivity extends BaseActivity
{
    /**
     * Row that refreshActionButton shows in view mode to report the password state; it is hidden
     * whenever mode is 1.
     */
    private LinearLayout passwordLayout;
    LinearLayout protocolLayout;
    private View.OnClickListener clickListener;
    View scanButton;
    private TextView passwordTitle;
    private ImageView nameIcon;
    private ImageView userIcon;
    private ImageView passwordIcon;
    private ImageView serialIcon;
    private ImageView portIcon;
    private ImageView addressIcon;
    private ImageView domainIcon;
    private ImageView editIcon;
    RelativeLayout hiddnsRow;
    RelativeLayout ipDomainRow;
    RelativeLayout ipServerRow;
    private TableRow serialRow;
    private TableRow userRow;
    private TableRow passwordRow;
    private TableRow addressRow;
    private TextView serialLabel;
    private TextView userLabel;
    private TextView passwordLabel;
    private TextView passwordHint;
    private TextView ipLabel;
    private ClearEditText nameEdit;
    ClearEditText addressEdit;
    ClearEditText serverAddressEdit;
    ClearEditText serialEdit;
    ClearEditText portEdit;
    private ClearEditText userNameEdit;
    private ClearEditText passwordEdit;
    private ClearEditText channelCountEdit;
    private ClearEditText extraEdit;
    private Button popupConfirmButton;
    /**
     * 0 means read-only view and 1 means editing; loadDeviceState sets it for each action, and
     * updateTitle and refreshActionButton branch on it.
     */
    int mode = 0;
    /**
     * Starts at 1, but onCreate overwrites it with the intent extra, whose own default is 0, so a
     * launch without the extra opens the add form.
     */
    int action = 1;
    private ImageView protocolIcon;
    TextView typeText;
    Button actionButton;
    PopupWindow typePopup;
    View itemView;
    /**
     * Created together with the activity, so runnables posted to it run on the thread that built
     * the activity.
     */
    Handler handler = new Handler();
    ImageView hiddnsCheck;
    ImageView ipDomainCheck;
    ImageView ipServerCheck;

    /**
     * Shared between screens, so it must be non-null before this activity is created, because each
     * of the four handled actions reads it, directly or through setEditable. Saving writes the
     * edited values back into this same object.
     */
    public static LocalDeviceInfo currentDevice;

    /**
     * Applies the current action. Add, detail and edit only change the views, while save reads the
     * views back, so it saves whatever add, detail or edit left in the fields plus the user's
     * changes.
     */
    final void loadDeviceState()
    {
        actionButton.setVisibility(View.GONE);
        switch (action)
        {
        case 0:// for add
            mode = 1;
            // Initialize Edit Text
            int favSize = DeviceStore.getInstance().getDeviceCount();
            String currentName = "";
            // Tries favSize + 1 candidate names and keeps the first one that no stored device
            // uses. For example, with devices named "Demo 01" and "Demo 03", "Demo 01" is taken
            // and "Demo 02" is chosen. If every candidate is taken, the name field is left empty.
            for (int i = 0; i < favSize + 1; i++)
            {
                // Numbers below 10 get a leading zero: i = 8 gives "Demo 09", and i = 9 gives
                // "Demo 10".
                String candidateName = "Demo " + ((i + 1) >= 10 ? String.valueOf(i + 1) : "0" + String.valueOf(i + 1));
                List<LocalDeviceInfo> favList = DeviceStore.getInstance().getDevices();
                boolean isFind = false;
                for (LocalDeviceInfo caemerInfo : favList)
                {
                    if (candidateName.equals(caemerInfo.getName()))
                    {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind)
                {
                    currentName = candidateName;
                    break;
                }
            }
            nameEdit.setText(currentName);
            // The app-wide default register mode sets both the shown type and the rows that
            // updatePasswordLayout shows; it indexes typeNames, so it has to be 0 to 2.
            int provider = AppSettings.getInstance().getDefaultRegisterMode();
            String defaultServerAddress = "www.hik-online.com";
            // Register mode 2 starts with an empty server field; the other modes get the preset
            // text.
            if (provider == 2)
            {
                defaultServerAddress = "";
            }
            typeText.setText(typeNames[provider]);
            addressEdit.setText("");
            serverAddressEdit.setText(defaultServerAddress);
            serialEdit.setText("");
            // A new device starts with port 8000 and a channel count of 0.
            portEdit.setText("8000");
            userNameEdit.setText("");
            passwordEdit.setText("");
            channelCountEdit.setText("0");
            updatePasswordLayout(provider);
            setEditable(true);
            refreshActionButton();
            // onCreate attaches the click listener before calling this method, so the clickability
            // set here is the one that holds. The type panel takes taps only while editing.
            protocolLayout.setClickable(true);
            updateTitle();
            break;
        case 1:// for detail
            mode = 0;
            // Detail shows currentDevice as stored; the channel count field shows the size of its
            // channel list.
            currentName = currentDevice.getName();
            provider = currentDevice.registerMode;
            String deviceAddress = currentDevice.address;
            String deviceServerAddress = currentDevice.serverAddress;

            String deviceAccessNumber = currentDevice.deviceMarker;

            int devicePort = currentDevice.port;

            String deviceUserName = currentDevice.getUserName();
            String devicePassword = currentDevice.getPassword();

            int channelCount = currentDevice.getChannels().size();

            nameEdit.setText(currentName);
            typeText.setText(typeNames[provider]);
            addressEdit.setText(deviceAddress);
            serverAddressEdit.setText(deviceServerAddress);
            serialEdit.setText(deviceAccessNumber);
            portEdit.setText(devicePort + "");
            userNameEdit.setText(deviceUserName);
            passwordEdit.setText(devicePassword);
            channelCountEdit.setText(channelCount + "");
            updatePasswordLayout(provider);
            // Read-only, and because mode is 0 the refreshActionButton call below shows the action
            // button.
            setEditable(false);
            refreshActionButton();
            protocolLayout.setClickable(false);
            updateTitle();
            break;
        case 2:// for edit
            // Edit keeps whatever the fields already hold and only switches the form into editing.
            mode = 1;
            setEditable(true);
            refreshActionButton();
            protocolLayout.setClickable(true);
            updateTitle();
            break;
        case 3:// for save
            // Hides the soft keyboard through the right button's window before the fields are read
            // and checked.
            hideKeyboard(rightButton);
            LocalDeviceInfo newDevice = new LocalDeviceInfo();
            String nameText = nameEdit.getText().toString();
            String typeName = typeText.getText().toString();
            // Maps the shown type label back to its index in typeNames; text that matches none of
            // them falls back to 0.
            int type;
            if (typeNames[0].equals(typeName))
            {
                type = 0;
            }
            else if (typeNames[1].equals(typeName))
            {
                type = 1;
            }
            else if (typeNames[2].equals(typeName))
            {
                type = 2;
            }
            else
            {
                type = 0;
            }
            String addressText = addressEdit.getText().toString();
            String serverAddressText = serverAddressEdit.getText().toString();
            String serialText = serialEdit.getText().toString();
            String portText = portEdit.getText().toString();
            // An empty port field gives 0, which the check below rejects with a message and leaves
            // the device unsaved.
            int port = TextUtils.isEmpty(portText) ? 0 : Integer.valueOf(portText).intValue();
            // The server port is derived, not entered: 7071 for type 2 and 80 for types 0 and 1.
            int serverPort = 2 == type ? 7071 : 80;
            String userNameText = userNameEdit.getText().toString();
            String passwordText = passwordEdit.getText().toString();
            newDevice.setName(nameText);
            newDevice.registerMode = type;
            newDevice.address = addressText;
            newDevice.serverAddress = serverAddressText;
            newDevice.deviceMarker = serialText;
            newDevice.port = port;
            newDevice.serverPort = serverPort;
            newDevice.setUserName(userNameText);
            newDevice.setPassword(passwordText);
            // Only the fields copied below reach currentDevice, so this status and the candidate
            // itself are used just for the check; currentDevice keeps its own status.
            newDevice.status = 0;
            if (newDevice.port == 0)
            {
                DialogHelper.showMessage(this, getString(2131361817));
                break;
            }
            boolean isNew;
            // An id of 0 marks a device that is not yet stored. Otherwise the candidate carries
            // the existing id into checkDevice.
            if (0L == currentDevice.getId())
            {
                isNew = true;
            }
            else
            {
                newDevice.setId(currentDevice.getId());
                isNew = false;
            }
            // Validation runs on the candidate. A rejected save therefore shows the store's error
            // text and leaves currentDevice untouched, while action stays 3 and the fields keep
            // the input.
            if (!DeviceStore.getInstance().checkDevice(newDevice))
            {
                DialogHelper.showMessage(this, ErrorMessages.getInstance().getErrorDescription());
                break;
            }
            // Computed before the copy below, which would make the two names equal.
            boolean nameChanged = !newDevice.getName().equals(currentDevice.getName());
            currentDevice.setName(newDevice.getName());
            currentDevice.registerMode = newDevice.registerMode;
            currentDevice.address = newDevice.address;
            currentDevice.serverAddress = newDevice.serverAddress;
            currentDevice.deviceMarker = newDevice.deviceMarker;
            currentDevice.port = newDevice.port;
            currentDevice.serverPort = newDevice.serverPort;
            currentDevice.setUserName(newDevice.getUserName());
            currentDevice.setPassword(newDevice.getPassword());
            DeviceStore.getInstance().updateDevice(currentDevice, nameChanged);
            // isNew is passed along so the task gets currentDevice together with whether it was
            // just added.
            new ConnectDeviceTask(this, this, currentDevice, isNew).execute(new Void[]{null, null});
            break;
        default:
            break;
        }
    }

    /**
     * Request 0 puts a non-empty "two_dimension_code_key" string into the serial field; a missing
     * or empty string leaves the field as it is. Request 1, only on RESULT_OK, reruns
     * loadDeviceState for the current action and then shows one of two toasts. An
     * "activate_status" of 0, or a missing value, gives the first toast, and any other value gives
     * the second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
        case 0X00:
            if (data != null)
            {
                String extra = data.getStringExtra("two_dimension_code_key");
                if (!TextUtils.isEmpty(extra))
                {
                    serialEdit.setText(extra);
                }
            }
            break;
        case 0X01:
            if (resultCode == RESULT_OK)
            {
                loadDeviceState();
                if (data != null)
                {
                    int errorCode = data.getIntExtra("activate_status", 0);
                    if (errorCode == 0)
                    {
                        ToastHelper.makeText(this, 2131362194, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ToastHelper.makeText(this, 2131362192, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * The password row title is set only for types 0 and 2; type 1 keeps whatever title it had
     * before. Values outside 0 to 2 change neither the title nor any row.
     */
    private void updatePasswordLayout(int provider)
    {
        switch (provider)
        {
        case 0:
        case 2:
            String title = "";
            switch (provider)
            {
            case 0:
                title = getString(2131361947);
                break;
            case 2:
                title = getString(2131361949);
                break;
            default:
                break;
            }
            passwordTitle.setText(title);
            break;
        default:
            break;
        }
        switch (provider)
        {
        // Modes 0 and 2 show the user and password rows and hide the IP and serial rows. Mode 1
        // does the reverse. Mode 0 leaves scanButton's visibility unchanged.
        case 0:
            userRow.setVisibility(View.VISIBLE);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordRow.setVisibility(View.VISIBLE);
            serialIcon.setVisibility(View.VISIBLE);
            addressRow.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            serialRow.setVisibility(View.GONE);
            portIcon.setVisibility(View.GONE);
            break;
        case 1:
            addressRow.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            serialRow.setVisibility(View.VISIBLE);
            portIcon.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.GONE);
            userRow.setVisibility(View.GONE);
            passwordIcon.setVisibility(View.GONE);
            passwordRow.setVisibility(View.GONE);
            serialIcon.setVisibility(View.GONE);
            break;
        case 2:
            userRow.setVisibility(View.VISIBLE);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordRow.setVisibility(View.VISIBLE);
            serialIcon.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.GONE);
            addressRow.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            serialRow.setVisibility(View.GONE);
            portIcon.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * Acts only when the input method manager reports itself active; the given view only supplies
     * the window token.
     */
    private void hideKeyboard(View popupView)
    {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive())
        {
            manager.hideSoftInputFromWindow(popupView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static access to mode. It sets read-only mode without refreshing any view, so the caller has
     * to refresh the views itself if they should match.
     */
    static void resetMode(LocalDeviceInfoActivity activity)
    {
        activity.mode = 0;
    }

    static void hideSoftInput(LocalDeviceInfoActivity activity, View view)
    {
        activity.hideKeyboard(view);
    }

    /**
     * channelCountEdit is not in this list, so this method never changes whether it is enabled.
     */
    private void setEditable(boolean enable)
    {
        nameEdit.setEnabled(enable);
        typeText.setEnabled(enable);
        addressEdit.setEnabled(enable);
        serverAddressEdit.setEnabled(enable);
        serialEdit.setEnabled(enable);
        portEdit.setEnabled(enable);
        userNameEdit.setEnabled(enable);
        passwordEdit.setEnabled(enable);

        // When editable, the edit icon is shown. When read-only, register mode 0 also hides
        // scanButton.
        if (enable)
        {
            editIcon.setVisibility(View.VISIBLE);
            int registerMode = currentDevice.registerMode;
        }
        else
        {
            editIcon.setVisibility(View.INVISIBLE);
            switch (currentDevice.registerMode)
            {
            case 0:
                scanButton.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    }

    /**
     * True only when both the user name and the password equal one fixed pair; a null for either
     * gives false.
     */
    static boolean isDefaultAccount(String userName, String password)
    {
        return "admin".equals(userName) && "12345".equals(password);
    }

    /**
     * The action button appears only in view mode, and its label and the password row follow
     * currentDevice.activateState. States -1 and 1 share one label and colour, and any other state
     * leaves the button with its earlier text.
     */
    private void refreshActionButton()
    {
        if (mode == 0)
        {
            actionButton.setVisibility(View.VISIBLE);
            switch (currentDevice.activateState)
            {
            case -1:
                actionButton.setText(2131361888);
                actionButton.setTextColor(getResources().getColor(R.color.activity_vertical_margin));
                passwordLayout.setVisibility(View.GONE);
                break;
            case 0:
                actionButton.setText(2131362190);
                actionButton.setTextColor(getResources().getColor(R.color.activity_horizontal_margin));
                passwordLayout.setVisibility(View.VISIBLE);
                passwordLabel.setVisibility(View.VISIBLE);
                passwordLabel.setText(2131362191);
                passwordHint.setVisibility(View.GONE);
                break;
            case 1:
                actionButton.setText(2131361888);
                actionButton.setTextColor(getResources().getColor(R.color.activity_vertical_margin));
                // The password's strength level chooses the hint. Levels 0 and 1 show the row,
                // each with its own hint text, and any other level hides the row.
                int passwordLevel = MobileUtility.getInstance().checkPasswordLevel(currentDevice.getPassword(), "admin");
                if (passwordLevel == 0)
                {
                    passwordLayout.setVisibility(View.VISIBLE);
                    passwordLabel.setVisibility(View.VISIBLE);
                    passwordLabel.setText(getResources().getString(2131362200) + ":");
                    passwordHint.setVisibility(View.VISIBLE);
                    passwordHint.setText(2131362196);
                }
                else if (1 == passwordLevel)
                {
                    passwordLayout.setVisibility(View.VISIBLE);
                    passwordLabel.setVisibility(View.VISIBLE);
                    passwordLabel.setText(getResources().getString(2131362200) + ":");
                    passwordHint.setVisibility(View.VISIBLE);
                    passwordHint.setText(2131362197);
                }
                else
                {
                    passwordLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
            }
        }
        else
        {
            actionButton.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks only the check image for the given type; a type outside 0 to 2 leaves all three
     * unmarked. The popup then opens at the bottom of the window that holds typeText.
     */
    static void showTypePopup(LocalDeviceInfoActivity activity, int type)
    {
        activity.hiddnsCheck.setSelected(false);
        activity.ipDomainCheck.setSelected(false);
        activity.ipServerCheck.setSelected(false);
        switch (type)
        {
        case 0:
            activity.hiddnsCheck.setSelected(true);
            break;
        case 1:
            activity.ipDomainCheck.setSelected(true);
            break;
        case 2:
            activity.ipServerCheck.setSelected(true);
            break;
        default:
            break;
        }
        activity.typePopup.showAtLocation(activity.typeText, Gravity.BOTTOM, 0, 0);
        // ShowViewRunnable runs 200 ms after the popup is shown.
        activity.handler.postDelayed(new ShowViewRunnable(activity), 200L);
    }

    /**
     * The title follows action, with save reusing the detail title, and the right button's
     * background follows mode. Values not listed leave the title or background unchanged.
     */
    private void updateTitle()
    {
        switch (action)
        {
        case 0:
            titleText.setText(2131361934);
            break;
        case 1:
        case 3:
            titleText.setText(2131361933);
            break;
        case 2:
            titleText.setText(2131361935);
            break;
        default:
            break;
        }
        switch (mode)
        {
        case 0:
            rightButton.setBackgroundResource(R.drawable.btn_toggle_no);
            break;
        case 1:
            rightButton.setBackgroundResource(R.drawable.btn_up_pressed);
            break;
        default:
            break;
        }
    }

    /**
     * type must be 0 to 2, or the array index throws.
     */
    static void setTypeText(LocalDeviceInfoActivity activity, int type)
    {
        activity.typeText.setText(activity.typeNames[type]);
    }

    /**
     * Static access that relays the given type to updatePasswordLayout.
     */
    static void updateTypeLayout(LocalDeviceInfoActivity activity, int type)
    {
        activity.updatePasswordLayout(type);
    }

    // Puts at most 16 channels of the current device into the play list and opens live view
    static void startRealPlay(LocalDeviceInfoActivity activity)
    {
        ArrayList list = new ArrayList<>();
        Iterator iterator = currentDevice.getChannels().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
            Channel channel = (Channel) iterator.next();
            // The check comes before the add, so indices 0..15 are used and a 17th channel is
            // never added.
            if (i == 16)
            {
                break;
            }
            // Each entry carries the channel's device id, number and type, with i as its position
            // in the play list.
            list.add(new MemoryChannel(0, channel.deviceId, null, channel.channelNo, channel.type, i));
            i++;
        }
        // The channel list is set on MemoryChannelManager before RootActivity starts with the
        // "start_play_type" extra.
        MemoryChannelManager.getInstance().setChannels(list);
        Intent intent = new Intent();
        intent.setClass(activity, RootActivity.class);
        intent.putExtra("start_play_type", "deviceinfo_start_realplay");
        activity.startActivity(intent);
    }

    /**
     * The index is the register mode. loadDeviceState, setTypeText and the save branch all rely on
     * this order, so reordering the names changes which type gets saved.
     */
    final String[] typeNames = {"HiDDNS", "IP/Domain", "IP Server" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mm_preference_checkbox);

        final Intent intent = getIntent();
        if (intent != null)
        {
            action = intent.getIntExtra("device_action_key", 0);
        }
        
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        leftButton.setFocusable(true);
        leftButton.requestFocus();
        
        nameEdit = (ClearEditText) findViewById(R.id.name_edit);
        // The watchers cap input length: 32 for the name and the user name, 128 for both address
        // fields, 64 for the serial and 16 for the password.
        nameEdit.addTextChangedListener(new TextLimitWatcher(32, nameEdit));
        nameIcon = (ImageView) findViewById(R.id.name);
        protocolLayout = (LinearLayout) findViewById(R.id.type_panel);
        typeText = (TextView) findViewById(R.id.type);
        protocolIcon = (ImageView) findViewById(R.id.iv_protocol);
        editIcon = (ImageView) findViewById(R.id.imgMore);

        addressRow = (TableRow) findViewById(R.id.ip_row);
        ipLabel = (TextView) findViewById(R.id.ip);

        addressEdit = (ClearEditText) findViewById(R.id.user_edit);
        addressEdit.addTextChangedListener(new TextLimitWatcher(128, addressEdit));
        userIcon = (ImageView) findViewById(2131165494);
        userRow = (TableRow) findViewById(R.id.user_row);
        userLabel = (TextView) findViewById(2131165496);
        serverAddressEdit = (ClearEditText) findViewById(R.id.psw_edit);
        serverAddressEdit.addTextChangedListener(new TextLimitWatcher(128, serverAddressEdit));
        passwordIcon = (ImageView) findViewById(R.id.password);
        passwordRow = (TableRow) findViewById(R.id.password_row);
        passwordTitle = (TextView) findViewById(R.id.password_same_title);
        serialEdit = (ClearEditText) findViewById(R.id.code_edit);
        serialEdit.addTextChangedListener(new TextLimitWatcher(64, serialEdit));
        scanButton = findViewById(R.id.code_divider);
        serialIcon = (ImageView) findViewById(2131165503);
        serialRow = (TableRow) findViewById(R.id.serial_row);
        serialLabel = (TextView) findViewById(2131165505);
        portEdit = (ClearEditText) findViewById(R.id.port_edit);

        portIcon = (ImageView) findViewById(2131165507);

        userNameEdit = (ClearEditText) findViewById(R.id.ip_edit);
        userNameEdit.setText("");
        userNameEdit.addTextChangedListener(new TextLimitWatcher(32, userNameEdit));

        addressIcon = (ImageView) findViewById(R.id.ip_server);

        passwordEdit = (ClearEditText) findViewById(R.id.ip_domain_service);
        passwordEdit.setText("");
        passwordEdit.addTextChangedListener(new TextLimitWatcher(16, passwordEdit));

        domainIcon = (ImageView) findViewById(2131165511);

        channelCountEdit = (ClearEditText) findViewById(R.id.channel_edit);
        extraEdit = (ClearEditText) findViewById(R.id.extra_code_edit);

        actionButton = (Button) findViewById(R.id.action_button);

        passwordLayout = (LinearLayout) findViewById(R.id.button_layout);
        passwordLabel = (TextView) findViewById(R.id.label_password);
        passwordHint = (TextView) findViewById(R.id.for_security);
        
        clickListener = new DeviceInfoClickListener(this);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        // Setting a click listener also makes protocolLayout clickable; loadDeviceState, called
        // later, sets clickability per action and overrides this.
        protocolLayout.setOnClickListener(clickListener);
        scanButton.setOnClickListener(clickListener);

        actionButton.setOnClickListener(clickListener);
        portEdit.addTextChangedListener(new PortTextWatcher(this));

        View typePopupView = LayoutInflater.from(this).inflate(R.layout.mm_preference_content_choice, null);

        hiddnsRow = (RelativeLayout) typePopupView.findViewById(R.id.relative_hik);

        ipDomainRow = (RelativeLayout) typePopupView.findViewById(R.id.relative_hik_yy);
        ipServerRow = (RelativeLayout) typePopupView.findViewById(R.id.relative_mcu);
        hiddnsCheck = (ImageView) typePopupView.findViewById(R.id.checkbox_hik);
        ipDomainCheck = (ImageView) typePopupView.findViewById(R.id.chb_hik_yy);
        ipServerCheck = (ImageView) typePopupView.findViewById(R.id.checkbox_mcu);
        popupConfirmButton = (Button) typePopupView.findViewById(R.id.ok);

        TabClickListener popupClick = new TabClickListener(this);
        hiddnsRow.setOnClickListener(popupClick);
        ipDomainRow.setOnClickListener(popupClick);
        ipServerRow.setOnClickListener(popupClick);
        popupConfirmButton.setOnClickListener(popupClick);

        // The popup spans the display width, wraps its content height and is created without
        // focus.
        typePopup = new PopupWindow(typePopupView, getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        typePopup.setAnimationStyle(R.style.menu_settings);
        // itemView is added to the root layout hidden, and gets its own click listener alongside
        // the popup's dismiss listener.
        itemView = LayoutInflater.from(this).inflate(R.layout.activity_sy_yy_item, null);
        itemView.setVisibility(View.GONE);
        rootLayout.addView(itemView);

        itemView.setOnClickListener(new PopupDismissClickListener(this));
        typePopup.setOnDismissListener(new PopupDismissListener(this));

        // Runs last because every branch works on the views looked up above.
        loadDeviceState();
    }
}
