/*
 * Builds and runs the login panel in the fragment's root view: account, password and captcha
 * fields, a remember-password icon, and a popup menu with two account-type rows. The constructor
 * looks up the views, attaches this package's listener classes, and registers a login-state
 * callback with the account manager. It then restores the stored account type and credentials, and
 * if the manager is not logged out it sends message 3 with the current state to its handler. The
 * account type drives the hint texts and the switch button's icon through updateHints.
 * showLoginError turns error codes into a toast, a captcha reload, a shown captcha row or a
 * reset-password dialog, and show() and hide() toggle the overlay layout that isShowing reads.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;
import com.elvoro.iVMS.common.config.AppConfig;
import com.elvoro.iVMS.common.config.DebugConfig;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.jalvadex.enongzi.R;

/**
 * 萤石云登录视图
 * 管理萤石云平台登录 UI
 */
public final class EZVIZLoginView {

    Context context;
    View view;
    /**
     * Messages sent here are handled by LoginHandler, including the what=3 state message that the
     * constructor may send.
     */
    Handler handler = new LoginHandler(this);
    ClearEditText accountEdit;
    ClearEditText passwordEdit;
    ClearEditText captchaEdit;
    Button loginButton;
    Button switchButton;
    ImageView pwdToggle;
    ImageView captchaImage;
    ImageView phoneCheck;
    ImageView emailCheck;
    ProgressBar progressBar;
    AlertDialog errorDialog;
    RelativeLayout phoneLayout;
    RelativeLayout emailLayout;
    RelativeLayout captchaLayout;
    LinearLayout forgotPwdLayout;
    Drawable icon;
    /**
     * Filled only outside debug mode; in debug mode it stays null, and setText(null) leaves the
     * password field empty.
     */
    String savedPwd;
    LoginStateListener loginListener;
    boolean pwdSaved;
    boolean autoLogin = true;
    PopupWindow menuPopup;
    InputMethodManager inputMethodManager;

    private TextView titleView;
    private Button leftButton;
    private TextView registerLabel;
    private TextView forgotPwdLabel;
    private LinearLayout registerLayout;
    private FrameLayout overlayLayout;
    private Button helpButton;
    private View outsideView;

    String savedUser;
    private String cachedText = "";
    String captchaCode = "";
    EZVIZFragment fragment;

    /**
     * Kept as a field so that show() can reattach it, because the list controller installs itself
     * as the listener on this same btn_left view.
     */
    private View.OnClickListener clickListener;

