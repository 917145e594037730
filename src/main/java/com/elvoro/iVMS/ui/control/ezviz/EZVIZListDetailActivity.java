/*
 * Shows a titled detail screen on the same layout as the device-info screen, with no field filled
 * in here; the back item is the only tap it handles.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

/**
 * 萤石云列表子界面
 */
public class EZVIZListDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameText;
    private TextView valueText;

    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzrl);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText
                .setText(2131362079);

        nameText = (TextView) findViewById(R.id.darkblue);
        valueText = (TextView) findViewById(R.id.black);
        contentLayout = (LinearLayout) findViewById(R.id.blue);
        // The content row is routed to onClick, which has no case for its ID, so tapping it has no
        // effect.
        contentLayout.setOnClickListener(this);
        leftButton.setOnClickListener(
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout:
                finish();
                break;
        }
    }

}
