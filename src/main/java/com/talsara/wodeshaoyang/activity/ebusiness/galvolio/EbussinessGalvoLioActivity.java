/*
 * Shows the paid membership levels and takes payment for one of them. initData loads the level
 * list for the stored user and registers a local pay-result receiver. dispatchNetResponse, keyed
 * by method code, turns each reply into UI: the level list builds one GalvoLioFragment per level
 * (plus tabs when there are several), a balance reply opens PaymentDialog, and a pay-parameter
 * reply either reports the order as paid or hands off to Alipay or WeChat. Alipay success and a
 * code-200 broadcast both query the order status, and a 4870 reply with status 2 reloads the list.
 * The fields selectedId, payType, orderNo and payParam carry state between these asynchronous
 * steps, so each must be set before the reply that reads it arrives.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.galvolio;

import app.ebusiness.ChoiceListAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.KVItem;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbBalanceBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.galvolio.EbGalvoLioBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.binding.ActivityEcomSuperBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import constants.ActionConstants;
import app.decor.ColorDividerDecoration;
import dialog.AlertDialogUtil;
import app.dialog.PaymentDialog;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.cybevel.GalvoLioFragment;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;
import wxpay.WeixinPayer;

import alipay.AlipayHelper;
import alipay.PayOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级vip
 */
public class EbussinessGalvoLioActivity extends BaseTitleBarActivity2 {
    public ActivityEcomSuperBinding binding;
    public List<Fragment> fragments;// 页面
    public List<KVItem> tabItems;//分类列表
    public ChoiceListAdapter tabAdapter;//分类适配器
    /**
     * Index into both fragments and tabItems, which showGalvoLioList builds from the same list in
     * the same order.
     */
    public int tabPosition = 0;//当前分类按钮位置
    public LoginBean loginBean;
    /**
     * Set in checkAndPay and read in showPaymentDialog and onPayment, after the balance reply
     * arrives.
     */
    public int selectedId;
    /**
     * Stored from the 1310723 reply; getSubmitPayOrderStatus later reads its orderId.
     */
    public VipPayParameterBean payParam;
    /**
     * Set in onPayment; the 1310723 reply uses it to choose between the Alipay and WeChat
     * branches.
     */
    public String payType;
    /**
     * Kept together with receiver so onDestroy can unregister what registerBroadReceiver added.
     */
    public LocalBroadcastManager broadcastManager;
    public PayResultReceiver receiver;
    public ArrayList<EbGalvoLioBean> galvoLioList;
    /**
     * Holds the selected level id as a string, not a server order number; PayResultReceiver
     * compares broadcasts against it.
     */
    public String orderNo;

    public static void start(Context context) {
        // Passes an empty Bundle, so the screen needs no extras.
        ActivityLauncher.startActivityWithBundle(context, EbussinessGalvoLioActivity.class,new Bundle());
    }

