/*
 * Shows the merchants of one category as a refreshable, paged list with four sort tabs. The
 * selected tab index, the type id, the last known location and the page index are sent to
 * EbussinessHelper.getShopDataUni. The results come back through dispatchNetResponse, keyed by
 * errorCode, which fills the list and advances the page. A cart badge is refreshed on every resume
 * and on each ShopCartEvent, with EventBus registered in initWidget and unregistered in onDestroy.
 * A granted location permission updates the adapter's coordinates.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import callback.LoginCallback;

import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util.AppToast;

import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import app.strings.Messages;

import app.binding.MerchantTypeBinding;

import app.event.ShopCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class EbussinessMerchantListActivity extends BaseActivity {

    /**
     * Intent extra keys: launcher writes them and initData reads them back.
     */
    public static final String MERCHANT_P_TYPE_ID = "P_TYPE_ID";
    public static final String MERCHANT_TYPE_ID = "TYPE_ID";
    public static final String MERCHANT_TYPE_Name = "TYPE_NAME";
    public static final String MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON = "isHiddenClassButton";

    private int ptypeId;
    private int typeId;
    private String typeName;

    /**
     * Zero-based page index. It is reset to 0 by pullDown and advanced by setData only after a
     * page of at least ten items.
     */
    private int mPage = 0;
    /**
     * Selected sort tab, from 0 to 3; it is also sent as a request parameter.
     */
    private int typeItemStatus;

    /**
     * Running sum of scroll deltas, compared against mMaxHeight to show or hide the back-to-top
     * button.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    private boolean isHiddenClassButton = false;

    QBadgeView shopcarNumberBadge;

    private MerchantTypeBinding binding;

    private List<FindMerchantBean> merchantBeanList;

    private EbussinessMerchantListAdapter listAdapter;

    /**
     * Read from preferences in initWidget and replaced by a successful 1299 response; the cart
     * button depends on it.
     */
    private UniLoginInfoBean mUniLoginBean;


    @Override
    public void initData() {
        Logger.logError("====Eb======initData================");
        // Missing ids default to 0, and typeName may be null if the extra is absent.
        ptypeId = getIntent().getIntExtra(MERCHANT_P_TYPE_ID, 0);
        typeId = getIntent().getIntExtra(MERCHANT_TYPE_ID, 0);
        typeName = getIntent().getStringExtra(MERCHANT_TYPE_Name);
        isHiddenClassButton = getIntent().getBooleanExtra(MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON, false);
    }

    @Override
    public void setRootView() {
        binding = MerchantTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }



    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===========EbussinessMerchantListActivity========initWidget");
        super.initStatusBar();

        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        // Registration must be paired with the unregister in onDestroy, or ShopCartEvent delivery
        // would keep reaching a finished activity.
        EventBus.getDefault().register(this);

        initTheme();

        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.d(binding.shopcarItem);

        binding.tvCenterTitle.setText(typeName);

        // The threshold is one and a half screen heights. On a 2000 px screen, the list must
        // scroll past 3000 px before the top button appears.
        mMaxHeight = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));

        merchantBeanList = new ArrayList<>();
        // The adapter starts with coordinates 0.0, 0.0 until the location callback replaces them.
        listAdapter = new EbussinessMerchantListAdapter(mContext, merchantBeanList, 0.0, 0.0);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(listAdapter);
        // Pull-to-refresh restarts at page 0, while load-more requests the current mPage, which
        // setData has already advanced.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        setMoveToTop();
        typeItemStatus = 0;
        // Selects tab 0 on startup; this also shows the loading view and sends the first request.
        typeItemSelect();

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        requestLBSPermissCallBack();

        binding.recentlyLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.discussBestLayout.setOnClickListener(this);
        binding.levelLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        // This runs after setMoveToTop, so this activity replaces the meanUp listener set there,
        // and the mean_up branch of onClick handles taps.
        binding.meanUp.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.screenTv.setOnClickListener(this);
    }

    private void initTheme() {
        // With a translucent status bar, the bar grows by the status bar height so its 50dp
        // content sits below it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);

        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());

        if(isHiddenClassButton){
            binding.screenTv.setVisibility(View.GONE);
        }else{
            ViewStyles.applyThemeTextColor(binding.screenTv);
        }
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);

        int color = SkinTheme.getInstance().getThemeColorValue();
        binding.recommendView.setBackgroundColor(color);
        binding.discussBestView.setBackgroundColor(color);
        binding.levelView.setBackgroundColor(color);
        binding.recentlyView.setBackgroundColor(color);
    }

    public static void launcher(Context mContext, int pTypeId, int typeId, String typeName, boolean isHiddenClassButton) {
        Logger.logError("====Eb======initData===============ptypeId = " + pTypeId + " subId=" + typeId);
        Intent intent = new Intent(mContext, EbussinessMerchantListActivity.class);
        intent.putExtra(MERCHANT_P_TYPE_ID, pTypeId);
        intent.putExtra(MERCHANT_TYPE_ID, typeId);
        intent.putExtra(MERCHANT_TYPE_Name, typeName);
        intent.putExtra(MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON, isHiddenClassButton);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recently_layout) {
            // Tapping the tab that is already selected returns early, so no reload is triggered.
            if (typeItemStatus == 0) {
                return;
            }
            typeItemStatus = 0;
            typeItemSelect();
        } else if (v.getId() == R.id.recommend_layout) {
            if (typeItemStatus == 1) {
                return;
            }
            typeItemStatus = 1;
            typeItemSelect();
        } else if (v.getId() == R.id.discuss_best_layout) {
            if (typeItemStatus == 2) {
                return;
            }
            typeItemStatus = 2;
            typeItemSelect();
        } else if (v.getId() == R.id.level_layout) {
            if (typeItemStatus == 3) {
                return;
            }
            typeItemStatus = 3;
            typeItemSelect();
        } else if (v.getId() == R.id.iv_left) {
            finish();
        } else if(v.getId() == R.id.screen_tv) {
            // Opens the filter screen with both category ids.
            EbussinessCommonFragmentActivity.launcher(mContext, 1003, ptypeId, typeId);
        } else if (v.getId() == R.id.mean_up) {
            binding.autoRefreshLayout.smoothScrollToPositionAt(0);
        } else if (v.getId() == R.id.shopcar) {
            // After login, a cached uni user opens the cart directly. Otherwise a uni login is
            // started, and its 1299 response opens the cart.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean mUserInfo) {
                    if (mUniLoginBean != null) {
                        CartActivity.launcher(mContext,mUniLoginBean.getId());
                    } else {
                        UserRemoteRequestHelper.loginUni(EbussinessMerchantListActivity.this, mUserInfo.mobile);
                    }
                }
            });
        }
    }

    /**
     * 条件选择
     */
    private void typeItemSelect() {
        // In each case the first three views are hidden and only the last, the selected tab's
        // underline, is shown. Likewise only the last text gets the theme color.
        switch (typeItemStatus) {
            case 0:
                setTypeTitleVisible(binding.recommendView, binding.discussBestView, binding.levelView, binding.recentlyView);
                setTypeTitleColor(binding.recommendTv, binding.discussBestTv, binding.levelTv, binding.recentlyTv);
                break;
            case 1:
                setTypeTitleVisible(binding.discussBestView, binding.levelView, binding.recentlyView, binding.recommendView);
                setTypeTitleColor(binding.recentlyTv, binding.discussBestTv, binding.levelTv, binding.recommendTv);
                break;
            case 2:
                setTypeTitleVisible(binding.recentlyView, binding.recommendView, binding.levelView, binding.discussBestView);
                setTypeTitleColor(binding.recommendTv, binding.recentlyTv, binding.levelTv, binding.discussBestTv);
                break;
            case 3:
                setTypeTitleVisible(binding.discussBestView, binding.recentlyView, binding.recommendView, binding.levelView);
                setTypeTitleColor(binding.recommendTv, binding.recentlyTv, binding.discussBestTv, binding.levelTv);
                break;
            default:
                break;
        }
        // Every tab change shows the loading view and reloads from page 0.
        binding.loadView.showLoading();
        pullDown();
    }

    private void requestLBSPermissCallBack() {
        PermissionUtils.requestLocationPermission(EbussinessMerchantListActivity.this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                // The location callback can arrive after the views are gone, hence
                                // the null checks before the adapter is updated.
                                if (binding != null && binding.autoRefreshLayout != null && listAdapter != null) {
                                    listAdapter.setLocation(location.getLongitude(), location.getLatitude());
                                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                                }
                            }
                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void loadData() {
        double lat = 0, lng = 0;
        // Without a last known location, the request sends 0, 0 as coordinates.
        LocationEntity location = LocationUtils.getLastLocation();
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }
        EbussinessHelper.getShopDataUni(EbussinessMerchantListActivity.this, lat, lng, typeItemStatus, typeId, mPage);
    }

    private void pullDown() {
        mPage = 0;
        loadData();
    }

    /**
     * 设置顶置按钮
     */
    private void setMoveToTop() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls back below the threshold and
                // hides the button again.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the running sum together with the jump, because the scroll listener only
                // sees deltas.
                binding.autoRefreshLayout.scrollToPositionAt(0);
                scrollHeight = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void setData(List<FindMerchantBean> dataList) {
        // A first-page response replaces the list; later pages append to it.
        if (mPage == 0) {
            merchantBeanList.clear();
        }

        if (dataList != null) {
            merchantBeanList.addAll(dataList);
        }

        if (mPage == 0 && merchantBeanList.size() == 0) {
            binding.loadView.showNoData();
        }

        // A full page of ten or more items assumes more may follow: mPage goes from 0 to 1 and
        // load-more is re-enabled. For example, 7 items end paging with "no more data".
        if (dataList != null && dataList.size() >= 10) {
            mPage++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    private void setTypeTitleColor(TextView f, TextView s, TextView t, TextView w) {
        int darkColor = SkinTheme.getInstance().getDarkTextColor();
        int themeColor = SkinTheme.getInstance().getThemeColorValue();
        f.setTextColor(darkColor);
        s.setTextColor(darkColor);
        t.setTextColor(darkColor);
        w.setTextColor(themeColor);
    }

    private void setTypeTitleVisible(View first, View second, View third, View forth) {
        first.setVisibility(View.GONE);
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        forth.setVisibility(View.VISIBLE);
    }


    private void getShopCarCount() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        UniLoginInfoBean uinUser = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        String uniUserToken = null;
        if(uinUser!=null){
            // With no stored uni user, the count request is sent with a null token.
            uniUserToken = uinUser.getId();
        }

        EbussinessHelper.getShopCarCountUni(EbussinessMerchantListActivity.this, uniUserToken);
    }


    @Override
    public void dispatchNetResponse(String responseUrl, int errorCode, String msg, Object mData) {
        super.dispatchNetResponse(responseUrl, errorCode, msg, mData);
        // errorCode identifies which request answered, and responseUrl carries the status: "500"
        // takes the success path and "-1" the network-failure path.
        switch (errorCode) {
            // cart item count
            case 1151032:
                if (responseUrl.equals("500") && mData != null) {
                    ShopCarCountBean shopCarCountBean = (ShopCarCountBean) mData;
                    // The badge is only updated on success with a non-null body.
                    shopcarNumberBadge.e(shopCarCountBean.getCart_num());
                }
                break;
            // uni user login
            case 1299:
                cancelProgressDialog();
                if (responseUrl.equals("500")) {

                    // A successful uni login is cached, so later cart taps skip this request.
                    mUniLoginBean = (UniLoginInfoBean) mData;
                    CartActivity.launcher(mContext,mUniLoginBean.getId());
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            // merchant list
            case 71945:
                Logger.logError("===========EbussinessMerchantListActivity=================dispatchNetResponse=============");
                // Loading indicators are cleared first, so every branch below leaves the list in a
                // settled state.
                binding.autoRefreshLayout.finishLoading();
                binding.loadView.hideAll();
                if ("500".equals(responseUrl)) {
                    // A success without a list body counts as empty on the first page and as the
                    // end of data on later pages.
                    if (mData != null && mData instanceof List) {
                        setData((List<FindMerchantBean>) mData);
                    } else if (mPage == 0) {
                        binding.loadView.showNoData();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(responseUrl)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (mPage == 0) {
                        binding.loadView.showFailure();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    // Any other status shows the server's message when one was sent, but only on
                    // the first page; later pages just mark the load as failed.
                    if (mPage == 0) {
                        if (mData != null) {
                            binding.loadView.showNoDataMsg(mData.toString());
                        } else {
                            binding.loadView.showNoData();
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the badge current after returning from the cart.
        getShopCarCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
