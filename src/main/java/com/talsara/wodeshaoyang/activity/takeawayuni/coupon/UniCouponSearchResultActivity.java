/*
 * Shows the shops matching a keyword, passed in the "keyword" extra by launchActivity, in a
 * pull-to-refresh list that can load more. requestCouponData sends the keyword request;
 * dispatchNetResponse handles its reply under id 71686 and hands the NearbyCouponBean to
 * showResults, which fills the list and advances page. Tapping a shop runs LoginActivity's login,
 * then UniLoginHelper's login, then requests that shop's coupons, whose reply under id 71687 opens
 * ShopCouponDialog for selectedShop. A new search typed here resets paging, writes the keyword to
 * the history table shared with the search screen and posts PageWrapper(103) so that screen
 * reloads its list.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyCouponBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponBean;
import com.talsara.wodeshaoyang.data.database.UniSearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.UniSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.CouponSearchResultBinding;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.dialog.ShopCouponDialog;
import app.event.PageWrapper;
import app.navigation.UniLoginHelper;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.TakeAwayUtils;

import coupon.ui.NearbyShopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果页面
 */

public class UniCouponSearchResultActivity extends BaseActivity {
    public CouponSearchResultBinding binding;
    public String keyword;
    public NearbyShopAdapter adapter;
    /**
     * Shared with NearbyShopAdapter, so it is changed in place; it is cleared only when page is 0.
     */
    public List resultList;
    public int searchType = 6;
    /**
     * Counts responses that came back with 10 or more shops; while 0, the next result replaces the
     * list instead of extending it.
     */
    public int page;

