/*
 * Checkout screen for a single product order, built from an OrderPaymentEntity in the fragment
 * arguments. It lays out the pickup or delivery section, the product and gift rows, the invoice,
 * coupon, balance and payment-method rows, and a points-and-cash price summary. Rule discounts,
 * coupon and balance deductions share one list, discountList, and each entry is subtracted from
 * the product amount to get what is still due. Submitting runs onSubmitClick, an optional pay-type
 * popup, commitOrder, login through LoginResultHandler, then payOrder, which checks the pickup
 * details and sends the order request. Network replies arrive in dispatchNetResponse, and picks
 * from launched screens come back in onActivityResult keyed on result codes.
 */
package order.detail;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import adapter.TypeFlagAdapter;

import android.app.Activity;
import android.content.Context;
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

import app.callback.UniLoginInfoCallback;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.binding.OrderPaymentNormalBinding;
import dialog.DialogHelper;
import app.adapter.OrderShopNewAdapter;
import app.adapter.PayWayAdapter;
import app.navigation.UniLoginHelper;
import popup.PayTypePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.DateSlotPicker;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayUtils;
import util.ToastUtil;
import app.util.UploadPaths;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponMyUseActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.find.AddToStoreInfoActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniAddressListActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniOrderListDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.find.PutOrderListEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members that LoginResultHandler and MobileInputCallback touch (loginUser, payOrder, activity,
 * context) are public or package-level so those callbacks in the same package can reach them.
 */
public class OrderPaymentFragment extends BaseBindingFragment {
    /**
     * 订单填写基本信息
     **/
    public OrderPaymentNormalBinding binding;
    /**
     * Delivery-only views, assigned only after the delivery stub is inflated in
     * initOrderSendTypeView; they stay null for pickup orders.
     */
    public RelativeLayout addressShowLayout;
    public TextView consigneeNameView, consigneePhoneView, addressView;
    public LinearLayout addressLayout;
    /**
     * Pickup-only views, assigned only after the pickup stub is inflated; they stay null for
     * delivery orders, and displayTostoreInfo relies on them being set.
     */
    public TextView linkManView, linkPhoneView, timeToShopView;
    public View toStoreTimeLayout;
    public PayWayAdapter payWayAdapter;
    /**
     * Filled from preferences in getComOrderParam or by LoginResultHandler after login;
     * MobileInputCallback writes a newly bound mobile into it.
     */
    public LoginBean loginUser;
    //订单支付信息
    public OrderPaymentEntity orderPayment;

    public TypeFlagAdapter discountAdapter;
    /**
     * Holds UniTakeAwayTypeFlagEntity rows shown by discountAdapter; this class sets type 2 on
     * coupon rows and type 3 on balance rows, and every row's subtractMoney is taken off the price
     * in getCurOrderPayPrice and getOrderPayPrice.
     */
    public List discountList = new ArrayList();
    public View rootView;
    /**
     * Invoice picked on the invoice screen, or null when none is chosen or it was cleared;
     * payOrder builds an invoice title only when it is set.
     */
    public UniTakeAwayInvoiceBean invoice;
    public UniLoginInfoBean uniUserInfo;
    /**
     * Coupon returned by the coupon screen; changePayWay resets it to null when cash or points
     * payment is chosen.
     */
    public CouponBean selectedCoupon = null;
    /**
     * Set to 1 when the balance feature is enabled and sent with the order-parameter request in
     * getComOrderParam.
     */
    public int balanceFlag;
    /**
     * Account balance taken from the 4149 reply; it caps the balance row in useBalance and
     * useCoupon, and changePayWay shows the balance row only while it is above zero.
     */
    public double balanceAmount;
    /**
     * onSubmitClick's popup sets 1 on confirm and 0 on cancel; payOrder maps 0 to WEIXIN_TYPE, 1
     * to ALIPAY_TYPE and any other value, including this initial -1, to JIFEN_TYPE.
     */
    public int payChannel = -1;
    public String selectedPayType = "";

    public OrderPaymentFragment() {

    }

