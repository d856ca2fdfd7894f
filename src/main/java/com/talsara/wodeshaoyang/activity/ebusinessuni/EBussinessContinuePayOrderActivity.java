/*
 * Shows an already created order again so the user can pay for it. The header shows a delivery
 * address, a pick-up address or the buyer's own contact, the list shows the order groups, and the
 * footer shows the price totals. On start it either uses the stored shipping fee or asks the
 * server for fees. The submit button sends the order lines back. The reply opens a payment dialog.
 * The chosen way then fetches pay parameters and hands them to Alipay or WeChat Pay, and a status
 * query confirms success. The steps pass state through shared fields in a fixed order: mPayBean
 * and mPayWay before the pay parameters, payParameterBean before the status query, and
 * wxCommodityId before the WeChat broadcast arrives.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.SubmitOrderAdapter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.dialog.DeliveryTimeDialog;
import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.binding.SubmitOrderBinding;
import app.callback.VoidCallback;
import app.event.UserSummary;
import app.map.MessageUtils;
import app.span.TagSpan;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import popup.CouponDescriptionPopup;

import app.wxpay.WeixinPayer;
import app.constants.ActionConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新支付界面
 **/
public class EBussinessContinuePayOrderActivity extends BaseTitleBarActivity2 {

    /**
     * Key of the Serializable extra that carries the order. launchEbContinuePayActivity writes it
     * and initWidget reads it back.
     */
    public final static String EB_ORDER_DATA = "order_data";
    /**
     * Static, so it holds the coupon label of whichever instance ran initWidget last and outlives
     * that activity.
     */
    public static EbCouponLabelBean coupon_label;

    /**
     * True only while the first fee request is pending. During that time addAndSubNum skips the
     * progress dialog because the loading view is showing, and failures show the failure page
     * instead of a toast. The success branch of the 1151001 reply resets it.
     */
    private boolean init;
    /**
     * Starts from the launched order and is replaced by the note id in the submit reply. An empty
     * value (or "0" for pricing) turns on free-charge pricing. A non-empty value suppresses the
     * success page and the order page after payment.
     */
    private String noteId; // 笔记Id;
    private String mUserid;
    private String mUniUserid;
    /**
     * Set together with isShopConsumption when the first commodity of the first group has a
     * non-zero commodity type.
     */
    private boolean isFictitious;

    private SubmitOrderBinding binding;
    /**
     * Filled with the same element objects as ebSubmitOrderBean.getOrderList(), so shipping
     * changes written through the bean's list also show in the adapter, which holds this list.
     */
    private List<EbSubmitOrderBean> mEbSubmitOrderList;
    /**
     * Orders returned by the submit reply. jumpOrderPage uses its size to pick the list page or
     * the detail page, and later steps read element 0.
     */
    private List<EbOrderStatus> mEbPayOrderList;// 支付后的订单列表;
    private EbSubmitOrderMainBean ebSubmitOrderBean;
    private SubmitOrderAdapter2 submitOrderAdapter;

    private LinearLayout ll_delivery_address; //送货地址显示的布局
    private LinearLayout ll_add_address; //新增地址显示的布局
    private TextView consigneeNameTv;
    private TextView labelTv;
    private TextView addressPhoneTv;
    private TextView addressDesTv;

    private LinearLayout fictitiousLayout; //虚拟商品
    private TextView fictitiousConsigneeName;

    private LinearLayout ll_self_pick_up; //到店自取显示的布局
    private TextView tv_self_pick_up_address;
    private TextView tv_self_pick_up_time;
    private TextView tv_self_pick_up_phone;
    private TextView tv_self_pick_up_consignee;
    private TextView tv_self_pick_up_consignee_phone;
    private TextView tv_self_pick_up_select_address;

    private LinearLayout ll_vitical;
    private TextView tv_vitical_consignee;
    private TextView tv_vitical_mobile;

    private TextView intoalNumTv;
    private TextView intoalPriceTv;
    private TextView feePriceTv;
    private TextView couponPriceTv;
    private TextView freightTitleTv;

    private WXPaySuccedReceiver wxPaySuccedReceiver;
    private LocalBroadcastManager localBroadcastManager;

    private TakeAwayAddressBean mAddressBean;
    /**
     * Kept as text from the server or the bean. An empty or null value counts as zero in the
     * totals.
     */
    private String countShippingFee; // 总配送费
    /**
     * Set to the first order id when the user picks a payment way. The receiver ignores WeChat
     * broadcasts whose global commodity id differs from this value.
     */
    private String wxCommodityId = "";// 用于判断是否为同一订单的微信支付

    /**
     * Index into mEbSubmitOrderList used when an invoice result (result code 273) comes back.
     */
    private int invoicePosition = -1;

    /**
     * Sent with the fee request. After a successful reply, a non-zero value makes the screen take
     * the server's default address or open the add-address screen.
     */
    private int addressFlag = 0; // 0: 有地址; 1: 没有地址
    /**
     * Set for virtual or service goods. No address is needed in that case: the fee request forces
     * addressFlag to 0 and submit sends the logged-in user's nickname and mobile.
     */
    private boolean isShopConsumption;
    /**
     * Cleared when there are two or more groups, or when the first group has two or more
     * commodities. It decides whether each commodity keeps all its shipping options or only the
     * first one.
     */
    private boolean mSingleProduct = true;// 单品的标识;

    /**
     * Stored from the pay-parameter reply. getSubmitPayOrderStatus reads its orderId, payType and
     * mergeFlag.
     */
    private EbPayParameterBean payParameterBean;// 支付参数数据存储;
    /**
     * Submit reply kept for the payment dialog, onPay and the success page.
     */
    private EbOrderPayBean mPayBean;// 支付订单参数数据存储;
    /**
     * Payment-way key chosen in the dialog. The pay-parameter reply uses it to choose Alipay or
     * WeChat Pay.
     */
    private String mPayWay;// 支付方式;

    // 加减运算相关的数据操作;
    private EbSubmitCommodityEntity operationCommodityEntity;// 操作商品实体类;
    /**
     * A quantity change is only quoted at first: addAndSubNum sends the changed count, and the
     * entity's own buyNum is changed only after the fee reply succeeds.
     */
    private int operation = -1;// 操作标识: -1=正常加载, 1=进行加法操作, 2=进行减法操作;