    @Override
    public void initData() {
        super.initData();
        // Read before initWidget, which shows it in the search box and sends the first request.
        keyword = getIntent().getStringExtra("keyword");
        resultList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        // Retry after a failure hides the count, shows loading and requests again without
        // resetting page.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.numTv.setVisibility(View.GONE);
                binding.loadDataView.showLoading();
                requestCouponData();
            }
        });
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Pull only from the start refreshes; load more is switched on or off by showResults.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Reset to 0 so showResults clears the old rows when the reply arrives.
                page = 0;
                requestCouponData();
                binding.numTv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {
                requestCouponData();
            }
        });
        adapter = new NearbyShopAdapter(mContext, resultList);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clicked) {
                // Clicks on views without a NearbyShopBean tag are ignored.
                if (clicked.getTag() == null || !(clicked.getTag() instanceof NearbyShopBean)) {
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userBean) {
                        // Kept in a field because the 71687 reply needs the shop to build
                        // ShopCouponDialog.
                        selectedShop = (NearbyShopBean) clicked.getTag();
                        UniLoginHelper.login(mContext, userBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                UniCouponSearchResultActivity.this.loginInfo = loginInfo;
                                // The login info is stored in preferences under
                                // "APP_UNI_USER_KEY".
                                mUserPreference.putObject(loginInfo, "APP_UNI_USER_KEY");
                                showProgressDialog();
                                CouponRequestHelper.couponShopGetListUni(UniCouponSearchResultActivity.this, loginInfo.getId(), selectedShop.id);
                            }
                        });
                    }
                });

            }
        });
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.loadDataView.showLoading();
        requestCouponData();
    }

    /**
     * Example: page 0 with 10 shops clears the list, adds 10, shows the count 10, sets page to 1
     * and enables load more; a next reply with 4 shops appends them (14 total), disables load more
     * and leaves page at 1.
     */
    private void showResults(NearbyCouponBean bean) {
        if (bean == null) {
            return;
        }
        if (page == 0) {
            resultList.clear();
        }
        List<NearbyShopBean> list = bean.list;
        // An empty page shows the empty view only at page 0; on later pages the rows already
        // loaded stay.
        if (list == null || list.size() <= 0) {
            if (page == 0) {
                binding.loadDataView.showEmpty();
                binding.numTv.setVisibility(View.GONE);
            }
        } else {
            resultList.addAll(list);
            binding.numTv.setVisibility(View.VISIBLE);
            binding.numTv.setText("共搜索" + resultList.size() + "条结果");
        }
        // Fewer than 10 shops, or none, marks the end and disables load more.
        if (list == null || list.size() < 10) {
            binding.autoRefreshLayout.disableLoadMore();
        } else {
            page++;
            binding.autoRefreshLayout.enableLoadMore();
        }
        binding.autoRefreshLayout.notifyDataSetChanged();
    }

    private void requestCouponData() {
        // Sends the keyword with last argument 0; page is not passed. It dereferences
        // getUniLoginInfo(), so login info must exist.
        CouponRequestHelper.couponShopIndexUni(this, BaseApplication.getInstance().getUniLoginInfo().getId(), 0, 0, keyword, 0);
    }

    private void initTheme() {
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入关键词");
        binding.searchBox.binding.searchEt.setText(keyword);
        // Context.getColor(int) and getDrawable(int) need API level 23 or newer.
        binding.searchBox.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.searchBox.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = CouponSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // This local shadows the field and is copied into it only after the empty check.
            String keyword = binding.searchBox.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                AppToast.show(mContext, SearchToasts.getEmptyKeywordTip());
            } else {
                softHideDimmiss();
                this.keyword = keyword;
                binding.loadDataView.showLoading();
                binding.numTv.setVisibility(View.GONE);
                // Reset so the new results replace the old rows.
                page = 0;
                requestCouponData();
                UniSearchHistoryEntity shhe = new UniSearchHistoryEntity();
                shhe.setKeyword(this.keyword);
                shhe.setType(searchType);
                // Trimming here runs only over stored entries of searchType. The
                // matching keyword is removed first, then every entry from index 9 on, and then
                // the new entry is saved.
                List<UniSearchHistoryEntity> list = new ArrayList<>();
                // Queried fresh because this screen holds no history list of its own.
                List<UniSearchHistoryEntity> all = UniSearchHistoryDB.getInstance(this).queryAll();
                if (all != null) {
                    for (UniSearchHistoryEntity entry : all) {
                        if (entry.getType() == searchType) {
                            list.add(entry);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        UniSearchHistoryEntity sh = list.get(i);
                        if (shhe.getKeyword().equals(sh.getKeyword())) {
                            UniSearchHistoryDB.getInstance(this).deleteOneEntity(sh);
                            break;
                        }
                    }
                    // For example, with 10 stored entries of this type, only index 9 is deleted.
                    for (int i = 0; i < list.size(); i++) {
                        if (i >= 9) {
                            UniSearchHistoryDB.getInstance(this).deleteOneEntity(list.get(i));
                        }
                    }
                }
                UniSearchHistoryDB.getInstance(this).save(shhe);
                // The search screen, while registered, reloads its history list when this event
                // arrives.
                EventBus.getDefault().post(new PageWrapper(103));//搜索历史跟新
            }
        }
    }

    /**
     * Set by the shop click flow and read by the 71687 reply.
     */
    public NearbyShopBean selectedShop;
    public UniLoginInfoBean loginInfo;
    /**
     * Holds the last NearbyCouponBean received.
     */
    public NearbyCouponBean couponBean;


    @Override
    public void dispatchNetResponse(String status, int requestId, String err, Object result) {
        // The superclass handles the response first, then this screen's ids.
        super.dispatchNetResponse(status, requestId, err, result);
        switch (requestId) {
            case 71686: {
                // Refresh state, progress dialog and loading view are cleared for every outcome of
                // this request.
                binding.autoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                binding.loadDataView.hideLoading();
                if ("500".equals(status)) {
                    if (result != null && result instanceof NearbyCouponBean) {
                        couponBean = (NearbyCouponBean) result;
                        showResults(couponBean);
                    } else {
                        // A "500" reply without a NearbyCouponBean counts as empty only on the
                        // first page.
                        if (page == 0) {
                            binding.loadDataView.showEmpty();
                            binding.numTv.setVisibility(View.GONE);
                        }
                    }
                } else if ("-1".equals(status)) {
                    // Status "-1" shows a network toast and the failure view, whose click callback
                    // retries.
                    AppToast.show(mActivity, Messages.getNetErrorTip());
                    binding.loadDataView.showFailure();
                    binding.numTv.setVisibility(View.GONE);
                } else {
                    binding.numTv.setVisibility(View.GONE);
                    if (result != null) {
                        // Any other status shows the result text as an error when present, else
                        // the failure view.
                        binding.loadDataView.showError(result.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                }
                break;
            }
            case 71687: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // A ShopCouponBean opens the dialog for selectedShop; any other result shows
                    // the err text in a prompt.
                    if (result != null && result instanceof ShopCouponBean) {//获取优惠券列表
                        ShopCouponBean bean = (ShopCouponBean) result;
                        new ShopCouponDialog(mContext, bean, selectedShop).show();
                    } else {
                        TakeAwayUtils.showJsonMessage(mActivity, Messages.getPromptTitle(), err);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.show(mActivity, Messages.getNetErrorTip());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.getPromptTitle(), err);
                }
                break;
            }
        }
    }

    /**
     * The value is stored under "keyword", which initData reads back.
     */
    public static void launchActivity(Context context, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", value);
        IntentNavigator.startActivityWithExtras(context, UniCouponSearchResultActivity.class, bundle);
    }
}
