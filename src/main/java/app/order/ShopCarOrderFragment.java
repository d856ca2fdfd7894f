/*
 * Shows a checkout screen for one cart order, passed in as a ShopCarOrderPaymentEntity, and
 * submits it. initWidget builds the screen in a fixed order: the pickup or delivery section, goods
 * and totals, the invoice, coupon, balance and payment-method rows, and then an async request for
 * the user's balance and default address. Every deduction is kept as a flag in discountList, and
 * each amount shown is a base price minus the sum of those flags' subtractMoney. Coupon, address,
 * pickup-info and invoice screens report back through onActivityResult, network replies through
 * dispatchNetResponse, and phone-number changes through an EventBus subscriber. Submitting logs
 * the user in, may ask for a phone number, validates the order by send type and, on success, opens
 * the order detail and finishes the host activity.
 */
package app.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.AddressAddActivity;
import com.talsara.wodeshaoyang.activity.AddressManagerActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponMyUseActivity;
import com.talsara.wodeshaoyang.activity.find.AddToStoreInfoActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.CartOrderDetailBean;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.find.PutOrderListEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.order.ShopCarOrderPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapter.OrderShopAdapter;
import app.adapter.PayWayAdapter;
import app.binding.OrderPaymentBinding2;
import app.callback.DialogInputCallback;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.event.MixedRecord;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DateSlotPicker;
import app.util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util2.TextTimeUtils;

/**
 * The public fields hold two kinds of state. Some are views bound by showSendTypeView, and the
 * rest is pricing state shared by the coupon, balance and payment handlers. All of it is filled
 * during initData and initWidget and read later from listeners and callbacks.
 */
public class ShopCarOrderFragment extends BaseBindingFragment {

    public OrderPaymentBinding2 binding;
    public LoginBean loginBean;
    /**
     * Set from the arguments in initData. The pricing helpers read getOrderPayMoney from this
     * field even when another entity is passed to them. The chosen address and the pickup info are
     * stored back on it.
     */
    public ShopCarOrderPaymentEntity orderEntity;
    public StringBuilder discountText = new StringBuilder();
    /**
     * Holds full-reduction flags, coupon flags (type 2) and balance flags (type 3).
     * getPayMoneyWithCoupons and getDiscountedPayMoney subtract every entry's subtractMoney, so
     * adding or removing a flag directly changes the totals shown.
     */
    public List<TakeAwayTypeFlagEntity> discountList = new ArrayList<>();
    public TypeFlagAdapter goodsAdapter;
    /**
     * Its id is sent as coupon_id on submit. It is cleared when a cash or points payment is
     * chosen, and when the coupon screen returns a coupon without a number.
     */
    public CouponBean selectedCoupon = null;
    /**
     * Last balance received in the 4149 reply. It stays 0 until that reply arrives, so
     * applyBalance caps the balance deduction at 0 before then.
     */
    public double balance;
    public View rootView;
    /**
     * Cart ids of the goods lines, rebuilt by buildGoodsList and sent with either kind of order.
     */
    public JSONArray goodsJson;
    public PayWayAdapter payWayAdapter;
    /**
     * Invoice chosen on the invoice screen. doSubmit turns it into the invoice label, and it is
     * null when no invoice is chosen.
     */
    public TakeAwayInvoiceBean invoice;
    /**
     * Key of the selected payment method. It is empty until changePayWay runs and is sent as the
     * pay type on submit.
     */
    public String payType = "";
    public LinearLayout addAddressLayout;
    public RelativeLayout addressLayout;
    /**
     * Only the views of the stub that was inflated get assigned. Pickup fills the link and time
     * views, delivery fills the consignee and address views, and the other group stays null.
     */
    public TextView linkManView, linkPhoneView, timeToShopView, consigneeNameView, consigneePhoneView, addressView;
    public View storeInfoLayout;

