/*
 * Shows a notice that the dedicated delivery option carries an extra charge, with a rounded button
 * that only closes the screen.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util.ViewStyles;

import app.config.AppConfig;

/**
 * 跑腿种种的某个商家提供专人配送，需要额外收取费用
 */
public class RunErrandSpecialistIntroduceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView because
        // Android rejects window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runerrand_activity_specialist_introduce_layout);

        TextView known_tv = (TextView) findViewById(R.id.know_tv);
        TextView shipping_fee_tv = (TextView) findViewById(R.id.shipping_fee_769);
        // Builds with code 769 word the increase as a service fee, and all other builds call it a
        // delivery fee.
        if (AppConfig.buildCode == 769) {
            shipping_fee_tv.setText("注意: 服务费稍有上涨");
        } else {
            shipping_fee_tv.setText("注意: 配送费稍有上涨");
        }
        ViewStyles.applyRoundedBackground(known_tv);
        known_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRootView() {

    }
}
