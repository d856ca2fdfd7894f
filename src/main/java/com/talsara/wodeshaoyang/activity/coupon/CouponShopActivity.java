/*
 * Lists the coupons one shop still offers, for the shop id in the "shop_id_coupons" intent extra,
 * in a list that refreshes from the top and loads more at the bottom. initWidget reads the shop
 * id, registers a local login-change receiver and then builds the list, which starts the first
 * load. Claiming a coupon needs a login through LoginActivity. The grant response removes the
 * coupon from the list, shows a success popup that closes itself after 1.5 s, and posts a NamedId
 * event. Every network result returns through dispatchNetResponse, and pageIndex with the shared
 * coupons list decides whether a page replaces or extends what is shown.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import coupon.ui.CouponAdapter;
import callback.LoginCallback;
import app.dialog.CouponPackageDialog3;
import app.event.NamedId;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import app.util.AppToast;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponShopActivity extends BaseTitleBarActivity2 {

    /**
     * Cached user, filled lazily from mUserPreference or by the login callbacks; its id is sent
     * with list and grant requests.
     */
    private LoginBean loginUser;
    private LocalBroadcastManager localBroadcastManager;
    private PopupWindow successPopup;

    private CouponAdapter adapter;
    private AutoRefreshLayout refreshLayout;
    /**
     * 0 means the next list response replaces coupons; setData raises it after a page of ten.
     */
    private int pageIndex;

    /**
     * Coupon tapped last; the grant response uses it to find the row to remove and then clears it.
     */
    private CouponBean selectedCoupon;
    private List<CouponBean> coupons;
    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs it; it
     * runs the delayed popup dismissal.
     */
    private Handler handler = new Handler();

    private String shopId;//商家id


    @Override
    public void onDestroy() {
        // Pairs with registerLoginReceiver, called from initWidget.
        localBroadcastManager.unregisterReceiver(loginReceiver);
        if (successPopup != null && successPopup.isShowing()) {
            successPopup.dismiss();
        }
        successPopup = null;
        // Pending dismiss runnables must go because successPopup was just set to null and the
        // runnable calls dismiss on that field.
        handler.removeCallbacksAndMessages(null);
        coupons.clear();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_main_get);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("优惠券");

        // The shop id has to be read before initView, since the first pullDown there sends it.
        shopId = getIntent().getStringExtra("shop_id_coupons");

        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);

        registerLoginReceiver();

        initView();
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login-change action does work here; the upload action also registered
            // passes through. When a user is found in preferences, the list reloads from page 0
            // for that user.
            if ("csl.loginchangstate.broadcast".equals(intent.getAction())) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

                if (loginUser != null) {
                    pullDown();
                }
            }
        }
    };

    private void initView() {
        coupons = new ArrayList<>();
        adapter = new CouponAdapter(mContext, coupons, 0, false);

        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
                                             @Override
                                             public void onLoadMore() {
                                                 loadCoupons();
                                             }

                                             @Override
                                             public void onRefresh() {
                                                 pullDown();
                                             }
                                         }

        );

        adapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponBean coupon = (CouponBean) view.getTag();
                // Expansion state lives on the bean, so the whole adapter is refreshed to redraw
                // the toggled row.
                coupon.isExpand = !coupon.isExpand;
                refreshLayout.notifyAdapterDataChanged();
            }
        });
        adapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCoupon = (CouponBean) view.getTag();
                if (selectedCoupon != null) {
                    // A coupon with a positive mark id is granted through the call that also sends
                    // mark and shop ids; others use the plain grant.
                    if (selectedCoupon.getMarkid() > 0) {
                        requestGrantCouponWithMark(selectedCoupon.getId(), selectedCoupon.getMarkid(), selectedCoupon.getShopid());
                    } else {
                        requestGrantCoupon(selectedCoupon.getId());
                    }
                }
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCoupon = (CouponBean) view.getTag();
                // Only entries holding more than one coupon open the package dialog, and its
                // receive button always uses the mark-id grant.
                if (selectedCoupon.getNum() > 1) {
                    CouponPackageDialog3 dataDialog = new CouponPackageDialog3(mContext, selectedCoupon.getCoupons(), selectedCoupon.getShopname(), new CouponPackageDialog3.ReceiveListener() {
                        @Override
                        public void onReceive() {
                            requestGrantCouponWithMark(selectedCoupon.getId(), selectedCoupon.getMarkid(), selectedCoupon.getShopid());
                        }
                    });
                    dataDialog.show();
                }
            }
        });

        // Shows the loading state, then requests page 0.
        loading();
        pullDown();
    }

    private void pullDown() {
        pageIndex = 0;
        loadCoupons();
    }

    private void loadCoupons() {

        // The user is looked up only when none is cached; without one the request goes out with an
        // empty user id.
        if (loginUser == null)
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        String uid = loginUser != null ? loginUser.id : "";

        CouponRequestHelper.getNoCouponList(this, pageIndex,uid,"-1",shopId);
    }

    private void requestGrantCoupon(String coupon_id) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // Caching the user here lets later list loads send this id.
                loginUser = loginBean;
                CouponRequestHelper.gantCouponList(CouponShopActivity.this, loginUser.id, coupon_id + "");
            }
        });
    }

    /**
     * Page 0 replaces the list and later pages append. A page of 10 or more rows advances
     * pageIndex and keeps load-more open, while fewer mark the end. For example, a page of 10 and
     * then a page of 4 leave 14 coupons, pageIndex 1 and no more data. An empty or null first page
     * shows the no-claimable-coupon view.
     */
    private void setData(List couponList) {

        if (pageIndex == 0) {
            coupons.clear();
        }

        if (couponList != null) {
            if (couponList.size() > 0) {
                coupons.addAll(couponList);
            } else {
                if (pageIndex == 0) {
                    loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                }
            }

            if (couponList.size() >= 10) {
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

        refreshLayout.notifyAdapterDataChanged();
    }


    private void showSuccessPopup() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        successPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        successPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        successPopup.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        successPopup.update();

        successPopup.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout successLayout = (LinearLayout) popupView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics screenWidth = NavigationBarUtils.getDisplayMetrics2(mContext);
        // Example: a 1080-pixel-wide screen gives an 864 by 691 box, since 1080*4/5 is 864 and
        // 864*4/5 truncates to 691.
        int layoutWidth = (int) (screenWidth.widthPixels * 4 / 5.f);
        successLayout.getLayoutParams().width = layoutWidth;
        successLayout.getLayoutParams().height = (int) (layoutWidth * 4 / 5.f);

        successPopup.showAtLocation(successLayout, Gravity.CENTER, 0, 0);

        // Closes the popup after 1500 ms; onDestroy cancels this if the activity ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                successPopup.dismiss();
            }
        }, 1500L);
    }
    /**
     * Grant variant that also sends the mark id and shop id, and it runs only once login succeeds.
     */
    public final void requestGrantCouponWithMark(final String id, final int markid,final  int shopid) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                CouponRequestHelper.gantCouponList(CouponShopActivity.this, loginUser.id, id, markid, shopid);
            }
        });
    }

    public final void registerLoginReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void dispatchNetResponse(String tag, int what, String result, Object object) {
        super.dispatchNetResponse(tag, what, result, object);

        // These run for every response code, including codes the switch ignores, so the dialog,
        // the refresh spinner and the loading view are always cleared first.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();

        switch (what) {
            // 领取优惠券
            case 4866:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    if (selectedCoupon != null) {
                        int position = -1;
                        for (int i = 0; i < coupons.size(); i++) {
                            // Matching by id rather than by reference still finds the row if the
                            // list was reloaded after the tap.
                            if (coupons.get(i).getId().equals(selectedCoupon.getId())) {
                                position = i;
                                break;
                            }
                        }
                        // If the coupon is no longer listed, position stays -1 and nothing is
                        // removed, yet the popup and the event still follow.
                        if (position >= 0) coupons.remove(position);
                        if (coupons.isEmpty()) {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        } else if (position >= 0) {
                            // Example: with five coupons and the claimed one at index 2, four
                            // remain and rows 2 and 3 are rebound so they show their new
                            // positions.
                            refreshLayout.notifyItemRemovedAt(position);
                            if (coupons.size() >= 1) {
                                refreshLayout.notifyItemRangeChangedAt(position, coupons.size() - position);
                            }
                        }
                        selectedCoupon = null;
                        showSuccessPopup();

                        EventBus.getDefault().post(new NamedId(1001));
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, AppConfig.receiveFailed(), result);
                }
                break;
            // 未领取的优惠券列表
            case 4865:
                if ("500".equals(tag)) {
                    // A success whose object is not a List counts as an empty result: page 0 shows
                    // the no-data view and load-more is closed.
                    if (object != null && object instanceof List) {
                        setData((List) object);
                    } else {
                        if (pageIndex == 0) {
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.showNoMoreData();
                    }

                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // The failure view gets the current page index, and the list footer switches
                    // to its load-failed state.
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    // On page 0 any returned object's text becomes the no-data message; later
                    // pages keep their rows and only show that loading failed.
                    if (pageIndex == 0) {
                        if (object != null)
                            loadNoData(object.toString(), null, null, R.mipmap.loadnodata_coupon_icon);
                        else
                            loadNoData(Messages.noClaimableCoupon(), null, null, R.mipmap.loadnodata_coupon_icon);
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view reloads from page 0.
        pullDown();
    }
}
