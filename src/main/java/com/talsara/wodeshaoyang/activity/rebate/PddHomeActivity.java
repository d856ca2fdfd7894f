/*
 * Hosts a single RebateGoodsFragment inside jumpshop_container of the takeaway home layout and
 * sets up the status bar in initWidget. start opens it with an empty bundle, and it handles no
 * network replies itself.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.rebate.ui.RebateGoodsFragment;
import app.util.ActivityLauncher;

/**
 * 拼多多首页
 */
public class PddHomeActivity extends BaseActivity {

    public static void start(final Context context) {
        Bundle bundle = new Bundle();
        // The bundle carries no extras; the fragment is built without arguments in initData.
        ActivityLauncher.startActivityWithBundle(context, PddHomeActivity.class, bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
    }

    @Override
    public void initData() {
        super.initData();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RebateGoodsFragment fragment = RebateGoodsFragment.newInstance();
        transaction.replace(R.id.jumpshop_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved; if that happens, the change can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String interFlag, int stateCode, String resultNote, Object resultObj) {

    }
}
