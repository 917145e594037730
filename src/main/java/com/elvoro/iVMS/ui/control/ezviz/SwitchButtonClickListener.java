/*
 * Shows the phone/email account popup below the tapped view and shows the main screen's shade,
 * which stays until something hides it, such as MenuDismissListener.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

import com.elvoro.iVMS.ui.control.main.MainController;

/**
 * 切换按钮：弹出手机号/邮箱账号的选择菜单，主页面加遮罩
 */
final class SwitchButtonClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    SwitchButtonClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        loginView.menuPopup.showAsDropDown(v);
        MainController.shadeView.setVisibility(View.VISIBLE);
    }
}
