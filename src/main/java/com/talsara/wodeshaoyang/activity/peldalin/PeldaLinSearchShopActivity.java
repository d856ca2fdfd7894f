/*
 * Shows the map for one shop. The launcher passes the shop id as the "shopid" extra, and
 * initWidget reads it and puts a ShopMapFragment in the container at once. This screen sends no
 * network request of its own.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreSerchShopMapFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.InstoreActivityBinding;
import app.peldalin.detail.ShopMapFragment;

public class PeldaLinSearchShopActivity extends BaseActivity {

    public InstoreActivityBinding binding;
    public LoginBean loginBean;
    public BaseFragment currentFragment;
    public String shopId;

    public static void launcher(Context context, String shopId) {
        Intent intent = new Intent(context, PeldaLinSearchShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopid", shopId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = InstoreActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // The login is read from user preferences under "APP_USER_KEY"; the cast assumes that a
        // LoginBean is stored there.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        Intent intent = getIntent();
        // A missing extra gives a null shop id, which is passed to the fragment unchanged.
        shopId = intent.getStringExtra("shopid");

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {

            }
        });


        //直接显示地图界面
        ShopMapFragment fragment = ShopMapFragment.newInstance(shopId);
        // The map fragment is shown straight away; the load view's retry callback does nothing.
        changeFragment(fragment);
    }

    public void changeFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss lets the replace run even after the state is saved, at the risk
        // of losing the change when the state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void dispatchNetResponse(String what, int method, String errorCode, Object netResponse) {
        super.dispatchNetResponse(what, method, errorCode, netResponse);
    }


    @Override
    public void onBackPressed() {
        // A back press is passed to the fragment only when it is an InstoreSerchShopMapFragment;
        // otherwise the screen handles it in the default way.
        if (currentFragment != null) {
            if (currentFragment instanceof InstoreSerchShopMapFragment) {
                ((InstoreSerchShopMapFragment) currentFragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
