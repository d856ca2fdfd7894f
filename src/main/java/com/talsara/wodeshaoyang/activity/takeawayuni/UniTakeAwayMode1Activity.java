/*
 * Runs a takeaway shop page: a ViewPager holds three fragments (menu, comments, details), and
 * three CoordinatorLayout behaviors resize the header, top bar and content as the user scrolls.
 * initData copies the launch extras into fields, and createFragmentList hands them to the menu
 * fragment, so the extras must be read before initWidget builds the tabs. Requests made through
 * the helper classes pass this activity as their target, and each reply comes back to
 * dispatchNetResponse under its request code. From there the page updates the collect icon, coupon
 * state, exchange dialogs and the membership purchase. The purchase runs through
 * showOpenVipDialog, payGalvoLio and the Alipay or Weixin payers, then queries the order status,
 * and for Weixin it also listens for a local payment broadcast.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.UniPosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniMyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSuponCouponBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.TakeAwayTabLayout;

import app.dialog.CouponListDialog3;
import app.dialog.DialogHelper;
import app.dialog.ExchangeCouponNotVipDialog;
import app.dialog.PayWayDialog3;

import app.navigation.ShopCommentFragment;
import app.navigation.TakeawayShopMenuFragment;
import app.navigation.ShopDetailFragment;
import app.navigation.UniLoginHelper;

import app.callback.VoidCallback;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.util.BitmapUtils;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.UploadPaths;
import app.util.LocationUtils;
import app.util.UrlBuilder;
import app.util.ShopCartViews;
import app.util.ActivityNavigator;
import util.MenuItemFactory;
import app.util.ToastHelper;
import app.util.AppToast;
import app.util.IntentNavigator;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.ebusiness.FragmentPageAdapter;

import app.binding.TakeawayActivityMode1Binding;

import app.chat3.CommonUtils;

import app.event.CodeMessage;

import alipay.AlipayHelper;
import alipay.PayOrder;

import weixin.WeixinPayer;

import constants.ActionConstants;
import video.VideoPlayerManager;
import bus.MessageBus;
import broadcast.LocalBroadcaster;

public class UniTakeAwayMode1Activity extends BaseActivity {
    /**
     * Set once in setRootView and read everywhere else, often through the static getBindingOf
     * accessor from inner classes.
     */
    public TakeawayActivityMode1Binding binding;
    public TakeawayShopMenuFragment shopMenuFragment;
    public ShopCommentFragment commentFragment;
    public ShopDetailFragment detailFragment;
    /**
     * Copied from the intent in initData and forwarded unchanged to the menu fragment's arguments;
     * they are never modified here.
     */
    public List againBuyList;
    public List fragmentList;
    /**
     * Follows the ViewPager page: set to the menu fragment in initTabs and updated in
     * onPageSelected. onResume and the scroll listener compare it with shopMenuFragment.
     */
    public Fragment currentFragment;
    public UniTakeAwayOutShopBean shopBean;
    public LoginBean loginBean;
    public BatteryGoodsEntity batteryGoods;
    public UniTakeAwayCollaspBehavior collapseBehavior;
    public UniTakeawayContentBehavior contentBehavior;
    public UniTakeawayTopBarBehavior topBarBehavior;
    public String addShopId;
    public String marketId;
    public String marketType;
    public String platId;
    public String signupId;
    public String shopId;
    public int sourceFlag;
    public int msgCount;
    public int attrFlag;
    /**
     * Set when the location permission request fails, so that a later successful request knows it
     * must switch the load view back to content.
     */
    public boolean locationFailed = false;
    public LocalBroadcaster broadcastManager;
    public PayResultReceiver payResultReceiver;
    /**
     * Set to the membership id when a pay way is picked; PayResultReceiver compares it with
     * ActionConstants.currentPayId to decide whether a payment broadcast belongs to this page.
     */
    public String payOrderId;
    /**
     * The pay-way key chosen in the PayWayDialog3; the pay-parameter reply matches it against the
     * Alipay and Weixin keys to pick the payer.
     */
    public String payWay;
    /**
     * Stored from the pay-parameter reply before its null check; getSubmitPayOrderStatus later
     * reads its orderId for the status query.
     */
    public VipPayParameterBean vipPayParameter;
    /**
     * Built in showOpenVipDialog from the exchange reply; its month is passed on after a confirmed
     * payment and its prices feed payGalvoLio.
     */
    public GalvoLioBean galvoLioBean;
    public UniLoginInfoBean uniLoginInfo;
    /**
     * Cache for getShareObj: built the first time the menu opens while shop data is present, then
     * reused without rebuilding.
     */
    public ShareObj shareObj;
    public TakeawayActivityMode1Binding getBinding() {
        return binding;
    }

    @Override
    public void setRootView() {
        // Inflates the view binding and makes its root the content view; every other method
        // assumes binding is non-null after this.
        binding = TakeawayActivityMode1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppHelper.init();
    }

    /**
     * 显示店铺数据
     *
     * @param bean
     */
    public void setStoreProdData(UniTakeAwayStoreProdBean bean) {

        // A null result shows the empty state and leaves shopBean and the fragments untouched.
        if (bean == null) {
            binding.takeawayMode1Loadview.showEmpty();
            return;
        }
        binding.takeawayMode1Loadview.showContent();
        // The shop object is handed to each behavior that initTabs managed to resolve; a behavior
        // whose layout param was another type stays null and is skipped.
        shopBean = bean.s;
        if (collapseBehavior != null) collapseBehavior.bindShop(shopBean);
        if (contentBehavior != null) contentBehavior.bindShop(shopBean);
        if (topBarBehavior != null) topBarBehavior.bindShop(shopBean, 1);
        binding.takeawayShopModeHeaderLayout.bindData(shopBean, this);
        // commentFragment and detailFragment are created in createFragmentList, so this must run
        // after initTabs; each fragment gets its own Bundle under its own key.
        if (shopBean != null) {
          Bundle bundle = new Bundle();
            //商家信息
            bundle.putSerializable("KEY_SHOP_OBJ", shopBean);
            commentFragment.refreshData(bundle);
            binding.takeawayTypeTablayout.setDiscussText(shopBean.commentCount);
            // Passes false so the collect icon is synced to collect_flag without a toast; the
            // toast only appears after a collect or cancel reply.
            updateCollectState(false);

            //传递参数
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("item_key", shopBean);
            detailFragment.refreshData(bundle1);
        }
    }

    /**
     * Builds the three ViewPager pages in a fixed order: index 0 menu, 1 comments, 2 details,
     * which the page and tab listeners rely on. The shop fragment fields are assigned here as a
     * side effect.
     */
    private List createFragmentList() {
        List list = new ArrayList<>();
        Bundle bundle;
        shopMenuFragment = new TakeawayShopMenuFragment();
        bundle = new Bundle();
        //商家id
        bundle.putString("shop_id", shopId);
        // The list is passed as Serializable because Bundle only accepts that type; a null list is
        // stored as null.
        bundle.putSerializable("again_buy", (Serializable) againBuyList);
        bundle.putSerializable("takeaway_battery", batteryGoods);
        bundle.putString("add_shop_id", addShopId);
        bundle.putString("marekt_id", marketId);
        bundle.putString("plat_id", platId);
        bundle.putString("signup_id", signupId);
        bundle.putInt("source_flag", sourceFlag);
        bundle.putString("market_type", marketType);
        bundle.putInt("attr_flag", attrFlag);
        shopMenuFragment.setArguments(bundle);
        list.add(shopMenuFragment);
        // The assignment inside add stores each fragment in its field and adds it to the list in
        // one step, keeping both in the same order.
        list.add(commentFragment = new ShopCommentFragment());
        list.add(detailFragment = new ShopDetailFragment());
        return list;
    }

    /**
     * 初始化外部数据
     */
    @Override
    public void initData() {
        // Reads the launch extras; missing string extras become null, and the two int extras
        // default to 0.
        super.initData();
        initStatusBar();
        againBuyList = (List) getIntent().getSerializableExtra("again_buy");
        shopId = getIntent().getStringExtra("shop_id");
        addShopId = getIntent().getStringExtra("add_shop_id");
        batteryGoods = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        // attr_flag and source_flag default to 0 when absent; they are forwarded to the menu
        // fragment as ints.
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signupId = getIntent().getStringExtra("signup_id");
        sourceFlag = getIntent().getIntExtra("source_flag", 0);
    }

    @Override
    public void initWidget() {
        Logger.log("===================TakeAwayMode1Activity========================");
        // Registers the payment receiver first so it is in place before any payment can start;
        // onDestroy unregisters it.
        super.initWidget();
        registerBroadReceiver();
        binding.bottomView.bottomMenuLayout.setVisibility(View.VISIBLE);
        binding.bottomView.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // Setting both flags draws the cost price with strike-through and keeps anti-aliasing,
        // since setFlags replaces the whole flag set.
        binding.bottomView.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.bottomView.takeawayShopmenuBottommenuShopcartBtn.setOnClickListener(this);
        ShopCartViews.applyRoundBackground(binding.bottomView.takeawayShopmenuBottommenuOk, mContext);
        // Location permission is requested before the tabs are built, and the load view is put
        // into loading state afterwards; it stays there until setStoreProdData or a location
        // callback changes it.
        initLocationCallback();
        initTabs();
        binding.takeawayMode1Loadview.showLoading();

        binding.topView.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topView.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static helpers to open the more-menu anchored on the right
                // icon.
                callShowMoreItem(UniTakeAwayMode1Activity.this, getBindingOf(UniTakeAwayMode1Activity.this).topView.rightIv);
            }
        });
        binding.topView.takeawayFocusImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectionClick(); //收藏
            }
        });
        binding.headView.expansionCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponPacketGetClick();
            }
        });
        binding.headView.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClick();
            }
        });
        binding.headView.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换优惠券
                onExchangeCouponClick();
            }
        });
        binding.topView.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //超商
                OnSuperMarketClick();
            }
        });
    }

    /**
     * Static accessors and setters that take the activity explicitly; the inner listeners and
     * callbacks below reach fields and private methods through them. Each setter returns the value
     * it stored.
     */
    public static TakeawayActivityMode1Binding getBindingOf(UniTakeAwayMode1Activity aty) {
        return aty.binding;
    }

    public static void callShowMoreItem(UniTakeAwayMode1Activity aty, View anchor) {
        aty.showMoreItem(anchor);
    }

    public static Fragment getCurrentFragment(UniTakeAwayMode1Activity aty) {
        return aty.currentFragment;
    }

    public static Fragment setCurrentFragment(UniTakeAwayMode1Activity aty, Fragment f) {
        aty.currentFragment = f;
        return aty.currentFragment;
    }

    public static TakeawayShopMenuFragment getShopFragment(UniTakeAwayMode1Activity aty) {
        return aty.shopMenuFragment;
    }

    public static List getFragmentList(UniTakeAwayMode1Activity aty) {
        return aty.fragmentList;
    }

    public static ShopCommentFragment getCommentFragment(UniTakeAwayMode1Activity aty) {
        return aty.commentFragment;
    }

    public static boolean isLocationFailed(UniTakeAwayMode1Activity aty) {
        return aty.locationFailed;
    }

    public static boolean setLocationFailed(UniTakeAwayMode1Activity aty, boolean isFailed) {
        aty.locationFailed = isFailed;
        return isFailed;
    }

    public static void callSubmitPayOrderStatus(UniTakeAwayMode1Activity aty) {
        aty.getSubmitPayOrderStatus();
    }

    public static String getPayOrderId(UniTakeAwayMode1Activity aty) {
        return aty.payOrderId;
    }

    public static String setPayOrderId(UniTakeAwayMode1Activity aty, String id) {
        aty.payOrderId = id;
        return aty.payOrderId;
    }

    public static void callWeixinPayToOrder(UniTakeAwayMode1Activity aty, int payCode) {
        aty.weixinPayToOrder(payCode);
    }

    public static void callShowOpenVipDialog(UniTakeAwayMode1Activity aty, UniTakeAwayExchangeNotVipDataBean bean) {
        aty.showOpenVipDialog(bean);
    }

    public static GalvoLioBean getGalvoLioBean(UniTakeAwayMode1Activity aty) {
        return aty.galvoLioBean;
    }

    public static String setPayWay(UniTakeAwayMode1Activity aty, String way) {
        aty.payWay = way;
        return aty.payWay;
    }

    public static void callPayGalvoLio(UniTakeAwayMode1Activity aty, GalvoLioBean bean, String wayType) {
        aty.payGalvoLio(bean, wayType);
    }

    public static LoginBean getLoginBean(UniTakeAwayMode1Activity aty) {
        return aty.loginBean;
    }

    public static LoginBean setLoginBean(UniTakeAwayMode1Activity aty, LoginBean loginBean) {
        aty.loginBean = loginBean;
        return aty.loginBean;
    }

    public static UniLoginInfoBean getLoginInfo(UniTakeAwayMode1Activity aty) {
        return aty.uniLoginInfo;
    }

    public static UniLoginInfoBean setLoginInfo(UniTakeAwayMode1Activity aty, UniLoginInfoBean info) {
        aty.uniLoginInfo = info;
        return aty.uniLoginInfo;
    }

    public static String getShopId(UniTakeAwayMode1Activity aty) {
        return aty.shopId;
    }

    public static UniTakeAwayOutShopBean getShopBean(UniTakeAwayMode1Activity aty) {
        return aty.shopBean;
    }

    public static void callRequestLocation(UniTakeAwayMode1Activity aty) {
        aty.requestLocation();
    }

    /**
     * Request code 1 asks for location permission with a rationale text. On success, location
     * starts, and content is restored only if an earlier attempt had failed; on failure, the flag
     * is set and content is shown anyway.
     */
    private void requestLocation() {
        PermissionUtils.requestPermission(UniTakeAwayMode1Activity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // After a previous failure the load view may be in its no-permission state, so it
                // is switched back to content before location starts.
                if (isLocationFailed(UniTakeAwayMode1Activity.this)) {
                    (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayMode1Loadview.showContent();
                }
                LocationUtils.startLocation(UniTakeAwayMode1Activity.this, true, null);
            }

            @Override
            public void onFailed() {
                // Remembers the failure so the retry path in onSuccess knows to restore content.
                setLocationFailed(UniTakeAwayMode1Activity.this, true);
                (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayMode1Loadview.showContent();
            }
        });
    }

    /**
     * 处理网络请求结果
     *
     * @param c
     */
    @Override
    public void dispatchNetResponse(String errorCode, int c, String res, Object bodyObj) {
        // Routes network replies by request code c; errorCode "500" is the branch that applies the
        // returned data, "-1" gets the network-error toast, and other codes show an error.
        super.dispatchNetResponse(errorCode, c, res, bodyObj);
        switch (c) {
            // Re-enables the collect icon disabled in onCollectionClick. With "500" it clears
            // collect_flag, posts code 65553 with the shop id on the message bus and shows the
            // updated icon with a toast.
            case 1794:
                binding.topView.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    // Both collect replies read shopBean directly, so the shop data must already
                    // be loaded.
                    shopBean.collect_flag = 0;
                    MessageBus.getDefault().post(new CodeMessage(65553, String.valueOf(shopBean.id)));
                    updateCollectState(true);
                }
                break;
            // Mirror of the previous case: sets collect_flag to 1 and posts code 65552 with the
            // shop id.
            case 1795:
                binding.topView.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    shopBean.collect_flag = 1;
                    MessageBus.getDefault().post(new CodeMessage(65552, String.valueOf(shopBean.id)));
                    updateCollectState(true);
                }
                break;
            // Reply to the order-status query sent by getSubmitPayOrderStatus; an order_status of
            // 2 is the only value handled as paid, and any other status or a null body shows the
            // failure alert.
            case 4870: //提交支付后的回调
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    ForumUpdateorderEntity resDialog = (ForumUpdateorderEntity) bodyObj;
                    if (resDialog != null && resDialog.getOrder_status() == 2) {
                        // 支付成功
                        //修改user数据是否为超级会员
                        if (mAppcation.getLoginBean() != null) {
                            // Marks the cached login user as having supercoupon 1 and saves it
                            // under APP_USER_KEY, so later reads of the stored user see the
                            // membership.
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginBean(),
                                "APP_USER_KEY");
                        }
                        //发送登录状态变更广播
                        Intent intent = new Intent();
                        // Local broadcast of the login-state action so other screens registered
                        // for it can refresh.
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
                        Bundle bundle = new Bundle();
                        // galvoLioBean is set in showOpenVipDialog and must be non-null when this
                        // response arrives.
                        bundle.putInt("MONTH", galvoLioBean.month);
                        IntentNavigator.startActivityWithExtras(mContext, UniMyGalvoLioActivity.class, bundle);
                        // The page finishes after opening the membership screen, so returning does
                        // not land on this shop again.
                        finish();
                    } else {
                        DialogHelper.showAlert(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(errorCode)) {//网络异常回调
                    // A network failure only toasts; any other error code shows the error dialog
                    // with the raw response text.
                    AppToast.showShort(mContext, Messages.payNetworkErrorMsg());
                } else {
                    AppHelper.showErrorDialog(mActivity, Messages.payFailedMsg(), res);
                }
                break;
            // Reply to receiveCoupon. On "500" with a body, coupons.isGet is set to 1 and the
            // collapse behavior redraws the coupon area. A "506" error with a null body shows
            // nothing, while other errors always show the body error.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    UniTakeAwayCouponsPacketGetBean resData = (UniTakeAwayCouponsPacketGetBean) bodyObj;
                    if (resData != null) {
                        if (shopBean.coupons != null) {
                            shopBean.coupons.isGet = 1;
                        }
                        // Rebinding runs even when shopBean.coupons is null, so the behavior
                        // redraws from whatever state the shop holds.
                        collapseBehavior.bindCouponState(shopBean);
                    }
                } else {
                    if ("-1".equals(errorCode)) {//网络异常回调
                        AppToast.showShort(mContext, Messages.couponNetworkErrorMsg());
                    } else if ("506".equals(errorCode)) {
                        if (bodyObj != null) {
                            AppHelper.showBodyError(mContext, Messages.couponFailedMsg(), bodyObj);
                        }
                    } else {
                        AppHelper.showBodyError(mContext, Messages.couponFailedMsg(), bodyObj);
                    }
                }
                break;
            // Reply to the exchange-coupon list request; the message JSON is parsed first as a
            // coupon list and, failing that, as the not-member data.
            case 5687:
                String jsonDataListMsg = AppHelper.getJsonMessageOr(mContext, "", res);
                UniTakeAwayExchangeCouponListEntity dataListBen = (UniTakeAwayExchangeCouponListEntity) JsonUtils.fromJson2(jsonDataListMsg, UniTakeAwayExchangeCouponListEntity.class);
                if (dataListBen != null) {
                    // result_type "1" opens the coupon list dialog; any other type parses the same
                    // JSON as not-member data and opens the membership prompt.
                    if (dataListBen.getResult_type().equals("1")) {
                        showExchangeCouponListDialog(dataListBen);
                    } else {
                        UniTakeAwayExchangeNotVipDataBean dataBean = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(jsonDataListMsg, UniTakeAwayExchangeNotVipDataBean.class);
                        if (dataBean != null) {
                            showNotVipDialog(dataBean);
                        }
                    }
                } else {
                    // When the list parse yields null, the same message is tried as not-member
                    // data; if both parses fail, nothing is shown.
                    UniTakeAwayExchangeNotVipDataBean dataBean = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(jsonDataListMsg, UniTakeAwayExchangeNotVipDataBean.class);
                    if (dataBean != null) {
                        showNotVipDialog(dataBean);
                    }
                }
                break;
            // Reply to the exchange confirm sent from the coupon list dialog: on "500" it toasts,
            // hides the exchange entry and reloads the menu products so exchanged prices appear.
            case 5688:
                if ("500".equals(errorCode)) {
                    ToastHelper.showShort("兑换成功");
                    collapseBehavior.hideExchange();
                    shopMenuFragment.refreshProducts();
                }
                break;

            // Reply to the membership pay request from payGalvoLio; it carries the signed payment
            // parameters for the chosen way.
            case 71689:
                //超级会员支付参数
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    VipPayParameterBean dialog = (VipPayParameterBean) bodyObj;
                    // Stored before the null check; a null body still overwrites any earlier
                    // parameters.
                    vipPayParameter = dialog;
                    if (dialog == null) return;
                    // payWay was set in the pay-way dialog before this request; a key matching
                    // neither Alipay nor Weixin leaves the progress dialog closed and starts no
                    // payment.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                        payByAlipay(dialog);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
                        payByWeixin(dialog);
                    }

                } else if ("-1".equals(errorCode)) {//网络异常回调
                    AppToast.showShort(mContext, Messages.payNetworkErrorMsg());
                } else {
                    AppHelper.showErrorDialog(mActivity, Messages.payFailedMsg(), res);
                }

                break;
            default:
        }
    }

    /**
     * 获取支付结果
     */
    private void getSubmitPayOrderStatus() {
        // Queries the deposit order with the uni user id and the orderId from the stored pay
        // parameters; the reply arrives as case 4870. Both uniLoginInfo and vipPayParameter must
        // be set by then.
        showProgressDialog();
        CouponRequestHelper.uniSearchDepositorder(this, uniLoginInfo.getId(), vipPayParameter.orderId, 3);
    }

    /**
     * 领取优惠券
     */

    private void receiveCoupon() {
        // Returns silently when there is no shop, no coupon entity or no coupon id list; otherwise
        // it shows progress and sends the request, whose reply is case 5664.
        if (null == shopBean) return;
        UniTakeAwayCouponsEntity couponsEntity = shopBean.coupons;
        if (null == couponsEntity) return;
        if (null == couponsEntity.couponids) return;
        showProgressDialog();
        int isGet = shopBean.coupons.isGet;
        String userId = uniLoginInfo.getId();
        UniTakeAwayCouponsEntity coupons = shopBean.coupons;
        String couponMid = coupons.mid;
        // The current isGet value is sent as the state argument together with the coupon mid, ids
        // and shop id.
        int st = isGet;
        UniTakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, userId, couponMid, coupons.couponids, st, shopBean.id + "");
    }

    /**
     * 关联 Behavior、TabLayout 与 ViewPager
     */
    private void initTabs() {
        // Each behavior is taken from its view's CoordinatorLayout params only when it has the
        // expected type, otherwise the field stays null.
        CoordinatorLayout.LayoutParams collaLayoutParams = (CoordinatorLayout.LayoutParams) binding.headView.rootLayout.getLayoutParams();
        if (collaLayoutParams.getBehavior() instanceof UniTakeAwayCollaspBehavior)
            collapseBehavior = (UniTakeAwayCollaspBehavior) collaLayoutParams.getBehavior();
        CoordinatorLayout.LayoutParams contentLayoutParams = (CoordinatorLayout.LayoutParams) binding.takeawayContentLayoutLl.getLayoutParams();
        if (contentLayoutParams.getBehavior() instanceof UniTakeawayContentBehavior)
            contentBehavior = (UniTakeawayContentBehavior) contentLayoutParams.getBehavior();
        // Registers the scroll listener that fades the bottom bar; this call needs the content
        // behavior to have been found.
        contentBehavior.setTranslationListener(new ContentScrollListener());
        CoordinatorLayout.LayoutParams topBarLayoutParams = (CoordinatorLayout.LayoutParams) binding.topView.titleBarRoot.getLayoutParams();
        if (topBarLayoutParams.getBehavior() instanceof UniTakeawayTopBarBehavior)
            topBarBehavior = (UniTakeawayTopBarBehavior) topBarLayoutParams.getBehavior();

        binding.takeawayTypeTablayout.setOnTabSelectListener(new TabSelectListener());
        // The fragment list must exist before the adapter is built, and it must be stored in the
        // field because onPageSelected indexes into it.
        fragmentList = createFragmentList();
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        binding.takeawayContentLayout.setAdapter(adapter);
        binding.takeawayContentLayout.addOnPageChangeListener(new PageChangeListener());
        // With three pages and a limit of 2, every page stays created from any position, so
        // setStoreProdData can refresh the comment and detail fragments while they are off screen.
        binding.takeawayContentLayout.setOffscreenPageLimit(2);
        // Set directly because ViewPager does not report a page selection when it first shows item
        // 0.
        currentFragment = shopMenuFragment;
        binding.takeawayContentLayout.setCurrentItem(0);
    }

    /**
     * Static, so one timestamp is shared by every instance of this activity; it holds the uptime
     * of the last accepted tap.
     */
    public static long lastClickTime = 0;

    /**
     * Only accepted taps move the timestamp, so the 1000 ms window counts from the last accepted
     * tap. Example: from 0, a tap at uptime 5000 gives 5000 and is accepted; a tap at 5600 gives
     * 600 and is rejected with the stamp left at 5000; a tap at 6100 gives 1100 and is accepted.
     */
    public static boolean isDoubleClick() {
        long current = SystemClock.uptimeMillis();
        long timeD = current - lastClickTime;
        if (timeD < 1000) {
            return true;
        } else {
            lastClickTime = current;
            return false;
        }
    }

    /**
     * Starts the permission request at once and wires the load view's no-permission click to retry
     * it.
     */
    private void initLocationCallback() {
        requestLocation();
        d_setNoPermissionCallback();
    }

    /**
     * The retry goes through callRequestLocation, so each tap repeats the whole permission
     * request.
     */
    private void d_setNoPermissionCallback() {
        binding.takeawayMode1Loadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                callRequestLocation(UniTakeAwayMode1Activity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The shared video player is released when the top activity name is empty or belongs to
        // none of the three takeaway shop modes; if another shop page is on top, it keeps the
        // player.
        super.onDestroy();

        if (TextTimeUtils.isEmpty(CommonUtils.getTopActivityName(mContext))) {
            VideoPlayerManager.release();
        } else if (!UniTakeAwayMode1Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext)) && !UniTakeAwayMode2Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext)) && !UniTakeAwayMode3Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))) {
            VideoPlayerManager.release();
        }
        // Pairs with registerBroadReceiver in initWidget.
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override

    public void onPause() {
        super.onPause();
        // Pauses shared video playback whenever the page leaves the foreground.
        VideoPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the menu only when it is the visible page, so returning from another screen
        // updates cart and products.
        if (shopMenuFragment != null && currentFragment == shopMenuFragment) {
            shopMenuFragment.refreshData(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears a non-empty cart, then leaves full-screen video, and only then closes
        // the page, so one press does one of these.
        if (null != shopMenuFragment && shopMenuFragment.hasCartItems()) {
            shopMenuFragment.clearCartViews();
        } else if (VideoPlayerManager.isFullScreen(this)) {
            //退出视频
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the cached object when present, and null when the shop has not loaded yet (nothing
     * is cached in that case). Otherwise it builds the title, address, image, share type 403 and
     * shop id.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shopBean == null) return null;
        shareObj = new ShareObj();
        String imgUrl = shopBean.picture;
        String name = shopBean.name;
        shareObj.setTitle(name);
        String intro = shopBean.address;
        shareObj.setContent(intro);

        // An empty share_url leaves the object's default URL in place.
        if (!TextTimeUtils.isEmpty(shopBean.share_url)) {
            shareObj.setShareUrl(shopBean.share_url);
        }

        shareObj.setImgUrl(imgUrl);
        shareObj.setShareType(403);
        shareObj.setShareId(String.valueOf(shopBean.id));
        // The mini-program path and image are added only when a Weixin user name is configured.
        if (!TextTimeUtils.isEmpty(UploadPaths.getWxUserName())) {
            shareObj.setWxUserName(UploadPaths.getWxUserName());
            shareObj.setWxPath(UrlBuilder.buildWxShopPath(String.valueOf(shopBean.id), 1, shopBean.did));
            // Renders the shop header view to a bitmap and rounds its corners by 5 dp; if
            // rendering returns null, no image data is set.
            Bitmap imageData = BitmapUtils.createViewBitmap(binding.takeawayShopModeHeaderLayout, true);
            if (imageData != null) {
                Bitmap bitmap = BitmapUtils.toRoundBitmap(imageData, NavigationBarUtils.dp2px(mContext, 5.0F));
                shareObj.setImageData(bitmap);
            }
        }

        return shareObj;
    }

    /**
     * Builds four menu items of types 1002, 1003, 1029 and 1007 and shows them in a SharePopup
     * anchored on the given view, with the share object attached.
     */
    private void showMoreItem(View anchor) {
        List list = new ArrayList();
        OMenuItem item_collect = MenuItemFactory.create(1002);
        list.add(item_collect);

        OMenuItem item_sc = MenuItemFactory.create(1003);
        list.add(item_sc);

        OMenuItem iten_poster = MenuItemFactory.create(1029);
        list.add(iten_poster);

        OMenuItem item_msg = MenuItemFactory.create(1007);
        item_sc.setMsgNumber(msgCount);
        list.add(item_msg);

        // The callback returns true for the two types it handles here and false for the rest,
        // which marks them as not handled by this callback.
        SharePopup popup = new SharePopup(UniTakeAwayMode1Activity.this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                // Type 1007 asks for login first, then opens the shop's chat-style page with its
                // id, name, the flag "1" and picture; 1029 opens the poster share screen when shop
                // data exists.
                switch (menuItem.getType()) {
                    case 1007:
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                ActivityNavigator.startWithShop(mContext, getShopBean(UniTakeAwayMode1Activity.this).id
                                    , getShopBean(UniTakeAwayMode1Activity.this).name,
                                    "1",
                                    getShopBean(UniTakeAwayMode1Activity.this).picture);
                            }
                        });

                        break;
                    case 1029:
                        //生成海报
                        if (shopBean != null) {
                            UniPosterImageShareActivity.startTakeAwayShare(mContext, shopBean);
                        }

                        break;
                    default:
                        return false;
                }

                return true;
            }
        }, false);

        // getShareObj may return null when the shop has not loaded yet.
        popup.setShareObj(getShareObj());
        popup.show(anchor);

    }

    @Override
    public void onMessageNumberLisener(int count) {
        // Keeps the count so the next menu build can show it, and shows the right-icon badge only
        // for a positive count.
        msgCount = count;
        if (count > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    public void showRightMsgNum(boolean isShow) {
        binding.topView.rightMsgiconBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void showNetError() {
        binding.takeawayMode1Loadview.showNetError();
    }

    /**
     * Both null checks let callers run before the binding or content layout exists without
     * failing.
     */
    public void setContentNestedScrollEnabled(boolean b) {
        if (null == binding) return;
        NestedScrollingLinearLayout linearLayout = binding.takeawayContentLayoutLl;
        if (null == linearLayout) return;
        linearLayout.setNestedScrollingEnabled(b);
    }


    /**
     * Syncs tab highlight, current fragment and bottom bars with the ViewPager page. The bottom
     * menu and tips are first hidden, then shown again only for page 0.
     */
    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Indexes fragmentList by position, so the list order from createFragmentList must
            // match the tab order.
            setCurrentFragment(UniTakeAwayMode1Activity.this, (Fragment) getFragmentList(UniTakeAwayMode1Activity.this).get(position));
            (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayTypeTablayout.setTabSelectView(position);
            (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout.setVisibility(View.GONE);
            (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout.setVisibility(View.GONE);
            (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayContentLayout.setCurrentItem(position);
            // Nested scrolling follows the page: menu only when the shop fragment has data,
            // comments until they report no more data, details never.
            switch (position) {
                case 0:
                    (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout.setVisibility(View.VISIBLE);
                    (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout.setVisibility(View.VISIBLE);
                    setContentNestedScrollEnabled(getShopFragment(UniTakeAwayMode1Activity.this).hasShopData);
                    break;
                case 1:
                    setContentNestedScrollEnabled(!getCommentFragment(UniTakeAwayMode1Activity.this).noMoreData);
                    break;
                case 2:
                    (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                    break;
            }

        }
    }

    /**
     * 收藏点击
     */
    public void onCollectionClick() {
        // Reloads both login records on each tap. Without uni login info it opens login and, once
        // login succeeds, fetches and saves uni info under APP_UNI_USER_KEY, but does not send the
        // collect request; the user has to tap again.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (uniLoginInfo == null) {
            //跳转登录
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext,
                        loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                uniLoginInfo = bean;
                                mUserPreference.putObject(uniLoginInfo,
                                    "APP_UNI_USER_KEY");
                            }
                        });
                }
            });
        } else {
            // The icon is disabled until the collect reply (1794 or 1795) re-enables it, which
            // blocks a second request while one is running.
            if (shopBean == null) return;
            if (shopBean.collect_flag == 1) {
                binding.topView.takeawayFocusImgIv.setEnabled(false);
                //取消收藏
                MineRemoteRequestHelper.uniDeteteCollectData(this,
                    4,
                    String.valueOf(shopBean.id),uniLoginInfo.getId());
            } else {
                binding.topView.takeawayFocusImgIv.setEnabled(false);
                CommonRequestHelper.uniCollection(this, shopBean.id, 4,uniLoginInfo.getId());
            }
        }

    }

    //领取优惠券
    public void onCouponClick() {
        // Same login gate as collecting; once logged in, the tap goes to receiveCoupon, whose own
        // checks decide whether a request is sent.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();

        if (uniLoginInfo == null) {

            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext,
                        loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                uniLoginInfo = bean;
                                mUserPreference.putObject(uniLoginInfo,
                                    "APP_UNI_USER_KEY");
                            }
                        });
                }
            });
        } else {
            receiveCoupon();
        }
    }

    //领取优惠券
    public void onCouponPacketGetClick() {
        // Identical flow to onCouponClick, triggered from the expanded coupon area instead.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();

        if (uniLoginInfo == null) {
            //跳转登录
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;

                    UniLoginHelper.login(mContext,
                        loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                uniLoginInfo = bean;
                                mUserPreference.putObject(uniLoginInfo,
                                    "APP_UNI_USER_KEY");
                            }
                        });
                }
            });
        } else {
            receiveCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }
    }

    //兑换优惠券
    public void onExchangeCouponClick() {
        // Taps within 1000 ms are ignored. Here login requires both loginBean and uniLoginInfo, and
        // after login the list request is sent right away.
        if (isDoubleClick()) return;

        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (loginBean == null || uniLoginInfo == null) {
            //跳转登录
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;

                    UniLoginHelper.login(mContext,
                        loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                uniLoginInfo = bean;
                                mUserPreference.putObject(uniLoginInfo,
                                    "APP_UNI_USER_KEY");
                                // Unlike the collect and coupon paths, the exchange list request
                                // is sent as soon as uni info arrives; it reads
                                // shopBean.exchange_coupon, so shop data with an exchange coupon
                                // must be loaded.
                                UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(UniTakeAwayMode1Activity.this, uniLoginInfo.getId(), shopId,
                                    shopBean.exchange_coupon.id);
                            }
                        });
                }
            });
        } else {
            // The reply arrives as case 5687 with the user id, shop id and exchange coupon id.
            UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(this, uniLoginInfo.getId(), shopId,
                shopBean.exchange_coupon.id);
        }
    }

    /**
     * 超级市场
     */
    public void OnSuperMarketClick() {
        // Opens the supermarket search only once shop data exists, passing the shop and the
        // battery goods extra.
        if (null == shopBean) return;
        UniSupermarketSearchActivity.launch(mContext,shopBean,batteryGoods);

    }

    /**
     * 收藏
     */

    private void updateCollectState(boolean isShow) {
        // Always updates the top-bar icon from collect_flag; the toast is shown only when isShow
        // is true, with the cancel text for 0 and the collected text for any other value.
        topBarBehavior.updateFocusIcon(shopBean.collect_flag);
        if (shopBean.collect_flag == 0) {
            if (isShow) {
                AppToast.showShort(mContext, getResources()
                    .getString(R.string.takeaway_cancel_focus));
            }
        } else {
            if (isShow) {
                AppToast.showShort(mContext, getResources()
                    .getString(R.string.takeaway_already_focus));
            }
        }
    }

    /**
     * Listens on the local broadcaster for the shop-pay action; the receiver stays registered
     * until onDestroy.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcaster.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * Turns the payment broadcast's code extra into the next step: 200 queries the order status,
     * 201 and 202 show the failure or cancel alert, and anything else, including the -1 default,
     * is ignored.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is handled when no current pay id is recorded or when it matches this
            // page's payOrderId, so a payment started elsewhere with a different id is skipped.
            if (TextTimeUtils.isEmpty(ActionConstants.currentPayId) || ActionConstants.currentPayId.equals(getPayOrderId(UniTakeAwayMode1Activity.this))) {
                int payCode = intent.getIntExtra("code", -1);
                switch (payCode) {
                    case 200:// 支付成功回调
                        callSubmitPayOrderStatus(UniTakeAwayMode1Activity.this);
                        break;

                    case 201:// 支付失败回调
                        callWeixinPayToOrder(UniTakeAwayMode1Activity.this, 201);
                        break;

                    case 202:// 取消支付回调
                        callWeixinPayToOrder(UniTakeAwayMode1Activity.this, 202);
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * Closes the progress dialog and shows a fixed alert for code 201 or 202; other codes only
     * close the dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {
            case 201:// 支付失败回调
                DialogHelper.showAlert(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;

            case 202:// 取消支付回调
                DialogHelper.showAlert(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * A Weixin purchase stops with a toast when the app is not installed, before any progress
     * dialog or request.
     */
    private void payGalvoLio(GalvoLioBean bean, String payWay) {
        if (PayWayType.WEIXIN_TYPE.getKey()
            .equals(payWay)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            boolean isInstallWeixinCircle = wxapi.isWXAppInstalled();
            if (!isInstallWeixinCircle) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        showProgressDialog("正在为您提交支付数据...");
        loginBean = BaseApplication.getInstance().getLoginBean();

        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        String price = "";
        int type = 0;
        // Users with supercoupon 0 pay the first-time price with type 1, others the regular price
        // with type 0. Example: firstPrice "9.9" and price "15" send "9.9" with type 1 to a user
        // whose supercoupon is 0.
        if (uniLoginInfo.getSupercoupon() == 0) {
            price = bean.firstPrice;
            type = 1;
        } else {
            price = bean.price;
            type = 0;
        }

        // The reply, with the signed pay parameters, arrives as case 71689.
        CouponRequestHelper.uniCouponSuperPay(this, BaseApplication.getInstance().getUniUserId(), payWay, price, bean.id, type);

    }

    /**
     * Fades and hides the bottom bars as the content behavior moves the content down past a
     * threshold, and swaps the header background for shops with signType 0.
     */
    public final class ContentScrollListener implements UniTakeawayContentBehavior.TranslationListener {

        @Override
        public void onTranslationChanged(View target, float distance) {

            // The threshold is the screen height minus dp2px(120). Example: with a height of 2000
            // and 360 for the margin, it is 1640, so a distance of 1500 shows the bars opaque and
            // 1700 hides them.
            if (NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dp2px(mContext, 120) > distance) {
                if ((UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout != null) {
                    ((UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this)).bottomView.bottomMenuLayout.setAlpha(1f);
                }
                if (getBindingOf(UniTakeAwayMode1Activity.this) != null && getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout != null) {
                    getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout.setAlpha(1f);
                }
                if (getCurrentFragment(UniTakeAwayMode1Activity.this) == getShopFragment(UniTakeAwayMode1Activity.this) && (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout != null) {
                    (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout.setVisibility(View.VISIBLE);
                }
                // Below the threshold the header becomes transparent and the cart overlay frame is
                // hidden; the bottom menu is made visible only while the menu page is current.
                if (getShopBean(UniTakeAwayMode1Activity.this) != null && getShopBean(UniTakeAwayMode1Activity.this).signType == 0) {
                    if (getBindingOf(UniTakeAwayMode1Activity.this) != null && getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopModeHeaderLayout != null) {
                        (UniTakeAwayMode1Activity.this).getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopModeHeaderLayout.setBackgroundResource(R.color.transparent);
                    }
                }
                if (getBindingOf(UniTakeAwayMode1Activity.this) != null && getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopcartFrameLayout != null) {
                    getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopcartFrameLayout.setVisibility(View.GONE);
                }

            } else {
                if (getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout != null) {
                    getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout.setAlpha(0f);
                }
                if (getBindingOf(UniTakeAwayMode1Activity.this) != null && getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout != null) {
                    getBindingOf(UniTakeAwayMode1Activity.this).takeawayBottomTipsLayout.setAlpha(0f);
                }
                if (getCurrentFragment(UniTakeAwayMode1Activity.this) == getShopFragment(UniTakeAwayMode1Activity.this) && getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout != null) {
                    getBindingOf(UniTakeAwayMode1Activity.this).bottomView.bottomMenuLayout.setVisibility(View.GONE);
                }
                // Past the threshold the bars go fully transparent, the bottom menu is removed
                // only on the menu page, and signType 0 shops get the gray header.
                if (getShopBean(UniTakeAwayMode1Activity.this) != null && getShopBean(UniTakeAwayMode1Activity.this).signType == 0) {
                    if (getBindingOf(UniTakeAwayMode1Activity.this) != null && getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopModeHeaderLayout != null) {
                        getBindingOf(UniTakeAwayMode1Activity.this).takeawayShopModeHeaderLayout.setBackgroundResource(R.color.gray_8d);
                    }
                }
            }

        }

    }

    /**
     * A tab tap only moves the ViewPager; the rest of the syncing happens in PageChangeListener.
     */
    public final class TabSelectListener implements TakeAwayTabLayout.OnTabSelectListener {
        @Override
        public void onTabSelected(int position) {
            getBindingOf(UniTakeAwayMode1Activity.this).takeawayContentLayout.setCurrentItem(position);
        }
    }

    /**
     * Animates an item from the anchor to the bottom cart icon over the given duration; when it
     * finishes, the menu fragment recalculates cart totals.
     */
    public void playAddAnimation(View anchor, long duraTime) {
        TakeawayActivityMode1Binding sbinding = binding;
        ShopCartViews.playAddAnimation(mContext, anchor, duraTime, sbinding.takeawayShopcartFrameLayout, sbinding.bottomView.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopFragment(UniTakeAwayMode1Activity.this).updateCartTotals(null);
            }
        });
    }

    /**
     * Builds the membership bean from the not-member data, then opens the pay-way dialog titled
     * with the month count. The shown price is the first-time price when the cached user's
     * supercoupon is 0, otherwise the regular price.
     */
    public final void showOpenVipDialog(UniTakeAwayExchangeNotVipDataBean notVipDataBean) {
        this.galvoLioBean = new GalvoLioBean();
        this.galvoLioBean.id = notVipDataBean.getId();
        this.galvoLioBean.firstPrice = "" + notVipDataBean.getSuper_coupon().getFirst_price();
        this.galvoLioBean.price = "" + notVipDataBean.getSuper_coupon().getPrice();
        // parseInt throws NumberFormatException if the limit month or the rule is not a plain
        // integer string.
        this.galvoLioBean.month = Integer.parseInt(notVipDataBean.getSuper_coupon().getLimit_month());
        this.galvoLioBean.oldPrice = "" + notVipDataBean.getSuper_coupon().getOld_price();
        this.galvoLioBean.ruleFlag = Integer.parseInt(notVipDataBean.getRule());
        this.galvoLioBean.superFlag = notVipDataBean.getSuper_coupon().getNopay_order();
        String title = "开通" + this.galvoLioBean.month + "个月会员";
        // loginBean must be loaded before this runs; it is set by the click handlers that lead
        // here.
        String price = loginBean.supercoupon == 0 ? this.galvoLioBean.firstPrice : this.galvoLioBean.price;
        new PayWayDialog3(mContext, title, price, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String payWay) {
                // The membership id becomes payOrderId, so payment broadcasts can be matched
                // against it; the pay way is stored before payGalvoLio runs because the
                // pay-parameter reply reads it.
                if (getGalvoLioBean(UniTakeAwayMode1Activity.this) != null) {
                    setPayOrderId(UniTakeAwayMode1Activity.this, getGalvoLioBean(UniTakeAwayMode1Activity.this).id);
                } else {
                    setPayOrderId(UniTakeAwayMode1Activity.this, "eb100101010");
                }
                setPayWay(UniTakeAwayMode1Activity.this, payWay);
                callPayGalvoLio(UniTakeAwayMode1Activity.this, getGalvoLioBean(UniTakeAwayMode1Activity.this), payWay);
            }

            @Override
            public void onClose() {

                // Closing the pay-way dialog only shows the cancel alert; nothing is sent.
                DialogHelper.showAlert(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        }).show();
    }

    /**
     * 优惠券列表dialog
     *
     * @param message
     */
    public final void showExchangeCouponListDialog(UniTakeAwayExchangeCouponListEntity message) {
        // The highlight is built from the same amount as the sentence, so it is always a substring
        // of the text.
        Spannable spannable = buildHighlightText("将福包兑换成"+message.getExchange_money()+"元立减券", R.color.color_FF4214, message.getExchange_money()+"元");
        new CouponListDialog3(mContext, message.getSuper_coupon(), spannable, new CouponListDialog3.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(final UniSuponCouponBean coupon) {
                // Confirming a coupon sends the exchange with the shop id, the shop's exchange
                // coupon id and the chosen coupon id; the reply is case 5688. The confirm dialog
                // is four fifths of the screen width.
                DialogHelper.createConfirmDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "确定兑换此优惠券吗?", "确定", "取消",
                        -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if (coupon != null) {
                                    UniTakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(UniTakeAwayMode1Activity.this, uniLoginInfo.getId(),
                                            shopId, shopBean.exchange_coupon.id, coupon.getId());
                                }
                            }
                        }, null).show();

            }
        }).show();
    }

    public final void showNotVipDialog(UniTakeAwayExchangeNotVipDataBean notVipDataBean) {
        Spannable spannable = buildHighlightText("开通会员，本单最高可省"+shopBean.exchange_coupon.money+"元", R.color.color_FF4214, "可省"+shopBean.exchange_coupon.money+"元");
        new ExchangeCouponNotVipDialog(mContext, notVipDataBean, spannable, new ExchangeCouponNotVipDialog.OnExchangeListener() {
            @Override
            public void onExchange() {
                // scount "1" opens the pay-way dialog here; any other value opens the membership
                // page instead.
                if (notVipDataBean.getScount().equals("1")) {
                    callShowOpenVipDialog(UniTakeAwayMode1Activity.this, notVipDataBean);
                } else {
                    app.util.ActivityLauncher.openGalvoLioPage(mContext);
                }
            }
        }).show();
    }

    /**
     * 构建部分高亮文字
     *
     * @param text
     * @param highlightColor
     * @param highlightText
     * @return
     */
    private Spannable buildHighlightText(String text, int highlightColor, String highlightText) {
        // Colors the first occurrence of highlightText; the text must contain it. Example: text
        // "Save 5 yuan now" with highlight "5 yuan" colors indices 5 to 11.
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(highlightColor)),
            text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    /**
     * Hands the server-made pay string and type to the Alipay helper. Success queries the order
     * status, code 6001 shows the cancel text instead of the generic failure, and a pending result
     * only toasts.
     */
    private void payByAlipay(VipPayParameterBean dialog) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(dialog.aliPlayInfo);
        payOrder.setPayType(dialog.getAl_type());
        AlipayHelper helper = new AlipayHelper(UniTakeAwayMode1Activity.this);
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                String msg = "支付失败";
                if (code == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showAlert(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Success from the payer is only a client-side result; the server status query
                // (case 4870) decides the outcome.
                callSubmitPayOrderStatus(UniTakeAwayMode1Activity.this);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.payWaitingMsg());
            }
        });
    }

    /**
     * Copies the signed Weixin fields from the pay parameters into the order entity's inner Weixin
     * object.
     */
    private void payByWeixin(VipPayParameterBean dialog) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        //微信支付开始-------------------------
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(dialog.wx_appid);
        weixin.setApikey(dialog.wx_apikey);
        weixin.setNoncestr(dialog.wx_noncestr);
        weixin.setPartnerid(dialog.wx_partnerid);
        weixin.setPrepayid(dialog.wx_prepayid);
        weixin.setSign(dialog.wx_sign);
        weixin.setTimestamp(dialog.wx_timestamp);
        weixin.setWxAppage(dialog.wxAppage);
        weixin.setWxApplets(dialog.wxApplets);
        // Starting the payer with payOrderId lets the later payment broadcast be matched in
        // PayResultReceiver.
        new WeixinPayer(mContext, dialog.orderName, payOrderId, weixin);
    }
}
