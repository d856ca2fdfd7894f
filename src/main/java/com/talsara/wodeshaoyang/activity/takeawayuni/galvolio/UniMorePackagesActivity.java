/*
 * Lists the coupon packages handed over in the intent bundle, with no network request of its own.
 * initData takes the list from the "MorePackagesActivity" extra, or keeps an empty list when there
 * are no extras. initWidget then shows it through a CouponListAdapter with pull refresh turned
 * off.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.galvolio;

import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MorePackagesActivityBinding;
import app.dalberio.CouponListAdapter;

/**
 * 更多福包
 */

public class UniMorePackagesActivity extends BaseTitleBarActivity2 {


    public MorePackagesActivityBinding binding;

    public List packages;
    public CouponListAdapter adapter;

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void initData() {
        super.initData();
        packages = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // The key must match the one UniMyGalvoLioActivity uses when it puts unusedCoupons
            // into the bundle.
            packages = (List) getIntent().getExtras().getSerializable(
                    "MorePackagesActivity");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多福包");
        // Refresh is off because there is nothing to reload; the whole list comes from the intent.
        binding.contentLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);

        adapter = new CouponListAdapter(mContext, packages);
        binding.contentLayout.setAdapter(adapter);


        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is expected to tag each clickable view with its VipReceivedCoupon;
                // flipping isExpand and notifying the layout redraws that item opened or closed.
                VipReceivedCoupon receivedCoupon = (VipReceivedCoupon) view.getTag();
                receivedCoupon.isExpand = !receivedCoupon.isExpand;
                binding.contentLayout.notifyAdapterDataChanged();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = MorePackagesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()
        );
    }

}
