/*
 * Runs a takeaway shop page: a three-page ViewPager (menu, comments, details) sits under a
 * collapsing header, and three CoordinatorLayout behaviors are bound to the shop once
 * refreshShopData receives it. Header taps for claiming coupons, exchanging coupons and collecting
 * the shop first make sure a login exists, then send requests through the request helpers. Every
 * result comes back into dispatchNetResponse, switched on request code, which updates shopInfo or
 * the behaviors, or opens a dialog. An exchange attempt without membership can turn into a
 * membership purchase: showGalvoLioPayDialog sets galvoLio and orderId, payGalvoLio asks for pay
 * parameters, then Alipay's callback or a local pay broadcast starts the order-status query, and
 * its success opens the membership page. shopInfo, loginInfo, galvoLio and vipPayParameter are
 * fields shared along these chains, so each step relies on an earlier one having set them.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.TakeawayMode3Binding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.chat3.CommonUtils;
import app.constants.ActionConstants;
import app.dialog.CouponListDialog3;
import app.dialog.DialogHelper;
import app.dialog.ExchangeCouponNotVipDialog;
import app.dialog.PayWayDialog3;
import app.ebusiness.FragmentPageAdapter;
import app.event.CodeMessage;
import app.image2.ImageLoader;
import app.navigation.ShopCommentFragment;
import app.navigation.ShopDetailFragment;
import app.navigation.TakeawayMenuFragment;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.ShopCartViews;
import app.util.ToastHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.video.VideoPlayerManager;
import app.weixin.WeixinPayer;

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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.TakeAwayTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺页
 */
public class UniTakeAwayMode3Activity extends BaseActivity {
    /**
     * Key of the pay way picked in the pay dialog; the pay-parameter response compares it with the
     * PayWayType keys to choose Alipay or WeChat, and any other value starts no payment.
     */
    public String payWayType;
    private TakeawayMode3Binding2 binding;
    private String shopId; //店铺Id
    /**
     * These intent extras are not read by this activity's own logic; createFragments forwards them
     * to the menu fragment under the same keys, together with shopId.
     */
    private String addShopId;
    private String marketId; // 市场ID
    private String marketType; // 市场类型
    private int attrFlag;
    private int sourceFlag;
    /** 报名ID   */
    private String signupId;
    /** 平台ID   */
    private String platId;
    /**
     * Null until refreshShopData gets store data whose shop has a non-empty name, which is why the
     * click handlers check it first; the collect and coupon responses later change its flags in
     * place.
     */
    private UniTakeAwayOutShopBean shopInfo;
    private BatteryGoodsEntity batteryGoods;
    private List againBuyList; //再次购买列表
    /**
     * Built once by getShareObj and then reused, so shop data that arrives later does not change
     * what is shared.
     */
    private ShareObj shareObj;

    private LocalBroadcastManager localBroadcastManager;
    private LoginStateReceiver loginStateReceiver;

    /**
     * Set by showGalvoLioPayDialog; after a successful order-status query its month is passed to
     * the membership page.
     */
    private GalvoLioBean galvoLio;

    /**
     * Set true when the location permission request fails; a later successful request then hides
     * the load view.
     */
    private boolean isPendingLoginCheck = false; // 定位权限请求失败过,显示无权限状态
    /**
     * Taken from galvoLio.id when a pay way is chosen; LoginStateReceiver uses it to drop
     * broadcasts meant for another order, and WeChat payment receives it.
     */
    private String orderId;
    private TakeawayMenuFragment shopFragment;
    private ShopCommentFragment secondFragment;
    private ShopDetailFragment thirdFragment;

    /**
     * The page now shown, compared by identity with shopFragment to decide whether the bottom cart
     * bar may show and whether onResume refreshes the menu.
     */
    private Fragment currentFragment;
    private List fragmentList;

    private UniLoginInfoBean loginInfo;
    private LoginBean loginBean;
    /**
     * Filled from the pay-parameter response; getSubmitPayOrderStatus reads its orderId, so a
     * status query needs an earlier successful parameter response.
     */
    private VipPayParameterBean vipPayParameter;

    /**
     * initTabs reads these three from the views' CoordinatorLayout params; each stays null if the
     * layout attaches a behavior of another type.
     */
    public UniTakeawayContentBehavior contentBehavior;
    private UniTakeAwayCollaspBehavior collapseBehavior;
    private UniTakeawayTopBarBehavior topBarBehavior;

    /**
     * Static, so one debounce window is shared by every instance of this activity in the process.
     */
    private static long lastClickTime;

    /**
     * Latest unread count from onMessageNumberLisener, shown on the message entry of the
     * more-menu.
     */
    private int messageNumber;