    /**
     * Stores the entity under "proddetail", the key initData reads back; a null entity leaves the
     * bundle empty, so orderPayment ends up null.
     */
    public static OrderPaymentFragment newInstance(OrderPaymentEntity orderPayment) {
        OrderPaymentFragment fragment = new OrderPaymentFragment();
        Bundle bundle = new Bundle();
        if (orderPayment != null) {
            bundle.putSerializable("proddetail", orderPayment);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    /*显示优惠信息*/
    private void addReducet(OrderPaymentEntity mOrderPayment) {
        // Picks the deduct rule with the highest cost that the product amount still reaches and
        // adds it as a single discount row. For an amount of 120 with rules costing 50, 100 and
        // 200, only 50 and 100 qualify and 100 wins, so the row gets enoughMoney "100.0" and that
        // rule's money as subtractMoney. If no rule qualifies, nothing is added.
        double price = getProductTotalPrice(mOrderPayment);
        DeductEntity tempDeductEntity = null;
        List<DeductEntity> mDeduct = mOrderPayment.getDeduct();
        if (null != mDeduct && 0 < mDeduct.size()) {
            for (int i = 0; i < mDeduct.size(); i++) {
                DeductEntity tempEntity = mDeduct.get(i);
                if (price >= tempEntity.getCost()) {//只取满足条件的ruleCondition中最大的一项
                    // The >= lets a later rule with an equal cost replace an earlier one.
                    if (null != tempDeductEntity && tempEntity.getCost() >= tempDeductEntity.getCost()) {
                        tempDeductEntity = tempEntity;
                    }
                    if (null == tempDeductEntity) {
                        tempDeductEntity = tempEntity;
                    }
                }
            }
            if (null != tempDeductEntity) {
                UniTakeAwayTypeFlagEntity orderDiscount = new UniTakeAwayTypeFlagEntity();
                orderDiscount.enoughMoney = "" + tempDeductEntity.getCost();
                orderDiscount.subtractMoney = "" + tempDeductEntity.getMoney();
                discountList.add(orderDiscount);
            }
        }
        // Runs even when no rule matched, so the adapter must already exist;
        // initOrderProductInfoView creates it just before calling here.
        discountAdapter.notifyDataSetChanged();
    }

    /**
     * Adjusts the coupon and balance rows to the chosen payment method; a null choice skips all
     * toggling and only refreshes the price view.
     */
    private void changePayWay(PayWayEntity payWay) {
        if (payWay != null) {
            selectedPayType = payWay.payType;
            // Cash and points payments carry no coupon or balance deduction. Their rows are
            // hidden, type 2 and type 3 discount rows are dropped, deduct-rule rows stay, the
            // coupon is cleared and the balance box is unchecked.
            if (payWay.payType.equals(PayWayType.CASH_TYPE.getKey())
                    || payWay.payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                //如果选择了现金,使用优惠券，使用余额勾选取消
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.rlayoutBalance.setVisibility(View.GONE);
                if (null != discountList) {
                    // Matching rows are gathered first and removed in one call, so the list is not
                    // changed while it is being indexed.
                    List discountItemList = new ArrayList();
                    for (int i = 0; i < discountList.size(); i++) {
                        if (((UniTakeAwayTypeFlagEntity) discountList.get(i)).type == 2 || ((UniTakeAwayTypeFlagEntity) discountList.get(i)).type == 3) {
                            discountItemList.add(((UniTakeAwayTypeFlagEntity) discountList.get(i)));
                        }
                    }
                    discountList.removeAll(discountItemList);
                    discountAdapter.notifyDataSetChanged();
                }
                selectedCoupon = null;
                binding.tvCouponMoney.setText("");
                binding.balancePayCb.setChecked(false);
            } else {
                if (isPrivodeCoupon(orderPayment)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }
                // The balance row is shown again only if the feature is on and balanceAmount is
                // positive; until the balance reply arrives the amount is 0, so the row is not
                // shown from here.
                if (isProvideBalance(orderPayment, mAppcation.getHomeResult())) {
                    if (balanceAmount > 0.00) {
                        binding.rlayoutBalance.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        Logger.logError("2");
        showPriceView(orderPayment, getOrderPayPrice(orderPayment));
    }

    /*提交订单*/
    private void commitOrder(final OrderPaymentEntity entity) {
        // payWayAdapter is null until initPayWayView runs.
        if (payWayAdapter == null) {
            ToastUtil.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        final PayWayEntity entityz = payWayAdapter.getSelectedPayWay();
        if (entityz == null || TextTimeUtils.isEmptyOrNull(entityz.payType)) {
            ToastUtil.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        // Payment continues only through the login callback: LoginResultHandler calls payOrder
        // directly, or after the bind-phone dialog when the user has no mobile.
        LoginActivity.loginWithListener(mContext, new LoginResultHandler(this, entity, entityz));
    }

    /*显示预约时间和联系人信息*/
    private void displayTostoreInfo(OrderPaymentEntity entity) {
        // Fills the pickup labels from orderToStoreEntity and hides the block when there is none.
        if (entity != null && entity.getOrderToStoreEntity() != null) {
            toStoreTimeLayout.setVisibility(View.VISIBLE);
            linkManView.setText("联 系 人: " + entity.getOrderToStoreEntity().getContacts());
            linkPhoneView.setText("联系电话: " + entity.getOrderToStoreEntity().getPhone());
            // For group buys the label depends on gbuy_use_time: empty shows long-term validity,
            // otherwise the reservation time. For other orders an empty store time shows long-term
            // validity.
            if (entity.getOrderProductEntity().getGroupBuy() > 0) {
                //团购
                if (TextTimeUtils.isEmptyOrNull(entity.getOrderProductEntity().getGbuy_use_time())) {
                    timeToShopView.setText("有效时间: 长期有效");
                } else {
                    timeToShopView.setText("预约时间: " + entity.getOrderToStoreEntity().getToStoreTime());
                }
            } else {
                //非团购
                if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getToStoreTime())) {
                    timeToShopView.setText("到店时间: 长期有效");

                } else {
                    timeToShopView.setText("到店时间: " + entity.getOrderToStoreEntity().getToStoreTime());
                }
            }
        } else {
            toStoreTimeLayout.setVisibility(View.GONE);
        }
    }


    private void getComOrderParam() {
        // Falls back to the user saved under "APP_USER_KEY" when no login has run in this fragment
        // yet.
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            balanceFlag = 0;
            if (isProvideBalance(orderPayment, mAppcation.getHomeResult())) {
                balanceFlag = 1;
            }
            // Resolves the account by mobile and caches the result under "APP_UNI_USER_KEY". It
            // then requests order parameters with balanceFlag and 0 for pickup (send type 1) or 1
            // otherwise.
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {

                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfo) {
                    uniUserInfo = uniLoginInfo;
                    mUserPreference.putObject(uniUserInfo, "APP_UNI_USER_KEY");
                    MineRemoteRequestHelper
                            .cmorderParam(OrderPaymentFragment.this, uniUserInfo.getId(),
                                    balanceFlag, orderPayment.getSendType() == 1 ? 0 : 1);
                }
            });
        } else {
            // With no user no request is made, so the loading state started in initWidget is ended
            // here.
            loadSuccess();
        }
    }


    private double getCurOrderPayPrice(OrderPaymentEntity orderPaymentInfo) {
        // Product amount minus every discount row, without shipping.
        double orderPrice = getProductTotalPrice(orderPaymentInfo);
        UniTakeAwayTypeFlagEntity typeFlagEntity;
        if (discountList != null) {
            // The subtraction sits in the for-update clause, so it runs after each next() has
            // assigned typeFlagEntity. With an amount of 100 and rows of 15 and 20 the result is
            // 65; an empty list returns the amount unchanged.
            for (Iterator iterator = discountList.iterator(); iterator.hasNext();
                    orderPrice = NumberFormats.subtract(orderPrice, Double.valueOf(typeFlagEntity.subtractMoney)))
                typeFlagEntity = (UniTakeAwayTypeFlagEntity) iterator.next();
        }
        return orderPrice;
    }

    private double getOrderPayPrice(OrderPaymentEntity orderPaymentInfo) {
        // Works like getCurOrderPayPrice but starts from getOrderTotalPrice, so shipping counts
        // for non-pickup orders: 100 plus 8 shipping minus a 15 row gives 93.
        double orderPrice = getOrderTotalPrice(orderPaymentInfo);
        UniTakeAwayTypeFlagEntity typeFlagEntity;
        if (discountList != null) {
            for (Iterator iterator = discountList.iterator(); iterator.hasNext();
                    orderPrice = NumberFormats.subtract(orderPrice, Double.valueOf(typeFlagEntity.subtractMoney)))
                typeFlagEntity = (UniTakeAwayTypeFlagEntity) iterator.next();
        }
        return orderPrice;
    }

    private double getOrderTotalPrice(OrderPaymentEntity orderPaymentInfo) {
        // The base amount always comes from the field orderPayment; the argument supplies only the
        // send type and the fee, and shipping is added unless send type is 1 (pickup).
        double orderTotalPrice = orderPayment.getOrderPayMoney();
        if (orderPaymentInfo.getSendType() != 1) {
            orderTotalPrice += orderPaymentInfo.getShippingFee();
        }
        return orderTotalPrice;
    }

    private List getPayWayList(OrderPaymentEntity entity) {
        List payWayList = new ArrayList();
        // A points purchase (jf buy type 1) offers only points payment and ignores the server's
        // list.
        if (entity.getOrderProductEntity().getJfBuyType() == 1) {
            PayWayEntity payWayEntity = new PayWayEntity();
            payWayEntity.payType = PayWayType.JIFEN_TYPE.getKey();
            payWayEntity.payName = UploadPaths.pointsName() + "支付";
            payWayEntity.url = PayWayType.JIFEN_TYPE.getIconRes();
            payWayList.add(payWayEntity);
        } else {
            // Otherwise each server payment entry is kept only if its name matches a known type;
            // cash also needs cashFlag 1, and unmatched names are skipped.
            List paymentList = mAppcation.getHomeResult().getmPaymentList();
            if (paymentList != null) {
                for (int i = 0; i < paymentList.size(); i++) {
                    PayWayEntity payWayEntity = new PayWayEntity();
                    AppPaymentEntity paymentEntity = (AppPaymentEntity) paymentList.get(i);
                    payWayEntity.payType = paymentEntity.name;
                    payWayEntity.payName = paymentEntity.title;
                    if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                        payWayEntity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                        payWayList.add(payWayEntity);
                    } else if (paymentEntity.name.equals(PayWayType.CASH_TYPE.getKey())
                            && entity.getCashFlag() == 1) {
                        // Cash is labelled pay at store for pickup and cash on delivery otherwise.
                        if (entity.getSendType() == 1)
                            payWayEntity.payName = "到店付款";
                        else
                            payWayEntity.payName = "货到付款";
                        payWayEntity.url = PayWayType.CASH_TYPE.getIconRes();
                        payWayList.add(payWayEntity);
                    } else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                        payWayEntity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                        payWayList.add(payWayEntity);
                    } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                        payWayEntity.url = PayWayType.STRIPE_TYPE.getIconRes();
                        payWayList.add(payWayEntity);
                    }
                }
            }
        }
        return payWayList;
    }

