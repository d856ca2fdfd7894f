/*
 * Hosts the errand delivery home fragment full-screen, with the title bar hidden. initData reads
 * orderId, jumpType and orderBean from the intent and puts the fragment in the container.
 * onNewIntent reads the same three extras again and hands them to the existing fragment through
 * refreshData, without creating a new fragment. Back presses go to the fragment whenever it
 * exists.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;

import app.errands.RunErrandsMainFragment;

public class RunErrandsMainMapActivity extends BaseTitleBarActivity2 {

    public String orderId;

    public RunErrandsOrderListBean orderBean;

    public String jumpType;

    public RunErrandsMainFragment fragment;

    /**
     * Only orderId is put in the intent, so jumpType and orderBean come back null in initData when
     * the screen is launched this way.
     */
    public static void launcher(Context context, String orderId) {
        Intent intent = new Intent(context, RunErrandsMainMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        showTitleBar(false);
        initStatusBar();
        orderId = getIntent().getStringExtra("orderId");
        jumpType = getIntent().getStringExtra("jumpType");
        orderBean = (RunErrandsOrderListBean) getIntent().getSerializableExtra("orderBean");
        fragment = RunErrandsMainFragment.newInstanceWithBean(orderId, jumpType, orderBean);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.jumpshop_container, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, in which case the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // While the fragment exists it receives the back press and super.onBackPressed is not
        // called.
        if (fragment != null) {
            if (fragment instanceof RunErrandsMainFragment) {
                RunErrandsMainFragment fragment2 = fragment;
                fragment2.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; without it the extras read
        // below would still come from the first launch.
        setIntent(intent);
        orderId = getIntent().getStringExtra("orderId");
        jumpType = getIntent().getStringExtra("jumpType");
        orderBean = (RunErrandsOrderListBean) getIntent().getSerializableExtra("orderBean");
        if (fragment != null) {
            Bundle data = new Bundle();
            data.putString("orderId", orderId);
            data.putString("jumpType", jumpType);
            data.putSerializable("orderBean", orderBean);
            fragment.refreshData(data);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
