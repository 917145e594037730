/*
 * Builds a Wi-Fi QR code from an SSID, password and security type. onCreate binds the views, fills
 * in the SSID and security of the connected network when Wi-Fi is on, and creates a security
 * picker popup, a saved-network list popup and a dimming overlay; the listener classes of this
 * package read and write this activity's package-private fields. Edits recheck the buttons, save
 * and share both start from buildNetworkConfig, and each popup shows the overlay 200 ms after
 * opening and hides it on dismiss. Saved networks live in the shared WifiConfigStore singleton.
 */
package com.elvoro.iVMS.ui.control.config;

import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elvoro.iVMS.business.qrcode.QrCodeEncoder;
import com.elvoro.iVMS.common.wifi.WifiSecurityLabels;
import com.elvoro.iVMS.common.wifi.WifiSecurityType;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.manager.wifi.WifiConfigStore;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.Iterator;

/**
 * Extends BaseActivity, whose leftButton, rightButton, titleText and rootLayout fields are used
 * here.
 */
public class WiFiQRGenrateActivity extends BaseActivity {
    private TableRow securityRow;
    private RelativeLayout saveRow;
    private TextView saveLabel;
    private RelativeLayout shareRow;
    private TextView shareLabel;
    private RelativeLayout networkListRow;
    TextView networkListLabel;
    EditText passwordEdit;
    /**
     * Current security choice; it stays WEP unless onCreate matches the connected network, and
     * saved configs store it by ordinal.
     */
    WifiSecurityType securityType = WifiSecurityType.WEP;
    TextView securityText;
    EditText ssidEdit;
    ImageView qrImage;
    /**
     * Side of the square QR bitmap in pixels, shared by all instances; 0 means not yet measured,
     * and generateQrCode fills it from the image view.
     */
    static int qrSize = 0;
    PopupWindow securityPopup;
    RelativeLayout securityWepRow;
    RelativeLayout securityWpaRow;
    RelativeLayout securityNoneRow;
    ImageView wepCheck;
    ImageView wpaCheck;
    ImageView noneCheck;
    /**
     * Overlay view added over the root layout while a popup is open; its click listener is set in
     * onCreate.
     */
    View popupOverlay;
    /**
     * Adapter over the store's saved networks; the delete confirmation calls notifyDataSetChanged
     * on it.
     */
    EntryListAdapter networkAdapter = null;
    /**
     * Bound to the looper of the thread that built the activity; used to post popup dismissals and
     * the delayed overlay.
     */
    Handler handler = new Handler();
    PopupWindow networkListPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903137);
        // The left title button becomes the close button, and INVISIBLE hides the right one while
        // keeping its layout space.
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.INVISIBLE);
        titleText.setText(2131362055);
        ssidEdit = (EditText) findViewById(R.id.wifi_ssid_text);
        passwordEdit = (EditText) findViewById(R.id.wifi_password_text);
        securityRow = (TableRow) findViewById(R.id.wifi_security_outer_container);
        securityText = (TextView) findViewById(R.id.wifi_security_text);
        saveRow = (RelativeLayout) findViewById(R.id.wifi_save_button);
        shareRow = (RelativeLayout) findViewById(R.id.wifi_share_button);
        saveLabel = (TextView) findViewById(R.id.wifi_save_text);
        shareLabel = (TextView) findViewById(R.id.wifi_share_text);
        networkListRow = (RelativeLayout) findViewById(R.id.wifi_config_list_button);
        networkListLabel = (TextView) findViewById(R.id.wifi_config_list_text);
        qrImage = (ImageView) findViewById(R.id.wifi_qr_image);

        // The overlay starts hidden and is added after the existing content of the root layout.
        popupOverlay = LayoutInflater.from(this).inflate(R.layout.activity_sy_yy_item, null);
        popupOverlay.setVisibility(View.GONE);
        rootLayout.addView(popupOverlay);

        // The form is filled in from the current connection only when Wi-Fi is enabled; otherwise
        // it starts empty with WEP.
        WifiManager manager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (manager.isWifiEnabled()) {
            WifiInfo connectionInfo = manager.getConnectionInfo();

            if (connectionInfo != null) {
                // getSSID returns the name wrapped in double quotes when it is valid UTF-8, so the
                // quotes are stripped before comparing with scan results, whose SSID has none.
                String wifiname = connectionInfo.getSSID().replace("\"", "");
                // startScan only requests a new scan; getScanResults returns the results already
                // held, so a match can come from an earlier scan.
                manager.startScan();
                Iterator<ScanResult> it = manager.getScanResults().iterator();
                while (it.hasNext()) {
                    ScanResult network = it.next();
                    // The first scan entry with a matching SSID fills the field and sets the type;
                    // if none matches, the SSID field stays empty.
                    if (wifiname.equals(network.SSID)) {
                        ssidEdit.setText(network.SSID);
                        String capabilities = network.capabilities;

                        // WEP is tested before WPA, so capabilities naming both pick WEP; for
                        // example "[WPA2-PSK]" gives WPA, and a string with neither gives NONE.
                        if (capabilities.toLowerCase().indexOf("wep") != -1) {
                            securityType = WifiSecurityType.WEP;
                        } else if (capabilities.toLowerCase().indexOf("wpa") != -1) {
                            securityType = WifiSecurityType.WPA;
                        } else {
                            securityType = WifiSecurityType.NONE;
                        }

                        break;
                    }
                }
            }
        }

        // These run after the detection so the label, the password box and the buttons reflect the
        // detected network.
        updateSecurityView();
        updateButtonsEnabled();
        updateNetworkListState();

        // Saved-network popup: a list backed by the store, where a tap loads an entry into the
        // form and a long press offers to delete it.
        View contentView = LayoutInflater.from(this).inflate(2130903140, null);
        ListView wifiList = (ListView) contentView.findViewById(R.id.wifi_qr_wifi_list);
        networkAdapter = new EntryListAdapter(this, WifiConfigStore.getInstance().getAll());
        wifiList.setAdapter(networkAdapter);
        wifiList.setOnItemClickListener(new QRNetworkItemClickListener(this));
        wifiList.setOnItemLongClickListener(new QRNetworkItemLongClickListener(this));
        // Both popups span the screen width, wrap their content height and are not focusable (the
        // last argument, false).
        networkListPopup = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        networkListPopup.setAnimationStyle(R.style.menu_settings);

        // Security picker popup; its three rows and its cancel button share one click listener.
        contentView = LayoutInflater.from(this).inflate(2130903138, null);
        securityWepRow = (RelativeLayout) contentView.findViewById(R.id.wifi_security_wpa_button);
        securityWpaRow = (RelativeLayout) contentView.findViewById(R.id.wifi_security_open_button);
        securityNoneRow = (RelativeLayout) contentView.findViewById(R.id.wifi_security_none_button);
        wepCheck = (ImageView) contentView.findViewById(R.id.wifi_security_wpa_check);
        wpaCheck = (ImageView) contentView.findViewById(R.id.wifi_security_open_check);
        noneCheck = (ImageView) contentView.findViewById(R.id.wifi_security_none_check);
        TextView cancelRow = (TextView) contentView.findViewById(R.id.wifi_root_button_cancel);
        View.OnClickListener listener = new EncryptionTypeClickListener(this);
        securityWepRow.setOnClickListener(listener);
        securityWpaRow.setOnClickListener(listener);
        securityNoneRow.setOnClickListener(listener);
        cancelRow.setOnClickListener(listener);
        securityPopup = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        securityPopup.setAnimationStyle(R.style.menu_settings);

        leftButton.setOnClickListener(new QRCloseClickListener(this));
        ssidEdit.addTextChangedListener(new QRSsidTextWatcher(this));
        passwordEdit.addTextChangedListener(new QRPasswordTextWatcher(this));
        securityRow.setOnClickListener(new QRSecurityClickListener(this));
        saveLabel.setOnClickListener(new QRSaveClickListener(this));
        shareLabel.setOnClickListener(new QRRefreshClickListener(this));
        networkListLabel.setOnClickListener(new QrActionClickListener(this));
        popupOverlay.setOnClickListener(new DismissDialogsClickListener(this));
        // Both dismiss listeners hide the overlay again, however the popup was closed.
        securityPopup.setOnDismissListener(new QRSecurityDismissListener(this));
        networkListPopup.setOnDismissListener(new QRNetworkListDismissListener(this));
    }
    /**
     * Trimmed SSID text, or an empty string while the edit box is not yet bound.
     */
    private String getSsid() {
        if (ssidEdit == null) {
            return "";
        }
        return ssidEdit.getText().toString().trim();
    }

    /**
     * Hides the soft keyboard through the given view's window token; HIDE_NOT_ALWAYS leaves it
     * open if it was forced open.
     */
    final void hideKeyboard(View token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(token.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Opens the popup that belongs to the anchor and shows the dimming overlay shortly after.
    static void showPopup(WiFiQRGenrateActivity activity, View anchor) {
        activity.hideKeyboard(anchor);
        // Anchors are matched by identity; any other view opens no popup but still schedules the
        // overlay.
        if (anchor == activity.securityText) {
            activity.securityPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else if (anchor == activity.networkListLabel) {
            activity.networkListPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }

        activity.handler.postDelayed(new QRShowOverlayRunnable(activity), 200L);
    }

    /**
     * Trimmed password text, or an empty string while the edit box is not yet bound.
     */
    private String getPassword() {
        if (passwordEdit == null) {
            return "";
        }
        return passwordEdit.getText().toString().trim();
    }

    /**
     * Builds a config from the form and gives it the id of the first stored network with the same
     * SSID, or -1 when the SSID is empty or nothing matches; save uses -1 to choose add over
     * update. For example, SSID "Home" matching a stored network with id 7 yields id 7.
     */
    final WifiNetworkConfig buildNetworkConfig() {
        WifiNetworkConfig networkConfig = new WifiNetworkConfig();
        networkConfig.ssid = getSsid();
        networkConfig.password = getPassword();
        networkConfig.securityType = securityType.ordinal();

        WifiConfigStore store = WifiConfigStore.getInstance();
        String name = networkConfig.ssid;
        int id = -1;
        if (!name.equals("") && (store.networks != null && !store.networks.isEmpty())) {
            for (WifiNetworkConfig cfg : store.networks) {
                if (name.equals(cfg.ssid)) {
                    id = (int) cfg.id;
                    break;
                }
            }
        }

        networkConfig.id = id;
        return networkConfig;
    }

    /**
     * Shows the label for the current type, indexed by its ordinal; NONE also clears and disables
     * the password box, and once the watcher is attached that clearing rechecks the buttons.
     */
    final void updateSecurityView() {
        securityText.setText(WifiSecurityLabels.labels[securityType.ordinal()]);

        if (securityType != WifiSecurityType.NONE) {
            passwordEdit.setEnabled(true);
        } else {
            passwordEdit.setText("");
            passwordEdit.setEnabled(false);
        }
    }
    /**
     * Save and share always get the same state: with security, both SSID and password must be
     * non-empty, and with NONE only the SSID is needed. For example, SSID "Cafe" with an empty
     * password under WPA disables both, and switching to NONE enables them.
     */
    final void updateButtonsEnabled() {
        boolean shareEnabled;
        boolean saveEnabled = true;

        if (securityType != WifiSecurityType.NONE) {
            if (getSsid().length() == 0 || getPassword().length() == 0) {
                saveEnabled = false;
            }

            shareEnabled = saveEnabled;
        } else {
            saveEnabled = getSsid().length() != 0;
            shareEnabled = saveEnabled;
        }

        saveRow.setEnabled(saveEnabled);
        shareRow.setEnabled(shareEnabled);
        saveLabel.setEnabled(saveEnabled);
        shareLabel.setEnabled(shareEnabled);
    }
    /**
     * Enables the saved-network row and label only while the store holds at least one network;
     * save and delete call it when the store's emptiness changes.
     */
    final void updateNetworkListState() {
        if (!WifiConfigStore.getInstance().getAll().isEmpty()) {
            networkListRow.setEnabled(true);
            networkListLabel.setEnabled(true);
        } else {
            networkListRow.setEnabled(false);
            networkListLabel.setEnabled(false);
        }
    }

    /**
     * Redraws the QR from the current form after hiding the keyboard; the refresh button and the
     * list tap both call it.
     */
    static void generateQrCode(WiFiQRGenrateActivity activity) {
        activity.hideKeyboard(activity.securityText);
        // Measured once for the process as the smaller side of the image view, so the square
        // bitmap fits; 600x480 gives 480. If the view is not laid out yet, both sides read 0 and
        // the next call measures again.
        if (qrSize == 0) {
            int width = activity.qrImage.getWidth();
            int height = activity.qrImage.getHeight();
            if (width < height) {
                qrSize = width;
            } else {
                qrSize = height;
            }
        }

        WifiNetworkConfig wifiConfig = activity.buildNetworkConfig();
        QrCodeEncoder.init();
        Bitmap bitmap = QrCodeEncoder.encode(wifiConfig, qrSize, qrSize);
        activity.qrImage.setImageBitmap(bitmap);
    }

    /**
     * Clears all three checks, then selects the one for the current type, so the picker marks only
     * that type when it opens.
     */
    static void updateSecurityChecks(WiFiQRGenrateActivity activity) {
        activity.wepCheck.setSelected(false);
        activity.wpaCheck.setSelected(false);
        activity.noneCheck.setSelected(false);
        switch (activity.securityType) {
            case WEP:
                activity.wepCheck.setSelected(true);
                break;
            case WPA:
                activity.wpaCheck.setSelected(true);
                break;
            case NONE:
                activity.noneCheck.setSelected(true);
                break;
        }
    }
}
