/*
 * Chooses the takeaway home screen and, for the plain variant, hosts its fragment. Both static
 * launchers open UniTakeAwayMainDHBActivity when AppConfig.buildCode is 377, and this activity
 * otherwise. This activity only places a TakeAwayHomeFragment in its container and avoids
 * restoring saved fragments.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import config.AppConfig;
import app.navigation.TakeAwayHomeFragment;
import app.util2.Logger;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

public class UniTakeAwayMainActivity extends BaseActivity {

    /**
     * 入口
     */
    public static void startNewTask(Context context) {
        // CLEAR_TOP plus NEW_TASK lets a non-Activity context start the screen. It also drops any
        // screens above an existing instance.
        if (AppConfig.buildCode == 377) {
            Intent intent = new Intent(context, UniTakeAwayMainDHBActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, UniTakeAwayMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Uses no NEW_TASK flag, so the context passed in should be an Activity.
     */
    public static void launcher(Context context) {
        if (AppConfig.buildCode == 377) {
            context.startActivity(new Intent(context, UniTakeAwayMainDHBActivity.class));
        } else {
            context.startActivity(new Intent(context, UniTakeAwayMainActivity.class));
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.uni_activity_takeaway_home_main);
    }

    @Override
    public void initData() {
        super.initData();

        initStatusBar();

        final TakeAwayHomeFragment fragment = TakeAwayHomeFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container holds a single home fragment.
        transaction.replace(R.id.jumpshop_container, fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Clearing the saved fragment state stops the fragment manager from restoring old
            // fragments on recreation. initData then adds a fresh one instead. Any error is only
            // logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("TakeawayMainActivity onSaveInstanceState is error!!!");
        }
    }
}
