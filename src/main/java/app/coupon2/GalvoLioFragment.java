/*
 * Shows the membership page for the logged-in user: it loads the membership offer, fills a
 * vertical list with its coupon and product sections, and runs the purchase flow. Tapping the buy
 * button opens PayDialog, and the chosen pay type leads startPay to submit a pay request.
 * dispatchNetResponse routes each network reply by its request id to rendering, to launching
 * Alipay or Weixin payment, or to the order-status confirmation. Weixin outcomes arrive through a
 * local broadcast handled by PayResultReceiver, and Alipay outcomes through the helper callback; a
 * success from either leads to getSubmitPayOrderStatus. superBean, productId, payType,
 * payParameter and user are written by earlier steps and read by later ones, so the order load,
 * dialog, submit, confirm must hold.
 */
package app.coupon2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeVipType;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshGalvoLioStateEvent;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.TohomeSupersBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.dialog.DialogHelper;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.VipJoinBinding;

import app.adapter3.VipAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.callback.VoidCallback;

import weixin.WeixinPayer;

import constants.ActionConstants;

import java.util.ArrayList;
import java.util.List;

public class GalvoLioFragment extends BaseFragment {

    public VipJoinBinding binding;

    public VipAdapter adapter;

    /**
     * The section entries handed to VipAdapter. setData clears and refills this same list
     * instance, so the adapter sees the new data after notifyDataSetChanged without being
     * replaced.
     */
    public List productList;

    /**
     * The latest offer from the membership reply. It stays null until the first successful load,
     * and the buy and protocol click handlers check for that.
     */
    public TohomeSupersBean superBean;

    public String productId;
    public String payType;


    public LocalBroadcastManager broadcastManager;

