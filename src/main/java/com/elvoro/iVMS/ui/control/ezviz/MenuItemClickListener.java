/*
 * Handles clicks in the account-type popup. One item chooses phone accounts and the other email
 * accounts; each saves the choice in AppSettings, flips the two check marks and updates the hints.
 * Every click closes the popup.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

import com.elvoro.iVMS.app.AppSettings;
import com.jalvadex.enongzi.R;

/**
 * 账号类型菜单：选手机号或邮箱账号，取消只关闭菜单
 */
final class MenuItemClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    MenuItemClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // img_logo_qq selects phone accounts: phoneAccount is true and hint set 0 is used.
            case R.id.img_logo_qq:
                AppSettings.getInstance().setPhoneAccount(Boolean.valueOf(true));
                loginView.phoneCheck.setSelected(true);
                loginView.emailCheck.setSelected(false);
                loginView.updateHints(0);
                break;
            // pop_edit_dmnr selects email accounts: phoneAccount is false and hint set 1 is used.
            case R.id.pop_edit_dmnr:
                AppSettings.getInstance().setPhoneAccount(Boolean.valueOf(false));
                loginView.phoneCheck.setSelected(false);
                loginView.emailCheck.setSelected(true);
                loginView.updateHints(1);
                break;
            default:
                break;
        }
        // Reached for every id, including ones outside the switch, so any click closes the popup.
        loginView.menuPopup.dismiss();
    }
}
