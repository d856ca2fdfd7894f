/*
 * Hosts a RebateHomeFragment, built with index 0 and the launcher's "name" extra, inside the
 * jumpshop_container view of the layout set in setRootView.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.rebate.ui.RebateHomeFragment;
import app.util.ActivityLauncher;

/**
 * 淘宝主界面
 */
public class TaoBaoHomeActivity extends BaseActivity {

    public static void launch(Context context, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        ActivityLauncher.startActivityWithBundle(context, TaoBaoHomeActivity.class, bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = getIntent().getExtras();
        // If the activity was started with no extras, the fragment gets a null name.
        String name = bundle == null ? null : bundle.getString("name");
        transaction.replace(R.id.jumpshop_container, RebateHomeFragment.newInstance(0, name));
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the fragment change may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }
}
