/*
 * Lets a signed-in user buy a package of uses for one of three recruitment services, chosen by
 * serviceType, and then pay for it. initWidget reads the intent extras and the stored login, and
 * requestServiceList asks the server for the packages. dispatchNetResponse hands the reply to
 * updateServiceList, which refills the grid adapter's list. A grid tap records selectedIndex and
 * enables the buy button. onClick then opens a payment dialog whose choice is stored in payType,
 * payFlags and payments before prepareOrderPayment decodes the flags and submitPurchaseRequest
 * sends the order. Server replies, EventBus CodeData events, a local broadcast and Alipay
 * callbacks then open the success screen, query the order status or show a message.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaymentDialog;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyNumServiceBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyOperaEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.binding.RecruitBuynumServiceBinding;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.event.CodeData;
import app.event.KeyedObject;
import wxpay.WeixinPayer;
import app.recruit.adapter.SetmealNumAdapter;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;


import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
/**
 * Overrides hooks of BaseTitleBarActivity2 (setRootView, initData, initWidget,
 * dispatchNetResponse, LoadingFarlureClickCallBack); the base class decides when they run, and the
 * fields below carry state between them.
 */
public class RecruitBuyNumServiceActivity extends BaseTitleBarActivity2 {
    /**
     * Replaced in initWidget by the intent extra. It picks the title, the intro dialog text and
     * the entity type put on the success screen, and it is sent with both requests. A value
     * outside 1 to 3 leaves the title and texts unset.
     */
    private int serviceType = 1; //1:职位  2：置顶 3：简历
    private boolean isTypeFlag;//Title决定是否展示
    private LoginBean loginBean;
    private SetmealNumAdapter adapter;
    /**
     * -1 means no package is picked. Grid taps set it, and an empty server list resets it.
     * submitPurchaseRequest, onClick, handleOrder and the purchase reply branch all index entities
     * with it.
     */
    private int selectedIndex = -1;
    /**
     * The same list object given to SetmealNumAdapter; updateServiceList clears and refills it in
     * place, so the adapter keeps seeing the current data.
     */
    private List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> entities;
    private RecruitBuyNumServiceBean serviceBean;
    /**
     * Bit mask chosen in the payment dialog and decoded in prepareOrderPayment: 1 balance, 2 city
     * balance, 4 other balance, 8 extra.
     */
    private int payFlags;
    private String payType;
    private String orderId = "";
    private List payments;
    /**
     * Set true by PaySuccessReceiver on the first broadcast it handles, and set false again after
     * a Weixin payment is launched; while it is true, further broadcasts are ignored.
     */
    private boolean payingInProgress;
    private PaySuccessReceiver payReceiver;
    /**
     * Only ever assigned null; PaySuccessReceiver reads the broadcast code into a local variable
     * of the same name, which shadows this field.
     */
    private String payResultCode;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Each of these flags is 0 or 1 and is recomputed from payFlags in prepareOrderPayment.
     * balanceFlag, otherBalanceFlag and extraFlag go into the purchase request.
     */
    private int balanceFlag;
    private int cityBalanceFlag;
    private int otherBalanceFlag;
    /**
     * Set from the order reply. queryCouponOrderStatus reads its orderid, so it must be non-null
     * before a status query is made.
     */
    private OtherAddOrderBean orderBean;
    private int extraFlag;



    private RecruitBuynumServiceBinding binding;

    /**
     * The two extra keys are read back in initWidget, where a missing key falls back to 1 and
     * false.
     */
    public static void start(Context context, int serviceType, boolean typeFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("service_type_id", serviceType);
        bundle.putBoolean("service_type_flag", typeFlag);
        ActivityLauncher.launch(context, RecruitBuyNumServiceActivity.class, bundle);
    }

    @Override
    public void initData() {
        // The receiver and manager stored here are the ones onDestroy unregisters, so both fields
        // must be set before the activity is destroyed.
        registerBroadReceiver();
    }

