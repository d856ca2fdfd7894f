/*
 * Hosts a single coupon list fragment: setRootView inflates the layout, and initWidget sets up the
 * status bar and adds a new MyCouponFragment to the content container; the activity itself loads
 * no data.
 */
package com.talsara.wodeshaoyang.activity.gohome.coupon;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.GohomeCouponListBinding;

import app.coupon.ui.MyCouponFragment;

public class GoHomeCouponListActivity extends BaseActivity {

    public GohomeCouponListBinding binding;
    public MyCouponFragment fragment;

    /**
     * CLEAR_TOP closes activities above an existing instance in the task, and NEW_TASK allows
     * starting from a non-Activity context.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, GoHomeCouponListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        initStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction roomManageTransaction = fragmentManager.beginTransaction();
        fragment = MyCouponFragment.newInstance();
        // news_base_content_layout must be present in the layout inflated in setRootView, since
        // the fragment is placed into that container.
        roomManageTransaction.add(R.id.news_base_content_layout, fragment);
        roomManageTransaction.commit();
    }

    @Override
    public void setRootView() {
        binding = GohomeCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