    public static ShopCarOrderFragment newInstance(ShopCarOrderPaymentEntity orderEntity) {

        // A null entity leaves the bundle without the "orderpayment" key, so initData then reads
        // null.
        ShopCarOrderFragment fragment = new ShopCarOrderFragment();
        Bundle bundle = new Bundle();
        if (orderEntity != null) {
            bundle.putSerializable("orderpayment", orderEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty, so tapping retry after a failed load sends no new request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // 请求网络失败点击重试回调
    }

    // =========================================================================
    // Helpers — high-level workflow
    // =========================================================================

    /** Display the send-type-specific row (pickup vs. delivery) and wire click listeners. */
    public final void showSendTypeView(ShopCarOrderPaymentEntity orderEntity) {
        // Send type 1 (pickup) inflates the pickup stub and prepares a default reservation. Any
        // other value inflates the delivery stub, where both address rows open the address picker.
        // The views are looked up on rootView only after inflate, because they exist only once the
        // stub has been replaced.
        if (orderEntity != null) {
            if (orderEntity.getSendType() == 1) {//到店自取
                binding.vsToStore.inflate();
                linkManView = rootView.findViewById(R.id.link_man_tv);
                linkPhoneView = rootView.findViewById(R.id.link_phone_tv);
                timeToShopView = rootView.findViewById(R.id.time_to_shop_tv);
                storeInfoLayout = rootView.findViewById(R.id.layout_show_tostoretime);
                // Hidden at first; showStoreInfo makes it visible once the entity holds pickup
                // info.
                storeInfoLayout.setVisibility(View.GONE);
                OrderToStoreEntity entity = new OrderToStoreEntity();
                // The default arrival time is picked from the shop's opening hours and rest
                // period; the 0 and null are passed through unchanged.
                entity.setToStoreTime(DateSlotPicker.pickDateTime(orderEntity.getFromTime(),
                        orderEntity.getToTime(), orderEntity.getRestFromTime(), orderEntity.getRestToTime(), 0, null));
                LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    if (!TextUtils.isEmpty(mLoginBean.mobile)) {
                        entity.setPhone(mLoginBean.mobile);
                    }
                }
                if (mLoginBean != null) {
                    if (!TextUtils.isEmpty(mLoginBean.nickname)) {
                        entity.setContacts(mLoginBean.nickname);
                        // A nickname equal to the phone number is not used as the contact name.
                        // The contact stays empty, and doSubmit then stops with the contact-name
                        // toast until the user fills it in.
                        if (mLoginBean.nickname.equals(mLoginBean.mobile)) {
                            entity.setContacts("");
                        }
                    }
                }
                // Stored before showStoreInfo, so the row appears already showing these defaults.
                orderEntity.setOrderToStoreEntity(entity);
                showStoreInfo(orderEntity);
                storeInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pickup entity and hours go to the edit screen with request code 261.
                        // onActivityResult stores the entity that comes back under result code
                        // 261.
                        AddToStoreInfoActivity.openForResult(ShopCarOrderFragment.this, orderEntity.getOrderToStoreEntity(),
                                orderEntity.getFromTime(),
                                orderEntity.getToTime(),
                                orderEntity.getRestFromTime(),
                                orderEntity.getRestToTime(),
                                261);
                    }
                });
            } else {
                binding.vsInBuy.inflate();
                addAddressLayout = rootView.findViewById(R.id.llayout_add_address);
                addressLayout = rootView.findViewById(R.id.rlayout_show_address);
                consigneeNameView = rootView.findViewById(R.id.tv_consignee_name);
                consigneePhoneView = rootView.findViewById(R.id.tv_consignee_phone);
                addressView = rootView.findViewById(R.id.tv_address);
                addAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selConsigneeUserInfo();
                    }
                });
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selConsigneeUserInfo();
                    }
                });
            }
        }
    }

    /** Populate shop name, freight text, item count, and total amount. */
    public final void showShopInfo(ShopCarOrderPaymentEntity orderEntity) {
        // Freight is hidden for pickup. For delivery, a zero fee shows the free-shipping label and
        // any other fee shows as a price.
        if (orderEntity != null) {
            binding.shop.tvStoreName.setText(orderEntity.getShopName());
            if (orderEntity.getSendType() == 1) {//到店自取
                binding.shop.tvFreightMoney.setVisibility(View.GONE);
            } else {
                binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
                if (orderEntity.getShippingFee() == 0) {
                    binding.shop.tvFreightMoney.setText("免运费");
                } else {
                    binding.shop.tvFreightMoney.setText("运费" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(orderEntity.getShippingFee()))));
                }
            }
            // The count includes reached gift rows, so two cart lines plus one gift show 3 items.
            // The call also rebuilds goodsJson.
            int num = buildGoodsList(orderEntity);
            double money = getGoodsMoney(orderEntity);
            String payMoney = "";
            // Only delivery adds freight to the total: goods 50 with a fee of 5 shows 55.00 with
            // the currency sign.
            if (orderEntity.getSendType() == 1) {//到店自取
                payMoney = PriceFormatter.withCurrency(NumberFormats.formatTwoDecimals(money));
            } else {
                payMoney = PriceFormatter.withCurrency(NumberFormats.formatTwoDecimals(NumberFormats.add(money, orderEntity.getShippingFee())));
            }
            binding.shop.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + num + "件,合计", payMoney,
                    getResources().getColor(R.color.red_df))));
            // goodsAdapter is created here. addDeductFlags, applyBalance, applyCoupon and
            // changePayWay all call notifyDataSetChanged on it, so this must run before
            // setupPayWayList and before any balance toggle.
            goodsAdapter = new TypeFlagAdapter(mContext, discountList);
            binding.shop.lvFlagInfo.setAdapter(goodsAdapter);
            addDeductFlags(orderEntity);
        }
    }

    /** Configure coupon row visibility based on whether coupons are available. */
    public final void setupCouponView(ShopCarOrderPaymentEntity orderEntity) {
        // isCouponEnabled always returns true, so the row is always shown and tapping it opens the
        // coupon picker with request code 257.
        if (isCouponEnabled(orderEntity)) {
            binding.rlayoutCoupon.setVisibility(View.VISIBLE);
            binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Computed when the row is tapped. It is the goods money only, without freight
                    // or any deduction, and is passed as a string together with the shop id and
                    // coupon type "0".
                    double goodsAmount = getGoodsMoney(orderEntity);
                    Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(goodsAmount));
                    intent.putExtra("shop_id_coupons", orderEntity.getShopId());
                    intent.putExtra("coupons_type", "0");
                    startActivityForResult(intent, 257);
                }
            });
        } else {
            binding.rlayoutCoupon.setVisibility(View.GONE);
        }
    }

    /** Configure balance switch row based on whether balance payment is enabled. */
    public final void setupBalanceSwitch(ShopCarOrderPaymentEntity orderEntity) {
        // When balance payment is off, the row is hidden. Otherwise only a listener is attached,
        // and the row's visibility is left to showBalance and changePayWay.
        if (!isBalanceEnabled(orderEntity, mAppcation.getHomeResult())) {//是否开启余额支付
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener also fires when the code calls setChecked and the state
                    // changes, for example when changePayWay unchecks the switch. In every case
                    // the balance flag is rebuilt and the amount redrawn.
                    applyBalance(isChecked, orderEntity);
                    showPayAmount(orderEntity, getPayMoneyWithCoupons(orderEntity));
                }
            });
        }
    }

    /** Build the payment-method list, populate the adapter, and register row-click listener. */
    public final void setupPayWayList(ShopCarOrderPaymentEntity orderEntity) {
        List<PayWayEntity> dataList = buildPayWayList(orderEntity);
        // The third argument starts the adapter with position 0 selected.
        payWayAdapter = new PayWayAdapter(mContext, dataList, 0);
        binding.lvPayWay.setAdapter(payWayAdapter);
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity entity = payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
                changePayWay(entity);
            }
        });
        // Applying the first selection right away makes payType and the coupon and balance rows
        // match the default method before the user touches the list.
        changePayWay(payWayAdapter.getSelectedPayWay());
    }

    /** Enable or disable the commit button depending on the minimum order amount. */
    private void initCommitBtnView() {
        // Only send type 0 is held to the minimum, and the check uses the goods money without
        // freight or deductions. With leastMoney 20 and goods 15, the button shows a shortfall of
        // 5 and is disabled. It runs once, from initWidget.
        if (orderEntity.getLeastMoney() > 0 && orderEntity.getOrderPayMoney() < orderEntity.getLeastMoney() && orderEntity.getSendType() == 0) {
            binding.submitTv.setText("还差" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(NumberFormats.subtract(orderEntity.getLeastMoney(), orderEntity.getOrderPayMoney())))) + "起送");
            binding.submitTv.setEnabled(false);
            int color = Color.parseColor("#BFBFBF");
            binding.submitTv.setBackgroundColor(color);
        } else {
            binding.submitTv.setEnabled(true);
            binding.submitTv.setText("提交订单");
            int color = Color.parseColor("#FF0000");
            binding.submitTv.setBackgroundColor(color);
        }
    }

    // =========================================================================
    // Helpers — refresh / show individual sections
    // =========================================================================

    /** Refresh the invoice row visibility based on whether the order supports invoicing. */
    public final void refreshInvoice(ShopCarOrderPaymentEntity orderEntity) {
        // Delegates to refreshInvoiceVisibility.
        refreshInvoiceVisibility(orderEntity);
    }

    /** Apply the chosen payment method: reset coupons/balance for cash or points payment and update the displayed amount. */
    private void changePayWay(PayWayEntity entity) {
        if (entity != null) {
            payType = entity.payType;
            // Cash and points payments remove every type 2 and type 3 flag, clear the chosen
            // coupon and uncheck the balance switch; other flags stay. Matches are collected first
            // and then removed with removeAll, so the list is not changed while it is being
            // indexed.
            if (payType.equals(PayWayType.CASH_TYPE.getKey()) || entity.payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.rlayoutBalance.setVisibility(View.GONE);
                if (discountList != null) {
                    List<TakeAwayTypeFlagEntity> dl = new ArrayList<>();
                    for (int i = 0; i < discountList.size(); i++) {
                        if (discountList.get(i).type == 2 || discountList.get(i).type == 3) {
                            dl.add(discountList.get(i));
                        }
                    }
                    discountList.removeAll(dl);
                    goodsAdapter.notifyDataSetChanged();
                }
                selectedCoupon = null;
                binding.tvCouponMoney.setText("");
                // If the switch was checked, unchecking it fires its listener, which calls
                // applyBalance(false) and redraws the amount.
                binding.balancePayCb.setChecked(false);
            } else {
                if (isCouponEnabled(orderEntity)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }
                if (isBalanceEnabled(orderEntity, mAppcation.getHomeResult())) {
                    // The balance row comes back only for a positive fetched balance. Before the
                    // 4149 reply, balance is 0 and the row keeps its current visibility.
                    if (balance > 0) {
                        binding.rlayoutBalance.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs even when entity is null, so the payable text is always redrawn after a method
        // change.
        showPayAmount(orderEntity, getPayMoneyWithCoupons(orderEntity));
    }

    /** Display the "actual payment" text and pre-calculate reward/cashback info. */
    public final void showPayAmount(ShopCarOrderPaymentEntity orderEntity, double beforeMoney) {
        // Deductions can exceed the base: 55 minus 60 in flags would show −5, so the value is
        // raised to 0. That clamped value also feeds the reward text.
        if (beforeMoney < 0) {
            beforeMoney = 0;
        }
        binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款", PriceFormatter.withCurrency(NumberFormats.formatTwoDecimals(beforeMoney)),
                getResources().getColor(R.color.red_df))));
        binding.tvPayMoney.setText(Html.fromHtml(AppHelper.buildColoredText("应付款", PriceFormatter.withCurrency(NumberFormats.formatTwoDecimals(beforeMoney)),
                getResources().getColor(R.color.red_df))));
        calculateAfterShowRem(beforeMoney);
    }

    /** Fetch order form parameters (balance info & delivery address) from the network. */
    private void getComOrderParam() {
        // Falls back to the login cached in preferences. With no user at all, no request is sent,
        // so the loading state ends right away.
        if (loginBean == null) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            // Sends the balance flag (1 when enabled) and an address flag (0 for pickup, 1 for
            // delivery). The 4149 branch of dispatchNetResponse reads the balance and address list
            // and ends the loading state.
            int balance_flag = isBalanceEnabled(orderEntity, mAppcation.getHomeResult()) ? 1 : 0;
            MineRemoteRequestHelper.cmorderParam(this,
                    loginBean.id, balance_flag,
                    orderEntity.getSendType() == 1 ? 0 : 1);
        } else {
            loadSuccess();
        }
    }

    // =========================================================================
    // Helpers — data / state helpers
    // =========================================================================

    /** Returns true when the order entity has an invoice flag enabled. */
    public final boolean hasInvoice(ShopCarOrderPaymentEntity orderEntity) {
        // Any nonzero invoice flag counts as enabled.
        return !(orderEntity.getInvoice() == 0);
    }

    /** Coupons are always available for this order. */
    public final boolean isCouponEnabled(ShopCarOrderPaymentEntity orderEntity) {
        // The arguments are ignored.
        return true;
    }

    /** Returns true when the app settings allow balance payment. */
    public final boolean isBalanceEnabled(ShopCarOrderPaymentEntity orderEntity, HomeResultBean appSetting) {
        // The home result, its about entity and a balance_flag of 1 must all be present; a missing
        // object counts as off.
        return (appSetting != null && appSetting.getAbout() != null && appSetting.getAbout().balance_flag == 1);
    }

    /** Build the payment-method list based on the order entity and app settings. */
    public final List<PayWayEntity> buildPayWayList(ShopCarOrderPaymentEntity orderEntity) {
        // Keeps the server's order of payment entries but adds only the four recognised keys, so
        // entries with other names are dropped. Cash is added only when getCashFlag is 1, and its
        // label is replaced with pay-at-store for pickup or pay-on-delivery otherwise.
        List<PayWayEntity> dataList = new ArrayList<>();
        List<AppPaymentEntity> plist = mAppcation.getHomeResult().getmPaymentList();
        if (plist != null) {
            for (int j = 0; j < plist.size(); j++) {//显示用户支付方式
                PayWayEntity entity = new PayWayEntity();
                AppPaymentEntity paymentEntity = plist.get(j);
                entity.payType = paymentEntity.name;
                entity.payName = paymentEntity.title;
                if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                    entity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    dataList.add(entity);
                } else if (paymentEntity.name.equals(PayWayType.CASH_TYPE.getKey())) {
                    if (orderEntity != null && orderEntity.getCashFlag() == 1) {
                        if (orderEntity.getSendType() == 1) {
                            entity.payName = "到店付款";
                        } else {
                            entity.payName = "货到付款";
                        }
                        entity.url = PayWayType.CASH_TYPE.getIconRes();
                        dataList.add(entity);
                    }
                } else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                    entity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    dataList.add(entity);
                } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                    entity.url = PayWayType.STRIPE_TYPE.getIconRes();
                    dataList.add(entity);
                }
            }
        }
        return dataList;
    }

    /** Build the goods list (including gift items) and populate the shop adapter. Returns total item count. */
    public final int buildGoodsList(ShopCarOrderPaymentEntity orderEntity) {
        // goodsJson is recreated on each call, so repeated calls never duplicate cart ids. Each
        // line's attributes are joined as name:value followed by a tab.
        int num = 0;
        List<PutOrderListEntity> goodslist = new ArrayList<>();
        if (orderEntity != null) {
            goodsJson = new JSONArray();
            List<CartOrderDetailBean> cartOrderDetailBeanList = orderEntity.getCartOrderDetailBeanList();
            if (cartOrderDetailBeanList != null) {
                for (int j = 0; j < orderEntity.getCartOrderDetailBeanList().size(); j++) {
                    CartOrderDetailBean goods = orderEntity.getCartOrderDetailBeanList().get(j);
                    PutOrderListEntity temp = new PutOrderListEntity();
                    goodsJson.put(goods.getCartid());
                    StringBuffer sb = new StringBuffer();
                    List<FindProdShopCarAttrNodeEntity> attrs = goods.getGoods_attr();
                    for (FindProdShopCarAttrNodeEntity attr : attrs) {
                        sb.append(attr.getName()).append(":").append(attr.getValue()).append("\t");
                    }
                    temp.setAttrStr(sb.toString());
                    temp.setIsGive(0);
                    temp.setShopName(goods.getGoods_name());
                    // An empty or null price string becomes 0.0 instead of being parsed.
                    if (!TextTimeUtils.isEmptyOrNull(goods.getGoods_price())) {
                        temp.setPrice(Double.valueOf(goods.getGoods_price()).doubleValue());
                    } else {
                        temp.setPrice(0.0);
                    }
                    temp.setPicture(goods.getPicture());
                    temp.setBuyCount(goods.getGoods_number());
                    goodslist.add(temp);
                }
            }
            // Gift tiers are compared with the goods money, and the loop stops at the first tier
            // not reached, so the list order matters. Tiers costing 30, 50 and 80 with goods 60
            // add the first two gifts; the order 80, 30 would add none.
            double amount = getGoodsMoney(orderEntity);
            List<GiveEntity> give = orderEntity.getGive();
            if (give != null && give.size() > 0) {
                for (int i = 0; i < give.size(); i++) {
                    if (amount >= give.get(i).getCost()) {
                        PutOrderListEntity tempGive = new PutOrderListEntity();
                        tempGive.setPicture(give.get(i).getPic());
                        tempGive.setShopName(give.get(i).getName());
                        tempGive.setIsGive(1);
                        tempGive.setBuyCount(give.get(i).getCount());
                        tempGive.setPrice(give.get(i).getPrc());
                        goodslist.add(tempGive);
                    } else {
                        break;
                    }
                }
            }
        }
        // A new adapter replaces the old one on each call. When entity is null, an empty list is
        // shown and 0 is returned.
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(goodslist);
        binding.shop.lvBuyGood.setAdapter(orderShopAdapter);
        num = goodslist.size();
        return num;
    }

    /** Returns the base payment money (product + delivery fee, before any coupon/balance deductions). */
    public final double getPayMoney(ShopCarOrderPaymentEntity orderEntity) {
        // Takes the goods money from the field and adds the argument's shipping fee unless it is
        // pickup: 50 plus 5 gives 55.
        double beforeMoney = this.orderEntity.getOrderPayMoney();
        if (orderEntity.getSendType() != 1) {//非到店自取
            beforeMoney = beforeMoney + orderEntity.getShippingFee();
        }
        return beforeMoney;
    }

    /** Returns the product-only money of the order (without delivery fee and deductions). */
    public final double getGoodsMoney(ShopCarOrderPaymentEntity orderEntity) {
        // Always reads the field and ignores the argument.
        return this.orderEntity.getOrderPayMoney();
    }

    /** Returns the payment money after coupon and balance deductions have been subtracted. */
    public final double getPayMoneyWithCoupons(ShopCarOrderPaymentEntity orderEntity) {
        // Subtracts every flag, including full-reduction ones: 55 minus a deduct of 10 minus a
        // coupon of 8 gives 37. The result can be negative; showPayAmount clamps it.
        double beforeMoney = getPayMoney(orderEntity);
        if (discountList != null) {
            for (TakeAwayTypeFlagEntity typeFlag : discountList) {
                beforeMoney = NumberFormats.subtract(beforeMoney, Double.valueOf(typeFlag.subtractMoney));
            }
        }
        return beforeMoney;
    }

    /** Returns the product-only money (without delivery fee, with coupon/balance deductions applied). */
    public final double getDiscountedPayMoney(ShopCarOrderPaymentEntity orderEntity) {
        // Same subtraction without freight. applyCoupon and applyBalance use it as the base for
        // capping their amounts.
        double discountPay = getGoodsMoney(orderEntity);
        if (discountList != null) {
            for (TakeAwayTypeFlagEntity typeFlag : discountList) {
                discountPay = NumberFormats.subtract(discountPay, Double.valueOf(typeFlag.subtractMoney));
            }
        }
        return discountPay;
    }

    /** Apply (or remove) balance deduction from the discount list based on user toggle. */
    public final void applyBalance(boolean check, ShopCarOrderPaymentEntity orderEntity) {
        // The existing balance flag is removed first. When none is found, remove(null) leaves the
        // list unchanged, so repeated toggles never stack balance flags.
        if (discountList != null) {
            TakeAwayTypeFlagEntity balance_tag = null;
            for (int i = 0; i < discountList.size(); i++) {
                if (discountList.get(i).type == 3) {
                    balance_tag = discountList.get(i);
                    break;
                }
            }
            discountList.remove(balance_tag);
        }
        if (check) {
            TakeAwayTypeFlagEntity balanceTag = new TakeAwayTypeFlagEntity();
            double c = getDiscountedPayMoney(orderEntity);
            // The remaining amount is the discounted goods plus freight for delivery. Goods 50,
            // deduct 10, coupon 8 and freight 5 leave 37, so a balance of 30 subtracts 30 and a
            // balance of 100 subtracts 37.
            c = NumberFormats.add(c, orderEntity.getSendType() != 1 ? orderEntity.getShippingFee() : 0);
            if (c == 0) {
                // With nothing left to pay, no flag is added and the switch is marked through
                // setIsCheck(true).
                binding.balancePayCb.setIsCheck(true);
            } else {
                double money = balance >= c ? c : balance;
                balanceTag.type = 3;
                balanceTag.subtractMoney = "" + money;
                discountList.add(balanceTag);
            }
        }
        // Only the flag list is redrawn here; callers redraw the totals with showPayAmount.
        goodsAdapter.notifyDataSetChanged();
    }

    /** Apply a selected coupon to the discount list, replacing any previous coupon flag. */
    public final void applyCoupon(CouponBean coupon, ShopCarOrderPaymentEntity orderEntity) {
        // A null coupon changes nothing. Both the old balance and coupon flags are removed before
        // the base is taken, so the coupon is capped against the amount before balance, and
        // balance is then re-added against what is left.
        if (coupon != null) {
            //移除上一个优惠券标签
            if (discountList != null) {
                //优惠券
                TakeAwayTypeFlagEntity coupon_tag = null;
                //余额
                TakeAwayTypeFlagEntity balance_tag = null;
                for (TakeAwayTypeFlagEntity typeFlag : discountList) {
                    if (typeFlag.type == 3) {
                        balance_tag = typeFlag;
                        break;
                    }
                }
                discountList.remove(balance_tag);
                for (TakeAwayTypeFlagEntity typeFlag : discountList) {
                    if (typeFlag.type == 2) {
                        coupon_tag = typeFlag;
                        break;
                    }
                }
                discountList.remove(coupon_tag);
            }
            double couponMoney = 0;
            double c = getDiscountedPayMoney(orderEntity);
            String disPrc = "";
            // Type 1 deducts (10 − discount) tenths of the base: a base of 40 and a discount of 8
            // give 40 × 2 × 0.1 = 8. Other types use the fixed amount from getMoney.
            if (coupon.getType() == 1) {
                // Discount coupon: the deduction is (10 - discount) tenths of the amount
                disPrc = String.valueOf(NumberFormats.multiply(c, (NumberFormats.multiply((NumberFormats.subtract(10.0, Double.valueOf(coupon.getDiscount() + ""))), 0.1))));
            } else {
                disPrc = coupon.getMoney();
            }
            binding.tvCouponMoney.setText(coupon.getCoupon_name() + "抵扣" + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(disPrc)));
            TakeAwayTypeFlagEntity couponTag = new TakeAwayTypeFlagEntity();
            if (coupon.getType() == 1) {
                couponTag.type = 2;
                couponTag.couponType = 1;//折扣券
                couponMoney = Double.valueOf(disPrc);
                couponTag.enoughMoney = String.valueOf(coupon.getDiscount());
                // The deduction never exceeds the base: a coupon worth 20 on a base of 15
                // subtracts 15.
                if (couponMoney >= c) {
                    couponTag.subtractMoney = "" + c;
                } else {
                    couponTag.subtractMoney = "" + couponMoney;
                }
            } else {
                couponTag.type = 2;
                couponMoney = Double.valueOf(disPrc);
                couponTag.enoughMoney = coupon.getMoney();
                if (couponMoney >= c) {
                    couponTag.subtractMoney = "" + c;
                } else {
                    couponTag.subtractMoney = "" + couponMoney;
                }
            }
            discountList.add(couponTag);
            //余额
            c = getDiscountedPayMoney(orderEntity);
            c = c + (orderEntity.getSendType() != 1 ? orderEntity.getShippingFee() : 0);
            if (c <= 0) {
                binding.balancePayCb.setChecked(false);
                binding.balancePayCb.setIsCheck(true);
            } else {
                if (binding.balancePayCb.isChecked()) {
                    TakeAwayTypeFlagEntity balanceTag = new TakeAwayTypeFlagEntity();
                    double money = balance >= c ? c : balance;
                    balanceTag.type = 3;
                    balanceTag.subtractMoney = "" + money;
                    discountList.add(balanceTag);
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /** Calculate cashback and loyalty-point reward message after showing the final payment amount. */
    private void calculateAfterShowRem(double beforeMoney) {
        // Only the first return rule is used, written as spend X, get Y back as a coupon, capped
        // at the rule's max.
        List<ReturnEntity> returnEntityList = orderEntity.getReturnEntityList();
        StringBuilder sb = new StringBuilder();
        if (returnEntityList != null && returnEntityList.size() > 0) {
            sb.append("满");
            String moneyOff = NumberFormats.formatDisplayPrice(returnEntityList.get(0).getCost() + "");
            sb.append(moneyOff);
            sb.append("返");
            String moneyBack = NumberFormats.formatDisplayPrice(returnEntityList.get(0).getMoney() + "");
            sb.append(PriceFormatter.withCurrency(moneyBack));
            sb.append("优惠券");
            sb.append(",");
            sb.append("最高返");
            String maxBack = NumberFormats.formatDisplayPrice(returnEntityList.get(0).getMax_money() + "");
            sb.append(PriceFormatter.withCurrency(maxBack));
            sb.append(",");
            sb.append("下次购买即可使用!");
        }
        double bmoney = 0;
        AppAboutEntity aboutEntity = mAppcation.getHomeResult().getAbout();
        if (aboutEntity != null) {
            bmoney = aboutEntity.getBmoney();
        }
        // Points are shown only for WeChat or Alipay with a positive amount and rate: floor(45.5 ×
        // 2) = 91. In that branch the row is shown even when no text is built. Otherwise the row
        // shows only when a return rule exists.
        if (beforeMoney > 0 && bmoney > 0 && (payType.equals(PayWayType.WEIXIN_TYPE.getKey())
                || payType.equals(PayWayType.ALIPAY_TYPE.getKey()))) {//微信或者支付宝支付时显示订单可以获取的积分
            binding.tvReachMoney.setVisibility(View.VISIBLE);
            int point = (int) Math.floor(beforeMoney * bmoney);
            if (returnEntityList != null && returnEntityList.size() > 0 && point > 0) {
                sb.append("\n");
            }
            if (point > 0) {
                sb.append(Messages.orderRewardHint(point));
            }
        } else {
            if (returnEntityList != null && returnEntityList.size() > 0) {
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            } else {
                binding.tvReachMoney.setVisibility(View.GONE);
            }
        }
        //促销信息

        binding.tvReachMoney.setText(sb.toString());
    }

    /** Update the UI based on the latest balance data from the server. */
    private void showBalance(double balance) {
        // A positive balance shows the row with the formatted amount and the money name; zero or a
        // negative value hides it.
        if (balance > 0) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            String showBalance = "余额支付(账户余额:" + NumberFormats.formatDisplayPrice(balance + "") + UploadPaths.getMoneyName() + ")";
            binding.balanceTv.setText(showBalance);
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }

    }

    /** Show/hide and populate the store-pickup info row depending on whether pickup info exists. */
    public final void showStoreInfo(ShopCarOrderPaymentEntity orderEntity) {
        // Uses the pickup views bound in showSendTypeView. It hides the row and returns when the
        // entity or its pickup info is null.
        if (orderEntity != null && orderEntity.getOrderToStoreEntity() != null) {
            storeInfoLayout.setVisibility(View.VISIBLE);
        } else {
            storeInfoLayout.setVisibility(View.GONE);
            return;
        }

        linkManView.setText("联 系 人: " + orderEntity.getOrderToStoreEntity().getContacts());
        linkPhoneView.setText("联系电话: " + orderEntity.getOrderToStoreEntity().getPhone());
        timeToShopView.setText("到店时间: " + orderEntity.getOrderToStoreEntity().getToStoreTime());
    }

    /** Add the best matching full-reduction deduction to the discount list and refresh the flag adapter. */
    public final void addDeductFlags(ShopCarOrderPaymentEntity orderEntity) {

        // Picks the tier with the highest cost that the goods money reaches; on equal costs the
        // later tier wins. Tiers 30 (off 5) and 50 (off 10) with goods 60 add a flag of 10, and
        // goods 40 add 5.
        double beforeMoney = getGoodsMoney(orderEntity);
        List<DeductEntity> deduct = orderEntity.getDeduct();
        if (deduct != null && deduct.size() > 0) {
            DeductEntity deductEntity = null;
            for (int i = 0; i < deduct.size(); i++) {
                DeductEntity tempDeduct = deduct.get(i);
                if (beforeMoney >= tempDeduct.getCost()) {
                    if (deductEntity != null && tempDeduct.getCost() >= deductEntity.getCost()) {
                        deductEntity = tempDeduct;
                    }
                    if (deductEntity == null) {
                        deductEntity = tempDeduct;
                    }
                }
            }
            if (deductEntity != null) {
                TakeAwayTypeFlagEntity deductTag = new TakeAwayTypeFlagEntity();
                deductTag.enoughMoney = deductEntity.getCost() + "";
                deductTag.subtractMoney = deductEntity.getMoney() + "";
                // Only one full-reduction flag is added per call, with its type left as the new
                // entity holds it.
                discountList.add(deductTag);
            }
        }
        goodsAdapter.notifyDataSetChanged();

    }

    /** Launch the address picker activity when the user selects the receive-address row. */
    private void selConsigneeUserInfo() {
        Bundle b = new Bundle();
        // The address picker opens with come_inf_flag 1 and request code 259, which
        // onActivityResult matches as a result code.
        b.putInt("come_inf_flag", 1);

        ActivityLauncher.startContainerActivityForResult(this, AddressManagerActivity.class, b, 259);
    }

    /** Populate the address display fields with the selected address data. */
    private void setAddressInfo(AddressBean addressBean) {
        // Swaps the add-address prompt for the filled address row. Province, city, district and
        // detail are joined without separators.
        addAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        String province = addressBean.getProvince();
        String city = addressBean.getCity();
        String district = addressBean.getDistrict();
        String addressDetail = addressBean.getAddress();
        addressView.setText(province + city + district + addressDetail);
        consigneeNameView.setText(addressBean.getContact());
        consigneePhoneView.setText(addressBean.getMobile());
    }

    /**
     * Check the selected payment method and make sure the user is logged in
     * with a mobile number before submitting the order.
     */
    public final void submitOrder(ShopCarOrderPaymentEntity entity) {
        // Stops with a toast when there is no adapter or no selection with a pay type. payWay is
        // captured at tap time, and the login callback uses it later.
        if (payWayAdapter == null) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        final PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
        if (payWay == null || TextTimeUtils.isEmptyOrNull(payWay.payType)) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBeanFromLogin) {
                    loginBean = loginBeanFromLogin;
                    // With no phone number, the bind-phone dialog needs both inputs non-empty. The
                    // first input is then stored as mobile on the local login object before
                    // submitting.
                    if (TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                        DialogUtils.Dialogs.showBindPhoneDialog((BaseActivity) mActivity, new DialogInputCallback() {
                            @Override
                            public void onCallBack(String inputText1, String inputText2, Dialog mDialog) {
                                if (TextTimeUtils.isEmptyOrNull(inputText1)) {
                                    AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                    return;
                                }
                                if (TextTimeUtils.isEmptyOrNull(inputText2)) {
                                    AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                    return;
                                }
                                mDialog.dismiss();
                                loginBean.mobile = inputText1;
                                doSubmit(entity, payWay);
                            }
                        });
                    } else {
                        doSubmit(entity, payWay);
                    }
                }
            });
        }
    }

    /**
     * Validate order parameters, show loading progress, and call the appropriate
     * order API (pickup-to-store or delivery) based on the send type.
     */
    public final void doSubmit(ShopCarOrderPaymentEntity entity, PayWayEntity payWay) {
        //检查微信是否安装
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
            // WeChat payment is refused before any validation when the WeChat app is missing.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        // The trimmed remark text is sent in the couponNo slot of the request.
        String couponNo = binding.etRemark.getText().toString().trim();
        // Pickup checks run in order: reservation, contact, phone, then arrival time. Each failure
        // shows its toast and returns before the progress dialog.
        if (entity.getSendType() == 1) {//到店自取
            String coupon_id = "";
            if (selectedCoupon != null) {
                coupon_id = selectedCoupon.getId() + "";
            }
            if (entity.getOrderToStoreEntity() == null) {
                AppToast.showShort(mContext, PaymentMessages.reservationInfoRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getContacts())) {
                AppToast.showShort(mContext, PaymentMessages.contactNameRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getPhone())) {
                AppToast.showShort(mContext, PaymentMessages.contactPhoneRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getToStoreTime())) {
                AppToast.showShort(mContext, PaymentMessages.arrivalTimeRequired());
                return;
            }
            // Label format is typeId#title, with #tno appended when tno is set. It is empty when
            // there is no invoice.
            StringBuilder invoiceLabel = new StringBuilder();
            if (invoice != null) {
                invoiceLabel.append(invoice.typeId);
                invoiceLabel.append("#");
                invoiceLabel.append(invoice.title);
                if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                    invoiceLabel.append("#");
                    invoiceLabel.append(invoice.tno);
                }
            }
            // The arrival time must have at least three space-separated pieces; the first and
            // third are sent and the second is skipped, so "A B C" sends A and C.
            String[] arrayTime = entity.getOrderToStoreEntity().getToStoreTime().split(" ");
            showProgressDialog(Messages.submittingData());
            // Pickup orders send empty strings for all five address fields; the balance flag is 1
            // when the switch is checked.
            FindRequestHelper.shopCarOrder(this,
                    loginBean.id,
                    goodsJson,
                    orderEntity.getOrderToStoreEntity().getContacts(),
                    orderEntity.getOrderToStoreEntity().getPhone(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    payType,
                    coupon_id,
                    couponNo,
                    binding.balancePayCb.isChecked() ? 1 : 0,
                    invoiceLabel.toString(),
                    entity.getSendType(),
                    arrayTime[0],
                    arrayTime[2]);
        } else {//普通下单
            StringBuilder invoiceLabel = new StringBuilder();
            if (invoice != null) {
                invoiceLabel.append(invoice.typeId);
                invoiceLabel.append("#");
                invoiceLabel.append(invoice.title);
                if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                    invoiceLabel.append("#");
                    invoiceLabel.append(invoice.tno);
                }
            }
            // For delivery the label is also stored on the entity.
            orderEntity.setInvoiceLabel(invoiceLabel.toString());
            if (orderEntity.getmAddressBean() == null) {
                AppToast.showShort(mContext, PaymentMessages.selectReceiveAddress());
                return;
            }
            final AddressBean address = orderEntity.getmAddressBean();
            if (address != null) {
                // A changemobile flag of 1 blocks submission and offers the address edit screen
                // with request code 208. onMobileEvent resets the flag to 0 once the number is
                // changed.
                if (address.changemobile == 1) {//当前用户手机号码不实
                    DialogUtils.Dialogs.showUnfaithPhoneDialog((BaseActivity) mActivity, address.getMobile(),
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    Intent intent = new Intent(mContext, AddressAddActivity.class);
                                    intent.putExtra("code", 208);
                                    intent.putExtra("address", address);
                                    startActivityForResult(intent, 208);
                                }
                            }, null);
                    return;
                }
            }
            String coupon_id = "";
            if (selectedCoupon != null) {
                coupon_id = selectedCoupon.getId() + "";
            }
            showProgressDialog(Messages.submittingData());
            // Delivery sends the address contact, phone, region ids, detail and zip code, with
            // null for the two time pieces.
            FindRequestHelper.shopCarOrder(this,
                    loginBean.id,
                    goodsJson,
                    orderEntity.getmAddressBean().getContact(),
                    orderEntity.getmAddressBean().getMobile(),
                    orderEntity.getmAddressBean().getProvince_id(),
                    orderEntity.getmAddressBean().getCity_id(),
                    orderEntity.getmAddressBean().getDistrict_id(),
                    orderEntity.getmAddressBean().getAddress(),
                    orderEntity.getmAddressBean().getZipcode(),
                    payType,
                    coupon_id,
                    couponNo,
                    binding.balancePayCb.isChecked() ? 1 : 0,
                    invoiceLabel.toString(),
                    entity.getSendType(),
                    null,
                    null);
        }
    }

    /** Show/hide the invoice row based on whether invoicing is enabled. */
    public final void refreshInvoiceVisibility(ShopCarOrderPaymentEntity orderEntity) {
        // Any nonzero invoice flag shows the invoice row; zero hides it.
        int visibility = hasInvoice(orderEntity) ? View.VISIBLE : View.GONE;
        binding.invoiceLayout.setVisibility(visibility);
    }

    @Override
    public void dispatchNetResponse(String rspInfo, int rspType, String flag, Object data) {
        // 4134 always closes the progress dialog first. Only the "500" info with a non-empty list
        // goes on, and its first OrderBean is stamped with the current local time and typeId 0.
        // Other replies show data's text, or the default failure message when data is null.
        switch (rspType) {

            case 4134: {
                cancelProgressDialog();
                if (rspInfo.equals("500")) {//成功
                    if (data != null && (data instanceof List)) {
                        List<OrderBean> list = (List<OrderBean>) data;
                        if (list.size() > 0) {
                            OrderBean bean = list.get(0);
                            bean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                            bean.typeId = 0;
                            toPay(bean);
                        } else {
                            DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                        }
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    String msg = "订单提交失败";
                    if (data != null)
                        msg = data.toString();
                    DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", msg, null);
                }
            }
            break;
            case 4149:
                // The loading state ends whatever the outcome. On failure or unexpected data the
                // row is hidden, but the balance field keeps its previous value.
                loadSuccess();
                if (rspInfo.equals("500")) {
                    if (data != null && (data instanceof OrderBalanceBean)) {
                        OrderBalanceBean orderBalance = (OrderBalanceBean) data;
                        showBalance(orderBalance.getBalance());
                        balance = orderBalance.getBalance();
                        if (orderBalance.getAddlist() != null && orderBalance.getAddlist().size() > 0) {
                            // The first returned address becomes the order's default. It is drawn
                            // only for delivery, since pickup has no address views bound.
                            orderEntity.setmAddressBean(orderBalance.getAddlist().get(0));
                            if (orderEntity.getSendType() != 1) {
                                setAddressInfo(orderBalance.getAddlist().get(0));
                            }
                        }
                    } else {
                        showBalance(0);
                    }
                } else {
                    showBalance(0);
                }
                break;
            default:
                break;
        }
    }

    private void toPay(OrderBean bean) {
        // Sends a local broadcast with the order-success action, shows a toast, and then opens the
        // order detail.
        if (bean != null) {
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            AppToast.showShort(mContext, PaymentMessages.orderSuccess());
            goOrderDetail(bean);
        } else {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers with EventBus here; onDestroy unregisters.
        binding = OrderPaymentBinding2.inflate(inflater, container, false);
        rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // The bundle is always set by newInstance, but the entity inside may be null.
        orderEntity = (ShopCarOrderPaymentEntity) getArguments().getSerializable("orderpayment");
    }

    @Override
    public void initWidget(View rootView) {
        // The order matters. The stubs are inflated before showStoreInfo uses their views,
        // goodsAdapter exists before setupPayWayList refreshes it, and the address request is
        // async, so its reply arrives after these steps.
        loading();//加载中状态

        showSendTypeView(orderEntity);

        showShopInfo(orderEntity);

        refreshInvoice(orderEntity);

        setupCouponView(orderEntity);

        setupBalanceSwitch(orderEntity);

        setupPayWayList(orderEntity);

        getComOrderParam();

        // Runs once with the initial goods money; later coupon or balance changes do not re-check
        // the minimum.
        initCommitBtnView();

        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(orderEntity);
            }
        });

        binding.rlayoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row goes through selBalance, which may refuse to toggle.
                selBalance();
            }
        });

        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick();
            }
        });
    }

    // =========================================================================
    // Activity result / event handlers
    // =========================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. 259 and 208 both store and draw the returned
        // address when it has a detail line.
        if (resultCode == 259) {
            AddressBean addressBean = (AddressBean) data.getExtras().get("address");
            if (addressBean != null && addressBean.getAddress() != null) {//选择收货地址
                orderEntity.setmAddressBean(addressBean);
                setAddressInfo(addressBean);
            }
        } else if (resultCode == 257) {//选择优惠券
            CouponBean couponBean = (CouponBean) data.getExtras().get("coupon");
            selectedCoupon = couponBean;
            // The coupon is applied only when it has a non-blank number. Otherwise the field and
            // the previous coupon tag are cleared.
            if (couponBean != null && !TextTimeUtils.isBlankString(couponBean.getCoupon_no())) {
                // A coupon with a number is applied, and the balance flag is rebuilt against the
                // new remainder inside applyCoupon.
                applyCoupon(selectedCoupon, orderEntity);
                showPayAmount(orderEntity, getPayMoneyWithCoupons(orderEntity));
            } else {
                // Without a usable coupon, the coupon flag is removed. Then the balance flag is
                // rebuilt from the current switch state, so it can grow to cover the amount the
                // coupon had taken.
                selectedCoupon = null;
                TakeAwayTypeFlagEntity coupon_tag = null;
                for (TakeAwayTypeFlagEntity typeFlag : discountList) {
                    if (typeFlag.type == 2) {
                        coupon_tag = typeFlag;
                        break;
                    }
                }
                discountList.remove(coupon_tag);
                binding.tvCouponMoney.setText("");
                applyBalance(binding.balancePayCb.isChecked(), orderEntity);
                showPayAmount(orderEntity, getPayMoneyWithCoupons(orderEntity));
            }
        } else if (resultCode == 261) {//到店信息
            OrderToStoreEntity entity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            // The returned pickup entity replaces the old one, even when it is null, and the row
            // is redrawn.
            orderEntity.setOrderToStoreEntity(entity);
            showStoreInfo(orderEntity);
        } else if (resultCode == 273) {//发票
            TakeAwayInvoiceBean bean = (TakeAwayInvoiceBean) data.getParcelableExtra("INVOICE_NAME");
            // An id of 0 means no invoice: the field is cleared and the default heading is shown.
            // A null bean clears the field but leaves the text unchanged.
            invoice = bean;
            if (invoice != null) {
                if (invoice.id != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(invoice.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                        sb.append("\n");
                        sb.append(invoice.tno);
                    }
                    binding.invoiceTv.setText(sb.toString());
                } else {
                    invoice = null;
                    binding.invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        } else if (resultCode == 208) {//修改地址
            AddressBean addressBean = (AddressBean) data.getExtras().get("address");
            if (addressBean != null && addressBean.getAddress() != null) {//选择收货地址
                orderEntity.setmAddressBean(addressBean);
                setAddressInfo(addressBean);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord record) {//修改未认证的手机号码
        // Acts only when the event's name equals the current address's phone number. Clearing
        // changemobile lets doSubmit proceed.
        if (record == null)
            return;
        if (TextTimeUtils.isEmptyOrNull(record.getName()))
            return;
        //获取默认收货地址
        if (orderEntity.getmAddressBean() == null)
            return;
        AddressBean addressBean = orderEntity.getmAddressBean();
        if (record.getName().equals(addressBean.getMobile())) {
            //第二步--变为已经修改
            addressBean.changemobile = 0;
            // In MODE_TWO, a remark equal to the address id replaces the whole address. Otherwise
            // the phone is copied from the takeaway address and the event's address is drawn.
            if (record.getType() == MixedRecord.MODE_TWO) {//修改默认收货地址的手机号码
                if (record.getRemark().equals(addressBean.getAddress_id())) {
                    orderEntity.setmAddressBean(record.getAddress());
                    setAddressInfo(record.getAddress());
                } else if (record.getName().equals(addressBean.getMobile()) && record.getAddress() != null) {
                    addressBean.setMobile(record.getTakeAwayAddress().mobile);
                    setAddressInfo(record.getAddress());
                }
            }
        }
    }

    public void onInvoiceClick() {
        // The flag is true when no invoice is chosen yet. The chosen invoice comes back under
        // result code 273.
        TakeAwayInvoiceMainActivity.launchForResultFromFragment(
                this, invoice == null);
    }

    public void selBalance() {
        // When getClick is true, a toast is shown and the switch is not toggled. Otherwise the
        // toggle fires the balance listener.
        if (binding.balancePayCb.getClick()) {
            AppToast.showShort(mContext, PaymentMessages.noBalanceNeeded());
            return;
        }
        binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
    }

    private void goOrderDetail(OrderBean orderBean) {
        // Finishes the host activity after opening the detail, so Back does not return to the
        // submitted form.
        OrderListDetailsActivity.launchActivity(mContext, orderBean, true);
        getActivity().finish();
    }
}
