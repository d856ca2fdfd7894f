/*
 * Shows a coupon list handed over in the launching intent as a two-column grid under a styled
 * title bar. launchWithCoupons stores the list in the intent as a Serializable extra. initData
 * reads it back into couponList and picks the header labels from the first coupon's flag.
 * initRecyclerView then binds that same list to CouponAdapter3. No request is made; the screen
 * shows only what the caller passed.
 */
package com.talsara.wodeshaoyang.activity.gohome.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.io.Serializable;
import java.util.List;

import app.adapter3.CouponAdapter3;
import app.binding.DirectReceiveCouponBinding;
import app.util2.NavigationBarUtils;
import app.util.SkinTheme;

public class DirectReceiveCouponActivity extends BaseActivity {

    public DirectReceiveCouponBinding binding;

    /**
     * 优惠券数据
     */
    public List couponList;

    public static void launchWithCoupons(Context context, List couponList) {
        Intent i = new Intent(context, DirectReceiveCouponActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list is cast to Serializable, so the caller must pass a serializable list
        // implementation whose elements are serializable too, or the cast or the intent
        // marshalling fails.
        i.putExtra("couponBeanList", (Serializable) couponList);
        context.startActivity(i);
    }

    private void initRecyclerView() {

        // Two coupons per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        binding.couponInfoRv.setLayoutManager(mLayoutManager);

        // The adapter gets the list that initData read from the intent, so initData must have run
        // first.
        CouponAdapter3 couponAdapter = new CouponAdapter3(couponList);
        binding.couponInfoRv.setAdapter(couponAdapter);
    }

    /**
     * @Description initTitleBar
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setText("优惠券");
        // The title here is recolored and fake-bolded through its Paint, on top of the usual title
        // bar setup.
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setTextColor(mContext.getResources().getColor(R.color.color_FCD59F));
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.getPaint().setFakeBoldText(true);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setImageResource(R.mipmap.icon_gohome_back1);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // The key "couponBeanList" must match the one used in launchWithCoupons.
        List couponList = (List) getIntent().getSerializableExtra("couponBeanList");
        this.couponList = couponList;

        // Only the first coupon decides the header: flag 0 and flag 1 select different label
        // pairs, while any other flag or a null or empty list leaves the labels as laid out.
        // binding is used here, so setRootView must already have inflated it when initData runs.
        if (couponList != null && couponList.size() > 0) {
            if (((GoHomeCouponBean) couponList.get(0)).getFlag() == 0) {
                binding.typeTv.setText("开通领券｜");
                binding.descTv.setText("多品类券，全年可用");
            } else if (((GoHomeCouponBean) couponList.get(0)).getFlag() == 1) {
                binding.typeTv.setText("月月领券｜");
                binding.descTv.setText("每月领券，优惠多多");
            }
        }
    }

    @Override
    public void setRootView() {
        binding = DirectReceiveCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {

        initStatusBar();

        initTitleBar();

        initRecyclerView();
    }
}