    public PayResultReceiver payResultReceiver;
    /**
     * The reply of the pay submission. Its orderId is read by getSubmitPayOrderStatus, so a status
     * check works only after a submission reply with code "500".
     */
    public VipPayParameterBean payParameter;
    public LoginBean user;


    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static GalvoLioFragment newInstance() {

        Bundle args = new Bundle();

        GalvoLioFragment fragment = new GalvoLioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to a parent. The root is returned to the base class, which
        // places it.
        binding = VipJoinBinding.inflate(layoutInflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // productList must exist before setupRecyclerView passes this same instance to the
        // adapter.
        productList = new ArrayList();
    }

    @Override
    public void initWidget(View mRootView) {
        initTitleBar();


        // The receiver is registered before any payment can start, so a Weixin result broadcast
        // can be received; onDestroy removes it.
        registerBroadReceiver();//注册广播
        setupRecyclerView();
        // The load runs after the adapter exists because its reply calls setData, which notifies
        // the adapter.
        loadGalvoLioData();


        binding.joinVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Payment opens only when the agreement box is checked, an offer has loaded and
                // the member status is not 1. The empty branches ignore the tap.
                if (binding.checkPackageBox.isChecked()) {
                    if (null==superBean){

                    }else if (superBean.getSuper_status()==1){//已开通不许点击

                    }else{
                    showPayDialog();
                    }
                } else {
                    AppToast.showShort(mContext, "请先同意服务协议");
                    return;
                }

            }
        });
        binding.protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.checkPackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the checkbox, not only the box itself.
                binding.checkPackageBox.setChecked(!binding.checkPackageBox.isChecked());
            }
        });

        binding.protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 会员数据未加载时没有协议地址
                if (superBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", superBean.getProtocol_url());
                mContext.startActivity(intent);
            }
        });

        // The box starts checked, so the buy button works without the user ticking it first.
        binding.checkPackageBox.setChecked(true);

    }


    private void initTitleBar() {
        // With a translucent status bar, the spacer takes the status bar height so the title is
        // not drawn under it. Otherwise the spacer collapses to zero height and is hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {

            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);

        } else {

            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        // 标题
        binding.titleBar.baseTitlebarCenterTxt.setText("开通会员");


        binding.titleBar.baseTitlebarCenterTxt.setTextColor(mContext.getResources().getColor(R.color.color_FCD59F));
        binding.titleBar.baseTitlebarCenterTxt.getPaint().setFakeBoldText(true);
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.icon_gohome_back1);
        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }


    private void setupRecyclerView() {
        // RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置垂直滚动方向
        // 设置RecyclerView的布局管理器
        binding.vipInfoList.setLayoutManager(layoutManager);
        adapter = new VipAdapter(mContext,productList,getChildFragmentManager());

        // 设置Adapter
        binding.vipInfoList.setAdapter(adapter);


    }

    public final void loadGalvoLioData() {
        // The login is read again on each load. With no user, an empty id is sent rather than
        // skipping the request.
        user = BaseApplication.getInstance().getLoginBean();
        // This progress dialog is closed in dispatchNetResponse when reply 622626 arrives,
        // whatever its code.
        showProgressDialog();
        GoHomeRequestHelper.getTohomeSupers(GalvoLioFragment.this, (user == null ? "" : user.id));
    }


    private void setData() {

        // 不同的数字提示语
        if (superBean.getSuper_status() == 0) {//未开通
            binding.joinVipText.setText(superBean.getPrice() + "元  立即开通");
        } else if (superBean.getSuper_status() == 1) {//已开通
            // Active members get a dark rounded button with a light outline and the expiry date as
            // text, in place of the price label.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(64);
            gradientDrawable.setStroke(1, Color.parseColor("#FFFBD7A1"));
            gradientDrawable.setColor(Color.parseColor("#FF272829"));
            binding.joinVipText.setBackgroundDrawable(gradientDrawable);
            binding.joinVipText.setTextColor(Color.parseColor("#FFF9D8AA"));
            binding.joinVipText.setText("已开通 截止到:" + superBean.getExpiredate());
        } else {
            binding.joinVipText.setText(superBean.getPrice() + "元  立即开通");
        }

        // Sections are rebuilt from scratch on each load so repeated loads do not stack
        // duplicates. Each list is added only when non-null and non-empty, in the fixed order
        // lcoupon, mcoupon, dprod, sprod; for example, an offer with only mcoupon and sprod gives
        // two entries.
        productList.clear();
        // 添加数据

        if (superBean.getLcoupon() != null && superBean.getLcoupon().size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            // Both coupon sections use the same index type, so the adapter shows them with the
            // same row kind.
            productIndexEntity.setIndex_type(GoHomeVipType.MontnReceive.getCode());
            productIndexEntity.setDataObject(superBean.getLcoupon());
            productList.add(productIndexEntity);
        }
        if (superBean.getMcoupon() != null && superBean.getMcoupon().size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(GoHomeVipType.MontnReceive.getCode());
            productIndexEntity.setDataObject(superBean.getMcoupon());
            productList.add(productIndexEntity);
        }

        if (superBean.getDprod() != null && superBean.getDprod().size() > 0) {
            ProductIndexEntity directEntity = new ProductIndexEntity();
            directEntity.setIndex_type(GoHomeVipType.DirectDiscount.getCode());
            directEntity.setDataObject(superBean.getDprod());
            // Both product sections use DirectDiscount and differ only by setType: 1 for dprod and
            // 2 for sprod.
            directEntity.setType(1);
            productList.add(directEntity);
        }

        if (superBean.getSprod() != null && superBean.getSprod().size() > 0) {
            ProductIndexEntity directEntity = new ProductIndexEntity();
            directEntity.setIndex_type(GoHomeVipType.DirectDiscount.getCode());
            directEntity.setDataObject(superBean.getSprod());
            directEntity.setType(2);
            productList.add(directEntity);
        }

        adapter.notifyDataSetChanged();

    }

    public final void showPayDialog() {
        // Closing the dialog shows a cancelled-payment notice. Choosing a pay type records
        // productId and payType before startPay runs.
        PayDialog payDialog = new PayDialog(mContext, superBean, new PayDialog.PayCallback() {
            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPayTypeSelected(String payType) {
                if (null != superBean) {
                    // productId comes from the offer id when an offer exists, otherwise from a
                    // fixed value. It must be set before paying because WeixinPayer and
                    // PayResultReceiver read it.
                    productId = superBean.getId();
                } else {
                    productId = "eb100101010";
                }
                // Stored on the fragment because the submit reply arrives later in
                // dispatchNetResponse and needs it to choose the payment route.
                GalvoLioFragment.this.payType = payType;
                startPay(superBean, payType);
            }
        });
        payDialog.show();
    }

    public final void startPay(TohomeSupersBean superBean, String payType) {

        //微信没有安装，不能使用微信支付
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        showProgressDialog("正在为您提交支付数据...");

        String goodsPrice;
        user = BaseApplication.getInstance().getLoginBean();
        // With no logged-in user the flow ends silently, after closing the progress dialog shown
        // just above.
        if (user == null) {
            cancelProgressDialog();
            return;
        }
        if (superBean.getSuper_status() == 0) {
            //未开通
            goodsPrice = String.valueOf(superBean.getPrice());
        } else {
            goodsPrice = String.valueOf(superBean.getPrice());
        }

        // getId() is parsed as an int, so a non-numeric id throws NumberFormatException. The reply
        // comes back as request 622628.
        GoHomeRequestHelper.tohomeSuperPay(this, user.id, payType, goodsPrice, Integer.parseInt(superBean.getId()));

    }


    @Override
    public void dispatchNetResponse(String code, int method, String msg, Object response) {

        // Replies are routed by request id. In each case, code "500" is the branch that uses the
        // response, "-1" shows a network message, and other codes show the server message or a
        // fallback text.
        switch (method) {
            case 622626://获取会员信息
                this.cancelProgressDialog();
                if ("500".equals(code)) {
                    // Only a TohomeSupersBean reply is rendered. A null or other response leaves
                    // the previous offer and list in place.
                    if (null != response && response instanceof TohomeSupersBean) {
                        superBean = (TohomeSupersBean) response;
                        setData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());

                } else if ("506".equals(code)) {
                    if (null != response) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), response);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), response);
                }
                break;
            case 622628://提交支付数据
                this.cancelProgressDialog();
                if ("500".equals(code)) {
                    payParameter = (VipPayParameterBean) response;
                    // A null pay parameter ends the flow here without any message.
                    if (payParameter == null) {
                        return;
                    }

                    // The payType saved from the dialog picks the route; a type matching neither
                    // key launches no payment.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        payByAlipay(payParameter);

                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        payByWeixin(payParameter);
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            case 622629://获取支付是否成功的状态接口
                this.cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, "成功开通会员");
                    // Other screens are told through EventBus, then the offer reloads so the
                    // button shows the active state.
                    EventBus.getDefault().post(new RefreshGalvoLioStateEvent(1));//开通成功后，通知刷新页面
                    loadGalvoLioData();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 支付宝支付
     *
     * @param payWay
     */
    private void payByAlipay(VipPayParameterBean payWay) {
        PayOrder payOrder = new PayOrder();
        // The order carries the pay string and type from the server reply. The helper reports
        // failure, success or a pending result through the callback below.
        payOrder.setPayUrl(payWay.aliPlayInfo);
        payOrder.setPayType(payWay.getAl_type());
        new AlipayHelper(getActivity()).pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPayFailre(int resultCode) {
                // 6001：用户取消支付
                String message = resultCode == 6001 ? getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                // A client-side success is confirmed with the server before the membership is
                // shown as active.
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentPending());
            }
        });
    }

    /**
     * 微信支付
     *
     * @param payWay
     */
    private void payByWeixin(VipPayParameterBean payWay) {
        // Weixin is an inner class, so it has to be created through an outer AddOrderEntity
        // instance.
        AddOrderEntity.Weixin parameterBean = new AddOrderEntity().new Weixin();
        parameterBean.setAppid(payWay.wx_appid);
        parameterBean.setApikey(payWay.wx_apikey);
        parameterBean.setNoncestr(payWay.wx_noncestr);
        parameterBean.setPartnerid(payWay.wx_partnerid);
        parameterBean.setPrepayid(payWay.wx_prepayid);
        parameterBean.setSign(payWay.wx_sign);
        parameterBean.setTimestamp(payWay.wx_timestamp);
        parameterBean.setWxAppage(payWay.wxAppage);
        parameterBean.setWxApplets(payWay.wxApplets);
        // Nothing is kept from this call. Outcome handling happens in PayResultReceiver, whose 201
        // and 202 branches go through weixinPayToOrder.
        new WeixinPayer(mContext, payWay.orderName, productId, parameterBean);
    }



    private void registerBroadReceiver() {

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with this
        // action reach the receiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 只处理当前商品发起的支付结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payResultAction)
                    && !ActionConstants.payResultAction.equals(productId)) {
                return;
            }

            // A missing code reads as -1, which falls to the default branch and is ignored.
            int payCode = intent.getIntExtra("code", -1);

            switch (payCode) {
                case 200://支付成功
                    //调用后台的接口确认支付是否成功
                    getSubmitPayOrderStatus();
                    break;
                case 201://支付失败
                    weixinPayToOrder(201);
                    break;
                case 202://取消支付
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initWidget, so the receiver does not outlive the
        // fragment.
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    /**
     * Needs user and payParameter from the submit step; the reply arrives as request 622629.
     */
    private void getSubmitPayOrderStatus() {
        this.showProgressDialog();
        GoHomeRequestHelper.tohomeSuperOrderStatus(this, user.id, payParameter.orderId);
    }

    private void weixinPayToOrder(int resultCode) {
        // Closes any progress dialog before showing the result dialog. Codes other than 201 and
        // 202 show nothing.
        cancelProgressDialog();
        switch (resultCode) {
            case 201://支付失败
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202://取消支付
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
        }
    }

}
