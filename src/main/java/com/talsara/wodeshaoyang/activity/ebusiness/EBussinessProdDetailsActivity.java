/*
 * Shows one store product's detail screen and runs its coupon payment. start() packs the launch
 * options into extras, initData copies them into fields and registers a local pay-result receiver,
 * and initWidget requests the detail. dispatchNetResponse routes each reply by request code and
 * picks a detail fragment through getDetailModeType and showDetailFragment. Payment runs in a
 * fixed order: requestBalance, the PaymentDialog, submitGroupOnPay, Alipay or WeChat, then
 * getSubmitPayOrderStatus, whose confirmed result goes back to the current fragment. These steps
 * share productDetail, productId, payWayType, vipPayParameter and loginUser, so each step depends
 * on the earlier ones having filled them.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbBalanceBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.ProdDetailsBinding;
import app.checkout.CouponHelper;
import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.callback.VoidCallback;
import app.event.BatteryEvent;
import alipay.AlipayHelper;
import alipay.PayOrder;
import wxpay.WeixinPayer;

import app.ebusiness2.ProdDetailFragment;
import app.ebusiness2.ProductDetailFragment;
import app.ebusiness2.ProductDetailFragment2;
import app.ebusiness2.ProductDetailFragment3;
import app.ebusiness2.ProductDetailFragment4;
import app.ebusiness2.ProductDetailFragment5;

import app.util.AppHelper;
import app.util.AppToast;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import constant.ActionConstants;
import app.video.VideoPlayer;
import app.video.VideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 商品详情 (带视频 带立即购买 带店铺)
 */
public class EBussinessProdDetailsActivity extends BaseActivity {

    /**
     * Created in setRootView. Every view access in this class goes through it, so nothing that
     * touches binding may run before setRootView.
     */
    public ProdDetailsBinding binding;

    /**
     * Every launcher goes through start(); passing 0 for dId and galvoLioId is the same as leaving
     * them unset, because initData reads both with a default of 0.
     */
    public static void launcher(Context context, String detailId) {
        start(context, detailId, false, null, null, false, 0, 0);
    }

    /**
     * Same as the one-argument launcher but sets isSecondary, which the detail response later
     * copies onto the bean.
     */
    public static void launcherSecondary(Context context, String detailId) {
        start(context, detailId, false, null, null, true, 0, 0);
    }

    /**
     * @param context
     * @param detailId   商品id
     * @param showArrows
     */
    public static void launcher(Context context, String detailId, boolean showArrows) {
        start(context, detailId, showArrows, null, null, false, 0, 0);
    }

    /**
     * The battery entity travels as a Serializable extra. When present, showDetailFragment
     * attaches it to the bean, and it turns on the BatteryEvent posts in the response and fragment
     * choice.
     */
    public static void launcher(Context context, String detailId, BatteryGoodsEntity battery) {
        start(context, detailId, false, battery, null, false, 0, 0);
    }

    /**
     * notesId is put into the extras only when it is non-null, so a null here leaves the extra
     * absent and initData reads null either way.
     */
    public static void launcher(Context context, String detailId, String notesId) {
        start(context, detailId, false, null, notesId, false, 0, 0);
    }

    /**
     * dId is copied onto the detail bean as ebMall.dId when the detail arrives; nothing else in
     * this class reads it.
     */
    public static void launcherPromote(Context context, String detailId, int dId) {
        start(context, detailId, false, null, null, false, dId, 0);
    }

    /**
     * galvoLioId is sent with every detail request, from getProductgDetailData and
     * getProductgDetailDataWond alike.
     */
    public static void startWithGalvoLio(Context context, String detailId, int galvoLioId) {
        start(context, detailId, false, null, null, false, 0, galvoLioId);
    }

