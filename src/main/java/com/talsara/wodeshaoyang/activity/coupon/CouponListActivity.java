/*
 * Shows one of three claimable lists, chosen by the "coupon_type" extra: platform packages (1001),
 * shop packages (1002) or coupons (1003). The type picks the title and adapter in initWidget, the
 * request in loadData, and the backing list in setData and updateItemStatus. Pages arrive through
 * dispatchNetResponse and are merged by setData, which advances pageIndex. Claim taps record
 * selectedId, require login, then send a grant request. When the grant response comes back,
 * selectedId is used to find the row, mark it received, refresh it, show a short success popup and
 * post a NamedId event.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsListBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CouponPackageDialog3;

import app.callback.LoginCallback;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.AppConfig;
import app.strings.Messages;

import app.util2.NavigationBarUtils;

import coupon.ui.CouponAdapter2;
import coupon.ui.CouponCenterAdapter2;
import coupon.ui.CouponPackAdapter;

import app.event.NamedId;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseTitleBarActivity2 {
    /**
     * The three lists are created in initData and handed to the adapters by reference, so setData
     * and updateItemStatus change what the adapters show; only the list matching couponType is
     * used.
     */
    public AutoRefreshLayout refreshLayout;
    public List shopPackages;
    public List platformPackages;
    public List couponList;
    /**
     * Zero-based page sent with the next request; pull-down resets it to 0 and setData increments
     * it only after a full page of at least 10 items.
     */
    public int pageIndex;
    public int couponType;
    public CouponsListBean couponsListBean;
    public LoginBean loginUser;
    public PopupWindow popupWindow;//成功弹窗
    public Handler handler = new Handler();
    /**
     * Id of the row whose claim is in flight, read when the grant response (4866) arrives and set
     * back to null by notifyItemUpdated.
     */
    public String selectedId;//操作选中的值


    /**
     * couponType must be 1001, 1002 or 1003 for the screen to load anything.
     */
    public static void launcher(Context context, int couponType) {
        Intent gotoIntent = new Intent();
        gotoIntent.setClass(context, CouponListActivity.class);
        gotoIntent.putExtra("coupon_type", couponType);
        // CLEAR_TOP reuses an existing instance by removing activities above it; NEW_TASK lets
        // this start from a Context that is not an Activity.
        gotoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        gotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(gotoIntent);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_main_get);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is missing, which matches no case, so no adapter, title or
        // request is set up.
        couponType = getIntent().getIntExtra("coupon_type", 0);
        couponList = new ArrayList();
        shopPackages = new ArrayList();
        platformPackages = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        // Must run before the adapter setup and pullDown so the refresh listener is attached to
        // the layout found above.
        initView();
        switch (couponType) {
            case 1001: {
                setTitle(getString(R.string.package_area_title));
                setupPlatformAdapter();
                break;
            }
            case 1002: {
                setTitle(getString(R.string.business_package_title));
                setupShopAdapter();
                break;
            }
            case 1003: {
                setTitle(getString(R.string.coupon_zone_title));
                setupCouponAdapter();
                break;
            }
        }
        // Shows the loading state, then the first page is requested at once.
        loading();
        pullDown();
    }


    private void initView() {
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Pull-to-refresh restarts from page 0, while load-more requests the current pageIndex as
        // last advanced by setData.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    private void pullDown() {
        pageIndex = 0;
        loadData();
    }

    /**
     * 按类型加载列表数据
     */
    public final void loadData() {
        // The stored user is read once and cached; the grant callbacks later replace it with the
        // user returned by login.
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        // With nobody logged in the lists are still requested, with an empty user id.
        String userId = loginUser != null ? loginUser.id : "";
        switch (couponType) {
            case 1001:
                CouponRequestHelper.getPlatformPackages(this, userId, pageIndex);
                break;
            case 1002:
                CouponRequestHelper.getShopPackages(this, userId, pageIndex);
                break;
            case 1003:
                // The last argument is passed as the literal "-1" on every call.
                CouponRequestHelper.getNoCouponList(this, pageIndex, userId, "-1");
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void setData(List data) {
        // Page 0 replaces the list rather than appending, so a pull-down does not duplicate rows.
        if (pageIndex == 0) {
            switch (couponType) {
                case 1001:
                    platformPackages.clear();
                    break;
                case 1002:
                    shopPackages.clear();
                    break;
                case 1003:
                    couponList.clear();
                    break;
            }
        }
        if (data != null) {
            // An empty page on page 0 shows the empty state; on later pages the rows already
            // loaded stay.
            if (data.size() > 0) {
                switch (couponType) {
                    case 1001:
                        platformPackages.addAll(data);
                        break;
                    case 1002:
                        shopPackages.addAll(data);
                        break;
                    case 1003:
                        couponList.addAll(data);
                        break;
                }
            } else {
                if (pageIndex == 0) {
                    loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                }
            }
            // Ten is treated as a full page. For example, 10 items on page 0 set pageIndex to 1
            // and re-enable load-more, while 7 items leave pageIndex at 0 and show the
            // no-more-data footer.
            if (data.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
            }
        }
        // Runs on every path, including null data, so a cleared list is redrawn as empty.
        refreshLayout.notifyAdapterDataChanged();
    }

    public final void setupPlatformAdapter() {
        CouponCenterAdapter2 adapter = new CouponCenterAdapter2(mContext, platformPackages);
        refreshLayout.setAdapter(adapter);
        adapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's button carries its bean as the view tag; taps on views without a
                // matching tag are ignored.
                if (v.getTag() != null && v.getTag() instanceof PlatformPackagesBean) {
                    final PlatformPackagesBean platformPackagesBean = (PlatformPackagesBean) v.getTag();
                    // Type 3 packages open the receive details page and all other types open the
                    // buy details page, in both cases only after login succeeds.
                    if (platformPackagesBean.getType() == 3) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                CouponDetailsReceiveActivity.open(mContext, platformPackagesBean.getId());
                            }
                        });
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                CouponDetailsBuyActivity.open(mContext, platformPackagesBean.getId());
                            }
                        });
                    }
                }
            }
        });
    }

    public final void setupShopAdapter() {
        CouponPackAdapter adapter = new CouponPackAdapter(mContext, shopPackages);
        refreshLayout.setAdapter(adapter);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof ShopPackagesBean) {
                    final ShopPackagesBean shopPackagesBean = (ShopPackagesBean) v.getTag();
                    // Tapping the row opens the package dialog only when it holds more than one
                    // coupon; single-coupon rows do nothing here.
                    if (shopPackagesBean.getNum() > 1) {
                        if (shopPackagesBean.getStatus() == 1) {
                            // 已领取不能操作
                            return;
                        }
                        // Recorded before the dialog opens so the grant response can find this row
                        // even if another row is tapped later.
                        selectedId = shopPackagesBean.getId();
                        //显示礼包弹窗
                        CouponPackageDialog3 couponPackageDialog = new CouponPackageDialog3(mContext,
                                shopPackagesBean.getCoupons(), shopPackagesBean.getShopname(), new CouponPackageDialog3.ReceiveListener() {
                            @Override
                            public void onReceive() {
                                // The whole package is granted in one request with its coupon ids,
                                // package id and shop id.
                                loginThenGrantCoupons(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                            }
                        });
                        couponPackageDialog.show();
                    }
                }
            }
        });
        adapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof ShopPackagesBean) {
                    ShopPackagesBean shopPackagesBean = (ShopPackagesBean) v.getTag();
                    if (shopPackagesBean.getStatus() == 1) {
                        // 已领取不能操作
                        return;
                    }
                    selectedId = shopPackagesBean.getId();
                    // The receive button grants at once, without the dialog, whatever the coupon
                    // count.
                    loginThenGrantCoupons(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                }
            }
        });
    }

    /**
     * 优惠券区间适配
     */
    public final void setupCouponAdapter() {
        // The extra arguments are fixed as 0 and false for this screen.
        CouponAdapter2 adapter = new CouponAdapter2(mContext, couponList, 0, false);
        refreshLayout.setAdapter(adapter);
        adapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof CouponBean)) {
                    return;
                }
                CouponBean tag = (CouponBean) v.getTag();
                if (tag.getStatus() == 1) {
                    // 已领取不能操作
                    return;
                }
                selectedId = tag.getId();
                // A positive markid marks the coupon as part of a series and sends the series
                // grant with markid and shop id as strings; otherwise only the coupon id is sent.
                if (tag.getMarkid() > 0) {
                    //系列优惠券领取
                    loginThenGrantCoupons(tag.getId(), String.valueOf(tag.getMarkid()), String.valueOf(tag.getShopid()));
                } else {
                    //普通优惠券领取
                    grantSingleCoupon(tag.getId());
                }
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getTag() == null || !(v.getTag() instanceof CouponBean)) {
                    return;
                }
                final CouponBean tag = (CouponBean) v.getTag();
                if (tag.getStatus() == 1) {
                    // 已领取不能操作
                    return;
                }
                selectedId = tag.getId();
                // Only series coupons with more than one entry open the dialog; other row taps
                // just set selectedId.
                if (tag.getNum() > 1) {
                    //系列优惠券，弹窗显示列表
                    CouponPackageDialog3 couponPackageDialog = new CouponPackageDialog3(mContext,
                            tag.getCoupons(), tag.getShopname(), new CouponPackageDialog3.ReceiveListener() {
                        @Override
                        public void onReceive() {
                            loginThenGrantCoupons(tag.getId(), String.valueOf(tag.getMarkid()), String.valueOf(tag.getShopid()));
                        }
                    });
                    couponPackageDialog.show();
                }
            }
        });
    }


    /**
     * 领取单个优惠券
     */
    public final void grantSingleCoupon(final String coupons) {
        // The request is sent only from the login callback, so it waits until the user has logged
        // in.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                // Caches the logged-in user so later page loads use this id instead of re-reading
                // preferences.
                loginUser = user;
                CouponRequestHelper.gantCouponList(CouponListActivity.this, loginUser.id,
                        coupons + "");
            }
        });
    }

    public final void loginThenGrantCoupons(final String coupons, final String markId, final String shopId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                // Its response comes back through dispatchNetResponse with code 4866, which drives
                // the row update.
                CouponRequestHelper.gantCouponList(CouponListActivity.this, loginUser.id,
                        coupons, markId, shopId);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure restarts from page 0.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String response, int what, String errorMessage, Object obj) {
        super.dispatchNetResponse(response, what, errorMessage, obj);
        // Every response first clears the progress dialog and the refresh spinner and leaves the
        // loading state, so the branches below only choose what to show.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (what) {
            // The coupon list arrives wrapped in a CouponsListBean, and only its clist reaches
            // setData.
            case 4865:
                // The "500" branch is the one that expects data; a missing or wrong-type object is
                // shown as an empty list.
                if ("500".equals(response)) {
                    if (obj != null && obj instanceof CouponsListBean) {
                        couponsListBean = (CouponsListBean) obj;
                        setData(couponsListBean.getClist());
                    } else {
                        if (pageIndex == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // pageIndex is passed so a failure on the first page can be shown differently
                    // from a failure on a later page.
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    // For other responses, the object's text becomes the empty-state message on
                    // page 0, while later pages only mark the footer as failed.
                    if (pageIndex == 0) {
                        if (obj != null) {
                            loadNoData(obj.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // The package requests return the page as a plain List, which goes straight to
            // setData.
            case 71682:
            case 71683:
                if ("500".equals(response)) {
                    if (obj != null && obj instanceof List) {
                        setData((List) obj);
                    } else {
                        if (pageIndex == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (obj != null) {
                            loadNoData(obj.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4866:
                cancelProgressDialog();
                if ("500".equals(response)) {
                    // A null selectedId means no claim is pending, so the response changes no row;
                    // type 1001 rows are never updated here.
                    if (selectedId != null) {
                        if (couponType != 1001) {
                            updateItemStatus();
                        }
                    }
                } else if ("-1".equals(response)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Any other response shows the server message taken from errorMessage.
                    AppHelper.showJsonMessageToast(mActivity, AppConfig.getInstance(), errorMessage);
                }
                break;
        }
    }

    private void showSuccessPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        // The popup fills the window, and the card inside is sized below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // An empty drawable is set as the background, alongside the outside-touch setting.
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);

        LinearLayout coupon_popwindow_success_ly = view.findViewById(R.id.coupon_popwindow_success_ly);
        // The card is 4/5 of the screen width and its height is 4/5 of that width; for example a
        // 1080 px wide screen gives 864 by 691 after truncation.
        int pWidth = (int) (NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels * 4.0f / 5);
        int pHeight = (int) (pWidth * 4.0f / 5);
        ViewGroup.LayoutParams layoutParams = coupon_popwindow_success_ly.getLayoutParams();
        layoutParams.width = pWidth;
        layoutParams.height = pHeight;
        popupWindow.showAtLocation(coupon_popwindow_success_ly, Gravity.CENTER, 0, 0);

        // Dismissed after 1.5 seconds; onDestroy removes this pending callback after nulling
        // popupWindow so it cannot run after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 1500);
    }

    public final void updateItemStatus() {
        switch (couponType) {
            case 1001:
                // Platform packages are only marked received and announced with the event; there
                // is no popup, row refresh or reset of selectedId on this path.
                for (int i = 0; i < platformPackages.size(); i++) {
                    if (((PlatformPackagesBean) platformPackages.get(i)).getId().equals(selectedId)) {
                        ((PlatformPackagesBean) platformPackages.get(i)).setStatus(1);
                        break;
                    }
                }
                EventBus.getDefault().post(new NamedId(1001, selectedId));
                break;
            case 1002:
                List packList = shopPackages;
                for (int i = 0; i < shopPackages.size(); i++) {
                    // The first row whose id equals selectedId gets status 1, the same value the
                    // click handlers treat as already received and refuse to claim again.
                    if (((ShopPackagesBean) shopPackages.get(i)).getId().equals(selectedId)) {
                        ((ShopPackagesBean) shopPackages.get(i)).setStatus(1);
                        notifyItemUpdated(i, packList);
                        return;
                    }
                }
                // When no row matches, row 0 is refreshed instead, so the popup and event still
                // happen.
                notifyItemUpdated(0, packList);
                break;
            case 1003:
                List couponLis = couponList;
                for (int i = 0; i < couponList.size(); i++) {
                    if (((CouponBean) couponList.get(i)).getId().equals(selectedId)) {
                        ((CouponBean) couponList.get(i)).setStatus(1);
                        notifyItemUpdated(i, couponLis);
                        return;
                    }
                }
                notifyItemUpdated(0, couponLis);
                break;
        }

    }

    /**
     * Returns before the popup and event when the list is null; an empty list shows the empty
     * state instead of refreshing a row.
     */
    public final void notifyItemUpdated(int i, List packList) {
        if (packList == null) {
            return;
        }
        if (packList.isEmpty()) {
            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
        } else {
            refreshLayout.notifyItemChangedAt(i);
        }
        showSuccessPopup();
        // The event is posted with 1001 whatever couponType is, and selectedId is cleared so a
        // later response without a new selection changes nothing.
        EventBus.getDefault().post(new NamedId(1001, selectedId));
        selectedId = null;
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed here so its window does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        // Removes the pending auto-dismiss, which would otherwise call dismiss on the popupWindow
        // just set to null.
        handler.removeCallbacksAndMessages(null);
        couponList.clear();
        super.onDestroy();

    }
}
