/*
 * Hosts one ExpressMainFragment, built from the "orderId" and "mergeFlag" extras, and passes back
 * presses to it.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import express.fragment.ExpressMainFragment;

public class ExpressMainActivity extends BaseActivity {

    public int mergeFlag;
    public ExpressMainFragment orderFragment;
    public String orderId;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ExpressMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets a non-activity Context start it; CLEAR_TOP clears activities above an
        // existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        orderId = getIntent().getStringExtra("orderId");
        mergeFlag = getIntent().getIntExtra("mergeFlag", 0);
        orderFragment = ExpressMainFragment.newInstance(0, orderId, mergeFlag);
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        fts.replace(R.id.jumpshop_container, orderFragment);
        // Commits even after state was saved, without raising IllegalStateException.
        fts.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the screen only closes if the fragment closes it.
        if (orderFragment != null) {
            orderFragment.onBackPressed();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

}
