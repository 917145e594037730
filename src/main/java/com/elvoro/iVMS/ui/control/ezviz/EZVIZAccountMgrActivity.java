/*
 * Shows the signed-in cloud account's index code and either its phone number or e-mail, and lets
 * the user flip the push switch, open the password-change screen, or log out after a confirmation.
 * onCreate fills the views once from the account manager and AppSettings, and onClick routes each
 * tap by view ID. The pushEnabled field mirrors the stored setting: it is read from AppSettings at
 * creation and written back on every toggle, so the image and the setting stay in step while this
 * screen is open. Logout itself runs in LogoutClickListener once the dialog's positive button is
 * pressed.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.account.AccountInfo;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

/**
 * 萤石云账号管理界面
 */
public class EZVIZAccountMgrActivity extends BaseActivity implements View.OnClickListener {
    private TextView indexCodeText;  // 萤石云Index
    private TextView contactLabel;  // 联系方式标签
    private TextView contactText;  // 联系方式内容
    private RelativeLayout changePwdLayout;  // 修改密码
    private ImageView toggleImage;  // 开关
    /**
     * Local copy of the push setting; onClick flips it and writes it to AppSettings before
     * swapping the toggle image, so both hold the same value after a tap.
     */
    private boolean pushEnabled = false;  // 开关状态
    private LinearLayout logoutLayout;  // 注销按钮

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sy_yy_main);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText
                .setText(2131362085);

        indexCodeText = (TextView) findViewById(R.id.mediumturquoise);
        contactText = (TextView) findViewById(R.id.mediumseagreen);
        contactLabel = (TextView) findViewById(R.id.turquoise);
        changePwdLayout = (RelativeLayout) findViewById(R.id.royalblue);
        toggleImage = (ImageView) findViewById(R.id.darkslategrey);
        logoutLayout = (LinearLayout) findViewById(R.id.darkolivegreen);

        // Read once here, so the texts are not refreshed if the account changes while the screen
        // is up; account and account.user must be non-null, since both are dereferenced without a
        // check.
        AccountInfo account =
                EzvizAccountManager.getInstance().getAccountInfo();

        indexCodeText.setText(account.user
                .getIndexCode());
        // Phone accounts show the phone number under its label and any other account shows the
        // e-mail, so exactly one contact value is displayed.
        if (AppSettings.getInstance().isPhoneAccount()) {
            contactLabel.setText(2131362074);
            contactText.setText(account.user
                    .getPhone());
        } else {
            contactLabel.setText(2131362102);
            contactText.setText(account.user
                    .getEmail());
        }

        // The initial toggle state and image come from the stored setting, using the same two
        // images that onClick swaps between.
        if (AppSettings.getInstance().isPushEnabled()) {
            pushEnabled = true;
            toggleImage.setBackgroundResource(2130837985);
        } else {
            pushEnabled = false;
            toggleImage.setBackgroundResource(2130837984);
        }

        changePwdLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        // One listener serves all four views, and onClick tells them apart by view ID.
        leftButton.setOnClickListener(
                this);
        toggleImage.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout:
                finish();
                break;
            case R.id.darkslategrey: {
                if (pushEnabled) {
                    pushEnabled = false;
                    AppSettings.getInstance().setPushEnabled(pushEnabled);
                    toggleImage.setBackgroundResource(2130837984);
                } else {
                    pushEnabled = true;
                    AppSettings.getInstance().setPushEnabled(pushEnabled);
                    toggleImage.setBackgroundResource(2130837985);
                }
                break;
            }
            case R.id.royalblue: {
                // A failure to start the password screen is printed and swallowed, leaving this
                // screen as it was.
                try {
                    Intent intent = new Intent();
                    intent.setClass(this, EZVIZChangePWDActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Nothing is logged out here: the negative button has a null listener and only closes
            // the dialog, while the positive one hands this activity to LogoutClickListener.
            case R.id.darkolivegreen: {
                new AlertDialog.Builder(this).setTitle(2131361861).setMessage(2131362114)
                        .setPositiveButton(2131361862, new LogoutClickListener(this)).setNegativeButton(2131361863, null)
                        .show();
                break;
            }
        }
    }

}
