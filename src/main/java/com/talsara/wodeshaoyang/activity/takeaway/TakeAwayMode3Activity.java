/*
 * Runs a takeaway shop page with three swipeable tabs (goods menu, comments, shop details) inside
 * a CoordinatorLayout whose header, content and title-bar behaviors react to the content's
 * vertical translation. initData reads the launch extras, and createFragments forwards them to the
 * goods fragment. The public onShopDataLoaded binds a loaded shop into the behaviors, the header
 * and the other two fragments. Click handlers for collecting, coupons, coupon exchange and
 * super-membership payment send requests through helper classes, and their replies come back
 * through dispatchNetResponse keyed by response tag. WeChat payment results return as a local
 * broadcast that PayResultReceiver turns into an order status query, sharing shopInfo, loginUser,
 * galvoLioBean, vipPayParameter and superCouponId along the way.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import app.ebusiness.FragmentPageAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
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
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.TakeAwayTabLayout;

import app.dialog.CouponListDialog2;
import app.dialog.DialogHelper;
import app.dialog.ExchangeNotVipDialog;
import app.dialog.PayWayDialog3;
import app.dialog.UncouponBackDialog;

import app.takeaway2.ShopCommentListFragment;
import app.takeaway2.ShopDetailFragment;
import app.takeaway2.TakawayShopMenuFragment;

import alipay.AlipayHelper;
import alipay.PayOrder;

import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.CSTApp;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.ShopCartViews;
import app.util.UrlBuilder;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;
import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.binding.TakeawayMode3Binding;
import app.chat3.CommonUtils;
import app.event.ApiResult;
import app.event.CodeMessage;
import constants.ActionConstants;
import video.VideoPlayerManager;
import wxpay.WeixinPayer;
import app.strings.Messages;
import app.strings.PaymentMessages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺 布局内容3 的操作页面
 */
public class TakeAwayMode3Activity extends BaseActivity  {
    /**
     * Static, so every instance of this activity and both exchange buttons share one throttle
     * timestamp that isFastClick reads and advances.
     */
    private static long lastClickTime = 0;


    /**
     * Re-read from the user preference at the start of most click handlers; submitGalvoLioPay
     * takes it from BaseApplication instead, and several requests dereference its id without a
     * null check.
     */
    private LoginBean loginUser;
    /**
     * Set to the membership id when a pay way is chosen; PayResultReceiver compares it with
     * ActionConstants.payAction, and payByWeixin hands it to WeixinPayer.
     */
    private String superCouponId;
    /**
     * Built in showGalvoLioPrompt; the order-status success branch reads its month, so that branch
     * relies on the prompt having run in this instance.
     */
    private GalvoLioBean galvoLioBean;
    /**
     * The pay way picked in PayWayDialog3; when payment parameters arrive it selects Alipay or
     * WeChat, and any other code starts neither.
     */
    private String payWayType;
    /**
     * Response tag that ShopHandler matches for the shop picture reply; all other tags reaching
     * that handler are ignored.
     */
    private static final int GET_SHOP_PICTURE = 1376265;
    /**
     * Comes from the "shop_id" extra; it is passed to the goods fragment and to every exchange
     * coupon request.
     */
    String shopId;
    private int msgNumber;
    /*带进来的参数*/
    String add_shop_id,marketId,marketType,platId,signupId;
    int attrFlag,sourceFlag;
    /**
     * Stored when payment parameters arrive; getSubmitPayOrderStatus reads its orderId, so the
     * status query only works after this has been set.
     */
    private VipPayParameterBean vipPayParameter;
    /*带进来的参数*/
    BatteryGoodsEntity goods;
    List addbuyList;
    /**
     * Kept as a field so the confirm callbacks inside its own listeners can dismiss it before
     * sending their request.
     */
    private CouponListDialog2 exchangeDialog;
    /**
     * Guards the detail fragment so it receives shop data only on the first successful shop load.
     */
    private boolean detailFirstLoad = false;
    /**
     * Registered in initWidget and unregistered in onDestroy; both calls go through
     * localBroadcastManager.
     */
    private PayResultReceiver payReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Cache filled by getShareObj on first use; later changes to shopInfo do not reach an already
     * built share object.
     */
    private ShareObj shareObj;
    /**
     * Inflated in setRootView; everything else in this class reaches views through it.
     */
    public TakeawayMode3Binding binding;

