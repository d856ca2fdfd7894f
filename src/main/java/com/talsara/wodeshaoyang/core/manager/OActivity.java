package com.talsara.wodeshaoyang.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.core.ui.BaseFragment;

/**
 * The root of the app's activities: once created, a screen sets its layout in setRootView, reads
 * its data in initData and sets up its views in initWidget. The activity is mActivity and
 * mContext; clicks it listens to (as View.OnClickListener) go to widgetClick.
 */
public abstract class OActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;
    public Activity mActivity;
    /** The fragment changeFragment shows last. */
    public BaseFragment currentOFragment;

    /** Sets the screen's layout. */
    public void setRootView() {
    }

    /** Reads the screen's intent and data; runs before initWidget. */
    public void initData() {
    }

    /** Sets up the views of the layout setRootView set. */
    public void initWidget() {
    }

    /** A click on a view this activity listens to. */
    public void widgetClick(View v) {
    }

    /** Registers the broadcast receivers the screen listens with; runs once it is set up. */
    public void registerBroadcast() {
    }

    /** Unregisters what registerBroadcast registered; runs when the screen is destroyed. */
    public void unRegisterBroadcast() {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** Starts activity cls from aty. */
    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    /** Starts activity cls from aty with the extras (may be null). */
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(aty, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        aty.startActivity(intent);
    }

    /** Starts the intent from aty and closes aty. */
    public void skipActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
        aty.finish();
    }

    /**
     * Shows targetFragment in the view resView: it is added the first time, shown again later,
     * and the fragment shown before is hidden (kept, with its state).
     */
    public void changeFragment(int resView, BaseFragment targetFragment) {
        if (targetFragment == null || targetFragment == currentOFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            transaction.add(resView, targetFragment, targetFragment.getClass().getName());
        }
        if (targetFragment.isHidden()) {
            transaction.show(targetFragment);
        }
        if (currentOFragment != null && currentOFragment.isAdded()) {
            transaction.hide(currentOFragment);
        }
        currentOFragment = targetFragment;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setRootView();
        initData();
        initWidget();
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        unRegisterBroadcast();
        super.onDestroy();
    }
}
