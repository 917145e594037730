/*
 * Switches between two panels depending on whether the cloud account is logged in: EZVIZLoginView
 * when it is not and EZVIZListController when it is. Both panels are built in onCreateView with
 * this fragment. The state is read from EzvizAccountManager there and in onStart, while
 * updateLoginState applies a state passed in by a caller. The launch helpers start child screens
 * for a result, and onActivityResult turns their request and result codes into toasts, cleared
 * password fields or a login-error display.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.common.config.AppConfig;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

/**
 * 萤石云fragment
 */
public class EZVIZFragment extends BaseFragment {
    private View rootView;

    private EZVIZLoginView accountPanel;  // 账号登录界面
    private EZVIZListController statePanel;  // 萤石列表控制器

    @Override
    public final void refresh() {

    }

    /**
     * Exactly one panel is visible after each call: only EZVIZ_LOGIN shows the list, and any other
     * state, null included, shows the login panel.
     */
    private void refreshLoginState() {
        LoginState state = EzvizAccountManager.getInstance().getLoginState();

        if (LoginState.EZVIZ_LOGIN == state) {
            accountPanel.hide();
            statePanel.show();
        } else {
            accountPanel.show();
            statePanel.hide();
        }
    }

    /**
     * Always uses request code 10, so onActivityResult handles the result in its request-10
     * branch; a failed launch is printed and ignored.
     */
    public final void launchActivity(Context mContext, Class<?> cls) {
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null key starts the screen with no extra, and the value is then dropped.
     */
    public final void launchActivityWithExtra(Context mContext, Class<?> cls, String key,
                                              String value, int code) {
        try {
            Intent intent = new Intent();
            if (key != null) {
                intent.putExtra(key, value);
            }
            intent.setClass(mContext, cls);
            startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is added only when it is non-null, so either pair can be skipped on its own.
     */
    public final void launchActivityWithExtras(Context mContext, Class<?> cls, String key1,
                                               String value1, String key2, String value2, int code) {
        try {
            Intent intent = new Intent();
            if (key1 != null) {
                intent.putExtra(key1, value1);
            }
            if (key2 != null) {
                intent.putExtra(key2, value2);
            }
            intent.setClass(mContext, cls);
            startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新萤石界面登录状态
     */
    public final void updateLoginState(LoginState loginState) {
        // Same rule as refreshLoginState, but for a state supplied by the caller instead of one
        // read from the account manager.
        if (LoginState.EZVIZ_LOGIN == loginState) {
            accountPanel.hide();
            statePanel.show();
        } else {
            accountPanel.show();
            statePanel.hide();
        }
    }

    public final View getRootView() {
        return this.rootView;
    }

    /**
     * 处理activity的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10, 11 and 12 act only on result code 2, while request 13 reacts to any code.
        if (requestCode == 11 && resultCode == 2) {
            ToastHelper.makeText(getActivity(),
                    2131362157, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 12 && resultCode == 2) {
            if (accountPanel.isShowing()) {
                accountPanel.passwordEdit.setText("");
            }
            ToastHelper.makeText(getActivity(),
                    2131362158, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 10 && resultCode == 2) {
            // Request 10 clears the password and sets the switch button's visibility from
            // AppConfig, but only while the login panel is showing.
            if (accountPanel.isShowing()) {
                accountPanel.passwordEdit.setText("");

                if (AppConfig.showSwitchButton) {
                    accountPanel.switchButton.setVisibility(View.VISIBLE);
                } else {
                    accountPanel.switchButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (requestCode == 13) {
            // For request 13, a result of 0 re-reads the login state, which may switch to the list
            // panel; any other value is passed unchanged to showLoginError.
            if (accountPanel.isShowing()) {
                if (resultCode != 0) {
                    accountPanel.showLoginError(resultCode);
                } else {
                    refreshLoginState();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.setOrientationMode(1);

        currentPage = EZVIZ_PAGE;
        rootView = inflater.inflate(R.layout.all_contacts, container, false);
        // Both panels are created here, so the other methods that use them must not run before
        // onCreateView.
        accountPanel = new EZVIZLoginView(this);
        statePanel = new EZVIZListController(this);
        refreshLoginState();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EZVIZLoginView panel = accountPanel;
        // Uses accountPanel without a null check, so it relies on onCreateView having run; this
        // unregisters the login panel's listener from the account manager.
        EzvizAccountManager.getInstance().removeLoginStateListener(panel.loginListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoginState();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
