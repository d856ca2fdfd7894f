/*
 * Hosts a PelvoLorFragment created with true inside the find_activity_jumpshop_main layout, with
 * the title bar hidden.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import androidx.fragment.app.FragmentTransaction;

import app.battery.fragment.PelvoLorFragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

/**
 * Withdraw screen that only hosts PelvoLorFragment, with its title bar hidden.
 */
public class PddWithdrawWayActivity extends BaseTitleBarActivity2 {

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        showTitleBar(false);

        PelvoLorFragment fragment = PelvoLorFragment.newInstance(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever is already in jumpshop_container, so running initWidget again
        // leaves one fragment rather than stacking two.
        ft.replace(R.id.jumpshop_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_jumpshop_main);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
