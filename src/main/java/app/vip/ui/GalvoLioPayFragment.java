/*
 * Shows one membership plan chosen from a list passed in the fragment arguments, lists that plan's
 * privileges, and runs the purchase. initData reads the arguments, picks the plan, creates the
 * privilege list and adapter, and registers a local pay-result receiver. initWidget then uses that
 * list and adapter to fill the price text and privilege rows. The join button opens a pay-way
 * dialog and requestPay submits the order. dispatchNetResponse hands the returned pay parameters
 * to Alipay or WeChat; when a later order-status query reports the order paid, it updates the
 * cached membership flag and closes the activity.
 */
package app.vip.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import adapter.GalvoLioAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.JoinGalvoLioBinding2;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.dialog5.PayWayDialog;
import app.event.ShippingFeeEvent;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.IntentNavigator;
import app.util.TakeAwayUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniMyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.VipPrivilegeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import payment.ActionConstants;

import app.util2.TextTimeUtils;

import wxpay.WeixinPayer;

public class GalvoLioPayFragment extends BaseBindingFragment {


    /**
     * Keys shared by newInstance and initData. TYPE_KEY holds the selected list position, not the
     * jump type; the jump type travels under the literal key "type".
     */
    public static String LIST_KEY = "KEY_LIST";
    public static String TYPE_KEY = "KEY_TYPE";
    private JoinGalvoLioBinding2 binding;
    /**
     * Position in galvoLioList; -1 means no plan is shown.
     */
    private int selectedIndex;
    /**
     * An entryType of 1 makes a successful payment post a ShippingFeeEvent instead of opening the
     * membership centre or showing the renewal toast.
     */
    private int entryType;
    /**
     * Plan being shown, or null when no index is selected; every price, flag, shipping fee and
     * month value used below is read from it.
     */
    private GalvoLioBean selectedVip;
    private ArrayList galvoLioList;
    private GalvoLioAdapter adapter;
    /**
     * Rows the adapter renders. initWidget clears and refills this same instance, so the adapter
     * built in initData sees the change once notifyAdapterDataChanged runs.
     */
    private List privilegeItems;

    private LoginBean loginUser;

    private UniLoginInfoBean userInfo;

    private VipPayParameterBean payParameter;

    private PayResultReceiver payResultReceiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * Set together with productId when the user picks a pay way. The pay-parameter response reads
     * it later to choose the payment channel.
     */
    private String payWay;

