/*
 * Hosts a single EbussinessShopCarFragment, created for the user id from the intent, inside
 * R.id.news_base_content_layout. Each launcher puts that id under "userid". The again-buy launcher
 * also packs a list of order items and a goods cid, which initData reads back. initWidget reuses a
 * fragment already in the container, so only the first creation adds one.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;

import app.util.ActivityLauncher;

import java.io.Serializable;
import java.util.List;

public class CartActivity extends BaseActivity {

    private String userId;
    private EbussinessShopCarFragment mFragment;
    private List<OrderAgainBuyEntity> againBuyEntityList;
    private String goodsCid;
    private static final String AGAIN_BUY_TYPE = "again_buy";
    private static final String AGAIN_BUY_GOODS_CID = "goods_cid";
    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        // Read back with an unchecked cast; it and goodsCid are null when another launcher started
        // the activity.
        againBuyEntityList = (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra(AGAIN_BUY_TYPE);
        goodsCid=getIntent().getStringExtra(AGAIN_BUY_GOODS_CID);
    }

    public static void laucherAgainBuyIt(Context mContext,String userId,String goodsCid,List<OrderAgainBuyEntity> list){
        Bundle bundle=new Bundle();
        bundle.putString("userid",userId);
        // The cast throws ClassCastException unless the caller's List implementation is
        // Serializable.
        bundle.putSerializable(AGAIN_BUY_TYPE,(Serializable)list);
        bundle.putString(AGAIN_BUY_GOODS_CID,goodsCid);
        ActivityLauncher.startActivityWithBundle(mContext,CartActivity.class,bundle);
    }


    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    public static void launcherForResult(BaseFragment context, String userId, int requestCode) {
        Intent intent = new Intent(context.getContext(), CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launcherForResult(BaseActivity context, String userId, int requestCode) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // After recreation the fragment manager restores the fragment, so it is only looked up;
        // adding another would put a second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.news_base_content_layout) instanceof EbussinessShopCarFragment) {
            mFragment = (EbussinessShopCarFragment) getSupportFragmentManager().findFragmentById(R.id.news_base_content_layout);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = EbussinessShopCarFragment.getInstance(userId);
        transaction.add(R.id.news_base_content_layout, mFragment);
        transaction.commit();
    }


    @Override
    public void setRootView() {
        // This layout must contain R.id.news_base_content_layout, which initWidget refers to.
        setContentView(R.layout.news_activity_base_layout);
    }
}
