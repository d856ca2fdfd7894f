/*
 * Shows shops matching a coupon search keyword in a pull-to-refresh list and lets the user open
 * one shop's coupons. The keyword arrives in the "keyword" intent extra set by launchActivity and
 * is read in initData. initWidget wires the views and sends the first request, and later searches
 * from the search box replace the keyword. Requests go through CouponRequestHelper with this
 * activity as target, and their answers return to dispatchNetResponse. That method either feeds
 * the shop list to showCouponResults or opens a ShopCouponDialog for the shop tapped earlier. Each
 * new search is also saved to the local search history, which is deduplicated and capped.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyCouponBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponBean;
import com.talsara.wodeshaoyang.data.database.SearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import coupon.ui.NearbyShopAdapter;
import callback.LoginCallback;
import app.binding.CouponSearchResultBinding;
import app.dialog.ShopCouponDialog;
import app.event.PageWrapper;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util2.Logger;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchResultActivity extends BaseActivity {
    private String keyword;
    /**
     * Zero means the next result replaces the list rather than extending it; showCouponResults
     * raises it after a full page, and refresh or a new search sets it back to 0.
     */
    private int pageIndex;
    /**
     * Type tag saved with this screen's history entries; only entries carrying this type are
     * deduplicated and trimmed.
     */
    private int searchType = 6;
    private CouponSearchResultBinding binding;

    private NearbyCouponBean nearbyCoupons;
    private List<NearbyShopBean> shops;
    private NearbyShopAdapter adapter;
    /**
     * Shop tapped last, kept so the coupon-list response can pass it to ShopCouponDialog.
     */
    private NearbyShopBean selectedShop;

    @Override
    public void setRootView() {
        binding = CouponSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        keyword = getIntent().getStringExtra("keyword");
        shops = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initTheme();

        // Retry from the failure view hides the count label and reloads with the current keyword
        // and page index.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.numTv.setVisibility(View.GONE);
                binding.loadDataView.showLoading();
                getData();
            }
        });

        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setBackgroundColor(getColor(R.color.white));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                // Page index returns to 0 before the request so showCouponResults clears the old
                // rows instead of appending.
                pageIndex = 0;
                getData();
                binding.numTv.setVisibility(View.GONE);
            }
        });

        adapter = new NearbyShopAdapter(mContext, shops);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows tagged with a NearbyShopBean react, and the shop's coupons are
                // requested only once LoginActivity reports a user, whose id goes with the
                // request.
                if (view.getTag() != null && view.getTag() instanceof NearbyShopBean) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            selectedShop = (NearbyShopBean) view.getTag();
                            showProgressDialog();
                            CouponRequestHelper.couponShopGetList(CouponSearchResultActivity.this, loginBean.id, selectedShop.id);
                        }
                    });
                }
            }
        });
        binding.autoRefreshLayout.setAdapter(adapter);

        // The first load starts only after the adapter is attached, so the response has a list to
        // fill.
        binding.loadDataView.showLoading();
        getData();
    }


    /**
     * Sends the current keyword and the logged-in user's id; the other numeric arguments are fixed
     * at 0, so pageIndex is not part of the request. The answer comes back in dispatchNetResponse
     * under 71686.
     */
    private void getData() {
        CouponRequestHelper.couponShopIndex(this, BaseApplication.getInstance().getLoginUserId(), 0, 0, keyword, 0);
    }

    private void initTheme() {
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入关键词");
        binding.searchBox.binding.searchEt.setText(keyword);
        binding.searchBox.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.searchBox.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
    }

    /**
     * The keyword goes into the "keyword" extra that initData reads back.
     */
    public static void launchActivity(Context context, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        ActivityNavigator.startActivityWithBundle(context, CouponSearchResultActivity.class, bundle);
    }

    /**
     * Page 0 replaces the list and later pages append, and the label shows the running total, so
     * two pages of 10 read 20. A page of 10 or more rows advances pageIndex and reopens load-more:
     * 10 rows move it from 0 to 1, while 7 rows or none mark the end. An empty first page shows
     * the no-data view. A null bean returns before anything changes.
     */
    public final void showCouponResults(NearbyCouponBean nearbyCouponBean) {
        if (nearbyCouponBean == null)
            return;

        if (pageIndex == 0) {
            shops.clear();
        }

        List<NearbyShopBean> nearbyShopBeans = nearbyCouponBean.list;
        if (nearbyShopBeans != null && nearbyShopBeans.size() > 0) {
            shops.addAll(nearbyShopBeans);

            binding.numTv.setVisibility(View.VISIBLE);
            binding.numTv.setText("共搜索" + shops.size() + "条结果");
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
                binding.numTv.setVisibility(View.GONE);
            }
        }

        if (nearbyShopBeans != null && nearbyShopBeans.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void widgetClick(View view) {
        int id = view.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // Empty or blank input stops here with a toast; nothing is sent or saved.
            String s = binding.searchBox.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            keyword = s;
            binding.loadDataView.showLoading();
            binding.numTv.setVisibility(View.GONE);
            // A new search restarts at page 0 so its results replace those of the previous
            // keyword.
            pageIndex = 0;
            getData();

            SearchHistoryEntity entity = new SearchHistoryEntity();
            entity.setKeyword(keyword);
            entity.setType(searchType);

            //删除重复的历史
            List<SearchHistoryEntity> local = new ArrayList<>();
            // History is read once, before any deletion, and only entries of searchType are kept
            // in local; both cleanup loops below work on this snapshot.
            List<SearchHistoryEntity> all = SearchHistoryDB.getInstance(this).queryAll();
            if (all != null) {
                for (SearchHistoryEntity e : all) {
                    if (e.getType() == searchType) {
                        local.add(e);
                    }
                }
            }
            if (!local.isEmpty()) {
                // Deletes only the first entry with the same keyword, so the save below puts that
                // keyword back as a fresh entry.
                for (int i = 0; i < local.size(); i++) {
                    SearchHistoryEntity entity2 = local.get(i);
                    if (entity.getKeyword().equals(entity2.getKeyword())) {
                        SearchHistoryDB.getInstance(this).deleteOneEntity(entity2);
                        break;
                    }
                }

                //删除多余的历史
                for (int i = 0; i < local.size(); i++) {
                    // This trims the list fetched before the duplicate was deleted. Entries from
                    // index 9 onward go, so the first nine of searchType survive. With the new entry
                    // saved below, at most ten remain.
                    if (i >= 10 - 1) {
                        SearchHistoryDB.getInstance(this).deleteOneEntity(local.get(i));
                    }
                }
            }

            // Saving after the cleanup keeps the new entry out of the deletions.
            SearchHistoryDB.getInstance(this).save(entity);

            EventBus.getDefault().post(new PageWrapper(103));
        }
    }

    @Override
    public void dispatchNetResponse(String tag, int what, String result, Object object) {
        // Base handling runs first; only the two request codes below are acted on here.
        super.dispatchNetResponse(tag, what, result, object);

        switch (what) {
            // 商家优惠券列表
            case 71687:
                cancelProgressDialog();
                // Tag "500" with a ShopCouponBean opens the dialog for selectedShop, "-1" shows a
                // network-error toast, and any other tag shows the message extracted from the raw
                // result.
                if ("500".equals(tag)) {
                    if (object != null && object instanceof ShopCouponBean) {
                        ShopCouponBean bean = (ShopCouponBean) object;
                        new ShopCouponDialog(mContext, bean, selectedShop).show();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), result);
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), result);
                }
                break;
            // 搜索商家
            case 71686:
                Logger.logError("=========dispatchNetResponse============COUPON_SHOP_INDEX======3=======");

                // Loading indicators are cleared before branching, so every outcome leaves the
                // list and load view idle.
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                binding.loadDataView.hideAll();

                if ("500".equals(tag)) {
                    if (object != null && object instanceof NearbyCouponBean) {
                        nearbyCoupons = (NearbyCouponBean) object;
                        showCouponResults(nearbyCoupons);
                    } else {
                        // Missing data on a later page keeps the rows already shown; only the
                        // first page falls back to the no-data view.
                        if (pageIndex == 0) {
                            binding.loadDataView.showNoData();
                            binding.numTv.setVisibility(View.GONE);
                        }
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.numTv.setVisibility(View.GONE);
                } else {
                    binding.numTv.setVisibility(View.GONE);
                    // A non-null object's text becomes the failure message.
                    if (object != null)
                        binding.loadDataView.showFailureMsg(object.toString());
                    else
                        binding.loadDataView.showFailure();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
