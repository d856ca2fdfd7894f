/*
 * Drives the order confirmation screen: it builds the delivery or pick-up details, the product and
 * gift list, and the invoice, coupon, balance and pay-way rows from the OrderPaymentEntity in the
 * arguments, and keeps the payable amount shown in step with the user's choices. Discounts live in
 * the shared takeAwayFlags list, where each entry subtracts its subtractMoney from the price; the
 * coupon and balance entries are removed and re-added as choices change, and showPriceView redraws
 * the totals from that list. Network replies for balance, addresses, freight and order creation
 * arrive in dispatchNetResponse, and results from the address, coupon, pick-up and invoice screens
 * arrive in onActivityResult. Submitting goes through login via OrderLoginCallback, which calls
 * back into payOrder through the static accessors at the end.
 */
package app.order;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.AddressManagerActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponMyUseActivity;
import com.talsara.wodeshaoyang.activity.find.AddToStoreInfoActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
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
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.OrderShopAdapter;
import app.adapter.PayWayAdapter;

import app.dialog.AlertDialogUtil;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.takeaway.adapter.TypeFlagAdapter;

import app.binding.OrderPaymentBinding4;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppInfo;
import app.util.AppToast;
import app.util.DateSlotPicker;
import app.util.NumberFormats;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面
 *
 */
public class OrderPaymentFragment2 extends BaseBindingFragment {
    /**
     * Read from the arguments in initData and then used as the single source of prices, send type
     * and product data.
     */
    public OrderPaymentEntity orderPayment;//订单实体
    /**
     * Account balance taken from the balance reply; it caps every balance deduction and decides in
     * changePayWay whether the balance row is shown.
     */
    public double balance;//余额
    /**
     * Set by getComOrderParam from stored preferences or by OrderLoginCallback after login;
     * payOrder sends its id with the order.
     */
    public LoginBean loginBean;
    public TypeFlagAdapter orderProductAdapter;
    /**
     * Coupon chosen on the coupon screen; payOrder sends its id, and changePayWay clears it when
     * cash or points payment is chosen.
     */
    public CouponBean coupon = null;   //平台优惠券
    public PayWayAdapter payWayAdapter;
    /**
     * Invoice header returned by the invoice screen; null means no invoice, and payOrder encodes
     * it as typeId#title, adding #tno when a tno is present.
     */
    public TakeAwayInvoiceBean invoice;
    public OrderPaymentBinding4 binding;
    public View rootView;
    /**
     * Bound only for pick-up orders (sendType 1), after the to-store stub is inflated.
     */
    public TextView linkManView, linkPhoneView, timeToShopView;
    public View toStoreTimeLayout;

    /**
     * Bound only for delivery orders, after the address stub is inflated; setAddressInfo switches
     * between these two layouts.
     */
    public LinearLayout addressAddLayout;
    public RelativeLayout addressShowLayout;
    public TextView consigneeNameView;
    public TextView consigneePhoneView;
    public TextView addressView;
    /**
     * Discount entries shown under the product and subtracted from the price. Type 2 is the coupon
     * and type 3 the balance deduction, with at most one of each; the full-reduction entry from
     * addReducet has no type set and survives when coupon and balance are cleared. Example: a 10
     * reduction plus a 5 balance entry lowers a 60 total to 45.
     */
    public List takeAwayFlags = new ArrayList<>();

    /**
     * Key of the selected pay way, set in changePayWay and empty until then; showBalance and
     * calculateAfterShowRem compare it with the cash and points keys.
     */
    public String payType = "";

    /**
     * True when the order started with a non-zero shipping fee; only then does choosing an address
     * request freight again.
     */
    private boolean hasFreight;

