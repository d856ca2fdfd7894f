/*
 * Hosts the shopping cart screen. The static launchers pack the user id, the goods cid and,
 * optionally, a re-buy list into extras, and initData reads them back. initWidget then adds a
 * ShoppingCartFragment, built from the user id and goods cid, into news_base_content_layout. The
 * re-buy list and goodsCidAgain are kept in public fields on the activity.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.ebusiness2.ShoppingCartFragment;
import app.util.ActivityLauncher;

import java.io.Serializable;
import java.util.List;

public class CartActivity extends BaseActivity {

    public String userId;
    public String goodsCid;
    public ShoppingCartFragment cartFragment;
    public String goodsCidAgain;
    public List againBuyList;

    /**
     * againBuyList is cast to Serializable, so callers must pass a List implementation that is
     * Serializable, or the cast throws ClassCastException.
     */
    public static void laucherAgainBuyIt(Context context, String userId, String goodsCid, List againBuyList) {

        Bundle bundle = new Bundle();

        bundle.putString("userid", userId);
        bundle.putSerializable("again_buy", (Serializable) againBuyList);
        bundle.putString("goods_cid", goodsCid);
        ActivityLauncher.startActivityWithBundle(context, CartActivity.class, bundle);
    }

    /**
     * 启动
     *
     * @param context ct
     * @param userId  userid
     */
    public static void launcher(final Context context, String userId, String goodsCid) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("goods_cid", goodsCid);
        context.startActivity(intent);
    }

    /**
     * Neither launcherForResult overload sets "goods_cid", so goodsCid is null when the cart is
     * opened this way.
     */
    public static void launcherForResult(BaseActivity context, String userId, int requestCode) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launcherForResult(BaseFragment context, String userId, int requestCode) {
        Intent intent = new Intent(context.getContext(), CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_base_layout);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        goodsCid = getIntent().getStringExtra("goods_cid");

        againBuyList = (List) getIntent().getSerializableExtra("again_buy");
        // Reads the same "goods_cid" key as goodsCid, so both fields hold the same value.
        goodsCidAgain = getIntent().getStringExtra("goods_cid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // newInstance reads userId and goodsCid, so initData must have filled them before this
        // transaction runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        cartFragment = ShoppingCartFragment.newInstance(userId, goodsCid);
        transaction.add(R.id.news_base_content_layout, cartFragment);
        transaction.commit();
    }

}
