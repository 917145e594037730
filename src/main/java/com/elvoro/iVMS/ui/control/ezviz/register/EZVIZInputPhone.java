/*
 * Phone or account entry step. onCreate hands the shown views to one of two helpers:
 * PhoneInputPresenter when the app-wide phone-account flag is off, PhoneInputHelper when it is on.
 * The helpers use startActivityForCode11 and startActivityForCode12 to open the code screen for a
 * result. onActivityResult finishes this screen with result 2 when that screen reports 2.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class EZVIZInputPhone extends BaseActivity implements View.OnClickListener {
    private View inflatedView;
    /**
     * onCreate sets exactly one of these two fields; the other stays null.
     */
    private PhoneInputHelper registerHelper = null;
    private PhoneInputPresenter forgetHelper = null;

    public final View getInflatedView() {
        return this.inflatedView;
    }


    /**
     * RegisterCodeTask uses this after a registration code is requested. Request code 11 is fixed
     * here and checked in onActivityResult.
     */
    public final void startActivityForCode11(Context context, Class cls, String name1, String value1, String name2, String value2) {
        try {
            Intent intent = new Intent();
            if (name1 != null) {
                intent.putExtra(name1, value1);
            }
            if (name2 != null) {
                intent.putExtra(name2, value2);
            }
            intent.setClass(context, cls);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the two-extra version, with a third extra and request code 12, which
     * RetrievePwdCodeTask uses.
     */
    public final void startActivityForCode12(Context context, Class cls, String name1, String value1, String name2, String value2, String name3, String value3) {
        try {
            Intent intent = new Intent();
            if (name1 != null) {
                intent.putExtra(name1, value1);
            }
            if (name2 != null) {
                intent.putExtra(name2, value2);
            }
            if (name3 != null) {
                intent.putExtra(name3, value3);
            }
            intent.setClass(context, cls);
            startActivityForResult(intent, 12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 11 && resultCode == 2){
            setResult(2);
            finish();
        }else if(requestCode == 12 && resultCode == 2){
            setResult(2);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.go_back_layout:
            finish();
            break;
        default:
            break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_fav_to_wx);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        // Inflates a separate copy of the layout with no parent and no attachment. Views found
        // through findViewById come from the content view set above, not from this copy, which
        // getInflatedView hands out.
        this.inflatedView = LayoutInflater.from(this).inflate(R.layout.add_fav_to_wx, null, false);
        if (!AppSettings.getInstance().isPhoneAccount()) {
            forgetHelper = new PhoneInputPresenter(this);
        }else{
            registerHelper = new PhoneInputHelper(this);
        }
        leftButton.setOnClickListener(this);
    }

    public final TextView getTitleView() {
        return titleText;
    }
}
