package com.talsara.wodeshaoyang.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's activities: once created, a screen sets its layout in setRootView, reads
 * its data in initData and sets up its views in initWidget. The activity is mActivity and
 * mContext; clicks it listens to (as View.OnClickListener) go to widgetClick.
 */
public abstract class OActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;
    public Activity mActivity;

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

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setRootView();
        initData();
        initWidget();
    }
}
