/*
 * Hosts one order-detail fragment chosen by order type. launchActivity passes a serialized
 * OrderBean with no typeId extra, so initData reads -1 and picks the fragment from the bean's
 * typeId. launcher passes order id, user id and typeId, and the fragment is built from those ids.
 * Either way, changeFragment replaces the container's content.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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

/**
 * 订单详情
 *
 */
public class OrderListDetailsActivity extends BaseActivity {

    /**
     * Type codes matched against OrderBean.typeId or the typeId extra.
     */
    public static final int NORMAL = 0;
    public static final int OPTIMIZATION_NORMAL = 1;
    public static final int OPTIMIZATION_GPIN = 2;
    public static final int OPTIMIZATION_FREE = 3;

    private OrderBean mOrderBean;
    private String porderId;
    private String puserId;
    private int typeId;
    private boolean isAutoPay;


    /**
     * 跳转方法
     */
    public static void launchActivity(Context activity, OrderBean orderBean, boolean isAutoPay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_bean", orderBean);
        bundle.putSerializable("autopay", isAutoPay);
        Intent intent = new Intent(activity, OrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * No order bean is passed on this path, so initData chooses the fragment from typeId.
     */
    public static void launcher(Context context, String orderId, String userId, int typeId) {
        Intent intent = new Intent(context, OrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        intent.putExtra("orderid", orderId);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    /**
     * Each fragment is built from the bean together with a true flag.
     */
    private void showDetailFragmnet(OrderBean orderBean) {
        switch (orderBean.typeId) {
            case NORMAL:
                changeFragment(OrderListDetailsNormFragment.newInstance(orderBean, true));
                break;
            case OPTIMIZATION_NORMAL:
                changeFragment(OrderListDetailsOptNormFragment.newInstance(orderBean, true));
                break;
            case OPTIMIZATION_GPIN:
                changeFragment(OrderListDetailsOptGpinFragment.newInstance(orderBean, true));
                break;
        }
    }

    private void showOrderIdFragmnet() {
        switch (typeId) {
            case NORMAL:
                changeFragment(OrderListDetailsNormFragment.newInstance(porderId, puserId));
                break;
            case OPTIMIZATION_NORMAL:
                changeFragment(OrderListDetailsOptNormFragment.newInstance(porderId, puserId));
                break;
            case OPTIMIZATION_GPIN:
                changeFragment(OrderListDetailsOptGpinFragment.newInstance(porderId, puserId));
                break;
            case OPTIMIZATION_FREE:
                changeFragment(OrderListDetailsCyrorexFragment.newInstance(porderId, puserId));
                break;
        }
    }

    /**
     * 切换fragment
     */
    public void changeFragment(BaseFragment fragment) {
        // replace keeps only one detail fragment in the container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.find_product_details_container, fragment);
        ft.commit();
    }

    @Override
    public void initData() {
        super.initData();
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        porderId = getIntent().getStringExtra("orderid");
        puserId = getIntent().getStringExtra("userid");
        isAutoPay = getIntent().getBooleanExtra("autopay", false);
        // -1 marks a launch through launchActivity, which never sets typeId.
        typeId = getIntent().getIntExtra("typeId", -1);
        if (typeId == -1) {
            showDetailFragmnet(mOrderBean);
        } else {
            showOrderIdFragmnet();
        }
    }

    @Override
    public void setRootView() {
        // The layout must be set before the status bar and title bar views are styled.
        setContentView(R.layout.order_lish_details_activity);
        initStatusBar();
        View publicTitle = findViewById(R.id.public_title);
        ViewStyles.applyIconBackgrounds(publicTitle, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, publicTitle);
    }
}