    public EZVIZLoginView(EZVIZFragment fragment) {
        this.fragment = fragment;
        view = this.fragment.getRootView();
        context = this.fragment.getActivity();
        inputMethodManager = (InputMethodManager) this.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView titleLbl = view.findViewById(R.id.title);
        titleView = titleLbl;
        titleLbl.setText(2131362079);
        Button leftBtn = view
                .findViewById(R.id.btn_right);
        leftButton = leftBtn;
        // The right header button is hidden while this panel is in use; the list controller's
        // show() makes it visible again.
        leftBtn.setVisibility(View.INVISIBLE);
        Button rightBtn = view
                .findViewById(R.id.btn_left);
        switchButton = rightBtn;
        // The switch button is visible only when the config flag is on, and updateHints changes
        // its icon only under the same flag.
        if (AppConfig.ezvizEnabled) {
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
        accountEdit = view
                .findViewById(R.id.mm_pref_title);
        passwordEdit = view
                .findViewById(R.id.mm_style_one_btn_text);
        pwdToggle = view.findViewById(R.id.imageView3);
        registerLabel = view.findViewById(R.id.textArea);
        forgotPwdLabel = view.findViewById(R.id.textView2);
        loginButton = view.findViewById(R.id.btnLogin);
        registerLayout = view
                .findViewById(R.id.mm_pref_summary);
        forgotPwdLayout = view.findViewById(R.id.linearLayout2);
        overlayLayout = view.findViewById(R.id.frameLayout1);
        captchaLayout = view
                .findViewById(R.id.mm_style_two_btn_text);
        captchaEdit = view
                .findViewById(R.id.edit);
        captchaImage = view.findViewById(R.id.mm_title_btn_text);
        progressBar = view
                .findViewById(R.id.toggleButton_bk);
        loginButton.setOnClickListener(new LoginClickListener(this));
        registerLayout.setOnClickListener(new RegisterClickListener(this));
        registerLabel.setOnClickListener(new RegisterClickListener(this));
        ImageView pwdToggleView = pwdToggle;
        pwdToggleView.setOnClickListener(new PwdToggleClickListener(this));
        forgotPwdLabel.setOnClickListener(new ForgotPwdClickListener(this));
        forgotPwdLayout.setOnClickListener(new ForgotPwdClickListener(this));
        this.clickListener = new SwitchButtonClickListener(this);
        Button switchBtnRef = switchButton;
        switchBtnRef.setOnClickListener(clickListener);
        captchaImage.setOnClickListener(new CaptchaImageClickListener(this));
        loginListener = new LoginStateCallback(this);
        TextWatcher accountWatcher = new PanelInputWatcher(this);
        accountEdit.addTextChangedListener(accountWatcher);
        TextWatcher passwordWatcher = new PanelInputWatcher(this);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Registered once, in the constructor; from then on, login-state changes reach the
        // LoginStateCallback created above.
        EzvizAccountManager
                .getInstance().addLoginStateListener(loginListener);
        View menuLayout = LayoutInflater.from(context)
                .inflate(R.layout.alert_dialog_menu_list_layout_special,
                        null);
        phoneLayout = menuLayout.findViewById(R.id.img_logo_qq);
        emailLayout = menuLayout.findViewById(R.id.pop_edit_dmnr);
        phoneCheck = menuLayout.findViewById(R.id.num_bg);
        emailCheck = menuLayout.findViewById(R.id.shuomingd);
        helpButton = menuLayout.findViewById(R.id.button2);
        outsideView = menuLayout.findViewById(R.id.linearLayout1);
        // The menu's two check marks and the hint mode follow the stored account type: true
        // selects mode 0 and the first row, false selects mode 1 and the second row.
        if (AppSettings.getInstance().isPhoneAccount()) {
            phoneCheck.setSelected(true);
            emailCheck.setSelected(false);
            updateHints(0);
            AppSettings.getInstance().setPhoneAccount(Boolean.valueOf(true));
        } else {
            phoneCheck.setSelected(false);
            emailCheck.setSelected(true);
            updateHints(1);
            AppSettings.getInstance().setPhoneAccount(Boolean.valueOf(false));
        }
        MenuItemClickListener menuClickListener = new MenuItemClickListener(this);
        phoneLayout.setOnClickListener(menuClickListener);
        emailLayout.setOnClickListener(menuClickListener);
        helpButton.setOnClickListener(menuClickListener);
        // The popup spans the full screen width and uses wrap-content height (-2); the last
        // argument makes it not focusable.
        menuPopup = new PopupWindow(menuLayout, context
                .getResources().getDisplayMetrics().widthPixels, -2,
                false);
        outsideView.setOnClickListener(new OutsideClickListener(this));
        menuPopup.setAnimationStyle(R.style.menu_settings);
        menuPopup.setOnDismissListener(new MenuDismissListener(this));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(2131362065);
        dialogBuilder.setPositiveButton(
                2131362081,
                new ResetPasswordListener(this));
        dialogBuilder.setNegativeButton(2131361863,
                new DialogCancelListener(this));
        // Built once here and shown only by showLoginError, for code 106002.
        errorDialog = dialogBuilder.create();
        // Runs after the branch above and can override it: when the config flag is off, the hints
        // switch to mode 1 even if a phone account is stored.
        updateEzvizMode();
        // Debug mode skips loading the stored user and password and forces the remember flag on.
        if (DebugConfig.enabled) {
            pwdSaved = true;
        } else {
            pwdSaved = AppSettings.getInstance().isRememberPassword();
            savedUser = AppSettings.getInstance().getSavedUser();
            savedPwd = AppSettings.getInstance().getSavedPassword();
            accountEdit.setText(savedUser);
        }
        // The password text is restored only when remembering is on; outside debug mode the
        // account name is restored either way.
        if (pwdSaved) {
            pwdToggle.setImageResource(R.drawable.btn_focusnear_pressed);
            passwordEdit.setText(savedPwd);
        } else {
            pwdToggle.setImageResource(R.drawable.btn_focusnear_normal);
        }
        LoginState loginState = EzvizAccountManager
                .getInstance().getLoginState();
        // Any state other than logged out is replayed through the handler, so the panel reacts to
        // a state that was reached before this view registered its listener.
        if (LoginState.EZVIZ_LOGOUT != loginState) {
            Message message = new Message();
            message.what = 3;
            message.obj = loginState;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
        // Enabled only when both trimmed fields are non-empty; a password of three spaces, for
        // example, keeps the button disabled.
        if (!accountEdit.getText().toString().trim().equals("")
                && !passwordEdit.getText().toString().trim().equals("")) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * 更新萤石云模式显示
     * 根据配置与云模式设置更新输入提示
     */
    private void updateEzvizMode() {
        // Mode 0 needs both the config flag and a stored phone account; every other combination
        // gives mode 1.
        if (AppConfig.ezvizEnabled && AppSettings.getInstance()
                .isPhoneAccount()) {
            updateHints(0);
        } else {
            updateHints(1);
        }
    }

    /**
     * 清空验证码输入、显示进度条，并在子线程中取一张新的图片验证码
     */
    final void loadCaptcha() {
        // The old answer is cleared and the image is swapped for the progress bar before the
        // thread starts, so the stale captcha is not left showing while a new one loads.
        captchaEdit.setText("");
        progressBar.setVisibility(View.VISIBLE);
        captchaImage.setVisibility(View.GONE);
        // LoginCaptchaRunnable runs off the UI thread, and each call starts its own thread.
        new Thread(new LoginCaptchaRunnable(this)).start();
    }

    /**
     * 更新提示文本
     * 根据模式切换账号输入框和密码输入框的提示文字
     */
    protected final void updateHints(int position) {
        // Only 0 and 1 have any effect; any other value leaves the hints and the button unchanged.
        switch (position) {
            default:
                break;

            case 0:
                accountEdit.setHint(new StringBuilder(
                        String.valueOf(context.getResources().getString(2131361951)))
                        .append("/").append(context.getResources().getString(2131362074)).toString());
                passwordEdit.setHint(2131361953);
                if (AppConfig.ezvizEnabled) {
                    switchButton.setBackgroundResource(2130837981);
                    break;
                }
                break;

            case 1:
                accountEdit.setHint(new StringBuilder(
                        String.valueOf(context.getResources().getString(2131361951)))
                        .append("/").append(context.getResources().getString(2131362102)).toString());
                passwordEdit.setHint(2131361953);
                if (AppConfig.ezvizEnabled) {
                    switchButton.setBackgroundResource(2130837982);
                    break;
                }
                break;
        }
    }

    public final void show() {
        updateEzvizMode();
        leftButton.setVisibility(View.INVISIBLE);
        switchButton.setOnClickListener(clickListener);
        overlayLayout.setVisibility(View.VISIBLE);
        // Only the remember flag and its icon are refreshed here; unlike the constructor, show()
        // does not reload the saved account or password.
        if (DebugConfig.enabled) {
            pwdSaved = true;
        } else {
            pwdSaved = AppSettings.getInstance().isRememberPassword();
        }
        if (pwdSaved) {
            pwdToggle.setImageResource(R.drawable.btn_focusnear_pressed);
        } else {
            pwdToggle.setImageResource(R.drawable.btn_focusnear_normal);
        }
    }

    public final void showLoginError(int errorCode) {
        String errorMsg = ErrorMessages.getInstance().getErrorMessage(errorCode);
        // Every code listed here shows a toast except 106002, which opens the reset-password
        // dialog. 101011 and 105002 always reload the captcha, 101014 reloads it only when the
        // captcha row is visible, and 101015 first reveals the row and then reloads it.
        switch (errorCode) {
            default:
                ToastHelper.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                break;

            case 101011:
            case 105002:
                ToastHelper.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                loadCaptcha();
                break;

            case 101014:
                ToastHelper.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                if (captchaLayout.getVisibility() == View.VISIBLE) {
                    loadCaptcha();
                }
                break;

            case 101015:
                ToastHelper.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                captchaLayout.setVisibility(View.VISIBLE);
                captchaEdit.setText("");
                loadCaptcha();
                break;

            case 106002:
                errorDialog.show();
                break;
        }
    }

    public final void hide() {
        overlayLayout.setVisibility(View.GONE);
    }

    public final boolean isShowing() {
        // Only VISIBLE counts as showing; hide() sets GONE, and INVISIBLE would also report false.
        return overlayLayout.getVisibility() == View.VISIBLE;
    }
}
