/*
 * A tap on the area outside the popup's items dismisses the account-type popup.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.view.View;

/**
 * 点击菜单外的区域关闭菜单
 */
final class OutsideClickListener implements View.OnClickListener {
    final EZVIZLoginView loginView;

    OutsideClickListener(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v) {
        loginView.menuPopup.dismiss();
    }
}
