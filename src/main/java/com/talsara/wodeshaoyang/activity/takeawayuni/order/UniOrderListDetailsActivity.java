/*
 * Hosts an order detail fragment in a single container, chosen by how the screen was started.
 * launchActivity passes a whole OrderBean, while launcher passes order and user ids plus typeId.
 * initData tells the two apart through the typeId extra, which defaults to -1 when absent, and
 * changeFragment swaps in the chosen fragment.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.OrderBean;

import app.util.SkinTheme;
import app.util.ViewStyles;

import order.detail.OrderDetailFragment;
import order.detail.OrderDetailFragment2;

public class UniOrderListDetailsActivity extends BaseActivity {
    public OrderBean order;
    public String orderId;
    public String userId;
    public boolean autoPay;
    public int typeId;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an Activity; no typeId
     * extra is set, so initData takes the bean path.
     */
    public static void launchActivity(Context mContext, OrderBean bean, boolean isNeedAutoPay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_bean", bean);
        bundle.putSerializable("autopay", isNeedAutoPay);
        Intent intent = new Intent(mContext, UniOrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Supplies typeId, so initData takes the id path and never reads a bean from these extras.
     */
    public static void launcher(Context context,String orderId,String userId,int typeId) {
        Intent intent = new Intent(context, UniOrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        intent.putExtra("orderid", orderId);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    private void showDetailFragmnet(OrderBean bean) {
        // Picks the fragment by the bean's own typeId: 0 and 2 have fragments, and any other value
        // leaves the container empty.
        switch (bean.typeId) {
            case 0:
                changeFragment(OrderDetailFragment.newInstanceWithBean(bean,true));
                break;
            case 2:
                changeFragment(OrderDetailFragment2.newInstance(bean,true));
                break;
        }
    }

    private void showOrderIdFragmnet() {
        // Only typeId 0 has an id-based fragment; other values show nothing.
        if (typeId == 0) {
            changeFragment(OrderDetailFragment.newInstanceWithIds(orderId,userId));
        }
    }

    @Override
    public void initData() {
        super.initData();
        order = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        orderId = getIntent().getStringExtra("orderid");
        userId = getIntent().getStringExtra("userid");
        autoPay = getIntent().getBooleanExtra("autopay",false);
        typeId = getIntent().getIntExtra("typeId",-1);
        // -1 is the default when no typeId extra exists, meaning the screen was opened with a
        // bean.
        if (typeId == -1) {
            showDetailFragmnet(order);
        }else{
            showOrderIdFragmnet();
        }
    }

    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is in the container, so one detail fragment is shown at a time.
        fm.replace(R.id.find_product_details_container, fragment);
        fm.commit();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.order_lish_details_activity);
        initStatusBar();
        View titleLayout = findViewById(R.id.public_title);
        ViewStyles.applyIconBackgrounds(titleLayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleLayout);

    }
}
