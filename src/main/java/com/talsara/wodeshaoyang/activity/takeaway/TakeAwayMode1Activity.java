/*
 * Runs a takeaway shop page: a collapsible shop header, a tab strip and a three-page pager (menu,
 * comments, detail), plus the network, payment and dialog flows those screens trigger. setRootView
 * inflates the binding, initData copies intent extras into fields, and initWidget wires clicks,
 * the pay broadcast receiver and the pager; createFragments reads those extras, so initData must
 * already have run. Shop data arrives through setShopData, which stores shopBean for nearly every
 * other handler. Server replies come back through dispatchNetResponse, keyed by tag. The
 * membership purchase runs pay dialog, pay parameters, Alipay or WeChat, PayResultReceiver, then
 * an order status query.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import app.adapter.FragmentListAdapter;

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
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopWindowBean;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.TakeAwayTabLayout;

import alipay.AliPayHelper;
import alipay.PayInfo;

import app.prefs.AppPrefs;

import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.DateUtils2;

import app.binding.TakeawayMode1Binding;

import app.dialog.UncouponBackDialog;
import app.dialog.DialogHelper;
import app.dialog.CouponListDialog2;
import app.dialog.ExchangeNotVipDialog;
import app.dialog.LinkedMessageDialog;
import app.dialog.PayWayDialog3;

import event.BackEvent;
import event.ShopCollectEvent;

import app.util.MoneyUtil;

import app.takeaway2.ShopCommentListFragment;
import app.takeaway2.TakeawayShopMenuFragment2;
import app.takeaway2.ShopDetailFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import constants.ActionConstants;

import app.popup.SharePopup;

import app.chat3.CommonUtils;

import app.strings.Messages;
import app.strings.ErrorMessages;

import toast.CenterToast;

import util.ActivityUtils;
import util.AppConfig;
import app.util.BitmapUtils;
import util.CartAnimUtils;
import util.ChatUtils;
import app.util.JsonUtils;
import util.LocateUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import util.ResponseUtils;
import util.ToastUtils;
import util.WxPathUtils;
import app.util.ShopCartViews;

import video.VideoPlayerManager;

import wxpay.WeixinPayer;

/**
 * 外卖模式 1
 */
public class TakeAwayMode1Activity extends BaseActivity {
    /**
     * Static, so the one-second click window in isFastClick is shared by every instance of this
     * activity.
     */
    public static long lastClickTime;
    /**
     * Last count given to onMessageNumberLisener; the badge visibility follows it.
     */
    public int msgCount;
    public int attrFlag;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in registerBroadReceiver and unregistered in onDestroy, so both must stay paired.
     */
    public PayResultReceiver payResultReceiver;
    /**
     * Id of the membership being bought; PayResultReceiver compares it against
     * ActionConstants.currentOrderId to ignore broadcasts for other orders.
     */
    public String payId;
    /**
     * Pay-way value chosen in the pay dialog; when the pay parameters arrive it decides whether
     * aliPay or weixinPay runs.
     */
    public String payWay;
    /**
     * Set from the pay-parameter response; getSubmitPayOrderStatus reads its orderId, so it must
     * be non-null before any pay result is handled.
     */
    public VipPayParameterBean vipPayParameter; // 会员订单支付参数
    /**
     * Built in showGalvoLioPayDialog; its month is passed to MyGalvoLioActivity once the order
     * status reports success.
     */
    public GalvoLioBean galvoLioBean; // 会员数据
    /**
     * Kept as a field so the nested confirm and uncoupon callbacks can dismiss the list dialog
     * before sending their request.
     */
    public CouponListDialog2 exchangeCouponDialog;
    /**
     * Guards the detail page so it receives shop data only on the first setShopData call.
     */
    public boolean detailLoaded;
    /**
     * Cache filled lazily by getShareObj; once built it is reused even if shopBean later changes.
     */
    public ShareObj shareObj;
    public TakeawayMode1Binding binding;
    public TakeawayShopMenuFragment2 goodsFragment;
    public ShopCommentListFragment commentFragment;
    public ShopDetailFragment detailFragment;
    /**
     * Serializable list from the intent, forwarded unchanged to the menu fragment's arguments.
     */
    public List againBuyList; // 再次购买菜品列表
    /**
     * Pager pages in tab order: index 0 menu, 1 comments, 2 detail; PageChangeListener indexes it
     * by position.
     */
    public List fragmentList; // 内容页切换
    /**
     * Page currently shown; several handlers show the cart bar only while this is goodsFragment.
     */
    public Fragment currentFragment;
    /**
     * Null until setShopData runs; click handlers that dereference it depend on the shop having
     * loaded.
     */
    public TakeAwayOutShopBean shopBean;
    /**
     * Reassigned from the stored user by each click handler and from the login callback; request
     * methods read its id.
     */
    public LoginBean loginBean;
    public BatteryGoodsEntity batteryGoods;
    public TakeAwayCollaspBehavior collapseBehavior;
    public TakeawayContentBehavior contentBehavior;
    public TakeawayTopBarBehavior topBarBehavior;
    public String addShopId;
    public String marketId;
    public String marketType;
    public String platId;
    public String signupId;
    public String shopId; // 店铺ID
    public int sourceFlag;
    /**
     * Set when a location request fails, so a later success knows to hide the failure view it left
     * showing.
     */
    public boolean locationFailed = false;
    /**
     * Receives the shop picture result started from the share menu's poster item.
     */
    public Handler handler = new ShopPicHandler();