    /**
     * Each case treats a method value of "500" as the success path and, where it is handled, "-1"
     * as a network error; tags not listed are left to the base class call made first.
     */
    @Override
    public void dispatchNetResponse(String method, int responseTag, String rspjson, Object bean) {
        super.dispatchNetResponse(method, responseTag, rspjson, bean);
        switch (responseTag) {
            // On success this hides the exchange strip, restores the bottom cart and tips opacity,
            // resets the header and reloads the goods list; other statuses only dismiss the
            // progress dialog.
            case 5688:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    MessageUtils.showToastText(mContext, "");
                    collapseBehavior.hideExchange();
                    binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setAlpha(1);
                    binding.takeawayBottomTipsLayout.setAlpha(1);

                    // The cart button is made visible only on the goods tab, because
                    // onPageSelected hides it on the other tabs.
                    if (currentFragment==goodsFragment) {
                        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
                    }
                    // The same resets the translation listener applies in its expanded state:
                    // shops with signType 0 get a transparent header and the tab background is
                    // hidden.
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.headerLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding!=null) {
                        if (binding.tabLayoutBg!= null) {
                            binding.tabLayoutBg.setVisibility(View.GONE);
                        }
                    }
                    goodsFragment.reload();
                }
                break;
            // Same success handling as the previous tag, with a network toast on "-1" and a
            // generic toast for any other failure.
            case 4896:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    MessageUtils.showToastText(mContext, "");
                    collapseBehavior.hideExchange();
                    binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setAlpha(1);
                    binding.takeawayBottomTipsLayout.setAlpha(1);

