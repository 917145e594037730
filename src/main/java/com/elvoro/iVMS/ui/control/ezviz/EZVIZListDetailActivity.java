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
    private TextView titleText;
    private TextView valueText;

    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzrl);
        titleLeftView.setBackgroundResource(R.drawable.btn_downleft_normal);
        titleRightView.setVisibility(View.GONE);
        titleTextView
                .setText(2131362079);

        // These views are looked up but never filled here; only the back button acts.
        titleText = (TextView) findViewById(R.color.darkblue);
        valueText = (TextView) findViewById(R.color.black);
        contentLayout = (LinearLayout) findViewById(R.color.blue);
        contentLayout.setOnClickListener(this);
        titleLeftView.setOnClickListener(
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