    /**
     * Stores the order as a Serializable under orderpayment; a null order leaves the bundle empty,
     * and initData then reads null.
     */
    public static OrderPaymentFragment2 newInstance(OrderPaymentEntity orderPayment) {
        OrderPaymentFragment2 fragment = new OrderPaymentFragment2();
        Bundle bundle = new Bundle();
        if (orderPayment != null) {
            bundle.putSerializable("orderpayment", orderPayment);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for all later view access, and rootView is used to find views inside
        // the inflated stubs.
        binding = OrderPaymentBinding4.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        orderPayment = (OrderPaymentEntity) getArguments().getSerializable("orderpayment");
        // Taken once from the initial fee; later freight replies change shippingFee but not this
        // flag.
        hasFreight = orderPayment != null && orderPayment.getShippingFee() != 0.0;
    }

    /**
     * The steps run in a fixed order: the send-type step inflates the address or pick-up views
     * that later replies fill, and the product step creates orderProductAdapter, which the
     * balance, pay-way and coupon steps notify. orderPayment must be non-null here, because the
     * coupon, balance and pay-way steps read it without a check.
     */
    @Override
    public void initWidget(View root) {
        //初始化订单属性
        initOrderSendTypeView(orderPayment);
        initOrderProductInfoView(orderPayment);
        //发票
        initInvoiceView(orderPayment);
        //优惠券
        initCouponView(orderPayment);
        //余额
        initBalanceView(orderPayment);
        //支付方式
        initPayWayView(orderPayment);

        //获取服务点配送费用及余额
        getComOrderParam();
        //最后初始化提交订单按钮
        initCommitBtnView();

        // Submitting starts login and then payment; initCommitBtnView disables this button when
        // the minimum order amount is not met.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder(orderPayment);
            }
        });

        // Tapping anywhere on the balance row goes through selBalance rather than only the
        // checkbox itself.
        binding.rlayoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selBalance();
            }
        });

        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInvoiceClick();
            }
        });
    }

    /**
     * 计算并展示金额
     */
    private void showPriceView(OrderPaymentEntity entity, double curPayPrice) {
        // Points purchases show the amount with the points name and no clamping; a cash amount
        // below zero, such as a computed -5, is shown as 0. The reward hint is then rebuilt from
        // the same amount.
        if (entity.getOrderProductEntity().getJfBuyType() == 1) {
            binding.shopBinding.tvActualMoney.setText(
                    Html.fromHtml(AppHelper.buildColoredText("实付款", NumberFormats.formatDisplayPrice("" + curPayPrice) + UploadPaths.getPointsName(), getResources().getColor(R.color.red_df)))
            );
            binding.tvPayMoney.setText(
                    Html.fromHtml(AppHelper.buildColoredText("应付款", NumberFormats.formatDisplayPrice("" + curPayPrice) + UploadPaths.getPointsName(), getResources().getColor(R.color.red_df)))
            );
        } else {
            if (curPayPrice < 0) {
                curPayPrice = 0;
            }
            binding.shopBinding.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款", AppInfo.withCurrencySymbol(NumberFormats.formatTwoDecimals(curPayPrice)), getResources().getColor(R.color.red_df))));
            binding.tvPayMoney.setText(Html.fromHtml(AppHelper.buildColoredText("应付款", AppInfo.withCurrencySymbol(NumberFormats.formatTwoDecimals(curPayPrice)), getResources().getColor(R.color.red_df))));
        }
        calculateAfterShowRem(curPayPrice);
    }

    /**
     * 初始化配送还是自提
     */
    private void initOrderSendTypeView(OrderPaymentEntity entity) {
        // sendType 1 means pick-up: the to-store stub is inflated and filled. Any other value
        // means delivery: the address stub is inflated, and its contents arrive later from the
        // balance reply or the address picker. A ViewStub can be inflated only once, so this must
        // run only once for each created view.
        if (entity != null) {
            if (entity.getSendType() == 1) {
                binding.vsToStore.inflate();
                linkManView = rootView.findViewById(R.id.link_man_tv);
                linkPhoneView = rootView.findViewById(R.id.link_phone_tv);
                timeToShopView = rootView.findViewById(R.id.time_to_shop_tv);
                toStoreTimeLayout = rootView.findViewById(R.id.layout_show_tostoretime);
                // Stays hidden until displayTostoreInfo finds a to-store entity.
                toStoreTimeLayout.setVisibility(View.GONE);
                //初始化到店信息
                OrderToStoreEntity orderToStoreEntity = new OrderToStoreEntity();
                orderToStoreEntity.setGroupType(entity.getOrderProductEntity().getGroupBuy());
                String gbuyUseTime = entity.getOrderProductEntity().getGbuy_use_time();
                orderToStoreEntity.setGbuyUseTime(gbuyUseTime);
                // A group-buy product with no use time stores a fixed literal time string, which
                // displayTostoreInfo replaces with 长期有效. In every other case DateSlotPicker picks
                // a time from the shop's opening and rest hours.
                if (entity.getOrderProductEntity().getGroupBuy() > 0) {
                    if (TextTimeUtils.isEmptyOrNull(gbuyUseTime)) {
                        orderToStoreEntity.setToStoreTime("2030-12-30 null 23:59");
                    } else {
                        orderToStoreEntity.setToStoreTime(DateSlotPicker.pickDateTime(orderPayment.getFromTime(), orderPayment.getToTime(), orderPayment.getRestFromTime(), orderPayment.getRestToTime(), orderToStoreEntity.getGroupType(), gbuyUseTime));
                    }
                } else {
                    orderToStoreEntity.setToStoreTime(DateSlotPicker.pickDateTime(orderPayment.getFromTime(), orderPayment.getToTime(), orderPayment.getRestFromTime(), orderPayment.getRestToTime(), orderToStoreEntity.getGroupType(), gbuyUseTime));
                }

                // Contact defaults come from the stored user: the mobile becomes the phone, and
                // the nickname becomes the contact unless it equals the mobile, in which case the
                // contact is left empty.
                LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
                    orderToStoreEntity.setPhone(loginBean.mobile);
                }
                if (loginBean != null && !TextUtils.isEmpty(loginBean.nickname)) {
                    orderToStoreEntity.setContacts(loginBean.nickname);
                    if (loginBean.nickname.equals(loginBean.mobile)) {
                        orderToStoreEntity.setContacts("");
                    }
                }
                // Stored on the order so that the pick-up editor and displayTostoreInfo read the
                // same entity.
                orderPayment.setOrderToStoreEntity(orderToStoreEntity);
                displayTostoreInfo(orderPayment);

                //设置到店时间触发事件
                toStoreTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the pick-up editor with code 261; onActivityResult handles the
                        // edited entity when it returns under result code 261.
                        AddToStoreInfoActivity.openForResult(OrderPaymentFragment2.this, orderPayment.getOrderToStoreEntity(), orderPayment.getFromTime(), orderPayment.getToTime(), orderPayment.getRestFromTime(), orderPayment.getRestToTime(), 261);
                    }
                });
            } else {
                // Delivery: the empty address layout and the filled one both open the address
                // manager.
                binding.vsInBuy.inflate();
                addressAddLayout = (LinearLayout) rootView.findViewById(R.id.llayout_add_address);
                addressShowLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_show_address);
                consigneeNameView = (TextView) rootView.findViewById(R.id.tv_consignee_name);
                consigneePhoneView = (TextView) rootView.findViewById(R.id.tv_consignee_phone);
                addressView = (TextView) rootView.findViewById(R.id.tv_address);

                addressAddLayout.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * 初始化订单商品信息，JfBuyType为1代表使用积分购买
     */
    private void initOrderProductInfoView(OrderPaymentEntity entity) {
        // Fills in the shop name, the freight label, the product list and the total. For delivery
        // the total includes shipping, so 48.5 of goods plus 6 freight shows 54.5 with the
        // currency symbol; points purchases show the points name instead. The discount adapter is
        // created here, just before addReducet adds its entry, and later steps need it to exist.
        if (entity != null) {
            binding.shopBinding.tvStoreName.setText(entity.getShopName());
            if (entity.getSendType() == 1) {
                //商品是到店自取的，就不用考虑配送费的问题了
                binding.shopBinding.tvFreightMoney.setVisibility(View.GONE);
            } else {
                // Only a zero fee gets its text here; a non-zero fee gets its label only when a
                // freight reply arrives.
                if (entity.getShippingFee() == 0.0) {
                    binding.shopBinding.tvFreightMoney.setText("免运费");
                }
                binding.shopBinding.tvFreightMoney.setVisibility(View.VISIBLE);
            }

            double orderTotalPrice = getProductTotalPrice(entity);
            if (entity.getSendType() != 1) {
                //非自提方式时订单总金额包含运费
                orderTotalPrice = NumberFormats.add2(orderTotalPrice, entity.getShippingFee());
            }
            String totalpritstr;
            if (entity.getOrderProductEntity().getJfBuyType() == 1) {
                totalpritstr = NumberFormats.formatDisplayPrice("" + orderTotalPrice) + UploadPaths.getPointsName();
            } else {
                totalpritstr = AppInfo.withCurrencySymbol(NumberFormats.formatTwoDecimals(orderTotalPrice));
            }
            // The count shown as 共N件 is the number of list rows, the product plus any qualifying
            // gifts, not the buy count.
            int productSize = setBuyShopList(entity);
            //共N件,合计
            binding.shopBinding.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + productSize + "件,合计", totalpritstr, getResources().getColor(R.color.red_df))));
            //优惠方式
            orderProductAdapter = new TypeFlagAdapter(mContext, takeAwayFlags);
            binding.shopBinding.lvFlagInfo.setAdapter(orderProductAdapter);

            addReducet(entity);
        }
    }

    /**
     * 发票
     */
    private void initInvoiceView(OrderPaymentEntity entity) {
        showInvoiceLayout(entity);
    }

    /**
     * 使用优惠券计算
     */
    private void initCouponView(OrderPaymentEntity entity) {
        // Coupons apply only when the product's typeId is 0 or below. The tap sends the goods
        // amount without shipping, the shop id and a fixed coupons_type of 2, and the chosen
        // coupon comes back under result code 257.
        if (isPrivodeCoupon(entity)) {
            binding.rlayoutCoupon.setVisibility(View.VISIBLE);
            binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double goodsAmount = getProductTotalPrice(entity);
                    Intent intent = new Intent(mContext,
                            CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", goodsAmount + "");
                    intent.putExtra("shop_id_coupons", entity.getShopId());
                    intent.putExtra("coupons_type", "2");
                    startActivityForResult(intent,
                            257);
                }
            });
        } else {
            binding.rlayoutCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 是否需要使用余额抵扣
     */
    private void initBalanceView(OrderPaymentEntity entity) {
        // Without the balance offer the row is hidden and no listener is attached, so the checkbox
        // never adds a balance entry. Otherwise every change to the checkbox rebuilds the balance
        // entry and redraws the price.
        if (!isProvideBalance(orderPayment, mAppcation.getHomeResult())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    useBalance(b, entity);
                    showPriceView(entity, getOrderPayPrice(entity));
                }
            });
        }
    }

    /**
     * 支付方式
     */
    private void initPayWayView(OrderPaymentEntity entity) {
        // After the list is set up, changePayWay is called with the adapter's initial selection,
        // so payType and the first price display exist before any tap.
        List payways = getPayWayList(entity);
        payWayAdapter = new PayWayAdapter(mContext, payways, 0);
        binding.lvPayWay.setAdapter(payWayAdapter);
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity payWayEntity = payWayAdapter.getItem(position);
                // The selection is updated before changePayWay runs, so getSelectedPayWay in
                // commitOrder returns the way that was tapped.
                payWayAdapter.setSelectedPosition(position);
                changePayWay(payWayEntity);
            }
        });
        //根据默认的支付方式来操作其它的业务属性
        changePayWay(payWayAdapter.getSelectedPayWay());
    }

    /**
     * 提交按钮
     */
    private void initCommitBtnView() {
        // Evaluated once in initWidget from the goods amount alone. Example: a minimum of 20 with
        // 15.5 of goods shows 还差 plus 4.5 with the currency symbol and 起送, disables the button and
        // switches it to a disabled background colour; otherwise the button is enabled.
        if (isBaseProduct() && orderPayment.getOrderPayMoney() < orderPayment.getLeastMoeny()) {
            binding.submitTv.setText("还差" + AppInfo.withCurrencySymbol("" + NumberFormats.subtract3(orderPayment.getLeastMoeny(), orderPayment.getOrderPayMoney())) + "起送");
            binding.submitTv.setEnabled(false);
            binding.submitTv.setBackgroundColor(Color.parseColor("#BFBFBF"));
        } else {
            binding.submitTv.setEnabled(true);
            binding.submitTv.setBackgroundColor(Color.parseColor("#FF0000"));
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private boolean isBaseProduct() {
        // True only for delivery orders with sendType exactly 0 and a positive minimum that are
        // not group, panic, timed, points or new-buy purchases; only these orders are held to the
        // minimum amount.
        return orderPayment.getSendType() == 0 && orderPayment.getLeastMoeny() > 0 && orderPayment.getOrderProductEntity().getGroupBuy() <= 0 && orderPayment.getOrderProductEntity().getPanicBuy() != 1 && orderPayment.getOrderProductEntity().getTime_buy() != 1 && orderPayment.getOrderProductEntity().getJfBuyType() != 1 && orderPayment.getOrderProductEntity().getNewBuyFlag() != 1;
    }

    /**
     * 是否需要使用余额支付
     *
     * @return
     */
    private boolean isProvideBalance(OrderPaymentEntity entity, HomeResultBean mHomeResultBean) {
        // Balance needs the home result's about data with balance_flag 1 and a purchase not made
        // with points; if that data is missing, no balance is offered.
        if (mHomeResultBean != null && mHomeResultBean.getAbout() != null) {
            return mHomeResultBean.getAbout().balance_flag == 1 && entity.getOrderProductEntity().getJfBuyType() != 1;
        }
        return false;
    }

    /**
     * 是否可以使用抵扣券抵扣商品金额
     *
     * @return
     */
    private boolean isPrivodeCoupon(OrderPaymentEntity entity) {
        // A product with a positive typeId, including typeId 1, which payOrder sends as a group
        // order, gets no coupon row.
        return entity.getOrderProductEntity().getTypeId() <= 0;
    }

    /**
     * 是否需要开发票
     *
     * @return
     */
    private boolean isPrivodeInvoice(OrderPaymentEntity entity) {
        // The order's invoice value must be non-zero, and points purchases never show the invoice
        // row.
        return entity.getInvoice() != 0 && entity.getOrderProductEntity().getJfBuyType() != 1;
    }

    private void addReducet(OrderPaymentEntity entity) {
        // Picks the reduction tier with the highest cost that the goods amount still reaches; when
        // costs are equal, the later tier wins. Example: with tiers 20/5 and 50/15 and goods of
        // 60, one entry of 15 off 50 is added; with goods of 10, nothing is added. Each call adds
        // at most one entry.
        double prodPrice = getProductTotalPrice(entity);
        List<DeductEntity> deductEntities = entity.getDeduct();
        if (deductEntities != null && deductEntities.size() > 0) {
            DeductEntity minPrice = null;
            for (int i = 0; i < deductEntities.size(); i++) {
                DeductEntity deductEntity = deductEntities.get(i);
                if (prodPrice >= deductEntity.getCost()) {
                    if (minPrice != null) {
                        if (deductEntity.getCost() >= minPrice.getCost()) {
                            minPrice = deductEntity;
                        }
                    }
                    if (minPrice == null) {
                        minPrice = deductEntity;
                    }
                }
            }
            if (minPrice != null) {
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.enoughMoney = minPrice.getCost() + "";
                takeAwayTypeFlagEntity.subtractMoney = minPrice.getMoney() + "";
                takeAwayFlags.add(takeAwayTypeFlagEntity);
            }
        }
        orderProductAdapter.notifyDataSetChanged();
    }

    /**
     * 获取实际支付的商品价格
     *
     * @param orderPayment
     * @return
     */
    private double getProductTotalPrice(OrderPaymentEntity orderPayment) {
        // Returns the field's order pay money whatever entity is passed, so every price helper
        // starts from the same goods amount.
        return this.orderPayment.getOrderPayMoney();
    }

    /**
     * 获取订单总额
     *
     * @param entity
     * @return
     */
    private double getOrderTotalPrice(OrderPaymentEntity entity) {
        // Delivery adds shipping; a pick-up order uses the goods amount alone.
        double orderTotalPrice = orderPayment.getOrderPayMoney();
        if (entity.getSendType() != 1) {
            //自提方式不计运费
            orderTotalPrice = orderTotalPrice + entity.getShippingFee();
        }
        return orderTotalPrice;
    }

    /**
     * 获取抵扣当前订单金额
     *
     * @param entity
     * @return
     */
    private double getCurOrderPayPrice(OrderPaymentEntity entity) {
        // Goods amount minus every entry's subtractMoney, without shipping; it is the base for the
        // coupon and balance caps. Each subtractMoney must parse as a number, because
        // Double.valueOf throws otherwise.
        double price = getProductTotalPrice(entity);
        if (takeAwayFlags != null) {
            // The raw list is cast element by element to TakeAwayTypeFlagEntity, so it must hold
            // only that type.
            for (TakeAwayTypeFlagEntity typeFlagEntity : (List<TakeAwayTypeFlagEntity>) takeAwayFlags) {
                price = NumberFormats.subtract3(price, Double.valueOf(typeFlagEntity.subtractMoney));
            }
        }
        return price;
    }

    /**
     * 获取实际支付金额
     *
     * @param entity
     * @return
     */
    private double getOrderPayPrice(OrderPaymentEntity entity) {
        // Same subtraction as getCurOrderPayPrice, but starting from the total with shipping.
        // Example: goods 60, freight 6 and entries of 15 and 10 give 41, which is the amount
        // showPriceView displays.
        double payPrice = getOrderTotalPrice(entity);
        if (takeAwayFlags != null) {
            for (TakeAwayTypeFlagEntity typeFlagEntity : (List<TakeAwayTypeFlagEntity>) takeAwayFlags) {
                payPrice = NumberFormats.subtract3(payPrice, Double.valueOf(typeFlagEntity.subtractMoney));
            }
        }
        return payPrice;
    }

    /**
     * 获取支付方式
     */
    private List getPayWayList(OrderPaymentEntity orderPayment) {
        // A points purchase gets a single points way. Otherwise the server's payment list is kept
        // in its own order, filtered to the alipay, weixin, stripe and cash keys; cash appears
        // only with cashFlag 1 and is renamed for pick-up or delivery, and any other key is
        // dropped. A null server list yields an empty list.
        PayWayEntity payway;
        List<PayWayEntity> list = new ArrayList<>();
        if (orderPayment.getOrderProductEntity().getJfBuyType() == 1) {
            payway = new PayWayEntity();
            payway.payType = PayWayType.JIFEN_TYPE.getKey();
            payway.payName = UploadPaths.getPointsName() + "支付";
            payway.url = PayWayType.JIFEN_TYPE.getIconRes();
            list.add(payway);
        } else {
            List<AppPaymentEntity> aboutList = mAppcation.getHomeResult().getmPaymentList();
            if (aboutList != null)
                for (int i = 0; i < aboutList.size(); i++) {
                    payway = new PayWayEntity();
                    AppPaymentEntity bean = aboutList.get(i);
                    payway.payType = bean.name;
                    payway.payName = bean.title;
                    if (payway.payType.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                        payway.url = PayWayType.ALIPAY_TYPE.getIconRes();
                        list.add(payway);
                    } else if (bean.name.equals(PayWayType.CASH_TYPE.getKey()) && orderPayment.getCashFlag() == 1) {
                        //货到付款
                        if (orderPayment.getSendType() == 1) {
                            payway.payName = "到店付款";
                        } else {
                            payway.payName = "货到付款";
                        }
                        payway.url = PayWayType.CASH_TYPE.getIconRes();
                        list.add(payway);
                    } else if (bean.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                        payway.url = PayWayType.WEIXIN_TYPE.getIconRes();
                        list.add(payway);
                    } else if (bean.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                        payway.url = PayWayType.STRIPE_TYPE.getIconRes();
                        list.add(payway);
                    }
                }
        }
        return list;
    }

    /**
     * 是否需要显示发票
     */
    private void showInvoiceLayout(OrderPaymentEntity entity) {
        int visibility = isPrivodeInvoice(entity) ? View.VISIBLE : View.GONE;
        binding.invoiceLayout.setVisibility(visibility);
    }

    /**
     * 初始化订单商品列表，返回购买商品的种类总数
     *
     * @param orderPayment
     */
    private int setBuyShopList(OrderPaymentEntity orderPayment) {
        // Builds one row for the product, with its attributes joined as parent:node pairs
        // separated by tabs, then appends gift rows; points purchases get no gifts. Each call sets
        // a new adapter on the list.
        List<PutOrderListEntity> buyshop = new ArrayList<>();
        if (orderPayment != null) {
            PutOrderListEntity productEntity = new PutOrderListEntity();
            StringBuffer attrBuffer = new StringBuffer();
            List<FindElviZoNodeEntity> findElviZoNodeEntities = orderPayment.getOrderProductEntity().getCheckAttrList();
            if (findElviZoNodeEntities != null) {
                for (FindElviZoNodeEntity findElviZoNodeEntity : findElviZoNodeEntities) {
                    attrBuffer.append(findElviZoNodeEntity.getNodeParentName());
                    attrBuffer.append(":");
                    attrBuffer.append(findElviZoNodeEntity.getNodeName());
                    attrBuffer.append("\t");
                }
            }
            productEntity.setAttrStr(attrBuffer.toString());

            productEntity.setBuyCount(orderPayment.getOrderProductEntity().getBuyCount());
            productEntity.setIsJifen(orderPayment.getOrderProductEntity().getJfBuyType());
            productEntity.setPrice(orderPayment.getOrderProductEntity().getPrice());
            productEntity.setIsGive(0);
            productEntity.setShopName(orderPayment.getOrderProductEntity().getProductName());
            productEntity.setPicture(orderPayment.getOrderProductEntity().getSmallImage());
            buyshop.add(productEntity);

            // Gifts are scanned in list order, and the scan stops at the first one whose cost
            // exceeds the goods amount, even if later ones cost less. Example: gift costs of 50
            // and 100 with goods of 80 give 2 rows.
            double prodPrice = getProductTotalPrice(orderPayment);
            List<GiveEntity> give = orderPayment.getGive();
            if (give != null && give.size() > 0 && orderPayment.getOrderProductEntity().getJfBuyType() != 1) {
                for (int i = 0; i < give.size(); i++) {
                    if (prodPrice < give.get(i).getCost()) {
                        break;
                    }
                    productEntity = new PutOrderListEntity();
                    productEntity.setPicture((give.get(i).getPic()));
                    productEntity.setShopName((give.get(i).getName()));
                    productEntity.setIsGive(1);
                    productEntity.setBuyCount((give.get(i).getCount()));
                    productEntity.setPrice(give.get(i).getPrc());
                    buyshop.add(productEntity);
                }
            }
        }
        OrderShopAdapter adapter = new OrderShopAdapter(buyshop);
        binding.shopBinding.lvBuyGood.setAdapter(adapter);
        return buyshop.size();
    }

    /**
     * 处理余额、下单及运费请求的结果
     */
    @Override
    public void dispatchNetResponse(String code, int taskId, String responseStr,
                                    Object response) {
        // In every branch only code 500 counts as success. 4149 carries the balance and the saved
        // addresses, 70407 and 70408 carry created orders tagged with typeId 1 and 2, and 70419
        // carries freight.
        switch (taskId) {
            case 4149:
                loadSuccess();
                if (code.equals("500")) {
                    if (response != null && response instanceof OrderBalanceBean) {
                        OrderBalanceBean orderBalanceBean = (OrderBalanceBean) response;
                        // Row visibility uses the value from the reply before the field is
                        // updated; the field then caps later deductions.
                        showBalance(orderBalanceBean.getBalance());
                        balance = orderBalanceBean.getBalance();
                        if (orderBalanceBean.getAddlist() != null && orderBalanceBean.getAddlist().size() > 0) {
                            // The first saved address becomes the order address for both send
                            // types, but only delivery views show it, and showing it may start a
                            // freight request.
                            orderPayment.setAddressbean(orderBalanceBean.getAddlist().get(0));
                            if (orderPayment.getSendType() != 1) {
                                setAddressInfo(orderBalanceBean.getAddlist().get(0));
                            }
                        }
                    } else {
                        showBalance(0.0);
                    }
                } else {
                    showBalance(0.0);
                }
                break;
            case 70407:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (response != null && response instanceof OrderBean) {
                        OrderBean ob = (OrderBean) response;
                        ob.typeId = 1;
                        toPay(ob);
                    } else {
                        // The failure dialog cannot be cancelled; a reply that is not 500 shows
                        // the response text when there is one.
                        AlertDialogUtil.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "下单提示", "确定", response != null ? response.toString() : "订单提交失败", null);
                }
                break;
            case 70408:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (response != null && response instanceof OrderBean) {
                        OrderBean ob = (OrderBean) response;
                        ob.typeId = 2;
                        toPay(ob);
                    } else {
                        AlertDialogUtil.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "下单提示", "确定", response != null ? response.toString() : "订单提交失败", null);
                }
                break;
            case 70419:
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // The freight sits inside msg as a JSON string, as in
                        // {"msg":"{\"freight\":6}"}, so it is parsed twice; a parse error is only
                        // logged, and the screen keeps its old values.
                        JSONObject response1 = new JSONObject(responseStr);
                        String sresult = response1.getString("msg");
                        JSONObject result = new JSONObject(sresult);
                        double freight = result.getDouble("freight");
                        // A zero freight is labelled 免运费; either way shippingFee and the shown
                        // totals take the new value.
                        if (freight == 0.0) {
                            binding.shopBinding.tvFreightMoney.setText("免运费");
                        } else {
                            binding.shopBinding.tvFreightMoney.setText("运费" + AppInfo.withCurrencySymbol(NumberFormats.formatDisplayPrice(freight + "")));
                        }
                        orderPayment.setShippingFee(freight);
                        // The total here always uses the currency format, even for points
                        // purchases.
                        int productSize = setBuyShopList(orderPayment);
                        double prodPrice = getProductTotalPrice(orderPayment);
                        if (orderPayment.getSendType() != 1) {
                            prodPrice = NumberFormats.add2(prodPrice, freight);
                        }
                        String totalPrice = AppInfo.withCurrencySymbol(NumberFormats.formatTwoDecimals(prodPrice));
                        binding.shopBinding.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + productSize + "件,合计", totalPrice, getResources().getColor(R.color.red_df))));
                        //展示价格
                        showPriceView(orderPayment, getOrderPayPrice(orderPayment));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder(OrderPaymentEntity orderEntity) {
        // A selected pay way with a non-empty key is required. Login runs first, and
        // OrderLoginCallback then goes on to payOrder, possibly after asking for a phone number.
        if (payWayAdapter == null) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        final PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
        if (payWay != null && !TextTimeUtils.isEmptyOrNull(payWay.payType)) {
            LoginActivity.loginWithListener(mContext, new OrderLoginCallback(this, orderEntity, payWay));
        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }
    }

    /**
     * 订单支付
     */
    private void payOrder(OrderPaymentEntity orderEntity, PayWayEntity payway) {
        //支付方式是微信并且微信未安装
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payway.payType)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), null); //初始化微信api
            boolean isWXInstalled = iwxapi.isWXAppInstalled();
            if (!isWXInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        String orderRemark = binding.etRemark.getText().toString().trim();
        // typeId 1 sends the group order request and any other value sends the normal order. Both
        // need an address first, and both open a progress dialog that the order reply closes.
        if (orderEntity.getOrderProductEntity().getTypeId() == 1) {
            //团购
            if (orderPayment.getAddressbean() == null) {
                AppToast.showShort(mContext, PaymentMessages.selectReceiveAddress());
                return;
            }
            // Label format is typeId#title, with #tno appended when present, for example
            // 1#Head#123; an empty string means no invoice. The label is also saved on the order
            // entity.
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
            orderPayment.setInvoiceLabel(invoiceLabel.toString());

            String couponno = "";
            if (coupon != null) {
                couponno = coupon.getId() + "";
            }

            showProgressDialog("正在为您提交订单中...");
            // Balance use is sent as 1 or 0 from the checkbox, and the coupon as its id or an
            // empty string.
            OptimizationRequestHelper.addSpellgroupOrder(OrderPaymentFragment2.this, loginBean.id, orderEntity.getAddressbean().getContact(), orderEntity.getAddressbean().getMobile(), orderPayment.getAddressbean().getProvince_id(), orderPayment.getAddressbean().getCity_id(), orderPayment.getAddressbean().getDistrict_id(), orderPayment.getAddressbean().getAddress(), orderPayment.getAddressbean().getZipcode(), payway.payType, orderEntity.getOrderProductEntity().getProductId() + "", orderEntity.getOrderProductEntity().getBuyCount(), orderEntity.getOrderProductEntity().getPerid(), couponno + "", orderRemark, binding.balancePayCb.isChecked() ? 1 : 0, invoiceLabel.toString());
        } else {
            if (orderPayment.getAddressbean() == null) {
                AppToast.showShort(mContext, PaymentMessages.selectReceiveAddress());
                return;
            }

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
            orderPayment.setInvoiceLabel(invoiceLabel.toString());

            // Chosen attributes are keyed by level, so level 1 gives pid1 and id1; json stays null
            // when there are no attributes, and a failed put is logged and skipped.
            JSONObject json = null;
            if (orderEntity.getOrderProductEntity().getCheckAttrList() != null && !orderEntity.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                json = new JSONObject();
                for (FindElviZoNodeEntity entity : orderEntity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        json.put("pid" + entity.getLevel(), entity.getNodeParentId());
                        json.put("id" + entity.getLevel(), entity.getNodeId());
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }
            }

            String couponno = "";
            if (coupon != null) {
                couponno = coupon.getId() + "";
            }

            showProgressDialog("正在为您提交订单中...");
            OptimizationRequestHelper.addNormalOrder(OrderPaymentFragment2.this, loginBean.id, orderPayment.getAddressbean().getContact(), orderPayment.getAddressbean().getMobile(), orderPayment.getAddressbean().getProvince_id(), orderPayment.getAddressbean().getCity_id(), orderPayment.getAddressbean().getDistrict_id(), orderPayment.getAddressbean().getAddress(), orderPayment.getAddressbean().getZipcode(), payway.payType, orderEntity.getOrderProductEntity().getProductId(), orderEntity.getOrderProductEntity().getBuyCount(), orderEntity.getOrderProductEntity().getTypeId(), couponno + "", orderRemark, binding.balancePayCb.isChecked() ? 1 : 0, invoiceLabel.toString(), json, orderEntity.getOrderProductEntity().getTime());
        }
    }

    /**
     * 展示余额支付选项
     */
    private void showBalance(double balance) {
        // A zero or negative balance hides the row, as do cash, points or no balance offer.
        if (balance > 0 && isProvideBalance(orderPayment, mAppcation.getHomeResult()) && !PayWayType.CASH_TYPE.getKey().equals(payType) && !PayWayType.JIFEN_TYPE.getKey().equals(payType)) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            binding.balanceTv.setText("余额支付(账户余额:" + NumberFormats.formatDisplayPrice(balance + "") + UploadPaths.getMoneyName() + ")");
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转至订单详情页面
     *
     * @param order
     */
    private void goOrderDetail(OrderBean order) {
        // The host activity is finished after the detail screen is launched, so the confirmation
        // screen leaves the back stack.
        OrderListDetailsActivity.launchActivity(mContext, order, true);
        getActivity().finish();
    }

    /**
     * 展示提交订单成功后信息
     */
    private void toPay(OrderBean order) {
        // On success, the success action is broadcast through LocalBroadcastManager and a toast is
        // shown before the order detail opens; a null order shows a failure dialog instead.
        if (order != null) {
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            AppToast.showShort(mContext, PaymentMessages.orderSuccess());
            goOrderDetail(order);
        } else {
            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }

    /**
     * 获取服务点配送费用及余额
     */
    private void getComOrderParam() {
        // Falls back to the stored user when login has not set one; without any user nothing is
        // requested. The flags sent are 1 or 0 for the balance offer, and 0 for pick-up or 1 for
        // delivery.
        if (loginBean == null) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            MineRemoteRequestHelper.cmorderParam(this, loginBean.id, isProvideBalance(orderPayment, mAppcation.getHomeResult()) ? 1 : 0, orderPayment.getSendType() == 1 ? 0 : 1);
        }
    }

    /**
     * Cash and points exclude coupons and balance: both rows are hidden, the type 2 and 3 entries
     * are removed, the coupon is cleared and the checkbox is unchecked, while the full-reduction
     * entry stays. Other ways show the coupon row when it is allowed and the balance row only with
     * a positive balance. The price is redrawn in every case, including a null way.
     */
    private void changePayWay(PayWayEntity payKind) {
        if (payKind != null) {
            payType = payKind.payType;
            if (payKind.payType.equals(PayWayType.CASH_TYPE.getKey()) || payKind.payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.rlayoutBalance.setVisibility(View.GONE);
                //清空优惠券与余额抵扣
                if (takeAwayFlags != null) {
                    // Matches are collected first and removed afterwards, so the list is not
                    // changed while it is being indexed.
                    List<TakeAwayTypeFlagEntity> list = new ArrayList<>();
                    for (int t = 0; t < takeAwayFlags.size(); t++) {
                        if (((TakeAwayTypeFlagEntity) takeAwayFlags.get(t)).type == 2 || ((TakeAwayTypeFlagEntity) takeAwayFlags.get(t)).type == 3) {
                            list.add(((TakeAwayTypeFlagEntity) takeAwayFlags.get(t)));
                        }
                    }
                    takeAwayFlags.removeAll(list);
                    orderProductAdapter.notifyDataSetChanged();
                }
                coupon = null;
                binding.tvCouponMoney.setText("");
                binding.balancePayCb.setChecked(false);
            } else {
                if (isPrivodeCoupon(orderPayment)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }
                //余额支付
                if (isProvideBalance(orderPayment, mAppcation.getHomeResult()) && balance > 0) {
                    binding.rlayoutBalance.setVisibility(View.VISIBLE);
                }
            }
        }
        showPriceView(orderPayment, getOrderPayPrice(orderPayment));
    }

    /**
     * 使用余额支付
     *
     * @param flag
     */
    private void useBalance(boolean flag, OrderPaymentEntity entity) {
        // Any existing balance entry is removed first, so repeated toggling never stacks entries;
        // remove(null) changes nothing when there is none. When checked, the deduction is capped
        // at the remaining amount plus shipping: a balance of 30 against 45 deducts 30, and a
        // balance of 60 deducts 45. A remaining amount of exactly 0 adds no entry and calls
        // setIsCheck(true) on the checkbox.
        if (takeAwayFlags != null) {
            TakeAwayTypeFlagEntity balanceType = null;
            for (int i = 0; i < takeAwayFlags.size(); i++) {
                if (((TakeAwayTypeFlagEntity) takeAwayFlags.get(i)).type == 3) {
                    balanceType = (TakeAwayTypeFlagEntity) takeAwayFlags.get(i);
                    break;
                }
            }
            takeAwayFlags.remove(balanceType);
        }
        if (flag) {
            double orderPayPrice = NumberFormats.add2(getCurOrderPayPrice(entity), entity.getShippingFee());
            if (orderPayPrice == 0) {
                binding.balancePayCb.setIsCheck(true);
            } else {
                double balanceDeducted = balance;
                if (balance >= orderPayPrice) {
                    balanceDeducted = orderPayPrice;
                }
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.type = 3;
                takeAwayTypeFlagEntity.subtractMoney = balanceDeducted + "";
                takeAwayFlags.add(takeAwayTypeFlagEntity);
            }
        }
        orderProductAdapter.notifyDataSetChanged();
    }

    /**
     * 订单承载优惠券
     *
     * @param coupon
     */
    private void useCoupon(CouponBean coupon, OrderPaymentEntity entity) {
        // The balance and coupon entries are removed, the coupon is priced on what remains after
        // the other entries, and balance is then re-added on the new remainder, so the coupon
        // always applies before balance.
        if (coupon == null) {
            return;
        }
        if (takeAwayFlags != null) {
            TakeAwayTypeFlagEntity balanceType = null;
            for (TakeAwayTypeFlagEntity typeFlagEntity : (List<TakeAwayTypeFlagEntity>) takeAwayFlags) {
                if (typeFlagEntity.type == 3) {
                    balanceType = typeFlagEntity;
                    break;
                }
            }
            takeAwayFlags.remove(balanceType);

            TakeAwayTypeFlagEntity couponTypeFlag = null;
            for (TakeAwayTypeFlagEntity typeFlagEntity : (List<TakeAwayTypeFlagEntity>) takeAwayFlags) {
                if (typeFlagEntity.type == 2) {
                    couponTypeFlag = typeFlagEntity;
                    break;
                }
            }
            takeAwayFlags.remove(couponTypeFlag);
        }

        double curOrderPayPrice = getCurOrderPayPrice(entity);

        String couponPrice;
        if (coupon.getType() == 1) {
            // A discount coupon takes (10 - discount) x 0.1 of the remaining amount: a discount of
            // 8 on 100 gives 0.2 x 100 = 20 off. Other coupons use their money value.
            double discountRate = NumberFormats.multiply6(NumberFormats.subtract3(10, Double.valueOf(coupon.getDiscount() + "")), 0.1);
            double curPayPrice = NumberFormats.multiply6(curOrderPayPrice, discountRate);
            couponPrice = String.valueOf(curPayPrice);
        } else {
            couponPrice = coupon.getMoney();
        }
        binding.tvCouponMoney.setText(coupon.getCoupon_name() + "抵扣" + AppInfo.withCurrencySymbol(NumberFormats.formatDisplayPrice(couponPrice)));

        // The entry never subtracts more than the remaining amount, so a 30 coupon on 25 subtracts
        // 25; the displayed coupon text still shows the uncapped value.
        TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
        if (coupon.getType() == 1) {
            //折扣
            takeAwayTypeFlagEntity.type = 2;
            takeAwayTypeFlagEntity.couponType = 1;

            Double subCouponPrice = Double.valueOf(couponPrice);
            takeAwayTypeFlagEntity.enoughMoney = coupon.getDiscount() + "";
            if (subCouponPrice >= curOrderPayPrice) {
                takeAwayTypeFlagEntity.subtractMoney = curOrderPayPrice + "";
            } else {
                takeAwayTypeFlagEntity.subtractMoney = subCouponPrice + "";
            }
        } else {
            takeAwayTypeFlagEntity.type = 2;

            Double subCouponPrice = Double.valueOf(couponPrice);
            takeAwayTypeFlagEntity.enoughMoney = coupon.getMoney();
            if (subCouponPrice >= curOrderPayPrice) {
                takeAwayTypeFlagEntity.subtractMoney = curOrderPayPrice + "";
            } else {
                takeAwayTypeFlagEntity.subtractMoney = subCouponPrice + "";
            }
        }
        takeAwayFlags.add(takeAwayTypeFlagEntity);

        // When nothing is left to pay, the checkbox is unchecked and setIsCheck(true) is called;
        // otherwise a checked box re-adds balance, capped at the remainder plus shipping.
        double orderPayPrice = NumberFormats.add2(getCurOrderPayPrice(entity), entity.getShippingFee());
        if (orderPayPrice <= 0) {
            binding.balancePayCb.setChecked(false);
            binding.balancePayCb.setIsCheck(true);
        } else {
            if (binding.balancePayCb.isChecked()) {
                double balanceDeducted = balance;
                if (balance >= orderPayPrice) {
                    balanceDeducted = orderPayPrice;
                }
                TakeAwayTypeFlagEntity balanceTypeFlag = new TakeAwayTypeFlagEntity();
                balanceTypeFlag.type = 3;
                balanceTypeFlag.subtractMoney = balanceDeducted + "";
                takeAwayFlags.add(balanceTypeFlag);
            }
        }
        orderProductAdapter.notifyDataSetChanged();
    }

    private void selConsigneeUserInfo() {
        // come_inf_flag 1 is passed to the address manager, and the chosen address comes back
        // under result code 259.
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        ActivityLauncher.startContainerActivityForResult(this, AddressManagerActivity.class, bundle, 259);
    }

    public void selBalance() {
        // While getClick() on the checkbox returns true, toggling is refused and the
        // no-balance-needed toast is shown; otherwise the check state flips.
        if (binding.balancePayCb.getClick()) {
            AppToast.showShort(mContext, PaymentMessages.noBalanceNeeded());
        } else {
            binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
        }
    }

    private void setAddressInfo(AddressBean info) {
        // Needs the delivery views that initOrderSendTypeView binds; a null address shows the
        // add-address prompt instead.
        if (info != null) {
            addressAddLayout.setVisibility(View.GONE);
            addressShowLayout.setVisibility(View.VISIBLE);
            String pro = info.getProvince();
            String cit = info.getCity();
            String qu = info.getDistrict();
            String address = info.getAddress();
            addressView.setText(pro + cit + qu + address);
            consigneeNameView.setText(info.getContact());
            consigneePhoneView.setText(info.getMobile());
            // Freight is re-requested only when the order started with a non-zero fee. The body
            // maps expid to buy count, e.g. {"<expid>":2}. The reply arrives under 70419, which
            // closes the dialog.
            if (hasFreight) {
                showProgressDialog();
                JSONObject sourceObject = new JSONObject();
                try {
                    sourceObject.put(orderPayment.getOrderProductEntity().getExpid(), orderPayment.getOrderProductEntity().getBuyCount());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                OptimizationRequestHelper.getGlobalGetFreight(this, info.getProvince_id(), sourceObject);
            }
        } else {
            addressAddLayout.setVisibility(View.VISIBLE);
            addressShowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示满返优惠券及预计奖励提示
     *
     * @param payPrice
     */
    private void calculateAfterShowRem(double payPrice) {
        // The hint is built from the first return rule only. A reward estimate is then appended
        // for an amount above zero when bmoney is positive and the way is neither points nor cash.
        // Example: paying 25.5 with bmoney 2 gives floor(51.0) = 51, while a product below 1
        // floors to 0 and adds nothing. An empty result hides the text.
        List<ReturnEntity> returnEntities = orderPayment.getReturnEntityList();
        StringBuilder result = new StringBuilder();
        if (returnEntities != null && returnEntities.size() > 0) {
            result.append("满");
            result.append(AppInfo.withCurrencySymbol(NumberFormats.formatDisplayPrice("" + returnEntities.get(0).getCost())));
            result.append("返");
            result.append(AppInfo.withCurrencySymbol(NumberFormats.formatDisplayPrice("" + returnEntities.get(0).getMoney())));
            result.append("优惠券,最高返");
            result.append(AppInfo.withCurrencySymbol(NumberFormats.formatDisplayPrice("" + returnEntities.get(0).getMax_money())));
            result.append(",下次购买即可使用!");
        }

        double bmoney = 0;
        // getHomeResult() must be non-null here; only its about data is checked.
        AppAboutEntity about = mAppcation.getHomeResult().getAbout();
        if (about != null) {
            bmoney = about.getBmoney();
        }
        if (payType != null && payPrice > 0 && bmoney > 0) {
            if (!payType.equals(PayWayType.JIFEN_TYPE.getKey()) && !payType.equals(PayWayType.CASH_TYPE.getKey())) {
                //预估
                binding.tvReachMoney.setVisibility(View.VISIBLE);
                int num = (int) Math.floor(payPrice * bmoney);
                if (result.length() > 0) {
                    if (num > 0) {
                        result.append("\n");
                    }
                }
                if (num > 0) {
                    result.append(Messages.orderRewardHint(num));
                }
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(result.toString())) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            binding.tvReachMoney.setVisibility(View.GONE);
        }
        binding.tvReachMoney.setText(result.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so each picker must finish with the matching
        // code: 259 for address, 257 for coupon, 261 for pick-up info and 273 for invoice. data is
        // assumed non-null in every branch.
        if (resultCode == 259) {
            //选择地址
            Bundle bundle = data.getExtras();
            // An address without a street line is ignored.
            AddressBean info = (AddressBean) bundle.get("address");
            if (info != null && info.getAddress() != null) {
                orderPayment.setAddressbean(info);
                setAddressInfo(info);
            }
        } else if (resultCode == 257) {
            //选择优惠券回调
            Bundle bundle = data.getExtras();
            coupon = (CouponBean) bundle.get("coupon");
            // A coupon with a blank coupon number is kept in the field but not applied.
            if (coupon != null && !TextTimeUtils.isBlankString(coupon.getCoupon_no())) {
                useCoupon(coupon, orderPayment);
                showPriceView(orderPayment, getOrderPayPrice(orderPayment));
            }
        } else if (resultCode == 261) {
            // The returned entity replaces the stored one even when it is null, and
            // displayTostoreInfo then hides the time row.
            OrderToStoreEntity entity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            orderPayment.setOrderToStoreEntity(entity);
            displayTostoreInfo(orderPayment);
        } else if (resultCode == 273) {
            invoice = data.getParcelableExtra("INVOICE_NAME");//发票信息
            if (invoice == null) {
                return;
            }
            // An id of 0 from the invoice screen clears the choice and restores the default label.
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

    /**
     * 自提信息
     *
     * @param order
     */
    private void displayTostoreInfo(OrderPaymentEntity order) {
        // Its views exist only after the pick-up stub is inflated. A group-buy order labels the
        // time as validity and shows 长期有效 when no use time is set; other orders show 到店时间, also
        // with 长期有效 when the time is empty.
        if (order != null && order.getOrderToStoreEntity() != null) {
            toStoreTimeLayout.setVisibility(View.VISIBLE);
            linkManView.setText("联 系 人: " + order.getOrderToStoreEntity().getContacts());
            linkPhoneView.setText("联系电话: " + order.getOrderToStoreEntity().getPhone());
            if (order.getOrderProductEntity().getGroupBuy() > 0) {
                if (TextTimeUtils.isEmptyOrNull(order.getOrderProductEntity().getGbuy_use_time())) {
                    timeToShopView.setText("有效时间: 长期有效");
                } else {
                    timeToShopView.setText("预约时间: " + order.getOrderToStoreEntity().getToStoreTime());
                }
            } else {
                if (TextTimeUtils.isEmptyOrNull(order.getOrderToStoreEntity().getToStoreTime())) {
                    timeToShopView.setText("到店时间: 长期有效");
                } else {
                    timeToShopView.setText("到店时间: " + order.getOrderToStoreEntity().getToStoreTime());
                }
            }
        } else {
            toStoreTimeLayout.setVisibility(View.GONE);
        }
    }

    public void onInvoiceClick() {
        // Tells the invoice screen whether no invoice has been chosen yet; the result comes back
        // under 273.
        TakeAwayInvoiceMainActivity.launchForResultFromFragment(this, invoice == null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These static accessors let OrderLoginCallback and MobileInputCallback reach the fragment's
     * fields and payOrder.
     */
    public static LoginBean setLoginBean(OrderPaymentFragment2 fragment, LoginBean loginBean) {
        fragment.loginBean = loginBean;
        return loginBean;
    }

    public static LoginBean getLoginBean(OrderPaymentFragment2 fragment) {
        return fragment.loginBean;
    }

    public static Activity getHostActivity(OrderPaymentFragment2 fragment) {
        return fragment.mActivity;
    }

    public static Context getOwnerContext(OrderPaymentFragment2 fragment) {
        return fragment.mContext;
    }

    /**
     * Returns the same mContext as getOwnerContext.
     */
    public static Context getPaymentContext(OrderPaymentFragment2 fragment) {
        return fragment.mContext;
    }

    /**
     * Entry point from the login callbacks into payOrder; loginBean must already be set, because
     * payOrder sends its id.
     */
    public static void invokePayOrder(OrderPaymentFragment2 fragment, OrderPaymentEntity orderEntity, PayWayEntity payway) {
        fragment.payOrder(orderEntity, payway);
    }

}