    /**
     * Wraps the order as a Serializable extra under EB_ORDER_DATA and starts this screen through
     * ActivityLauncher.
     */
    public static void launchEbContinuePayActivity(Context context, EbSubmitOrderMainBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EB_ORDER_DATA, bean);
        ActivityLauncher.startActivityWithBundle(context, EBussinessContinuePayOrderActivity.class, bundle);

    }

    @Override
    public void setRootView() {
        binding = SubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        Logger.logError("================EBussinessContinuePayOrderActivity=============确认订单================");
        super.initWidget();
        setTitle("确认订单");
        // The extra is required: the next line reads its coupon label before any null check.
        ebSubmitOrderBean = (EbSubmitOrderMainBean) getIntent().getSerializableExtra(EB_ORDER_DATA);
        coupon_label = ebSubmitOrderBean.getCoupon_label();
        mUserid = BaseApplication.getInstance().getLoginBean().id;
        // The unified user id is sent with every server request made on this screen.
        mUniUserid = BaseApplication.getInstance().getUniLoginInfo().getId();
        if (ebSubmitOrderBean != null) {
            noteId = ebSubmitOrderBean.getNoteId();
        }
        // Registered before any payment can start, so a WeChat result broadcast is never missed.
        // onDestroy unregisters it.
        registerBroadReceiver();
        mEbSubmitOrderList = new ArrayList<>();
        if (ebSubmitOrderBean != null && ebSubmitOrderBean.getOrderList() != null && ebSubmitOrderBean.getOrderList().size() > 0) {

            mEbSubmitOrderList.addAll(ebSubmitOrderBean.getOrderList());
            // Two or more groups means goods from different shops, so the order is not
            // single-product.
            if (ebSubmitOrderBean.getOrderList().size() >= 2) {// 多个不同商家的商品;
                mSingleProduct = false;
            }

            List<EbSubmitCommodityEntity> list = mEbSubmitOrderList.get(0).getCommodity();
            if (list != null && list.size() > 0) {
                if (list.size() >= 2 && mSingleProduct) {// 同一商家多个不同的商品;
                    mSingleProduct = false;
                }
                // Only the first commodity of the first group decides whether the whole order is
                // virtual or service goods.
                if (list.get(0).getCommodityType() != 0) {
                    isFictitious = true;
                    isShopConsumption = true;
                }
            }
        }
        // The header must be bound before initLoading, because it may set mAddressBean, which the
        // fee request reads.
        addHeadView();
        addFooterView();
        mEbPayOrderList = new ArrayList<>();

        // The adapter shares mEbSubmitOrderList, so changes to its elements appear after
        // notifyDataSetChanged.
        submitOrderAdapter = new SubmitOrderAdapter2(mContext, mEbSubmitOrderList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderInfoLv.setLayoutManager(linearLayoutManager);
        // The info action opens a coupon description popup anchored under the list. popWindow does
        // nothing here.
        submitOrderAdapter.setCouponDescriptionListener(new SubmitOrderAdapter2.CouponDescriptionListener() {
            @Override
            public void onShowCouponDescription() {
                CouponDescriptionPopup couponDescriptionPopup = new CouponDescriptionPopup(mActivity);
                couponDescriptionPopup.showAsDropDown(binding.orderInfoLv);
            }

            @Override
            public void popWindow(String couponId) {
            }

        });

        binding.orderInfoLv.setAdapter(submitOrderAdapter);
        submitOrderAdapter.setSendTimeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 选择送达时间;
                int index = (int) view.getTag();
                // The clicked view's tag holds the group index. The dialog edits that group's
                // bean, and its callback only refreshes the list.
                EbSubmitOrderBean submitOrderBean = mEbSubmitOrderList.get(index);
                DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog(mContext, submitOrderBean, new DeliveryTimeDialog.OnDeliveryTimeListener() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean submitOrderBean) {
                        submitOrderAdapter.notifyDataSetChanged();
                    }
                });
                deliveryTimeDialog.show();
            }
        });
        // Invoice clicks are given an empty handler on this screen.
        submitOrderAdapter.setInvoiceClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        // When the bean says shipping is free, its stored fee is used and the totals are drawn at
        // once. Otherwise the fee is fetched with the full-page loading view.
        if (ebSubmitOrderBean != null && ebSubmitOrderBean.isShippingFree()) {
            init = false;
            countShippingFee = ebSubmitOrderBean.getCountShippingFee();
            calculationCountMoney();
        } else {

            initLoading();
        }
        binding.submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    /**
     * 根据商品和地址重新获取运费;
     */
    private void addAndSubNum() {

        // With no groups there are no lines to quote, so no request is sent and init stays as it
        // was.
        if (mEbSubmitOrderList == null || mEbSubmitOrderList.size() == 0) {
            return;
        }
        String addressId = "";
        String schoolId = "";
        String dormId = "";
        String floorId = "";

        // A saved address sends its id. When that id is empty or "0", the school, dorm and floor
        // ids are sent instead. For example, address_id 0 gives addressId "0" plus the three
        // location ids.
        if (mAddressBean != null) {
            addressId = mAddressBean.address_id + "";
            addressFlag = 0;
            if (TextTimeUtils.isEmptyOrNull(addressId) || "0".equals(addressId)) {
                schoolId = mAddressBean.schoolId + "";
                dormId = mAddressBean.dormId + "";
                floorId = mAddressBean.floorId + "";
            }
        } else {
            // A flag of 1 tells the server there is no address. On success the reply may supply a
            // default address.
            addressFlag = 1;
        }

        // Virtual goods and in-shop pick-up never need an address, so they always report that one
        // exists.
        if (isShopConsumption == true) {// 虚拟服务商品、到店自提;
            addressFlag = 0;
        }

        JSONArray mainJsonArr = new JSONArray();
        // Becomes 1 if any commodity has proBuytype 1, and stays 0 otherwise.
        int prodBuyType = 0;
        for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
            List<EbSubmitCommodityEntity> commodityEntities = mEbSubmitOrderList.get(i).getCommodity();
            for (int j = 0; j < commodityEntities.size(); j++) {
                EbSubmitCommodityEntity commodityEntity = commodityEntities.get(j);
                JSONObject jsonObject = new JSONObject();
                if (commodityEntity.getProBuytype() == 1) {
                    prodBuyType = 1;
                }
                try {
                    // The 1151001 reply clears every selection and sets it again only for closed
                    // shops, so later requests carry ed and sw only for those commodities.
                    if (commodityEntity.getShippingSel() != null) {
                        jsonObject.put("ed", commodityEntity.getShippingSel().expressId);
                        jsonObject.put("sw", commodityEntity.getShippingSel().shippingWay);
                    }
                    jsonObject.put("i", commodityEntity.getCommodityId());
                    if (commodityEntity.getAttr() != null) {
                        jsonObject.put("a", commodityEntity.getAttr().getId());
                    }
                    // The bits are checked in priority order 4, 2, 8. Example: buyType 6 (4|2)
                    // gives g 1, buyType 10 (8|2) gives g 2, buyType 8 gives g 3, and buyType 1
                    // gives g 0.
                    if ((commodityEntity.getBuyType() & 4) == 4) {
                        jsonObject.put("g", 1);
                    } else if ((commodityEntity.getBuyType() & 2) == 2) {
                        jsonObject.put("g", 2);
                    } else if ((commodityEntity.getBuyType() & 8) == 8) {
                        jsonObject.put("g", 3);
                    } else {
                        jsonObject.put("g", 0);
                    }
                    // Lines other than the one being changed, and all lines during a normal load,
                    // send their current buyNum. The changed line sends the count after the
                    // change. Example: buyNum 3 with operation 1 sends 4; buyNum 1 with operation
                    // 2 sends 1, because the count never drops below 1.
                    if ((operationCommodityEntity != null && !operationCommodityEntity.getCommodityId().equals(commodityEntity.getCommodityId())) || operation == -1) {
                        jsonObject.put("n", commodityEntity.getBuyNum());
                    } else {
                        int mNum = commodityEntity.getBuyNum();
                        if (operation == 1) {
                            mNum++;
                        } else if (operation == 2) {
                            mNum--;
                            if (mNum < 1) {
                                mNum = 1;
                            }
                        }
                        jsonObject.put("n", mNum);
                    }
                    // u is 1 only on the line whose quantity is being changed, and 0 on every line
                    // during a normal load.
                    if (operation == -1 || operationCommodityEntity == null || (!operationCommodityEntity.getCommodityId().equals(commodityEntity.getCommodityId()))) {
                        jsonObject.put("u", 0);
                    } else {
                        jsonObject.put("u", 1);
                    }
                } catch (JSONException e) {
                    // A failed put is only logged. The possibly partial object is still added to
                    // the array.
                    Logger.logError(e.toString());
                }

                mainJsonArr.put(jsonObject);
            }
        }
        // The progress dialog is shown only after the first load, because the first load already
        // shows the loading view.
        if (!init) {
            showProgressDialog();
        }
        // The reply comes back to dispatchNetResponse. The 1151001 branch reads init, addressFlag
        // and operation as set here.
        EbussinessHelper.getEbShippingFeeUni(this, mUniUserid, 2, addressId, mainJsonArr, addressFlag, schoolId, dormId, floorId, prodBuyType);

    }

    /**
     * Finds the footer views. Discount always shows the currency symbol with 0, and the coupon
     * text is a placeholder until calculationCountMoney replaces it.
     */
    private void addFooterView() {

        View view = binding.footer.getRoot();
        freightTitleTv = view.findViewById(R.id.freight_title_tv);
        intoalNumTv = view.findViewById(R.id.intoal_num_tv);
        intoalPriceTv = view.findViewById(R.id.intoal_price_tv);
        feePriceTv = view.findViewById(R.id.freight_price_tv);
        TextView discountPriceTv = view.findViewById(R.id.discount_price_tv);
        couponPriceTv = view.findViewById(R.id.coupon_price_tv);
        discountPriceTv.setText(PriceFormatter.getCurrencySymbol() + "0");
        couponPriceTv.setText(PriceFormatter.getCurrencySymbol() + "0");

        // The free-charge banner needs group type 3, a note id that is empty or "0", and an order
        // that is not a repeat purchase. Group type 5 shows the deposit note instead.
        if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 3 && (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) && !ebSubmitOrderBean.isAgainBuy()) {// 免单商品
            binding.freeChargeTv.setVisibility(View.VISIBLE);
        } else if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 5) {// 充值
            binding.depositTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the header views and picks the layout. A missing address, or one without a mobile or
     * contact, goes to the pick-up view. Otherwise the address becomes mAddressBean and is sent
     * with fee requests.
     */
    private void addHeadView() {
        View view = binding.address.getRoot();
        ll_delivery_address = view.findViewById(R.id.ll_delivery_address);
        ll_add_address = view.findViewById(R.id.ll_add_address);
        consigneeNameTv = view.findViewById(R.id.consignee_name_tv);
        labelTv = view.findViewById(R.id.label_tv);
        addressPhoneTv = view.findViewById(R.id.address_phone_tv);
        addressDesTv = view.findViewById(R.id.address_des_tv);
        fictitiousLayout = view.findViewById(R.id.fictitious_layout);
        fictitiousConsigneeName = view.findViewById(R.id.fictitious_consignee_name);
        TextView fictitiousPhoneTv = view.findViewById(R.id.fictitious_phone);
        ll_self_pick_up = view.findViewById(R.id.ll_self_pick_up);
        tv_self_pick_up_address = view.findViewById(R.id.tv_self_pick_up_address);
        tv_self_pick_up_time = view.findViewById(R.id.tv_self_pick_up_time);
        tv_self_pick_up_phone = view.findViewById(R.id.tv_self_pick_up_phone);
        tv_self_pick_up_consignee = view.findViewById(R.id.tv_self_pick_up_consignee);
        tv_self_pick_up_consignee_phone = view.findViewById(R.id.tv_self_pick_up_consignee_phone);
        tv_self_pick_up_select_address = view.findViewById(R.id.tv_self_pick_up_select_address);
        // The select-address entry is hidden every time this screen builds its header.
        tv_self_pick_up_select_address.setVisibility(View.GONE);
        ll_vitical = view.findViewById(R.id.ll_vitical);
        tv_vitical_consignee = view.findViewById(R.id.tv_vitical_consignee);
        tv_vitical_mobile = view.findViewById(R.id.tv_vitical_mobile);
        Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============1====");
        if (ebSubmitOrderBean != null) {
            Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView==========ebSubmitOrderBean="+ebSubmitOrderBean.toString());
            Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============12===ebSubmitOrderBean.getAddress()="+ebSubmitOrderBean.getAddress());
            if (ebSubmitOrderBean.getAddress() == null || TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getAddress().mobile)
                    || TextTimeUtils.isEmptyOrNull(ebSubmitOrderBean.getAddress().contact)) {
                // 无地址, 展示自提的功能;
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============15====");
                showPickUpAddress(ebSubmitOrderBean);
            } else {
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============13====");
                mAddressBean = ebSubmitOrderBean.getAddress();
                showDeliveryAddress(ebSubmitOrderBean);
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============14====");
            }

        }

    }

    /**
     * Draws an address that came from the fee reply or from the add-address screen. It shows the
     * delivery layout and leaves the pick-up and virtual layouts as they were.
     */
    private void setAddressInfo(TakeAwayAddressBean entity) {
        ll_delivery_address.setVisibility(View.VISIBLE);
        ll_add_address.setVisibility(View.GONE);
        SpannableString ss;
        String consignee = "收货人:" + entity.contact;
        consigneeNameTv.setText(consignee);
        String label = entity.defaultFlag == 1 ? " 默认   " : "";
        ss = new SpannableString(label);
        if (!TextUtils.isEmpty(label)) {
            labelTv.setVisibility(View.VISIBLE);
            // The default label is a space, two characters and three spaces, six in all. Spans end
            // at length - 2 = 4, so they cover the leading space, the two characters and one
            // trailing space, and the last two spaces stay unstyled.
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, label.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, label.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelTv.setText(ss);
        } else {
            labelTv.setVisibility(View.GONE);
        }
        // An empty mobile leaves whatever text the phone view already had.
        if (!TextTimeUtils.isEmptyOrNull(entity.mobile)) {
            addressPhoneTv.setText(entity.mobile);
        }

        // Non-empty parts are joined with spaces in this order: school, floor, dorm, address,
        // detail. For example, only address "A" and detail "B" gives "A B".
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(entity.schoolName)) {
            addressBuilder.append(entity.schoolName).append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.floorName)) {
            addressBuilder.append(entity.floorName).append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.dormName)) {
            addressBuilder.append(entity.dormName).append(" ");
        }


        if (!TextTimeUtils.isEmptyOrNull(entity.address)) {
            addressBuilder.append(entity.address).append(" ");
        }

        if (!TextTimeUtils.isEmptyOrNull(entity.detailaddr)) {
            addressBuilder.append(entity.detailaddr);
        }
        addressDesTv.setText(addressBuilder.toString());
    }

    /**
     * Reads the address from the field rather than the parameter. addHeadView passes that same
     * object, so both views agree.
     */
    private void showDeliveryAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {
        if (ebSubmitOrderBean == null) {
            return;
        }
        TakeAwayAddressBean entity = this.ebSubmitOrderBean.getAddress();
        if (entity == null) {
            return;
        }
        ll_add_address.setVisibility(View.GONE);
        ll_self_pick_up.setVisibility(View.GONE);
        // Virtual goods show the buyer's login nickname and mobile in the virtual layout. Physical
        // goods show the delivery layout. The delivery text views are filled either way.
        if (ebSubmitOrderBean.getOrderList() != null && ebSubmitOrderBean.getOrderList().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0) != null && ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0 && ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) {
            ll_vitical.setVisibility(View.VISIBLE);
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if (loginBean != null) {
                tv_vitical_consignee.setText(loginBean.nickname);
                tv_vitical_mobile.setText(loginBean.mobile);
            }
        } else {
            ll_delivery_address.setVisibility(View.VISIBLE);
        }

        Logger.logError("==============setAddressInfo========================");

        SpannableString ss;
        String consignee = "收货人:" + entity.contact;
        consigneeNameTv.setText(consignee);
        // Same label spans as in setAddressInfo: six characters, styled over the first four.
        String label = entity.defaultFlag == 1 ? " 默认   " : "";
        ss = new SpannableString(label);
        if (!TextUtils.isEmpty(label)) {
            labelTv.setVisibility(View.VISIBLE);
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, label.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, label.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelTv.setText(ss);
        } else {
            labelTv.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.mobile)) {
            addressPhoneTv.setText(entity.mobile);
        }

        StringBuilder addressBuilder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(entity.schoolName)) {
            addressBuilder.append(entity.schoolName).append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.floorName)) {
            addressBuilder.append(entity.floorName).append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.dormName)) {
            addressBuilder.append(entity.dormName).append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.address)) {
            addressBuilder.append(entity.address).append(" ");
        }

        if (!TextTimeUtils.isEmptyOrNull(entity.detailaddr)) {
            addressBuilder.append(entity.detailaddr);
        }
        addressDesTv.setText(addressBuilder.toString());
    }


    /**
     * Fills the login nickname and mobile into both the pick-up and the virtual views. A null
     * order or an order without a self-pick-up address stops after that step.
     */
    private void showPickUpAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {
        ll_add_address.setVisibility(View.GONE);
        ll_delivery_address.setVisibility(View.GONE);
        // The virtual layout is shown even before the checks below. The pick-up details are filled
        // in only when the order has a self-pick-up address.
        ll_vitical.setVisibility(View.VISIBLE);
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            tv_self_pick_up_consignee.setText(loginBean.nickname);
            tv_self_pick_up_consignee_phone.setText(loginBean.mobile);
            tv_vitical_consignee.setText(loginBean.nickname);
            tv_vitical_mobile.setText(loginBean.mobile);
        }
        if (ebSubmitOrderBean == null) {
            return;
        }
        EbAgainBuyBean.Selfaddress selfaddress = ebSubmitOrderBean.getSelfAddress();
        if (selfaddress == null) {
            return;
        }

        // Virtual goods keep only the virtual layout. For physical goods the pick-up layout is
        // shown as well, and the shop address, business hours and phone are filled in for both
        // cases.
        if (ebSubmitOrderBean.getOrderList() != null && ebSubmitOrderBean.getOrderList().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0) != null && ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0 && ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) {
            ll_vitical.setVisibility(View.VISIBLE);
        } else {
            ll_self_pick_up.setVisibility(View.VISIBLE);
        }
        tv_self_pick_up_address.setText(selfaddress.getAddress());
        tv_self_pick_up_time.setText(selfaddress.getBussinesstime());
        tv_self_pick_up_phone.setText(selfaddress.getMobile());
    }

    /**
     * 初始化加载运费;
     */
    private void initLoading() {
        init = true;
        loading();
        addAndSubNum();
    }

    /**
     * The retry on the failure page repeats the first load with whatever address and flags the
     * screen currently holds.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        initLoading();
    }

    /**
     * 计算总价(商品总价加上运费)
     */
    private void calculationCountMoney() {
        // The footer views must already be bound by addFooterView, because they are written
        // without checks.
        if (mEbSubmitOrderList == null) {
            return;
        }
        int totalItems = 0;
        double commodityTotalPrice = 0;
        double commodityPrice = 0;
        for (int i = 0; i < mEbSubmitOrderList.size(); i++) {

            List<EbSubmitCommodityEntity> commodityEntities = mEbSubmitOrderList.get(i).getCommodity();
            for (int j = 0; j < commodityEntities.size(); j++) {

                EbSubmitCommodityEntity commodityEntity = commodityEntities.get(j);
                totalItems += commodityEntity.getBuyNum();
                // In the free-charge case one unit is free unless this is a repeat purchase.
                // Example: buyNum 3 at price 10 gives 20, or 30 for a repeat purchase.
                if (ebSubmitOrderBean.getGroupType() == 3 && (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId))) {
                    // 免单商品;
                    commodityPrice = NumberFormats.multiply5(ebSubmitOrderBean.isAgainBuy() ? commodityEntity.getBuyNum() : (commodityEntity.getBuyNum() - 1), commodityEntity.getPrice());
                } else if (ebSubmitOrderBean.getGroupType() == 5) {// 充值;
                    // For recharge the running total is set to this line's unit price, quantity is
                    // ignored, and nothing is added for the line.
                    commodityPrice = 0;
                    commodityTotalPrice = commodityEntity.getPrice();
                } else {// 普通商品;
                    commodityPrice = NumberFormats.multiply5(commodityEntity.getBuyNum(), commodityEntity.getPrice());
                }

                commodityTotalPrice = NumberFormats.add2(commodityTotalPrice, commodityPrice);
            }
        }
        intoalNumTv.setText("共计" + totalItems + "件商品");
        // The goods subtotal is shown before shipping is added.
        String productMoneyStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(commodityTotalPrice + "");
        intoalPriceTv.setText(productMoneyStr);
        // Shipping is added for every group type except recharge, and an empty fee counts as 0.
        // Example: subtotal 20 with fee "5" gives 25. A coupon of 3 then shows a total of 22.
        if (ebSubmitOrderBean == null || ebSubmitOrderBean.getGroupType() != 5) {

            commodityTotalPrice = NumberFormats.add2(commodityTotalPrice, Double.parseDouble(TextTimeUtils.isEmptyOrNull(countShippingFee) ? "0" : countShippingFee));
        }
        feePriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(countShippingFee + ""));
        // The info icon next to the freight title appears only when the fee parses to a value
        // above zero.
        if (!TextTimeUtils.isEmptyOrNull(countShippingFee)) {
            if (Double.parseDouble(countShippingFee) <= 0) {
                freightTitleTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.icon_coupon_description);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                freightTitleTv.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            freightTitleTv.setCompoundDrawables(null, null, null, null);
        }

        // The coupon amount comes off the total after shipping, and the coupon row shows the same
        // amount with a minus sign.
        String totalPrice = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(NumberFormats.subtract3(commodityTotalPrice, ebSubmitOrderBean.getCoupon_money()) + "");
        binding.totalPriceTv.setText(totalPrice);
        couponPriceTv.setText("-" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(ebSubmitOrderBean.getCoupon_money() + ""));
    }

    private void submit() {
        // Nothing is sent for an empty order.
        if (mEbSubmitOrderList.size() == 0) {
            return;
        }
        // isClose is set on a group by the fee reply when its first shipping option is closed.
        // Only the first group is checked here.
        if (mEbSubmitOrderList.get(0).getIsClose() == 1) {
            AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
            return;
        }

        String addressId = "";
        String schoolId = "";
        String dormId = "";
        String floorId = "";
        String detailed = "";
        String latitude = "";
        String longitude = "";
        String contact = "";
        String mobile = "";

        // Virtual goods send only the login contact and mobile, and every address field stays
        // empty. Without a login both values are empty.
        if (isShopConsumption == true) {// 虚拟商品、服务;
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if (loginBean == null) {
                contact = "";
                mobile = "";
            } else {
                contact = loginBean.nickname;
                mobile = loginBean.mobile;
            }

        } else {
            // If the current address has the same id as the order's original one, its full details
            // go out with an empty addressId. Otherwise only the new id is sent. Example: original
            // 5, current 5 sends school, dorm, floor and contact; current 8 sends addressId "8"
            // and nothing else. With no original address, all fields stay empty.
            if (ebSubmitOrderBean != null && ebSubmitOrderBean.getAddress() != null) {
                if (mAddressBean != null && (mAddressBean.address_id + "").equals(ebSubmitOrderBean.getAddress().address_id + "")) {
                    schoolId = mAddressBean.schoolId + "";
                    dormId = mAddressBean.dormId + "";
                    floorId = mAddressBean.floorId + "";
                    detailed = mAddressBean.address + "";
                    latitude = mAddressBean.latitude + "";
                    longitude = mAddressBean.longitude + "";
                    contact = mAddressBean.contact + "";
                    mobile = mAddressBean.mobile + "";
                } else {
                    addressId = "";
                    if (mAddressBean != null) {
                        addressId = mAddressBean.address_id + "";
                    }
                }
            }
        }
        showProgressDialog("正在为您提交订单中...");

        EbSubmitOrderBean orderBean = mEbSubmitOrderList.get(0);
        // The label is the invoice title, followed by "/" and the number when one exists. Example:
        // "T" and "123" give "T/123". With no title the label stays empty even if a number is set.
        String prodLable = "";
        if (!TextTimeUtils.isEmptyOrNull(orderBean.getInvoiceTitle())) {
            prodLable = orderBean.getInvoiceTitle() + "";
            if (!TextTimeUtils.isEmptyOrNull(orderBean.getInvoiceNo())) {
                prodLable = prodLable + "/";
                prodLable = prodLable + orderBean.getInvoiceNo();
            }
        }


        // Each order line is sent with its order line id and current quantity.
        JSONArray mainJsonArr = new JSONArray();
        // After the loop this holds the last group. Its order id, source, expected date and time,
        // and remark are the ones sent.
        EbSubmitOrderBean submitOrderBean = null;
        try {

            for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
                submitOrderBean = mEbSubmitOrderList.get(i);
                List<EbSubmitCommodityEntity> commodityEntities = submitOrderBean.getCommodity();
                for (int j = 0; j < commodityEntities.size(); j++) {
                    EbSubmitCommodityEntity commodityEntity = commodityEntities.get(j);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", commodityEntity.getOrderLineId());
                    jsonObject.put("n", commodityEntity.getBuyNum());
                    mainJsonArr.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        } catch (Exception e) {
            // Any other error while building the lines is logged and the lines gathered so far are
            // still sent.
            Logger.logError("多商品下单解析错误!");
        }
        if (submitOrderBean != null) {
            showProgressDialog();
            EbussinessHelper.updateSubmitOrderUni(this, submitOrderBean.getOrderId(),submitOrderBean.getOrderSource(), mainJsonArr, 0, prodLable, submitOrderBean.getExpectDate(),
                    submitOrderBean.getExpectTime(), submitOrderBean.getRemark(), addressId, contact, mobile, mUniUserid, schoolId, dormId, floorId, detailed, latitude, longitude);

        }else {
            MessageUtils.showToastText(mContext, "下单数据错误");
        }
    }

    /**
     * Calls super first, then switches on the request id. In each branch only "500" counts as
     * success, "-1" shows a network toast, and any other code shows the server message.
     */
    @Override
    public void dispatchNetResponse(String responsecode, int requestid, String responseString, Object object) {
        super.dispatchNetResponse(responsecode, requestid, responseString, object);

        Logger.logError("================dispatchNetResponse=============responsecode=" + responsecode);
        switch (requestid) {

            // Handles the submit reply, which carries the order payment data.
            case 1151000: {

                Logger.logError("================单个商品下单==============");
                cancelProgressDialog();
                if ("500".equals(responsecode)) {
                    mPayBean = (EbOrderPayBean) object;
                    if (mPayBean != null) {
                        // The reply's note id replaces the launched one and controls the
                        // navigation after payment.
                        noteId = mPayBean.getNoteId();
                        mEbPayOrderList.clear();
                        if (mPayBean.getOrder() != null) {
                            mEbPayOrderList.addAll(mPayBean.getOrder());
                        }

                        // A payFlag of 0 means no payment step. The order page opens only when
                        // there is no note id, and otherwise the screen stays open.
                        if (mPayBean.getPayFlag() == 0) {
                            if (TextTimeUtils.isEmptyOrNull(noteId)) {
                                jumpOrderPage();
                            }
                            break;
                        }

                        // Payment methods come from the app's home data. If there are none, no
                        // dialog is shown.
                        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                            break;
                        }

                        PaymentDialog paymentDialog = new PaymentDialog(mContext, mPayBean, 1, null, new PaymentDialog.PaymentListener() {
                            @Override
                            public void onClose() {
                                // Closing the dialog counts as a cancel: the user must confirm and
                                // is then sent to the order page.
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                        jumpOrderPage();
                                    }
                                });
                            }

                            @Override
                            public void onPayment(String payWay, int mMoney, List mEbAllId) {

                                // Records the first order id for matching WeChat broadcasts, and
                                // keeps the payment way so the pay-parameter reply can choose the
                                // payment channel.
                                if (mPayBean.getOrder() != null) {
                                    wxCommodityId = mPayBean.getOrder().get(0).getOrderId();
                                } else {
                                    wxCommodityId = "eb100101010";
                                }
                                mPayWay = payWay;
                                onPay(mPayBean, payWay, mMoney, mEbAllId);
                            }
                        });

                        paymentDialog.show();
                    }
                } else if ("-1".equals(responsecode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseString);
                }
                break;
            }

            // Handles the reply that carries an EbAddressShippingBean with shipping options, fee
            // and default address.
            case 1151001: {

                Logger.logError("================获取店铺配送方式==============");
                cancelProgressDialog();
                if ("500".equals(responsecode)) {
                    loadSuccess();
                    init = false;
                    EbAddressShippingBean addressShippingBean = (EbAddressShippingBean) object;
                    if (addressShippingBean == null) {
                        return;
                    }

                    // Maps each entry's shopId to its options. Each commodity then looks up its
                    // options by its commodity id.
                    HashMap<String, List<EbShippingBean>> shippingMap = new HashMap<>();

                    if (addressShippingBean.shippingList != null && !addressShippingBean.shippingList.isEmpty()) {
                        for (int i = 0; i < addressShippingBean.shippingList.size(); i++) {

                            EbProdShippingListBean shippingListBean = addressShippingBean.shippingList.get(i);
                            shippingMap.put(shippingListBean.shopId, shippingListBean.shipping);

                        }

                        // Walks the bean's own list. Its elements are the adapter's elements, so
                        // the changes show on refresh.
                        for (int i = 0; i < ebSubmitOrderBean.getOrderList().size(); i++) {

                            EbSubmitOrderBean bean = ebSubmitOrderBean.getOrderList().get(i);
                            // Old options and selections are cleared first, so entries missing
                            // from this reply keep nothing from the last one.
                            bean.setShippingBean(null);
                            EbShippingBean shp = null;
                            for (int j = 0; j < bean.getCommodity().size(); j++) {

                                EbSubmitCommodityEntity commodity = bean.getCommodity().get(j);
                                commodity.setShippingList(null);
                                commodity.setShippingSel(null);
                                List<EbShippingBean> shppingList = shippingMap.get(commodity.getCommodityId());
                                if (shppingList != null) {

                                    // A closed first option marks the group closed, which blocks
                                    // submit, and fixes that option as the selection.
                                    if (shppingList.get(0).isClose == 1) {
                                        bean.setIsClose(1);
                                        bean.setShippingBean(shppingList.get(0));
                                        commodity.setShippingSel(shppingList.get(0));
                                    } else {
                                        // A single product offers every option and the group takes
                                        // the first. Otherwise each commodity keeps only its first
                                        // option, and the group takes the one with the lowest
                                        // shippingTime. Example: first options with times 30 and
                                        // 20 give the group 20.
                                        if (mSingleProduct) {
                                            commodity.setShippingList(shppingList);
                                            bean.setShippingBean(shppingList.get(0));
                                        } else {
                                            List<EbShippingBean> shpList = new ArrayList<>();
                                            shpList.add(shppingList.get(0));
                                            commodity.setShippingList(shpList);
                                            if (shp == null) {
                                                shp = shppingList.get(0);
                                            } else {
                                                if (shp.shippingTime > shppingList.get(0).shippingTime) {
                                                    shp = shppingList.get(0);
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                            if (shp != null) {
                                bean.setShippingBean(shp);
                            }
                        }
                    }

                    // When the request said there was no address, the reply's default address is
                    // shown. If there is none and no address is known, the add-address screen
                    // opens, and the method returns before any fee or total changes.
                    if (addressFlag != 0) {// 判断有无地址;
                        if (addressShippingBean.addressdata != null) { // 有默认地址则展示;

                            mAddressBean = addressShippingBean.addressdata;
                            setAddressInfo(mAddressBean);
                        } else if (mAddressBean == null) {// 没有默认就跳转到新增地址的界面；

                            Bundle bundle = new Bundle();

                            bundle.putBoolean("submit_address", true);

                            ActivityLauncher.startActivityForResultWithBundle(EBussinessContinuePayOrderActivity.this, EBussinessAddAddressActivity.class, bundle, 1110);
                            return;
                        }
                    }

                    // The fee is stored both here and in the bean, so both hold the same value.
                    countShippingFee = addressShippingBean.shippingFee;
                    ebSubmitOrderBean.setCountShippingFee(countShippingFee);
                    // The quantity change quoted earlier is applied only now, with the same clamp
                    // at 1. An EventBus event then carries the cart id and the new count.
                    if (operationCommodityEntity != null) {
                        if (operation == 1) {
                            operationCommodityEntity.setBuyNum(operationCommodityEntity.getBuyNum() + 1);
                        } else if (operation == 2) {
                            int mNum = operationCommodityEntity.getBuyNum() - 1;
                            if (mNum < 1) {
                                mNum = 1;
                            }
                            operationCommodityEntity.setBuyNum(mNum);
                        }

                        if (operation != -1) {
                            EventBus.getDefault().post(new UserSummary(1118211, operationCommodityEntity.getCartId(), operationCommodityEntity.getBuyNum()));// 修改购物车的添加减法的数量;
                        }
                    }

                    calculationCountMoney();
                    submitOrderAdapter.notifyDataSetChanged();
                } else if ("-1".equals(responsecode)) {
                    // Failure drops any pending change, so the next quote sends unchanged counts.
                    // On the first load a failure page is shown, and later a toast.
                    operation = -1;
                    if (init) {
                        loadFailure();
                    } else {
                        AppToast.showShort(mContext, Messages.networkError());
                    }
                } else {
                    operation = -1;
                    if (init) {
                        if (object != null) {
                            loadFailure(object.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseString);
                    }
                }
                break;
            }
            // Handles the reply that carries the pay parameters for the chosen way.
            case 1151008: {

                cancelProgressDialog();
                if ("500".equals(responsecode)) {
                    payParameterBean = (EbPayParameterBean) object;
                    if (payParameterBean == null) {
                        return;
                    }
                    // An orderId of "0" means no outside payment follows. Without a note id the
                    // success page opens with the first order. With one, that order takes the new
                    // id and source. The screen closes in both cases.
                    if ("0".equals(payParameterBean.orderId)) {

                        if (TextTimeUtils.isEmptyOrNull(noteId)) {
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext, mPayBean, mEbPayOrderList.get(0));
                        } else {
                            mEbPayOrderList.get(0).setOrderId(payParameterBean.orderIdNew);
                            mEbPayOrderList.get(0).setOrderSource(payParameterBean.orderSource);
                        }
                        finish();
                        break;
                    }

                    // Only the Alipay and WeChat Pay keys lead anywhere. Any other way does
                    // nothing after the dialog closes.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(mPayWay)) {

                        toAliPay(payParameterBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(mPayWay)) {

                        toWxPay(payParameterBean);
                    }
                } else if ("-1".equals(responsecode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseString);
                }
                break;
            }
            // Handles the payment status reply. Success shows a toast, opens the success page only
            // when there is no note id, and closes the screen. Any failure asks for confirmation
            // and then goes to the order page.
            case 1151016: {

                cancelProgressDialog();
                if ("500".equals(responsecode)) {

                    AppToast.showShort(mContext, "支付成功!");
                    EbOrderStatus payBean = null;
                    if (object != null && object instanceof EbOrderStatus) {
                        payBean = ((EbOrderStatus) object);
                    }
                    if (TextTimeUtils.isEmptyOrNull(noteId)) {
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext, mPayBean, payBean);
                    }
                    finish();
                } else if ("-1".equals(responsecode)) {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {


                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            }

        }

    }

    /**
     * Listens inside the app, through LocalBroadcastManager, for the payment result broadcast.
     */
    private void registerBroadReceiver() {

        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // 构建广播接收器
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, intentFilter);
    }

    public class WXPaySuccedReceiver extends BroadcastReceiver {

        private WXPaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When a global commodity id is set and differs from this screen's wxCommodityId, the
            // broadcast belongs to another order and is ignored. An empty global id lets every
            // broadcast through.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.WX_COMMODITY_ID) && !ActionConstants.WX_COMMODITY_ID.equals(wxCommodityId)) {
                return;
            }

            // 200 confirms the status with the server, while 201 and 202 become failure and cancel
            // dialogs. A missing code reads as -1 and is ignored.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;

                case 201:
                    weixinPayToOrder(code);
                    break;

                case 202:
                    weixinPayToOrder(code);
                    break;
            }
        }
    }

    /**
     * 微信支付操作;
     *
     * @param code 状态;
     */
    private void weixinPayToOrder(int code) {
        // Closes any progress dialog, then shows a dialog that must be confirmed and leads to the
        // order page. Codes other than 201 and 202 only close the progress dialog.
        cancelProgressDialog();
        switch (code) {
            case 201: {// 错误
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            }
            case 202: {// 取消
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code rather than the request code, so the cases depend on the
        // result codes that other screens return.
        switch (resultCode) {
            case 273: {// 返回发票;
                // The invoice result writes into the group at invoicePosition. A null invoice
                // clears that group's title and number.
                TakeAwayInvoiceBean invoiceBean = data.getParcelableExtra("INVOICE_NAME");
                if (invoiceBean != null) {
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle(invoiceBean.title);
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo(invoiceBean.tno);
                } else {
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle("");
                    mEbSubmitOrderList.get(invoicePosition).setInvoiceNo("");
                }
                submitOrderAdapter.notifyDataSetChanged();
                break;
            }

            case 1110: {
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                boolean isSubmitAddress = data.getExtras().getBoolean("submit_address");

                // The address is used only when the other screen marks it as chosen for submit.
                // Quoting fees again then uses this address, and since init is false it shows a
                // progress dialog.
                if (entity != null && isSubmitAddress) {
                    mAddressBean = entity;
                    setAddressInfo(mAddressBean);
                    addAndSubNum();
                }


                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget.
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
    }

    /**
     * 支付操作
     *
     * @param payBean:支付参数实体
     */
    private void onPay(EbOrderPayBean payBean, String payWay, int mMoney, List<Integer> mAllId) {

        // WeChat Pay needs the WeChat app. Without it a toast is shown and nothing is sent.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {// 微信支付判断是否安装有微信;

            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {

                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");

        JSONArray mOrderArray = new JSONArray();

        List<EbOrderStatus> mOrderList = payBean.getOrder();
        // Every order from the submit reply is sent with its id and source.
        if (mOrderList != null && mOrderList.size() > 0) {
            for (int i = 0; i < mOrderList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("order_id", mOrderList.get(i).getOrderId());
                    jsonObject.put("order_source", mOrderList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                mOrderArray.put(jsonObject);
            }
        }

        // mMoney is read as bit flags. Bit 2 sets orderPayMethod to 1. The local pay value is 0
        // when bit 4 is set, 1 when only bit 1 is set, and 0 otherwise. Example: 5 (4|1) gives 0
        // and 0; 3 (2|1) gives 1 and 1.
        int orderPayMethod = 0;
        if ((mMoney & 2) == 2) {
            orderPayMethod = 1;
        }
        // This local pay value hides the mPayWay field for the rest of the method. The field keeps
        // the payment-way key set in the dialog.
        int mPayWay = 0;
        if ((mMoney & 4) == 4) {
            mPayWay = 0;
        } else if ((mMoney & 1) == 1) {
            mPayWay = 1;
        } else {
            mPayWay = 0;
        }
        EbussinessHelper.submitMerceOrderPayUni(this, mOrderArray, payBean.getOrderType(), payWay, mUniUserid, mPayWay, orderPayMethod);
    }

    /**
     * 跳转支付宝支付操作;
     */
    private void toAliPay(EbPayParameterBean bean) {

        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(bean.aliPlayInfo);
        payOrder.setPayType(bean.getAl_type());
        // Hands the pay URL and type to AlipayHelper. Success confirms with the server, a pending
        // result only shows a toast, and failure must be confirmed before going to the order page.
        new AlipayHelper(EBussinessContinuePayOrderActivity.this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder) {

                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {

                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPayFailre(int code) {
                String content = "支付失败";
                // Code 6001 swaps in the cancel text. Every other failure code keeps the generic
                // failure text.
                if (code == 6001) {
                    content = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", content, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }
        });
    }

    /**
     * 跳转微信支付操作;
     */
    private void toWxPay(EbPayParameterBean bean) {
        // Copies the WeChat Pay fields from the server reply into the payment object before the
        // empty-order check.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(bean.wx_appid);
        weixin.setApikey(bean.wx_apikey);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);

        if (mEbSubmitOrderList.size() == 0) {
            return;
        }
        // The business name comes from the first commodity of the first group. wxCommodityId is
        // passed along so the broadcast filter can match this payment.
        String mBusinessName = mEbSubmitOrderList.get(0).getCommodity().get(0).getBusinessName();
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, mBusinessName, wxCommodityId, weixin);
    }

    /**
     * 跳转订单列表的功能
     */
    private void jumpOrderPage() {

        // Two or more paid orders open the order list above the stack. Otherwise the first order's
        // details open, so at least one order must exist. The screen closes either way.
        if (mEbPayOrderList.size() > 1) {

            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        } else {
            EbussinessOrderDetailsActivity.launchActivity(mContext, mEbPayOrderList.get(0).getOrderId(),mEbPayOrderList.get(0).getOrderSource());
        }
        finish();
    }

    /**
     * 下单后,确定支付成功获取订单状态的功能;
     */
    private void getSubmitPayOrderStatus() {

        showProgressDialog();
        // Needs payParameterBean from the pay-parameter reply. Both paths that call this, Alipay
        // success and the WeChat broadcast, come after it is stored.
        EbussinessHelper.getPayOrderStatusUni(this, mUniUserid, payParameterBean.orderId, payParameterBean.payType, payParameterBean.mergeFlag, null,0);
    }


}