    /**
     * Copies every WeChat field from the pay parameters into a Weixin object and hands it to
     * WeixinPayer with the order name and orderId; nothing about the outcome comes back here, and
     * the shown code reacts to WeChat results only in LoginStateReceiver.
     */
    private void payByWeixin(final VipPayParameterBean vipPayParameter) {
        final AddOrderEntity addEntity = new AddOrderEntity();
        // Weixin is an inner class of AddOrderEntity, so it must be created through an existing
        // AddOrderEntity instance.
        AddOrderEntity.Weixin weixin = addEntity.new Weixin();
        weixin.setAppid(vipPayParameter.wx_appid);
        weixin.setApikey(vipPayParameter.wx_apikey);
        weixin.setNoncestr(vipPayParameter.wx_noncestr);
        weixin.setPartnerid(vipPayParameter.wx_partnerid);
        weixin.setPrepayid(vipPayParameter.wx_prepayid);
        weixin.setSign(vipPayParameter.wx_sign);
        weixin.setTimestamp(vipPayParameter.wx_timestamp);
        weixin.setWxAppage(vipPayParameter.wxAppage);
        weixin.setWxApplets(vipPayParameter.wxApplets);
        new WeixinPayer(mContext, vipPayParameter.orderName, orderId, weixin);
    }

