/*
 * Drives the cart checkout screen. It builds the store-pickup or delivery section, the goods and
 * gift list, the discount rows, the balance switch and the pay-way list from the order passed to
 * newInstance, then submits the order. The shared couponEntries list holds a full-reduction tier,
 * a type 2 coupon entry and a type 3 balance entry. calcPayableWithFreight subtracts each entry's
 * subtractMoney from the goods total plus freight, and refreshPriceText redraws the payable
 * labels. Network replies reach dispatchNetResponse keyed by flag, and results from the screens it
 * opens reach onActivityResult keyed by result code.
 */
package app.order;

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
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.order.ShopCarOrderPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.OrderShopAdapter;
import app.adapter.PayWayAdapter;

import app.binding.OrderPaymentBinding3;

import app.callback.LoginCallback;

import app.dialog.DialogHelper;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.takeaway.adapter.TypeFlagAdapter;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DateSlotPicker;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in public fields that the static submit helpers below read through the
 * fragment reference, so those helpers see whatever the listeners and response handlers last
 * stored.
 */
public class CheckoutFragment extends BaseBindingFragment {

    public View rootView;
    public OrderPaymentBinding3 binding;
    public ShopCarOrderPaymentEntity orderEntity;
    /**
     * Maps each cart line's expid to the summed goods_number of all lines with that expid;
     * setAddressInfo turns it into the JSON body of the freight request.
     */
    public HashMap freightParams;

    // 提交商品Id 数组集合
    public JSONArray goodsJsonArray;
    /**
     * Filled lazily by getComOrderParam from the stored user, then replaced by the user returned
     * from the login callback before every submission.
     */
    public LoginBean loginBean;

    public StringBuilder remarkBuilder = new StringBuilder();

    // 优惠项列表
    public List couponEntries = new ArrayList();
    // 优惠项适配器
    public TypeFlagAdapter couponAdapter;

    /**
     * Balance reported by the server in the 4149 reply; it is the upper limit of every type 3
     * balance entry and gates whether the balance row may reappear in changePayWay.
     */
    public double balance;
    public PayWayAdapter payWayAdapter;
    /**
     * Key of the currently chosen pay way, written only by changePayWay; it is sent with the order
     * and decides whether the reward hint is computed.
     */
    public String payType = "";
    public LinearLayout addAddressLayout;
    public RelativeLayout addressLayout;
    public TextView consigneeNameTv;
    public TextView consigneePhoneTv;
    public TextView addressTv;
    /**
     * Coupon returned by the coupon picker; submitWithPayWay sends its id, and changePayWay resets
     * it to null for cash and JIFEN payments.
     */
    public CouponBean selectedCoupon = null;

    // 自取信息
    public TextView linkManTv;
    /**
     * These pickup views exist only after bindDeliveryInfo inflates vsToStore for send type 1, and
     * they stay null for delivery orders.
     */
    public TextView linkPhoneTv;
    public TextView timeToShopTv;
    public View toStoreTimeLayout;
    /**
     * Invoice picked on the invoice screen; null means no invoice, and an id of 0 from that screen
     * also resets it to null.
     */
    public TakeAwayInvoiceBean invoiceBean;