    @Override
    public void setRootView() {
        // 绑定页面
        binding = ActivityEcomSuperBinding.inflate(getLayoutInflater());
        // 设置页面
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        fragments = new ArrayList<>();
        tabItems = new ArrayList<>();
        // Null when no user is stored, and the level list is then requested with a null id.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getEbussinessSupers(this, loginBean != null ? loginBean.id : null);
        // Registered during data setup, so pay results are received for the whole life of the
        // screen until onDestroy.
        registerBroadReceiver();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.layoutStabar, 0);
        tabAdapter = new ChoiceListAdapter(tabItems, mContext);
        // The tab strip starts hidden; showGalvoLioList shows it only when more than one level
        // comes back.
        binding.levelRv.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.levelRv.setLayoutManager(layoutManager);
        binding.levelRv.setAdapter(tabAdapter);
        ColorDividerDecoration divider = new ColorDividerDecoration(mContext);
        // A transparent divider 10 units high acts only as spacing between the horizontal tabs.
        divider.setColor2(getResources().getColor(R.color.transparent));
        divider.setHeight(10.0F);
        binding.levelRv.addItemDecoration(divider);
        // INVISIBLE rather than GONE keeps the header layout stable until showGalvoLioList fills
        // in the expiry text.
        binding.myExpireTv.setVisibility(View.INVISIBLE);
        if (loginBean == null) {
            binding.myNicknameTv.setText("点击登录");
        } else {
            ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, loginBean.headimage);
            binding.myNicknameTv.setText(loginBean.nickname);
        }
        //点击登录
        binding.myHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.myNicknameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        //切换种类
        tabAdapter.setListener(new ChoiceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the tab that is already selected returns early, so its fragment is not
                // replaced with itself.
                if (tabPosition == position) {
                    return;
                }
                tabPosition = position;
                tabAdapter.setSelectPosition(position);
                getSupportFragmentManager().beginTransaction().replace(binding.newsBaseContentLayout.getId(), fragments.get(position)).commit();
            }
        });
        //滑动监听
        binding.superScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动底部,加载更多数据
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    GalvoLioFragment fragment = (GalvoLioFragment) fragments.get(tabPosition);
                    fragment.getMoreData();
                }
            }
        });
        //返回
        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failed load repeats the same level-list request that initData makes.
        EbussinessHelper.getEbussinessSupers(this, loginBean != null ? loginBean.id : null);
    }

    /**
     * Stops with a toast when the home result has no payment methods. Otherwise it stores the
     * level id and requests the balance; the progress dialog shown here is cancelled by the
     * 1310724 reply.
     */
    public void checkAndPay(int selectedId) {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        showProgressDialog("获取支付配置中...");
        this.selectedId = selectedId;
        EbussinessHelper.getEbussinessBalance(this, loginBean.id);
    }

    public void showPaymentDialog(EbBalanceBean balance) {
        EbGalvoLioBean selected = null;
        // The level is looked up by selectedId in galvoLioList, the list last stored by the
        // 1310721 response. That response must have arrived before any payment starts.
        for (EbGalvoLioBean bean : galvoLioList) {
            if (bean.id == selectedId) {
                selected = bean;
                break;
            }
        }
        String title = "开通" + selected.lv_name;
        EbOrderPayBean data = new EbOrderPayBean();
        // The fee is first_price while super_status is 0 and price otherwise. For example, status
        // 0 with first_price 9.9 and price 19.9 charges 9.9, and any other status charges 19.9.
        data.setActualFee(selected.super_status == 0 ? selected.first_price : selected.price);
        data.redpercent = balance.getRedpercent();
        data.redmax = balance.getRedmax();
        data.balance = balance.getBalance();
        data.cityBalance = balance.getCityBalance();
        data.redmoney = balance.getRedmoney();
        data.otherBalance = balance.getOtherBalance();
        // A separate variable is needed because selected is reassigned in the loop, and the
        // anonymous listener can capture only effectively final locals.
        EbGalvoLioBean finalSelected = selected;
        PaymentDialog dialog = new PaymentDialog(mContext, data, 0, title, new PaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                // Closing the dialog only shows a notice; no request is sent and no state is
                // reset.
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // 支付取消

                    }
                });
            }

            @Override
            public void onPayment(String payKey, int payBlance, List items) {
                orderNo = String.valueOf(selectedId);
                payType = payKey;
                //开始支付
                submitPay(finalSelected, payKey, payBlance, items);
            }
        });
        dialog.show();
    }

    /**
     * Builds a PayOrder from the server's aliPlayInfo and type. A resultStatus of 6001 gets the
     * cancel message resource and any other failure gets a generic text. Success does not report
     * payment by itself; it queries the order status instead, and a pending result only shows a
     * toast.
     */
    private void payByAlipay(VipPayParameterBean payParam) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParam.aliPlayInfo);
        payOrder.setPayType(payParam.getAl_type());
        AlipayHelper.PayCallback callback = new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String content = null;
                if (resultStatus == 6001) {
                    content = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    content = "支付失败";
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", content, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

        };
        AlipayHelper helper = new AlipayHelper(this);
        helper.pay2(payOrder, callback);
    }

    //////////////////////////////////////////逻辑处理//////////////////////////////////////////

    public final void submitPay(EbGalvoLioBean selected, String payKey, int payBlance, List items) {
        //微信
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payKey)) {
            // The WeChat install check runs before the progress dialog is shown, so an early
            // return leaves no dialog open.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        // The fee uses the same first_price/price rule as the dialog's actual fee, so the amount
        // sent matches the amount shown.
        double fee = selected.super_status == 0 ? selected.first_price : selected.price;
        // The user and level ids are sent as strings, and the reply arrives as method 1310723.
        EbussinessHelper.getEbussinessSuperPay(this, String.valueOf(loginBean.id), String.valueOf(selected.id), payKey, payBlance, fee, items);
    }

    /**
     * 登录
     */
    public void login() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EbussinessGalvoLioActivity.this.loginBean = loginBean;
                ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, EbussinessGalvoLioActivity.this.loginBean.headimage);
                binding.myNicknameTv.setText(EbussinessGalvoLioActivity.this.loginBean.nickname);
                showProgressDialog();
                EbussinessHelper.getEbussinessSupers(EbussinessGalvoLioActivity.this, EbussinessGalvoLioActivity.this.loginBean.id);
            }
        });
    }

    //显示开通项
    public final void showGalvoLioList(ArrayList<EbGalvoLioBean> list) {
        // A null or empty list shows the no-data state and leaves the previous fragments and tabs
        // untouched.
        if (list == null || list.isEmpty()) {
            loadNoData();
            return;
        }
        // Both lists are cleared before rebuilding, so a reload after login or after payment does
        // not duplicate tabs or fragments.
        fragments.clear();
        tabItems.clear();
        if (list.size() > 1) {
            binding.levelRv.setVisibility(View.VISIBLE);
            for (EbGalvoLioBean info : list) {
                KVItem item = new KVItem();
                item.setK(String.valueOf(info.id));
                item.setV(info.lv_name);
                tabItems.add(item);
            }
            tabAdapter.notifyDataSetChanged();
        } else {
            // With a single level no tab items are added, but one fragment is still built and
            // shown below.
            binding.levelRv.setVisibility(View.GONE);
        }
        for (EbGalvoLioBean info : list) {
            GalvoLioFragment fragment = new GalvoLioFragment();
            fragment.setHostActivity(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("galvoLioBean", info);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        binding.myExpireTv.setVisibility(View.VISIBLE);
        // The expiry header comes only from the first level. Status 0 shows not opened, and any
        // other status shows the expiry date, with an expired suffix only when the status is 2.
        if (list.get(0).super_status == 0) {
            binding.myExpireTv.setText("超级会员还未开通");
        } else {
            binding.myExpireTv.setText("有效期至" + list.get(0).super_expire + (list.get(0).super_status == 2 ? "(已过期)" : ""));
        }
        // The selection is clamped when the list shrinks. For example, tabPosition 2 with a
        // reloaded list of 2 levels is reset to 0 and the adapter is told.
        if (tabPosition > list.size() - 1) {
            tabPosition = 0;
            tabAdapter.setSelectPosition(tabPosition);
        }
        // Fragments are recreated on every call, so this commit always shows a fresh instance for
        // the current tab.
        getSupportFragmentManager().beginTransaction().replace(binding.newsBaseContentLayout.getId(), fragments.get(tabPosition)).commit();
    }

    @Override
    public void dispatchNetResponse(String type, int method, String errorNo, Object responseObj) {
        // The type string selects the outcome: "500" is handled as success, "-1" as a network
        // error, and anything else as a server error described by errorNo.
        super.dispatchNetResponse(type, method, errorNo, responseObj);
        switch (method) {
            case 1310721: {
                loadSuccess();
                cancelProgressDialog();
                if ("500".equals(type)) {
                    if (responseObj != null && responseObj instanceof List<?>) {
                        // Stored before display because showPaymentDialog looks up the selected
                        // level in this list.
                        galvoLioList = (ArrayList<EbGalvoLioBean>) responseObj;
                        showGalvoLioList((ArrayList<EbGalvoLioBean>) responseObj);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // Uses the message from errorNo, or the generic load-failed text; when that
                    // result is empty, the plain failure view is used.
                    String failReason = AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errorNo);
                    if (TextTimeUtils.isEmptyOrNull(failReason)) {
                        loadFailure();
                    } else {
                        loadFailure(failReason);
                    }
                }
            }
            break;
            case 1310724: {
                cancelProgressDialog();
                if ("500".equals(type)) {
                    // The balance reply feeds showPaymentDialog, which also reads selectedId
                    // stored earlier by checkAndPay.
                    EbBalanceBean result = (EbBalanceBean) responseObj;
                    //开始支付
                    showPaymentDialog(result);
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorNo);
                }
            }
            break;
            case 1310723: {
                cancelProgressDialog();
                if ("500".equals(type)) {
                    VipPayParameterBean result = (VipPayParameterBean) responseObj;
                    payParam = result;
                    // The progress dialog is already cancelled above, so a null reply simply ends
                    // the flow.
                    if (payParam == null) {
                        return;
                    }
                    //已经全部支付
                    if (payParam.orderStatus.equals("2")) {
                        AppToast.showShort(mContext, "支付成功");
                        //刷新列表
                        EbussinessHelper.getEbussinessSupers(this, loginBean.id);
                    } else {
                        // Any pay key other than Alipay or WeChat takes neither branch, and
                        // nothing further happens for it here.
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                            payByAlipay(payParam);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                            payByWeixin(payParam);
                        }
                    }
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorNo);
                }
            }
            break;
            case 4870: {
                cancelProgressDialog();
                if ("500".equals(type)) {
                    ForumUpdateorderEntity data = (ForumUpdateorderEntity) responseObj;
                    // Only order_status 2 counts as paid and reloads the list; a null reply or any
                    // other status shows the failure dialog.
                    if (data != null && data.getOrder_status() == 2) {
                        AppToast.showShort(mContext, "支付成功");
                        //刷新列表
                        EbussinessHelper.getEbussinessSupers(this, loginBean.id);
                    } else {
                        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    }
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorNo);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks guard against onDestroy running before registerBroadReceiver has set these
        // fields.
        if (broadcastManager != null && receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Copies every wx_ field plus the mini-program fields into AddOrderEntity.Weixin. The data.new
     * syntax is required because Weixin is an inner class needing an enclosing instance. The
     * WeixinPayer is not stored, so constructing it is the only call made here.
     */
    private void payByWeixin(VipPayParameterBean payParam) {
        AddOrderEntity data = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = data.new Weixin();
        weixin.setAppid(payParam.wx_appid);
        weixin.setApikey(payParam.wx_apikey);
        weixin.setNoncestr(payParam.wx_noncestr);
        weixin.setPartnerid(payParam.wx_partnerid);
        weixin.setPrepayid(payParam.wx_prepayid);
        weixin.setSign(payParam.wx_sign);
        weixin.setTimestamp(payParam.wx_timestamp);
        weixin.setWxAppage(payParam.wxAppage);
        weixin.setWxApplets(payParam.wxApplets);
        new WeixinPayer(mContext, payParam.orderName, orderNo, weixin);
    }


    //////////////////////////////////////支付相关接口///////////////////////////////////////
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(EbussinessGalvoLioActivity.this, loginBean.id, payParam.orderId, 12);
    }

    private void registerBroadReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app process with this
        // exact action.
        IntentFilter intentFilter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        receiver = new PayResultReceiver();
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * A non-static inner class, so onReceive can read orderNo and call the activity's payment
     * methods.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = intent;

            // A broadcast without a code defaults to -1 and falls to the default branch, where it
            // is ignored.
            int code = intent1.getIntExtra("code", -1);
            // A broadcast for another order is dropped: when ActionConstants.payOrderId is non-empty
            // it must equal orderNo, the selected level id as a string. When mOrderId is empty or
            // null, every broadcast is handled.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(orderNo)) {
                return;
            }
            switch (code) {
                case 200://"支付成功";
                    // A success code triggers the server order-status check, the same path Alipay
                    // success takes, instead of announcing success directly.
                    getSubmitPayOrderStatus();
                    break;
                case 201://"支付失败";
                    weixinPayToOrder(201);
                    break;
                case 202://"取消支付";
                    weixinPayToOrder(202);
                    break;

                default:
                    break;
            }
        }

    }

    // 微信支付 回调
    private void weixinPayToOrder(int tag) {
        cancelProgressDialog();
        switch (tag) {
            case 201:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // 支付取消

                    }
                });
                break;

            default:
                break;
        }
    }

}