    @Override
    public void setRootView() {
          // initWidget and every button helper use binding, so it has to be inflated here before
          // they run.
          binding = RecruitBuynumServiceBinding.inflate(getLayoutInflater());
          setContentView(binding.getRoot());
        // Needed for onRecruitBuyEvent to receive events; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        serviceType = getIntent().getIntExtra("service_type_id", 1);
        isTypeFlag = getIntent().getBooleanExtra("service_type_flag", false);//Title的切换
        // May be null. In that case requestServiceList and submitPurchaseRequest return at once,
        // and the grid stays empty.
        loginBean = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        // Sets the title and a zero remaining-count text for the chosen service type.
        switch(serviceType) {
            case 1:
                setTitle("购买职位发布次数");
                binding.recruitUsenumRemTv.setText("您的可用发布职位信息次数为0");
                break;
            case 2:
                setTitle("置顶服务购买");
                binding.recruitUsenumRemTv.setText("您的可用置顶次数为0");
                break;
            case 3:
                setTitle("下载简历服务");
                binding.recruitUsenumRemTv.setText("您的可用下载简历次数为0");
                break;
        }
        // The grid starts empty and fills only when the package list reply arrives.
        entities = new ArrayList<>();
        adapter = new SetmealNumAdapter(mContext, entities);
        binding.recruitBuySetmealGv.setAdapter(adapter);

        binding.recruitBuySetmealGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Tapping the third cell stores 2, the adapter highlights that cell, and the buy
                // button becomes clickable.
                selectedIndex = position;
                adapter.setSelectedPosition(selectedIndex);
                //购买按钮可点
                  enableSubmitButton();
            }
        });
        //认证按钮
        styleFirstButton();
        //购买按钮
          styleDisabledButton();
        // Called after the adapter and listeners are ready, so the reply has a list to fill.
        requestServiceList();
        binding.recruitIntrodcutionTv.setOnClickListener(this);
        binding.recruitSureBuyBtn.setOnClickListener(this);
        binding.recruitCertificationBtn.setOnClickListener(this);
        // A true flag hides the title row; false, the default, shows it.
        if(isTypeFlag) {
            binding.recruitBuynumTitleRl.setVisibility(View.GONE);
        }else {
            binding.recruitBuynumTitleRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        requestServiceList();
    }

    /**
     * Shows the loading state, then asks for the packages of serviceType for this user;
     * dispatchNetResponse casts the reply to RecruitBuyNumServiceBean in its 593973 branch.
     */
    public final void requestServiceList() {
        if(loginBean == null) {
            return;
        }
        loading();
        RecruiRequestHelper.getWorkComService(this, loginBean.id, serviceType, 1);
    }

    /**
     * Sends the purchase using the package at selectedIndex, so a valid selection is expected,
     * along with payType and the flags that prepareOrderPayment set just before. A package with id
     * 7, price 30 and amount 5 goes out as "7", the price "30" twice and the amount "5" four
     * times. onRecruitBuyEvent also calls it again with the stored values.
     */
    public final void submitPurchaseRequest() {
        if(loginBean == null) {
            return;
        }
        showProgressDialog();
        RecruitBuyNumServiceBean.RecruitNumServiceEntity entity = entities
                .get(selectedIndex);
        RecruiRequestHelper.getNewWorkCompayService(this, loginBean.id, entity.id + "", serviceType + "", 2, null, null, null, 0, 0,
                "" + entity.price, "" + entity.amount, "" + entity.amount, "" + entity.amount, "" + entity.amount, "" + entity.price, payType, balanceFlag, otherBalanceFlag,extraFlag, payments);
    }

    /**
     * Styles the certification button with a base-colour fill, a gray stroke, 4dp corners and 10dp
     * vertical padding.
     */
    public final void styleFirstButton(){
        int padding_vertical = NavigationBarUtils.dpToPx(mContext, 10);
        int recruitCertification_color = mContext.getResources().getColor(R.color.base_bg_color);
        int recruitCertification_stroke_color = mContext.getResources().getColor(R.color.gray_e5);
        float corner_radius_float = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        GradientDrawable gradientDrawableCertification = DrawableFactory.createRoundDrawable(recruitCertification_color,0,recruitCertification_stroke_color,0,0,corner_radius_float, corner_radius_float, corner_radius_float, corner_radius_float);
        binding.recruitCertificationBtn.setBackgroundDrawable(gradientDrawableCertification);
        binding.recruitCertificationBtn.setPadding(0, padding_vertical, 0, padding_vertical);
        binding.recruitCertificationBtn.setTextColor(getResources().getColor(R.color.base_txt_three_color));
    }


    /**
     * Gives the buy button a flat gray look and disables it; used at start and whenever the
     * package list comes back empty.
     */
    public final void styleDisabledButton(){
        int padding_vertical = NavigationBarUtils.dpToPx(mContext, 10);
        int recruitSureBuy_color = mContext.getResources().getColor(R.color.gray_e5);
        float corner_radius_float = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        GradientDrawable gradientDrawableSureBuy = DrawableFactory.createRoundDrawable(recruitSureBuy_color,0, recruitSureBuy_color,0, 0, corner_radius_float, corner_radius_float, corner_radius_float, corner_radius_float);
        binding.recruitSureBuyBtn.setBackgroundDrawable(gradientDrawableSureBuy);
        binding.recruitSureBuyBtn.setPadding(0, padding_vertical, 0, padding_vertical);
        binding.recruitSureBuyBtn.setEnabled(false);
        binding.recruitSureBuyBtn.setTextColor(getResources().getColor(R.color.base_txt_three_color));
    }

    /**
     * Reverses styleDisabledButton by applying the shared padded style, white text and enabling
     * the button after a grid tap.
     */
    public final void enableSubmitButton(){
        int padding_vertical = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.recruitSureBuyBtn,
                0, padding_vertical, 0, padding_vertical);
        binding.recruitSureBuyBtn.setEnabled(true);
        binding.recruitSureBuyBtn.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Builds a centred dialog from a layout with four numbered message rows and shows the rows
     * that fit serviceType. Type 2 reads serviceBean.topDate, which is why onClick blocks this
     * dialog for type 2 until the list has loaded.
     */
    public final void showIntroduceDialog() {
        final String ok = mContext.getString(R.string.dialog_ensure);
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.recruit_dialog_introduce_layout, null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Four fifths of the screen width; a 1080 px screen gives an 864 px dialog.
        lp.width = BaseApplication.screenWidth * 4 / 5;
        window.setAttributes(lp);
        TextView titleTv = (TextView) view.findViewById(R.id.recruit_dialog_title);

        LinearLayout message1_layout = (LinearLayout) view
                .findViewById(R.id.recruit_dialog_message_1_layout);
        TextView message_1_num_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_1_num);
        TextView message_1_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_1_tv);
        LinearLayout message2_layout = (LinearLayout) view
                .findViewById(R.id.recruit_dialog_message_2_layout);
        TextView message_2_num_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_2_num);
        TextView message_2_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_2_tv);
        LinearLayout message3_layout = (LinearLayout) view
                .findViewById(R.id.recruit_dialog_message_3_layout);
        TextView message_3_num_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_3_num);
        TextView message_3_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_3_tv);
        LinearLayout message4_layout = (LinearLayout) view
                .findViewById(R.id.recruit_dialog_message_4_layout);
        TextView message_4_num_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_4_num);
        TextView message_4_tv = (TextView) view
                .findViewById(R.id.recruit_dialog_message_4_tv);
        TextView bottom_tv = (TextView) view.findViewById(R.id.recruit_submit_tv);

        String title_tv_str = "";
        bottom_tv.setText(ok);
        switch(serviceType) {
            case 1:
                title_tv_str = "职位发布次数服务介绍";
                message1_layout.setVisibility(View.VISIBLE);
                message2_layout.setVisibility(View.VISIBLE);
                message3_layout.setVisibility(View.VISIBLE);
                message4_layout.setVisibility(View.GONE);
                message_1_tv.setText("平台会给每个用户免费赠送职位发布次数,免费次数用完后再次发布需要购买");
                message_2_tv.setText("采用按次付费方式,所购买的服务可用于发布全职和兼职招聘信息");
                message_3_tv.setText("如果您的招人需求较多,可一次性购买多次,价格更加优惠");
                break;
            case 2:
                title_tv_str = "置顶服务介绍";
                message1_layout.setVisibility(View.VISIBLE);
                message2_layout.setVisibility(View.VISIBLE);
                message3_layout.setVisibility(View.VISIBLE);
                message4_layout.setVisibility(View.VISIBLE);
                message_1_tv.setText("采用按次付费方式,所购买次数可用于置顶您发布的任意一条招聘信息");
                // Puts serviceBean.topDate between the sentence and the hour suffix, coloured dark
                // red through HTML.
                message_2_tv.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("单次置顶服务可以使置顶信息在前排展示", serviceBean.topDate, "小时", getResources().getColor(R.color.red_dark))));
                message_3_tv.setText("为了保证置顶服务的优质性,最新置顶的信息将排在最前面");
                message_4_tv.setText("信息被置顶后,不可取消");
                break;
            case 3:
                message1_layout.setVisibility(View.VISIBLE);
                message2_layout.setVisibility(View.GONE);
                message3_layout.setVisibility(View.GONE);
                message4_layout.setVisibility(View.VISIBLE);
                title_tv_str = "下载简历服务介绍";
                message_1_tv.setText("采用按次付费方式,下载一个简历,消耗一个次数");
                message_4_tv.setText("简历无需重复下载,求职者更新简历后,信息同步更新");
                // Type 3 shows only rows 1 and 4, so row 4 is relabelled as the second item to
                // keep the numbering consecutive.
                message_4_num_tv.setText("2.");
                break;
        }
        titleTv.setText(title_tv_str);
        bottom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void dispatchNetResponse(String error_code, int responseTag,
                                       String returnStr, Object returnObj) {
        // Lets the base class see the reply first; each branch below then treats "500" as success
        // and "-1" as a network error.
        super.dispatchNetResponse(error_code, responseTag, returnStr, returnObj);
        switch (responseTag) {
            case 593973:
                loadSuccess();
                // Only "500" stores the list; every other code shows the failure view, from which
                // LoadingFarlureClickCallBack retries.
                if(error_code.equals("500")) {
                    serviceBean = (RecruitBuyNumServiceBean) returnObj;
                    updateServiceList();
                } else if(error_code.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            // Two purchase reply tags share one path. On success it posts a KeyedObject keyed
            // 1052710 carrying the package amount, opens the success screen with a type code
            // chosen by serviceType, and closes this screen.
            case 4886:
            case 593972:
                cancelProgressDialog();
                if(error_code.equals("500")) {
                    EventBus.getDefault().post(new KeyedObject(null, 1052710,
                            entities.get(selectedIndex).amount));

                    RecruitBuyOperaEntity entity = new RecruitBuyOperaEntity();
                    entity.object = entities.get(selectedIndex).amount;
                    switch(serviceType) {
                        case 1:
                            entity.type = 1118226;
                            break;
                        case 2:
                            entity.type = 1118227;
                            break;
                        case 3:
                            entity.type = 1118225;
                            break;
                    }
                    RecruitRechargeSuccedActivity.start33(mContext, entity);
                    finish();
                } else if(error_code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.netErrorHint());
                } else if (error_code.equals("506")) {
                    try {
                        JSONObject obj = new JSONObject(returnStr);
                        String msg = obj.getString("msg");
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        requestServiceList();
                                    }
                                });
                    } catch (Exception e) {
                        AppHelper.showToastOrFallback(mContext, Messages.requestFailHint(), returnObj);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailHint(), returnObj);
                }
                break;
            // Order reply: it is kept in orderBean so a later status query can read its orderid,
            // then passed on to handleOrder.
            case 4885: {
                cancelProgressDialog();
                if (error_code.equals("500")) {
                    orderBean = (OtherAddOrderBean) returnObj;
                    if (orderBean != null) {
                        handleOrder(orderBean);
                    } else {
                        AppToast.showShort(mActivity, "提交失敗");
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mActivity, Messages.submitNetErrorHint());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.submitFailHint(), returnStr);
                }
                break;
            }
        }
    }
    /**
     * An order_pay of "0" runs the same success path as a "500" purchase reply, with no payment
     * SDK involved. Otherwise payType picks Alipay or Weixin, and any other payType does nothing.
     */
    public void handleOrder(OtherAddOrderBean pl) {
        if (pl.order_pay.equals("0")) {
            EventBus.getDefault().post(new KeyedObject(null, 1052710,
                                                  entities.get(selectedIndex).amount));

            RecruitBuyOperaEntity entity = new RecruitBuyOperaEntity();
            entity.object = entities.get(selectedIndex).amount;
            switch(serviceType) {
                case 1:
                    entity.type = 1118226;
                    break;
                case 2:
                    entity.type = 1118227;
                    break;
                case 3:
                    entity.type = 1118225;
                    break;
            }
            RecruitRechargeSuccedActivity.start33(mContext, entity);
            finish();

        } else if (PayWayType.ALIPAY_TYPE.c().equals(payType)) {
            payWithAlipay(pl);
        } else if (PayWayType.WEIXIN_TYPE.c().equals(payType)) {
            payWithWeixin(pl);

        }
    }
    /**
     * Builds a PayOrder from the order's orderid, al_orderinfo and Alipay type. Status 6001 shows
     * the cancel text and any other failure a generic message. Success starts a status query
     * instead of finishing directly.
     */
    private void payWithAlipay(OtherAddOrderBean pl) {
        PayOrder payOrder = new PayOrder();
        payOrder.setRemark(pl.orderid + "");
        payOrder.setSubject("券包费用");
        payOrder.setPayUrl(pl.al_orderinfo);
        payOrder.setPayType(pl.getAl_type());
        new AlipayHelper(RecruitBuyNumServiceActivity.this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, ErrorMessages.payPendingHint());
            }

            @Override
            public void onPayFailre(int status) {
                String msg = status == 6001 ? getResources()
                        .getString(R.string.alipay_cancel_pay) : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg,
                        null);
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                queryCouponOrderStatus();
            }

        });
    }
    /**
     * Skipped when either the login or the order is missing; otherwise asks for the status of the
     * current order id.
     */
    private void queryCouponOrderStatus() {
        if(loginBean != null &&  orderBean != null) {
            MineRemoteRequestHelper.getCouponOtherOrderStatus(this, loginBean.id,  orderBean.orderid);
        }
    }
    /**
     * Copies every wx_ field of the order into an AddOrderEntity.Weixin and passes it to the
     * WeixinPayer constructor. It then clears payingInProgress so the next pay broadcast is
     * handled.
     */
    private void payWithWeixin(OtherAddOrderBean pl) {
        AddOrderEntity payListBean = new AddOrderEntity();
        // Weixin is an inner class, so it needs an enclosing AddOrderEntity instance, hence
        // payListBean.new.
        AddOrderEntity.Weixin payListBean1 = payListBean.new Weixin();
        payListBean1.setApikey(pl.wx_apikey);
        payListBean1.setAppid(pl.wx_appid);
        payListBean1.setNoncestr(pl.wx_noncestr);
        payListBean1.setPartnerid(pl.wx_partnerid);
        payListBean1.setPrepayid(pl.wx_prepayid);
        payListBean1.setSign(pl.wx_sign);
        payListBean1.setTimestamp(pl.wx_timestamp);
        payListBean1.setWpackage(pl.wx_package);
        payListBean1.setWxAppage(pl.wxAppage);
        payListBean1.setWxApplets(pl.wxApplets);
        new WeixinPayer(mContext, "券包费用", pl.orderid + "",
                payListBean1);
        payingInProgress = false;
    }


    /**
     * Refills entities from serviceBean.list. A null or empty list also resets the selection and
     * disables the buy button. The notify runs in both cases so old cells disappear. A non-empty
     * list keeps the previous selectedIndex.
     */
    private void updateServiceList() {
         entities.clear();
        List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> sourceList = serviceBean.list;
        if (sourceList != null && sourceList.size() > 0) {
            entities.addAll(serviceBean.list);
        } else {
            selectedIndex = -1;
            styleDisabledButton();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes the three button clicks. Buying needs a loaded serviceBean and a non-empty payment
     * list from the home result. The AddOrderBean is built from the server balances and the
     * selected package's price, with red packets disabled and one order entry whose number and id
     * are a fixed string.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recruit_introdcution_tv) {
            if (serviceType == 2 && serviceBean == null)
                return;
            showIntroduceDialog();
        } else if (id == R.id.recruit_sure_buy_btn) {
            if (serviceBean == null)
                return;
            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                return;
            }
            AddOrderBean orderBean = new AddOrderBean();
            orderBean.setBalance(serviceBean.balance);
            orderBean.setCityBalance(serviceBean.cityBalance);
            orderBean.setOtherBalance(serviceBean.otherBalance);

            orderBean.setTotal_fee(entities.get(selectedIndex).price);
            orderBean.setActual_fee(entities.get(selectedIndex).price);
            List<AddOrderInfoEntity> resultOrdersBeanList = new ArrayList<>();
            AddOrderInfoEntity entity = new AddOrderInfoEntity();
            entity.setOrderno("eb100101010");
            entity.setOrderid("eb100101010");
            resultOrdersBeanList.add(entity);
            orderBean.setOrder(resultOrdersBeanList);
            orderBean.setRedDisable(true);


            // onClose only tells the user the payment was cancelled. onPayment stores the dialog's
            // choices in the activity fields, which are named through the outer class because the
            // parameters shadow them, and then prepares the order.
            GoHomePaymentDialog goHomePaymentDialog = new GoHomePaymentDialog(mContext, orderBean, 0, new GoHomePaymentDialog.PaymentListener() {
                @Override
                public void onClose() {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                }

                @Override
                public void onPayment(String payType, int payFlags, List payments) {
                    // Takes the id of the first order entry, falling back to the same fixed string
                    // when there is no order list.
                    if (orderBean.getOrder() != null) {
                        orderId = orderBean.getOrder().get(0).getOrderid();

                    } else {
                        orderId = "eb100101010";
                    }
                    RecruitBuyNumServiceActivity.this.payType = payType;
                    RecruitBuyNumServiceActivity.this.payFlags = payFlags;
                    RecruitBuyNumServiceActivity.this.payments = payments;

                    prepareOrderPayment(orderBean, payType);
                }
            });

            goHomePaymentDialog.show();
        } else if (id == R.id.recruit_certification_btn) {
            // Opens the enterprise recruitment screen with serviceBean.comServer; does nothing
            // until the list has loaded.
            if (serviceBean != null)
                RecruitEnterpriseRecruitmentActivity.start30(mContext, serviceBean.comServer, false);
        }
    }

    /**
     * Stops with a toast when Weixin is chosen but its app is not installed. It then collects the
     * order ids, turns payFlags into the balance flags and submits the purchase.
     */
    private void prepareOrderPayment(AddOrderBean bean, String type) {
        if (PayWayType.WEIXIN_TYPE.c().equals(type) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("正在为您提交订单支付数据...");
        // 交易单号
        JSONArray orderids = new JSONArray();
        List<AddOrderInfoEntity> orders = bean.getOrder();

        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                AddOrderInfoEntity order = orders.get(i);
                orderids.put(order.getOrderid());
            }
        }
        // 余额支付
        balanceFlag = 0;
        cityBalanceFlag = 0;
        otherBalanceFlag = 0;
        extraFlag = 0;
        // The checks run in order, and later bits override earlier ones. payFlags 5 (1 and 4) ends
        // with balanceFlag 0 and otherBalanceFlag 1. payFlags 12 (4 and 8) ends with
        // otherBalanceFlag 0 and extraFlag 1. payFlags 3 sets balanceFlag and cityBalanceFlag to
        // 1.
        if ((payFlags & 1) == 1) {
            balanceFlag = 1;
            otherBalanceFlag = 0;
        }
        // 城市红包支付
        if ((payFlags & 2) == 2) {
            cityBalanceFlag = 1;
        }
        // 其他红包支付
        if ((payFlags & 4) == 4) {
            otherBalanceFlag = 1;
            balanceFlag = 0;
            extraFlag = 0;
        }

        if ((payFlags & 8) == 8) {
            otherBalanceFlag = 0;
            extraFlag = 1;
        }


        submitPurchaseRequest();
    }

    private void registerBroadReceiver() {
        // The action string must match the one checked in PaySuccessReceiver.onReceive.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PaySuccessReceiver();
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from setRootView and initData so neither the bus nor the
        // broadcast manager keeps delivering to this activity.
        super.onDestroy();
            EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    /**
     * Runs on the main thread. Code 1118228 submits the purchase again with the stored payType and
     * flags, code 1118229 closes the screen, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData event) {

        switch (event.code) {
            case 1118228:

                submitPurchaseRequest();
                break;
            case 1118229:

                finish();
                break;
        }
    }


    /**
     * A non-static inner class, so it can read and write the activity's fields. A missing code
     * becomes -1. Code 200 queries the order status, 201 shows a failure dialog and 202 a cancel
     * dialog. Any code, including one outside these three, leaves payingInProgress true until a
     * Weixin payment resets it.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if(payingInProgress) {
                    return;
                }
                payingInProgress = true;
                int payResultCode = intent.getIntExtra("code", -1);
                switch (payResultCode) {
                    case 200:
                        RecruitBuyNumServiceActivity.this.payResultCode = null;
                        queryCouponOrderStatus();
                        break;
                    case 201:
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                        break;
                    case 202:
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
                        break;
                }
            }
        }
    }

}