    /**
     * The entity is stored only when non-null, so initData reads back null when none was given and
     * the later setup steps receive a null order.
     */
    public static CheckoutFragment newInstance(ShopCarOrderPaymentEntity checkoutFragment) {
        CheckoutFragment checkoutFragment1 = new CheckoutFragment();
        Bundle bundle = new Bundle();
        if(checkoutFragment != null){
            bundle.putSerializable("orderpayment", checkoutFragment);
        }
        checkoutFragment1.setArguments(bundle);
        return checkoutFragment1;
    }
    /**
     * Intentionally empty: this screen offers no retry action after a loading failure.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Handles replies by request flag. Each branch treats a result of "500" as the path that uses
     * the payload, and shows a fallback text or zero otherwise.
     */
    @Override
    public void dispatchNetResponse(String result, int flag, String ret, Object t) {

        switch (flag) {
            // For this flag the progress dialog opened by submitWithPayWay is closed first,
            // whatever the outcome.
            case 70418:
                cancelProgressDialog();
                // Only an OrderBean payload proceeds to toPay; typeId is set to 1 on it before it
                // is handed over to the order-detail screen.
                if (result.equals("500")) {
                    if (t != null && t instanceof OrderBean) {
                        OrderBean tempEntity = (OrderBean) t;
                        tempEntity.typeId = 1;
                        toPay(tempEntity);
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", "订单提交失败", null);
                    }
                } else {
                    // On a non-"500" result the payload's toString is shown as the message when
                    // present, otherwise the fixed failure text.
                    String errorMsg = "订单提交失败";
                    if (t != null) {
                        errorMsg = t.toString();
                    }
                    DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", errorMsg, null);
                }
                break;

            // Refreshes the balance row and stores the balance that later serves as the deduction
            // cap. The first returned address becomes the order's address, which for delivery
            // orders also sends a freight request.
            case 4149:
                loadSuccess();
                if (result.equals("500")) {
                    if (t != null && t instanceof OrderBalanceBean) {
                        OrderBalanceBean tempEntity = (OrderBalanceBean) t;
                        showBalance(tempEntity.getBalance());

                        // Stored after the row is drawn so later balance entries in updateBalance
                        // and applyCoupon cap against this value.
                        balance = tempEntity.getBalance();
                        // 获取地址
                        if (tempEntity.getAddlist() != null && tempEntity.getAddlist().size() > 0) {
                            // The first address is stored on the order for every send type, so
                            // pickup orders also pass the address check in submitWithPayWay.
                            orderEntity.setmAddressBean(tempEntity.getAddlist().get(0));
                            // Only delivery orders have the address views inflated, so the address
                            // is drawn and freight requested only when send type is not 1.
                            if (orderEntity.getSendType() != 1) {
                                setAddressInfo(tempEntity.getAddlist().get(0));
                            }
                        }
                    } else {
                        showBalance(0.0);
                    }
                } else {
                    showBalance(0.0);
                }
                break;
            // Freight reply: the progress dialog was opened by setAddressInfo before the request
            // went out.
            case 70419:
                cancelProgressDialog();
                if (result.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(ret);
                        // The "msg" field holds a JSON string, not an object, so it is parsed a
                        // second time to read freight.
                        JSONObject msgObj = new JSONObject(jsonObject.getString("msg"));
                        double freight = msgObj.getDouble("freight");
                        // A freight of exactly 0 shows the free-shipping label; any other value
                        // shows the formatted amount with the currency symbol.
                        if(freight == 0){
                            binding.shopView.tvFreightMoney.setText("免运费");
                        }else{
                            binding.shopView.tvFreightMoney.setText("运费" + PriceFormatter.withSymbol(NumberFormats.formatText(freight + "")));
                        }

                        // Stored on the order so calcOrderAmount, calcDiscountedMoney and the
                        // balance caps all include the new freight from now on.
                        orderEntity.setShippingFee(freight);
                        // Rebuilding the list also rebuilds goodsJsonArray and re-evaluates which
                        // gifts the goods total reaches.
                        int goodsCount = bindGoodsList(orderEntity);
                        double goodsMoney = getGoodsMoney(orderEntity);
                        // Send type 1 is store pickup, so freight is added to the header total
                        // only for delivery. For example goods 80 plus freight 6 shows a total of
                        // 86.
                        if(orderEntity.getSendType() != 1){// 配送
                            goodsMoney = NumberFormats.add(goodsMoney, freight);
                        }
                        String priceSymbol = PriceFormatter.withSymbol(NumberFormats.format(goodsMoney));
                        binding.shopView.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + goodsCount + "件,合计", priceSymbol, getResources().getColor(R.color.red_df))));
                        refreshPriceText(orderEntity, calcPayableWithFreight(orderEntity));

                    } catch (JSONException e) {
                        // A malformed reply is only logged, leaving the freight and price labels
                        // as they were.
                        Logger.logError(e.toString());
                    }
                }
                break;
        }
    }

    /**
     * Inflates the generated binding; rootView is kept because the view-stub layouts are looked up
     * through it later.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderPaymentBinding3.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Reads the order entity put in the arguments by newInstance; it must run before initWidget,
     * which uses orderEntity throughout.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        orderEntity = (ShopCarOrderPaymentEntity) arguments.getSerializable("orderpayment");
    }

    /**
     * Order matters here: bindShopHeader creates couponAdapter, which applyDeduct, setupPayWayList
     * and later the balance listener all notify, so it must run before them. The loading state
     * started first ends when getComOrderParam finds no user, or when a network reply calls
     * loadSuccess.
     */
    @Override
    public void initWidget(View view) {
        loading();
        buildFreightParams(orderEntity); // 构建运费参数
        bindDeliveryInfo(orderEntity); // 配送信息
        bindShopHeader(orderEntity); // 店铺头部
        refreshInvoiceVisibility(orderEntity); // 发票行
        setupCouponEntry(orderEntity); // 优惠券入口
        setupBalanceSwitch(orderEntity); // 余额开关
        setupPayWayList(orderEntity); // 支付方式列表
        getComOrderParam(); // 全局下单参数
        initCommitBtnView();
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit path is static and receives the fragment explicitly, reading its
                // fields at click time.
                CheckoutFragment container = CheckoutFragment.this;
                CheckoutFragment.onSubmitClick(container, container.orderEntity);
            }
        });
        binding.rlayoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 构建运费查询参数 (商品 expid -> 数量)
     */
    public final void buildFreightParams(ShopCarOrderPaymentEntity payEntity) {
        // Example: two lines with expid A and counts 2 and 3 plus one line with expid B and count
        // 1 give {A: 5, B: 1}. The map is rebuilt from scratch on each call.
        freightParams = new HashMap();
        List<CartOrderDetailBean> cartBeans = payEntity.getCartOrderDetailBeanList();
        for (int i = 0; i < cartBeans.size(); i++) {
            CartOrderDetailBean detailBean = cartBeans.get(i);
            if (freightParams.containsKey(detailBean.getExpid())) {
                Integer count = (Integer) freightParams.get(detailBean.getExpid());
                freightParams.put(detailBean.getExpid(), detailBean.getGoods_number() + count);
            } else {
                freightParams.put(detailBean.getExpid(), detailBean.getGoods_number());
            }
        }
    }

    /**
     * 绑定配送信息到 binding.vsToStore / vsInBuy
     */
    private void bindDeliveryInfo(ShopCarOrderPaymentEntity entity) {
        // Send type 1 inflates the pickup stub and fills default pickup data; any other value
        // inflates the delivery-address stub. A view stub can be inflated only once, so this runs
        // once per view.
        if (entity == null) {
            return;
        }
        if (entity.getSendType() == 1) {
            binding.vsToStore.inflate();
            linkManTv = (TextView) rootView.findViewById(R.id.link_man_tv);
            linkPhoneTv = (TextView) rootView.findViewById(R.id.link_phone_tv);
            timeToShopTv = (TextView) rootView.findViewById(R.id.time_to_shop_tv);
            toStoreTimeLayout = rootView.findViewById(R.id.layout_show_tostoretime);
            // Hidden until showToStoreInfo finds a pickup entity, which happens right below.
            toStoreTimeLayout.setVisibility(View.GONE);
            OrderToStoreEntity toStoreEntity = new OrderToStoreEntity();
            // The default pickup time is picked from the shop's opening hours and rest period.
            String tempDate = DateSlotPicker.pickDateTime(orderEntity.getFromTime(), orderEntity.getToTime(),
                    orderEntity.getRestFromTime(), orderEntity.getRestToTime(), 0, null);
            toStoreEntity.setToStoreTime(tempDate);
            LoginBean tempLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

            if(tempLoginBean != null && !TextUtils.isEmpty(tempLoginBean.mobile)){
                toStoreEntity.setPhone(tempLoginBean.mobile);
            }
            if (tempLoginBean != null && !TextUtils.isEmpty(tempLoginBean.nickname)) {
                toStoreEntity.setContacts(tempLoginBean.nickname);
                // A nickname equal to the mobile number is not used as the contact name, leaving
                // the contact blank for the user to fill in.
                if (tempLoginBean.nickname.equals(tempLoginBean.mobile)) {
                    toStoreEntity.setContacts("");
                }
            }
            orderEntity.setOrderToStoreEntity(toStoreEntity);
            showToStoreInfo(orderEntity);
            toStoreTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pickup editor receives the same opening hours so it can offer valid
                    // times; its reply comes back as result code 0x105.
                    AddToStoreInfoActivity.openForResult(CheckoutFragment.this, orderEntity.getOrderToStoreEntity(), orderEntity.getFromTime(),
                            orderEntity.getToTime(), orderEntity.getRestFromTime(), orderEntity.getRestToTime(), 0x105);
                }
            });
        } else {
            binding.vsInBuy.inflate();
            addAddressLayout = (LinearLayout) rootView.findViewById(R.id.llayout_add_address);
            addressLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_show_address);
            consigneeNameTv = (TextView) rootView.findViewById(R.id.tv_consignee_name);
            consigneePhoneTv = (TextView) rootView.findViewById(R.id.tv_consignee_phone);
            addressTv = (TextView) rootView.findViewById(R.id.tv_address);
            // Both the empty "add address" row and the filled address row open the address picker.
            addAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selConsigneeUserInfo();
                }
            });
        }
    }

    /**
     * 绑定店铺头部：店铺名、配送提示、商品列表、优惠列表、合计金额
     */
    private void bindShopHeader(ShopCarOrderPaymentEntity entity) {
        // Builds the shop header once at setup; the freight label is hidden for pickup orders,
        // whose total never includes freight.
        if (entity == null) {
            return;
        }
        binding.shopView.tvStoreName.setText(entity.getShopName());
        if (entity.getSendType() == 1) {
            binding.shopView.tvFreightMoney.setVisibility(View.GONE);
        } else {
            binding.shopView.tvFreightMoney.setVisibility(View.VISIBLE);
        }
        int goodsCount = bindGoodsList(entity);
        double goodsMoney = getGoodsMoney(entity);
        // Shipping fee here is whatever the order carried in, before any freight reply updates it.
        if (entity.getSendType() != 1) {
            goodsMoney = NumberFormats.add(goodsMoney, entity.getShippingFee());
        }
        String priceSymbol = PriceFormatter.withSymbol(NumberFormats.format(goodsMoney));
        binding.shopView.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + goodsCount + "件,合计",
                priceSymbol, getResources().getColor(R.color.red_df))));
        // The adapter wraps couponEntries directly, so every change to that list is followed by
        // notifyDataSetChanged to redraw the discount rows.
        couponAdapter = new TypeFlagAdapter(mContext, couponEntries);
        binding.shopView.lvFlagInfo.setAdapter(couponAdapter);
        // The full-reduction tier is added first, so it is the first entry in couponEntries and is
        // never removed by the coupon or balance logic.
        applyDeduct(entity);
    }

    /**
     * 绑定商品列表 + 赠品，返回条目数
     */
    private int bindGoodsList(ShopCarOrderPaymentEntity orderPaymentEntity) {
        // Shows the goods plus any gifts that are earned and returns the number of rows including
        // gifts. As a side effect it replaces goodsJsonArray with the cart ids that
        // submitWithPayWay sends.
        List goodsList = new ArrayList();
        if (orderPaymentEntity != null) {
            goodsJsonArray = new JSONArray();
            List<CartOrderDetailBean> cartBeans = orderPaymentEntity.getCartOrderDetailBeanList();
            if (cartBeans != null) {
                for (int i = 0; i < orderPaymentEntity.getCartOrderDetailBeanList().size(); i++) {
                    CartOrderDetailBean cartDetailObj = orderPaymentEntity.getCartOrderDetailBeanList().get(i);
                    PutOrderListEntity putOrderListEntity = new PutOrderListEntity();
                    goodsJsonArray.put(cartDetailObj.getCartid());// 提交订单购物车ID
                    StringBuffer sb = new StringBuffer();
                    // Each attribute becomes "name:value" followed by a tab, so a line with two
                    // attributes shows both on one line.
                    for (FindProdShopCarAttrNodeEntity node : cartDetailObj.getGoods_attr()) {
                        sb.append(node.getName());
                        sb.append(":");
                        sb.append(node.getValue());
                        sb.append("\t");
                    }
                    putOrderListEntity.setAttrStr(sb.toString());
                    putOrderListEntity.setIsGive(0);
                    putOrderListEntity.setShopName(cartDetailObj.getGoods_name());
                    // An empty or null price string is shown as 0.0 instead of being parsed.
                    if (!TextTimeUtils.isEmptyOrNull(cartDetailObj.getGoods_price())) {
                        putOrderListEntity.setPrice(Double.valueOf(cartDetailObj.getGoods_price()));
                    } else {
                        putOrderListEntity.setPrice(0.0);
                    }
                    putOrderListEntity.setPicture(cartDetailObj.getPicture());
                    putOrderListEntity.setBuyCount(cartDetailObj.getGoods_number());
                    goodsList.add(putOrderListEntity);
                }
            }
            double goodsMoney = getGoodsMoney(orderPaymentEntity);
            List<GiveEntity> giveEntities = orderPaymentEntity.getGive();
            // Gifts are checked in list order and the loop stops at the first gift whose cost
            // exceeds the goods total. A gift listed after an unreached one is therefore not
            // shown, even when its own cost is met.
            if (giveEntities != null && giveEntities.size() > 0) {
                for (int i = 0; i < giveEntities.size(); i++) {
                    if (goodsMoney < giveEntities.get(i).getCost()) {
                        break;
                    }
                    PutOrderListEntity putOrderListEntity = new PutOrderListEntity();
                    putOrderListEntity.setPicture(giveEntities.get(i).getPic());
                    putOrderListEntity.setShopName(giveEntities.get(i).getName());
                    putOrderListEntity.setIsGive(1);
                    putOrderListEntity.setBuyCount(giveEntities.get(i).getCount());
                    putOrderListEntity.setPrice(giveEntities.get(i).getPrc());
                    goodsList.add(putOrderListEntity);
                }
            }
        }
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(goodsList);
        binding.shopView.lvBuyGood.setAdapter(orderShopAdapter);
        return goodsList.size();
    }

    /**
     * Branches on resultCode, not requestCode, so each opened screen must return its matching code
     * as the result, and must send a data Intent with it, since data is read without a null check.
     * 259 equals the 0x103 request used for the address picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 259) {
            AddressBean mAddressBean = (AddressBean) data.getExtras().get("address");
            // Only an address with a non-null street is taken; it is then drawn and triggers a new
            // freight request.
            if (mAddressBean != null && mAddressBean.getAddress() != null) {
                orderEntity.setmAddressBean(mAddressBean);
                setAddressInfo(mAddressBean);
            }
        } else if (resultCode == 257) {
            CouponBean bean = (CouponBean) data.getExtras().get("coupon");
            selectedCoupon = bean;
            // A coupon with a blank coupon_no is still kept in selectedCoupon but applies no
            // discount and causes no price refresh.
            if (selectedCoupon != null && !TextTimeUtils.isBlankString(selectedCoupon.getCoupon_no())) {
                applyCoupon(selectedCoupon, orderEntity);
                refreshPriceText(orderEntity, calcPayableWithFreight(orderEntity));
            }
        } else if (resultCode == 0x105) {
            OrderToStoreEntity orderToStoreEntity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            orderEntity.setOrderToStoreEntity(orderToStoreEntity);
            showToStoreInfo(orderEntity);
        } else if (resultCode == 0x111) {
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // An id of 0 from the invoice screen means no invoice: the bean is cleared and the
                // row shows the default title again. A non-zero id shows the title, with the tax
                // number on a second line when present.
                if (invoiceBean.id != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(invoiceBean.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoiceBean.tno)) {
                        sb.append("\n");
                        sb.append(invoiceBean.tno);
                    }
                    binding.invoiceTv.setText(sb.toString());
                } else {
                    invoiceBean = null;
                    binding.invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        }
    }

    /**
     * Flag 1 tells the address manager it is being used for picking; the picked address returns
     * through result code 259.
     */
    private void selConsigneeUserInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        ActivityLauncher.startContainerActivityForResult(this, AddressManagerActivity.class, bundle, 0x103);
    }

    /**
     * When getClick() on the custom checkbox is true a toast says no balance is needed; otherwise
     * the tap toggles the checkbox, which fires the listener set in setupBalanceSwitch.
     */
    public void selBalance() {
        if (binding.balancePayCb.getClick()) {
            AppToast.showShort(mContext, PaymentMessages.noBalanceNeeded());
        } else {
            binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
        }
    }

    /**
     * Uses the pickup views, so it is only valid after bindDeliveryInfo inflated the pickup stub;
     * a null pickup entity hides the block.
     */
    private void showToStoreInfo(ShopCarOrderPaymentEntity payEntity) {
        if (payEntity != null && payEntity.getOrderToStoreEntity() != null) {
            toStoreTimeLayout.setVisibility(View.VISIBLE);
            linkManTv.setText("联 系 人: " + payEntity.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: " + payEntity.getOrderToStoreEntity().getPhone());
            timeToShopTv.setText("到店时间: " + payEntity.getOrderToStoreEntity().getToStoreTime());
        } else {
            toStoreTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the empty-address row for the filled one, then requests freight for the province from
     * the grouped item counts. The reply arrives under flag 70419, which closes the progress
     * dialog opened here.
     */
    private void setAddressInfo(AddressBean addressBean) {
        addAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        String province = addressBean.getProvince();
        String city = addressBean.getCity();
        String district = addressBean.getDistrict();
        String address = addressBean.getAddress();
        addressTv.setText(province + city + district + address);
        consigneeNameTv.setText(addressBean.getContact());
        consigneePhoneTv.setText(addressBean.getMobile());

        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        for (Object o : freightParams.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            try {
                // Keys are cast to String, so expid values must be strings; a JSONException on one
                // entry is logged and that entry is left out of the request.
                jsonObject.put((String)entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
        OptimizationRequestHelper.getGlobalGetFreight(this, addressBean.getProvince_id(), jsonObject);
    }

    /**
     * The row is shown only for a positive balance; a zero or negative balance hides it so it
     * cannot be chosen.
     */
    private void showBalance(double balance) {
        if (balance > 0) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            binding.balanceTv.setText("余额支付(账户余额:" + NumberFormats.formatText(balance + "") + UploadPaths.getMoneyName() + ")");
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }
    }

    /**
     * Reads only the global balance_flag from the home result; the order argument does not affect
     * the answer.
     */
    private boolean isBalanceEnabled(ShopCarOrderPaymentEntity orderPaymentEntity, HomeResultBean homeResultBean) {
        if (homeResultBean != null && homeResultBean.getAbout() != null) {
            return homeResultBean.getAbout().balance_flag == 1;
        }
        return false;
    }

    /**
     * When balance payment is disabled globally the row is hidden and no listener is set, so the
     * checkbox never adds a balance entry.
     */
    private void setupBalanceSwitch(final ShopCarOrderPaymentEntity entity) {
        if (!isBalanceEnabled(orderEntity, mAppcation.getHomeResult())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
            return;
        }
        binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton batnBalance, boolean isChecked) {
                // The balance entry is rebuilt first so the payable amount computed next already
                // includes or excludes it.
                updateBalance(isChecked, entity);
                double money = calcPayableWithFreight(entity);
                refreshPriceText(entity, money);
            }
        });
    }

    public void onInvoiceClick() {
        // The invoice screen is told whether an invoice has been picked yet; its reply returns as
        // result code 0x111.
        TakeAwayInvoiceMainActivity.launchForResultFromFragment(this, invoiceBean == null);
    }

    /**
     * Removes any existing type 3 balance entry, then, when checked, adds a new one capped at what
     * is still owed. Example: goods 80, coupon 10, freight 6 leave 76; a balance of 50 deducts 50
     * and a balance of 100 deducts 76.
     */
    private void updateBalance(boolean isChecked, ShopCarOrderPaymentEntity entity) {
        if (couponEntries != null) {
            TakeAwayTypeFlagEntity balanceEntry = null;
            for (int i = 0; i < couponEntries.size(); i++) {
                if (((TakeAwayTypeFlagEntity)couponEntries.get(i)).type == 3) {
                    balanceEntry = (TakeAwayTypeFlagEntity)couponEntries.get(i);
                    break;
                }
            }
            // remove(null) leaves the list unchanged, so this is harmless when no balance entry
            // was found.
            couponEntries.remove(balanceEntry);
        }
        if (isChecked) {
            double discounted = calcDiscountedMoney(entity);
            // The shipping fee is added here for every send type, since calcDiscountedMoney covers
            // goods only.
            discounted = NumberFormats.add(discounted, entity.getShippingFee());
            // Nothing left to pay: no entry is added and the checkbox is flagged through
            // setIsCheck(true) instead.
            if (discounted == 0) {
                binding.balancePayCb.setIsCheck(true);
            } else {
                double deduct = balance;
                if (deduct >= discounted) {
                    deduct = discounted;
                }
                TakeAwayTypeFlagEntity entity5 = new TakeAwayTypeFlagEntity();
                entity5.type = 3;
                entity5.subtractMoney = "" + deduct;
                couponEntries.add(entity5);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Always returns the order-level pay money of the orderEntity field; the argument is not read.
     */
    private double getGoodsMoney(ShopCarOrderPaymentEntity payEntity) {
        return orderEntity.getOrderPayMoney();
    }

    private void refreshInvoiceVisibility(ShopCarOrderPaymentEntity entity) {
        refreshInvoiceRow(entity);
    }

    /**
     * The invoice row appears only when every cart line allows invoicing.
     */
    private void refreshInvoiceRow(ShopCarOrderPaymentEntity payEntity) {
        binding.invoiceLayout.setVisibility(allGoodsSupportInvoice(payEntity) ? View.VISIBLE : View.GONE);
    }

    /**
     * 所有商品都支持开发票时返回 true
     */
    private boolean allGoodsSupportInvoice(ShopCarOrderPaymentEntity entity) {
        // Once a line with goods_invoice other than 1 is seen, result stays false for the rest of
        // the loop. An empty cart returns true.
        List<CartOrderDetailBean> beans = entity.getCartOrderDetailBeanList();
        boolean result = true;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getGoods_invoice() != 1 || !result) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Picks the highest reached full-reduction tier. Example: tiers 50→5 and 100→15 with goods 120
     * pick the 100 tier; with goods 60 they pick 50; with goods 40 none is added. Among tiers with
     * equal cost the later one wins because of the >= comparison.
     */
    private void applyDeduct(ShopCarOrderPaymentEntity payEntity) {
        double price = getGoodsMoney(payEntity);
        List<DeductEntity> deductList = payEntity.getDeduct();
        if (deductList != null && deductList.size() > 0) {
            DeductEntity deductEntity = null;
            for (int i = 0; i < deductList.size(); i++) {
                DeductEntity e = deductList.get(i);
                if (price >= e.getCost()) {
                    if (deductEntity != null){
                        if(e.getCost() >= deductEntity.getCost()){ // 取已满足的最高门槛
                            deductEntity = e;
                        }
                    }
                    if (deductEntity == null) {
                        deductEntity = e;
                    }
                }
            }
            if (deductEntity != null) {
                // The tier entry keeps the type value that TakeAwayTypeFlagEntity starts with, so
                // the coupon and balance removal loops, which look for types 2 and 3, do not
                // remove it.
                TakeAwayTypeFlagEntity item = new TakeAwayTypeFlagEntity();
                item.enoughMoney = deductEntity.getCost() + "";
                item.subtractMoney = deductEntity.getMoney() + "";
                couponEntries.add(item);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Goods total minus the subtractMoney of every entry currently in couponEntries, without
     * freight. The result depends on which entries are present when it is called.
     */
    private double calcDiscountedMoney(ShopCarOrderPaymentEntity orderPaymentEntity) {
        double goodsMoney = getGoodsMoney(orderPaymentEntity);
        if (couponEntries != null) {
            for (int i = 0; i < couponEntries.size(); i++) {
                TakeAwayTypeFlagEntity entity = (TakeAwayTypeFlagEntity) couponEntries.get(i);
                // subtractMoney is parsed as a double, so every entry must hold a numeric string.
                goodsMoney = NumberFormats.subtract3(goodsMoney, Double.valueOf(entity.subtractMoney));
            }
        }
        return goodsMoney;
    }

    /**
     * isCouponAvailable is always true, so this path always shows the row and sets the click
     * handler.
     */
    private void setupCouponEntry(final ShopCarOrderPaymentEntity entity) {
        if (!isCouponAvailable(entity)) {
            binding.rlayoutCoupon.setVisibility(View.GONE);
            return;
        }
        binding.rlayoutCoupon.setVisibility(View.VISIBLE);
        binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon picker gets the goods total before any discounts, the shop id and
                // type "2"; its reply comes back as result code 257.
                double goodsMoney = getGoodsMoney(entity);
                Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                intent.putExtra("used_coupon", true);
                intent.putExtra("goodsAmount", String.valueOf(goodsMoney));
                intent.putExtra("shop_id_coupons", entity.getShopId());
                intent.putExtra("coupons_type", "2");
                startActivityForResult(intent, 257);
            }
        });
    }

    private boolean isCouponAvailable(ShopCarOrderPaymentEntity orderPaymentEntity) {
        return true;
    }

    /**
     * Replaces any earlier coupon: the balance entry and the previous coupon entry are removed,
     * the new discount is computed on what remains after the tier, and then the balance entry is
     * re-added on the new remainder. This keeps the balance last so it caps against the final
     * amount.
     */
    private void applyCoupon(CouponBean couponBean, ShopCarOrderPaymentEntity entity) {
        if (couponBean != null) {
            if (couponEntries != null) {
                TakeAwayTypeFlagEntity existingCoupon = null;
                int i;
                for (i = 0; i < couponEntries.size(); i++) {
                    TakeAwayTypeFlagEntity x = (TakeAwayTypeFlagEntity) couponEntries.get(i);
                    if (x.type == 3) {
                        existingCoupon = x;
                        break;
                    }
                }
                couponEntries.remove(existingCoupon);
                for (i = 0; i < couponEntries.size(); i++) {
                    TakeAwayTypeFlagEntity entity4 = (TakeAwayTypeFlagEntity) couponEntries.get(i);
                    if (entity4.type == 2) {
                        existingCoupon = entity4;
                        break;
                    }
                }
                couponEntries.remove(existingCoupon);
            }
            double goodsMoney = calcDiscountedMoney(entity);
            String subtractMoney = null;
            // Type 1 is a rate coupon: the discount value is subtracted from 10 and scaled by 0.1.
            // Example: discount 8.5 on a remaining 100 gives (10 − 8.5) × 0.1 × 100 = 15. Other
            // types take the fixed money value.
            if (couponBean.getType() == 1) {
                double enoughMoney = Double.valueOf("" + couponBean.getDiscount()).doubleValue();
                enoughMoney = NumberFormats.subtract(10.0, enoughMoney);
                enoughMoney = NumberFormats.multiply(enoughMoney, 0.1);
                enoughMoney = NumberFormats.multiply(goodsMoney, enoughMoney);
                subtractMoney = enoughMoney + "";
            } else {
                subtractMoney = couponBean.getMoney();
            }
            // The label shows the uncapped amount; the stored entry below is capped at the
            // remaining goods money.
            binding.tvCouponMoney.setText(couponBean.getCoupon_name() + "抵扣" + PriceFormatter.withSymbol(NumberFormats.formatText(subtractMoney)));
            TakeAwayTypeFlagEntity newCouponEntity = new TakeAwayTypeFlagEntity();
            double discounted;
            if (couponBean.getType() == 1) {
                newCouponEntity.type = 2;
                newCouponEntity.couponType = 1;
                discounted = Double.valueOf(subtractMoney).doubleValue();
                newCouponEntity.enoughMoney = "" + couponBean.getDiscount();
                // Capping keeps the coupon from taking the goods below zero. Example: a fixed 30
                // coupon on 20 remaining stores 20.
                if (discounted >= goodsMoney) {
                    newCouponEntity.subtractMoney = "" + goodsMoney;
                } else {
                    newCouponEntity.subtractMoney = "" + discounted;
                }
            } else {
                newCouponEntity.type = 2;
                discounted = Double.valueOf(subtractMoney);
                newCouponEntity.enoughMoney = couponBean.getMoney();
                if (discounted >= goodsMoney) {
                    newCouponEntity.subtractMoney = "" + goodsMoney;
                } else {
                    newCouponEntity.subtractMoney = "" + discounted;
                }
            }
            couponEntries.add(newCouponEntity);
            // Freight is added for every send type before deciding whether anything is left to
            // pay.
            double couponDiscounted = calcDiscountedMoney(entity) + entity.getShippingFee();
            if (couponDiscounted <= 0) {
                // Unchecking fires the balance listener when the box was checked, which clears the
                // balance entry and refreshes the prices before the flag is set.
                binding.balancePayCb.setChecked(false);
                binding.balancePayCb.setIsCheck(true);
            } else if (binding.balancePayCb.isChecked()) {
                // The balance entry is re-added only if the box is still checked, capped at the
                // remaining amount, as in updateBalance.
                double useBalance = balance;
                if (useBalance >= couponDiscounted) {
                    useBalance = couponDiscounted;
                }
                TakeAwayTypeFlagEntity entity9 = new TakeAwayTypeFlagEntity();
                entity9.type = 3;
                entity9.subtractMoney = "" + useBalance;
                couponEntries.add(entity9);
            }
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter with position 0 selected, then applies that default at once so payType
     * and the coupon and balance rows match the first listed way.
     */
    private void setupPayWayList(ShopCarOrderPaymentEntity payEntity) {
        List payWayList = buildPayWayList(payEntity);
        payWayAdapter = new PayWayAdapter(mContext, payWayList, 0);
        binding.lvPayWay.setAdapter(payWayAdapter);
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity entity = payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
                changePayWay(entity);
            }
        });
        changePayWay(payWayAdapter.getSelectedPayWay());
    }

    /**
     * Keeps the server's order and only four known kinds. Cash is offered only when the order's
     * cash flag is 1, labelled as pay-at-store for pickup and cash-on-delivery otherwise. Reads
     * the home result without a null check, so it must already be loaded.
     */
    private List buildPayWayList(ShopCarOrderPaymentEntity payEntity) {
        List payWayList = new ArrayList();
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        if (paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity obj = paymentList.get(i);
                payWayEntity.payType = obj.name;
                payWayEntity.payName = obj.title;
                if (obj.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    payWayList.add(payWayEntity);
                } else if (obj.name.equals(PayWayType.CASH_TYPE.getKey()) && payEntity != null && payEntity.getCashFlag() == 1) {
                    if (payEntity.getSendType() == 1) {
                        payWayEntity.payName = "到店付款";
                    } else {
                        payWayEntity.payName = "货到付款";
                    }
                    payWayEntity.url = PayWayType.CASH_TYPE.getIconRes();
                    payWayList.add(payWayEntity);
                } else if (obj.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    payWayList.add(payWayEntity);
                } else if (obj.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.STRIPE_TYPE.getIconRes();
                    payWayList.add(payWayEntity);
                }
            }
        }
        return payWayList;
    }

    /** 计算总订单应付金额（含运费，折扣后） */
    private double calcPayableWithFreight(ShopCarOrderPaymentEntity entity) {
        double payable = calcOrderAmount(entity);
        if (couponEntries != null) {
            for (int i = 0; i < couponEntries.size(); i++) {
                TakeAwayTypeFlagEntity flagIt = (TakeAwayTypeFlagEntity) couponEntries.get(i);
                payable = NumberFormats.subtract3(payable, Double.valueOf(flagIt.subtractMoney));
            }
        }
        return payable;
    }

    private double calcOrderAmount(ShopCarOrderPaymentEntity payEntity) {
        // Always uses the orderEntity field for the goods money; only the send type and shipping
        // fee come from the argument.
        double price = orderEntity.getOrderPayMoney();
        if (payEntity.getSendType() != 1) {
            price += payEntity.getShippingFee();
        }
        return price;
    }

    /** 支付方式切换 */
    private void changePayWay(PayWayEntity payWay) {
        // A null pay way changes nothing except the price refresh at the end, which still runs.
        if (payWay != null) {
            payType = payWay.payType;
            // Cash and JIFEN payments allow neither coupon nor balance: their rows are hidden, the
            // type 2 and type 3 entries are removed, the coupon is cleared and the balance box
            // unchecked. The tier entry stays.
            if (payWay.payType.equals(PayWayType.CASH_TYPE.getKey()) ||
                    payWay.payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.rlayoutBalance.setVisibility(View.GONE);
                if (couponEntries != null) {
                    List removeList = new ArrayList();
                    for (int i = 0; i < couponEntries.size(); i++) {
                        if (((TakeAwayTypeFlagEntity) couponEntries.get(i)).type == 2 ||
                                ((TakeAwayTypeFlagEntity) couponEntries.get(i)).type == 3) {
                            removeList.add((TakeAwayTypeFlagEntity) couponEntries.get(i));
                        }
                    }
                    couponEntries.removeAll(removeList);
                    couponAdapter.notifyDataSetChanged();
                }
                selectedCoupon = null;
                binding.tvCouponMoney.setText("");
                binding.balancePayCb.setChecked(false);
            } else {
                if (isCouponAvailable(orderEntity)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }
                // The balance row comes back only when balance payment is enabled globally and the
                // server reported a positive balance.
                if (isBalanceEnabled(orderEntity, mAppcation.getHomeResult()) && balance > 0) {
                    binding.rlayoutBalance.setVisibility(View.VISIBLE);
                }
            }
        }
        double payable = calcPayableWithFreight(orderEntity);
        refreshPriceText(orderEntity, payable);
    }

    /** 刷新"实付款"和"应付款"文字 */
    private void refreshPriceText(ShopCarOrderPaymentEntity payEntity, double payable) {
        binding.shopView.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款",
                PriceFormatter.withSymbol(NumberFormats.format(payable)),
                getResources().getColor(R.color.red_df))));
        binding.tvPayMoney.setText(Html.fromHtml(AppHelper.buildColoredText("应付款", PriceFormatter.withSymbol(NumberFormats.format(payable)), getResources().getColor(R.color.red_df))));
        calculateAfterShowRem(payable);
    }

    /** 计算返现/奖励提示文字 */
    private void calculateAfterShowRem(double actualAmount) {
        // Only the first return rule is shown, as "spend X, get Y coupon, at most Z".
        List<ReturnEntity> returnEntities = orderEntity.getReturnEntityList();
        StringBuilder sb = new StringBuilder();
        if (returnEntities != null && returnEntities.size() > 0) {
            sb.append("满");
            sb.append(NumberFormats.formatText("" + returnEntities.get(0).getCost()));
            sb.append("返");
            sb.append(PriceFormatter.withSymbol(NumberFormats.formatText("" + returnEntities.get(0).getMoney())));
            sb.append("优惠券,最高返");
            sb.append(PriceFormatter.withSymbol(NumberFormats.formatText("" + returnEntities.get(0).getMax_money())));
            sb.append(",下次购买即可使用!");
        }

        AppAboutEntity aboutEntity = mAppcation.getHomeResult().getAbout();
        double returnRate = aboutEntity != null ? aboutEntity.getBmoney() : 0.0d;
        // The reward line appears only for WeChat or Alipay payments with a positive amount and
        // rate. It is floored to a whole number. Example: 57.8 × 0.1 = 5.78, shown as 5; a result
        // under 1 adds no line.
        if (actualAmount > 0.0d && returnRate > 0.0d &&
                (payType.equals(PayWayType.WEIXIN_TYPE.getKey()) ||
                        payType.equals(PayWayType.ALIPAY_TYPE.getKey()))) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
            double rewardAmount = Math.floor(actualAmount * returnRate);
            int rewardAmountInt = (int) rewardAmount;
            // A line break is added only when both the return rule text and a reward line will be
            // shown.
            if (returnEntities != null && returnEntities.size() > 0 && rewardAmountInt > 0) {
                sb.append("\n");
            }
            if (rewardAmountInt > 0) {
                sb.append(Messages.orderRewardHint(rewardAmountInt));
            }
        } else if (returnEntities != null && returnEntities.size() > 0) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            binding.tvReachMoney.setVisibility(View.GONE);
        }
        binding.tvReachMoney.setText(sb.toString());
    }

    /**
     * Requests the order parameters with the global balance flag and a flag that is 1 for delivery
     * and 0 for pickup. With no stored user the loading state is ended at once, since no request
     * is made.
     */
    private void getComOrderParam() {
        if (loginBean == null) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            int balanceFlag = isBalanceEnabled(orderEntity, mAppcation.getHomeResult()) ? 1 : 0;
            int comeFlag = orderEntity.getSendType() != 1 ? 1 : 0;
            MineRemoteRequestHelper.cmorderParam(this, loginBean.id, balanceFlag, comeFlag);
        } else {
            loadSuccess();
        }
    }

    /** 提交订单按钮点击 */
    private static void onSubmitClick(final CheckoutFragment fragment, final ShopCarOrderPaymentEntity entity) {
        // The adapter is null only before setupPayWayList runs; both checks show the same
        // choose-payment toast.
        if (fragment.payWayAdapter == null) {
            AppToast.showShort(fragment.mContext, Messages.selectPaymentHint());
            return;
        }
        final PayWayEntity payWay = fragment.payWayAdapter.getSelectedPayWay();
        if (payWay == null || TextTimeUtils.isEmptyOrNull(payWay.payType)) {
            AppToast.showShort(fragment.mContext, Messages.selectPaymentHint());
            return;
        }
        // The selected pay way is read at click time and captured, so a later change in the list
        // does not affect this submission.
        preLoginSubmit(fragment, entity, payWay);
    }

    /** 登录后提交订单 */
    private static void preLoginSubmit(final CheckoutFragment fragment,
                                       final ShopCarOrderPaymentEntity entity,
                                       final PayWayEntity payWay) {
        // The submission continues only inside the login callback, which stores the returned user
        // before submitting.
        LoginActivity.loginWithListener(fragment.mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                CheckoutFragment.setLoginUser(fragment, loginBean);
                CheckoutFragment.submitWithPayWay(fragment, entity, payWay);
            }
        });
    }

    private static LoginBean setLoginUser(CheckoutFragment fragment, LoginBean loginBean) {
        fragment.loginBean = loginBean;
        return loginBean;
    }

    private static void submitWithPayWay(CheckoutFragment fragment, ShopCarOrderPaymentEntity payEntity, PayWayEntity payWay) {
        StringBuilder invoiceLabel;
        // WeChat payment is refused with a toast when the WeChat app is not installed, before any
        // other check runs.
        if(PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)){ // 检查微信是否存在
            IWXAPI mWXApi = WXAPIFactory.createWXAPI(fragment.getActivity(), null);
            if (!mWXApi.isWXAppInstalled()) {
                AppToast.showShort(fragment.mContext, fragment.getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        final String remark = fragment.binding.etRemark.getText().toString().trim();
        invoiceLabel = new StringBuilder();
        if (fragment.invoiceBean != null) { // 发票信息
            // Invoice text is "typeId#title", with "#taxNumber" appended when present. Example:
            // "2#Title#TaxNo". Without an invoice it is an empty string.
            invoiceLabel.append(fragment.invoiceBean.typeId);
            invoiceLabel.append("#");
            invoiceLabel.append(fragment.invoiceBean.title);
            if (!TextTimeUtils.isEmptyOrNull(fragment.invoiceBean.tno)) {
                invoiceLabel.append("#");
                invoiceLabel.append(fragment.invoiceBean.tno);
            }
        }
        fragment.orderEntity.setInvoiceLabel(invoiceLabel.toString());
        // An address is required for every send type; pickup orders get one from the 4149 reply.
        if (fragment.orderEntity.getmAddressBean() == null) {
            AppToast.showShort(fragment.mContext, PaymentMessages.selectReceiveAddress());
            return;
        }
        // The coupon's id is sent, not its coupon_no; an empty string means no coupon.
        String couponNo = "";
        if (fragment.selectedCoupon != null) {
            couponNo = "" + fragment.selectedCoupon.getId();
        }
        final String invoiceText = invoiceLabel.toString();

        fragment.showProgressDialog(Messages.submittingData());
        // The balance flag is read from the checkbox at submit time and sent as 1 or 0.
        int useBalance = fragment.binding.balancePayCb.isChecked() ? 1 : 0;
        // goodsJsonArray comes from the last bindGoodsList call; the reply arrives under flag
        // 70418, which closes the dialog opened above.
        OptimizationRequestHelper.shopCarOrder(fragment, fragment.loginBean.id, fragment.goodsJsonArray,
                fragment.orderEntity.getmAddressBean().getContact(),
                fragment.orderEntity.getmAddressBean().getMobile(),
                fragment.orderEntity.getmAddressBean().getProvince_id(),
                fragment.orderEntity.getmAddressBean().getCity_id(),
                fragment.orderEntity.getmAddressBean().getDistrict_id(),
                fragment.orderEntity.getmAddressBean().getAddress(),
                fragment.orderEntity.getmAddressBean().getZipcode(),
                fragment.payType,
                couponNo,
                remark,
                useBalance,
                invoiceText,
                0);
    }

    private void initCommitBtnView() {
        // Applies only to send type 0 with a positive minimum. Example: minimum 30 and order money
        // 22.5 show "still 7.5 short" and disable the button in grey; otherwise it is enabled in
        // red. It runs once at setup and is not recomputed when discounts change.
        if (orderEntity.getLeastMoney() > 0 && orderEntity.getOrderPayMoney() < orderEntity.getLeastMoney()
            && orderEntity.getSendType() == 0) {
            binding.submitTv.setText("还差" + PriceFormatter.withSymbol(NumberFormats.formatText(NumberFormats.subtract(orderEntity.getLeastMoney(), orderEntity.getOrderPayMoney()) + "")) + "起送");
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

    /**
     * Opens the order detail and finishes the hosting activity so the user cannot return to a
     * submitted checkout.
     */
    private void goOrderDetail(OrderBean orderBean) {
        OrderListDetailsActivity.launchActivity(mContext, orderBean, true);
        getActivity().finish();
    }

    private void toPay(OrderBean orderBeanTemp) {
        if (orderBeanTemp != null) {
            // The local broadcast tells other screens in the app that an order succeeded, before
            // the toast and the move to the detail screen.
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            AppToast.showShort(mContext, PaymentMessages.orderSuccess());
            goOrderDetail(orderBeanTemp);
        } else {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "下单失败,请稍后再试!", null);
        }
    }
}
