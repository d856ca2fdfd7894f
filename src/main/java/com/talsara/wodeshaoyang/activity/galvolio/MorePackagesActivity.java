/*
 * Lists the benefit packs passed in the launching intent under the key "MorePackagesActivity".
 * Nothing is fetched, so pull-to-refresh is turned off, and tapping an item toggles whether it is
 * expanded.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.dalberio.CouponListAdapter;

import app.binding.MorePackagesBinding;

public class MorePackagesActivity extends BaseTitleBarActivity2 {

    public List packages;
    public CouponListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        packages = new ArrayList();

        if (getIntent().getExtras() != null) {
            // The key must match the one MyGalvoLioActivity uses when it builds the bundle.
            packages = (List) getIntent().getExtras().getSerializable("MorePackagesActivity");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多福包");
        binding.content.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new CouponListAdapter(mContext, packages);
        binding.content.setAdapter(adapter);
        // The clicked view's tag is cast to VipReceivedCoupon, so the adapter must tag each item
        // view with its coupon. Flipping isExpand changes only that object, and then the list is
        // redrawn.
        adapter.setClickListener((v) -> {
            VipReceivedCoupon temp = (VipReceivedCoupon) v.getTag();
            temp.isExpand = !temp.isExpand;
            binding.content.notifyAdapterDataChanged();
        });
    }

    /**
     * No request is made here, so there is nothing to retry.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public MorePackagesBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = MorePackagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
