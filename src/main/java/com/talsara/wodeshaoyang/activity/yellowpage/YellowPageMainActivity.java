/*
 * A plain host screen: initWidget sets up the status bar, then puts a YellowPageFragment created
 * with newInstance(0) into the jumpshop_container view. The fragment does all of the page's work.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util2.Logger;
import app.yellowpage.YellowPageFragment;

public class YellowPageMainActivity extends BaseActivity {

    public static void launcher(Context context) {
        Intent intent = new Intent(context, YellowPageMainActivity.class);
        // Started with a plain intent and no extra flags, so every call adds a new instance.
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        Logger.logError("======================YellowPageMainActivity==========================");
        initStatusBar();

        YellowPageFragment fragment = YellowPageFragment.newInstance(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace instead of add, so any fragment already in the container is swapped out rather
        // than stacked.
        transaction.replace(R.id.jumpshop_container, fragment);
        transaction.commit();
    }


}
