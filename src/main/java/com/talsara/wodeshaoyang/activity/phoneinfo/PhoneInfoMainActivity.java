/*
 * Hosts the phone-info index screen: launcher starts it with a subId extra, and initWidget builds
 * PhoneInfoIndexFragment with that subId and places it in the jumpshop_container view of the
 * activity_takeaway_home_main layout.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import phoneindex.PhoneInfoIndexFragment;

import app.util2.Logger;

public class PhoneInfoMainActivity extends BaseActivity {

    public static void launcher(Context context, int subId) {
        Intent intent = new Intent(context, PhoneInfoMainActivity.class);
        intent.putExtra("subId", subId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        Logger.logError("======================PhoneInfoMainActivity==========================");
        initStatusBar();
        // A missing extra gives 0, which is passed to the fragment unchanged.
        int subId = getIntent().getIntExtra("subId", 0);
        PhoneInfoIndexFragment yellowPageIndexFragment = PhoneInfoIndexFragment.newInstance(0, subId);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        beginTransaction.replace(R.id.jumpshop_container, yellowPageIndexFragment);
        beginTransaction.commit();
    }


}