    /**
     * Registered in registerBroadReceiver for the shop pay broadcast action; turns the intent's
     * code extra into the next payment step.
     */
    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the global ActionConstants.orderId is set and differs from this page's orderId,
            // the broadcast belongs to another order and is dropped; when the global is null or
            // empty, every broadcast is accepted.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.orderId) && !ActionConstants.orderId.equals(orderId)) {
                return;
            }
            // A missing extra gives -1, which matches no case and is ignored. Code 200 starts the
            // server status query; 201 and 202 only show the failure or cancel dialog.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    @Override
    public void setRootView() {
        // Every other method reads binding, so it depends on this inflation having happened first.
        binding = TakeawayMode3Binding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        AppHelper.initPage();
        initStatusBar();
        addShopId = getIntent().getStringExtra("add_shop_id");
        // This key string must stay identical to the one createFragments writes for the menu
        // fragment, or that fragment gets null.
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        sourceFlag = getIntent().getIntExtra("source_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signupId = getIntent().getStringExtra("signup_id");
        shopId = getIntent().getStringExtra("shop_id");
        // Both casts yield null when the caller did not supply the extra, and the nulls are passed
        // on to the menu fragment unchanged.
        batteryGoods = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        againBuyList = (List) getIntent().getSerializableExtra("again_buy");
    }

    @Override
    public void initWidget() {
        Logger.logError("===================TakeAwayMode3Activity========================");
        super.initWidget();
        // The pay receiver is registered before any payment can start and is unregistered in
        // onDestroy.
        registerBroadReceiver();
        binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
        // Loading stays visible until refreshShopData or a permission failure changes the load
        // view.
        binding.takeawayMode3Loadview.showLoading();
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-aliasing has to be set again here together
        // with strike-through, which draws the original price crossed out.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        ShopCartViews.applyRoundBackground(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        // initTabs creates the fragments and takes the behaviors; refreshShopData later
        // dereferences secondFragment, thirdFragment and topBarBehavior, so this must run before
        // shop data can arrive.
        initTabs();
        requestLocationPermission();
        // 设置点击事件
        binding.top.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.top.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.container);
            }
        });
        binding.head.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopCouponClick();
            }
        });
        binding.head.expansionCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponGetClick();
            }
        });
        binding.top.takeawayFocusImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick();
            }
        });
        binding.top.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after shop data has loaded, since it needs the shop object.
                if (shopInfo != null) {
                    UniSupermarketSearchActivity.launch(mContext, shopInfo,batteryGoods);
                }
            }
        });


        binding.head.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange block leads to the debounced exchange flow, which lists coupons the
                // user can exchange for this shop.
                onCouponClick();
            }
        });
    }

    private static final long TIME_INTERVAL = 1000L;
    /**
     * Returns true while fewer than 1000 ms have passed since the last accepted click; only
     * accepted clicks move lastClickTime, so rapid taps do not extend the window. Example:
     * accepted at 5000, tap at 5600 gives true (600 < 1000), tap at 6100 gives false and stores
     * 6100. uptimeMillis is unaffected by wall-clock changes.
     */
    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        if ( time- lastClickTime < TIME_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    /**
     * Taps within the debounce window fall into the empty branch and are ignored. Otherwise it
     * ensures a uni login and requests the coupons exchangeable for the shop's exchange coupon;
     * the list comes back under request code 5687.
     */
    public void onCouponClick() {
        if (isFastClick()){

        }else {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();
            if (loginInfo == null) {
                // Login is two-stage: the app login yields a mobile number, UniLoginHelper turns
                // it into uni login info, and that info is cached in preferences under its key
                // before the request continues.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        UniTakeAwayMode3Activity.this.loginBean = loginBean;
                        UniLoginHelper.login(mContext, UniTakeAwayMode3Activity.this.loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                UniTakeAwayMode3Activity.this.loginInfo = loginInfo;
                                mUserPreference.putObject(UniTakeAwayMode3Activity.this.loginInfo, "APP_UNI_USER_KEY");
                                // Unlike the claim and collect flows, the request is sent right
                                // after login, so a first-time user gets the list without tapping
                                // again; it needs shopInfo and its exchange_coupon to be present.
                                UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(UniTakeAwayMode3Activity.this, UniTakeAwayMode3Activity.this.loginInfo.getId(),
                                        shopId, shopInfo.exchange_coupon.id);
                            }
                        });
                    }
                });
            } else {
                UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(this, loginInfo.getId(), shopId, shopInfo.exchange_coupon.id);
            }
        }


    }

    /**
     * When no uni login exists, this only logs in and caches the info; the coupon is claimed on a
     * later tap, when loginInfo is found.
     */
    public void onCouponGetClick() {
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        if (loginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    UniTakeAwayMode3Activity.this.loginBean = loginBean;
                    UniLoginHelper.login(mContext, UniTakeAwayMode3Activity.this.loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                            UniTakeAwayMode3Activity.this.loginInfo = loginInfo;
                            mUserPreference.putObject(UniTakeAwayMode3Activity.this.loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            // Does nothing when the shop has no coupon data, so a tap before the shop loads has no
            // visible effect.
            requestTakeawayCoupon();
        }

    }

    /**
     * Same claim flow as onCouponGetClick, reached from the header coupon strip; after a fresh
     * login the claim also waits for the next tap.
     */
    public void onShopCouponClick() {
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        // This handler checks both loginBean and loginInfo, while the other coupon and collect
        // handlers check only loginInfo.
        if (loginBean == null || loginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    UniTakeAwayMode3Activity.this.loginBean = loginBean;
                    UniLoginHelper.login(mContext, UniTakeAwayMode3Activity.this.loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                            UniTakeAwayMode3Activity.this.loginInfo = loginInfo;
                            mUserPreference.putObject(UniTakeAwayMode3Activity.this.loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            requestTakeawayCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed in priority order: while the menu fragment has menu items,
        // back clears its cart overlay; then a full-screen video is exited; only otherwise does
        // the page close.
        if (shopFragment != null && shopFragment.hasMenuItems()) {
            shopFragment.clearCartOverlay();
        } else if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because both fields are set only once registerBroadReceiver has run.
        if (localBroadcastManager != null && loginStateReceiver != null) {
            localBroadcastManager.unregisterReceiver(loginStateReceiver);
        }
        // The player is kept when the top activity is any of the three takeaway shop page modes
        // and released in every other case, including when no top activity name is available.
        if (!TextTimeUtils.isEmptyOrNull(CommonUtils.getTopActivityName(mContext))) {
            if (UniTakeAwayMode1Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext)) ||
                    UniTakeAwayMode2Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext)) ||
                    UniTakeAwayMode3Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))) {
                // 顶层仍是外卖店铺页时不释放播放器
            } else {
                VideoPlayerManager.releasePlayer();
            }
        } else {
            VideoPlayerManager.releasePlayer();
        }
    }

    @Override
    public void onMessageNumberLisener(int maxUnread) {
        messageNumber = maxUnread;
        if (maxUnread > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps video from playing while the page is not in the foreground; onDestroy
        // decides whether the player is released.
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the menu page is refreshed on return, and only when it is attached and currently
        // shown; the comment and detail pages are left as they are.
        if (shopFragment!=null&&shopFragment.isAdded()&&currentFragment==shopFragment){
            shopFragment.refreshData(null);
        }
    }

    /**
     * Toggles the shop's collected state. Collect flag 1 sends a remove request, any other value
     * sends an add; the icon is disabled until the 1794 or 1795 response enables it again. After a
     * fresh login nothing is toggled until the next tap.
     */
    public void onCollectClick() {
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        if (loginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    UniTakeAwayMode3Activity.this.loginBean = loginBean;
                    UniLoginHelper.login(mContext, UniTakeAwayMode3Activity.this.loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                            UniTakeAwayMode3Activity.this.loginInfo = loginInfo;
                            mUserPreference.putObject(UniTakeAwayMode3Activity.this.loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            if (shopInfo == null) return;
            if (shopInfo.collect_flag == 1) {
                //取消收藏
                binding.top.takeawayFocusImgIv.setEnabled(false);
                // The shop id is turned into a string by concatenation for the remove request,
                // while the add request takes it as is.
                MineRemoteRequestHelper.uniDeteteCollectData(this, 4, shopInfo.id + "", loginInfo.getId());
            } else {
                //收藏
                binding.top.takeawayFocusImgIv.setEnabled(false);
                CommonRequestHelper.uniCollection(this, shopInfo.id, 4, loginInfo.getId());
            }
        }
    }

    /**
     * Exposes the page binding so other components can reach this page's views.
     */
    public TakeawayMode3Binding2 getBindingView() {
        return binding;
    }

    /**
     * A null argument shows the no-data state and stops. shopInfo and the behaviors are replaced
     * only when the payload's shop has a non-empty name; otherwise the previous shopInfo stays,
     * and if there is none, only the load view is hidden.
     */
    public void refreshShopData(UniTakeAwayStoreProdBean takeAwayStoreProd) {
        if (takeAwayStoreProd == null) {
            binding.takeawayMode3Loadview.showNoData();
            return;
        } else {
            binding.takeawayMode3Loadview.hideAll();
        }

        if (takeAwayStoreProd.s != null && !TextTimeUtils.isEmptyOrNull(takeAwayStoreProd.s.name)) {
            shopInfo = takeAwayStoreProd.s;
            if (collapseBehavior != null) {
                collapseBehavior.bindShop(shopInfo);
            }


            if (contentBehavior != null) {
                contentBehavior.bindShop(shopInfo);
            }

            if (topBarBehavior != null) {
                topBarBehavior.bindShop(shopInfo,3);
            }
            binding.takeawayShopModeHeaderLayout.bindData(shopInfo,this);
        }

        // The comment page receives the shop under "KEY_SHOP_OBJ" and the detail page under
        // "item_key"; refreshCollectState(false) syncs the collect icon without a toast.
        if (shopInfo != null) {
            ImageLoader.getInstance().displayImage(binding.head.takeawayStoreIconIv, shopInfo.picture);
            Bundle data2 = new Bundle();
            data2.putSerializable("KEY_SHOP_OBJ", shopInfo);
            // The comment count from the shop is written onto the comments tab.
            binding.takeawayTypeTablayout.setDiscussText(shopInfo.commentCount);
            secondFragment.refreshData(data2);
            refreshCollectState(false);

            Bundle data3 = new Bundle();
            data3.putSerializable("item_key", shopInfo);
            thirdFragment.refreshData(data3);
            refreshCollectState(false);
        }
    }

    /**
     * Builds the membership pitch with the savings part in color. Example: money 5 gives
     * "开通会员，本单最高可省5元" with "可省5元" highlighted. On exchange, scount "1" opens the payment dialog;
     * any other value opens the membership page instead.
     */
    private void showExchangeVipDialog(final UniTakeAwayExchangeNotVipDataBean data) {
        String shopCouponPrice = "可省" + shopInfo.exchange_coupon.money + "元";

        String prefix = "开通会员，本单最高";
        String fullMsg = prefix + shopCouponPrice;
        Spannable msgSpannable = buildHighlightText(fullMsg, R.color.color_FF4214, shopCouponPrice);
        ExchangeCouponNotVipDialog dialog = new ExchangeCouponNotVipDialog(mContext, data, msgSpannable, new ExchangeCouponNotVipDialog.OnExchangeListener() {
            @Override
            public void onExchange() {
                if (data.getScount().equals("1")) {
                    //显示支付对话框
                    showGalvoLioPayDialog(data);
                } else {
                    //跳转到会员界面
                    IntentNavigator.openGalvoLioPage(mContext);
                }
            }
        });
        dialog.show();
    }

    /**
     * Example: exchange_money 10 gives "将福包兑换成10元立减券" with "10元" highlighted. Picking a coupon
     * opens a confirmation dialog four fifths of the screen wide (1080 px gives 864); confirming
     * sends the exchange request for that coupon id, answered under code 5688.
     */
    private void showExchangeCouponDialog(final UniTakeAwayExchangeCouponListEntity data) {
        String shopCouponPrice = data.getExchange_money() + "元";
        String prefix = "将福包兑换成";
        String suffix = "立减券";
        String fullMsg = prefix + shopCouponPrice + suffix;
        Spannable msgSpannable = buildHighlightText(fullMsg, R.color.color_FF4214, shopCouponPrice);
        CouponListDialog3 dialog = new CouponListDialog3(mContext, data.getSuper_coupon(), msgSpannable, new CouponListDialog3.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(final UniSuponCouponBean coupon) {
                DialogHelper.showSimpleMessageDialog(UniTakeAwayMode3Activity.this.mContext,
                        BaseApplication.screenWidth * 4 / 5, true, true,
                        "提示",
                        "确定兑换此优惠券吗?",
                        "确定",
                        "取消",
                        -1, -1,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // A null selection closes the confirmation without any request.
                                if (coupon != null) {
                                    UniTakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(UniTakeAwayMode3Activity.this, loginInfo.getId(), shopId
                                            , shopInfo.exchange_coupon.id, coupon.getId());
                                }
                            }
                        },
                        null).show();
            }
        });
        dialog.show();
    }

    /**
     * Colors only the first occurrence of highlightText. Example: "开通会员，本单最高可省5元" with "可省5元"
     * gives start 9, end 13. highlightText must occur in fullMsg, because a start of -1 would make
     * setSpan throw; both callers build fullMsg from it.
     */
    private Spannable buildHighlightText(String fullMsg, int colorId, String highlightText) {
        Spannable spannable = new SpannableString(fullMsg);
        int start = fullMsg.indexOf(highlightText);
        int end = start + highlightText.length();

        spannable.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(colorId)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannable;
    }


    /**
     * Sends the claim with the shop's current isGet value; the progress dialog shown here is
     * dismissed in the 5664 response case. loginInfo must be non-null, which both callers check
     * before calling.
     */
    private void requestTakeawayCoupon() {
        if (shopInfo != null && shopInfo.coupons != null && shopInfo.coupons.couponids != null) {
            showProgressDialog();
            int isGet = shopInfo.coupons.isGet;
            String id = loginInfo.getId();
            UniTakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, id, shopInfo.coupons.mid, shopInfo.coupons.couponids, isGet, shopInfo.id + "");
        }
    }

    /**
     * Asks for location with request code 1. On success the load view is hidden only if an earlier
     * request failed, so a first success keeps loading shown until the shop data arrives; a
     * failure hides the load view. The no-permission callback runs this method again, and each run
     * sets the callback anew.
     */
    private void requestLocationPermission() {
        binding.takeawayMode3Loadview.showLoading();
        PermissionUtils.requestLocationPermission(UniTakeAwayMode3Activity.this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        if (isPendingLoginCheck) {
                            binding.takeawayMode3Loadview.hideAll();
                        }
                        onTabChanged(0);
                        LocationUtils.requestLocation(UniTakeAwayMode3Activity.this, true, null);
                    }

                    @Override
                    public void onFailed() {
                        isPendingLoginCheck = true;
                        binding.takeawayMode3Loadview.hideAll();
                    }
                });
        binding.takeawayMode3Loadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocationPermission();
            }
        });
    }

    /**
     * Called on tab selection and after the permission is granted, but has no body, so those calls
     * change nothing.
     */
    private void onTabChanged(int position) {
    }

    /**
     * Page selection passes each page's own flag here: the menu page's showTopBanner and the
     * comment page's noMoreData; the detail page always turns nested scrolling off.
     */
    public void setNestedScrollEnabled(boolean enabled) {
        if (binding != null && binding.takeawayContentLayoutLl != null) {
            binding.takeawayContentLayoutLl.setNestedScrollingEnabled(enabled);
        }
    }

    private void registerBroadReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app process, so just
        // in-app senders of this action reach the receiver.
        IntentFilter intent = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        loginStateReceiver = new LoginStateReceiver();
        localBroadcastManager.registerReceiver(loginStateReceiver, intent);
    }

    /**
     * Sets the focus icon from collect_flag, and when asked, shows the cancelled toast for 0 and
     * the collected toast for any other value. topBarBehavior and shopInfo must both be non-null.
     */
    private void refreshCollectState(boolean showToast) {
        topBarBehavior.updateFocusIcon(shopInfo.collect_flag);
        if (shopInfo.collect_flag == 0) {
            if (showToast) {
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_cancel_focus));
            }
        } else {
            if (showToast) {
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_already_focus));
            }
        }
    }

    private void initTabs() {

        // The behaviors are read from layout params, so the layout must declare them on these
        // three views; contentBehavior is dereferenced below without a check.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.head.rootLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof UniTakeAwayCollaspBehavior) {
            collapseBehavior = (UniTakeAwayCollaspBehavior) behavior;
        }
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) binding.takeawayContentLayoutLl.getLayoutParams();
        CoordinatorLayout.Behavior behavior2 = params2.getBehavior();
        if (behavior2 instanceof UniTakeawayContentBehavior) {
            contentBehavior = (UniTakeawayContentBehavior) behavior2;
        }

        CoordinatorLayout.LayoutParams params3 = (CoordinatorLayout.LayoutParams) binding.top.titleBarRoot.getLayoutParams();
        CoordinatorLayout.Behavior behavior3 = params3.getBehavior();
        if (behavior3 instanceof UniTakeawayTopBarBehavior) {
            topBarBehavior = (UniTakeawayTopBarBehavior) behavior3;
        }


        contentBehavior.setTranslationListener(new UniTakeawayContentBehavior.TranslationListener() {
            @Override
            public void onTranslationChanged(View target, float translation) {
                // The threshold is screen height minus 120 dp. Example: a 2000 px screen at
                // density 3 gives 2000 - 360 = 1640; translation 1500 takes the visible branch,
                // 1700 the hidden one.
                if (NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 120f) > translation) {
                    binding.bottom.bottomMenuLayout.setAlpha(1);
                    binding.takeawayBottomTipsLayout.setAlpha(1);
                    // The bottom cart bar's visibility changes only while the menu page is
                    // current, so other pages keep it hidden; alpha changes on every page.
                    if (currentFragment == shopFragment) {
                        binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                    }
                    // Only shops with signType 0 get the background switch between transparent and
                    // gray.
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.transparent);
                    }

                    // The tab background is hidden in this branch, and nothing in this listener
                    // shows it again.
                    if (binding != null && binding.takeawayTypeTablayoutBg != null ) {
                        binding.takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }

                } else {
                    binding.bottom.bottomMenuLayout.setAlpha(0);
                    binding.takeawayBottomTipsLayout.setAlpha(0);
                    if (currentFragment == shopFragment) {
                        binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                    }
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.gray_8d);
                    }

                }
            }
        });


        binding.takeawayTypeTablayout.setOnTabSelectListener(new TakeAwayTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Tab taps only move the pager; the page-change listener below then syncs the tab,
                // the bottom bar and the nested scrolling.
                binding.takeawayContentLayout.setCurrentItem(tabId);
                onTabChanged(tabId);
            }
        });
        // List order defines the positions used everywhere: 0 menu, 1 comments, 2 details,
        // matching the switch in onPageSelected.
        fragmentList = createFragments();
        currentFragment = shopFragment;
        binding.takeawayContentLayout.setCurrentItem(0);
        FragmentPageAdapter adapter = new FragmentPageAdapter(this.getSupportFragmentManager(), fragmentList);

        binding.takeawayContentLayout.setAdapter(adapter);
        binding.takeawayContentLayout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentFragment = (Fragment) fragmentList.get(position);
                binding.takeawayTypeTablayout.setTabSelectView(position);
                // Both bottom views are hidden first and shown again only for page 0, so the cart
                // bar and tips appear on the menu page alone.
                binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                binding.takeawayBottomTipsLayout.setVisibility(View.GONE);
                binding.takeawayContentLayout.setCurrentItem(position);
                switch (position) {
                    case 0:
                        binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                        binding.takeawayBottomTipsLayout.setVisibility(View.VISIBLE);
                        setNestedScrollEnabled(shopFragment.showTopBanner);
                        break;
                    case 1:
                        setNestedScrollEnabled(secondFragment.noMoreData);
                        break;
                    case 2:
                        binding.takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                        break;
                }
            }
        });
        // A limit of 2 on either side keeps all three pages alive once created, so switching tabs
        // never rebuilds a page.
        binding.takeawayContentLayout.setOffscreenPageLimit(2);

    }

    public void hideLoading() {
        // Switches the load view to its failure state.
        binding.takeawayMode3Loadview.showFailure();
    }

    /**
     * Only the menu fragment receives arguments; the comment and detail fragments get their data
     * later through refreshData. again_buy came from getSerializableExtra, so the Serializable
     * cast holds, and null is stored as null.
     */
    private List createFragments() {
        List fragmentList = new ArrayList();

        shopFragment = new TakeawayMenuFragment();
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        args.putSerializable("takeaway_battery", batteryGoods);
        args.putSerializable("again_buy", (Serializable) againBuyList);

        args.putString("add_shop_id", addShopId);
        args.putString("marekt_id", marketId);
        args.putString("market_type", marketType);
        args.putInt("attr_flag", attrFlag);
        args.putInt("source_flag", sourceFlag); //数据来源
        args.putString("plat_id", platId);
        args.putString("signup_id", signupId);
        shopFragment.setArguments(args);

        fragmentList.add(shopFragment);

        secondFragment = new ShopCommentFragment();

        fragmentList.add(secondFragment);

        thirdFragment = new ShopDetailFragment();

        fragmentList.add(thirdFragment);
        return fragmentList;
    }

    public void showRightMsgNum(boolean show) {
        // GONE rather than INVISIBLE, so the badge takes no space when hidden.
        binding.top.rightMsgiconBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the more-menu from factory types, adding the unread count to type 1003. The callback
     * handles only 1007, reporting the shop after a login, and 1029, the poster share; both return
     * true, while every other type returns false.
     */
    private void showMoreItem(View itemView) {
        List menuItems = new ArrayList();

        menuItems.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem menuItem = MenuItemFactory.createMenuItem(1003);
        menuItem.setMsgNumber(messageNumber);
        menuItems.add(menuItem);

        menuItems.add(MenuItemFactory.createMenuItem(1029));
        menuItems.add(MenuItemFactory.createMenuItem(1007));

        SharePopup helper2 = new SharePopup(this, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1007:
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if (shopInfo != null) {
                                    ActivityNavigator.openReport(mContext, shopInfo.id, shopInfo.name, "1", shopInfo.picture);
                                }
                            }
                        });
                        // The report page opens inside the login callback, and only when shop data
                        // has loaded by then.
                        return true;

                    case 1029:
                        if (shopInfo != null) {
                            UniPosterImageShareActivity.startTakeAwayShare(UniTakeAwayMode3Activity.this.mContext, shopInfo);
                        }
                        return true;
                }
                return false;
            }
        }, false);

        // getShareObj returns null while no shop has loaded and nothing is cached.
        helper2.showShareLists(getShareObj());
        helper2.togglePopup(itemView);
    }

    /**
     * Returns the cached object when present. Otherwise it builds one from shopInfo: the share URL
     * only when non-empty, and the WeChat user name, path and a screenshot of the shop layout with
     * 5 dp rounded corners only when a WeChat app id is configured. The screenshot is taken once,
     * at the first call.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shopInfo != null) {
            shareObj = new ShareObj();
            String imgUrl = shopInfo.picture;

            shareObj.setTitle(shopInfo.name);
            shareObj.setContent(shopInfo.address);
            if (shopInfo != null && !TextTimeUtils.isEmptyOrNull(shopInfo.share_url)) {
                shareObj.setShareUrl(shopInfo.share_url);
            }
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(shopInfo.id));
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.restaurantInfoPath(String.valueOf(shopInfo.id), 3,shopInfo.did));
                Bitmap bitmap = BitmapUtils.getViewBitmap(binding.takeawayShopCoordinatorlayout, true);
                if (bitmap != null) {
                    bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }
            }
        }
        return shareObj;
    }

    @Override
    public void dispatchNetResponse(String tag, int requestCode, String message, Object data) {
        super.dispatchNetResponse(tag, requestCode, message, data);
        switch (requestCode) {
            //店铺领取优惠券
            case 5664:
                cancelProgressDialog();
                // The "500" tag is treated as success: the shop's coupons are marked as claimed
                // and the header rebinds its coupon state; for "506" a toast appears only when
                // data is present.
                if ("500".equals(tag)) {
                    UniTakeAwayCouponsPacketGetBean bean = (UniTakeAwayCouponsPacketGetBean) data;
                    if (bean != null) {
                        if (shopInfo.coupons != null) {
                            shopInfo.coupons.isGet = 1;
                        }
                        collapseBehavior.bindCouponState(shopInfo);
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(this.mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(tag)) {
                    if (data != null) {
                        AppHelper.showToastOrFallback(this.mContext, Messages.operationFailed(), data);
                    }
                } else {
                    AppHelper.showToastOrFallback(this.mContext, Messages.operationFailed(), data);
                }
                break;

            //获取可兑换的优惠券
            case 5687:
                // The message is parsed twice if needed: result_type "1" opens the coupon-list
                // dialog; any other result, or a failed first parse, parses the same JSON as the
                // not-member bean and offers membership.
                String jo = AppHelper.getJsonMessageOr(mContext, "", message);
                UniTakeAwayExchangeCouponListEntity couponData = (UniTakeAwayExchangeCouponListEntity) JsonUtils.fromJson2(jo, UniTakeAwayExchangeCouponListEntity.class);

                if (couponData != null) {
                    if (couponData.getResult_type().equals("1")) {
                        //显示集合优惠券内容
                        showExchangeCouponDialog(couponData);
                    } else {
                        //显示兑换会员对话框
                        UniTakeAwayExchangeNotVipDataBean exchangeNotVipData = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(jo, UniTakeAwayExchangeNotVipDataBean.class);
                        if (exchangeNotVipData != null) {
                            showExchangeVipDialog(exchangeNotVipData);
                        }
                    }
                } else {
                    UniTakeAwayExchangeNotVipDataBean exchangeNotVipData = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(jo, UniTakeAwayExchangeNotVipDataBean.class);
                    if (exchangeNotVipData != null) {
                        showExchangeVipDialog(exchangeNotVipData);
                    }
                }
                break;
            //兑换优惠券dialog的结果
            case 5688:
                // Only success is handled: the exchange block is hidden and the menu page reloads
                // its data; every other tag stays silent.
                if ("500".equals(tag)) {
                    ToastHelper.showShort("兑换成功");
                    collapseBehavior.hideExchange();
                    //刷新商家菜单的数据
                    shopFragment.reloadShopData();
                }
                break;
            //提交支付信息(获取支付参数)
            case 71689:
                // The progress dialog from payGalvoLio is dismissed here. With null data the
                // method returns; otherwise payWayType picks Alipay or WeChat.
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    vipPayParameter = (VipPayParameterBean) data;
                    if (vipPayParameter == null) {
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {
                        payByAlipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
                        payByWeixin(vipPayParameter);
                    }

                } else if ("-1".equals(tag)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), message);
                }
                break;
            //查询支付结果
            case 4870:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    ForumUpdateorderEntity forumUpdateorderEntity = (ForumUpdateorderEntity) data;
                    // Only order status 2 counts as paid. Marking the uni login info as super
                    // coupon holder and broadcasting the login-change action let listeners refresh
                    // before this page finishes; any other status shows the failure dialog.
                    if (forumUpdateorderEntity != null && forumUpdateorderEntity.getOrder_status() == 2) {
                        if (mAppcation.getUniLoginInfo() != null) {
                            mAppcation.getUniLoginInfo().setSupercoupon(1);
                        }
                        // 支付成功，发送登录状态改变的广播
                        Intent changeIntent = new Intent();
                        changeIntent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeIntent);
                        Bundle bundle = new Bundle();
                        // galvoLio is created in showGalvoLioPayDialog. This path is reached only
                        // after that dialog has started a payment.
                        bundle.putInt("MONTH", galvoLio.month);
                        IntentNavigator.startActivityWithExtras(
                                mContext,
                                UniMyGalvoLioActivity.class,
                                bundle);
                        finish();
                    } else {
                        //支付订单状态失败
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }

                } else if ("-1".equals(tag)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), message);
                }
                break;
            //店铺收藏
            case 1795:
                // The icon disabled in onCollectClick is enabled again for every tag; the flag,
                // the EventBus CodeMessage with the shop id and the toast follow only on success.
                binding.top.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    shopInfo.collect_flag = 1;
                    EventBus.getDefault().post(new CodeMessage(65552, String.valueOf(shopInfo.id)));
                    refreshCollectState(true);
                }
                break;
            //店铺取消收藏
            case 1794:
                binding.top.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    shopInfo.collect_flag = 0;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shopInfo.id)));
                    refreshCollectState(true);
                }
                break;
        }
    }

    /**
     * Builds galvoLio from the not-member response. Integer.parseInt throws NumberFormatException
     * if limit_month or rule is not numeric; prices become strings by concatenation. Example:
     * month 3 gives the title "开通3个月会员". Choosing a pay way sets orderId and payWayType before
     * payGalvoLio runs; closing shows a cancel notice.
     */
    private void showGalvoLioPayDialog(UniTakeAwayExchangeNotVipDataBean data) {
        galvoLio = new GalvoLioBean();
        galvoLio.id = data.getId();
        galvoLio.firstPrice = "" + data.getSuper_coupon().getFirst_price();
        galvoLio.price = "" + data.getSuper_coupon().getPrice();
        galvoLio.month = Integer.parseInt(data.getSuper_coupon().getLimit_month());
        galvoLio.oldPrice = "" + data.getSuper_coupon().getOld_price();
        galvoLio.ruleFlag = Integer.parseInt(data.getRule());
        galvoLio.superFlag = data.getSuper_coupon().getNopay_order();

        String payTitle = "开通" + galvoLio.month + "个月会员";
        // The price shown in the dialog is read from loginBean.supercoupon, while payGalvoLio
        // decides the charged price from the uni login info.
        String paymentAmount = loginBean.supercoupon == 0 ? galvoLio.firstPrice : galvoLio.price;
        PayWayDialog3 payWayDialog2 = new PayWayDialog3(mContext, payTitle, paymentAmount, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String payWay) {
                if (galvoLio != null) {
                    orderId = galvoLio.id;
                } else {
                    orderId = "eb100101010";
                }
                payWayType = payWay;
                payGalvoLio(galvoLio, payWay);
            }

            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
        payWayDialog2.show();
    }

    /**
     * For WeChat, payment stops with a toast when the app is not installed. Otherwise it chooses
     * superFlag 1 with firstPrice when the uni login's supercoupon is 0, else superFlag 0 with
     * price. Example: supercoupon 0 and firstPrice "9.9" send "9.9" with flag 1. The response
     * arrives under code 71689.
     */
    private void payGalvoLio(GalvoLioBean galvoLio, String data) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(data)) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxApi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        // loginBean and loginInfo are read again from the application, so the pay request uses the
        // latest login state instead of values cached by the click handlers.
        loginBean = BaseApplication.getInstance().getLoginBean();
        int superFlag;
        String payPrice;
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (loginInfo.getSupercoupon() == 0) {//超级vip 0-未开通,1-已开通
            superFlag = 1;
            payPrice = galvoLio.firstPrice;
        } else {
            superFlag = 0;
            payPrice = galvoLio.price;
        }
        CouponRequestHelper.uniCouponSuperPay(this, BaseApplication.getInstance().getUniUserId(), data, payPrice, galvoLio.id, superFlag);
    }

    /**
     * Alipay reports back through callbacks: success queries the server for the real order status
     * instead of trusting the client result; failure code 6001 switches the dialog text to the
     * cancel string; a pending result only shows a toast.
     */
    private void payByAlipay(VipPayParameterBean vipPayParameter) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(vipPayParameter.aliPlayInfo);
        payOrder.setPayType(vipPayParameter.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder paramPayOrder) {
                // 支付成功，去服务器查询
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String msg = "支付失败";
                if (code == 6001) {//表示用户取消支付
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(UniTakeAwayMode3Activity.this.mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Shared next step for Alipay success and broadcast code 200. It needs loginInfo and
     * vipPayParameter to be set; the result comes back under code 4870.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.uniSearchDepositorder(this, loginInfo.getId(), vipPayParameter.orderId, 3);
    }

    /**
     * Dismisses the progress dialog for any code, but shows a dialog only for 201 (failure) and
     * 202 (cancel).
     */
    private void weixinPayToOrder(int mWechatPayState) {
        cancelProgressDialog();
        switch (mWechatPayState) {
            case 201:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
        }
    }

    /**
     * Animates the given view toward the cart icon inside the page container after the given
     * delay; when the animation ends, the menu fragment recalculates its cart totals, so
     * shopFragment must exist by then.
     */
    public void showGuideView(View view, long delay) {
        ShopCartViews.animateAddToCart(mContext, view, delay, binding.container, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the fly-to-cart animation ends, the menu fragment recalculates the cart totals.
                shopFragment.recalcCartTotals(null);
            }
        });
    }


}