    /**
     * Starts an Alipay payment from the server-supplied order string and type. Success goes on to
     * getSubmitPayOrderStatus to confirm the order with the server; failure code 6001 shows the
     * cancel text from resources and any other code shows an empty message; a pending result only
     * shows a toast.
     */
    private void aliPay(VipPayParameterBean bean) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrderInfo(bean.aliPlayInfo);
        payInfo.setType(bean.getAl_type());
        new AliPayHelper(this).pay(payInfo, new AliPayHelper.PayListener() {
            @Override
            public void onPayFailre(int code) {
                String message = code == 6001
                        ? TakeAwayMode1Activity.this.getResources().getString(R.string.alipay_cancel_pay)
                        : "";
                DialogHelper.showTipDialog(TakeAwayMode1Activity.this.mContext, "", "", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {}
                });
            }

            @Override
            public void onPaySuccess(PayInfo info) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.show(TakeAwayMode1Activity.this.mContext, ErrorMessages.payWaitMessage());
            }
        });
    }

    /**
     * Copies the server's WeChat prepay fields into a Weixin object and hands it, with the order
     * name and payId, to WeixinPayer. Nothing is returned here; the result codes are handled later
     * by PayResultReceiver.
     */
    private void weixinPay(VipPayParameterBean bean) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(bean.wx_appid);
        weixin.setApikey(bean.wx_apikey);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, bean.orderName, payId, weixin);
    }

    /**
     * Colours only the first occurrence of colorText. For text "abc12" and colorText "12" the span
     * covers indexes 3 to 5. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
     * edge is not coloured.
     */
    private Spannable getColorSpan(String text, int colorRes, String colorText) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(mContext.getColor(colorRes)), text.indexOf(colorText),
                text.indexOf(colorText) + colorText.length(), 33);
        return spannable;
    }

    /**
     * Builds the share payload once and caches it, returning null while no shop is loaded. When a
     * WeChat user name is configured it also sets the mini-program path and a rounded snapshot of
     * the header view as image data.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (shopBean != null) {
            shareObj = new ShareObj();
            String picture = shopBean.picture;
            shareObj.setTitle(shopBean.name);
            shareObj.setContent(shopBean.address);
            if (shopBean != null && !TextTimeUtils.isEmptyOrNull(shopBean.share_url)) {
                shareObj.setShareUrl(shopBean.share_url);
            }
            shareObj.setImgUrl(picture);
            // Share type 403 and the shop id identify the shared object to the share popup.
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(shopBean.id));
            if (!TextTimeUtils.isEmptyOrNull(AppConfig.getWxUserName())) {
                shareObj.setWxUserName(AppConfig.getWxUserName());
                shareObj.setWxPath(WxPathUtils.getShopPath(String.valueOf(shopBean.id), 1, shopBean.did));
                // The header must already be laid out; if the snapshot bitmap is null, no image
                // data is attached.
                Bitmap bitmap = BitmapUtils.createViewBitmap(binding.shopModeHeaderLayout, true);
                if (bitmap != null) {
                    // Rounds corners at 5dp converted to pixels for this screen, e.g. 15px on a 3x
                    // density display.
                    Bitmap roundBitmap = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dp2px(mContext, 5.0F));
                    shareObj.setImageData(roundBitmap);
                }
            }
        }
        return shareObj;
    }

    /**
     * Asks the server for the membership order's state after a payment reports success; the reply
     * is handled in the order-status branch of dispatchNetResponse.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(this, loginBean.id, vipPayParameter.orderId, 3);
    }

    /**
     * Pulls the three CoordinatorLayout behaviors out of their views' layout params, then builds
     * the pager. Each behavior stays null if its view carries another behavior type.
     */
    private void initViewPager() {
        CoordinatorLayout.LayoutParams collapseParams =
                (CoordinatorLayout.LayoutParams) binding.headBinding.root.getLayoutParams();
        if (collapseParams.getBehavior() instanceof TakeAwayCollaspBehavior) {
            collapseBehavior = (TakeAwayCollaspBehavior) collapseParams.getBehavior();
        }
        CoordinatorLayout.LayoutParams contentParams =
                (CoordinatorLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        if (contentParams.getBehavior() instanceof TakeawayContentBehavior) {
            contentBehavior = (TakeawayContentBehavior) contentParams.getBehavior();
        }
        // The content behavior reports its translation to ContentScrollListener, which fades the
        // cart bar in or out.
        contentBehavior.setTranslationListener(new ContentScrollListener());
        CoordinatorLayout.LayoutParams topBarParams =
                (CoordinatorLayout.LayoutParams) binding.topBinding.titleBar.getLayoutParams();
        if (topBarParams.getBehavior() instanceof TakeawayTopBarBehavior) {
            topBarBehavior = (TakeawayTopBarBehavior) topBarParams.getBehavior();
        }
        binding.typeTabLayout.setOnTabSelectListener(new TabSelectListener());
        fragmentList = createFragments();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        binding.contentPager.setAdapter(adapter);
        binding.contentPager.addOnPageChangeListener(new PageChangeListener());
        // A limit of 2 with three pages keeps every page alive; from page 0 pages 1 and 2 are both
        // retained, so comment and detail state survives tab switches.
        binding.contentPager.setOffscreenPageLimit(2);
        // Matches the pager's initial page 0, so the cart-bar checks treat the menu as visible
        // before any page change fires.
        currentFragment = goodsFragment;
        binding.contentLayout.setCurrentItem(0);
    }

    // 一秒内的重复点击返回 true
    public static boolean isFastClick() {
        // Uptime is used so that wall-clock changes cannot open or close the window. Example: a
        // click at 5000ms passes and stores 5000; one at 5600ms returns true without updating; one
        // at 6200ms passes again.
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = uptimeMillis;
        return false;
    }

    /**
     * Listens on the local broadcast for shop payment results; PayResultReceiver filters them by
     * order id and result code.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * Shows the top-right popup with menu items 1002, 1029 and 1007 plus the share payload. Item
     * 1007 opens a chat with the shop after login, item 1029 goes to the poster share, and any
     * other item returns false, leaving it unhandled here.
     */
    private void showMoreItem(View view) {
        List list = new ArrayList<>();
        list.add(MenuItemFactory.create(1002));
        list.add(MenuItemFactory.create(1029));
        list.add(MenuItemFactory.create(1007));
        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                int type = item.getType();
                if (type != 1007) {
                    if (type != 1029) {
                        return false;
                    }
                    if (shopBean != null) {
                        boolean noCertPicture = TextTimeUtils.isEmptyOrNull(shopBean.certpicture);
                        // This reduces to: no cert picture and a WeChat user name configured. Only
                        // then is the shop picture fetched first, with ShopPicHandler opening the
                        // poster. If certpicture is empty and no user name is set, the poster
                        // opens straight away.
                        if ((!noCertPicture || !TextTimeUtils.isEmptyOrNull(AppConfig.getWxUserName())) && noCertPicture) {
                            TakeAwayMode1Activity.this.showProgressDialog();
                            CommonRequestHelper.getShopPic(TakeAwayMode1Activity.this.mContext,
                                    String.valueOf(shopBean.id), 1, 3, "", handler);
                            return true;
                        }
                        PosterImageShareActivity.startTakeaway(TakeAwayMode1Activity.this.mContext, shopBean);
                    }
                    return true;
                }
                // The chat starts inside the login callback, so a user who does not log in never
                // reaches it.
                LoginActivity.loginWithListener(TakeAwayMode1Activity.this.mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        ChatUtils.startChat(TakeAwayMode1Activity.this.mContext, shopBean.id, shopBean.name, "1",
                                shopBean.picture);
                    }
                });
                return true;
            }
        }, false);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * Handles WeChat result codes relayed by PayResultReceiver: 201 shows a tip dialog with an
     * empty message, 202 shows a fixed message, and any other code only closes the progress
     * dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (code != 201) {
            if (code == 202) {
                DialogHelper.showTipDialog(mContext, "", "", "\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8!",
                        new VoidCallback() {
                    @Override
                    public void onCallBack() {}
                });
            }
        } else {
            DialogHelper.showTipDialog(mContext, "", "", "", new VoidCallback() {
                @Override
                public void onCallBack() {}
            });
        }
    }

    /**
     * Turns the not-member offer into a GalvoLioBean and shows the pay-way dialog. limit_month and
     * rule must be numeric strings, because Integer.parseInt throws on anything else. Users with
     * supercoupon 0 see the first-time price, others the regular price.
     */
    public final void showGalvoLioPayDialog(TakeAwayExchangeNotVipDataBean bean) {
        galvoLioBean = new GalvoLioBean();
        galvoLioBean.id = bean.getId();
        galvoLioBean.firstPrice = "" + bean.getSuper_coupon().getFirst_price();
        galvoLioBean.price = "" + bean.getSuper_coupon().getPrice();
        galvoLioBean.month = Integer.parseInt(bean.getSuper_coupon().getLimit_month());
        galvoLioBean.oldPrice = "" + bean.getSuper_coupon().getOld_price();
        galvoLioBean.ruleFlag = Integer.parseInt(bean.getRule());
        galvoLioBean.superFlag = bean.getSuper_coupon().getNopay_order();
        String month = "" + galvoLioBean.month + "";
        String price = loginBean.supercoupon == 0 ? galvoLioBean.firstPrice : galvoLioBean.price;
        new PayWayDialog3(mContext, month, price, new PayWayDialog3.PayWayListener() {
            @Override
            public void onSelect(String selectedPayWay) {
                if (galvoLioBean != null) {
                    // payId is set here so that PayResultReceiver can match the later pay
                    // broadcast to this membership.
                    payId = galvoLioBean.id;
                } else {
                    payId = "";
                }
                payWay = selectedPayWay;
                galvoLioPay(galvoLioBean, selectedPayWay);
            }

            @Override
            public void onClose() {
                // Closing the pay-way dialog counts as a cancel and shows a fixed message; no
                // request is sent.
                DialogHelper.showTipDialog(TakeAwayMode1Activity.this.mContext, "", "",
                        "\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8!", new VoidCallback() {
                    @Override
                    public void onCallBack() {}
                });
            }
        }).show();
    }

    /**
     * Builds the three pages in tab order and keeps references to each. Only the menu fragment
     * gets arguments, copied from the intent fields read in initData; the keys, including
     * "marekt_id", are the same ones initData reads.
     */
    public final List createFragments() {
        List list = new ArrayList<>();
        goodsFragment = new TakeawayShopMenuFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        bundle.putSerializable("again_buy", (Serializable) againBuyList);
        bundle.putSerializable("takeaway_battery", batteryGoods);
        bundle.putString("add_shop_id", addShopId);
        bundle.putString("marekt_id", marketId);
        bundle.putString("plat_id", platId);
        bundle.putString("signup_id", signupId);
        bundle.putInt("source_flag", sourceFlag);
        bundle.putString("market_type", marketType);
        bundle.putInt("attr_flag", attrFlag);
        goodsFragment.setArguments(bundle);
        list.add(goodsFragment);
        list.add(commentFragment = new ShopCommentListFragment());
        list.add(detailFragment = new ShopDetailFragment());
        return list;
    }

    /**
     * Routes each server reply by tag after the base class has seen it. In every branch status
     * "500" is the case that applies the result and "-1" usually shows a network toast. Tags 1794
     * and 1795 finish an un-collect or collect, and 4870 checks the membership order. Tags 4896
     * and 5688 reset the cart and header after an exchange, 5664 marks a coupon as taken, 71689
     * starts payment and 5687 opens the exchange dialogs.
     */
    @Override
    public void dispatchNetResponse(String status, int tag, String result, Object data) {
        super.dispatchNetResponse(status, tag, result, data);
        if (tag != 1794) {
            if (tag != 1795) {
                if (tag != 4870) {
                    if (tag != 4896) {
                        if (tag != 5664) {
                            if (tag != 71689) {
                                if (tag != 5687) {
                                    // On success this resets the same views as the expanded case
                                    // of ContentScrollListener and reloads the menu. Other
                                    // statuses only close the progress dialog.
                                    if (tag == 5688) {
                                        cancelProgressDialog();
                                        if ("500".equals(status)) {
                                            CenterToast.show(mContext, "");
                                            // Hides the exchange entry in the header before
                                            // restoring the cart bar and mask.
                                            collapseBehavior.hideExchange();
                                            View cartBar = binding.bottom.bottomMenuLayout;
                                            if (cartBar != null) {
                                                cartBar.setAlpha(1.0F);
                                            }
                                            if (binding != null) {
                                                View cartShadow = binding.bottomTipsLayout;
                                                if (cartShadow != null) {
                                                    cartShadow.setAlpha(1.0F);
                                                }
                                            }
                                            if (currentFragment == goodsFragment) {
                                                View cartBarView = binding.bottom.bottomMenuLayout;
                                                if (cartBarView != null) {
                                                    cartBarView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (shopBean != null && shopBean.signType == 0) {
                                                if (binding != null) {
                                                    View headerBg = binding.shopModeHeaderLayout;
                                                    if (headerBg != null) {
                                                        headerBg.setBackgroundResource(R.color.transparent);
                                                    }
                                                }
                                            }
                                            if (binding != null) {
                                                View maskView = binding.shopcartFrameLayout;
                                                if (maskView != null) {
                                                    maskView.setVisibility(View.GONE);
                                                }
                                            }
                                            goodsFragment.reloadShopMenu();
                                        }
                                    }
                                } else if ("500".equals(status)) {
                                    // Result_type "1", or a missing Result_type, shows the coupon
                                    // list. Any other value, or JSON that does not parse as the
                                    // list entity, is parsed again as a not-member offer. If that
                                    // parse also fails, nothing is shown.
                                    String json = ResponseUtils.getResultText(mContext, "", result);
                                    TakeAwayExchangeCouponListEntity entity = JsonUtils.fromJson(json,
                                            TakeAwayExchangeCouponListEntity.class);
                                    if (entity != null) {
                                        if (entity.getResult_type() != null) {
                                            if (entity.getResult_type().equals("1")) {
                                                showExchangeCouponDialog(entity);
                                            } else {
                                                TakeAwayExchangeNotVipDataBean bean = JsonUtils.fromJson(json,
                                                        TakeAwayExchangeNotVipDataBean.class);
                                                if (bean != null) {
                                                    showNotVipExchangeDialog(bean);
                                                }
                                            }
                                        } else {
                                            showExchangeCouponDialog(entity);
                                        }
                                    } else {
                                        TakeAwayExchangeNotVipDataBean bean = JsonUtils.fromJson(json,
                                                TakeAwayExchangeNotVipDataBean.class);
                                        if (bean != null) {
                                            showNotVipExchangeDialog(bean);
                                        }
                                    }
                                } else {
                                    String message = ResponseUtils.getResultText(mContext, "", result);
                                    ToastUtils.show(mContext, message);
                                }
                            } else {
                                cancelProgressDialog();
                                if ("500".equals(status)) {
                                    // Stores the pay parameters for getSubmitPayOrderStatus; a
                                    // null body stops here with the progress dialog already
                                    // closed.
                                    if ((vipPayParameter = (VipPayParameterBean) data) == null) {
                                        return;
                                    }
                                    // Uses the pay way saved in the pay-way dialog. A value
                                    // matching neither Alipay nor WeChat starts no payment.
                                    if (PayWayType.ALIPAY_TYPE.getValue().equals(payWay)) {
                                        aliPay(vipPayParameter);
                                    } else if (PayWayType.WEIXIN_TYPE.getValue().equals(payWay)) {
                                        weixinPay(vipPayParameter);
                                    }
                                } else if ("-1".equals(status)) {
                                    ToastUtils.show(mContext, Messages.networkError());
                                } else {
                                    ResponseUtils.showErrorDialog(mActivity, Messages.requestFailed(), result);
                                }
                            }
                        } else {
                            cancelProgressDialog();
                            if ("500".equals(status)) {
                                // On success the local coupon is flagged as taken and the header
                                // rebinds, so it shows the taken state without reloading the shop.
                                if ((TakeAwayCouponsPacketGetBean) data != null) {
                                    TakeAwayCouponsEntity coupons = shopBean.coupons;
                                    if (coupons != null) {
                                        coupons.isGet = 1;
                                    }
                                    collapseBehavior.bindCouponStatus(shopBean);
                                }
                            } else if ("-1".equals(status)) {
                                ToastUtils.show(mContext, Messages.couponNetworkError());
                            } else if ("506".equals(status)) {
                                // Status 506 shows error data only when a body came back; other
                                // failures show it whatever the body.
                                if (data != null) {
                                    ResponseUtils.showErrorData(mContext, Messages.couponError(), data);
                                }
                            } else {
                                ResponseUtils.showErrorData(mContext, Messages.couponError(), data);
                            }
                        }
                    } else {
                        // On success this does the same view reset and menu reload as the tag 5688
                        // branch; failures show a toast.
                        cancelProgressDialog();
                        if ("500".equals(status)) {
                            CenterToast.show(mContext, "");
                            collapseBehavior.hideExchange();
                            View cartBar = binding.bottom.bottomMenuLayout;
                            if (cartBar != null) {
                                cartBar.setAlpha(1.0F);
                            }
                            if (binding != null) {
                                View cartShadow = binding.bottomTipsLayout;
                                if (cartShadow != null) {
                                    cartShadow.setAlpha(1.0F);
                                }
                            }
                            if (currentFragment == goodsFragment) {
                                View cartBarView = binding.bottom.bottomMenuLayout;
                                if (cartBarView != null) {
                                    cartBarView.setVisibility(View.VISIBLE);
                                }
                            }
                            if (shopBean != null && shopBean.signType == 0) {
                                if (binding != null) {
                                    View headerBg = binding.shopModeHeaderLayout;
                                    if (headerBg != null) {
                                        headerBg.setBackgroundResource(R.color.transparent);
                                    }
                                }
                            }
                            if (binding != null) {
                                View maskView = binding.shopcartFrameLayout;
                                if (maskView != null) {
                                    maskView.setVisibility(View.GONE);
                                }
                            }
                            goodsFragment.reloadShopMenu();
                        } else if ("-1".equals(status)) {
                            ToastUtils.show(mActivity, Messages.networkError());
                        } else {
                            ToastUtils.show(mContext, "");
                        }
                    }
                } else {
                    cancelProgressDialog();
                    if ("500".equals(status)) {
                        ForumUpdateorderEntity entity = (ForumUpdateorderEntity) data;
                        // Order status 2 is the only case treated as paid. It sets supercoupon on
                        // the stored user and saves it under "APP_USER_KEY", so later price
                        // choices use the regular price. It then broadcasts the login-state
                        // change, opens the membership page with the bought month count, and
                        // finishes this page.
                        if (entity != null && entity.getOrder_status() == 2) {
                            if (mAppcation.getLoginUser() != null) {
                                mAppcation.getLoginUser().supercoupon = 1;
                                mUserPreference.saveObject(mAppcation.getLoginUser(), "APP_USER_KEY");
                            }
                            Intent intent = new Intent();
                            intent.setAction("csl.loginchangstate.broadcast");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            Bundle bundle = new Bundle();
                            bundle.putInt("MONTH", galvoLioBean.month);
                            ActivityUtils.startActivity(mContext, MyGalvoLioActivity.class, bundle);
                            finish();
                        } else {
                            DialogHelper.showTipDialog(mContext, "", "", "",
                                    new VoidCallback() {
                                @Override
                                public void onCallBack() {}
                            });
                        }
                    } else if ("-1".equals(status)) {
                        ToastUtils.show(mContext, Messages.networkError());
                    } else {
                        ResponseUtils.showErrorDialog(mActivity, Messages.requestFailed(), result);
                    }
                }
            } else {
                // 收藏
                binding.topBinding.takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // Local state changes only on success; the event tells other screens that this
                    // shop was collected.
                    shopBean.collect_flag = 1;
                    EventBus.getDefault().post(new ShopCollectEvent(65552, String.valueOf(shopBean.id)));
                    updateCollectState(true);
                }
            }
        } else {
            // 取消收藏
            binding.topBinding.takeawayFocusImgIv.setEnabled(true);
            cancelProgressDialog();
            if ("500".equals(status)) {
                shopBean.collect_flag = 0;
                EventBus.getDefault().post(new ShopCollectEvent(65553, String.valueOf(shopBean.id)));
                updateCollectState(true);
            }
        }
    }

    /**
     * Asks for location only when the app config exists, its out_check_address_flag is 0 and
     * LocationUtils says a check is needed. Otherwise nothing happens and the loading view stays
     * as it is.
     */
    public final void requestLocation() {
        if (BaseApplication.getInstance().getConfig() != null
                && BaseApplication.getInstance().getConfig().getAbout().out_check_address_flag == 0
                && LocationUtils.shouldCheckLocation(this)) {
            LocationUtils.requestLocation(this, 1,
                    "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u7528\u4e8e\u68c0\u6d4b\u662f\u5426\u5728\u5e97\u94fa\u7684\u914d\u9001\u8303\u56f4\u5185",
                    new LocationUtils.OnLocationListener() {
                @Override
                public void onFailed() {
                    // The failure view is clickable; initLoadView points its callback back to
                    // requestLocation so the user can retry.
                    locationFailed = true;
                    binding.modeLoadView.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                            TakeAwayMode1Activity.this.getString(R.string.takeaway_location_failure));
                }

                @Override
                public void onSuccess() {
                    // Only a success that follows a failure hides the load view; a first success
                    // leaves the loading state for setShopData to clear.
                    if (locationFailed) {
                        binding.modeLoadView.hideLoading();
                    }
                    LocateUtils.startLocate(TakeAwayMode1Activity.this, true, null);
                }
            });
        }
    }

    /**
     * Colours the first occurrence of each given text in the same colour. The second text is
     * optional: null or empty skips it, so showNotVipExchangeDialog can pass null when there is no
     * second amount.
     */
    public final Spannable getTwoColorSpan(String text, int colorRes, String firstText, String secondText) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(mContext.getColor(colorRes)), text.indexOf(firstText),
                text.indexOf(firstText) + firstText.length(), 33);
        if (secondText != null && !secondText.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(mContext.getColor(colorRes)), text.indexOf(secondText),
                    text.indexOf(secondText) + secondText.length(), 33);
        }
        return spannable;
    }

    /**
     * Sends a claim for the shop's coupon batch, passing the current isGet flag, which the tag
     * 5664 success sets to 1. It does nothing without a loaded shop, a coupon entity or coupon
     * ids; loginBean must be set first, which the click handlers do.
     */
    public final void getShopCoupon() {
        if (shopBean != null) {
            TakeAwayCouponsEntity coupons = shopBean.coupons;
            if (coupons != null && coupons.couponids != null) {
                showProgressDialog();
                TakeAwayCouponsEntity shopCoupons = shopBean.coupons;
                int isGet = shopCoupons.isGet;
                TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, loginBean.id, shopCoupons.mid,
                        shopCoupons.couponids, isGet, "" + shopBean.id);
            }
        }
    }

    /**
     * Reads every launch extra into fields; the int extras default to 0 when absent.
     * createFragments depends on these values, so this must run before initViewPager.
     */
    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        againBuyList = (List) getIntent().getSerializableExtra("again_buy");
        shopId = getIntent().getStringExtra("shop_id");
        addShopId = getIntent().getStringExtra("add_shop_id");
        batteryGoods = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signupId = getIntent().getStringExtra("signup_id");
        sourceFlag = getIntent().getIntExtra("source_flag", 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered first, so that a pay result cannot arrive before the receiver exists;
        // onDestroy unregisters it.
        registerBroadReceiver();
        binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // Strikes through the original price; setting the flags replaces the paint's earlier
        // flags, so anti-aliasing is set again here.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.bottom.takeawayShopmenuBottommenuShopcartBtn.setOnClickListener(this);
        ShopCartViews.initSubmitButton(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        // Location is requested before the pager is built and loading is shown; the load view can
        // then switch to the failure icon if location fails.
        initLoadView();
        initViewPager();
        binding.modeLoadView.showLoading();
        binding.topBinding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.finish();
            }
        });
        binding.topBinding.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(binding.root);
            }
        });
        binding.topBinding.takeawayFocusImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onCollectClick();
            }
        });
        binding.headBinding.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onCouponGetClick();
            }
        });
        binding.headBinding.expansionCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onCouponPacketClick();
            }
        });
        binding.headBinding.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onExchangeCouponClick();
            }
        });
        binding.headBinding.llOutshopExchangeUnusered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onExchangeUnusedCouponClick();
            }
        });
        binding.topBinding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeAwayMode1Activity.this.onSearchClick();
            }
        });
    }

    public final void initLoadView() {
        requestLocation();
        binding.modeLoadView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocation();
            }
        });
    }

    /**
     * Requires the shop to be loaded, since it reads shopBean.exchange_coupon. Repeated taps
     * within a second are ignored. A logged-out user logs in first and the coupon list request
     * follows in the callback, so no second tap is needed.
     */
    public void onExchangeCouponClick() {
        if (!isFastClick()) {
            LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loginBean = bean;
            if (bean == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode1Activity.this,
                                loginBean.id, shopId, shopBean.exchange_coupon.id);
                    }
                });
            } else {
                TakeAwayRequestHelper.getTakeawayExchangecouponlist(this, bean.id, shopId, shopBean.exchange_coupon.id);
            }
        }
    }

    /**
     * A logged-out user only logs in; the coupon claim needs another tap after login.
     */
    public void onCouponPacketClick() {
        if ((loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY")) == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                }
            });
        } else {
            getShopCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }
    }

    /**
     * Same flow as onCouponPacketClick for the other coupon entry: login if needed, otherwise
     * claim the shop coupon.
     */
    public void onCouponGetClick() {
        if ((loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY")) == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                }
            });
        } else {
            getShopCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }
    }

    /**
     * Chooses delete or add by collect_flag, where 1 means already collected. The icon is disabled
     * until the reply re-enables it, so repeated taps cannot send overlapping requests.
     */
    public void onCollectClick() {
        if ((loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY")) == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                }
            });
        } else {
            if (shopBean == null) {
                return;
            }
            if (shopBean.collect_flag == 1) {
                binding.topBinding.takeawayFocusImgIv.setEnabled(false);
                MineRemoteRequestHelper.deteteCollectData(this, 4, "" + shopBean.id, loginBean.id);
            } else {
                binding.topBinding.takeawayFocusImgIv.setEnabled(false);
                CommonRequestHelper.collection(this, shopBean.id, 4, loginBean.id);
            }
        }
    }

    /**
     * Delivered on the main thread; only the cert-picture event type is used, and it replaces the
     * cached cert picture so the poster share uses the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        if (event != null && event.getType() == BackEvent.TYPE_CERT_PICTURE) {
            if (shopBean != null) {
                shopBean.certpicture = event.getData();
            }
        }
    }

    /**
     * Back closes the open cart list first, then leaves full-screen video, and only then closes
     * the page.
     */
    @Override
    public void onBackPressed() {
        if (goodsFragment != null && goodsFragment.isCartListShown()) {
            goodsFragment.dismissShopCartList();
        } else if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With && binding tighter than ||, the player is released when the top activity name is
        // empty or is none of the three takeaway mode pages. For example, if TakeAwayMode2Activity
        // is on top, the shared player stays alive.
        if (TextTimeUtils.isEmptyOrNull(CommonUtils.getTopActivityName(mContext))
                || !TakeAwayMode1Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !TakeAwayMode2Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !TakeAwayMode3Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))) {
            VideoPlayerManager.release();
        }
        // Undoes registerBroadReceiver from initWidget.
        localBroadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onMessageNumberLisener(int count) {
        msgCount = count;
        if (count > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the menu on return only while it is the visible page; other pages are left as
        // they were.
        if (goodsFragment != null && currentFragment == goodsFragment) {
            goodsFragment.refreshData(null);
        }
    }

    /**
     * Checks that the WeChat app is installed before showing progress or sending anything. It then
     * requests pay parameters using the login user from BaseApplication. Example: supercoupon 0,
     * firstPrice "9.9", price "19.9" sends "9.9" with firstFlag 1; a user with supercoupon 1 sends
     * "19.9" with 0.
     */
    public final void galvoLioPay(GalvoLioBean bean, String payWayValue) {
        if (PayWayType.WEIXIN_TYPE.getValue().equals(payWayValue)
                && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            ToastUtils.show(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("\u6b63\u5728\u4e3a\u60a8\u63d0\u4ea4\u652f\u4ed8\u6570\u636e...");
        String price;
        int firstFlag;
        if ((loginBean = BaseApplication.getInstance().getLoginUser()).supercoupon == 0) {
            price = bean.firstPrice;
            firstFlag = 1;
        } else {
            price = bean.price;
            firstFlag = 0;
        }
        CouponRequestHelper.couponSuperPay(this, BaseApplication.getInstance().getLoginUserId(), payWayValue, price,
                bean.id, firstFlag);
    }

    public void onSearchClick() {
        if (shopBean != null) {
            SupermarketSearchActivity.launch(mContext, shopBean, batteryGoods);
        }
    }

    /**
     * Same as onExchangeCouponClick but for the unused-coupon exchange, reading
     * shopBean.exchange_unusedcoupon.id instead.
     */
    public void onExchangeUnusedCouponClick() {
        if (!isFastClick()) {
            LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loginBean = bean;
            if (bean == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode1Activity.this,
                                loginBean.id, shopId, shopBean.exchange_unusedcoupon.id);
                    }
                });
            } else {
                TakeAwayRequestHelper.getTakeawayExchangecouponlist(this, bean.id, shopId,
                        shopBean.exchange_unusedcoupon.id);
            }
        }
    }

    /**
     * Syncs the top-bar icon with collect_flag, where 0 means not collected. The toast only shows
     * when showToast is true; setShopData passes false so the first load is silent, and the
     * collect replies pass true.
     */
    public final void updateCollectState(boolean showToast) {
        topBarBehavior.updateFocusIcon(shopBean.collect_flag);
        if (shopBean.collect_flag == 0) {
            if (showToast) {
                ToastUtils.show(mContext, getResources().getString(R.string.takeaway_cancel_focus));
            }
        } else if (showToast) {
            ToastUtils.show(mContext, getResources().getString(R.string.takeaway_already_focus));
        }
    }

    @Override
    public void setRootView() {
        // Creates the binding that every other method reads; this has to run before initWidget
        // touches any view.
        setContentView((binding = TakeawayMode1Binding.inflate(getLayoutInflater())).getRoot());
        ResponseUtils.initNetState();
    }

    public void showRightMsgNum(boolean show) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        binding.topBinding.rightMsgIconBtn.setVisibility(show ? 0 : 8);
    }

    /**
     * Takes a loaded shop, or null to show the no-data state. It copies the poster and window
     * product list onto the shop, then binds the three behaviors, the header and the tabs. The
     * comment page is refreshed on every call, but the detail page only on the first.
     */
    public void setShopData(TakeAwayStoreProdBean bean) {
        if (bean == null) {
            binding.modeLoadView.showNoData();
            return;
        }
        binding.modeLoadView.hideLoading();
        TakeAwayOutShopBean shop = bean.s;
        shopBean = shop;
        shop.share_poster = bean.share_poster;
        TakeawayShopWindowBean window = bean.window;
        if (window != null) {
            shop.poster = window.prodlist;
        }
        if (collapseBehavior != null) {
            collapseBehavior.bindShop(shop);
        }
        if (contentBehavior != null) {
            contentBehavior.bindShop(shopBean);
        }
        if (topBarBehavior != null) {
            topBarBehavior.bindShop(shopBean, 1);
        }
        binding.shopModeHeaderLayout.setShopData(shopBean, this);
        if (shopBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SHOP_OBJ", shopBean);
            commentFragment.refreshData(bundle);
            binding.typeTabLayout.setDiscussText(shopBean.commentCount);
            binding.typeTabLayout.setDdShop(shopBean.dd_shop);
            updateCollectState(false);
            Bundle detailBundle = new Bundle();
            detailBundle.putSerializable("item_key", shopBean);
            if (!detailLoaded) {
                detailFragment.refreshData(detailBundle);
                detailLoaded = true;
            }
        }
        // 店铺公告每个用户只自动弹出一次
        if (!AppPrefs.getInstance().isNoticeShown(DateUtils2.getToday(), shopBean.id)) {
            String popup_notice = shopBean.popup_notice;
            if (popup_notice != null && popup_notice.equals("1")) {
                showNoticeDialog();
            }
        }
    }

    public void showLoadError() {
        binding.modeLoadView.showFailure();
    }

    /**
     * Null-checked so fragments can call it at any point; the pager pages use it to stop the
     * content layout taking nested scrolls.
     */
    public void setContentNestedScrollEnabled(boolean enabled) {
        if (binding != null) {
            NestedScrollingLinearLayout contentLayout = binding.contentLayout;
            if (contentLayout != null) {
                contentLayout.setNestedScrollingEnabled(enabled);
            }
        }
    }

    /**
     * Shows the exchange list with the exchange amount coloured. Picking a coupon opens a confirm
     * dialog at four-fifths of screen width, e.g. 864px on a 1080px screen. When exchange_type is
     * not 1 the dialog adds a coloured warning line. Confirming with a non-null coupon closes the
     * list and sends the exchange request.
     */
    public final void showExchangeCouponDialog(TakeAwayExchangeCouponListEntity entity) {
        Spannable spannable = getColorSpan("\u5c06\u798f\u5305\u5151\u6362\u6210" + entity.getExchange_money()
                + "", R.color.color_FF4214, entity.getExchange_money() + "");
        (exchangeCouponDialog = new CouponListDialog2(mContext, entity, spannable,
                new CouponListDialog2.OnSuponCouponListener() {
            @Override
            public void onSuponSelected(SuponCouponBean coupon) {
                int exchange_type = entity.getExchange_type();
                String content = "";
                Spannable contentSpan;
                if (exchange_type != 1) {
                    content = new StringBuilder().append("")
                            .append("\n* \u81a8\u80c0\u5238\u81a8\u80c0\u6210\u529f\u540e\u65e0\u6cd5\u9000\u56de")
                            .toString();
                    contentSpan = getColorSpan(content, R.color.color_FF4214,
                            "* \u81a8\u80c0\u5238\u81a8\u80c0\u6210\u529f\u540e\u65e0\u6cd5\u9000\u56de");
                } else {
                    contentSpan = null;
                }
                DialogHelper.createConfirmDialog(TakeAwayMode1Activity.this.mContext, BaseApplication.screenWidth * 4 / 5,
                        true, true, "", contentSpan == null ? content : contentSpan, "",
                        "", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (coupon != null) {
                            TakeAwayMode1Activity.this.showProgressDialog();
                            exchangeCouponDialog.dismiss();
                            TakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(TakeAwayMode1Activity.this,
                                    loginBean.id, shopId, shopBean.exchange_coupon.id, coupon.getId());
                        }
                    }
                }, null).show();
            }
        }, new CouponListDialog2.OnUncouponListener() {
            @Override
            public void onUncouponSelected(UncouponBean bean) {
                // Entries with back 0 cannot be returned, so tapping them does nothing.
                if (bean.getBack() == 0) {
                    return;
                }
                new UncouponBackDialog(TakeAwayMode1Activity.this.mContext, bean, new UncouponBackDialog.OnUncouponBackListener() {
                    @Override
                    public void onConfirm(UncouponBean backBean) {
                        TakeAwayMode1Activity.this.showProgressDialog();
                        // The list is dismissed before the return request so the user cannot act
                        // on a stale list while it runs.
                        exchangeCouponDialog.dismiss();
                        CouponRequestHelper.exchangeCouponBack(TakeAwayMode1Activity.this, loginBean.id,
                                backBean.getShop_id(), backBean.getId());
                    }
                }).show();
            }
        })).show();
    }

    /**
     * Builds the membership pitch. The second coloured amount is added only when the discount is
     * smaller than the exchange value. Example: discount 3 and exchange 5 colours both amounts; 5
     * and 5 colours only the discount. Choosing to join then pays in place when scount is "1",
     * otherwise opens the membership page.
     */
    public final void showNotVipExchangeDialog(TakeAwayExchangeNotVipDataBean bean) {
        String discountMoney = MoneyUtil.format("" + bean.getDiscount_money());
        String exchangeMoney = MoneyUtil.format("" + bean.getExchange_money());
        String text = "\u5f00\u901a\u4f1a\u5458\uff0c\u672c\u5355\u7acb\u4eab" + discountMoney + "";
        String firstColorText = "" + discountMoney + "";
        String secondColorText;
        if (bean.getDiscount_money() < bean.getExchange_money()) {
            text = text + "\uff0c\u5151\u6362\u5546\u5bb6\u5238\u6700\u9ad8\u53ef\u4eab" + exchangeMoney + "";
            secondColorText = "" + exchangeMoney + "";
        } else {
            secondColorText = null;
        }
        Spannable spannable = getTwoColorSpan(text, R.color.color_FF4214, firstColorText, secondColorText);
        new ExchangeNotVipDialog(mContext, bean, spannable, new ExchangeNotVipDialog.OnGetVipListener() {
            @Override
            public void onGetVip() {
                if (bean.getScount().equals("1")) {
                    showGalvoLioPayDialog(bean);
                } else {
                    ActivityUtils.startGalvoLioActivity(TakeAwayMode1Activity.this.mContext);
                }
            }
        }).show();
    }

    /**
     * Recording the notice as shown right after opening it is what stops setShopData from showing
     * it again for the same date and shop.
     */
    public final void showNoticeDialog() {
        if (shopBean != null) {
            new LinkedMessageDialog(mContext, shopBean.notice).show();
            AppPrefs.getInstance().setNoticeShown(DateUtils2.getToday(), shopBean.id, true);
        }
    }

    /**
     * Animates the tapped view into the cart icon at the bottom; the listener handed to
     * CartAnimUtils recalculates the cart totals in the menu fragment.
     */
    public void playAddCartAnim(View view, long count) {
        CartAnimUtils.startAnim(mContext, view, count, binding.root, binding.bottom.takeawayShopmenuBottommenuShopcart,
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsFragment.updateCartTotals(null);
            }
        });
    }

    /**
     * 获取店铺海报图片后跳转海报分享
     */
    public class ShopPicHandler extends Handler {
        /**
         * Acts only on tag 1376265 replies. A "500" reply is parsed as a JSON array of strings,
         * and the first string becomes the cert picture; a malformed array throws a
         * RuntimeException. The poster page opens for any status, with whatever cert picture the
         * shop has.
         */
        @Override
        public void handleMessage(Message message) {
            NetStatus status = (NetStatus) message.obj;
            if (status.reponseTag == 1376265) {
                TakeAwayMode1Activity.this.cancelProgressDialog();
                if ("500".equals(status.info)) {
                    List list = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray((String) status.object);
                        for (int index = 0; index < array.length(); index++) {
                            list.add(array.getString(index));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (list.size() > 0) {
                        shopBean.certpicture = (String) list.get(0);
                    }
                }
                PosterImageShareActivity.startTakeaway(TakeAwayMode1Activity.this.mContext, shopBean);
            }
        }
    }

    /**
     * 支付结果广播
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no current order id set, every broadcast is handled; otherwise only one whose
            // order id equals payId gets through.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.currentOrderId) && !ActionConstants.currentOrderId.equals(payId)) {
                return;
            }
            // 200 queries the order state; 201 and 202 go to weixinPayToOrder; a missing code
            // reads as -1 and is ignored.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    public final class ContentScrollListener implements TakeawayContentBehavior.OnTranslationChangeListener {
        @Override
        public void onTranslationChanged(View view, float offset) {
            // The threshold is screen height minus 120dp. For example, with a 2340px screen at 3x
            // density it is 1980px, so an offset of 1500 shows the cart bar and clears the header
            // background, while 2000 hides the bar and greys the header.
            if (NavigationBarUtils.getScreenHeight(TakeAwayMode1Activity.this.mContext)
                    - NavigationBarUtils.dp2px(TakeAwayMode1Activity.this.mContext, 120.0F) > offset) {
                View cartBar = binding.bottom.bottomMenuLayout;
                if (cartBar != null) {
                    cartBar.setAlpha(1.0F);
                }
                if (binding != null) {
                    View cartShadow = binding.bottomTipsLayout;
                    if (cartShadow != null) {
                        cartShadow.setAlpha(1.0F);
                    }
                }
                // Only the menu page uses the cart bar, so visibility changes apply just while it
                // is shown; the alpha changes apply on any page.
                if (currentFragment == goodsFragment) {
                    View cartBarView = binding.bottom.bottomMenuLayout;
                    if (cartBarView != null) {
                        cartBarView.setVisibility(View.VISIBLE);
                    }
                }
                // Only shops with signType 0 get the header background switch; others keep their
                // own background.
                if (shopBean != null && shopBean.signType == 0) {
                    if (binding != null) {
                        View headerBg = binding.shopModeHeaderLayout;
                        if (headerBg != null) {
                            headerBg.setBackgroundResource(R.color.transparent);
                        }
                    }
                }
                if (binding != null) {
                    View maskView = binding.shopcartFrameLayout;
                    if (maskView != null) {
                        maskView.setVisibility(View.GONE);
                    }
                }
            } else {
                View cartBar = binding.bottom.bottomMenuLayout;
                if (cartBar != null) {
                    cartBar.setAlpha(0.0F);
                }
                if (binding != null) {
                    View cartShadow = binding.bottomTipsLayout;
                    if (cartShadow != null) {
                        cartShadow.setAlpha(0.0F);
                    }
                }
                if (currentFragment == goodsFragment) {
                    View cartBarView = binding.bottom.bottomMenuLayout;
                    if (cartBarView != null) {
                        cartBarView.setVisibility(View.GONE);
                    }
                }
                if (shopBean != null && shopBean.signType == 0) {
                    if (binding != null) {
                        View headerBg = binding.shopModeHeaderLayout;
                        if (headerBg != null) {
                            headerBg.setBackgroundResource(R.color.gray_8d);
                        }
                    }
                }
            }
        }
    }

    public final class TabSelectListener implements TakeAwayTabLayout.OnTabSelectListener {
        @Override
        public void onTabSelected(int position) {
            // The pager then fires PageChangeListener, which updates the tab highlight and the
            // rest of the page state.
            binding.contentPager.setCurrentItem(position);
        }
    }

    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentFragment = (Fragment) fragmentList.get(position);
            binding.typeTabLayout.setTabSelectView(position);
            binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
            binding.bottomTipsLayout.setVisibility(View.GONE);
            binding.contentLayout.setCurrentItem(position);
            if (position != 0) {
                if (position != 1) {
                    if (position == 2) {
                        binding.contentLayout.setNestedScrollingEnabled(false);
                    }
                } else {
                    setContentNestedScrollEnabled(!commentFragment.noMoreData);
                    commentFragment.getDataFromServer();
                }
            } else {
                binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                binding.bottomTipsLayout.setVisibility(View.VISIBLE);
                setContentNestedScrollEnabled(goodsFragment.hasPosters);
            }
        }
    }
}