    public static void start(Context context, String detailId, boolean showArrows, BatteryGoodsEntity battery, String notesId,
                             boolean isSecondary, int dId, int galvoLioId) {
        Intent intent = new Intent(context, EBussinessProdDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start() be called with a non-Activity Context; without it,
        // startActivity from such a context can fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        // These keys must match the ones initData reads; the battery entity is stored under
        // "isBattery".
        b.putString("detailId", detailId);
        b.putBoolean("isShowArr", showArrows);
        b.putBoolean("isSecondary", isSecondary);
        b.putInt("dId", dId);
        b.putInt("galvoLioId", galvoLioId);
        if (battery != null) {
            b.putSerializable("isBattery", battery);
        }
        if (notesId != null) {
            b.putString("notesId", notesId);
        }
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public String detailId;// 商品id

    public LoginBean loginUser;// 当前登录用户

    public BaseFragment currentFragment;

    public boolean showArrow; // 返回箭头是否显示；true:显示 false:隐藏

    public BatteryGoodsEntity batteryGoods;// 电池商品传递过来的数据

    public String notesId;

    public boolean isPin = false; //是否是拼团跳转过来的

    public boolean isSecondary = false; //是否是二手商品

    public int dId;
    public int galvoLioId;

    @Override
    public void setRootView() {
        binding = ProdDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Read before the extras so loginUser is set even when the launch carried no bundle; the
        // fetch methods refresh it again.
        loginUser = BaseApplication.getInstance().getLoginBean();

        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its default: detailId stays null, the flags stay false
        // and the ids stay 0.
        if (bundle != null) {
            detailId = bundle.getString("detailId");
            showArrow = bundle.getBoolean("isShowArr", false);
            isSecondary = bundle.getBoolean("isSecondary", false);
            // 获取电池商品数据
            batteryGoods = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
            notesId = bundle.getString("notesId");
            dId = bundle.getInt("dId", 0);
            galvoLioId = bundle.getInt("galvoLioId", 0);
        }

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity and still gets pay results while the activity is paused.
        registerBroadReceiver();
    }

    @Override
    public void initWidget() {
        Logger.logError("================EBussinessProdDetailsActivity===============initWidget================");
        super.initWidget();
        super.initStatusBar();
        // The failure view's retry reuses the same request, so a failed load can be retried
        // without leaving the screen.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });
        // First detail request; its answer arrives in dispatchNetResponse.
        getProductgDetailData();
        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back arrow just finishes and skips the full-screen check that
                // onBackPressed does.
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销支付结果广播
        if (broadcastManager != null && payResultReceiver != null) {
            // Guarded because registration happens in initData; if that never ran, both fields are
            // still null.
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
        // 销毁播放器
        VideoPlayerManager.releasePlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the detailId, flags and ids already held in fields. The new intent's extras
        // are not read, so it reloads the product set at first launch.
        getProductgDetailData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the screen leaves the foreground; onDestroy releases
        // it.
        VideoPlayerManager.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Only these four fragment types expose a videoPlayer. For each one, a full-screen player
        // takes the first back press and only the next press leaves the activity; any other
        // fragment, or none yet, goes straight to the default back handling.
        if (currentFragment instanceof ProductDetailFragment2) {
            //注意，当播放器为全屏的时候，则先退出全屏
            VideoPlayer player = ((ProductDetailFragment2) currentFragment).videoPlayer;
            if (player != null && player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment4) {
            //注意，当播放器为全屏的时候，则先退出全屏
            VideoPlayer player = ((ProductDetailFragment4) currentFragment).videoPlayer;
            if (player != null && player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment3) {
            //注意，当播放器为全屏的时候，则先退出全屏
            VideoPlayer player = ((ProductDetailFragment3) currentFragment).videoPlayer;
            if (player != null && player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof ProductDetailFragment5) {
            //注意，当播放器为全屏的时候，则先退出全屏
            VideoPlayer player = ((ProductDetailFragment5) currentFragment).videoPlayer;
            if (player != null && player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 获取拼团详情
     */
    public void getProductgDetailDataWond() {
        binding.loadview.showLoading();
        // isPin is consumed by the next detail response, which copies it to mIsPin and then clears
        // it, so only the reply to this request is marked as a pin launch.
        isPin = true;
        loginUser = BaseApplication.getInstance().getLoginBean();
        // A missing login is sent as the id "0".
        String id = loginUser == null ? "0" : loginUser.id;
        EbussinessHelper.getProDetail(this, detailId, id, galvoLioId);
    }

    /**
     * 获取商品详情
     */
    public void getProductgDetailData() {
        binding.loadview.showLoading();
        loginUser = BaseApplication.getInstance().getLoginBean();
        String id = loginUser == null ? "0" : loginUser.id;

        EbussinessHelper.getProDetail(this, detailId, id, galvoLioId);
    }

    /**
     * 获取余额配置
     */
    public void requestBalance() {
        // This progress dialog is closed in the 1310724 branch of dispatchNetResponse, whatever
        // the status.
        showProgressDialog("获取配置中...");
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        loginUser = loginBean;
        // Unlike the detail requests, a missing login is sent here as an empty id.
        EbussinessHelper.getEbussinessBalance(this, loginBean != null ? loginBean.id : "");
    }

    public String productId;
    public PayResultReceiver payResultReceiver;// 采用广播通知支付结果
    public LocalBroadcastManager broadcastManager;
    public String payWayType;//支付方式
    public EbProDetailBean productDetail;// 商品详情
    public VipPayParameterBean vipPayParameter;//组合支付返回的支付参数

    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object obj) {
        super.dispatchNetResponse(status, requestCode, msg, obj);
        switch (requestCode) {
            // 获取商品详情
            case 71938:
                // Only status "500" with an EbProDetailBean payload goes on to choose a fragment;
                // a "500" with a null or other payload shows the no-data view.
                if ("500".equals(status)) {
                    if (obj == null || !(obj instanceof EbProDetailBean)) {
                        binding.loadview.showNoData();
                        return;
                    }
                    EbProDetailBean ebMall = (EbProDetailBean) obj;
                    Logger.logError("============EB_PRO_DETAIL==============" + ebMall.toString());
                    // Launch options are stamped onto the bean so the chosen fragment can read
                    // them from its argument alone.
                    ebMall.isShowArr = showArrow;
                    ebMall.notesId = notesId;
                    ebMall.isSecondary = isSecondary;
                    ebMall.mIsPin = isPin;
                    ebMall.dId = dId;
                    // Both one-shot flags are cleared after the first reply. A later reload
                    // through retry or onNewIntent therefore shows no back arrow and is not marked
                    // as a pin unless getProductgDetailDataWond runs again.
                    isPin = false;
                    showArrow = false;
                    // getDetailModeType may return null; in that case no fragment is switched in
                    // and the failure view it showed stays.
                    DetailModeType modeType = getDetailModeType(ebMall);
                    showDetailFragment(modeType, ebMall);
                    if (modeType != null) {
                        binding.loadview.hideAll();
                    }

                } else if ("-1".equals(status)) {// 网络异常或超时
                    // Status "-1" is the network-error branch; the failure view offers the retry
                    // wired in initWidget.
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadview.showFailure();
                } else if ("502".equals(status)) {
                    // For status "502" with battery goods, battery listeners get a BatteryEvent
                    // before the message or no-data view is shown.
                    if (batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    if (obj != null) {
                        binding.loadview.showNoDataMsg(obj.toString());
                    } else {
                        binding.loadview.showNoData();
                    }
                } else {
                    // Any other status shows the payload's text when there is one, else the plain
                    // no-data view.
                    if (obj != null) {
                        binding.loadview.showNoDataMsg(obj.toString());
                    } else {
                        binding.loadview.showNoData();
                    }
                }
                break;
            // Balance reply: the progress dialog from requestBalance is closed first on every
            // outcome, then a "500" payload opens the payment dialog.
            case 1310724:
                // 结束对话框
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // The cast assumes a "500" reply carries an EbBalanceBean;
                    // showBalancePayDialog also needs productDetail already loaded.
                    EbBalanceBean ebBalanceBean = (EbBalanceBean) obj;
                    showBalancePayDialog(ebBalanceBean);
                } else if ("-1".equals(status)) {
                    // 网络异常或超时
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // Reply to submitGroupOnPay. The parameters are kept in vipPayParameter because
            // getSubmitPayOrderStatus later reads its orderId.
            case 1310725:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    vipPayParameter = (VipPayParameterBean) obj;
                    if (vipPayParameter == null) {
                        return;
                    }
                    // orderStatus "2" is treated as already paid: the success toast and fragment
                    // callbacks run at once and neither payment SDK is started.
                    if (vipPayParameter.orderStatus.equals("2")) {
                        AppToast.showShort(mContext, "支付成功");
                        // Each fragment type has its own completion method; a fragment of any
                        // other type gets only the toast.
                        if (currentFragment instanceof ProductDetailFragment2) {
                            ((ProductDetailFragment2) currentFragment).buyGrouponNow();
                        }
                        if (currentFragment instanceof ProdDetailFragment) {
                            ((ProdDetailFragment) currentFragment).forceGrouponBuy();
                        }
                        if (currentFragment instanceof ProductDetailFragment5) {
                            ((ProductDetailFragment5) currentFragment).triggerGrouponBuy();
                        }
                        return;
                    }
                    // payWayType was saved from the dialog in onPayment; a type that is neither
                    // Alipay nor WeChat reaches no payment call.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {// 支付宝支付
                        payWithAlipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {// 微信支付
                        payWithWeixin(vipPayParameter);
                    }
                } else if ("-1".equals(status)) {
                    // 网络异常或超时
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // Reply to getSubmitPayOrderStatus. Only an order whose status is 2 counts as paid; a
            // null order or any other status shows the failure dialog instead.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ForumUpdateorderEntity order = (ForumUpdateorderEntity) obj;

                    if (order == null || order.getOrder_status() != 2) {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                        return;
                    }
                    AppToast.showShort(mContext, "支付成功");
                    // Same fragment callbacks as the orderStatus "2" case, so both success paths
                    // end the same way.
                    if (currentFragment instanceof ProductDetailFragment2) {
                        ((ProductDetailFragment2) currentFragment).buyGrouponNow();
                    }
                    if (currentFragment instanceof ProdDetailFragment) {
                        ((ProdDetailFragment) currentFragment).forceGrouponBuy();
                    }
                    if (currentFragment instanceof ProductDetailFragment5) {
                        ((ProductDetailFragment5) currentFragment).triggerGrouponBuy();
                    }
                } else if ("-1".equals(status)) {
                    // 网络异常或超时
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
        }
    }

    /**
     * 查询订单支付状态
     */
    public final void getSubmitPayOrderStatus() {
        // Needs loginUser and vipPayParameter from an earlier submitGroupOnPay round. It is called
        // after Alipay success and on the WeChat success broadcast.
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(this, loginUser.id, vipPayParameter.orderId, 13);
    }

    /**
     * 注册广播接受者，接受支付结果的广播
     */
    private void registerBroadReceiver() {
        // The action string must match the one the payment side broadcasts; LocalBroadcastManager
        // keeps the broadcast inside this app process.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * Needs productDetail from a loaded detail. The description and fee come from its groupon name
     * and price; the balances, red-packet limits and city balance come from the balance reply.
     */
    public void showBalancePayDialog(EbBalanceBean ebBalanceBean) {
        String payDes = "购买《" + productDetail.groupon_name + "》活动券";
        EbOrderPayBean action = new EbOrderPayBean();
        action.setActualFee(productDetail.groupon_price);
        action.redpercent = ebBalanceBean.getRedpercent();
        action.redmax = ebBalanceBean.getRedmax();
        action.balance = ebBalanceBean.getBalance();
        action.cityBalance = ebBalanceBean.getCityBalance();
        action.redmoney = ebBalanceBean.getRedmoney();
        action.otherBalance = ebBalanceBean.getOtherBalance();
        // Closing the dialog only shows a cancel notice. Choosing a pay way stores productId and
        // payWayType, which the pay-result receiver and the 1310725 reply read, and then submits.
        new PaymentDialog(mContext, action, 0, payDes, new PaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPayment(String type, int payWay, List actions) {
                productId = productDetail.aid;
                payWayType = type;
                submitGroupOnPay(type, payWay, actions);
            }
        }).show();
    }

    /**
     * 提交拼团支付数据
     *
     * @param pPayType   支付方式
     * @param pIsUseSupe
     * @param actions
     **/
    public final void submitGroupOnPay(String pPayType, int pIsUseSupe, List actions) {
        //微信支付
        if (PayWayType.WEIXIN_TYPE.getKey().equals(pPayType)) {
            // WeChat installation is checked before any request is sent, so a missing app creates
            // no order; other pay types skip this check.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWXAppInstalled1 = api.isWXAppInstalled();
            if (isWXAppInstalled1 == false) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        // Refreshes the login before loginUser.id is read for the request.
        loginUser = BaseApplication.getInstance().getLoginBean();
        EbussinessHelper.getEbussinessGroupOnPay(this, String.valueOf(loginUser.id), productDetail.aid, pPayType, pIsUseSupe, actions);
    }

    /**
     * 根据商品的 类型buytype 选择商品详情类型(商品详情步局相同, 结构上有差异)
     *
     * @param ebMall
     * @return
     */
    public final DetailModeType getDetailModeType(EbProDetailBean ebMall) {
        // Stays null when no mode matches. Those branches also show the failure view, and the
        // caller then leaves that view in place.
        DetailModeType type = null;
        if (null != ebMall) {
            // 从 P类别型判断
            int pType = ebMall.pType;
            // Within pType 0, 1 and 2 the bits are tested in a fixed order, so a multi-bit buyType
            // takes the first match: 6 (4|2) becomes SPELLGROUP, 136 (128|8) becomes GROUPBUY, and
            // 0 fails. Only the bit-1 fallback differs by pType: ORDINARY, VIRTUAL or PACKAGE.
            switch (pType) {
                case 0:// 实体物品
                    // 从购买方式判断
                    int buyType = ebMall.buyType;
                    // 最后判断团购 --> 拼团 --> 普通商品
                    if ((buyType & 8) == 8 || (buyType & 128) == 128) { // 团购
                        type = DetailModeType.GROUPBUY;
                    } else if ((buyType & 4) == 4) { // 拼团
                        type = DetailModeType.SPELLGROUP;
                    } else if ((buyType & 2) == 2) {// 秒杀
                        type = DetailModeType.PANICBUYING;
                    } else if ((buyType & 1) == 1) {// 普通商品
                        type = DetailModeType.ORDINARY;
                    } else{
                        binding.loadview.showFailure();
                    }
                    break;
                case 1:// 虚拟 ProductDetailFragment5[虚拟类商品详情]
                    // 从购买方式判断
                    buyType = ebMall.buyType;
                    // 最后判断团购 --> 拼团 --> 普通商品
                    if ((buyType & 8) == 8 || (buyType & 128) == 128) { // 团购
                        type = DetailModeType.GROUPBUY;
                    } else if ((buyType & 4) == 4) { // 拼团
                        type = DetailModeType.SPELLGROUP;
                    } else if ((buyType & 2) == 2) {// 秒杀
                        type = DetailModeType.PANICBUYING;
                    } else if ((buyType & 1) == 1) {// 虚拟类型
                        type = DetailModeType.VIRTUAL;
                    }else{
                        binding.loadview.showFailure();
                    }
                    break;
                case 2:// 套餐
                    // 从购买方式判断
                    buyType = ebMall.buyType;
                    // 最后判断团购 --> 拼团 --> 普通商品
                    if ((buyType & 8) == 8 || (buyType & 128) == 128) { // 团购
                        type = DetailModeType.GROUPBUY;
                    } else if ((buyType & 4) == 4) { // 拼团
                        type = DetailModeType.SPELLGROUP;
                    } else if ((buyType & 2) == 2) {// 秒杀
                        type = DetailModeType.PANICBUYING;
                    } else if ((buyType & 1) == 1) {// 套餐
                        type = DetailModeType.PACKAGE;
                    }else{
                        binding.loadview.showFailure();
                    }
                    break;
                // pType 5 is VIRTUAL whatever its buyType; any pType not listed shows the failure
                // view and returns null.
                case 5:
                    type = DetailModeType.VIRTUAL;
                    break;
                default:
                    binding.loadview.showFailure();
                    break;
            }
        }
        return type;
    }

    /**
     * 显示店铺商品详情Fragment
     *
     * @param detailModeType 商品详情订中应的模式类型
     * @param ebMall         商品详情数据
     */
    public final void showDetailFragment(DetailModeType detailModeType, EbProDetailBean ebMall) {
        // 存储最近浏览店铺数据
        LoginBean loginBean = loginUser;
        // The recent-shop record is written before the mode check, so a product with a null mode
        // is still recorded, with an empty user id when nobody is logged in.
        CouponHelper.recordRecentShop(loginBean == null ? "" : loginBean.id, ebMall.companyId);
        // 电池商品数据
        if (batteryGoods != null) {
            // The battery entity is attached before the fragment is built so the fragment can read
            // it from the bean.
            ebMall.setBattery(batteryGoods);
        }
        // price is replaced by aprice except for SPELLGROUP and for buyType with bit 128. For
        // example, buyType 9 gives GROUPBUY and takes aprice, while buyType 128 is also GROUPBUY
        // but keeps its own price.
        if (detailModeType != DetailModeType.SPELLGROUP && (ebMall.buyType & 128) != 128) {
            ebMall.price = ebMall.aprice;
        }
        // Stored even when no fragment follows; showBalancePayDialog and submitGroupOnPay read it
        // later.
        this.productDetail = ebMall;
        if (detailModeType != null) {
            switch (detailModeType) {
                case SPELLGROUP:// 拼团
                    Logger.logError("===================showDetailFragmnet======拼团====");
                    // 如果活动全部售卖,提示
                    if (ebMall.activityAllSale == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProductDetailFragment4.newInstance(ebMall));
                    break;
                case PANICBUYING:// 秒杀
                    Logger.logError("===================showDetailFragmnet=====秒杀=====");
                    // 如果活动全部售卖,提示
                    if (ebMall.activityAllSale == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProductDetailFragment3.newInstance(ebMall));
                    break;
                case VIRTUAL://虚拟商品
                    Logger.logError("===================showDetailFragmnet======虚拟类商品====");
                    // 如果活动全部售卖,提示
                    if (ebMall.onhand == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProductDetailFragment5.newInstance(ebMall));
                    break;
                case GROUPBUY://团购商品
                    Logger.logError("===================showDetailFragmnet=======团购商品===");
                    // 如果活动全部售卖,提示
                    if (ebMall.activityAllSale == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProductDetailFragment.newInstance(ebMall));
                    break;
                case PACKAGE://套餐商品
                    Logger.logError("===================showDetailFragmnet======套餐商品====");
                    // 如果活动全部售卖,提示
                    if (ebMall.onhand == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProdDetailFragment.newInstance(ebMall));
                    break;
                case ORDINARY:// 普通
                default:
                    Logger.logError("===================showDetailFragmnet=========普通=");
                    // 如果活动全部售卖,提示
                    if (ebMall.onhand == 0 && batteryGoods != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(ProductDetailFragment2.newInstance(ebMall));
                    break;
            }
        }
    }

    /**
     * 处理微信支付
     *
     * @param status
     */
    public final void weixinPayToOrder(int status) {
        // Closes the dialog left by a payment step; only 201 and 202 show a dialog, and any other
        // status just closes it.
        cancelProgressDialog();
        switch (status) {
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
     * 处理支付宝支付
     *
     * @param parameter
     */
    public final void payWithAlipay(VipPayParameterBean parameter) {
        PayOrder payOrder = new PayOrder();
        // The pay string and type come straight from the submit reply; AlipayHelper runs the
        // payment and answers through the callback.
        payOrder.setPayUrl(parameter.aliPlayInfo);
        payOrder.setPayType(parameter.getAl_type());
        // 支付
        AlipayHelper helper = new AlipayHelper(this);
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(final PayOrder payResult) {
                // A client-side success is confirmed with the server before any fragment is told
                // the purchase went through.
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());

            }

            @Override
            public void onPayFailre(int resultStatus) {
                String endStr;
                // 6001 gets the cancel text from resources; every other failure code gets a
                // generic failure text.
                if (resultStatus == 6001) {
                    endStr = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    endStr = "支付失败";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", endStr, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }
        });
    }

    /**
     * 处理微信支付
     *
     * @param parameter
     */
    public final void payWithWeixin(VipPayParameterBean parameter) {
        AddOrderEntity orderInfoDto = new AddOrderEntity();
        // Weixin is an inner class, so it is created through an AddOrderEntity instance.
        AddOrderEntity.Weixin weixin = orderInfoDto.new Weixin();
        weixin.setAppid(parameter.wx_appid);
        weixin.setApikey(parameter.wx_apikey);
        weixin.setNoncestr(parameter.wx_noncestr);
        weixin.setPartnerid(parameter.wx_partnerid);
        weixin.setPrepayid(parameter.wx_prepayid);
        weixin.setSign(parameter.wx_sign);
        weixin.setTimestamp(parameter.wx_timestamp);
        weixin.setWxAppage(parameter.wxAppage);
        weixin.setWxApplets(parameter.wxApplets);
        // No result is read here; the outcome codes 200 to 202 are handled in PayResultReceiver,
        // which compares ActionConstants.PAY_TARGET with this same productId.
        new WeixinPayer(mContext, parameter.orderName, productId, weixin);

    }

    public class PayResultReceiver extends BroadcastReceiver {
        /**
         * Results are ignored when PAY_TARGET is set and differs from productId, so a broadcast
         * for another product starts no status query here; an empty PAY_TARGET lets every
         * broadcast through.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断 Target
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.PAY_TARGET) && !ActionConstants.PAY_TARGET.equals(productId)) {
                // 不一致,不做任何处理
                return;
            }

            // A missing code reads as -1 and falls to default, doing nothing.
            int action = intent.getIntExtra("code", -1);
            switch (action) {
                case 200:// 微信支付成功
                    getSubmitPayOrderStatus();
                    break;
                case 201:// 微信支付失败
                    weixinPayToOrder(201);
                    break;
                case 202: // 微信支付取消
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * app跳转到fragment时使用
     */
    public void changeFragment(BaseFragment fragment) {
        // currentFragment is set first so onBackPressed and the payment callbacks see the new
        // fragment at once.
        currentFragment = fragment;
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        fTransaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss does not throw if state was already saved, which matters because
        // network replies can arrive after that point; such a transaction may be lost on restore.
        fTransaction.commitAllowingStateLoss();
        // The commit is only scheduled, so these host references are set before the fragment is
        // attached; only three fragment types get one.
        if (fragment instanceof ProductDetailFragment2) {
            ((ProductDetailFragment2) fragment).setHostActivity(this);
        }
        if (fragment instanceof ProductDetailFragment5) {
            ((ProductDetailFragment5) fragment).setDetailActivity(this);
        }
        if (fragment instanceof ProdDetailFragment) {
            ((ProdDetailFragment) fragment).setProdDetailsActivity(this);
        }

    }

    /**
     * 详情类型的枚举
     */
    public enum DetailModeType {
        /**
         * Detail layouts chosen by getDetailModeType; showDetailFragment maps each one to its own
         * fragment class.
         */
        ORDINARY,// 普通
        SPELLGROUP,// 拼团
        PANICBUYING, // 秒杀
        VIRTUAL, // 虚拟类
        GROUPBUY, // 团购
        PACKAGE;//套餐类型
    }
}
