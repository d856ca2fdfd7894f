/*
 * Hosts SupplyChainHomeFragment for a detail id passed through launcher, placing it in
 * ebussiness_main_content. changeFragment skips the swap when the same fragment instance is
 * already current and otherwise leaves the swap to the base class.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Context;
import android.content.Intent;

import app.util2.Logger;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;

public class SupplyChainHomeActivity extends BaseActivity {

    private int checkId;
    private BaseFragment mCurrentFragment, mMineIndex;
    private String detailId = "";

    /**
     * NEW_TASK allows a launch from a non-activity context, and CLEAR_TOP reuses the task by
     * closing activities above an existing instance.
     */
    public static void launcher(Context context, String detailId) {
        Intent intent = new Intent(context, SupplyChainHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_supply_home_chain);
    }

    @Override
    public void initWidget() {
        Logger.logError("===========SupplyChainHomeActivity========initWidget==============");
        super.initWidget();
        initStatusBar();

        // getStringExtra returns null when the extra is absent, so detailId can become null rather
        // than keep its "" default.
        if (getIntent() != null)
            detailId = getIntent().getStringExtra("detailId");

        changeFragment(SupplyChainHomeFragment.getInstance(detailId));
    }

    /**
     * 关联fragment
     */
    public void changeFragment(BaseFragment fragment) {
        // The check compares instances, not ids, so a new fragment built for the same detailId is
        // still swapped in.
        if (fragment == mCurrentFragment)
            return;
        mCurrentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }

}