                    if (currentFragment==goodsFragment) {
                        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
                    }
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.headerLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding!=null) {
                        if (binding.tabLayoutBg!= null) {
                            binding.tabLayoutBg.setVisibility(View.GONE);
                        }
                    }
                    goodsFragment.reload();
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mContext, "");
                }

                break;
            // On success the shop's coupon is flagged as taken (isGet = 1) and the header coupon
            // state is rebound; with no coupons object the rebinding still happens, and "506"
            // shows a toast only when a bean came back.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    TakeAwayCouponsPacketGetBean tag = (TakeAwayCouponsPacketGetBean) bean;
                    if (tag != null) {
                        if (shopInfo.coupons != null){//领券
                            shopInfo.coupons.isGet = 1;
                        }
                        collapseBehavior.bindCouponStatus(shopInfo);

                    }
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(method)) {
                    if (bean != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            // A null parameter bean stops here after the progress dialog is dismissed; otherwise
            // the stored payWayType decides which payment SDK is started.
            case 71689:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    vipPayParameter = (VipPayParameterBean) bean;
                    if (vipPayParameter == null) return;
                    if (PayWayType.ALIPAY_TYPE.getCode().equals(payWayType)) { //支付宝支付
                        payByAlipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getCode().equals(payWayType)) { //微信支付
                        payByWeixin(vipPayParameter);
                    }
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), rspjson);
                }
                break;
            // order_status 2 counts as paid: the stored user is marked with supercoupon 1 and
            // saved, a login-state broadcast is sent, the membership page opens with the bought
            // months, and this activity finishes.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    ForumUpdateorderEntity forumUpdateorderEntity = (ForumUpdateorderEntity) bean;
                    if (forumUpdateorderEntity != null && forumUpdateorderEntity.getOrder_status() == 2) {
                        //状态更新
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        // Broadcast locally with the action "csl.loginchangstate.broadcast" so
                        // that receivers of that action can re-read the saved user.
                        Intent updateUserInfo = new Intent();
                        updateUserInfo.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                        localBroadcastManager.sendBroadcast(updateUserInfo);

                        //超级会员成功页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("MONTH", galvoLioBean.month);
                        ActivityLauncher.startActivityWithBundle(mContext, MyGalvoLioActivity.class, bundle);
                        finish();
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "", "", "", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), rspjson);
                }
                break;
            // The collect icon is re-enabled for any status, since onCollectClick disables it
            // while the request runs; only success sets collect_flag to 1, posts CodeMessage 65552
            // with the shop id and shows the focus toast.
            case 1795:

                binding.topBinding.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(method)) {
                    shopInfo.collect_flag = 1;
                    EventBus.getDefault().post(new CodeMessage(65552, String.valueOf(shopInfo.id)));
                    updateCollectState(true);

                }
                break;

            // Mirror of the previous case: success clears collect_flag, posts CodeMessage 65553
            // and shows the cancel toast.
            case 1794:
                binding.topBinding.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(method)) {
                    shopInfo.collect_flag = 0;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shopInfo.id)));
                    updateCollectState(true);

                }
                break;
            // The message part of rspjson is parsed as an exchange coupon list; a result_type of
            // "1" or no result_type opens the coupon dialog, while any other type, or a failed
            // parse, is parsed again as the not-a-member data and shows that dialog instead.
            case 5687:
                if ("500".equals(method)) {
                    String message = AppHelper.getJsonMessageOr(mContext, "", rspjson);
                    TakeAwayExchangeCouponListEntity bean2 = (TakeAwayExchangeCouponListEntity) JsonUtils.fromJson2(message, TakeAwayExchangeCouponListEntity.class);
                    if (bean2 != null) {

                        if (bean2.getResult_type()!=null){
                            if (bean2.getResult_type().equals("1")){
                                showExchangeCoupon(bean2);
                            }else {
                                TakeAwayExchangeNotVipDataBean takeAwayExchangeNotVipDataBean = (TakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(message, TakeAwayExchangeNotVipDataBean.class);
                                if (takeAwayExchangeNotVipDataBean != null) {
                                    showExchangeNotVip(takeAwayExchangeNotVipDataBean);
                                }

                            }
                        }else {
                            showExchangeCoupon(bean2);
                        }

                    }else {
                        TakeAwayExchangeNotVipDataBean takeAwayExchangeNotVipDataBean = (TakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(message, TakeAwayExchangeNotVipDataBean.class);
                        if (takeAwayExchangeNotVipDataBean != null) {
                            showExchangeNotVip(takeAwayExchangeNotVipDataBean);
                        }

                    }

                } else {
                    String message = AppHelper.getJsonMessageOr(mContext, "", rspjson);
                    AppToast.showShort(mContext, message);
                }

                break;
        }
    }





    private TakeAwayCollaspBehavior collapseBehavior;
    public TakeawayContentBehavior contentBehavior;
    private TakeawayTopBarBehavior topBarBehavior;
    private List<Fragment> fragments;
    private Fragment currentFragment;

    private TakawayShopMenuFragment goodsFragment;
    private ShopCommentListFragment commentFragment;
    private ShopDetailFragment detailFragment;

    private TakeAwayOutShopBean shopInfo;
    private boolean locationFailed = false;

    /**
     * Copies the launch extras into fields; createFragments, reached from initWidget, forwards
     * these fields to the goods fragment, so they have to be read before it runs.
     */
    @Override
    public void initData() {
        super.initData();
        AppHelper.clearProductCache();
        initStatusBar();
        add_shop_id = getIntent().getStringExtra("add_shop_id");
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        sourceFlag = getIntent().getIntExtra("source_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signupId = getIntent().getStringExtra("signup_id");
        shopId = getIntent().getStringExtra("shop_id");
        goods = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        addbuyList = (List) getIntent().getSerializableExtra("again_buy");

    }

    /**
     * Registers the payment receiver, shows the loading state, styles the bottom bar, builds the
     * tabs, starts the location check and wires each header and title-bar button to its handler.
     */
    @Override
    public void initWidget() {
        Logger.logError("===================TakeAwayMode3Activity========================");
        super.initWidget();
        registerBroadReceiver();
        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
        binding.loadView.showLoading();

        binding.bottomBinding.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-aliasing is ORed in again here next to
        // strike-through; the setAntiAlias call above would otherwise be lost.
        binding.bottomBinding.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ShopCartViews.applyRoundBackground(binding.bottomBinding.takeawayShopmenuBottommenuOk, mContext);

        // Resolves the three behaviors and creates the fragments that onShopDataLoaded and
        // dispatchNetResponse later dereference.
        initTabs();
        checkLocation();
        binding.topBinding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topBinding.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title icon opens the same menu as onMoreClick, anchored to the tab
                // layout.
                showMoreItem(binding.tabLayout);
            }
        });
        binding.headBinding.llShowCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponPacketClick();
            }
        });
        binding.headBinding.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClick();
            }
        });
        binding.topBinding.takeawayFocusImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick();
            }
        });
        binding.topBinding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });
        binding.headBinding.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeCouponClick();
            }
        });
        binding.headBinding.llOutshopExchangeUnusered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUnusedCouponExchangeClick();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = TakeawayMode3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    /**
     * Listens only to in-app local broadcasts with the shop payment success action;
     * PayResultReceiver filters them further by superCouponId.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * Each behavior is taken from its view's CoordinatorLayout params and stays null if the view
     * carries another type; contentBehavior is used straight away, so the content layout has to
     * carry a TakeawayContentBehavior.
     */
    private void initTabs() {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.headBinding.root.getLayoutParams();
        if (lp.getBehavior() instanceof TakeAwayCollaspBehavior) {
            collapseBehavior = (TakeAwayCollaspBehavior) lp.getBehavior();
        }
        CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) binding.contentScrollLayout.getLayoutParams();
        if (lp2.getBehavior() instanceof TakeawayContentBehavior) {
            contentBehavior = (TakeawayContentBehavior) lp2.getBehavior();
        }
        CoordinatorLayout.LayoutParams lp3 = (CoordinatorLayout.LayoutParams) binding.topBinding.titleBar.getLayoutParams();
        if (lp3.getBehavior() instanceof TakeawayTopBarBehavior) {
            topBarBehavior = (TakeawayTopBarBehavior) lp3.getBehavior();
        }

        // The threshold is the screen height minus 120 dp: with a 2000 px screen at density 3 it
        // is 2000 − 360 = 1640, so a translationY of 1500 shows the cart and tips and 1700 hides
        // them and greys the header of a signType 0 shop.
        contentBehavior.setTranslationListener(new TakeawayContentBehavior.OnTranslationChangeListener() {
            @Override
            public void onTranslationChanged(View view, float translationY) {
                if ((NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 120.0F)) > translationY) {
                    binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setAlpha(1);
                    binding.takeawayBottomTipsLayout.setAlpha(1);
                    if (currentFragment == goodsFragment) {
                        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
                    }
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.headerLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding!=null) {
                        if (binding.tabLayoutBg!= null) {
                            binding.tabLayoutBg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setAlpha(0);
                    binding.takeawayBottomTipsLayout.setAlpha(0);
                    if (currentFragment == goodsFragment) {
                        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.GONE);
                    }
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.headerLayout.setBackgroundResource(R.color.gray_8d);
                    }

                }
            }
        });
        // A tab tap only moves the pager; the page change listener below then updates the current
        // fragment, the tab highlight and the bottom bar.
        binding.tabLayout.setOnTabSelectListener(new TakeAwayTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                binding.contentPager.setCurrentItem(position);
                TakeAwayMode3Activity.this.onTabSelected(position);
            }
        });
        // createFragments also assigns goodsFragment, so currentFragment can only be set to it
        // after this call.
        fragments = createFragments();
        currentFragment = goodsFragment;
        binding.contentScrollLayout.setCurrentItem(0);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        binding.contentPager.setAdapter(fragmentPageAdapter);
        // Every page change first hides the cart and tips, then only page 0 shows them again;
        // nested scrolling follows goodsFragment.windowVisible on page 0,
        // commentFragment.noMoreData on page 1 (which also fetches comments), and is turned off on
        // page 2.
        binding.contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentFragment = fragments.get(position);
                binding.tabLayout.setTabSelectView(position);
                binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.GONE);
                binding.takeawayBottomTipsLayout.setVisibility(View.GONE);

                binding.contentScrollLayout.setCurrentItem(position);
                switch (position) {
                    case 0:
                        binding.bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
                        binding.takeawayBottomTipsLayout.setVisibility(View.VISIBLE);

                        setNestedScrolling(goodsFragment.windowVisible);
                        break;
                    case 1:
                        setNestedScrolling(commentFragment.noMoreData);
                        commentFragment.getDataFromServer();
                        break;
                    case 2:
                        binding.contentScrollLayout.setNestedScrollingEnabled(false);
                        break;
                }
            }
        });
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // of the three fragments has its view destroyed while swiping.
        binding.contentPager.setOffscreenPageLimit(2);
    }

    /**
     * Null-guarded so it does nothing when the binding or the scroll layout is not there.
     */
    public void setNestedScrolling(boolean enabled) {
        if (binding!=null) {
            if (binding.contentScrollLayout!= null) {
                binding.contentScrollLayout.setNestedScrollingEnabled(enabled);
            }
        }



    }

    /**
     * The list order fixes the tab positions used in onPageSelected: 0 goods, 1 comments, 2
     * details. Only the goods fragment gets launch arguments; the other two receive the shop later
     * through refreshData.
     */
    private List createFragments() {
        List f = new ArrayList();
        goodsFragment = new TakawayShopMenuFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("shop_id", shopId);
        mBundle.putSerializable("takeaway_battery", goods);
        // The extra was read as a List, and the cast lets it go back into a Bundle; a null list is
        // stored as null.
        mBundle.putSerializable("again_buy", (Serializable) addbuyList);
        mBundle.putString("add_shop_id", add_shop_id);
        mBundle.putString("marekt_id", marketId);
        mBundle.putString("market_type", marketType);
        mBundle.putInt("attr_flag", attrFlag);
        mBundle.putInt("source_flag", sourceFlag);
        mBundle.putString("plat_id", platId);
        mBundle.putString("signup_id", signupId);

        goodsFragment.setArguments(mBundle);
        f.add(goodsFragment);
        commentFragment = new ShopCommentListFragment();
        f.add(commentFragment);
        detailFragment = new ShopDetailFragment();
        f.add(detailFragment);
        return f;
    }

    /**
     * Runs only when the home result exists with out_check_address_flag 0 and
     * PermissionUtils.hasLocationPermission returns true. A failure sets locationFailed and shows
     * the no-permission icon, whose click reruns this method; a later success clears the load view
     * only if a failure happened before.
     */
    private void checkLocation() {

        if(BaseApplication.getInstance().getHomeResult()!=null && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            if (PermissionUtils.hasLocationPermission(this)) {
                binding.loadView.showLoading();
                PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置用于检测是否在店铺的配送范围内", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        if (locationFailed) {
                            binding.loadView.hideAll();
                        }
                        TakeAwayMode3Activity.this.onTabSelected(0);
                        LocationUtils.requestLocation(TakeAwayMode3Activity.this, true, null);
                    }

                    @Override
                    public void onFailed() {
                        locationFailed = true;
                        binding.loadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                });
                binding.loadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
                    @Override
                    public void onclick() {
                        checkLocation();
                    }
                });
            }
        }
    }

    public final void onTabSelected(int position) {


    }

    /**
     * Animates from the anchor toward the bottom cart icon after delayMillis; the click listener
     * handed over refreshes the cart price with a null argument.
     */
    public void showGuideOverlay(View anchor, long delayMillis) {
        ShopCartViews.animateAddToCart(mContext, anchor, delayMillis, binding.tabLayout, binding.bottomBinding.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsFragment.refreshCartPrice(null);
            }
        });
    }


    /**
     * Replaces the current load view state with the failure view.
     */
    public void clearLoadState() {
        binding.loadView.showFailure();
    }


    /**
     * A null bean shows the no-data view. info.s replaces shopInfo only when it is non-null and
     * has a non-empty name; otherwise the earlier shopInfo, if any, is bound again below.
     */
    public void onShopDataLoaded(TakeAwayStoreProdBean info) {
        if (info == null) {
            binding.loadView.showNoData();
            return;
        }
        binding.loadView.hideAll();
        TakeAwayOutShopBean shop = info.s;
        if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.name)) {
            shopInfo = shop;
            if (info.window != null) {
                // The prodlist from window is stored as the shop's poster only when window is
                // present, and share_poster is copied across in every case.
                shop.poster = info.window.prodlist;
            }
            shop.share_poster = info.share_poster;
            if (collapseBehavior != null) collapseBehavior.bindShop(shop);
            if (contentBehavior != null) contentBehavior.bindShop(shopInfo);
            if (topBarBehavior != null) topBarBehavior.bindShop(shopInfo,3);
            binding.headerLayout.setShopData(shopInfo, TakeAwayMode3Activity.this);
        }

        // Uses shopInfo rather than the local shop, so a reply with an unnamed shop still
        // refreshes views from the last good shop.
        if (shopInfo != null) {

            //绑定数据
            ImageLoader.getInstance().loadImageAdaptive(binding.headBinding.takeawayStoreIconIv, shopInfo.picture);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SHOP_OBJ", shopInfo);
            binding.tabLayout.setDiscussText(shopInfo.commentCount);
            binding.tabLayout.setDdShop(shopInfo.dd_shop);
            commentFragment.refreshData(bundle);

            // false keeps this a silent icon update; toasts are shown only when a collect or
            // uncollect reply arrives.
            updateCollectState(false);
            Bundle detailBundle = new Bundle();
            detailBundle.putSerializable("item_key", shopInfo);

            // The detail fragment gets data once per activity, while the comment fragment is
            // refreshed on every load.
            if (!detailFirstLoad) {
                detailFragment.refreshData(detailBundle);
                detailFirstLoad = true;
            }

            updateCollectState(false);
        }
    }

    //显示右边消息条数
    public void showRightMsgNum(boolean isShow) {
        binding.topBinding.rightMsgIconBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //更新消息通知 msgNumber
    @Override
    public void onMessageNumberLisener(int messageCount) {
        // A count above zero shows the badge; zero or a negative count hides it.
        msgNumber = messageCount;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Ignored until a shop has been loaded, because the search screen needs shopInfo.
     */
    public void onSearchClick() {
        if (shopInfo != null)
            SupermarketSearchActivity.launch(mContext, shopInfo, goods);
    }



    /**
     * Back first closes an open cart list, then leaves full-screen video, and only when neither
     * applies closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (goodsFragment != null && goodsFragment.isCartListShowing()) {
            goodsFragment.hideCartList();
        } else if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }




    //用户收藏
    public void onCollectClick() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }

            });
        } else {
            if (shopInfo == null) {
                return;
            }
            if (this.shopInfo.collect_flag == 1) {
                binding.topBinding.takeawayFocusImgIv.setEnabled(false);
                MineRemoteRequestHelper.deteteCollectData(this, 4, "" + shopInfo.id, loginUser.id);
            } else {
                binding.topBinding.takeawayFocusImgIv.setEnabled(false);
                //此接口是收藏店铺的接口
                CommonRequestHelper.collection(this, shopInfo.id, 4, loginUser.id);
            }
        }
    }

    /**
     * Same login gate as onCollectClick; with a logged-in user it asks to take the shop coupons.
     */
    public void onCouponPacketClick() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }

            });
        } else {
            requestGetCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }

    }

    /**
     * 领取优惠券
     */
    public void onCouponClick() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }

            });
        } else {
            requestGetCoupon();
        }
    }


    /**
     * Does nothing unless shopInfo, its coupons and their couponids are all present; the progress
     * dialog appears only when a request is actually sent, with the current isGet flag passed
     * along.
     */
    private void requestGetCoupon()

    {
        if (this.shopInfo != null) {
            if (this.shopInfo.coupons == null) {
                return;
            }
            if (this.shopInfo.coupons.couponids == null) {
                return;
            }
            showProgressDialog();
            TakeAwayCouponsEntity coupons = this.shopInfo.coupons;
            int isGet = coupons.isGet;
            TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, this.loginUser.id, coupons.mid, coupons.couponids, isGet, "" + this.shopInfo.id);
        }
    }


    //更新收藏title ui
    private void updateCollectState(boolean isShowCollectMsg) {
        /**更新收藏title的UI */
        topBarBehavior.updateFocusIcon(shopInfo.collect_flag);
        if (shopInfo.collect_flag == 0) {
            if (isShowCollectMsg)
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_cancel_focus));
        } else {
            if (isShowCollectMsg)
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_already_focus));

        }
    }

    //点击更多Item按钮
    public void onMoreClick(View view) {
        showMoreItem(binding.tabLayout);
    }

    //更多
    private void showMoreItem(View view) {
        List items = new ArrayList();
        items.add(MenuItemFactory.createMenuItem(1002));
        items.add(MenuItemFactory.createMenuItem(1029));
        items.add(MenuItemFactory.createMenuItem(1007));
        SharePopup popup = new SharePopup(TakeAwayMode3Activity.this, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {

                switch (item.getType()) {

                    case 1029:

                        // The poster screen opens directly when a cert picture exists or no WeChat
                        // app id is set; for example, an empty certpicture with a set app id
                        // fetches the shop pictures first, and ShopHandler opens the screen when
                        // they arrive.
                        if (shopInfo != null) {
                            boolean noCertPic = TextTimeUtils.isEmptyOrNull(shopInfo.certpicture);
                            if (!noCertPic||TextTimeUtils.isEmptyOrNull(CSTApp.getWxAppId())) {
                                PosterImageShareActivity.startTakeaway(mContext, shopInfo);
                            } else{
                                showProgressDialog();
                                CommonRequestHelper.getShopPic(mContext, String.valueOf(shopInfo.id), 1, 3,"", shopHandler);
                            }
                        }
                        return true;
                    case 1007:
                        // The report page opens from inside the login callback, and only if a shop
                        // has been loaded.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if (shopInfo != null) {
                                    ActivityNavigator.openReport(mContext, shopInfo.id, shopInfo.name, "1", shopInfo.picture);
                                }
                            }
                        });
                        return true;
                    default:
                        return false;
                }
            }
        }, false);

        // getShareObj returns null while no shop is loaded, and that null is passed to the popup.
        popup.setShareObj(getShareObj());
        popup.showAt(view);
    }

    /**
     * The order carries the pay URL and type from the parameters. Status 6001 is the only failure
     * given the cancel text. Success does not mark the user paid; it queries the order status from
     * the server instead.
     */
    private void payByAlipay(VipPayParameterBean vipPayParameterBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(vipPayParameterBean.aliPlayInfo);
        payOrder.setPayType(vipPayParameterBean.getAl_type());
        AlipayHelper alipay = new AlipayHelper(this);
        alipay.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String payResult = "";
                if (resultStatus == 6001) {
                    payResult = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "", "", payResult, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                getSubmitPayOrderStatus();
            }
        });
    }

    /**
     * 微信支付
     * @param vipPayParameterBean
     */

    private void payByWeixin(VipPayParameterBean vipPayParameterBean) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(vipPayParameterBean.wx_appid);
        weixin.setApikey(vipPayParameterBean.wx_apikey);
        weixin.setNoncestr(vipPayParameterBean.wx_noncestr);
        weixin.setPartnerid(vipPayParameterBean.wx_partnerid);
        weixin.setPrepayid(vipPayParameterBean.wx_prepayid);
        weixin.setSign(vipPayParameterBean.wx_sign);
        weixin.setTimestamp(vipPayParameterBean.wx_timestamp);
        weixin.setWxAppage(vipPayParameterBean.wxAppage);
        weixin.setWxApplets(vipPayParameterBean.wxApplets);
        new WeixinPayer(mContext, vipPayParameterBean.orderName, superCouponId, weixin);
    }

    /**
     * 显示开通超级会员弹窗
     */
    private void showGalvoLioPrompt(TakeAwayExchangeNotVipDataBean takeAwayExchangeNotVipDataBean) {
        galvoLioBean = new GalvoLioBean();
        galvoLioBean.id = takeAwayExchangeNotVipDataBean.getId();
        galvoLioBean.firstPrice = "" + takeAwayExchangeNotVipDataBean.getSuper_coupon().getFirst_price() + "";
        galvoLioBean.price = "" + takeAwayExchangeNotVipDataBean.getSuper_coupon().getPrice() + "";
        galvoLioBean.month = Integer.parseInt(takeAwayExchangeNotVipDataBean.getSuper_coupon().getLimit_month());
        galvoLioBean.oldPrice = "" + takeAwayExchangeNotVipDataBean.getSuper_coupon().getOld_price() + "";
        galvoLioBean.ruleFlag = Integer.parseInt(takeAwayExchangeNotVipDataBean.getRule());
        galvoLioBean.superFlag = takeAwayExchangeNotVipDataBean.getSuper_coupon().getNopay_order();

        String showMonth = "" + galvoLioBean.month + "";
        String showPrice = loginUser.supercoupon == 0 ? galvoLioBean.firstPrice : galvoLioBean.price;
        PayWayDialog3 payWayDialog = new PayWayDialog3(mContext, showMonth, showPrice, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String payWayType) {
                // superCouponId and payWayType are stored before submitting, because the payment
                // parameter handling and PayResultReceiver read them later.
                if (galvoLioBean != null) {
                    superCouponId = galvoLioBean.id;
                } else {
                    superCouponId = "";
                }
                TakeAwayMode3Activity.this.payWayType = payWayType;
                submitGalvoLioPay(galvoLioBean, payWayType);
            }

            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
        payWayDialog.show();
    }

    /**
     * 申请超级会员开通
     *
     * @param galvoLioBean
     * @param payWayType
     */
    private void submitGalvoLioPay(GalvoLioBean galvoLioBean, String payWayType) {
        if (PayWayType.WEIXIN_TYPE.getCode().equals(payWayType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        loginUser = BaseApplication.getInstance().getLoginBean();
        String price = "";
        int isGet = 0;
        if (loginUser.supercoupon == 0) {
            price = galvoLioBean.firstPrice;
            isGet = 1;
        } else {
            price = galvoLioBean.price;
            isGet = 0;
        }
        CouponRequestHelper.couponSuperPay(TakeAwayMode3Activity.this, BaseApplication.getInstance().getLoginUserId(), payWayType, price, galvoLioBean.id, isGet);
    }

    /**
     * 支付成功后进行支付结果查询
     * 发起订单状态查询
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(TakeAwayMode3Activity.this, loginUser.id, vipPayParameter.orderId, 3);
    }

    /**
     * 支付结果广播接收
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payAction)) {
                if (!ActionConstants.payAction.equals(superCouponId)) {
                    return;
                }
            }
            int resultCode = intent.getIntExtra("code", -1);
            switch (resultCode) {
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

    /**
     * 微信支付的结果回调
     *
     * @param type
     */

    private void weixinPayToOrder(int type) {
        cancelProgressDialog();
        if (type == 201) {
            DialogHelper.showNonCancelableDialog(mContext, "", "", "", new VoidCallback() {
                @Override
                public void onCallBack() {

                }
            });
        } else if (type == 202) {
            DialogHelper.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback() {
                @Override
                public void onCallBack() {

                }
            });
        }
    }

    /**
     * 显示兑换优惠券弹窗
     */
    private void showExchangeCoupon(TakeAwayExchangeCouponListEntity bean2) {
        final Spannable spanStr = buildHighlightSpan("将福包兑换成" + bean2.getExchange_money() + "", R.color.color_FF4214, bean2.getExchange_money() + "");
        exchangeDialog = new CouponListDialog2(mContext, bean2, spanStr, new CouponListDialog2.OnSuponCouponListener() {
            @Override
            public void onSuponSelected(SuponCouponBean suponCoupon) {
                int exchangeType = bean2.getExchange_type();
                Spannable spannable = null;
                String content = "";
                // Exchange type 1 keeps the plain content; every other type gets an appended
                // warning line that is colored red.
                if (exchangeType == 1) {
                } else {
                    spannable = buildHighlightSpan(content + "\n" + "* 膨胀券膨胀成功后无法退回", R.color.color_FF4214, "* 膨胀券膨胀成功后无法退回");
                }
                // The dialog is four fifths of the screen width, so a width of 1080 gives 864;
                // spannable is null only for exchange type 1.
                DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "", spannable == null ? content : spannable, "", "", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                        if (suponCoupon != null) {
                            showProgressDialog();
                            exchangeDialog.dismiss();
                            TakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(TakeAwayMode3Activity.this, loginUser.id, shopId, shopInfo.exchange_coupon.id, suponCoupon.getId());
                        }
                    }
                }, null).show();
            }
        }, new CouponListDialog2.OnUncouponListener() {
            @Override
            public void onUncouponSelected(UncouponBean uncouponBean) {
                if (uncouponBean.getBack() == 0) {
                    return;
                }
                new UncouponBackDialog(mContext, uncouponBean, new UncouponBackDialog.OnUncouponBackListener() {
                    @Override
                    public void onConfirm(UncouponBean uncouponBean) {
                        showProgressDialog();
                        exchangeDialog.dismiss();
                        //退回优惠券
                        CouponRequestHelper.exchangeCouponBack(TakeAwayMode3Activity.this, loginUser.id, uncouponBean.getShop_id(), uncouponBean.getId());
                    }
                }).show();
            }
        });
        exchangeDialog.show();
    }

    /**
     * 显示未开通超级会员无法兑换弹框
     *
     * @param bean
     */
    private void showExchangeNotVip(TakeAwayExchangeNotVipDataBean bean) {
        String discount_money = CouponHelper.trimDecimal("" + bean.getDiscount_money());
        String exchange_money = CouponHelper.trimDecimal("" + bean.getExchange_money());

        String sp = "开通会员，本单立享" + discount_money + "";
        String sp2 = "" + discount_money + "";
        String sp3 = null;
        if (bean.getDiscount_money() < bean.getExchange_money()) {
            sp += "，兑换商家券最高可享" + exchange_money + "";
            sp3 = "" + exchange_money + "";
        }


        final Spannable spanStr = buildTwoColorSpan(sp, R.color.color_FF4214, sp2, sp3);

        new ExchangeNotVipDialog(mContext, bean, spanStr, new ExchangeNotVipDialog.OnGetVipListener() {
            @Override
            public void onGetVip() {
                // An scount of "1" opens the in-page purchase prompt; any other value opens the
                // membership page instead.
                if (bean.getScount().equals("1")) {
                    showGalvoLioPrompt(bean);
                } else {
                    ActivityLauncher.openGalvoLioPage(mContext);
                }
            }
        }).show();
    }

    /**
     * 构建高亮显示的文本内容
     */
    private Spannable buildHighlightSpan(String content, int colorRes, String highlightText) {
        Spannable span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorRes)), content.indexOf(highlightText), content.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Same as buildHighlightSpan for the first text; the second span is added only for a non-empty
     * text2 and also marks only its first occurrence.
     */
    private Spannable buildTwoColorSpan(String content, int colorRes, String highlightText, String text2) {
        Spannable span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorRes)), content.indexOf(highlightText), content.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text2 != null && !text2.isEmpty()) {
            span.setSpan(new ForegroundColorSpan(mContext.getColor(colorRes)), content.indexOf(text2), content.indexOf(text2) + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }


    /**
     * 更新店铺的海报图片
     *
     * @param apiResult
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult apiResult) {
        if (apiResult != null && apiResult.getCode() == ApiResult.RESULT_CODE) {
            if (shopInfo != null) {
                shopInfo.certpicture = apiResult.getMessage();
            }
        }
    }


    /**
     * Throttled by isFastClick. Unlike the other login gates, the request here is sent right after
     * a successful login, using the shop's exchange_unusedcoupon id.
     */
    public void onUnusedCouponExchangeClick() {
        if (!isFastClick()) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode3Activity.this, loginUser.id, shopId, shopInfo.exchange_unusedcoupon.id);
                    }

                });
            } else {
                TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode3Activity.this, loginUser.id, shopId, shopInfo.exchange_unusedcoupon.id);
            }
        }
    }

    /**
     * Same flow as onUnusedCouponExchangeClick, but with the shop's exchange_coupon id.
     */
    public void onExchangeCouponClick() {
        if (!isFastClick()) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode3Activity.this, loginUser.id, shopId, shopInfo.exchange_coupon.id);
                    }

                });
            } else {
                TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode3Activity.this, loginUser.id, shopId, shopInfo.exchange_coupon.id);
            }
        }
    }

    /**
     * A click within 1000 ms of the last accepted click is rejected and does not move the timer:
     * with an accepted click at 5000, a tap at 5600 is rejected and one at 6100 is accepted,
     * setting lastClickTime to 6100.
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.uptimeMillis();
        if (currentClickTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }


    /**
     * The goods list is refreshed on each resume, but only while the goods tab is current and the
     * fragment is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (goodsFragment != null && goodsFragment.isAdded() && currentFragment == goodsFragment) {
            goodsFragment.refreshData(null);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pauseAll();
    }

    /**
     * Players are released when the top activity name is empty, or when it is none of the three
     * takeaway mode activities; && binds tighter than ||, so the three name checks are grouped
     * together. The payment receiver is unregistered afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TextTimeUtils.isEmptyOrNull(CommonUtils.getTopActivityName(mContext))
                || !TakeAwayMode1Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !TakeAwayMode2Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !TakeAwayMode3Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))) {
            VideoPlayerManager.releaseAll();
        }
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    /**
     * Built once and cached, and null while no shop is loaded; the WeChat mini-program name, path
     * and rounded header snapshot are added only when a WeChat app id is set.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shopInfo == null) return null;
        shareObj = new ShareObj();
        String pictureUrl = shopInfo.picture;
        String title = shopInfo.name;
        String content = shopInfo.address;
        if (shopInfo != null && !TextTimeUtils.isEmptyOrNull(shopInfo.share_url)) {
            shareObj.setShareUrl(shopInfo.share_url);
        }

        shareObj.setImgUrl(pictureUrl);
        shareObj.setTitle(title);
        shareObj.setContent(content);
        shareObj.setShareType(403);
        shareObj.setShareId(String.valueOf(shopInfo.id));
        if (!TextTimeUtils.isEmptyOrNull(CSTApp.getWxAppId())) {
            shareObj.setWxUserName(CSTApp.getWxAppId());
            shareObj.setWxPath(UrlBuilder.restaurantInfoPath(String.valueOf(shopInfo.id), 3,shopInfo.did));
            // The header is captured as it looks at the first call, and its corners are rounded
            // with a 5 dp radius.
            Bitmap bitmap = BitmapUtils.captureView(TakeAwayMode3Activity.this.binding.headerLayout, true);
            if (bitmap != null) {
                Bitmap roundedBitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                shareObj.setImageData(roundedBitmap);
            }
        }
        return shareObj;
    }


    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity.
     */
    ShopHandler shopHandler = new ShopHandler();
    /**
     * Handles the shop picture reply: on success the JSON array of strings is read and its first
     * entry becomes the cert picture, a JSONException is rethrown unchecked, and the poster share
     * screen opens whatever the status.
     */
    class ShopHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //获取海报数据回调
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                case GET_SHOP_PICTURE:
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        List<String> imgList = new ArrayList<>();
                        try {
                            JSONArray dataJsons = new JSONArray((String) status.object);
                            for (int i = 0; i < dataJsons.length(); i++) {
                                String userEntity = dataJsons.getString(i);
                                imgList.add(userEntity);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (imgList.size() > 0) {
                            shopInfo.certpicture = imgList.get(0);
                        }
                    }
                    PosterImageShareActivity.startTakeaway(mContext, shopInfo);
                    break;
            }
        }
    }


}
