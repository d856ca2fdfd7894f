/*
 * Shows one of three claimable lists, chosen by the "coupon_type" extra: platform packages (1001),
 * shop packages (1002) or unclaimed coupons (1003). initWidget picks the title and adapter, then
 * pullDown asks CouponRequestHelper for page 0. Every reply comes back through
 * dispatchNetResponse, which fills the matching list through setData and advances page only when a
 * full page of 10 arrives. A claim click stores pendingCouponId, logs in, then sends a grant
 * request. A 4866 reply marks the stored item as received, refreshes its row, shows a popup that
 * closes itself and posts a NamedId event.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniCouponDetailsBuyActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsListBean;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.coupon.ShopPackagesBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CouponPackageDialog3;
import callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.navigation.UniLoginHelper;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util.TakeAwayUtils;
import app.util2.NavigationBarUtils;
import app.event.NamedId;
import org.greenrobot.eventbus.EventBus;

import coupon.ui.CouponAdapter2;
import coupon.ui.CouponCenterAdapter2;
import coupon.ui.CouponPackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券列表（领用）
 */
public class UniCouponListActivity extends BaseTitleBarActivity2 {
    /**
     * Created with the activity, so it runs the popup's delayed dismiss on the main thread;
     * onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private AutoRefreshLayout autoRefreshLayout;

    /**
     * 代金券类型 1001:平台优惠券包 1002:商家优惠券包 1003:未领取的优惠券
     */
    private int couponType;
    private List couponList;//未领取的优惠券列表
    private List shopPackages;//商家券包列表
    private List platformPackages;//平台券包列表
    private PopupWindow popupWindow;
    /**
     * Holds the last CouponsListBean from a 4865 reply; only its getClist() is passed on to
     * setData.
     */
    private CouponsListBean couponsListBean;
    /**
     * Zero-based page to request next; pullDown resets it to 0, and setData raises it only after a
     * full page of 10 items.
     */
    private int page;
    /**
     * Set by every claim click before login starts; read by the 4866 reply and cleared by
     * updateListAfterReceive after its event is posted.
     */
    private String pendingCouponId;//暂存待领取的领用券id(领取完成需成功刷新列表)
    private LoginBean loginBean;
    /**
     * Filled lazily by loadData from BaseApplication, and replaced after each login callback so
     * later requests use the new id.
     */
    private UniLoginInfoBean loginInfo;

