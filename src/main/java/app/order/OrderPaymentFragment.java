/*
 * Drives a single-product checkout screen. It reads an order entity from its arguments, fills the
 * pickup or delivery section, lists the allowed pay ways, and keeps the shown amount due in step
 * with full-reduction, coupon and balance discounts. Every discount is a row in flagList;
 * getOrderPayPrice subtracts all rows from the order total, so each change removes the rows it
 * owns and re-adds them before the price is redrawn. Balance and a default address arrive through
 * dispatchNetResponse; address, coupon, invoice and pickup details return through
 * onActivityResult. Submitting runs commitOrder, login, an optional phone dialog, then payOrder's
 * addOrder request.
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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AddressBean;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.OrderShopNewAdapter;
import app.adapter.PayWayAdapter;
import app.binding.OrderPaymentNormalBinding;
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
import app.util2.Logger;
import app.util2.TextTimeUtils;
import popup.PayTypePopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentFragment extends BaseBindingFragment {
    /**
     * Order being paid for, read from the "proddetail" argument in initData. Most methods read
     * this field, and pickup details, the chosen address and the invoice label are written back
     * onto it before submission.
     */
    public OrderPaymentEntity orderPayment;
    public View rootView;
    public PayWayAdapter payWayAdapter;

    /*外卖部分*/
    public List flagList = new ArrayList<>();
    /**
     * Shows flagList, the discount rows subtracted from the price. Type 2 is the coupon row and
     * type 3 the balance row; the full-reduction row from addReducet keeps the entity's default
     * type. It is created in initOrderProductInfoView, so anything calling notifyDataSetChanged
     * needs that method to have run first.
     */
    public TypeFlagAdapter flagAdapter;

    /**
     * Coupon picked in the coupon activity. Its id is sent as the coupon code, and changePayWay
     * sets it back to null when a cash or points pay way is chosen.
     */
    public CouponBean coupon = null;
    /**
     * Account balance from the balance-and-address response. It caps the balance row, so a balance
     * of 50 against 95 still owed adds a row of 50.
     */
    public double balance;

    /**
     * Loaded from preferences in getComOrderParam and replaced by the login callback in
     * commitOrder. Both addOrder calls send its id.
     */
    public LoginBean user;
    /*发票*/
    public TakeAwayInvoiceBean invoice;

    /**
     * Delivery address views are looked up only after the delivery stub is inflated. They stay
     * null for pickup orders, so setAddressInfo must not run for those.
     */
    public LinearLayout addAddressLayout;
    public RelativeLayout addressInfoLayout;
    public TextView addressView;
    public TextView consigneeNameView;
    public TextView consigneePhoneView;
    /**
     * Pickup contact and time views, assigned only after the pickup stub is inflated.
     */
    public TextView linkManView;
    public TextView linkPhoneView;
    public TextView timeToShopView;
    public View toStoreLayout;

    /**
     * Key of the pay way last picked in the list, set by changePayWay and used there to decide
     * whether the coupon and balance rows apply.
     */
    public String payType = "";
    /**
     * Set by the purchase popup: 0 after cancel, 1 after confirm. payOrder maps 0, 1 and any other
     * value to three different pay type keys. It starts at -1, so an order that never opened the
     * popup goes out with the points key.
     */
    public int payWayIndex = -1;

    public OrderPaymentNormalBinding binding;

    /**
     * Stores the order under "proddetail". A null entity leaves the bundle empty, and initData
     * then reads back null.
     */
    public static OrderPaymentFragment newInstance(final OrderPaymentEntity orderPayment) {
        final OrderPaymentFragment fragment = new OrderPaymentFragment();
        final Bundle bundle = new Bundle();
        if (orderPayment != null) {
            bundle.putSerializable("proddetail", orderPayment);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderPaymentNormalBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Paired with unregister in onDestroy. It lets onMobileEvent receive phone-change records
        // on the main thread.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the entity stored by newInstance. getArguments must be non-null here, which holds
        // when the fragment was built through newInstance.
        orderPayment = (OrderPaymentEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View parentView) {
        loading();
        // Inflates the pickup or delivery stub first, because the balance-and-address response and
        // the pickup display write into views that exist only after inflation.
        initOrderSendTypeView(orderPayment);
        // Creates flagAdapter and adds any full-reduction row. initPayWayView below calls
        // changePayWay, which notifies that adapter and prices from flagList, so this call must
        // run before it.
        initOrderProductInfoView(orderPayment);
        initInvoiceView(orderPayment);
        initCouponView(orderPayment);
        initBalanceView(orderPayment);
        // bindPriceInfo's fixed 应付 comes first, so the price to pay set by the pay-way view stays.
        bindPriceInfo();
        initPayWayView(orderPayment);
        // Starts the request for balance and default address. The loading state begun above ends
        // in dispatchNetResponse, or at once when no user is stored.
        getComOrderParam();

        initCommitBtnView();

        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInputText();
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
                onCommitButtonClick();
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
     * Fills the receive-method text and the points summary rows from the order. The pickup tip
     * reads the platform phone from the application's home result, which must already be loaded.
     * Point amounts are cast to int, so 300.7 shows as 300.
     */
    private void bindPriceInfo() {
        binding.shop.tvActualMoney.setVisibility(View.GONE);
        binding.shop.tvActualMoney.setVisibility(View.GONE);
        binding.tvReachMoney.setVisibility(View.GONE);

        if (orderPayment == null) return;

        //领取方式
        if (orderPayment.getSendType() == 0) {
            binding.tvReceiveMethod.setText("送货上门");
            binding.tvReceiveMethodTips.setText("兑换成功后，商品将配送到您指定的地址");
        } else {
            binding.tvReceiveMethod.setText("上门自提");
            binding.tvReceiveMethodTips.setText("请与平台联系取货地址" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
        }

        String strRightPrice = "";
        if (orderPayment.getBuy_price() > 0) {
            // Cash part of a mixed points-plus-money order: buy_price times buyCount, so 2.5 × 2
            // gives 5. It is shown after the points with a "+" prefix, and stays empty when
            // buy_price is not positive.
            strRightPrice = NumberFormats.multiplyFloat(orderPayment.getBuy_price(), orderPayment.getBuyCount()) + "元";
        }

        if (!TextTimeUtils.isEmptyOrNull(strRightPrice)) {
            strRightPrice = "+" + strRightPrice;
        }
        //需要支付
        binding.tvNeedPay.setText((int) orderPayment.getOrderPayMoney() + UploadPaths.getPointsName() + strRightPrice);

        //运费
        binding.tvShippingFee.setText(orderPayment.getShippingFee() > 0 ? ((int) orderPayment.getShippingFee() + UploadPaths.getPointsName()) : "免运费");

        //总额
        binding.tvIntegral.setText("-" + (int) NumberFormats.add(orderPayment.getOrderPayMoney(), orderPayment.getShippingFee()) + UploadPaths.getPointsName());

        //应付
        if (NumberFormats.multiplyFloat(orderPayment.getBuy_price(), orderPayment.getBuyCount()) > 0) {
            binding.tvPayMoney.setText(PriceFormatter.currencySymbol() + NumberFormats.multiplyFloat(orderPayment.getBuy_price(), orderPayment.getBuyCount()));
        } else {
            binding.tvPayMoney.setText(PriceFormatter.currencySymbol() + "0");
        }
    }

    /**
     * Asks the server for the stored user's balance and addresses. The reply comes back as request
     * 4149 in dispatchNetResponse.
     */
    private void getComOrderParam() {
        if (user == null) {
            user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }

        //收货人信息、余额
        if (user != null) {
            // A balance is asked for only when balance use is switched on and the product is not a
            // points exchange.
            int balanceFlag = isProvideBalance(orderPayment, mAppcation.getHomeResult()) ? 1 : 0;
            // The last argument is 0 for pickup orders and 1 for all other send types.
            MineRemoteRequestHelper.cmorderParam(this, user.id, balanceFlag, orderPayment.getSendType() == 1 ? 0 : 1);
        } else {
            loadSuccess();
        }
    }

    /**
     * Opens the address manager with request code 259; the picked address returns through
     * onActivityResult.
     */
    private void selConsigneeUserInfo() {
        final Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        ActivityLauncher.startContainerActivityForResult(this, AddressManagerActivity.class, bundle, 259);
    }

    /**
     * Shows the address card, with province, city, district and street joined without separators,
     * or the add-address prompt when the bean is null. It uses the delivery views, which are null
     * unless the delivery stub was inflated.
     */
    private void setAddressInfo(final AddressBean result) {
        if (result != null) {
            addAddressLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            final String province = result.getProvince();
            final String city = result.getCity();
            final String district = result.getDistrict();
            final String address = result.getAddress();
            addressView.setText(province + city + district + address);
            consigneeNameView.setText(result.getContact());
            consigneePhoneView.setText(result.getMobile());
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pay way list and handles taps by moving the selection and reapplying the rules.
     * It then applies the adapter's initial selection once, so the rows and price match it before
     * any tap.
     */
    public final void initPayWayView(OrderPaymentEntity orderPayment) {
        //支付方式(微信/支付宝)（自动获取）
        List<PayWayEntity> payWayList = getPayWayList(orderPayment);
        payWayAdapter = new PayWayAdapter(mContext, payWayList, 0);
        binding.lvPayWay.setAdapter(payWayAdapter);
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWayEntity = payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
                changePayWay(payWayEntity);
            }
        });

        changePayWay(payWayAdapter.getSelectedPayWay());
    }

    /**
     * Cash and points pay ways drop every coupon and balance discount: the rows are hidden, type 2
     * and 3 entries are removed, the coupon is cleared and the box is unchecked. Other pay ways
     * only re-show rows that are allowed, and never hide the balance row. A null entry skips all
     * of this, but the price is still redrawn.
     */
    private void changePayWay(final PayWayEntity payWayEntity) {
        if (payWayEntity != null) {
            payType = payWayEntity.payType;
            if (payType.equals(PayWayType.CASH_TYPE.getKey()) || payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.tvCouponMoney.setText("");

                binding.rlayoutBalance.setVisibility(View.GONE);

                // Matches are collected first and removed afterwards. Removing inside the index
                // loop would skip the element that shifts into the freed slot.
                if (flagList != null) {
                    List<TakeAwayTypeFlagEntity> flagListRemoveList = new ArrayList<>();
                    for (int i = 0; i < flagList.size(); i++) {
                        if (((TakeAwayTypeFlagEntity) flagList.get(i)).type == 2 || ((TakeAwayTypeFlagEntity) flagList.get(i)).type == 3) {
                            flagListRemoveList.add((TakeAwayTypeFlagEntity) flagList.get(i));
                        }
                    }
                    flagList.removeAll(flagListRemoveList);
                    flagAdapter.notifyDataSetChanged();
                }

                coupon = null;

                binding.balancePayCb.setChecked(false);
            } else {
                if (isPrivodeCoupon(orderPayment)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }

                if (isProvideBalance(orderPayment, mAppcation.getHomeResult())) {
                    if (balance > 0) {
                        binding.rlayoutBalance.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        Logger.logError("2");
        showPriceView(orderPayment, getOrderPayPrice(orderPayment));
    }


    /**
     * 发票
     */
    public final void initInvoiceView(OrderPaymentEntity orderPayment) {
        showInvoiceLayout(orderPayment);
    }

    public final void showInvoiceLayout(OrderPaymentEntity orderPayment) {
        int visible = !isPrivodeInvoice(orderPayment) ? View.GONE : View.VISIBLE;
        binding.invoiceLayout.setVisibility(visible);
    }

    /**
     * An invoice is offered when the order's invoice flag is nonzero and the product is not a
     * points exchange; the empty branch covers points.
     */
    public final boolean isPrivodeInvoice(OrderPaymentEntity orderPayment) {
        boolean result = false;

        if (orderPayment.getInvoice() != 0) {
            if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {
                //积分，不显示发票
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Tells the invoice screen whether an invoice has been chosen yet. Its choice returns under
     * result code 273.
     */
    public void onInvoiceClick() {
        TakeAwayInvoiceMainActivity.launchForResultFromFragment(this, invoice == null);
    }

    /**
     * 只有普通商品展示优惠券
     */
    public final void initCouponView(final OrderPaymentEntity orderPayment) {
        if (isPrivodeCoupon(orderPayment)) {
            binding.rlayoutCoupon.setVisibility(View.VISIBLE);
            binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the product total without shipping as goodsAmount, together with the
                    // shop id, so the coupon screen can judge which coupons fit. The pick returns
                    // under 257.
                    double productPrice = getProductTotalPrice(orderPayment);
                    Intent couponName = new Intent(mContext, CouponMyUseActivity.class);
                    couponName.putExtra("used_coupon", true);
                    couponName.putExtra("goodsAmount", String.valueOf(productPrice));
                    couponName.putExtra("shop_id_coupons", orderPayment.getShopId());
                    couponName.putExtra("coupons_type", "0");
                    startActivityForResult(couponName, 257);
                }
            });
        } else {
            binding.rlayoutCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * The checkbox listener is set only when balance use is allowed. Each toggle drops the old
     * balance row, adds a new one if checked, and redraws the price.
     */
    public final void initBalanceView(final OrderPaymentEntity orderPayment) {
        if (!isProvideBalance(this.orderPayment, mAppcation.getHomeResult())) {//积分不能用余额
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {//可以用余额
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg, boolean result) {
                    useBalance(result, orderPayment);
                    Logger.logError("1");
                    showPriceView(orderPayment, getOrderPayPrice(orderPayment));
                }
            });
        }
    }

    /**
     * The balance row is removed first, so repeated calls never stack rows. The amount owed is the
     * product total minus the other rows, plus shipping. For example, product 100, full reduction
     * 15 and shipping 10 give 95; a balance of 50 then adds a row of 50, leaving 45 to pay.
     */
    public final void useBalance(boolean isCheck, OrderPaymentEntity orderPayment) {
        if (flagList != null) {
            TakeAwayTypeFlagEntity flagRemove = null;
            for (int i = 0; i < flagList.size(); i++) {
                if (((TakeAwayTypeFlagEntity) flagList.get(i)).type == 3) {
                    flagRemove = (TakeAwayTypeFlagEntity) flagList.get(i);
                    break;
                }
            }
            flagList.remove(flagRemove);
        }

        if (isCheck) {
            //去除优惠信息后的商品金额
            double productMoney = getCurOrderPayPrice(orderPayment);
            double needUseMoney = NumberFormats.add(productMoney, orderPayment.getShippingFee());

            // When earlier discounts already cover everything, no row is added and the checkbox is
            // only marked with setIsCheck(true).
            if (needUseMoney == 0) {
                binding.balancePayCb.setIsCheck(true);
            } else {
                double realUseMoney = balance >= needUseMoney ? needUseMoney : balance;//最终抵扣金额
                TakeAwayTypeFlagEntity typeFlag = new TakeAwayTypeFlagEntity();
                typeFlag.type = 3;
                typeFlag.subtractMoney = realUseMoney + "";
                flagList.add(typeFlag);
            }
        }

        flagAdapter.notifyDataSetChanged();
    }

    /**
     * 店铺、运费、商品合计与优惠信息
     */
    public final void initOrderProductInfoView(OrderPaymentEntity orderPayment) {
        // Fills the shop block: freight text, item count with total, then creates the flag adapter
        // and adds the full-reduction row. Points orders format amounts with the points name
        // instead of a currency.
        if (orderPayment != null) {
            binding.shop.tvStoreName.setText(orderPayment.getShopName());

            if (orderPayment.getSendType() == 1) {//消费自提
                binding.shop.tvFreightMoney.setVisibility(View.GONE);
            } else {
                if (orderPayment.getShippingFee() == 0) {
                    binding.shop.tvFreightMoney.setText("免运费");
                } else {
                    if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {
                        binding.shop.tvFreightMoney.setText("运费" + NumberFormats.formatDisplayPrice(orderPayment.getShippingFee() + "") + UploadPaths.getPointsName());
                    } else {
                        binding.shop.tvFreightMoney.setText("运费" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(orderPayment.getShippingFee() + "")));
                    }
                }
                binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
            }

            // The total shown here includes shipping except for pickup, so 100 plus 10 shipping
            // gives 110.
            double totalMoney = getProductTotalPrice(orderPayment);
            if (orderPayment.getSendType() != 1) {//消费自提不需要运费
                totalMoney = NumberFormats.add(totalMoney, orderPayment.getShippingFee());
            }

            String totalMoneyStr;
            if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {
                totalMoneyStr = NumberFormats.formatDisplayPrice(totalMoney + "") + UploadPaths.getPointsName();
            } else {
                totalMoneyStr = PriceFormatter.formatPrice(NumberFormats.formatTwoDecimals(totalMoney));
            }

            // Also binds the item list. The count is the number of product rows plus qualifying
            // gift rows, not the units bought.
            int productDetailsNumber = setBuyShopList(orderPayment);

            String toalPriceInfo = "共" + productDetailsNumber + "件,合计";
            binding.shop.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText(toalPriceInfo, totalMoneyStr, getResources().getColor(R.color.red_df))));

            flagAdapter = new TypeFlagAdapter(mContext, flagList);
            binding.shop.lvFlagInfo.setAdapter(flagAdapter);

            addReducet(orderPayment);
        }
    }

    /**
     * Picks the tier with the highest cost threshold that the product total reaches; later entries
     * win ties. With total 80 and tiers 50→5 and 100→12, one row subtracting 5 is added. Nothing
     * is added when no tier is reached or the list is empty, but the adapter is still notified.
     */
    public final void addReducet(OrderPaymentEntity orderPayment) {
        double productTotalPrice = getProductTotalPrice(orderPayment);
        List<DeductEntity> list = orderPayment.getDeduct();
        if (list != null && list.size() > 0) {
            DeductEntity maxDeduct = null;
            for (int i = 0; i < list.size(); i++) {
                DeductEntity bean = list.get(i);
                if (productTotalPrice >= bean.getCost()) {
                    if (maxDeduct != null) {
                        if (bean.getCost() >= maxDeduct.getCost()) {
                            maxDeduct = bean;
                        }
                    }
                    if (maxDeduct == null) {
                        maxDeduct = bean;
                    }
                }
            }

            if (maxDeduct != null) {
                //计算满减：默认选择满足条件的最高满减
                TakeAwayTypeFlagEntity typeFlag = new TakeAwayTypeFlagEntity();
                typeFlag.enoughMoney = maxDeduct.getCost() + "";
                typeFlag.subtractMoney = maxDeduct.getMoney() + "";
                flagList.add(typeFlag);
            }
        }

        flagAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the remark only when it has non-blank text.
     */
    public void clearInputText() {
        String remark = binding.etRemark.getText().toString().trim();

        if (!TextTimeUtils.isEmptyOrNull(remark)) {
            binding.etRemark.setText("");
        }
    }

    /**
     * Pickup orders get a to-store entity prefilled with a slot from the shop's open and rest
     * hours plus the user's phone and nickname; a tap opens an editor that returns under 261.
     * Delivery orders get address views that open the address manager. Does nothing when the order
     * is null.
     */
    public final void initOrderSendTypeView(OrderPaymentEntity orderPayment) {
        if (orderPayment == null)
            return;

        if (orderPayment.getSendType() == 1) {
            // The stub must be inflated before findViewById can find its children in rootView.
            binding.vsToStore.inflate();
            linkManView = (TextView) rootView.findViewById(R.id.link_man_tv);
            linkPhoneView = (TextView) rootView.findViewById(R.id.link_phone_tv);
            timeToShopView = (TextView) rootView.findViewById(R.id.time_to_shop_tv);
            toStoreLayout = rootView.findViewById(R.id.layout_show_tostoretime);
            toStoreLayout.setVisibility(View.GONE);

            OrderToStoreEntity t = new OrderToStoreEntity();
            t.setGroupType(orderPayment.getOrderProductEntity().getGroupBuy());
            String belongTime = orderPayment.getOrderProductEntity().getGbuy_use_time();
            t.setGbuyUseTime(belongTime);
            // A group-buy product without a use time gets a fixed time string; payOrder compares
            // against that exact string and sends empty date and time for it. All other cases ask
            // DateSlotPicker for a slot.
            if (orderPayment.getOrderProductEntity().getGroupBuy() > 0) {
                if (TextTimeUtils.isEmptyOrNull(belongTime)) {
                    t.setToStoreTime("2030-12-30 null 23:59");
                } else {
                    t.setToStoreTime(DateSlotPicker.pickDateTime(this.orderPayment.getFromTime(), this.orderPayment.getToTime(), this.orderPayment.getRestFromTime(), this.orderPayment.getRestToTime(), t.getGroupType(), belongTime));
                }
            } else {
                t.setToStoreTime(DateSlotPicker.pickDateTime(this.orderPayment.getFromTime(), this.orderPayment.getToTime(), this.orderPayment.getRestFromTime(), this.orderPayment.getRestToTime(), t.getGroupType(), belongTime));
            }

            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
                t.setPhone(loginBean.mobile);
            }

            // The nickname becomes the contact unless it equals the phone number. In that case the
            // contact stays empty, and payOrder refuses to submit until a name is entered.
            if (loginBean != null && !TextUtils.isEmpty(loginBean.nickname)) {
                t.setContacts(loginBean.nickname);
                if (loginBean.nickname.equals(loginBean.mobile)) {
                    t.setContacts("");
                }
            }

            // Stored on the order so the editor launch, the display and payOrder all read the same
            // entity.
            this.orderPayment.setOrderToStoreEntity(t);

            displayTostoreInfo(this.orderPayment);
            toStoreLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OrderPaymentEntity current = OrderPaymentFragment.this.orderPayment;
                    AddToStoreInfoActivity.openForResult(OrderPaymentFragment.this, current.getOrderToStoreEntity(), current.getFromTime(), current.getToTime(), current.getRestFromTime(), current.getRestToTime(), 261);
                }
            });
        } else { //上门配送
            binding.vsInBuy.inflate();

            addAddressLayout = (LinearLayout) rootView.findViewById(R.id.llayout_add_address);
            addressInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_show_address);
            consigneeNameView = (TextView) rootView.findViewById(R.id.tv_consignee_name);
            consigneePhoneView = (TextView) rootView.findViewById(R.id.tv_consignee_phone);
            addressView = (TextView) rootView.findViewById(R.id.tv_address);

            addAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });

            addressInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });
        }
    }

    /**
     * 数量/合计
     */
    public final int setBuyShopList(OrderPaymentEntity orderPayment) {
        // Builds the list shown under the shop: the bought product first, then any qualifying
        // gifts. Returns the row count.
        List<PutOrderListEntity> buyShopLists = new ArrayList<>();

        if (orderPayment != null) {
            //商品详情数据
            PutOrderListEntity putOrderListEntity = new PutOrderListEntity();

            //多个属性集合
            List<FindElviZoNodeEntity> mCheckAttrList = orderPayment.getOrderProductEntity().getCheckAttrList();
            StringBuffer attrStrSb = new StringBuffer();
            //显示购物车展示选中属性
            if (mCheckAttrList != null) {
                Iterator it = mCheckAttrList.iterator();
                while (it.hasNext()) {
                    FindElviZoNodeEntity bean = (FindElviZoNodeEntity) it.next();
                    // Attributes are joined as parent:name pairs with tab separators, for example
                    // "Color:Red\tSize:L\t".
                    attrStrSb.append(bean.getNodeParentName()).append(":").append(bean.getNodeName()).append("\t");
                }
            }

            //规格信息
            putOrderListEntity.setAttrStr(attrStrSb.toString());
            //购买数量
            putOrderListEntity.setBuyCount(orderPayment.getOrderProductEntity().getBuyCount());
            //是否积分兑换0否，1是
            putOrderListEntity.setIsJifen(orderPayment.getOrderProductEntity().getJfBuyType());
            //价格
            putOrderListEntity.setPrice(orderPayment.getOrderProductEntity().getPrice());
            //是否赠品
            putOrderListEntity.setIsGive(0);
            //商品名称
            putOrderListEntity.setShopName(orderPayment.getOrderProductEntity().getProductName());
            //商品图片
            putOrderListEntity.setPicture(orderPayment.getOrderProductEntity().getSmallImage());
            //商品详情数据结束
            buyShopLists.add(putOrderListEntity);

            double productTotalPrice = getProductTotalPrice(orderPayment);

            List<GiveEntity> gifeLists = orderPayment.getGive();
            // Gifts are skipped for points exchange. The loop stops at the first gift whose
            // threshold exceeds the product total, so with total 60 and thresholds 30, 80 and 50,
            // only the first gift is listed.
            if (gifeLists != null && gifeLists.size() > 0) {
                if (orderPayment.getOrderProductEntity().getJfBuyType() != 1) {
                    for (int i = 0; i < gifeLists.size(); i++) {
                        if (productTotalPrice >= gifeLists.get(i).getCost()) {//大于需要满足的金额
                            //赠品购买数据
                            PutOrderListEntity putOrderListEntity2 = new PutOrderListEntity();
                            //赠品图片
                            putOrderListEntity2.setPicture(gifeLists.get(i).getPic());
                            //赠品名称
                            putOrderListEntity2.setShopName(gifeLists.get(i).getName());
                            //是否赠品
                            putOrderListEntity2.setIsGive(1);
                            //购买数量
                            putOrderListEntity2.setBuyCount(gifeLists.get(i).getCount());
                            //赠品价格
                            putOrderListEntity2.setPrice(gifeLists.get(i).getPrc());
                            //赠品购买数据结束
                            buyShopLists.add(putOrderListEntity2);
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        OrderShopNewAdapter mAdapter = new OrderShopNewAdapter(buyShopLists);
        binding.shop.lvBuyGood.setAdapter(mAdapter);
        return buyShopLists.size();
    }

    /**
     * 联系人、联系电话、到店时间
     */
    public final void displayTostoreInfo(OrderPaymentEntity orderInfo) {
        // Pickup details show only when the entity exists. Group buys show the reservation time,
        // or a long-term label when there is no use time; other products show the arrival time, or
        // the same label when it is empty.
        if (orderInfo != null && orderInfo.getOrderToStoreEntity() != null) {
            toStoreLayout.setVisibility(View.VISIBLE);
            linkManView.setText("联 系 人: " + orderInfo.getOrderToStoreEntity().getContacts());
            linkPhoneView.setText("联系电话: " + orderInfo.getOrderToStoreEntity().getPhone());
            if (orderInfo.getOrderProductEntity().getGroupBuy() > 0) {
                if (TextTimeUtils.isEmptyOrNull(orderInfo.getOrderProductEntity().getGbuy_use_time())) {
                    timeToShopView.setText("有效时间: " + "长期有效");
                } else {
                    timeToShopView.setText("预约时间: " + orderInfo.getOrderToStoreEntity().getToStoreTime());
                }
            } else {
                if (!TextTimeUtils.isEmptyOrNull(orderInfo.getOrderToStoreEntity().getToStoreTime())) {
                    timeToShopView.setText("到店时间: " + orderInfo.getOrderToStoreEntity().getToStoreTime());
                } else {
                    timeToShopView.setText("到店时间: " + "长期有效");
                }
            }
        } else {
            toStoreLayout.setVisibility(View.GONE);
        }
    }

    public final void initCommitBtnView() {
        // Ordinary delivery products below the minimum are blocked. With a minimum of 20 and a
        // product total of 15, the button shows the 5 still needed and is disabled in grey.
        if (isBaseProduct() && orderPayment.getOrderPayMoney() < orderPayment.getLeastMoeny()) {
            binding.submitTv.setText("还差" + PriceFormatter.formatPrice(NumberFormats.subtract(orderPayment.getLeastMoeny(), orderPayment.getOrderPayMoney()) + "") + "起送");
            binding.submitTv.setEnabled(false);
            binding.submitTv.setBackgroundColor(Color.parseColor("#BFBFBF"));
        } else {
            binding.submitTv.setEnabled(true);
            binding.submitTv.setBackgroundColor(Color.parseColor("#FF5000"));
        }
    }

    /**
     * True only for delivery orders with a positive minimum that are not group, panic, timed,
     * points or new-user purchases.
     */
    public final boolean isBaseProduct() {
        return orderPayment.getSendType() == 0 && orderPayment.getLeastMoeny() > 0
                && orderPayment.getOrderProductEntity().getGroupBuy() <= 0
                && orderPayment.getOrderProductEntity().getPanicBuy() != 1
                && orderPayment.getOrderProductEntity().getTime_buy() != 1
                && orderPayment.getOrderProductEntity().getJfBuyType() != 1
                && orderPayment.getOrderProductEntity().getNewBuyFlag() != 1;
    }

    /**
     * A cash price opens the purchase popup for buy_price × buyCount. Both of its buttons submit
     * the order, with different payWayIndex values. Points-only orders submit directly.
     */
    public void onCommitButtonClick() {
        if (orderPayment == null) {
            return;
        }

        if (orderPayment.getBuy_price() > 0) {//购买
            final PayTypePopup payTypePopup = new PayTypePopup(mActivity, NumberFormats.multiplyFloat(orderPayment.getBuy_price(), (float) orderPayment.getBuyCount()));
            payTypePopup.showAt(binding.tvReceiveMethod);
            payTypePopup.setCallback(new PayTypePopup.PayTypeCallback() {
                @Override
                public void onConfirm() {
                    payWayIndex = 1;
                    commitOrder(orderPayment);
                }

                @Override
                public void onCancel() {
                    payWayIndex = 0;
                    commitOrder(orderPayment);
                }
            });
        } else {//积分兑换
            commitOrder(orderPayment);
        }
    }

    /**
     * Requires a selected pay way with a non-blank key, then goes through login. The payWay object
     * is captured here, before payOrder overwrites its payType.
     */
    public final void commitOrder(final OrderPaymentEntity orderPayment) {
        if (payWayAdapter == null) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }

        final PayWayEntity payWay = payWayAdapter.getSelectedPayWay();

        if (payWay == null || TextTimeUtils.isEmptyOrNull(payWay.payType)) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }

        // The callback stores the logged-in user, whose id both addOrder calls read.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                OrderPaymentFragment.this.user = user;
                if (TextTimeUtils.isEmptyOrNull(OrderPaymentFragment.this.user.mobile)) {
                    // Without a phone, both dialog fields must be filled, and the dialog stays
                    // open on empty input. The first field becomes the user's phone in memory
                    // before payOrder runs.
                    DialogUtils.Dialogs.showBindPhoneDialog((BaseActivity) mActivity, new DialogInputCallback() {
                        @Override
                        public void onCallBack(String inputText, String inputText2, Dialog dialog) {
                            if (TextTimeUtils.isEmptyOrNull(inputText)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                return;
                            }

                            if (TextTimeUtils.isEmptyOrNull(inputText2)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                return;
                            }

                            dialog.dismiss();
                            OrderPaymentFragment.this.user.mobile = inputText;
                            payOrder(orderPayment, payWay);
                        }
                    });
                } else {
                    payOrder(orderPayment, payWay);
                }
            }
        });
    }

    /**
     * Turns payWayIndex into a pay type key and checks that the WeChat app is installed when that
     * key is used. It then validates the pickup or delivery details and sends addOrder, whose
     * reply arrives as request 4131.
     */
    public final void payOrder(OrderPaymentEntity orderPayment, PayWayEntity payWay) {
        if (payWayIndex == 0) {
            payWay.payType = PayWayType.WEIXIN_TYPE.getKey();
        } else if (payWayIndex == 1) {
            payWay.payType = PayWayType.ALIPAY_TYPE.getKey();
        } else {
            payWay.payType = PayWayType.JIFEN_TYPE.getKey();
        }

        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType) &&
                !WXAPIFactory.createWXAPI(getActivity(), null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }

        final String remark = binding.etRemark.getText().toString().trim();
        //针对到店自提的商品
        if (orderPayment.getSendType() == 1) {
            // Pickup branch: the checks run in order (entity, name, phone, time), and only the
            // first failure is shown as a toast.
            String couponCode = "";

            if (coupon != null) {
                couponCode = coupon.getId() + "";
            }

            if (orderPayment.getOrderToStoreEntity() == null) {
                AppToast.showShort(mContext, PaymentMessages.reservationInfoRequired());
            } else if (TextTimeUtils.isEmptyOrNull(orderPayment.getOrderToStoreEntity().getContacts())) {
                AppToast.showShort(mContext, PaymentMessages.contactNameRequired());
            } else if (TextTimeUtils.isEmptyOrNull(orderPayment.getOrderToStoreEntity().getPhone())) {
                AppToast.showShort(mContext, PaymentMessages.contactPhoneRequired());
            } else if (TextTimeUtils.isEmptyOrNull(orderPayment.getOrderToStoreEntity().getToStoreTime())) {
                AppToast.showShort(mContext, PaymentMessages.arrivalTimeRequired());
            } else {//有联系人，联系人电话，到店时间
                //商品属性相关
                JSONObject attrJson = null;

                String jfdh = null;

                // Each selected attribute adds keys by its level, so level 1 adds "pid1" and
                // "id1"; two attributes at the same level overwrite each other. For a points
                // exchange, jfdh ends up as the last attribute's id.
                if (orderPayment.getOrderProductEntity().getCheckAttrList() != null
                        && !orderPayment.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                    attrJson = new JSONObject();

                    for (FindElviZoNodeEntity bean : orderPayment.getOrderProductEntity().getCheckAttrList()) {
                        try {
                            attrJson.put("pid" + bean.getLevel(), bean.getNodeParentId());
                            attrJson.put("id" + bean.getLevel(), bean.getNodeId());
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {//积分
                            jfdh = bean.getJifId();
                        }
                    }
                }

                // The invoice is sent as typeId#title, with #tno appended when present, as in
                // 1#Title#123. It is empty when no invoice is chosen.
                StringBuilder invoiceMessage = new StringBuilder();
                if (invoice != null) {
                    invoiceMessage.append(invoice.typeId).append("#").append(invoice.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                        invoiceMessage.append("#").append(invoice.tno);
                    }
                }

                showProgressDialog(Messages.submittingData());
                String date = "";
                String time = "";
                String content2 = "";
                // The stored time is read as three space-separated parts: the first is sent as the
                // date and the third as the time. The fixed group-buy string set in
                // initOrderSendTypeView leaves both empty.
                if (!orderPayment.getOrderToStoreEntity().getToStoreTime().equals("2030-12-30 null 23:59")) {
                    content2 = orderPayment.getOrderToStoreEntity().getToStoreTime();
                    date = content2.split(" ")[0];
                    time = content2.split(" ")[2];
                }

                int atype = 0;
                String aid = null;
                // Battery data is optional; without it, atype is 0 and aid is null.
                if (orderPayment.getBattery() != null) {
                    atype = orderPayment.getBattery().getAtype();
                    aid = orderPayment.getBattery().getAid();
                }

                // Balance use is sent as 1 or 0, read straight from the checkbox.
                FindRequestHelper.addOrder(this, user.id, orderPayment.getOrderToStoreEntity().getContacts()
                        , orderPayment.getOrderToStoreEntity().getPhone(), orderPayment.getOrderProductEntity().getProductId() + ""
                        , orderPayment.getOrderProductEntity().getBuyCount()
                        , payWay.payType, couponCode, date, time, remark,
                        orderPayment.getOrderProductEntity().getPanicBuy() + "",
                        binding.balancePayCb.isChecked() ? 1 : 0,
                        attrJson, invoiceMessage.toString(), atype, aid, jfdh);
            }
        } else {//针对普通商品的下单
            // Delivery branch. It needs an address, which may have been set by the balance
            // response, the address manager, the address editor or onMobileEvent.
            if (this.orderPayment.getAddressbean() == null) {
                AppToast.showShort(mContext, PaymentMessages.selectReceiveAddress());
            } else {
                final AddressBean address = this.orderPayment.getAddressbean();
                //如果有改号情况--不提交订单
                if (address != null && address.changemobile == 1) {
                    // An address flagged with changemobile 1 blocks submission. The dialog can
                    // open the address editor under 208, and the order must then be submitted
                    // again.
                    DialogUtils.Dialogs.showUnfaithPhoneDialog((BaseActivity) mActivity, address.getMobile(), new VoidCallback() {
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

                StringBuilder invoiceMessage = new StringBuilder();
                if (invoice != null) {
                    invoiceMessage.append(invoice.typeId).append("#").append(invoice.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                        invoiceMessage.append("#").append(invoice.tno);
                    }
                }

                // Kept on the order as well as sent in the request.
                this.orderPayment.setInvoiceLabel(invoiceMessage.toString());

                JSONObject attrJson = null;
                String jfdh = null;
                if (orderPayment.getOrderProductEntity().getCheckAttrList() != null
                        && !orderPayment.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                    attrJson = new JSONObject();
                    for (FindElviZoNodeEntity bean : orderPayment.getOrderProductEntity().getCheckAttrList()) {
                        try {
                            attrJson.put("pid" + bean.getLevel(), bean.getNodeParentId());
                            attrJson.put("id" + bean.getLevel(), bean.getNodeId());
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {//积分
                            jfdh = bean.getJifId();
                        }
                    }
                }

                String couponCode = "";
                if (coupon != null) {
                    couponCode = coupon.getId() + "";
                }

                int atype = 0;
                String aid = null;
                if (orderPayment.getBattery() != null) {
                    atype = orderPayment.getBattery().getAtype();
                    aid = orderPayment.getBattery().getAid();
                }

                showProgressDialog("正在为您提交订单中...");
                // Takes the address from this.orderPayment and the product data from the
                // parameter; on the path started by onCommitButtonClick both are the same entity.
                FindRequestHelper.addOrder(this, user.id, this.orderPayment.getAddressbean().getContact(),
                        this.orderPayment.getAddressbean().getMobile(), this.orderPayment.getAddressbean().getProvince_id(), this.orderPayment.getAddressbean().getCity_id(), this.orderPayment.getAddressbean().getDistrict_id(),
                        this.orderPayment.getAddressbean().getAddress(), this.orderPayment.getAddressbean().getZipcode(),
                        payWay.payType, orderPayment.getOrderProductEntity().getPanicBuy(),
                        orderPayment.getOrderProductEntity().getProductId() + "", orderPayment.getOrderProductEntity().getBuyCount(),
                        attrJson, couponCode, remark, binding.balancePayCb.isChecked() ? 1 : 0,
                        invoiceMessage.toString(), atype, aid, jfdh);
            }
        }
    }

    /**
     * Handles two replies: 4131 for the order submission and 4149 for balance and addresses.
     * Status "500" is the branch that reads the result object.
     */
    @Override
    public void dispatchNetResponse(String responseStatus, int requestCode, String urlString, Object responseObj) {
        Logger.logError("=====OrderPaymentNormalFragment======json = " + urlString);
        if (requestCode == 4131) {//提交订单
            cancelProgressDialog();
            Logger.logError("=====OrderPaymentNormalFragment======json = " + urlString);

            if (responseStatus.equals("500")) {
                Logger.logError("=====OrderPaymentNormalFragment=======1==");
                if (responseObj != null && responseObj instanceof OrderBean) {
                    final OrderBean orderBean = (OrderBean) responseObj;
                    // Stamps the order with the local time in yyyy-MM-dd HH:mm:ss form and carries
                    // over the battery data before handing it to toPay.
                    String nowTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                    orderBean.getTime = nowTime;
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
                Logger.logError("=====OrderPaymentNormalFragment=======3==");
                String msg = "订单提交失败";
                // Any other status shows the server object's text if present, or the default
                // failure message.
                if (responseObj != null) {
                    msg = responseObj.toString();
                }
                Logger.logError("=====OrderPaymentNormalFragment=======4==msg=" + msg);
                DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", msg, null);
            }
        } else if (requestCode == 4149) {//余额与收货地址
            // Ends the loading state for any outcome; failures only hide the balance row.
            loadSuccess();
            if (responseStatus.equals("500")) {
                if (responseObj != null && responseObj instanceof OrderBalanceBean) {
                    OrderBalanceBean entity = (OrderBalanceBean) responseObj;
                    showBalance(entity.getBalance());
                    balance = entity.getBalance();
                    // The first address is the default. It is stored for every order but drawn
                    // only for delivery, because the address views exist only then.
                    if (entity.getAddlist() != null && entity.getAddlist().size() > 0) {//默认显示第一个地址
                        orderPayment.setAddressbean(entity.getAddlist().get(0));
                        if (orderPayment.getSendType() != 1) {
                            setAddressInfo(entity.getAddlist().get(0));
                        }
                    }
                } else {
                    showBalance(0);
                }
            } else {
                showBalance(0);
            }
        }
    }

    /**
     * Shows the balance row with the amount when the balance is positive, and hides it otherwise.
     */
    private void showBalance(double balance) {
        if (balance > 0) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            binding.balanceTv.setText("余额支付(账户余额:" + NumberFormats.formatDisplayPrice(balance + "") + UploadPaths.getMoneyName() + ")");
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }
    }

    /**
     * When the checkbox reports getClick, tapping the row only shows a toast. Otherwise it flips
     * the checkbox, which runs the balance listener if one was set.
     */
    public void selBalance() {
        if (binding.balancePayCb.getClick()) {
            AppToast.showShort(mContext, PaymentMessages.noBalanceNeeded());
        } else {
            binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
        }
    }

    /**
     * 支付：积分/支付宝/货到付款/微信/Stripe
     */
    public final List<PayWayEntity> getPayWayList(OrderPaymentEntity orderPayment) {
        // Points products get a single points entry. Other products map the server's payment list
        // in its order and keep only the known keys. Cash is added only when cashFlag is 1, and
        // its label depends on the send type.
        List<PayWayEntity> payWayList = new ArrayList<>();

        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {//积分兑换商品
            PayWayEntity payWay = new PayWayEntity();
            payWay.payType = PayWayType.JIFEN_TYPE.getKey();
            payWay.payName = UploadPaths.getPointsName() + "支付";
            payWay.url = PayWayType.JIFEN_TYPE.getIconRes();
            payWayList.add(payWay);
        } else {//其他兑换
            // Reads the home result from the application. A null payment list yields an empty
            // adapter.
            List<AppPaymentEntity> paymentEntityList = mAppcation.getHomeResult().getmPaymentList();
            if (paymentEntityList != null) {
                for (int i = 0; i < paymentEntityList.size(); i++) {
                    PayWayEntity payWay = new PayWayEntity();
                    AppPaymentEntity payment = paymentEntityList.get(i);
                    payWay.payType = payment.name;
                    payWay.payName = payment.title;

                    if (payWay.payType.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                        payWay.url = PayWayType.ALIPAY_TYPE.getIconRes();
                        payWayList.add(payWay);
                    } else if (payment.name.equals(PayWayType.CASH_TYPE.getKey()) && orderPayment.getCashFlag() == 1) {//是否支持货到付款
                        if (orderPayment.getSendType() == 1) {//到店自提
                            payWay.payName = "到店付款";
                        } else {//一般商品
                            payWay.payName = "货到付款";
                        }
                        payWay.url = PayWayType.CASH_TYPE.getIconRes();
                        payWayList.add(payWay);
                    } else if (payWay.payType.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                        payWay.url = PayWayType.WEIXIN_TYPE.getIconRes();
                        payWayList.add(payWay);
                    } else if (payWay.payType.equals(PayWayType.STRIPE_TYPE.getKey())) {
                        payWay.url = PayWayType.STRIPE_TYPE.getIconRes();
                        payWayList.add(payWay);
                    }
                }
            }
        }
        return payWayList;
    }

    /**
     * Points prices are formatted without clamping. Money prices are clamped at 0 and shown with
     * two decimals.
     */
    public final void showPriceView(OrderPaymentEntity orderPayment, double realPay) {
        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {
            binding.tvPayMoney.setText(NumberFormats.formatDisplayPrice(realPay + "") + UploadPaths.getPointsName());
        } else {
            if (realPay < 0) {
                realPay = 0;
            }
            binding.tvPayMoney.setText(PriceFormatter.formatPrice(NumberFormats.formatTwoDecimals(realPay)));
        }
    }

    //获取支付购物车所有支付商品的 支付金额
    public final double getOrderPayPrice(OrderPaymentEntity orderPayment) {
        // Subtracts every row from the full order total, so 100 + 10 shipping − 15 reduction − 50
        // balance = 45. Each subtractMoney must parse as a double.
        double orderMoney = getOrderTotalPrice(orderPayment);

        if (flagList != null) {
            for (TakeAwayTypeFlagEntity typeFlag : (List<TakeAwayTypeFlagEntity>) flagList) {
                orderMoney = NumberFormats.subtract(orderMoney, Double.valueOf(typeFlag.subtractMoney));
            }
        }

        return orderMoney;
    }

    /**
     * Reads the fragment's orderPayment field rather than the argument, so it always gives the
     * product amount of the screen's own order.
     */
    public final double getProductTotalPrice(OrderPaymentEntity o) {
        return orderPayment.getOrderPayMoney();
    }

    /**
     * Adds shipping unless the send type is 1. The amount comes from the field, while the send
     * type comes from the argument.
     */
    public final double getOrderTotalPrice(OrderPaymentEntity o) {
        double productMoney = orderPayment.getOrderPayMoney();
        if (o.getSendType() != 1) {//到店自提不需要运费
            productMoney += o.getShippingFee();//总额=运费+商品金额
        }
        return productMoney;
    }

    //商品金额减去已有的优惠
    public final double getCurOrderPayPrice(OrderPaymentEntity orderPayment) {
        // Same subtraction as getOrderPayPrice, but starting from the product total without
        // shipping. useBalance and useCoupon call it after removing their own rows, so they see
        // only the other discounts.
        double orderMoney = getProductTotalPrice(orderPayment);
        if (flagList != null) {
            for (TakeAwayTypeFlagEntity typeFlag : (List<TakeAwayTypeFlagEntity>) flagList) {
                orderMoney = NumberFormats.subtract(orderMoney, Double.valueOf(typeFlag.subtractMoney));
            }
        }
        return orderMoney;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 积分兑换、抢购、拼团、限时购、新人专享商品不可用优惠券
     */
    public final boolean isPrivodeCoupon(OrderPaymentEntity orderPayment) {
        // Coupons are turned off for points, panic, group, timed and new-user purchases, and
        // allowed for everything else.
        boolean result = true;

        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {//积分兑换下单
            result = false;
        } else if (orderPayment.getOrderProductEntity().getPanicBuy() == 1) {//抢购商品
            result = false;
        } else if (orderPayment.getOrderProductEntity().getGroupBuy() > 0) {//拼团商品
            result = false;
        } else if (orderPayment.getOrderProductEntity().getTime_buy() == 1) {//限时购商品
            result = false;
        } else if (orderPayment.getOrderProductEntity().getNewBuyFlag() == 1) {//新人0元购
            result = false;
        }

        return result;
    }

    /**
     * Balance use needs a home result with an about block, balance_flag 1, and a product that is
     * not a points exchange.
     */
    public final boolean isProvideBalance(OrderPaymentEntity orderPayment, HomeResultBean homeResult) {
        return null != homeResult
                && null != homeResult.getAbout()
                && homeResult.getAbout().balance_flag == 1//机构开启使用余额
                && orderPayment.getOrderProductEntity().getJfBuyType() != 1;//不是积分兑换
    }

    /**
     * Sends a local broadcast on success so that receivers in the app can react. A null order
     * shows a failure dialog instead.
     */
    public final void toPay(final OrderBean mOrderBean) {
        if (mOrderBean != null) {
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            // Only orders without a cash price get a success toast here.
            if (orderPayment.getBuy_price() <= 0) {
                AppToast.showShort(mContext, PaymentMessages.orderSuccess());
            }

            goOrderDetail(mOrderBean);
        } else {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }

    /**
     * Opens the details screen with typeId 0 and finishes the host activity, so pressing back does
     * not return to checkout.
     */
    public final void goOrderDetail(OrderBean mOrderBean) {
        mOrderBean.typeId = 0;

        OrderListDetailsActivity.launchActivity(mContext, mOrderBean, true);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, using the same numbers passed when launching: 259 address
        // manager, 257 coupon, 261 pickup editor, 273 invoice and 208 address editor. data must be
        // non-null in these branches.
        if (resultCode == 259) {
            AddressBean bean = (AddressBean) data.getExtras().get("address");
            if (bean != null && bean.getAddress() != null) {
                orderPayment.setAddressbean(bean);
                setAddressInfo(bean);
            }
        } else if (resultCode == 257) {
            // The coupon field is replaced even when the pick has no coupon number. Only a
            // non-blank number applies the coupon and redraws the price.
            coupon = (CouponBean) data.getExtras().get("coupon");
            if (coupon != null && !TextTimeUtils.isBlankString(coupon.getCoupon_no())) {
                useCoupon(coupon, orderPayment);
                Logger.logError("3");
                showPriceView(orderPayment, getOrderPayPrice(orderPayment));
            }
        } else if (resultCode == 261) {
            OrderToStoreEntity orderToStore = (OrderToStoreEntity) data.getSerializableExtra("entity");
            orderPayment.setOrderToStoreEntity(orderToStore);
            displayTostoreInfo(orderPayment);
        } else if (resultCode == 273) {//外卖发票
            TakeAwayInvoiceBean invoice = data.getParcelableExtra("INVOICE_NAME");
            this.invoice = invoice;
            if (invoice != null) {
                // A title id of 0 means no title was chosen, so the invoice is dropped and the
                // default label returns. Otherwise the title and tax number show on two lines.
                if (invoice.id != 0) {//抬头ID为0表示未选择
                    StringBuilder result = new StringBuilder();
                    result.append(this.invoice.title);
                    if (!TextTimeUtils.isEmptyOrNull(this.invoice.tno)) {
                        result.append("\n").append(this.invoice.tno);
                    }
                    binding.invoiceTv.setText(result.toString());
                } else {
                    this.invoice = null;
                    binding.invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        } else if (resultCode == 208) {
            AddressBean bean = (AddressBean) data.getExtras().get("address");
            if (bean != null && bean.getAddress() != null) {
                orderPayment.setAddressbean(bean);
                setAddressInfo(bean);
            }
        }
    }

    /**
     * Drops the balance row and the old coupon row, prices the coupon against what remains after
     * the other discounts, and caps it at that amount. It then re-adds a balance row if the box is
     * checked. A discount coupon of 8 on 85 gives 85 × (10 − 8) × 0.1 = 17.
     */
    public final void useCoupon(CouponBean coupon2, OrderPaymentEntity orderPayment) {
        if (coupon2 != null) {
            //切换优惠券时先移除原有的余额抵扣和优惠券信息
            if (flagList != null) {
                TakeAwayTypeFlagEntity removeBalanceFlag2 = null;
                for (TakeAwayTypeFlagEntity typeFlag : (List<TakeAwayTypeFlagEntity>) flagList) {
                    if (typeFlag.type == 3) {//余额支付
                        removeBalanceFlag2 = typeFlag;
                        break;
                    }
                }

                flagList.remove(removeBalanceFlag2);

                //优惠券
                TakeAwayTypeFlagEntity removeCouponFlag = null;
                for (TakeAwayTypeFlagEntity typeFlag : (List<TakeAwayTypeFlagEntity>) flagList) {
                    if (typeFlag.type == 2) {//优惠券
                        removeCouponFlag = typeFlag;
                        break;
                    }
                }
                flagList.remove(removeCouponFlag);
            }

            //去除优惠信息后的商品金额
            double productMoney = getCurOrderPayPrice(orderPayment);

            String curMoney;
            if (coupon2.getType() == 1) {//打折券
                //折扣抵扣的金额
                curMoney = String.valueOf(NumberFormats.multiply(productMoney, NumberFormats.multiply(NumberFormats.subtract(10.0, Double.valueOf("" + coupon2.getDiscount()).doubleValue()), 0.1)));
            } else {//现金券
                curMoney = coupon2.getMoney();
            }

            binding.tvCouponMoney.setText(coupon2.getCoupon_name() + "抵扣" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(curMoney)));

            TakeAwayTypeFlagEntity typeFlag = new TakeAwayTypeFlagEntity();

            if (coupon2.getType() == 1) {//打折券
                typeFlag.type = 2;
                typeFlag.couponType = 1;
                Double discountMoney = Double.valueOf(curMoney);
                typeFlag.enoughMoney = coupon2.getDiscount() + "";
                // The deduction never exceeds the remaining product amount, so a cash coupon of
                // 100 on 85 subtracts 85.
                if (discountMoney >= productMoney) {
                    typeFlag.subtractMoney = productMoney + "";
                } else {
                    typeFlag.subtractMoney = discountMoney + "";
                }
            } else {
                typeFlag.type = 2;
                Double reduceMoney = Double.valueOf(curMoney);//优惠券金额
                typeFlag.enoughMoney = coupon2.getMoney();
                if (reduceMoney >= productMoney) {
                    typeFlag.subtractMoney = productMoney + "";
                } else {
                    typeFlag.subtractMoney = reduceMoney + "";
                }
            }

            flagList.add(typeFlag);//优惠券信息


            // Recomputes what is still owed, including shipping. When nothing is left, the balance
            // box is unchecked and marked; otherwise a checked box gets a new balance row capped
            // at the balance.
            double needUseMoney = NumberFormats.add(getCurOrderPayPrice(orderPayment), orderPayment.getShippingFee());
            if (needUseMoney <= 0) {
                binding.balancePayCb.setChecked(false);
                binding.balancePayCb.setIsCheck(true);
            } else {
                if (binding.balancePayCb.isChecked()) {
                    double realUseMoney = balance >= needUseMoney ? needUseMoney : balance;//最终抵扣金额
                    TakeAwayTypeFlagEntity typeFlagBalance = new TakeAwayTypeFlagEntity();
                    typeFlagBalance.type = 3;
                    typeFlagBalance.subtractMoney = realUseMoney + "";
                    flagList.add(typeFlagBalance);
                }
            }

            flagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reacts to a phone-change record for the chosen address. It clears the address's changemobile
     * flag so payOrder no longer blocks, and may replace or update the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord item) {
        if (item != null) {
            if (!TextTimeUtils.isEmptyOrNull(item.getName()) && orderPayment.getAddressbean() != null) {
                AddressBean addressbean = orderPayment.getAddressbean();
                if (item.getName().equals(addressbean.getMobile())) {
                    addressbean.changemobile = 0;
                    if (item.getType() == MixedRecord.MODE_TWO) {
                        // A MODE_TWO record whose remark equals the address id replaces the whole
                        // address. Otherwise, when the record carries an address, only the phone
                        // is taken from its takeaway address, and the record's address is
                        // displayed.
                        if (item.getRemark().equals(addressbean.getAddress_id())) {
                            orderPayment.setAddressbean(item.getAddress());
                            setAddressInfo(item.getAddress());
                        } else if (item.getName().equals(addressbean.getMobile()) && item.getAddress() != null) {
                            addressbean.setMobile(item.getTakeAwayAddress().mobile);
                            setAddressInfo(item.getAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in inflaterView, so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

}
