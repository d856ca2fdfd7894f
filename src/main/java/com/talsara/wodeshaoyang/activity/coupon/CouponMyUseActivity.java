/*
 * Hosts CouponListFragment2 in content_layout and passes it four intent extras as arguments.
 * "used_coupon" defaults to false; the three string extras are copied as they are. The activity
 * does no loading itself, so the failure retry is empty and responses go only to the superclass.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.coupon3.CouponListFragment2;

/**
 * 我的优惠券页面
 */
public class CouponMyUseActivity extends BaseTitleBarActivity2 {

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_use_ing);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new CouponListFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("used_coupon", getIntent().getBooleanExtra("used_coupon", false));
        bundle.putString("goodsAmount",getIntent().getStringExtra("goodsAmount"));
        bundle.putString("shop_id_coupons",getIntent().getStringExtra("shop_id_coupons"));
        bundle.putString("coupons_type", getIntent().getStringExtra("coupons_type"));
        fragment.setArguments(bundle);
        transaction.add(R.id.content_layout, fragment);
        // The fragment is added on every call, with no check for one already in content_layout.
        transaction.commit();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String response, int what, String errorMessage, Object obj) {
        super.dispatchNetResponse(response, what, errorMessage, obj);
    }
}