    @Override
    public void initData() {
        super.initData();
        // With the extra missing the type is 0: no switch case matches, so no title or adapter is
        // set and loadData sends nothing.
        couponType = getIntent().getIntExtra("coupon_type", 0);
        // These same instances go to the adapter constructors, and setData and markCouponReceived
        // only clear or append to them, never reassign them.
        couponList = new ArrayList();
        shopPackages = new ArrayList();
        platformPackages = new ArrayList();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_main_get);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        autoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        initView();
        // The type decides the title and the adapter (with its click listeners) bound to
        // autoRefreshLayout; loadData and setData switch on the same three values.
        switch (couponType) {
            case 1001:
                setTitle(getString(R.string.package_area_title));
                setupPlatformAdapter();
                break;
            case 1002:
                setTitle(getString(R.string.business_package_title));
                setupShopAdapter();
                break;
            case 1003:
                setTitle(getString(R.string.coupon_zone_title));
                setupCouponAdapter();
                break;
            default:
                break;
        }
        // Shows the loading state, then requests page 0; the reply clears it through loadSuccess
        // in dispatchNetResponse.
        loading();
        pullDown();

    }

    private void initView() {
        autoRefreshLayout.setItemSpacing(1);
        // BOTH enables pull-to-refresh and load-more: refresh restarts from page 0, load-more
        // requests the current page, which setData already moved past the last full page.
        autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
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

    /**
     * 重新加载数据
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 调用网络请求接口
     */
    private void loadData() {
        // Stays empty when no uni login info exists yet, so the list request still goes out
        // without a user id.
        String userId = "";

        if (loginInfo == null) {
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        }
        if (loginInfo != null) {
            userId = loginInfo.getId();
        }

        // Each type calls its own request with the current page; the reply arrives later in
        // dispatchNetResponse under a request tag.
        switch (couponType) {
            case 1001:
                CouponRequestHelper.getPlatformPackagesUni(this, userId, page);
                break;
            case 1002:
                CouponRequestHelper.getShopPackagesUni(this, userId, page);
                break;
            case 1003:
                CouponRequestHelper.getNoCouponListUni(this, page, userId,"-1");
                break;
            default:
                break;
        }

    }

    /**
     * 启动页面
     */
    public static void launcher(Context context, int couponType) {
        Intent intent = new Intent();
        intent.setClass(context, UniCouponListActivity.class);
        intent.putExtra("coupon_type", couponType);
        // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP closes any activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 从第一页重新加载
     */
    private void pullDown() {
        // Resetting page to 0 makes setData clear the current list before adding the reply, so a
        // refresh replaces the data instead of appending to it.
        page = 0;
        loadData();
    }

    @Override
    public void dispatchNetResponse(String ret, int requestTag, String message, Object data) {
        // These steps run for every tag, including the grant reply, so the progress dialog, the
        // loading footer and the loading page are always closed first.
        super.dispatchNetResponse(ret, requestTag, message, data);
        cancelProgressDialog();
        autoRefreshLayout.finishLoading();
        loadSuccess();
        switch (requestTag) {
            // The list arrives inside a CouponsListBean; a "500" reply without one counts as an
            // empty result, and showNoMoreData stops further load-more.
            case 4865:
                if ("500".equals(ret)) {
                    if (data != null && data instanceof CouponsListBean) {
                        couponsListBean = (CouponsListBean) data;
                        setData(couponsListBean.getClist());
                    } else {
                        // The empty-page view appears only on page 0; on a later page the items
                        // already shown stay and only the footer changes.
                        if (page == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                        autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(ret)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    autoRefreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (data != null){
                            loadNoData(data.toString(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }else{
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        autoRefreshLayout.showLoadFailed();
                    }
                }
                break;

            // Handled like 4865, except the reply data itself must be a List.
            case 71682:
                if ("500".equals(ret)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        if (page == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                        autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(ret)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    autoRefreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (data != null){
                            loadNoData(data.toString(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }else{
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 71683:
                if ("500".equals(ret)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        if (page == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                        autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(ret)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    autoRefreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (data != null) {
                        loadNoData(data.toString(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }else{
                            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4866:   //领用代金券
                cancelProgressDialog();
                if ("500".equals(ret)) {
                    // Rows are marked only when a claim was started from this screen; the platform
                    // type is left out, since its clicks open detail screens instead of granting
                    // here.
                    if ((pendingCouponId != null) && couponType != 1001) {
                        markCouponReceived();
                    }
                } else if ("-1".equals(ret)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Shows the server message from the reply in a dialog with the default title.
                    TakeAwayUtils.showJsonMessage(mActivity, AppConfig.getDefaultTitle(), message);
                }
                break;
        }
    }

    /**
     * 数据设置
     */
    private void setData(List dataList) {
        // Page 0 means a new first load, so only the list of the current type is emptied before
        // the reply is added.
        if (page == 0) { //代表下刷新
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
        // A null list does nothing beyond the empty view on page 0; the footer state is left as it
        // was.
        if (dataList != null) {
            if (dataList.size() > 0) { //请求的数据的数量大于0
                switch (couponType) {
                    case 1001:
                        platformPackages.addAll(dataList);
                        break;
                    case 1002:
                        shopPackages.addAll(dataList);
                        break;
                    case 1003:
                        couponList.addAll(dataList);
                        break;
                }
            } else {
                // An empty first page shows the no-data view, while an empty later page just falls
                // through to showNoMoreData below.
                if (page == 0) {
                    loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
                }
            }

            // Ten is the page size: with page 0, a reply of 10 items sets page to 1 and re-enables
            // load-more; a reply of 7 leaves page at 0 and shows the no-more footer.
            if (dataList.size() >= 10) {
                page++;
                autoRefreshLayout.resetLoadStatus();
            } else {
                autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0) {
                loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
            }
        }
        // Runs on every path, so a cleared list is redrawn as empty even when the reply is null.
        autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 刷新已领取的item
     */
    private void updateListAfterReceive(int updateIndex, List dataList) {
        // A null list ends here, before the popup and the event, so pendingCouponId stays set.
        if (dataList == null) {
            return;
        }
        if (dataList.isEmpty()) {
            loadNoData(Messages.noClaimableCoupon(), null,null, R.mipmap.loadnodata_coupon_icon);
        } else {
            // Only the row at updateIndex is redrawn; markCouponReceived passes 0 when no id
            // matched.
            autoRefreshLayout.notifyItemChangedAt(updateIndex);
        }
        showSuccessPopup();

        // The event carries the claimed id, so it is posted before pendingCouponId is cleared on
        // the next line.
        EventBus.getDefault().post(new NamedId(1001, pendingCouponId));
        pendingCouponId = null;
    }

    /**
     * 平台券包adapter
     */
    private void setupPlatformAdapter() {
        // Platform packages are not claimed here; both branches of the click log in first and then
        // open a detail screen with the package id.
        CouponPackAdapter couponPackAdapter = new CouponPackAdapter(mContext, platformPackages);
        autoRefreshLayout.setAdapter(couponPackAdapter);
        couponPackAdapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof PlatformPackagesBean) {
                    final PlatformPackagesBean bean = (PlatformPackagesBean) v.getTag();
                    // Type 3 opens the receive detail screen; every other type opens the buy
                    // screen.
                    if (bean.getType() == 3) {  //登录后进入领取详情
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                UniLoginHelper.login(mContext,user.mobile,new UniLoginInfoCallback(){
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                                        loginInfo = info;
                                        // Saves the fresh login info under "APP_UNI_USER_KEY"
                                        // before leaving, the same way the two grant helpers below
                                        // do.
                                        mUserPreference.saveObject(loginInfo,"APP_UNI_USER_KEY");
                                        UniCouponDetailsReceiveActivity.startCouponDetails(mContext, bean.getId());
                                    }
                                });
                            }
                        });

                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                UniLoginHelper.login(mContext,user.mobile,new UniLoginInfoCallback(){
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                                        loginInfo = info;
                                        mUserPreference.saveObject(loginInfo,"APP_UNI_USER_KEY");
                                        UniCouponDetailsBuyActivity.launch(mContext, bean.getId());
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**  商家券包*/
    private void setupShopAdapter() {
        final CouponCenterAdapter2 couponPackAdapter = new CouponCenterAdapter2(mContext, shopPackages);
        autoRefreshLayout.setAdapter(couponPackAdapter);
        couponPackAdapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof ShopPackagesBean) {
                    final ShopPackagesBean shopPackagesBean = (ShopPackagesBean) v.getTag();
                    // This listener handles only packages with more than one coupon, and shows
                    // them in a dialog whose receive button starts the grant.
                    if (shopPackagesBean.getNum() > 1) {
                        if (shopPackagesBean.getStatus() == 1) {   //已领取
                            return;
                        }
                        // Stored before the dialog opens, so the id is ready when the grant reply
                        // arrives, even if the dialog is closed without claiming.
                        pendingCouponId = shopPackagesBean.getId();
                        CouponPackageDialog3 couponPackageDialog3 = new CouponPackageDialog3(mContext, shopPackagesBean.getCoupons(), shopPackagesBean.getShopname(), new CouponPackageDialog3.ReceiveListener() {
                            @Override
                            public void onReceive() {
                                loginForGrant(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                            }
                        });
                        couponPackageDialog3.show();
                    }
                }
            }
        });

        // A second receive listener on the same adapter; it grants at once with no num check and
        // no dialog.
        couponPackAdapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof ShopPackagesBean) {
                    ShopPackagesBean shopPackagesBean = (ShopPackagesBean) v.getTag();
                    if (shopPackagesBean.getStatus() == 1) {   //已领取
                        return;
                    }
                    pendingCouponId = shopPackagesBean.getId();
                    // For shop packages the package id goes in as the second grant argument, and
                    // the coupon ids and shop id come from the bean.
                    loginForGrant(shopPackagesBean.getCouponids(), shopPackagesBean.getId(), shopPackagesBean.getShopid());
                }
            }
        });
    }

    /**
     * 代金券
     */
    private void setupCouponAdapter() {
        // The adapter gets the couponList instance that setData and markCouponReceived change in
        // place.
        final CouponAdapter2 couponAdapter = new CouponAdapter2(mContext, couponList, 0, false);
        autoRefreshLayout.setAdapter(couponAdapter);
        couponAdapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof CouponBean) {
                    CouponBean couponBean = (CouponBean) v.getTag();
                    // Status 1 marks a coupon as already received, so both listeners ignore the
                    // click.
                    if (couponBean.getStatus() == 1) {
                        return;
                    }
                    pendingCouponId = couponBean.getId();
                    // A positive markid sends the coupon id, markid and shop id to the grant;
                    // otherwise the shorter grant with only the coupon id is used.
                    if (couponBean.getMarkid() > 0) {
                        loginForGrant(couponBean.getId(), String.valueOf(couponBean.getMarkid()), String.valueOf(couponBean.getShopid()));
                    } else {
                        loginAndReceive(couponBean.getId());
                    }
                }
            }
        });
        couponAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof CouponBean) {
                    final CouponBean couponBean = (CouponBean) v.getTag();
                    if (couponBean.getStatus() == 1) {
                        return;
                    }
                    pendingCouponId = couponBean.getId();
                    // An item click acts only for multi-coupon entries; with num of 1 or less it
                    // just stores pendingCouponId and opens nothing.
                    if (couponBean.getNum() > 1) {
                        CouponPackageDialog3 couponPackageDialog3 = new CouponPackageDialog3(mContext, couponBean.getCoupons(), couponBean.getShopname(), new CouponPackageDialog3.ReceiveListener() {
                            @Override
                            public void onReceive() {
                                loginForGrant(couponBean.getId(), String.valueOf(couponBean.getMarkid()), String.valueOf(couponBean.getShopid()));
                            }
                        });
                        couponPackageDialog3.show();
                    }
                }
            }
        });
    }

    private void markCouponReceived() {
        // Finds the item whose id equals pendingCouponId and sets its status to 1, which stops
        // later clicks on it; the list types also refresh the row.
        switch (couponType) {
            case 1001:
                for (int i = 0; i < platformPackages.size(); i++) {
                    if (((PlatformPackagesBean) platformPackages.get(i)).getId().equals(pendingCouponId)) {
                        ((PlatformPackagesBean) platformPackages.get(i)).setStatus(1);
                        break;
                    }
                }
                EventBus.getDefault().post(new NamedId(1001, pendingCouponId));
                break;
            case 1002:
                List list = shopPackages;
                // Stays 0 when no id matches, so row 0 is the one redrawn.
                int updateIndex = 0;
                for (int i = 0; i < shopPackages.size(); i++) {
                    if (((ShopPackagesBean) shopPackages.get(i)).getId().equals(pendingCouponId)) {
                        ((ShopPackagesBean) shopPackages.get(i)).setStatus(1);
                        updateIndex = i;
                        break;
                    }
                }
                // The whole list is passed so updateListAfterReceive can show the empty view when
                // it holds nothing.
                updateListAfterReceive(updateIndex, list);
                break;
            case 1003:
                List couponCacheList = couponList;
                int updateIndex2 = 0;
                for (int i = 0; i < couponList.size(); i++) {
                    if (((CouponBean) couponList.get(i)).getId().equals(pendingCouponId)) {
                        ((CouponBean) couponList.get(i)).setStatus(1);
                        updateIndex2 = i;
                        break;
                    }
                }
                updateListAfterReceive(updateIndex2, couponCacheList);
                break;
        }
    }

    private void showSuccessPopup() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景

        LinearLayout linearLayout = (LinearLayout) popView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(mContext);
        // The panel is four fifths of the screen width, and its height four fifths of that: a
        // 1080-pixel-wide screen gives 864 by 691 pixels.
        final int MAX_WIDTH = (int) (dm.widthPixels * 4.0f / 5);

        linearLayout.getLayoutParams().width = MAX_WIDTH;
        linearLayout.getLayoutParams().height = (int) (MAX_WIDTH * 4.0f / 5);
        popupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);

        // Closes the popup after 1.5 seconds; the runnable reads the field when it runs, so it
        // closes whichever popup is stored then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        // The delayed runnable uses this field, so its pending callbacks are removed in the same
        // pass, before it could run against the nulled field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow=null;
        handler.removeCallbacksAndMessages(null);
        couponList.clear();
        super.onDestroy();
    }


    /**
     * Login runs before every grant: after LoginActivity reports a user, UniLoginHelper loads the
     * uni login info by mobile number, which is stored and saved before the request goes out with
     * its id.
     */
    private void loginAndReceive(String couponId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginBean = user;
                UniLoginHelper.login(mContext,user.mobile,new UniLoginInfoCallback(){
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                        loginInfo = info;
                        mUserPreference.saveObject(loginInfo,"APP_UNI_USER_KEY");
                        // The "" + concatenation passes the coupon id as a string, and the reply
                        // comes back as tag 4866.
                        CouponRequestHelper.gantCouponListUni(UniCouponListActivity.this, loginInfo.getId(), "" + couponId);
                    }
                });
            }
        });
    }

    /**
     * Same login chain as loginAndReceive, but the grant also carries the mark id and shop id;
     * callers store pendingCouponId before calling it.
     */
    private void loginForGrant(final String couponId, final String makId, final String shopId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginBean = user;
                UniLoginHelper.login(mContext,user.mobile,new UniLoginInfoCallback(){
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                        loginInfo = info;
                        mUserPreference.saveObject(loginInfo,"APP_UNI_USER_KEY");
                        CouponRequestHelper.gantCouponListUni(UniCouponListActivity.this, loginInfo.getId(), couponId, makId, shopId);
                    }
                });
            }
        });
    }
}
