/*
 * When the account-type popup closes, for any reason, the main screen's shade view is hidden,
 * undoing what SwitchButtonClickListener showed.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;
import android.widget.PopupWindow;

import com.elvoro.iVMS.ui.control.main.MainController;

/**
 * 菜单关闭时去掉主页面的遮罩
 */
final class MenuDismissListener implements PopupWindow.OnDismissListener {
    final EZVIZLoginView loginView;

    MenuDismissListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onDismiss() {
        MainController.shadeView.setVisibility(View.GONE);
    }
}
