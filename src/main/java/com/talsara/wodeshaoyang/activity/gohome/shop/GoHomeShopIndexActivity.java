/*
 * Hosts a ShopDetailFragment2 for the shop id given in the launching intent. initData reads shopId
 * from the "shopId" extra and falls back to 0 when it is absent. initWidget then adds a fragment
 * created for that id into the news_base_content_layout container in one transaction. Network
 * responses go to the base class with no extra handling.
 */
package com.talsara.wodeshaoyang.activity.gohome.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.GohomeShopIndexBinding;
import app.gohome.shop.ShopDetailFragment2;

public class GoHomeShopIndexActivity extends BaseActivity {


    public int shopId;
    public GohomeShopIndexBinding binding;
    public ShopDetailFragment2 fragment;

    public static void launcher(Context context, int shopId) {
        Intent intent = new Intent(context, GoHomeShopIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key must match the one read in initData.
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = GohomeShopIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Cleared after super, so the destroyed activity no longer holds the view binding.
        binding = null;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        shopId = getIntent().getIntExtra("shopId", 0);
    }

    @Override
    public void initWidget() {
        initStatusBar();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        fragment = ShopDetailFragment2.newInstance(shopId, 0);

        // The container comes from the layout inflated in setRootView, so that must run first; the
        // fragment is added, not replaced.
        ft.add(R.id.news_base_content_layout, fragment);
        ft.commit();

    }


    /**
     * 网络请求回调接口
     */
    @Override
    public void dispatchNetResponse(String resCode, int requestId, String message, Object obj) {
        super.dispatchNetResponse(resCode, requestId, message, obj);

    }

}
