/*
 * Shows a MelveLixFragment as the screen's content. setRootView inflates the binding and sets its
 * root as the content view. initWidget then adds a new fragment instance into
 * R.id.news_base_content_layout, so that container must exist in the inflated layout and
 * setRootView must run first.
 */
package com.talsara.wodeshaoyang.activity.hotel;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import melvelix.MelveLixFragment;

import app.binding.MelveLixBinding;

/**
 * Hosts MelveLixFragment as the only content of this screen.
 */
public class MelveLixActivity extends BaseActivity {

    public MelveLixFragment mContentFragment;
    public MelveLixBinding mBinding;


    /**
     * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP clears any activities
     * above an existing instance of it.
     */
    public static void launcher(Context mContext) {
        Intent intent = new Intent(mContext, MelveLixActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {

        initStatusBar();
        // The transaction is committed right away, so the fragment attaches to the container
        // inflated in setRootView.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mContentFragment = MelveLixFragment.newInstance();
        fragmentTransaction.add(R.id.news_base_content_layout, mContentFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void setRootView() {

        mBinding = MelveLixBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRootView());

    }
}
