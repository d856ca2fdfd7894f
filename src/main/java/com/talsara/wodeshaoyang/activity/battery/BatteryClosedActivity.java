/*
 * Screen that only shows the battery_closed_activity layout under a fixed title; its load-failure
 * retry callback is empty, so tapping retry does nothing.
 */
package com.talsara.wodeshaoyang.activity.battery;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

public class BatteryClosedActivity extends BaseTitleBarActivity2 {
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle("同城合伙人");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_closed_activity);
    }
}
