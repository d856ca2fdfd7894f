package com.talsara.wodeshaoyang.core.manager;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's activities: the activity itself as mActivity and as mContext, which
 * BaseActivity sets in onCreate and every screen uses.
 */
public abstract class OActivity extends AppCompatActivity {

    public Context mContext;
    public Activity mActivity;
}