    private double getProductTotalPrice(OrderPaymentEntity mOrderPayment) {
        // The product amount is orderPayment's pay money, with no shipping or discounts applied.
        double totalPrice = orderPayment.getOrderPayMoney();
        return totalPrice;
    }

    /*完成下单，跳转到下单成功页面*/
    private void goOrderDetail(OrderBean order) {
        order.typeId = 0;
        UniOrderListDetailsActivity.launchActivity(mContext, order, true);
        // Finishing the host activity closes checkout once the order detail page is open.
        getActivity().finish();
    }

    /**
     * 如果商品关联的商品支持余额，则显示余额布局，否则不显示
     */
    private void initBalanceView(final OrderPaymentEntity entity) {
        // The check uses orderPayment, not the argument. When balance is disabled the row is
        // hidden and no listener is installed, so toggling the box then changes nothing.
        if (!isProvideBalance(orderPayment, mAppcation.getHomeResult())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle rebuilds the balance row in discountList before the price view
                    // is refreshed.
                    useBalance(isChecked, entity);
                    Logger.logError("1");
                    showPriceView(entity, getOrderPayPrice(entity));
                }
            });
        }
    }

    /**
     * 初始化提交订单按钮
     **/
    private void initCommitBtnView() {

        // The minimum-order rule applies only when isBaseProduct holds. With a minimum of 20 and
        // an amount of 15, the button reads short by a formatted 5 for delivery and is disabled
        // with the #BFBFBF background.
        if (isBaseProduct()) {
            if (orderPayment.getOrderPayMoney() < orderPayment.getLeastMoeny()) {
                binding.submitTv.setText("还差" + PriceFormatter.formatPrice("" + NumberFormats.subtract(
                        orderPayment.getLeastMoeny(), orderPayment.getOrderPayMoney()))
                        + "起送");
                binding.submitTv.setEnabled(false);
                binding.submitTv.setBackgroundColor(Color.parseColor("#BFBFBF"));
            } else {
                binding.submitTv.setEnabled(true);
                binding.submitTv.setBackgroundColor(Color.parseColor("#FF5000"));
            }
        } else {
            binding.submitTv.setEnabled(true);
            binding.submitTv.setBackgroundColor(Color.parseColor("#FF5000"));
        }
    }

    /**
     * 如果商品关联的商品支持优惠券，则显示优惠券布局，否则不显示
     **/
    private void initCouponView(final OrderPaymentEntity entity) {
        if (isPrivodeCoupon(entity)) {
            binding.rlayoutCoupon.setVisibility(View.VISIBLE);
            binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon screen receives the product amount, the shop id and coupon type
                    // "0"; its pick is handled in onActivityResult under result code 257, the same
                    // number used as the request code here.
                    double productPrice = getProductTotalPrice(entity);
                    Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(productPrice));//商品金额
                    intent.putExtra("shop_id_coupons", entity.getShopId());
                    intent.putExtra("coupons_type", "0");
                    startActivityForResult(intent, 257);
                }
            });
        } else {
            binding.rlayoutCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 如果商品关联的商品支持发票，则显示发票布局，否则不显示
     **/
    private void initInvoiceView(OrderPaymentEntity entity) {
        showInvoiceLayout(entity);
    }

    private void initOrderProductInfoView(OrderPaymentEntity entity) {
        if (entity != null) {
            binding.shop.tvStoreName.setText(entity.getShopName());
            // Pickup hides the freight label. Delivery shows free shipping at a zero fee, the fee
            // in points for points purchases, or the fee as a price otherwise.
            if (entity.getSendType() == 1) {//上门自提
                binding.shop.tvFreightMoney.setVisibility(View.GONE);
            } else {
                if (entity.getShippingFee() == 0) {
                    binding.shop.tvFreightMoney.setText("免运费");
                } else {
                    if (entity.getOrderProductEntity().getJfBuyType() == 1) {
                        binding.shop.tvFreightMoney.setText("运费" +
                                NumberFormats.formatNumber(entity.getShippingFee() + "") + UploadPaths.pointsName());
                    } else {
                        binding.shop.tvFreightMoney.setText("运费" +
                                PriceFormatter.formatPrice(NumberFormats.formatNumber(entity.getShippingFee() + "")));
                    }

                }
                binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
            }
            // The total shown here is the product amount plus shipping for delivery, taken before
            // any discount rows.
            double price = getProductTotalPrice(entity);
            if (entity.getSendType() != 1) {
                price = NumberFormats.add(price, entity.getShippingFee());
            }
            String priceText = "";
            if (entity.getOrderProductEntity().getJfBuyType() == 1) {
                priceText = NumberFormats.formatNumber(price + "") + UploadPaths.pointsName();
            } else {
                priceText = PriceFormatter.formatPrice(NumberFormats.formatDecimal(price));
            }
            // The count includes gift rows added by setBuyShopList, not only the bought item.
            int amount = setBuyShopList(entity);
            binding.shop.tvCountMoney.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix(
                    "共" + amount + "件,合计", priceText, getResources().getColor(R.color.red_df))));
            // The adapter wraps the shared discountList and is created only here. addReducet,
            // changePayWay, useBalance and useCoupon all notify it, so this method must run before
            // initPayWayView and before any coupon or balance action.
            discountAdapter = new TypeFlagAdapter(mContext, discountList);/*显示会员的特权*/
            binding.shop.lvFlagInfo.setAdapter(discountAdapter);
            addReducet(entity);
        }
    }

    private void initOrderSendTypeView(OrderPaymentEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getSendType() == 1) {//上门自提
            // Pickup views exist only after the stub is inflated, which is why they are looked up
            // on rootView afterwards.
            binding.vsToStore.inflate();
            linkManView = (TextView) rootView.findViewById(R.id.link_man_tv);
            linkPhoneView = (TextView) rootView.findViewById(R.id.link_phone_tv);
            timeToShopView = (TextView) rootView.findViewById(R.id.time_to_shop_tv);
            toStoreTimeLayout = rootView.findViewById(R.id.layout_show_tostoretime);
            toStoreTimeLayout.setVisibility(View.GONE);
            // Pickup details are built locally and then stored on orderPayment, where payOrder and
            // the edit screen read them.
            final OrderToStoreEntity orderToStoreEntity = new OrderToStoreEntity();
            orderToStoreEntity.setGroupType(entity.getOrderProductEntity().getGroupBuy());
            orderToStoreEntity.setGbuyUseTime(entity.getOrderProductEntity().getGbuy_use_time());
            if (entity.getOrderProductEntity().getGroupBuy() > 0) {
                //团购
                if (TextTimeUtils.isEmptyOrNull(entity.getOrderProductEntity().getGbuy_use_time())) {
                    // Long-term group buys get a fixed marker time; payOrder compares against the
                    // same string and then sends an empty day and time.
                    orderToStoreEntity.setToStoreTime("2030-12-30" + " null " + "23:59");
                } else {
                    // pickDateTime receives the order's from, to and rest times. payOrder later
                    // splits the result on spaces and uses parts 0 and 2, so the string needs
                    // three space-separated parts like the marker.
                    String pickedTime = DateSlotPicker
                            .pickDateTime(orderPayment.getFromTime(), orderPayment.getToTime(),
                                    orderPayment.getRestFromTime(), orderPayment.getRestToTime(),
                                    orderToStoreEntity.getGroupType(),
                                    entity.getOrderProductEntity().getGbuy_use_time());
                    orderToStoreEntity.setToStoreTime(pickedTime);
                }
            } else {
                String pickedTime = DateSlotPicker
                        .pickDateTime(orderPayment.getFromTime(), orderPayment.getToTime(),
                                orderPayment.getRestFromTime(), orderPayment.getRestToTime(),
                                orderToStoreEntity.getGroupType(),
                                entity.getOrderProductEntity().getGbuy_use_time());
                orderToStoreEntity.setToStoreTime(pickedTime);
            }


            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            uniUserInfo = BaseApplication.getInstance().getUniLoginInfo();
            // The phone defaults to the saved user's mobile when it is present.
            if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
                orderToStoreEntity.setPhone(loginBean.mobile);
            }
            if (uniUserInfo != null && !TextUtils.isEmpty(uniUserInfo.getNickname())) {
                orderToStoreEntity.setContacts(uniUserInfo.getNickname());
                // A nickname equal to the mobile is blanked, so payOrder will ask the user for a
                // contact name.
                if (uniUserInfo.getNickname().equals(loginBean.mobile)) {
                    orderToStoreEntity.setContacts("");
                }
            }

            orderPayment.setOrderToStoreEntity(orderToStoreEntity);
            displayTostoreInfo(orderPayment);

            // Edits come back through onActivityResult with result code 261, which replaces the
            // pickup entity and redraws it.
            toStoreTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddToStoreInfoActivity.openForResult(OrderPaymentFragment.this,
                            orderPayment.getOrderToStoreEntity(),
                            orderPayment.getFromTime(),
                            orderPayment.getToTime(),
                            orderPayment.getRestFromTime(),
                            orderPayment.getRestToTime(),
                            261);
                }
            });
        } else {
            // Delivery orders show the address block instead; both the empty and the filled
            // address views open the address list with code 505, and onActivityResult ignores that
            // result.
            binding.vsInBuy.inflate();
            addressLayout = (LinearLayout) rootView.findViewById(R.id.llayout_add_address);
            addressShowLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_show_address);
            consigneeNameView = (TextView) rootView.findViewById(R.id.tv_consignee_name);
            consigneePhoneView = (TextView) rootView.findViewById(R.id.tv_consignee_phone);
            addressView = (TextView) rootView.findViewById(R.id.tv_address);

            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });
            addressShowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });
        }
    }

    /*初始化支付方式*/
    private void initPayWayView(OrderPaymentEntity entity) {
        List payWayList = getPayWayList(entity);
        payWayAdapter = new PayWayAdapter(mContext, payWayList, 0);
        binding.lvPayWay.setAdapter(payWayAdapter);
        // A tap moves the selection and runs changePayWay again for the new method.
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWay = payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
                changePayWay(payWay);
            }
        });
        // Applies the adapter's initial selection so the coupon and balance rows match it before
        // the user taps anything.
        changePayWay(payWayAdapter.getSelectedPayWay());
    }

    /**
     * True only for delivery (send type 0) orders with a positive minimum whose group buy, panic
     * buy, time buy, jf buy type and new buy flags are all off; only these get the minimum-amount
     * check.
     */
    private boolean isBaseProduct() {
        return orderPayment.getSendType() == 0
                && orderPayment.getLeastMoeny() > 0
                && orderPayment.getOrderProductEntity().getGroupBuy() <= 0
                && orderPayment.getOrderProductEntity().getPanicBuy() != 1
                && orderPayment.getOrderProductEntity().getTime_buy() != 1
                && orderPayment.getOrderProductEntity().getJfBuyType() != 1
                && orderPayment.getOrderProductEntity().getNewBuyFlag() != 1;
    }

    /**
     * Coupons use the same product-flag conditions, without the send type or minimum checks.
     */
    private boolean isPrivodeCoupon(OrderPaymentEntity entity) {
        return entity.getOrderProductEntity().getJfBuyType() != 1
                && entity.getOrderProductEntity().getPanicBuy() != 1
                && entity.getOrderProductEntity().getGroupBuy() <= 0
                && entity.getOrderProductEntity().getTime_buy() != 1
                && entity.getOrderProductEntity().getNewBuyFlag() != 1;
    }

    /**
     * The invoice row needs a non-zero invoice value and no points purchase.
     */
    private boolean isPrivodeInvoice(OrderPaymentEntity entity) {
        return entity.getInvoice() != 0
                && entity.getOrderProductEntity().getJfBuyType() != 1;
    }


    /**
     * A missing home result or about section disables balance instead of failing.
     */
    private boolean isProvideBalance(OrderPaymentEntity entity, HomeResultBean homeResult) {
        //根据后台balance_flag,及商品类型判断是否启用余额功能
        return (homeResult != null && homeResult.getAbout() != null
                && homeResult.getAbout().balance_flag == 1)
                && entity.getOrderProductEntity().getJfBuyType() != 1;
    }

    /**
     * Called from LoginResultHandler or MobileInputCallback after login. The pay type chosen in
     * the list is overwritten from payChannel: 0 gives WEIXIN_TYPE, 1 ALIPAY_TYPE, and any other
     * value, including the initial -1 when no popup was shown, gives JIFEN_TYPE.
     */
    void payOrder(OrderPaymentEntity entity, PayWayEntity entityz) {
        if (payChannel == 0) {
            entityz.payType = PayWayType.WEIXIN_TYPE.getKey();
        } else if (payChannel == 1) {
            entityz.payType = PayWayType.ALIPAY_TYPE.getKey();
        } else {
            entityz.payType = PayWayType.JIFEN_TYPE.getKey();
        }
        // WEIXIN payment stops with a hint when the WeChat app is not installed.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(entityz.payType)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtil.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        String remark = binding.etRemark.getText().toString().trim();
        // The pickup checks and the order request all sit inside this send type 1 branch. The
        // checks run in order (entity, contact, phone, time), and the first failure shows its
        // toast and returns before any progress dialog.
        if (entity.getSendType() == 1) {
            String userCouponsId = "";
            if (selectedCoupon != null) {
                userCouponsId = selectedCoupon.getId() + "";//优惠券ID
            }
            //上门自提
            if (entity.getOrderToStoreEntity() == null) {
                ToastUtil.showShort(mContext, PaymentMessages.reservationInfoRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getContacts())) {
                ToastUtil.showShort(mContext, PaymentMessages.contactNameRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getPhone())) {
                ToastUtil.showShort(mContext, PaymentMessages.contactPhoneRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getOrderToStoreEntity().getToStoreTime())) {
                ToastUtil.showShort(mContext, PaymentMessages.arrivalTimeRequired());
                return;
            }
            JSONObject attrJson = null;
            String jifCode = null;
            // Each chosen attribute adds pid<level> and id<level>, so a level 2 node gives the
            // keys pid2 and id2. For points purchases jifCode ends up as the last node's jif id.
            if (entity.getOrderProductEntity().getCheckAttrList() != null && !entity.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                attrJson = new JSONObject();
                for (FindElviZoNodeEntity node : entity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        attrJson.put("pid" + node.getLevel(), node.getNodeParentId());
                        attrJson.put("id" + node.getLevel(), node.getNodeId());
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    if (entity.getOrderProductEntity().getJfBuyType() == 1) {
                        jifCode = node.getJifId();
                    }
                }
            }
            // The invoice title becomes typeId#title, plus #tno when a tax number exists, and an
            // empty string when there is no invoice.
            StringBuilder invoiceTitle = new StringBuilder();
            if (invoice != null) {
                invoiceTitle.append(invoice.typeId);
                invoiceTitle.append("#").append(invoice.title);
                if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                    invoiceTitle.append("#").append(invoice.tno);
                }
            }
            // dispatchNetResponse closes this dialog when result code 4131 arrives.
            showProgressDialog(Messages.submitProgress());

            String toStoreDay = "";
            String toStoreTime = "";
            // The long-term marker yields an empty day and time; any other value is split on
            // spaces, and parts 0 and 2 give the day and time.
            if (!entity.getOrderToStoreEntity().getToStoreTime().equals("2030-12-30" + " null " + "23:59")) {
                String[] timeStr = entity.getOrderToStoreEntity().getToStoreTime().split(" ");
                toStoreDay = timeStr[0];
                toStoreTime = timeStr[2];
            }
            int batteryType = 0;
            String batteryId = null;
            // Battery fields default to 0 and null when the order has no battery.
            if (entity.getBattery() != null) {
                batteryType = entity.getBattery().getAtype();
                batteryId = entity.getBattery().getAid();
            }
            // Balance use is sent as 1 or 0 from the checkbox state; the discount rows themselves
            // are not part of the request.
            FindRequestHelper.addOrder(this, uniUserInfo.getId(),
                    entity.getOrderToStoreEntity().getContacts(),
                    entity.getOrderToStoreEntity().getPhone(),
                    entity.getOrderProductEntity().getProductId() + "",
                    entity.getOrderProductEntity().getBuyCount(),
                    entityz.payType, userCouponsId, toStoreDay, toStoreTime, remark,
                    entity.getOrderProductEntity().getPanicBuy() + "",
                    binding.balancePayCb.isChecked() ? 1 : 0,
                    attrJson, invoiceTitle.toString(), batteryType, batteryId, jifCode);
        }
    }

    private void selConsigneeUserInfo() {
        UniAddressListActivity.launchFromFragment(this, null, 505);
    }

    private int setBuyShopList(OrderPaymentEntity entity) {
        List myList = new ArrayList();
        PutOrderListEntity myEntity;
        if (entity != null) {
            myEntity = new PutOrderListEntity();
            StringBuffer sb = new StringBuffer();
            // Attribute text is parent:name pairs, each followed by a tab.
            List<FindElviZoNodeEntity> list = entity.getOrderProductEntity().getCheckAttrList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    FindElviZoNodeEntity node = list.get(i);
                    sb.append(node.getNodeParentName()).append(":").append(node.getNodeName()).append("\t");
                }
            }
            myEntity.setAttrStr(sb.toString());
            myEntity.setBuyCount(entity.getOrderProductEntity().getBuyCount());
            myEntity.setIsJifen(entity.getOrderProductEntity().getJfBuyType());
            myEntity.setPrice(entity.getOrderProductEntity().getPrice());
            myEntity.setIsGive(0);
            myEntity.setShopName(entity.getOrderProductEntity().getProductName());
            myEntity.setPicture(entity.getOrderProductEntity().getSmallImage());
            myList.add(myEntity);
            double proTotalPrice = getProductTotalPrice(entity);
            //把满减送的信息显示在列表中
            List<GiveEntity> givelist = entity.getGive();
            // Gifts are skipped for points purchases. The loop stops at the first gift whose cost
            // is above the product amount, so it expects gifts in ascending cost. With an amount
            // of 120 and gift costs 50, 100 and 200, two gifts are added and 3 is returned.
            if (null != givelist && givelist.size() > 0 && entity.getOrderProductEntity().getJfBuyType() != 1) {
                for (int i = 0; i < givelist.size(); i++) {
                    if (proTotalPrice < givelist.get(i).getCost()) {//如果低于赠送条件,则停止添加
                        break;
                    } else {
                        myEntity = new PutOrderListEntity();
                        myEntity.setPicture(givelist.get(i).getPic());
                        myEntity.setShopName(givelist.get(i).getName());
                        myEntity.setIsGive(1);
                        myEntity.setBuyCount(givelist.get(i).getCount());
                        myEntity.setPrice(givelist.get(i).getPrc());
                        myList.add(myEntity);
                    }
                }
            }
        }
        OrderShopNewAdapter orderShopNewAdapter = new OrderShopNewAdapter(myList);
        binding.shop.lvBuyGood.setAdapter(orderShopNewAdapter);
        // The returned count covers the product row plus every gift row added.
        return myList.size();
    }

    private void showBalance(double balance) {
        if (balance > 0) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            // The row appears only for a positive balance and shows the formatted amount with the
            // balance unit.
            binding.balanceTv.setText("余额支付(账户余额:" + NumberFormats.formatNumber(balance + "") + UploadPaths.balanceUnit() + ")");
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }
    }

    private void showInvoiceLayout(OrderPaymentEntity entity) {
        int visibility = View.GONE;
        if (isPrivodeInvoice(entity)) {
            visibility = View.VISIBLE;
        }
        binding.invoiceLayout.setVisibility(visibility);
    }

    private void showPriceView(OrderPaymentEntity entity, double orderPrice) {
    }

    private void toPay(OrderBean order) {
        if (order != null) {
            // Sent before leaving, so local receivers of this action learn of the new order.
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            // The success toast appears only when there is no cash part; the detail page opens in
            // both cases.
            if (orderPayment.getBuy_price() <= 0) {
                ToastUtil.showShort(mContext, PaymentMessages.orderSuccess());
            }
            goOrderDetail(order);
        } else {
            DialogHelper
                    .showNonCancelableDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }

    }

    private void useBalance(boolean isUse, OrderPaymentEntity entity) {
        //使用余额优惠
        double paidAmount;
        //先删除掉,再根据选择情况判断是否添加
        if (null != discountList) {
            // Only the first type 3 row is removed; remove(null) leaves the list unchanged when
            // there is none.
            UniTakeAwayTypeFlagEntity discountItem = null;
            for (int i = 0; i < discountList.size(); i++) {
                if (((UniTakeAwayTypeFlagEntity) discountList.get(i)).type == 3) {
                    discountItem = (UniTakeAwayTypeFlagEntity) discountList.get(i);
                    break;
                }
            }
            discountList.remove(discountItem);
        }
        if (isUse) {
            // The due amount is the product amount after current discounts plus shipping. With 50
            // after discounts, 8 shipping and a balance of 30, the row takes 30; with a balance of
            // 100 it takes 58.
            double payAmount = NumberFormats.add(getCurOrderPayPrice(entity), entity.getShippingFee());
            // With nothing left to pay, no row is added and setIsCheck(true) is called on the box
            // instead.
            if (payAmount == 0.00) { //如果需要支付的金额是0
                binding.balancePayCb.setIsCheck(true);
            } else {
                if (balanceAmount >= payAmount) { //余额大于需要支付的金额
                    paidAmount = payAmount;
                } else {
                    paidAmount = balanceAmount;
                }
                UniTakeAwayTypeFlagEntity flagEntity = new UniTakeAwayTypeFlagEntity();
                flagEntity.type = 3;
                flagEntity.subtractMoney = "" + paidAmount;
                discountList.add(flagEntity);
            }
        }
        discountAdapter.notifyDataSetChanged();
    }

    private void useCoupon(CouponBean coupon, OrderPaymentEntity entity) {
        if (coupon != null) {
            //先删除原使用的优惠券
            if (null != discountList) {
                // The balance row and the previous coupon row are both removed first, so the
                // coupon is computed on the amount before balance, and the balance is then
                // refitted to what remains.
                UniTakeAwayTypeFlagEntity discountCoupon = null, discountBalance = null;
                // Each loop leaves its variable null when no matching row exists, so the following
                // remove does nothing.
                for (Iterator iterator = discountList.iterator(); iterator.hasNext(); ) {
                    discountBalance = (UniTakeAwayTypeFlagEntity) iterator.next();
                    if (discountBalance.type == 3) {
                        break;
                    }
                    discountBalance = null;
                }
                discountList.remove(discountBalance);
                for (Iterator iterator = discountList.iterator(); iterator.hasNext(); ) {
                    discountCoupon = (UniTakeAwayTypeFlagEntity) iterator.next();
                    if (discountCoupon.type == 2) {
                        break;
                    }
                    discountCoupon = null;
                }
                discountList.remove(discountCoupon);
            }
            double payAmount = getCurOrderPayPrice(entity);
            String couponMoney = coupon.getMoney();
            double couponValue = 0.00;

            // For a discount coupon the saving is (10 minus discount) times 0.1 times the due
            // amount: a discount of 8 on 100 gives 2 × 0.1 × 100 = 20.
            if (coupon.getType() == 1) {//折扣券
                double c = NumberFormats.subtract(10, Double.valueOf(coupon.getDiscount() + ""));
                couponValue = NumberFormats.multiply(c, 0.1);
                couponValue = NumberFormats.multiply(payAmount, couponValue);
                couponMoney = String.valueOf(couponValue);
            }
            binding.tvCouponMoney.setText(coupon.getCoupon_name() + "抵扣" + PriceFormatter.formatPrice(NumberFormats.formatNumber(couponMoney)));
            UniTakeAwayTypeFlagEntity flagEntity = new UniTakeAwayTypeFlagEntity();
            if (coupon.getType() == 1) {//折扣券
                flagEntity.type = 2;
                flagEntity.couponType = 1;//(1为折扣)
                Double disCount = Double.valueOf(couponMoney);
                flagEntity.enoughMoney = coupon.getDiscount() + "";
                // Capping at the due amount keeps the coupon row from taking the product amount
                // below zero.
                if (disCount >= payAmount) { //如果优惠金额大于需要支付的金额
                    flagEntity.subtractMoney = payAmount + "";
                } else {
                    flagEntity.subtractMoney = disCount + "";
                }
            } else {
                flagEntity.type = 2;
                Double dMoney = Double.valueOf(couponMoney);
                flagEntity.enoughMoney = coupon.getMoney();
                if (dMoney >= payAmount) { //如果优惠金额大于需要支付的金额
                    flagEntity.subtractMoney = payAmount + "";
                } else {
                    flagEntity.subtractMoney = dMoney + "";
                }
            }
            discountList.add(flagEntity);
            // The balance row is added again only while the box is checked, sized to what is left
            // plus shipping, as in useBalance.
            double paidAmount = NumberFormats.add(getCurOrderPayPrice(entity), entity.getShippingFee());
            if (paidAmount <= 0) {//如果金额是0或小于0
                binding.balancePayCb.setChecked(false);
                binding.balancePayCb.setIsCheck(true);
            } else {
                if (binding.balancePayCb.isChecked()) {
                    double balanceMoney = 0.00;
                    if (balanceAmount >= paidAmount) { //余额大于需要支付的金额
                        balanceMoney = paidAmount;
                    } else {
                        balanceMoney = balanceAmount;
                    }
                    UniTakeAwayTypeFlagEntity balanceEntity = new UniTakeAwayTypeFlagEntity();
                    balanceEntity.type = 3;
                    balanceEntity.subtractMoney = "" + balanceMoney;
                    discountList.add(balanceEntity);
                }
            }
            discountAdapter.notifyDataSetChanged();
        }
    }

    // 供登录回调取得宿主
    Activity activity() {
        return mActivity;
    }

    Context context() {
        return mContext;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String transactionId, int resultCode, String responseMsg, Object obj) {
        Logger.logError("=====OrderPaymentNormalFragment======json = " + responseMsg);
        // Code 4131 handles an order reply and 4149 a balance reply; other codes are ignored.
        switch (resultCode) {
            case 4131:
                cancelProgressDialog();
                Logger.logError("=====OrderPaymentNormalFragment======json = " + responseMsg);
                // Transaction id "500" with an OrderBean counts as a created order: the bean is
                // stamped with the current time, given the order's battery, and passed to toPay.
                if (transactionId.equals("500")) {
                    Logger.logError("=====OrderPaymentNormalFragment=======1==");
                    if (obj != null && obj instanceof OrderBean) {
                        OrderBean orderBean = (OrderBean) obj;
                        orderBean.getTime = DateUtils
                                .formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");

                        if (orderPayment != null && orderPayment.getBattery() != null) {
                            orderBean.battery = orderPayment.getBattery();
                        }
                        Logger.logError("=====OrderPaymentNormalFragment===========OrderListDetailsNormFragment=======dispatchNetResponse=========mOrderBean=" + orderBean.toString());
                        toPay(orderBean);
                    } else {
                        Logger.logError("=====OrderPaymentNormalFragment=======2==");
                        DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    // Any other transaction id shows obj's text as the failure message, or a
                    // default text when obj is null.
                    Logger.logError("=====OrderPaymentNormalFragment=======3==");
                    String responseData = "订单提交失败";
                    if (obj != null) {
                        responseData = obj.toString();
                    }
                    Logger.logError("=====OrderPaymentNormalFragment=======4==msg=" + responseData);
                    DialogHelper
                            .showNonCancelableDialog(mContext, "下单提示", "确定", responseData, null);
                }
                break;
            case 4149:
                loadSuccess();
                // Any reply other than "500" with an OrderBalanceBean hides the balance row by
                // passing 0.
                if (transactionId.equals("500")) {
                    if (obj != null && obj instanceof OrderBalanceBean) {
                        OrderBalanceBean mOrderBalance = (OrderBalanceBean) obj;
                        showBalance(mOrderBalance.getBalance());
                        // balanceAmount is kept for the later coupon and balance calculations.
                        balanceAmount = mOrderBalance.getBalance();
                    } else {
                        showBalance(0.00);
                    }
                } else {
                    showBalance(0.00);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderPaymentNormalBinding.inflate(inflater, container, false);
        // rootView is kept because the stub views are later looked up through it.
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Null when newInstance received no entity.
        orderPayment = (OrderPaymentEntity) bundle.getSerializable("proddetail");
    }

    @Override
    public void initWidget(View view) {
        // The loading state ends with loadSuccess, either in getComOrderParam when there is no
        // user or on the 4149 reply.
        loading();
        // Order matters: the send-type view sets up orderToStoreEntity, and
        // initOrderProductInfoView creates the discountAdapter that changePayWay and the coupon
        // and balance handlers rely on.
        initOrderSendTypeView(orderPayment);

        //商品信息
        initOrderProductInfoView(orderPayment);
        //发票
        initInvoiceView(orderPayment);
        //优惠券
        initCouponView(orderPayment);
        //余额
        initBalanceView(orderPayment);
        //支付方式
        initPayWayView(orderPayment);
        //操作
        getComOrderParam();
        //提交订单按钮设置
        initCommitBtnView();
        bindPriceSummary();

        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRemark();
            }
        });
        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick();
            }
        });
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        binding.rlayoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selBalance();
            }
        });
    }

    /**
     * 显示收货方式及所需积分、运费和现金汇总
     */
    private void bindPriceSummary() {
        // The summary is written in points, and the (int) casts drop fractions, so 120.9 shows as
        // 120.
        binding.shop.tvActualMoney.setVisibility(View.GONE);
        binding.tvReachMoney.setVisibility(View.GONE);
        if (orderPayment == null) {
            return;
        }

        if (orderPayment.getSendType() == 0) {
            binding.tvReceiveMethod.setText("送货上门");
            binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
        } else {
            binding.tvReceiveMethod.setText("上门自提");
            // The pickup tip appends the platform phone from the home result's about section.
            binding.tvReceiveMethodTips
                    .setText("请与平台联系取货地址"
                            + BaseApplication.getInstance().getHomeResult().getAbout().getPhone()
                    );
        }

        String overDue = "";
        // The cash part is buy price times count, added after a plus sign and 元; for example a buy
        // price of 3 and a count of 2 append "+", the product and 元.
        if (orderPayment.getBuy_price() > 0) {
            overDue = NumberFormats.multiplyFloat(orderPayment.getBuy_price(), orderPayment.getBuyCount()) + "元";
        }
        if (!TextTimeUtils.isEmptyOrNull(overDue)) {
            overDue = "+" + overDue;
        }

        binding.tvNeedPay.setText((int) orderPayment.getOrderPayMoney() + UploadPaths.pointsName() + overDue);
        binding.tvShippingFee
                .setText(orderPayment.getShippingFee() > 0 ?
                        (int) orderPayment.getShippingFee() + UploadPaths.pointsName() : "免运费");
        // The points deducted are pay money plus shipping.
        binding.tvIntegral.setText("-" + (int) NumberFormats
                .add(orderPayment.getOrderPayMoney(), orderPayment.getShippingFee()) + UploadPaths.pointsName());

        if (NumberFormats.multiplyFloat(orderPayment.getBuy_price(), orderPayment.getBuyCount()) > 0) {
            binding.tvPayMoney
                    .setText(PriceFormatter.currencySymbol() + NumberFormats.multiplyFloat(
                            orderPayment.getBuy_price(), orderPayment.getBuyCount()));
        } else {
            binding.tvPayMoney
                    .setText(PriceFormatter.currencySymbol() + "0");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode; codes 1118 and 505 are ignored.
        if (resultCode == 1118 || resultCode == 505) {
            //地址选择结果在此不做处理
        } else if (resultCode == 257) {
            selectedCoupon = (CouponBean) data.getExtras().get("coupon");
            // A coupon without a coupon number is kept in selectedCoupon but not applied.
            if (selectedCoupon != null && !TextTimeUtils.isBlankString(selectedCoupon.getCoupon_no())) {
                useCoupon(selectedCoupon, orderPayment);
                Logger.logError("3");
                showPriceView(orderPayment, getOrderPayPrice(orderPayment));
            }
        } else if (resultCode == 261) {//上门自提
            OrderToStoreEntity entity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            orderPayment.setOrderToStoreEntity(entity);
            displayTostoreInfo(orderPayment);
        } else if (resultCode == 273) {
            // An invoice with id 0 means cleared: it is dropped and the label is reset. A null
            // extra leaves invoice null and the label unchanged.
            UniTakeAwayInvoiceBean invoiceBean = (UniTakeAwayInvoiceBean) data.getParcelableExtra("INVOICE_NAME");
            invoice = invoiceBean;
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void clearRemark() {
        String val = binding.etRemark.getText().toString().trim();
        if (!TextTimeUtils.isEmptyOrNull(val)) {
            binding.etRemark.setText("");
        }
    }

    public void onInvoiceClick() {
        // invoice == null is passed as the flag, true while no invoice is chosen.
        UniTakeAwayInvoiceMainActivity.startFromFragment(this, invoice == null);
    }

    public void onSubmitClick() {
        if (orderPayment == null) {
            return;
        }

        // With a cash part the popup decides the channel: confirm sets 1 (ALIPAY_TYPE in payOrder)
        // and cancel sets 0 (WEIXIN_TYPE), and both submit. With no cash part payChannel keeps its
        // value, -1 at first, so payOrder uses points.
        if (orderPayment.getBuy_price() > 0) {
            final PayTypePopup popup = new PayTypePopup(mActivity, NumberFormats.multiplyFloat(orderPayment.getBuy_price(), (float) orderPayment.getBuyCount()));
            popup.showAt(binding.tvReceiveMethod);
            popup.setCallback(new PayTypePopup.PayTypeCallback() {
                @Override
                public void onConfirm() {
                    payChannel = 1;
                    commitOrder(orderPayment);
                }

                @Override
                public void onCancel() {
                    payChannel = 0;
                    commitOrder(orderPayment);
                }
            });
        } else {
            commitOrder(orderPayment);
        }
    }

    public void selBalance() {
        // When getClick is true, toggling is blocked with a no-balance-needed hint; useBalance and
        // useCoupon call setIsCheck(true) when nothing remains to pay.
        if (binding.balancePayCb.getClick()) {
            ToastUtil.showShort(mContext, PaymentMessages.noBalanceNeeded());
            return;
        }

        // Flipping the box runs the listener from initBalanceView when balance is enabled.
        binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
    }
}
