/*
 * Loads one shop, then shows either its detail page or its product list in the same content area,
 * chosen by a radio group. loadShop starts request 4113, and dispatchNetResponse stores the shop.
 * Until then shop is null and the radio listener does nothing, so no page is built without data.
 * Two outside signals move the choice to products: a local broadcast from the shop page, and a
 * category answered by the category screen, which also rebuilds the product list. The cart button
 * goes through login first when no user is stored.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.MerchantMainBinding;
import app.product.detail.MerchantDetailFragment;
import app.product.detail.ProductListFragment;
import app.util.ActivityLauncher;
import app.util2.TextTimeUtils;

/**
 * 商家主页: a shop's home page (its details, offers and products) and the page of its products,
 * switched by the two radio buttons. It is opened with the shop id under "merchant_id", loads the
 * shop (request 4113) and then shows the shop page.
 */
public class FindMerchantMainActivity extends BaseActivity {

    /** Request code of the shop category screen (FindMerchantScreenActivity), which answers "type_id". */
    public static final int typeRequestCode = 4115;
    /** Request code of the login screen opened from the cart button. */
    private static final int REQUEST_LOGIN_CART = 4116;
    /** Broadcast of the shop page asking to turn to the products page. */
    private static final String ACTION_PAGE_CHANGE = "csl.merchant.page.change.action";

    private MerchantMainBinding binding;
    private String merchantId;
    private FindBusinessShop shop;
    /**
     * The category passed to a newly built product list; it is "" while none is chosen.
     */
    private String typeId = "";
    /**
     * Each page is built the first time it is shown and then reused, and replace swaps the pages
     * in and out of the same container.
     */
    private Fragment detailFragment;
    private Fragment productFragment;

    /**
     * This only checks the products button; the radio listener then switches the page, as long as
     * the shop has loaded.
     */
    private final BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.merchantRadio2.setChecked(true);
        }
    };

    @Override
    public void setRootView() {
        binding = MerchantMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        merchantId = getIntent().getStringExtra("merchant_id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        binding.leftImage.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.buyCartLayout.setOnClickListener(this);
        binding.cartNumberText.setVisibility(View.GONE);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes made before the shop has loaded are ignored, and dispatchNetResponse
                // reads the checked button once the shop arrives.
                if (shop == null) {
                    return;
                }
                if (checkedId == R.id.merchant_rb2) {
                    showProducts();
                } else {
                    showDetail();
                }
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadShop();
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // screen.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(pageChangeReceiver, new IntentFilter(ACTION_PAGE_CHANGE));
        loadShop();
    }

    private void loadShop() {
        // Without a shop id no request is made and the empty view shows.
        if (TextTimeUtils.isEmptyOrNull(merchantId)) {
            binding.loadDataView.showNoData();
            return;
        }
        binding.loadDataView.showLoading();
        FindRequestHelper.getShopDetail(this, merchantId);
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        super.dispatchNetResponse(info, reponseTag, json, object);
        if (reponseTag != 4113) {
            return;
        }
        // The shop object comes only with info "500". A "500" answer without one counts as no
        // data, and any other info counts as a failure that the load view's retry reloads.
        if ("500".equals(info) && object instanceof FindBusinessShop) {
            shop = (FindBusinessShop) object;
            binding.loadDataView.hideAll();
            binding.loadDataView.setVisibility(View.GONE);
            // Keeps the page chosen before the load ended, such as products picked by the
            // broadcast or by a category result. Otherwise the detail button is checked and the
            // detail page is shown.
            if (binding.merchantRadio2.isChecked()) {
                showProducts();
            } else {
                binding.merchantRadio1.setChecked(true);
                showDetail();
            }
        } else if ("500".equals(info)) {
            binding.loadDataView.showNoData();
        } else {
            binding.loadDataView.showFailure();
        }
    }

    /** Shows the shop page, made once per loaded shop. */
    private void showDetail() {
        if (detailFragment == null) {
            detailFragment = MerchantDetailFragment.newInstance(merchantId, shop);
        }
        showFragment(detailFragment);
    }

    /** Shows the shop's products of the chosen category (all of them while none is chosen). */
    private void showProducts() {
        if (productFragment == null) {
            Bundle args = new Bundle();
            args.putString("merchant_id", merchantId);
            args.putString("type_id", typeId);
            productFragment = new ProductListFragment();
            productFragment.setArguments(args);
        }
        showFragment(productFragment);
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the swap may then be lost when the state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.controller_content_layout, fragment)
                .commitAllowingStateLoss();
    }

    /** Shows the number of goods in the cart on the cart button; 0 hides it. */
    public void updateCartBadge(int count) {
        if (count > 0) {
            binding.cartNumberText.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+": 5 shows "5", and 150 shows "99+".
            binding.cartNumberText.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            binding.cartNumberText.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        int id = v.getId();
        if (id == R.id.left_iv) {
            finish();
        } else if (id == R.id.search_lay) {
            Intent intent = new Intent(mContext, FindMerchantShopSearchActivity.class);
            intent.putExtra("shop_id", merchantId);
            startActivity(intent);
        } else if (id == R.id.rlayout_buy_cart) {
            // With no stored user, the login screen opens first, and onActivityResult opens the
            // cart with the user that the login screen returns.
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (user == null) {
                ActivityLauncher.startActivityForResultWithBundle(this, LoginActivity.class, new Bundle(), REQUEST_LOGIN_CART);
            } else {
                CartActivity.launcher(mContext, user.id, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == typeRequestCode) {
            // A category chosen on the screen page: the products page shows that category.
            String chosen = data.getStringExtra("type_id");
            typeId = chosen == null ? "" : chosen;
            // Dropping the product list makes the next showProducts build one with the new typeId.
            // If the products button is already checked, the list is shown at once. Otherwise
            // checking the button makes the radio listener show it, or, while the shop is still
            // loading, dispatchNetResponse shows it later.
            productFragment = null;
            if (binding.merchantRadio2.isChecked()) {
                showProducts();
            } else {
                binding.merchantRadio2.setChecked(true);
            }
        } else if (requestCode == REQUEST_LOGIN_CART) {
            // The login screen returns the user under "logindata"; without one the cart is not
            // opened.
            LoginBean user = (LoginBean) data.getSerializableExtra("logindata");
            if (user != null) {
                CartActivity.launcher(mContext, user.id, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initWidget.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(pageChangeReceiver);
        super.onDestroy();
    }
}