    /**
     * Passed to WeixinPayer, and compared with ActionConstants.payProductId to filter incoming
     * pay-result broadcasts.
     */
    private String productId;


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinGalvoLioBinding2.inflate(inflater, container, false);
        return binding.getRoot();

    }

    /**
     * currentPosition may be -1 to show no plan. The list must be non-null because initData calls
     * size() on it.
     */
    public static GalvoLioPayFragment newInstance(int currentPosition, ArrayList<GalvoLioBean> list, int galvoLioJumpTargetType) {
        GalvoLioPayFragment fragment = new GalvoLioPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, currentPosition);
        bundle.putInt("type", galvoLioJumpTargetType);
        bundle.putSerializable(LIST_KEY, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads privilegeItems and adapter, which initData creates, so initData must already have run.
     */
    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        binding.joinTagTv.setText(mContext.getString(R.string.vip_my_privilege_tag, mContext.getString(R.string.app_name)));
        loginUser = BaseApplication.getInstance().getLoginBean();
        userInfo = BaseApplication.getInstance().getUniLoginInfo();

        // Button text depends on supercoupon. A value of 0 shows "open now" with firstPrice, 1
        // shows "renew" with price, and any other value shows "open now" with price. For example,
        // supercoupon 2 shows the open-now text at the regular price.
        if (selectedVip != null) {
            if (userInfo.getSupercoupon() == 0) {
                binding.joinPriceTv.setText("立即开通" + PriceFormatter.format(NumberFormats.formatDisplayPrice(selectedVip.firstPrice)));
            } else {
                if (userInfo.getSupercoupon() == 1)
                    binding.joinPriceTv.setText("立即续费" + PriceFormatter.format(NumberFormats.formatDisplayPrice(selectedVip.price)));
                else binding.joinPriceTv.setText("立即开通" + PriceFormatter.format(NumberFormats.formatDisplayPrice(selectedVip.price)));
            }
            binding.originalPriceTv.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(selectedVip.oldPrice)));
            // Strikes through the original price so it reads as the old, replaced price.
            binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.originalPriceTv.getPaint().setAntiAlias(true);

            // Rebuilds the rows from scratch. Price always comes first, then the optional rows in
            // a fixed order: CouponReceive, ShopList, CouponBuy, ShippingFee. For example,
            // ruleFlag 5 (4 + 1) with no shop images gives Price, CouponBuy, ShippingFee.
            privilegeItems.clear();
            adapter.setVipBean(selectedVip);
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.Price.getCode());
            entity.setDataObject(selectedVip);
            privilegeItems.add(entity);

            if ((selectedVip.ruleFlag & 2) == 2) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponReceive.getCode());
                entity.setDataObject(selectedVip);
                privilegeItems.add(entity);
            }

            List<String> shopImg = selectedVip.shopImg;
            // A null or empty image list adds no ShopList row.
            if (shopImg != null && !shopImg.isEmpty()) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShopList.getCode());
                entity.setDataObject(selectedVip);
                privilegeItems.add(entity);
            }

            if ((selectedVip.ruleFlag & 4) == 4) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponBuy.getCode());
                entity.setDataObject(selectedVip);
                privilegeItems.add(entity);
            }

            if ((selectedVip.ruleFlag & 1) == 1) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShippingFee.getCode());
                entity.setDataObject(selectedVip);
                privilegeItems.add(entity);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();

        } else {
            // With no plan, a single NoData row replaces everything, and the adapter is given a
            // null plan.
            privilegeItems.clear();
            adapter.setVipBean(selectedVip);
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.NoData.getCode());
            privilegeItems.add(entity);
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }

        binding.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                showPayConfirmDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with the unregister call in onDestroyView.
        registerBroadReceiver();
        if (getArguments() != null) {
            galvoLioList = (ArrayList) getArguments().getSerializable(LIST_KEY);
            selectedIndex = getArguments().getInt(TYPE_KEY);
            entryType = getArguments().getInt("type");
        }

        // A selectedIndex of -1 means no plan is selected. galvoLioList must be non-null, because
        // the size check below dereferences it unconditionally.
        if (galvoLioList != null && selectedIndex != -1) {
            // get throws if the index lies outside the list, so the argument must be -1 or between
            // 0 and size - 1.
            selectedVip = (GalvoLioBean) galvoLioList.get(selectedIndex);
        }

        // Created before the adapter so that the adapter and initWidget share this one list.
        privilegeItems = new ArrayList();
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.getLoadMoreView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new GalvoLioAdapter(mContext, privilegeItems, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);
        // The page indicator appears only when there is more than one plan. INVISIBLE keeps its
        // layout space, where GONE would not.
        if (galvoLioList.size() > 1) {
            binding.indicatorLayout.setPageCount(galvoLioList.size());
            binding.indicatorLayout.setSelPositionYe(selectedIndex);
            binding.indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorLayout.setVisibility(View.INVISIBLE);
        }
        binding.autoRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * A null plan shows a load-failure toast. Only a superFlag of 1 lets the user choose a pay
     * way; any other value shows a notice that a pending order has already chosen membership.
     */
    public void showPayConfirmDialog() {
        if (selectedVip == null) {
            AppToast.showShort(mContext, Messages.loadDataFailed());
            return;
        }
        if (selectedVip.superFlag == 1) {
            PayWayDialog payWayDialog = new PayWayDialog(mContext, selectedVip, new PayWayDialog.PayWayListener() {
                @Override
                public void onPayWaySelected(String payWay) {
                    // Falls back to a fixed product id when no plan is set.
                    if (selectedVip != null) productId = selectedVip.id;
                    else productId = "eb100101010";
                    // Stored before requestPay because the pay-parameter response arrives later in
                    // dispatchNetResponse and reads payWay to choose the channel.
                    GalvoLioPayFragment.this.payWay = payWay;
                    requestPay(selectedVip, payWay);
                }

                @Override
                public void onClose() {
                    // Closing the dialog without choosing only shows a cancel notice; no request
                    // is sent.
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
                }
            });
            payWayDialog.show();
        } else {
            DialogHelper.showNonCancelableDialog(mContext,
                    "提示",
                    "知道了",
                    "有一个待支付的订单已选择了开通会员，请不要重复操作",
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
        }

    }


    private void requestPay(GalvoLioBean vip, String payType) {
        // The WeChat install check runs before the progress dialog opens, so returning early
        // leaves no spinner showing.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType) && !
                WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            // 判断是否安装微信
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        showProgressDialog("正在为您提交支付数据...");
        loginUser = BaseApplication.getInstance().getLoginBean();
        String payPrice;
        int firstOpen;
        // The price matches the button text from initWidget. A supercoupon of 0 pays firstPrice
        // with firstOpen 1; any other value pays price with firstOpen 0.
        if (userInfo.getSupercoupon() == 0) {
            payPrice = vip.firstPrice;
            firstOpen = 1;
        } else {
            payPrice = vip.price;
            firstOpen = 0;
        }

        // Passes the fragment itself as the request owner; the response is handled in
        // dispatchNetResponse.
        CouponRequestHelper.couponSuperPayUni(this, userInfo.getId(), payType, payPrice, vip.id, firstOpen);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String requestCode, int requestId, String netMsg, Object data) {
        super.dispatchNetResponse(requestCode, requestId, netMsg, data);
        switch (requestId) {
            // Order-status response. An order_status of 2 counts as paid; null data or any other
            // status shows the failure dialog.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(requestCode)) {
                    ForumUpdateorderEntity orderEntity = (ForumUpdateorderEntity) data;
                    if (orderEntity != null && orderEntity.getOrder_status() == 2) {
                        Bundle bundle = null;
                        boolean openVipCenter = false;//是否跳转到vip中心
                        // This decision reads supercoupon before the code below sets the cached
                        // flags to 1. So a first opening (not 1) leads to the membership centre,
                        // and a renewal (1) only shows a toast.
                        if (entryType == 1) {

                            ShippingFeeEvent event = new ShippingFeeEvent(selectedVip.shippingFee, userInfo.getSupercoupon(), 1);
                            EventBus.getDefault().post(event);

                        } else {
                            if (userInfo.getSupercoupon() != 1) {
                                openVipCenter = true;
                            } else {
                                AppToast.showShort(mContext, "续费成功");
                            }
                        }

                        // Marks the cached login beans as members and persists them under their
                        // keys, but only when a login bean exists. The broadcast is still sent
                        // either way so other screens can refresh.
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                            mAppcation.getUniLoginInfo().setSupercoupon(1);
                            mUserPreference.saveObject(mAppcation.getUniLoginInfo(), "APP_UNI_USER_KEY");
                        }
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        // Starts the membership centre, passing the plan's month count, before
                        // finishing the host activity.
                        if (openVipCenter) {
                            bundle = new Bundle();
                            bundle.putInt("MONTH", selectedVip.month);
                            IntentNavigator.startActivityWithExtras(mContext, UniMyGalvoLioActivity.class, bundle);
                        }
                        getActivity().finish();

                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(requestCode)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(this.mActivity, Messages.loadDataFailed(), netMsg);
                }
                break;
            // Pay-parameter response. payParameter is kept because getSubmitPayOrderStatus later
            // reads its orderId. Null data returns quietly, since the progress dialog is already
            // closed, and a payWay matching neither channel does nothing.
            case 71689:
                cancelProgressDialog();
                if ("500".equals(requestCode)) {
                    payParameter = (VipPayParameterBean) data;
                    if (payParameter == null) {
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                        payByAlipay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
                        payByWeixin(payParameter);
                    }

                } else if ("-1".equals(requestCode)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(this.mActivity, Messages.loadDataFailed(), netMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the bean's WeChat fields into a Weixin object and hands it, together with the order
     * name and productId, to WeixinPayer. Outcomes are handled through the codes that
     * PayResultReceiver reacts to.
     */
    private void payByWeixin(VipPayParameterBean bean) {
        AddOrderEntity orderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = orderEntity.new Weixin();
        weixin.setAppid(bean.wx_appid);
        weixin.setApikey(bean.wx_apikey);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);

        new WeixinPayer(mContext, bean.orderName, productId, weixin);


    }

    /**
     * Failure code 6001 shows the cancel string; any other code shows a generic failure. Success
     * does not set the membership flag here; it queries the order status, and only that response
     * updates the flags.
     */
    private void payByAlipay(VipPayParameterBean bean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(bean.aliPlayInfo);
        payOrder.setPayType(bean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(getActivity());
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                String message;
                if (code == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    message = "支付失败";
                }

                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());

            }
        });

    }


    /**
     * Requires payParameter from an earlier pay-parameter response. The trailing 3 is passed
     * through as given.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorderUni(this, userInfo.getId(), payParameter.orderId, 3);
    }

    /**
     * Listens on the local broadcast manager, and only for the
     * "csl.find.shop.pay.succed.broadcast" action.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter;
        intentFilter = new IntentFilter();
        intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);

    }

    /**
     * Flag 201 shows a failure dialog, 202 a cancel notice; any other value only closes the
     * progress dialog.
     */
    private void weixinPayToOrder(int flag) {
        cancelProgressDialog();
        switch (flag) {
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
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only handle results for the product this fragment is paying for
            if (TextTimeUtils.isEmptyOrNull(ActionConstants.payProductId) || ActionConstants.payProductId.equals(productId)) {
                // A missing "code" extra reads as -1 and is ignored. Code 200 triggers the same
                // order-status query that Alipay success uses.
                switch (intent.getIntExtra("code", -1)) {
                    case 200:
                        getSubmitPayOrderStatus();
                        break;
                    case 201:
                        GalvoLioPayFragment.this.weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
