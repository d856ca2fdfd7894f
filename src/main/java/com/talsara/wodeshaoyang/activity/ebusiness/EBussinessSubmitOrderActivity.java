/*
 * Runs the order confirmation screen for one or more shop orders. It copies the order bundle from
 * the launching intent and asks the server for delivery options and shipping fees through
 * addAndSubNum. It then spreads coupon and first-purchase deductions over the commodities in
 * calculationCountMoney and shows the totals in the footer. Server answers arrive in
 * dispatchNetResponse, keyed by request code, and each one starts the next step: shipping data
 * feeds setData, the submit answer opens the payment dialog, pay parameters start the chosen
 * payment SDK, and the pay-status answer opens the success page. Quantity, address and staff
 * changes arrive as EventBus events, payment outcomes arrive as a local broadcast, and delivery
 * and coupon choices live in the static CheckoutCache, which initWidget clears first.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;

import app.ebusiness.SubmitOrderAdapter2;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import app.checkout.CheckoutCache;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import constants.ActionConstants;
import app.binding.SubmitOrderBinding;
import dialog.AlertDialogUtil;
import app.dialog.DateSelectDialog2;
import app.dialog.DeliveryTimeDialog;
import app.dialog.EbStaffEditDialog;
import app.dialog.PaymentDialog;
import app.dialog.ShippingDialog;
import app.event.BatteryEvent;
import app.event.PagedItems;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.event.UserSummary;
import app.map.MessageUtils;
import popup.CouponDescriptionPopup;
import popup.CouponPopup;
import app.span.TagSpan;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.ForumUtils;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import weixin.WeixinPayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子商务商品提交订单页
 */
public class EBussinessSubmitOrderActivity extends BaseTitleBarActivity2 {

    /**
     * Fallback given to setShippingBean in setShippingData when none of an order's commodities
     * matched a shop in the shipping response.
     */
    private EbShippingBean defaultShippingBean = null;

    /**
     * 顶部地址显示类型
     */
    private TopAddressShowType topAddressShowType = TopAddressShowType.TYPE_ALL;

    /**
     * View binding inflated in setRootView; every view on the page, including the address header
     * and the price footer, is reached through it.
     */
    private SubmitOrderBinding binding;

    /**
     * Built in initAdapter on the same orderList instance, and notified after every change to
     * orders, staff, dates or invoices so the rows stay in step with the fields below.
     */
    private SubmitOrderAdapter2 adapter;

    /**
     * One EbSubmitOrderBean per shop, each holding its commodities. The list is only ever changed
     * in place (addAll, removeAll, clear), never reassigned, and this same instance is passed to
     * the adapter.
     */
    private List<EbSubmitOrderBean> orderList = new ArrayList<>();
    /**
     * Order ids and sources returned by the submit request; singleProSubmitOrder refills it, and
     * jumpOrderPage and the pay-success branches read element 0, so it must be non-empty once an
     * order has been submitted.
     */
    private List<EbOrderStatus> orderStatusList = new ArrayList<>();

    /**
     * Read from the "order_data" extra. showShippingFee, calculationCountMoney and the submit path
     * read it without a null check, so a launch without this extra cannot get through initWidget.
     */
    private EbSubmitOrderMainBean submitOrderMain;
    /**
     * Submit response, kept so the success page opened after payment can show the submitted
     * orders.
     */
    private EbOrderPayBean orderPayBean;
    /**
     * Logged-in user id, read once in getIntentData and sent with every request this page makes.
     */
    private String userId;

    /**
     * Local broadcast manager used to register PayResultReceiver; the same instance unregisters it
     * in onDestroy.
     */
    private LocalBroadcastManager broadcastManager;
    private PayResultReceiver payResultReceiver;


    /**
     * Set in onBuyNumberEvent; getProArray sends its pending quantity, and setShippingData writes
     * the new quantity into it only after the server has answered.
     */
    private EbSubmitCommodityEntity currentCommodity;//正在修改购买数量的商品

    /**
     * Also replaced by the submit response in singleProSubmitOrder; when non-empty, success goes
     * to SpellGroupSucceedActivity instead of the plain pay-success page.
     */
    private String noteId;//拼团id
    /**
     * Set when the user picks a payment way; PayResultReceiver ignores a broadcast when
     * ActionConstants.payOrderIdValue is set and differs from this id.
     */
    private String paymentOrderId = "";//支付中的订单id
    /**
     * Payment parameters from the 1151008 answer; getSubmitPayOrderStatus reads its orderId,
     * payType and mergeFlag, so it must be set before a status query.
     */
    private EbPayParameterBean payParameter;
    private String selectedPayWay;
    /**
     * Bit set chosen in the payment dialog; submitPayOrder decodes bits 1, 2, 4 and 8 into the
     * online, points, attached and currency flags.
     */
    private int payFlagBits;
    /**
     * Channel list from the payment dialog, passed unchanged to submitMerceOrderPay.
     */
    private List payChannelList;
    private EbAddressShippingBean addressShippingBean;

    /**
     * True only while initLoading drives the first load or a retry: addAndSubNum then skips the
     * progress dialog because loading() already shows a page loader, the fee-change toast is
     * suppressed, and a shipping failure becomes a whole-page failure instead of a toast.
     */
    private boolean addressLoading;//地址加载中
    /**
     * Starts at 1 and is passed to the shipping query; getProArray sets it to 0 once any marketing
     * commodity carries a non-zero numeric market id, and nothing in this class sets it back to 1.
     */
    private int sendType = 1;
    /**
     * Total shipping fee as text, taken from the shipping response or from submitOrderMain when
     * shipping is free; an empty or null value counts as 0 in calculationCountMoney.
     */
    private String shippingFee;
    /**
     * Consumed once in setData: while true, the next shipping response rebuilds the delivery
     * caches, the express id and the per-shop delivery lists in CheckoutCache.
     */
    private boolean needRefreshAddress = true;//是否需要重建配送缓存
    /**
     * Cleared when there is more than one shop order or when the first order holds two or more
     * commodities; setShippingData then picks the earliest shipping option per order instead of
     * the first.
     */
    private boolean singleOrder = true;

    /**
     * Selected express option id, sent with single-product orders; set from the delivery window,
     * from showAddress and from CheckoutCache.getSingleExpressId.
     */
    private String expressId;
    /**
     * Id of the chosen pick-up point, or empty; a non-empty value makes cart orders go without an
     * address id, and showDeliveryAddress clears it.
     */
    private String selfPickUpId;

    /**
     * Order whose invoice is being edited; it must be set by the invoice click before
     * onActivityResult reads it for result code 273.
     */
    private int invoiceIndex = -1;
    /**
     * Taken from the first commodity's cart id in getShopCartId; addAndSubNum sends type 1 when it
     * is above -1 and type 2 otherwise, and submit takes the direct-buy path only at exactly -1.
     */
    private int shopCartId = -1;//购物车id，-1为直接购买

    /**
     * -1 means no quantity change is pending; every refresh that is not a quantity step resets it
     * first, so getProArray and setShippingData do not apply a stale +1 or -1.
     */
    private int buyNumAction = -1;//1+,2-
    /**
     * Keeps the pick-up reminder in setData to a single showing per page.
     */
    private boolean pickUpAlertShown;
    /**
     * Saved from the pick-up selection window; showAddress uses it only when it is positive and
     * inside the returned pick-up list, otherwise it shows point 0.
     */
    private int pickUpIndex;//自提点
    /**
     * Becomes true after the first successful staff list load; until then every setData call
     * requests the list again.
     */
    private boolean staffLoaded;

    /**
     * Current delivery address, or null when none is chosen; addAndSubNum and submit read its ids
     * and coordinates.
     */
    private TakeAwayAddressBean deliveryAddress;
    private List<EbStaffBean> staffList;        // 人员列表
    /**
     * Staff the user has ticked; rebuilt from the ticked rows of staffList before submit and
     * merged back into staffList after each reload.
     */
    private List<EbStaffBean> selectedStaffList;
    /**
     * Scratch list used while merging: it holds selected staff that are missing from staffList so
     * they can be put in front of it.
     */
    private List<EbStaffBean> tempStaffList;
    private boolean needStaffSelect;// 是否需要选择人员
    /**
     * Total buy quantity over all commodities, recomputed on each tick; it caps how many staff
     * rows can be ticked at once.
     */
    private int staffSelectCount;
    private String playDate;             // 游玩日期

    /**
     * Raw staff list from the last successful 1151080 answer; only its first three entries are
     * copied into staffList.
     */
    private List staffListFromServer;

    private boolean hasFirstBuyPriority = false;//首次购买订单优先(单)
    private int firstBuyIndex = 0;//首次购买订单优先索引

    /**
     * Shop whose coupon id and scope the single-product submit sends; set in showAddress when one
     * shop is returned, and when a shop's delivery window opens.
     */
    private String shopId;
    private boolean shippingReset;
    private boolean hasSpecialProduct;//包含非普通商品
    /**
     * Set together with hasSpecialProduct whenever the first commodity's type is non-zero, so in
     * this class the two flags are always equal.
     */
    private boolean isDigitalProduct;

    @Override
    public void setRootView() {
        // EventBus registration happens here, before initWidget, and is undone in onDestroy; the
        // @Subscribe handlers below run on the main thread.
        binding = SubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The staff lists are created before initWidget attaches the adapter listeners and before
        // any staff answer can arrive, since both use them without a null check.
        staffList = new ArrayList<>();
        tempStaffList = new ArrayList<>();
        selectedStaffList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        // The calls below depend on their order: getIntentData fills orderList and noteId before
        // getShopCartId, addFooterView and initAdapter read them, and showShippingFee runs last
        // because it either computes totals at once or starts the first shipping query.
        super.initWidget();
        setTitle("确认订单");
        // Clears the checkout state that CheckoutCache holds statically, so coupons and delivery
        // choices from an earlier checkout screen do not carry over into this one.
        CheckoutCache.clearCaches();
        initTheme();
        registerBroadReceiver();
        getIntentData();
        getShopCartId();
        addHeadAddress();
        addFooterView();
        initAdapter();
        showShippingFee();
        binding.submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initTheme() {
        binding.submitOrderTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
    }

    /**
     * Listens on the local broadcast that the payment flow sends with a result code in the "code"
     * extra; PayResultReceiver decides what to do with it.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        submitOrderMain = (EbSubmitOrderMainBean) intent.getSerializableExtra("order_data");
        //地址
        if (submitOrderMain != null && submitOrderMain.getAddress() != null && !submitOrderMain.isAgainBuy()) {
            // A preset address is kept only for a fresh purchase; for a repeat purchase
            // deliveryAddress starts null and showAddress later fills it from the server's
            // addressdata.
            deliveryAddress = submitOrderMain.getAddress();
        } else {
            deliveryAddress = null;
        }
        // Assumes a logged-in user, because the login bean is dereferenced without a null check.
        userId = BaseApplication.getInstance().getLoginBean().id;
        if (submitOrderMain != null && submitOrderMain.getOrderList() != null && submitOrderMain.getOrderList().size() > 0) {
            orderList.addAll(submitOrderMain.getOrderList());
            if (orderList != null) {
                if (orderList.size() == 1) {
                    int tab_num = orderList.get(0).getTabNum();
                    switch (tab_num) {
                        case 0:
                        case 1:
                            topAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        case 2:
                            topAddressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                    }
                } else if (orderList.size() > 1) {
                    // With several shops the top header shows delivery addresses only, and
                    // first-purchase orders are moved to the front.
                    topAddressShowType = TopAddressShowType.TYPE_DELIVERY;
                    List<EbSubmitOrderBean> firstBuyOrderList = new ArrayList<>();
                    for (EbSubmitOrderBean bean : orderList) {//获取优先购买订单
                        if (bean.getFirst_buy() > 0 && bean.getFirst_buy_type() == 1) {
                            firstBuyOrderList.add(bean);
                        }
                    }
                    if (firstBuyOrderList.size() > 0) {
                        // Moves every order with a first-buy amount and first_buy_type 1 to the
                        // front and keeps their relative order, e.g. orders [A, B*, C*] become
                        // [B*, C*, A].
                        orderList.removeAll(firstBuyOrderList);
                        orderList.addAll(0, firstBuyOrderList);
                        if (orderList.size() > 1) {
                            // Switches calculationCountMoney to grant the type 1 first-buy
                            // deduction to a single winning order, and lets submit move that order
                            // to the front of the cart request.
                            hasFirstBuyPriority = true;
                        }
                    }
                }
            }
            if (submitOrderMain.getOrderList().size() > 1) {//多个店铺订单
                singleOrder = false;
            }
            // Only the first commodity of the first order decides noteId, the product-type flags
            // and whether staff selection is needed.
            List<EbSubmitCommodityEntity> commodityList = orderList.get(0).getCommodity();
            if (commodityList != null && commodityList.size() > 0) {
                EbSubmitCommodityEntity bean = commodityList.get(0);
                // Two or more commodities in the first order also count as a multi-item checkout
                // for setShippingData.
                if (commodityList != null && commodityList.size() >= 2) {
                    if (singleOrder) {
                        singleOrder = false;
                    }
                }
                noteId = bean.getNoteId();
                int commodityType = bean.getCommodityType();
                // Any non-zero commodity type sets both special-product flags; these make the
                // header show the login contact and send a fixed flag in the shipping query.
                if (commodityType != 0) {
                    hasSpecialProduct = true;
                    isDigitalProduct = true;
                }
                // Bit 4 of the commodity type asks for staff selection; the staff section is only
                // enforced when submitOrderMain's idcard_flag is also 1.
                if ((bean.getCommodityType() & 4) == 4) {
                    needStaffSelect = true;
                }
            }
        }
    }

    /**
     * Only the first commodity's cart id is read; a non-empty value switches the page to cart
     * mode, and Integer.valueOf throws NumberFormatException if the id is not a number.
     */
    private void getShopCartId() {
        if (orderList != null && orderList.size() > 0) {
            List<EbSubmitCommodityEntity> commodityList = orderList.get(0).getCommodity();
            if (commodityList != null && commodityList.size() > 0) {
                EbSubmitCommodityEntity bean = commodityList.get(0);
                String cartId = bean.getCartId();
                if (!TextTimeUtils.isEmptyOrNull(cartId)) {
                    shopCartId = Integer.valueOf(cartId);
                }
            } else {
                shopCartId = -1;
            }
        }
    }

    /**
     * Wires every row callback of the adapter to this activity; the callbacks change orderList or
     * the staff state and then either notify the adapter or query shipping again.
     */
    private void initAdapter() {
        adapter = new SubmitOrderAdapter2(mContext, orderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderInfoLv.setLayoutManager(layoutManager);
        binding.orderInfoLv.setAdapter(adapter);
        adapter.setCouponDescriptionListener(new SubmitOrderAdapter2.CouponDescriptionListener() {
            @Override
            public void onShowCouponDescription() {
                CouponDescriptionPopup couponDescriptionPopup = new CouponDescriptionPopup(EBussinessSubmitOrderActivity.this.mActivity);
                couponDescriptionPopup.showAtView(binding.orderInfoLv);
            }

            @Override
            public void popWindow(String businessIds) {
                CouponPopup couponPopup = new CouponPopup(EBussinessSubmitOrderActivity.this.mActivity, businessIds);
                // Totals are recomputed when the coupon popup closes, so calculationCountMoney
                // uses whatever coupon CheckoutCache.getSelectedCoupon now returns for each shop.
                couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        calculationCountMoney();
                        adapter.notifyDataSetChanged();
                    }
                });
                couponPopup.showAtView(binding.orderInfoLv);
            }
        });

        adapter.setDeliveryModeListener(new SubmitOrderAdapter2.DeliveryModeListener() {
            @Override
            public void selectDeliveryMode(String shopId, int shopIndex, int shippingPosition) {
                // The pending quantity step is cleared so the refresh that follows a delivery
                // change does not apply +1 or -1. The window only opens after a shipping response
                // has filled both cache lists, and shopIndex indexes shopDeliveryList directly.
                buyNumAction = -1;
                if (CheckoutCache.shopDeliveryList != null && CheckoutCache.shopDeliveryList.size() > 0 && CheckoutCache.prodShippingList.size() > 0) {
                    EbShopDeliveryBean ebstoreListBean = CheckoutCache.shopDeliveryList.get(shopIndex);
                    popWindowToSelectDelivery(ebstoreListBean, shopIndex);
                }
            }
        });

        adapter.setSendTimeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-time view carries the shop index as its plain tag; the dialog edits the
                // bean, so only a redraw is needed afterwards.
                int index = (int) v.getTag();
                EbSubmitOrderBean bean = orderList.get(index);
                new DeliveryTimeDialog(mContext, bean, new DeliveryTimeDialog.OnDeliveryTimeListener() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean bean) {
                        adapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });

        /**
         * 在提交订单页面增加和减少商品数量对象
         */
        adapter.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity buttons store a UserSummary under a tag keyed by their own view id; it
                // is handled exactly like the EventBus quantity event.
                if (v.getTag(v.getId()) instanceof UserSummary) {
                    UserSummary userSummary = (UserSummary) v.getTag(v.getId());
                    shippingReset = true;
                    onBuyNumberEvent(userSummary);
                }
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain tag holds the commodity index and the tag keyed by the view id holds
                // the shop index. After the shipping dialog, shipping is queried again with no
                // quantity step.
                int commodityIndex = (int) v.getTag();
                int shopIndex = (int) v.getTag(v.getId());
                EbSubmitOrderBean bean = orderList.get(shopIndex);
                new ShippingDialog(mContext, bean, commodityIndex, new ShippingDialog.DeliveryListener() {
                    @Override
                    public void onDelivery(EbSubmitOrderBean bean) {
                        adapter.notifyDataSetChanged();
                        showProgressDialog();
                        buyNumAction = -1;
                        addAndSubNum();
                    }
                }).show();
            }
        });
        /**
         * 订单选择增值发票
         */
        adapter.setInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdd is true when the order has no invoice title yet; the chosen invoice comes
                // back through onActivityResult with result code 273.
                invoiceIndex = (int) v.getTag();
                boolean isAdd = TextTimeUtils.isEmptyOrNull(orderList.get(invoiceIndex).getInvoiceTitle());
                TakeAwayInvoiceMainActivity.launchForResult(EBussinessSubmitOrderActivity.this, isAdd);
            }
        });
        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a staff record is saved, the staff list is loaded again from the server so
                // the new entry appears.
                EbStaffEditDialog dialog = new EbStaffEditDialog(mContext, new EbStaffEditDialog.SaveCallback() {
                    @Override
                    public void onSaved() {
                        loadStaffList();
                    }
                });
                dialog.show();
            }
        });

        /**
         * 游玩时间
         */
        adapter.setBuyDateListener(new SubmitOrderAdapter2.BuyDateListener() {
            @Override
            public void onBuyDateChanged(String beginDate) {
                // An empty selection from the date dialog is ignored, so an earlier play date is
                // never cleared.
                DateSelectDialog2 dialog = new DateSelectDialog2(mContext, playDate, new DateSelectDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String beginDate) {
                        if (!TextTimeUtils.isEmptyOrNull(beginDate)) {
                            playDate = beginDate;
                            adapter.setBuyDate(playDate);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                dialog.show();
            }
        });

        /**
         * 选择人员
         */
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total buy quantity over all orders is passed as the largest number of staff
                // that can be selected in the list activity, e.g. quantities 2 and 1 allow three.
                int commodityNum = 0;
                for (EbSubmitOrderBean order : orderList) {
                    List<EbSubmitCommodityEntity> commodities = order.getCommodity();
                    for (EbSubmitCommodityEntity bean : commodities) {
                        commodityNum += bean.getBuyNum();
                    }
                }
                EbStaffListActivity.launcher(mContext, selectedStaffList, commodityNum);
            }
        });

        adapter.setStaffChangeListener(new SubmitOrderAdapter2.StaffChangeListener() {
            @Override
            public void onStaffChanged(EbStaffBean bean, int pos) {
                EbStaffEditDialog dialog = new EbStaffEditDialog(mContext, bean, new EbStaffEditDialog.SaveCallback() {
                    @Override
                    public void onSaved() {
                        loadStaffList();
                    }
                });
                dialog.show();
            }
        });

        adapter.setStaffSelectListener(new SubmitOrderAdapter2.StaffSelectListener() {
            @Override
            public void onStaffSelected(EbStaffBean bean, int pos) {
                if (!staffList.get(pos).isCheck()) {//添加的时候才受控制
                    // Limits how many can be ticked: with buy quantities 2 and 1 the cap is 3, so
                    // once three staff are ticked a fourth tick returns without change. Unticking
                    // is never limited.
                    staffSelectCount = 0;
                    for (EbSubmitOrderBean order : orderList) {
                        List<EbSubmitCommodityEntity> commodities = order.getCommodity();
                        for (EbSubmitCommodityEntity bean1 : commodities) {
                            staffSelectCount += bean1.getBuyNum();
                        }
                    }
                    int selectedCount = 0;
                    List<EbStaffBean> list2 = staffList;
                    for (EbStaffBean bean2 : list2) {
                        if (bean2.isCheck()) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount >= staffSelectCount) {
                        return;
                    }
                }

                // Toggles the row, then rebuilds selectedStaffList from the ticked rows in
                // staffList order, so the two lists always agree after a tap.
                staffList.get(pos).setCheck(!staffList.get(pos).isCheck());
                if (selectedStaffList == null) selectedStaffList = new ArrayList<>();
                selectedStaffList.clear();
                for (EbStaffBean staff : staffList) {
                    if (staff.isCheck()) {
                        selectedStaffList.add(staff);
                    }
                }
                adapter.setStaffList(staffList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取订单json数组
     */
    private JSONArray getProArray() {
        // Builds one JSON object per commodity of every order for the shipping query: i commodity
        // id, c cart id (0 for a direct buy, plus a for the attribute id), n quantity, u whether
        // this row is being adjusted, g activity group, m market id, and super for super-buy
        // orders.
        if (orderList == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < orderList.size(); i++) {
            List<EbSubmitCommodityEntity> commodityList = orderList.get(i).getCommodity();
            for (int j = 0; j < commodityList.size(); j++) {
                JSONObject obj = new JSONObject();
                EbSubmitCommodityEntity commodity = commodityList.get(j);
                try {
                    obj.put("i", commodity.getCommodityId());
                    //购物车下单
                    if (shopCartId > -1) {
                        obj.put("c", commodity.getCartId());
                    } else {
                        //直接购买
                        obj.put("c", 0);
                        if (commodity.getAttr() != null) {
                            obj.put("a", commodity.getAttr().getId());
                        }
                    }
                    // 正在调节数量的商品按调节后的数量提交
                    if (buyNumAction != -1 && currentCommodity != null && currentCommodity.getCommodityId().equals(commodity.getCommodityId())) {
                        // The commodity being adjusted matches when its id is equal and the
                        // attributes are both null, both have empty ids, or have equal ids. Its
                        // quantity goes out with the pending step applied, e.g. 3 with action 1
                        // sends 4, and 1 with action 2 stays at 1.
                        if ((currentCommodity.getAttr() == null && commodity.getAttr() == null)
                                || (TextTimeUtils.isEmptyOrNull(currentCommodity.getAttr().getId())
                                && TextTimeUtils.isEmptyOrNull(commodity.getAttr().getId()))
                                || (!TextTimeUtils.isEmptyOrNull(currentCommodity.getAttr().getId())
                                && !TextTimeUtils.isEmptyOrNull(commodity.getAttr().getId())
                                && commodity.getAttr().getId().equals(currentCommodity.getAttr().getId()))) {
                            // The bean's own buyNum is not changed here; setShippingData commits
                            // the step only when the server has answered.
                            int buyNum = commodity.getBuyNum();
                            if (buyNumAction == 1) {
                                buyNum += 1;
                            } else if (buyNumAction == 2) {
                                buyNum -= 1;
                                if (buyNum < 1) {
                                    buyNum = 1;
                                }
                            }
                            obj.put("n", buyNum);
                        } else {
                            obj.put("n", commodity.getBuyNum());
                        }
                    } else {
                        obj.put("n", commodity.getBuyNum());
                    }
                    // u repeats the same match, so the server can tell which row the quantity step
                    // is for.
                    if (buyNumAction != -1 && currentCommodity != null && currentCommodity.getCommodityId().equals(commodity.getCommodityId())) {
                        if ((currentCommodity.getAttr() == null && commodity.getAttr() == null)) {
                            obj.put("u", 1);
                        } else if (!TextTimeUtils.isEmptyOrNull(currentCommodity.getAttr().getId()) &&
                                !TextTimeUtils.isEmptyOrNull(commodity.getAttr().getId()) &&
                                commodity.getAttr().getId().equals(currentCommodity.getAttr().getId())) {
                            obj.put("u", 1);
                        } else if (TextTimeUtils.isEmptyOrNull(currentCommodity.getAttr().getId()) &&
                                TextTimeUtils.isEmptyOrNull(commodity.getAttr().getId())) {
                            obj.put("u", 1);
                        } else {
                            obj.put("u", 0);
                        }
                    } else {
                        obj.put("u", 0);
                    }
                    // The first matching bit wins, in the order 4, 2, 8, 64, 0x80, e.g. buyType 6
                    // (bits 2 and 4) gives g = 1 and buyType 0x81 gives g = 6.
                    if ((commodity.getBuyType() & 4) == 4) {
                        obj.put("g", 1);
                    } else if ((commodity.getBuyType() & 2) == 2) {
                        obj.put("g", 2);
                    } else if ((commodity.getBuyType() & 8) == 8) {
                        obj.put("g", 3);
                    } else if ((commodity.getBuyType() & 64) == 64) {
                        obj.put("g", 5);
                    } else if ((commodity.getBuyType() & 0x80) == 0x80) {
                        obj.put("g", 6);//特价商品
                    } else {
                        obj.put("g", 0);
                    }
                    // Ordinary rows (g = 0) send 0 as market id; all others send the commodity's
                    // market id string.
                    if ((Integer) obj.get("g") == 0) {
                        obj.put("m", 0);
                    } else {
                        String marketId = commodity.getMarketId();
                        obj.put("m", marketId);
                        // Only an all-digit, non-zero market id lowers sendType, e.g. "12" does
                        // but "000" parses to 0 and "1.5" fails isNumeric.
                        if (!TextTimeUtils.isEmptyOrNull(marketId) && isNumeric(marketId)) {
                            if (Double.parseDouble(marketId) != 0) {
                                sendType = 0;
                            }
                        }
                    }
                    if (orderList.get(i).getSuper_buy() > 0) {
                        obj.put("super", orderList.get(i).getSuper_buy());
                    }
                    jsonArray.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    /**
     * Scans from the last character back and fails on the first character Character.isDigit
     * rejects, so signs and decimal points such as "-1" or "2.5" make it return false.
     */
    private static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both address rows open the address list; the outer header opens the first shop's delivery
     * window.
     */
    private void addHeadAddress() {
        binding.address.llAddAddress.setOnClickListener(new AddressClickListener());
        binding.address.llDeliveryAddress.setOnClickListener(new AddressClickListener());
        binding.address.showAddressLayout.setOnClickListener(new FirstShopDeliveryClickListener());
    }

    /**
     * Shows zero prices until calculationCountMoney runs. A fresh group buy of type 3 without a
     * note id shows the free-charge label, and group type 5 shows the deposit label.
     */
    private void addFooterView() {
        String price = "0";
        binding.footer.intoalPriceTv.setText(PriceFormatter.getCurrencySymbol() + price);
        binding.footer.couponPriceTv.setText(PriceFormatter.getCurrencySymbol() + price);
        if (submitOrderMain != null && submitOrderMain.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId) && !submitOrderMain.isAgainBuy()) {
            binding.freeChargeTv.setVisibility(View.VISIBLE);
        } else if (submitOrderMain != null && submitOrderMain.getGroupType() == 5) {
            binding.depositTv.setVisibility(View.VISIBLE);
        }
        binding.footer.freightTitleTv.setOnClickListener(new ShippingFeeClickListener());
    }

    /**
     * 金额计算
     */
    private void calculationCountMoney() {
        // Works in three passes: each commodity's allPrice and the per-order totals, then the
        // single winner of the type 1 first-buy deduction, then the coupon and first-buy amounts
        // spread back over commodity prices, before the footer is filled.
        if (orderList == null) {
            return;
        } else {
            double price = 0;
            double originalPrice = 0;
            int num = 0;
            double coupon;
            double totalCoupon = 0.0;
            for (EbSubmitOrderBean bean : orderList) {//总额
                String businessId = "";
                double pricePerOrder = 0;//单配送方式总额
                double price4Coupon = 0;//用于优惠券计算总额
                int couponIndex = -1;
                int firstIndex = -1;
                List<EbSubmitCommodityEntity> commodityList = bean.getCommodity();
                for (int i = 0; i < commodityList.size(); i++) {
                    EbSubmitCommodityEntity commodity = commodityList.get(i);
                    commodity.setAddOrder(true);
                    num += commodity.getBuyNum();
                    businessId = commodity.getBusinessId();
                    double allPrice = 0.0, productOriginalPrice = 0.0;
                    // A fresh group buy of type 3 without a note id charges one unit less, e.g.
                    // buyNum 3 at 10 gives 20, while a repeat purchase charges all 3, giving 30.
                    if (submitOrderMain.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId)) {
                        int buyCount = submitOrderMain.isAgainBuy() ? commodity.getBuyNum() : (commodity.getBuyNum() - 1);
                        allPrice = NumberFormats.multiply5(buyCount, commodity.getPrice());
                    } else if (submitOrderMain.getGroupType() == 5) {
                        // For group type 5 each commodity adds nothing to allPrice, and
                        // pricePerOrder is set to its unit price without the quantity, e.g. price
                        // 50 with buyNum 2 gives 50.
                        allPrice = 0.0;
                        pricePerOrder = commodity.getPrice();
                    } else if ((commodity.getBuyType() & 0x80) == 0x80) {
                        // Special-price items charge activityNum units at price and the rest at
                        // realPrice, e.g. activityNum 2, buyNum 5, price 8, realPrice 10 gives 16
                        // + 30 = 46. An empty activityNum makes parseInt throw.
                        int dp = Integer.parseInt(commodity.getActivityNum());
                        int norB = commodity.getBuyNum() - dp;
                        double price2 = NumberFormats.multiply5(dp, commodity.getPrice());
                        double price3 = NumberFormats.multiply5(norB, commodity.getRealPrice());
                        allPrice = NumberFormats.add2(price2, price3);
                    } else if (commodity.getPrice() > 0) {
                        // couponIndex ends on the last ordinary priced commodity; the coupon
                        // remainder is later put on that one.
                        allPrice = NumberFormats.multiply5(commodity.getBuyNum(), commodity.getPrice());
                        couponIndex = i;
                    }

                    if (allPrice > 0) {
                        // firstIndex ends on the last commodity with a positive price; the
                        // first-buy remainder is later put on that one.
                        firstIndex = i;
                    }

                    // The original price always uses realPrice times quantity, whatever the group
                    // type, and feeds the struck-through price.
                    productOriginalPrice = NumberFormats.multiply5(commodity.getBuyNum(), commodity.getRealPrice());
                    commodity.setAllPrice(allPrice);
                    commodity.setPreAllPrice(productOriginalPrice);

                    // 计算可用优惠券商品的价格（标志位为1的商品参与计算）
                    if ((commodity.getBuyType() & 1) == 1) {
                        // price4Coupon is the base for splitting the coupon: only commodities with
                        // bit 1 in buyType share it.
                        price4Coupon = NumberFormats.add2(price4Coupon, allPrice);
                    }

                    pricePerOrder = NumberFormats.add2(pricePerOrder, allPrice);
                    originalPrice = NumberFormats.add2(originalPrice, productOriginalPrice);
                }
                price = NumberFormats.add2(price, pricePerOrder);
                // The coupon is looked up by the business id of the order's last commodity and
                // taken off the order amount; that reduced amount becomes price4first, the base
                // for the first-buy deduction.
                EbCouponBean couponBean = CheckoutCache.getSelectedCoupon(businessId);
                if (couponBean != null && !TextTimeUtils.isEmptyOrNull(couponBean.getActual_money())) {
                    coupon = Double.parseDouble(couponBean.getActual_money());
                    totalCoupon = NumberFormats.add2(totalCoupon, coupon);
                    pricePerOrder = NumberFormats.subtract3(pricePerOrder, coupon);
                    bean.setPrice4coupon(price4Coupon);
                    bean.setCouponIndex(couponIndex);
                } else {
                    coupon = 0.0;
                }
                bean.setCoupon_fee(coupon);
                bean.setPrice4first(pricePerOrder);
                // firstIndex is only stored while something is left to deduct from; otherwise the
                // bean keeps its earlier value.
                if (pricePerOrder > 0 && bean.getFirst_buy() > 0) {
                    bean.setFirstIndex(firstIndex);
                }
            }

            firstBuyIndex = 0;//获取首次购买索引
            if (hasFirstBuyPriority) {//首次购买订单优先(单)
                // Among type 1 orders the one with the largest price4first wins, and ties keep the
                // earlier order; with no positive amount firstBuyIndex stays 0.
                double maxPayFirst = 0;
                for (int i = 0; i < orderList.size(); i++) {
                    EbSubmitOrderBean bean = orderList.get(i);
                    if (bean.getFirst_buy() > 0 && bean.getFirst_buy_type() == 1) {
                        if (bean.getPrice4first() > maxPayFirst) {
                            firstBuyIndex = i;
                            maxPayFirst = bean.getPrice4first();
                        }
                    }
                }
            }

            double total = 0;
            double totalFirst = 0;
            for (int i = 0; i < orderList.size(); i++) {
                EbSubmitOrderBean bean = orderList.get(i);
                double price4Coupon = bean.getPrice4coupon();//获取可用优惠券金额
                double price4First = bean.getPrice4first();
                double usefulCoupon = bean.getCoupon_fee();//可用优惠券金额
                int couponIndex = bean.getCouponIndex();//可用优惠券最大购买数量商品索引
                int firstIndex = bean.getFirstIndex();//首次购买抵扣最后一个商品索引

                double usefulFirst = 0;
                //首次购买判定
                if (price4First > 0 && bean.getFirst_buy() > 0) {
                    // Type 0 first-buy deductions apply to every order; type 1 applies only to the
                    // winning order. The deduction is capped at the order amount, e.g. first_buy 5
                    // on 3 deducts 3 and leaves 0, while first_buy 5 on 12 leaves 7.
                    if (bean.getFirst_buy_type() == 0 || firstBuyIndex == i) {
                        if (bean.getFirst_buy() > price4First) {
                            usefulFirst = price4First;//当首次购买的减免金额大于订单金额时
                            price4First = 0;
                        } else {
                            usefulFirst = bean.getFirst_buy();
                            price4First = NumberFormats.subtract3(price4First, bean.getFirst_buy());
                        }
                        totalFirst = NumberFormats.add2(totalFirst, usefulFirst);
                    }
                }
                bean.setFirst_buy_real(usefulFirst);//首次购买抵扣金额

                // total adds up what each order still has to pay after coupon and first-buy
                // deductions, without shipping.
                total = NumberFormats.add2(total, price4First);
                // Writes the deductions back into each commodity's allPrice so the rows show what
                // is actually charged per item.
                if (bean.getCoupon_fee() > 0 || bean.getFirst_buy_real() > 0) {// 优惠券金额计算
                    double sum = 0;
                    double firstSum = 0;
                    List<EbSubmitCommodityEntity> commodityList = bean.getCommodity();
                    for (int j = 0; j < commodityList.size(); j++) {//计算商品总价（包含该商家内多个商品情况）
                        EbSubmitCommodityEntity commodity = commodityList.get(j);
                        if (commodity.getAllPrice() != 0) {
                            //计算优惠券金额
                            if (usefulCoupon > 0) {
                                if ((commodity.getBuyType() & 1) == 1) {// 仅操作可用优惠券的商品
                                    if (j <= couponIndex) {// 仅操作小于当前商品最大数量索引的商品
                                        // A coupon equal to the coupon base zeroes each eligible
                                        // row. Otherwise rows before couponIndex get their
                                        // proportional share and the row at couponIndex takes the
                                        // rest, e.g. coupon 10 over base 40 with rows 30 and 10
                                        // gives 7.50 off the first and 2.50 off the second.
                                        if (usefulCoupon == price4Coupon) {
                                            commodity.setAllPrice(0);// 优惠券抵扣金额等于可用优惠券商品金额全部抵扣
                                        } else {
                                            double couponPerProd;
                                            if (j == couponIndex) {
                                                couponPerProd = NumberFormats.subtract3(usefulCoupon, sum);
                                            } else {
                                                // The share is allPrice times coupon divided by
                                                // price4Coupon, passed through divideScaled with
                                                // scale 2, and added to sum so the last row can take
                                                // the rounding rest.
                                                couponPerProd = NumberFormats.multiply6(commodity.getAllPrice(), usefulCoupon);
                                                couponPerProd = NumberFormats.divideScaled(couponPerProd, price4Coupon, 2);
                                                sum = NumberFormats.add2(sum, couponPerProd);
                                            }
                                            commodity.setAllPrice(NumberFormats.subtract3(commodity.getAllPrice(), couponPerProd));
                                        }
                                    }
                                }
                            }

                            //计算首次支付金额
                            if (usefulFirst > 0) {
                                if (j <= firstIndex) {// 仅操作小于当前商品最大数量索引的商品
                                    // The first-buy amount is split the same way but over
                                    // price4first, the order amount after the coupon, and ends on
                                    // firstIndex; a full deduction zeroes every row up to that
                                    // index.
                                    if (usefulFirst == bean.getPrice4first()) {
                                        commodity.setAllPrice(0);// 首次购买抵扣金额等于可用商品金额全部抵扣
                                    } else {
                                        double firstPerProd;
                                        if (j == firstIndex) {
                                            firstPerProd = NumberFormats.subtract3(usefulFirst, firstSum);
                                        } else {
                                            firstPerProd = NumberFormats.multiply6(commodity.getAllPrice(), usefulFirst);
                                            firstPerProd = NumberFormats.divideScaled(firstPerProd, bean.getPrice4first(), 2);
                                            firstSum = NumberFormats.add2(firstSum, firstPerProd);
                                        }
                                        commodity.setAllPrice(NumberFormats.subtract3(commodity.getAllPrice(), firstPerProd));
                                    }

                                }
                            }
                        }
                    }
                }
            }

            binding.footer.intoalNumTv.setText("共计" + num + "件商品");
            // The item total is the plain sum of order amounts, before coupons, first-buy
            // deductions and shipping.
            String itemsTotalStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(price + "");
            binding.footer.intoalPriceTv.setText(itemsTotalStr);
            double payPrice;
            double payOriginalPrice;
            // Group type 5 orders pay without shipping; every other order adds the shipping fee
            // both to the payable price and to the struck-through original price.
            if (submitOrderMain != null && submitOrderMain.getGroupType() == 5) {
                payPrice = total;
                payOriginalPrice = originalPrice;
            } else {
                double shippingFeeDouble = Double.parseDouble(TextTimeUtils.isEmptyOrNull(shippingFee) ? "0" : shippingFee);
                payPrice = NumberFormats.add2(total, shippingFeeDouble);
                double freightFloat = Double.parseDouble(!TextTimeUtils.isEmptyOrNull(shippingFee) ? shippingFee : "0");
                payOriginalPrice = NumberFormats.add2(originalPrice, freightFloat);
            }
            String freightStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(shippingFee + "");
            binding.footer.freightPriceTv.setText(freightStr);
            // The info icon is shown only for a positive fee; tapping the freight title opens the
            // fee rules through ShippingFeeClickListener.
            if (!TextTimeUtils.isEmptyOrNull(shippingFee)) {
                if (Double.parseDouble(shippingFee) <= 0) {
                    binding.footer.freightTitleTv.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = mContext.getDrawable(R.mipmap.icon_coupon_description);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.footer.freightTitleTv.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                binding.footer.freightTitleTv.setCompoundDrawables(null, null, null, null);
            }
            String totalStr = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(payPrice + "");
            binding.totalPriceTv.setText(totalStr);
            String totalCouponStr = "-" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(totalCoupon + "");
            binding.footer.couponPriceTv.setText(totalCouponStr);
            if (totalFirst > 0) {
                binding.footer.firstBuyTitleTv.setVisibility(View.VISIBLE);
                binding.footer.firstBuyPriceTv.setVisibility(View.VISIBLE);
                String totalCouponStr2 = "-" + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(totalFirst + "");
                binding.footer.firstBuyPriceTv.setText(totalCouponStr2);
            } else {
                binding.footer.firstBuyTitleTv.setVisibility(View.GONE);
                binding.footer.firstBuyPriceTv.setVisibility(View.GONE);
            }
            // The struck-through price appears when the discounted goods total differs from the
            // original goods total; the text it shows includes shipping.
            if (total != originalPrice) {
                binding.prePriceTv.setVisibility(View.VISIBLE);
                String price5 = PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(payOriginalPrice + "");
                binding.prePriceTv.setText(price5);
                binding.prePriceTv.setPaintFlags(binding.prePriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.prePriceTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 请求配送方式及费用
     */
    private void addAndSubNum() {
        //订单提交费用计算接口
        if (!addressLoading) {
            // During the first load the page-level loader is already showing, so the progress
            // dialog is shown only for later refreshes.
            showProgressDialog();
        }
        // A saved address is sent by id only; region ids and coordinates are filled in only for an
        // address without an id, and with no address everything is sent as zero.
        int provinceId = 0, cityId = 0, countyId = 0, addressId = 0;
        String latitude = "0";
        String longitude = "0";
        if (deliveryAddress != null) {
            addressId = deliveryAddress.address_id;
            if (addressId <= 0) {
                provinceId = deliveryAddress.provinceId;
                cityId = deliveryAddress.cityId;
                countyId = deliveryAddress.districtId;
                longitude = deliveryAddress.longitude;
                latitude = deliveryAddress.latitude;
            }
        }

        // getProArray must run before the request is built because it can lower sendType, which
        // goes out in the same request. The answer is handled in the 1151001 branch of
        // dispatchNetResponse, which feeds setData.
        JSONArray proArr = getProArray();
        // Special products always send 0 in this slot; regular products send 1 when no delivery
        // address is chosen and 0 otherwise.
        if (hasSpecialProduct || isDigitalProduct) {
            EbussinessHelper.getEbEcommerceShopSend(this, userId, shopCartId > -1 ? 1 : 2, proArr,
                    addressId, provinceId, cityId, countyId, longitude, latitude, 0, sendType, 1, CheckoutCache.buildShippingJson(), 1);
        } else {
            EbussinessHelper.getEbEcommerceShopSend(this, userId, shopCartId > -1 ? 1 : 2, proArr,
                    addressId, provinceId, cityId, countyId, longitude, latitude, deliveryAddress != null ? 0 : 1, sendType, 1, CheckoutCache.buildShippingJson(), 1);
        }
    }

    /**
     * 跳转到地址列表页
     */
    private final class AddressClickListener implements View.OnClickListener {

        /**
         * Digital products need no shipping address, so the address rows do nothing for them.
         */
        @Override
        public void onClick(View v) {
            if (!isDigitalProduct) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
            }
        }
    }

    /**
     * 第一个商铺配送编辑页
     */
    private final class FirstShopDeliveryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            popFirstShopDelivery();

        }
    }

    /**
     * 运费说明
     */
    private final class ShippingFeeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The fee dialog opens only when at least one fee entry has a shipping role; it is
            // shown once with the whole list.
            List<EbAddressShippingBean.ShippingFeeBean> list = CheckoutCache.extraList;
            if (list != null && list.size() > 0) {
                for (EbAddressShippingBean.ShippingFeeBean bean : list) {
                    if (bean.getShippingRole() != null && !bean.getShippingRole().isEmpty()) {
                        AlertDialogUtil.showShippingFeeDialog(mContext, CheckoutCache.extraList);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 显示物流信息以及店铺配送方式
     */
    private void showShippingFee() {
        // With free shipping the fee comes from the launch bean and totals are computed at once,
        // so no shipping query runs and the CheckoutCache delivery lists stay empty until
        // something triggers addAndSubNum.
        if (submitOrderMain.isShippingFree()) {
            addressLoading = false;
            shippingFee = submitOrderMain.getCountShippingFee();
            calculationCountMoney();
        } else {
            initLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberEvent(UserSummary buyNumberEvent) {
        // The event carries the commodity id in name, the attribute id in avatar and the action in
        // age: 1118209 steps up, 1118210 steps down, and any other value is ignored.
        if (buyNumberEvent != null && orderList != null) {
            if (TextTimeUtils.isEmptyOrNull(buyNumberEvent.getName())) {
                return;
            }
            if (buyNumberEvent.getAge() == 1118209 || buyNumberEvent.getAge() == 1118210) {
                for (int i = 0; i < orderList.size(); i++) {
                    EbSubmitOrderBean orderBean = orderList.get(i);
                    List<EbSubmitCommodityEntity> commodityList = orderBean.getCommodity();
                    if (commodityList != null) {
                        if (commodityList.size() > 0) {
                            for (int j = 0; j < commodityList.size(); j++) {
                                if (commodityList.get(j).getCommodityId().equals(buyNumberEvent.getName())) {
                                    // An empty attribute id matches any commodity with that id;
                                    // otherwise the commodity's attribute id must equal it.
                                    if (TextTimeUtils.isEmptyOrNull(buyNumberEvent.getAvatar())
                                            || !TextTimeUtils.isEmptyOrNull(buyNumberEvent.getAvatar())
                                            && commodityList.get(j).getAttr() != null
                                            && buyNumberEvent.getAvatar().equals(commodityList.get(j).getAttr().getId())) {
                                        currentCommodity = commodityList.get(j);
                                        int quantity = currentCommodity.getOnhand();
                                        int buyNum = currentCommodity.getBuyNum();
                                        if (buyNumberEvent.getAge() == 1118209) {
                                            // Orders with super_buy allow only one unit, so a step
                                            // up is refused with a toast.
                                            if (orderBean.getSuper_buy() > 0) {
                                                AppToast.showShort(mContext, "超级会员每次只能购买一件商品");
                                                return;
                                            }
                                            buyNumAction = 1;
                                            int dp = TextTimeUtils.isEmptyOrNull(currentCommodity.getActivityNum()) ? 0 : Integer.valueOf(currentCommodity.getActivityNum());
                                            int verify;
                                            // Items with bit 8 are checked against their stock and
                                            // the bn, la, ba, lo and bo limits; special-price
                                            // items against stock plus realOnhand; all other items
                                            // through clampQuantityTo200.
                                            if ((currentCommodity.getBuyType() & 8) == 8) {
                                                int bn = TextTimeUtils.isEmptyOrNull(currentCommodity.getBn()) ? 0 : Integer.valueOf(currentCommodity.getBn());
                                                int la = TextTimeUtils.isEmptyOrNull(currentCommodity.getLa()) ? 0 : Integer.valueOf(currentCommodity.getLa());
                                                int ba = TextTimeUtils.isEmptyOrNull(currentCommodity.getBa()) ? 0 : Integer.valueOf(currentCommodity.getBa());
                                                int lo = TextTimeUtils.isEmptyOrNull(currentCommodity.getLo()) ? 0 : Integer.valueOf(currentCommodity.getLo());
                                                int bo = TextTimeUtils.isEmptyOrNull(currentCommodity.getBo()) ? 0 : Integer.valueOf(currentCommodity.getBo());
                                                verify = ForumUtils.validateQuantity(mContext,
                                                        buyNum + 1, quantity, dp, bn, la, ba, lo, bo);
                                            } else if ((currentCommodity.getBuyType() & 0x80) == 0x80) {
                                                // 特价商品校验
                                                int bn = TextTimeUtils.isEmptyOrNull(currentCommodity.getBn()) ? 0 : Integer.valueOf(currentCommodity.getBn());
                                                int la = TextTimeUtils.isEmptyOrNull(currentCommodity.getLa()) ? 0 : Integer.valueOf(currentCommodity.getLa());
                                                int ba = TextTimeUtils.isEmptyOrNull(currentCommodity.getBa()) ? 0 : Integer.valueOf(currentCommodity.getBa());
                                                int lo = TextTimeUtils.isEmptyOrNull(currentCommodity.getLo()) ? 0 : Integer.valueOf(currentCommodity.getLo());
                                                int bo = TextTimeUtils.isEmptyOrNull(currentCommodity.getBo()) ? 0 : Integer.valueOf(currentCommodity.getBo());

                                                int allRealOnhand = quantity + currentCommodity.getRealOnhand();
                                                verify = ForumUtils.validatePurchaseQuantity(mContext,
                                                        buyNum + 1, allRealOnhand, quantity, dp, bn, la, ba, lo, bo, 31);

                                            } else {
                                                verify = ForumUtils.clampQuantityTo200(mContext, buyNum + 1, quantity, dp);
                                            }

                                            // The query only runs when the check returns exactly
                                            // the asked quantity, e.g. asking 6 and getting 5 back
                                            // sends nothing.
                                            if (verify == buyNum + 1) {
                                                addAndSubNum();
                                            }
                                        } else if (buyNumberEvent.getAge() == 1118210) {
                                            buyNumAction = 2;
                                            // A step down only runs above 1, and a special-price
                                            // item cannot go below its dp count, e.g. dp 3 with
                                            // buyNum 3 only shows the minimum-quantity toast.
                                            if (buyNum > 1) {
                                                if ((currentCommodity.getBuyType() & 0x80) == 0x80
                                                        && currentCommodity.getDp() == buyNum) {
                                                    MessageUtils.showToastText(mContext
                                                            , "当前特价商品必须" + currentCommodity.getDp() + "件起购");
                                                    return;
                                                }
                                                addAndSubNum();
                                            }
                                        } else {
                                            buyNumAction = -1;
                                        }
                                        // The break ends the search in this order only; later
                                        // orders are still scanned unless an earlier branch
                                        // returned.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
        // index 1118465 takes the new address, 1118466 replaces it only when it has the same id as
        // the current one, and 1118467 clears the address and shows the add prompt.
        if (event == null) {
            return;
        }
        if (event.index == 1118465) {
            deliveryAddress = event.address;
            showDeliveryAddress(event.address);
        } else if (event.index == 1118466) {
            if (deliveryAddress != null && deliveryAddress.address_id == event.address.address_id) {
                deliveryAddress = event.address;
                showDeliveryAddress(event.address);
            }
        } else if (event.index == 1118467) {
            if (deliveryAddress != null) {
                deliveryAddress = null;
                binding.address.llDeliveryAddress.setVisibility(View.GONE);
                binding.address.llAddAddress.setVisibility(View.VISIBLE);
                binding.address.consigneeNameTv.setText("");
                binding.address.labelTv.setVisibility(View.GONE);
                binding.address.addressPhoneTv.setText("");
                binding.address.addressDescTv.setText("");
            }
        }
        // Every event, whatever its index, clears the shipping choices cached for the old address
        // and queries shipping again with no quantity step.
        needRefreshAddress = true;
        buyNumAction = -1;
        CheckoutCache.shippingCacheList.clear();
        addAndSubNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(PagedItems event) {
        // For the edit event, pageNum carries a staff id; a positive id is removed from the
        // selection before the list is reloaded.
        if (event == null) {
            return;
        }

        if (event.getId() == 1) {//编辑
            if (event.getPageNum() > 0 && selectedStaffList != null && selectedStaffList.size() > 0) {
                Iterator<EbStaffBean> iterator = selectedStaffList.iterator();
                while (iterator.hasNext()) {
                    EbStaffBean bean = iterator.next();
                    if (event.getPageNum() == bean.getId()) {
                        iterator.remove();
                    }
                }
            }
            loadStaffList();
        } else if (event.getId() == 2) {//选择
            // Replaces the selection, ticks the matching rows, and puts selected staff that are
            // missing from the list in front of it in their order, e.g. list [A, B] with selection
            // [C, A, D] becomes [C, D, A, B] with A, C and D ticked.
            selectedStaffList = event.getItems();
            for (EbStaffBean bean : staffList) {
                bean.setCheck(false);
            }
            if (staffList.size() > 0) {
                for (EbStaffBean bean : selectedStaffList) {
                    for (EbStaffBean bean1 : staffList) {
                        if (bean.getId() == bean1.getId()) {
                            bean1.setCheck(bean.isCheck());
                        }
                    }
                }
                tempStaffList.clear();
                for (EbStaffBean bean : selectedStaffList) {
                    boolean isSame = false;
                    for (EbStaffBean bean1 : staffList) {
                        if (bean.getId() == bean1.getId()) {
                            isSame = true;
                        }
                    }
                    if (!isSame) {
                        tempStaffList.add(bean);
                    }
                }
                if (tempStaffList.size() > 0) {
                    for (int i = tempStaffList.size() - 1; i >= 0; i--) {
                        staffList.add(0, tempStaffList.get(i));
                    }
                }
            } else {
                staffList.addAll(selectedStaffList);
            }
            adapter.setStaffList(staffList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 将已选人员同步到人员列表
     */
    private void mergeStaffSelection() {
        // Runs after each reload, because the list keeps only the first three server entries; it
        // puts selected staff back in front of the list so the selection survives. An empty
        // selection changes nothing.
        if (selectedStaffList != null && selectedStaffList.size() > 0) {
            for (EbStaffBean bean : staffList) {
                bean.setCheck(false);
            }
            for (EbStaffBean bean : selectedStaffList) {
                for (EbStaffBean bean1 : staffList) {
                    if (bean.getId() == bean1.getId()) {
                        bean1.setCheck(bean.isCheck());
                    }
                }
            }
            tempStaffList.clear();
            for (EbStaffBean bean : selectedStaffList) {
                boolean isSame = false;
                for (EbStaffBean bean1 : staffList) {
                    if (bean.getId() == bean1.getId()) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    tempStaffList.add(bean);
                }
            }
            if (tempStaffList.size() > 0) {
                for (int i = tempStaffList.size() - 1; i >= 0; i--) {
                    staffList.add(0, tempStaffList.get(i));
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // The retry action of the failure page reruns the first load with the page loader.
        initLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by result code alone: 273 carries the invoice for the order at
        // invoiceIndex, and 1110 carries a newly added address.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 273) {//发票
            // A null invoice clears both title and number, which submit then sends as an empty
            // invoice.
            TakeAwayInvoiceBean invoiceBean = (TakeAwayInvoiceBean) data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                orderList.get(invoiceIndex).setInvoiceTitle(invoiceBean.title);
                orderList.get(invoiceIndex).setInvoiceNo(invoiceBean.tno);
            } else {
                orderList.get(invoiceIndex).setInvoiceTitle("");
                orderList.get(invoiceIndex).setInvoiceNo("");
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == 1110) {//新增地址
            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
            boolean submitAddress = data.getExtras().getBoolean("submit_address");
            // The address is only taken when the returned submit_address flag is true, as set in
            // the bundle of the add-address launch in the 505 branch.
            if (addressBean != null && submitAddress) {
                deliveryAddress = addressBean;
                showDeliveryAddress(addressBean);
                needRefreshAddress = true;
                addAndSubNum();
            }
        }
    }

    /**
     * Receives payment outcomes by result code: 200 asks the server for the order's pay status,
     * while 201 (failed) and 202 (cancelled) show a dialog and then open the orders.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When a global paying-order id is set and is not this page's paymentOrderId, the
            // broadcast belongs to another order and is ignored.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderIdValue)) {
                if (!ActionConstants.payOrderIdValue.equals(paymentOrderId)) {
                    return;
                }
            }
            int orderPayCode = intent.getIntExtra("code", -1);
            switch (orderPayCode) {
                // 订单支付成功
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                // 订单支付失败
                case 201:
                    weixinPayToOrder(201);
                    break;
                // 订单取消
                case 202:
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires payParameter from the pay-parameter answer. Without battery info the aid is null
     * and the flag is 1; the answer is handled in the 1151016 branch.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        String isBatteryMark = null;
        int flag = 1;
        if (submitOrderMain != null && submitOrderMain.getIsBattery() != null) {
            isBatteryMark = submitOrderMain.getIsBattery().getAid();
            flag = submitOrderMain.getIsBattery().getAtype();
        }
        EbussinessHelper.getPayOrderStatus(this, userId, payParameter.orderId, payParameter.payType, payParameter.mergeFlag,
                isBatteryMark, flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in setRootView and registerBroadReceiver are undone here, so no
        // event or broadcast reaches a finished page.
        broadcastManager.unregisterReceiver(payResultReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String responseMsg, Object response) {
        // Across every branch, responseCode "500" means success and "-1" means a network error;
        // any other code shows the server message.
        super.dispatchNetResponse(responseCode, requestCode, responseMsg, response);
        switch (requestCode) {
            /*提交订单接口*/
            case 1151000:
                cancelProgressDialog();
                loadSuccess();
                if ("500".equals(responseCode)) {//获取订单提交成功
                    orderPayBean = (EbOrderPayBean) response;
                    // Cart orders post ShopCartEvent after a successful submit so subscribers
                    // holding the cart can react.
                    if (shopCartId > -1) {
                        EventBus.getDefault().post(new ShopCartEvent());
                    }
                    singleProSubmitOrder(orderPayBean);
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), responseMsg);
                }
                break;
            case 1151001:  //获取店铺配送方式
                Logger.logError("======1============获取店铺配送方式========responsecode=" + responseCode);
                cancelProgressDialog();
                loadSuccess();
                // Shipping success runs setData, which updates the caches, the header, the rows
                // and the totals in turn.
                if ("500".equals(responseCode)) {
                    loadSuccess();
                    addressShippingBean = (EbAddressShippingBean) response;
                    setData(addressShippingBean);
                } else if ("-1".equals(responseCode)) {
                    // -1 shows the banner for a missing delivery address and drops the pending
                    // quantity step.
                    buyNumAction = -1;
                    binding.llNoSettingDeliveryAddress.setVisibility(View.VISIBLE);
                } else if ("502".equals(responseCode)) {
                    // For special products codes 502 and 505 only switch the header to the login
                    // contact; for regular products they show an error page that leads to picking
                    // another address.
                    if (hasSpecialProduct || isDigitalProduct) {
                        showOtherAddress();
                    } else {
                        buyNumAction = -1;
                        if (response != null) {
                            loadNoData(response.toString(), null, "重新选择地址", R.mipmap.eb_order_detail_err);
                        } else {
                            loadNoData("重新选择地址", null, "重新选择地址", R.mipmap.eb_order_detail_err);
                        }
                        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                            @Override
                            public void onclick() {
                                ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                            }
                        });
                    }
                } else if ("505".equals(responseCode)) {
                    if (hasSpecialProduct || isDigitalProduct) {
                        showOtherAddress();
                    } else {
                        buyNumAction = -1;
                        if (response != null) {
                            loadNoData(response.toString(), null, "重新选择地址", R.mipmap.eb_order_detail_err);
                        } else {
                            loadNoData("重新选择地址", null, "重新选择地址", R.mipmap.eb_order_detail_err);
                        }
                        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                            @Override
                            public void onclick() {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("submit_address", true);
                                ActivityLauncher.startActivityForResultWithBundle(EBussinessSubmitOrderActivity.this, EBussinessAddAddressActivity.class, bundle, 1110);
                            }
                        });
                        // For 505 the add-address page also opens at once, with request 1110 and
                        // submit_address set, so onActivityResult takes the new address and
                        // queries again.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("submit_address", true);
                        ActivityLauncher
                                .startActivityForResultWithBundle(this, EBussinessAddAddressActivity.class, bundle, 1110);
                    }
                } else {
                    binding.llNoSettingDeliveryAddress.setVisibility(View.VISIBLE);
                    buyNumAction = -1;
                    // During the first load a failure replaces the page and can be retried through
                    // LoadingFarlureClickCallBack; later refreshes only show a toast.
                    if (addressLoading) {
                        if (response != null) {
                            loadFailure(response.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), responseMsg);
                    }
                }
                break;
            case 1151008:
                cancelProgressDialog();
                loadSuccess();
                if ("500".equals(responseCode)) {
                    payParameter = (EbPayParameterBean) response;
                    if (payParameter == null) {
                        return;
                    }
                    String orderId = payParameter.orderId;
                    // An order id of "0" means nothing is left to pay online: the page goes
                    // straight to the success page for the first order status and finishes.
                    if ("0".equals(orderId)) {
                        if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                            orderStatusList.get(0).setOrderId(payParameter.orderIdNew);
                            orderStatusList.get(0).setOrderSource(payParameter.orderSource);
                            SpellGroupSucceedActivity.launchActivity(mContext, orderStatusList.get(0), noteId, true);
                        } else {
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderStatusList.get(0));
                        }
                        finish();
                        return;
                    }
                    // The SDK is picked from the pay way chosen in the payment dialog; its outcome
                    // returns through the Alipay callback or the pay broadcast.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(selectedPayWay)) {//支付宝支付
                        toAliPay(payParameter);
                        return;
                    }
                    if (PayWayType.WEIXIN_TYPE.getKey().equals(selectedPayWay)) {//微信支付
                        toWxPay(payParameter);
                    }


                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), responseMsg);
                }
                break;
            /*获取订单支付结果*/
            case 1151016:
                cancelProgressDialog();
                loadSuccess();
                // Paid: battery orders post BatteryEvent(1), then the success page opens with the
                // returned status, using the group-buy page when noteId is set.
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, "支付成功!");
                    if (submitOrderMain.getIsBattery() != null) {
                        EventBus.getDefault().post(new BatteryEvent(1));
                    }
                    EbOrderStatus orderBean = null;
                    if (response != null && response instanceof EbOrderStatus) {
                        orderBean = (EbOrderStatus) response;
                    }
                    if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                        SpellGroupSucceedActivity.launchActivity(mContext, orderBean, noteId, submitOrderMain.getIsBattery(), true);
                    } else {
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderBean, submitOrderMain.getIsBattery());
                    }
                    finish();
                } else if ("-1".equals(responseCode)) {
                    // Both failure codes show the same non-cancelable dialog, then open the
                    // orders.
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            case 1151080:
                if ("500".equals(responseCode)) {
                    // A response that is not a list keeps the earlier staffListFromServer. Only
                    // the first three entries are shown, and the extra staff section is enabled
                    // only when idcard_flag is 1 and staff selection is needed.
                    if (response != null && response instanceof List) {
                        staffListFromServer = (List) response;
                    }
                    staffList.clear();
                    if (staffListFromServer != null && staffListFromServer.size() > 0) {
                        if (staffListFromServer.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                staffList.add((EbStaffBean) staffListFromServer.get(i));
                            }
                        } else {
                            for (int i = 0; i < staffListFromServer.size(); i++) {
                                staffList.add((EbStaffBean) staffListFromServer.get(i));
                            }
                        }
                    }
                    mergeStaffSelection();
                    if (submitOrderMain.getIdcard_flag() == 1 && needStaffSelect) {
                        adapter.setShowExtras(true);
                    } else {
                        adapter.setShowExtras(false);
                    }
                    adapter.setStaffList(staffList);
                    adapter.notifyDataSetChanged();
                    staffLoaded = true;
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), responseMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both outcomes end on the orders page after a dialog the user must confirm; other codes do
     * nothing.
     */
    private void weixinPayToOrder(int type) {
        cancelProgressDialog();
        switch (type) {
            case 201:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 单个商品提交对象
     *
     * @param orderPayBean
     */
    private void singleProSubmitOrder(EbOrderPayBean orderPayBean) {
        // noteId is replaced by the response's value, so a group order created here is routed as a
        // group buy from now on.
        if (orderPayBean == null) {
            return;
        }
        noteId = orderPayBean.getNoteId();
        orderStatusList.clear();
        orderStatusList.addAll(orderPayBean.getOrder());
        if (orderPayBean.getPayFlag() == 0) {//不需要支付
            // No payment is due: battery orders post BatteryEvent(1), group buys open their order
            // detail, and others go to the orders page.
            if (submitOrderMain.getIsBattery() != null) {
                EventBus.getDefault().post(new BatteryEvent(1));
            }
            if (!TextTimeUtils.isEmptyOrNull(noteId)) {//拼团
                EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatusList.get(0).getOrderId(), orderStatusList.get(0).getOrderSource(), submitOrderMain.getIsBattery());
                finish();
            } else {
                jumpOrderPage();
            }
            return;
        } else {
            // At least one payment method must be configured in the home result; otherwise the
            // user is told to contact support and the order stays unpaid.
            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null ||
                    BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                return;
            }

            PaymentDialog paymentDialog = new PaymentDialog(mContext, orderPayBean, 0, null,
                    new PaymentDialog.PaymentListener() {
                        @Override
                        public void onClose() {
                            // Closing the payment dialog counts as a cancellation and leads to the
                            // orders page.
                            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                        }

                        @Override
                        public void onPayment(String payWay, int payFlag, List channel) {
                            // The first order's id is stored for the broadcast filter in
                            // PayResultReceiver before payment data is requested.
                            if (orderPayBean.getOrder() != null) {
                                paymentOrderId = orderPayBean.getOrder().get(0).getOrderId();
                            } else {
                                paymentOrderId = "eb100101010";
                            }
                            selectedPayWay = payWay;
                            payFlagBits = payFlag;
                            payChannelList = channel;
                            EBussinessSubmitOrderActivity.this.submitPayOrder(orderPayBean, payWay);
                        }
                    });
            paymentDialog.show();
        }
    }

    private void jumpOrderPage() {
        // Several orders open the order list, one opens its detail. orderStatusList must not be
        // empty, since element 0 is read, and the page always finishes.
        if (orderStatusList.size() > 1) {
            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        } else {
            EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatusList.get(0).getOrderId(), orderStatusList.get(0).getOrderSource()
                    , submitOrderMain.getIsBattery(), 1
            );
        }
        finish();
    }


    /**
     * 买家提交订单
     */
    private void submit() {
        // Only the first order's isClose is checked; setShippingData sets it when a shop's first
        // shipping option is closed.
        if (orderList != null && orderList.size() > 0) {
            if (orderList.get(0).getIsClose() == 1) {
                AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
                return;
            }
            String marketId = "", addressId = "", provinceId = "", cityId = "", countyId = "", address = "", longitude = "", latitude = "";
            String contact = "", mobile = "";
            // Address fields stay empty strings when no address is chosen.
            if (deliveryAddress != null) {
                addressId = deliveryAddress.address_id + "";
                contact = deliveryAddress.contact;
                mobile = deliveryAddress.mobile;
                provinceId = deliveryAddress.provinceId + "";
                cityId = deliveryAddress.cityId + "";
                countyId = deliveryAddress.districtId + "";
                address = deliveryAddress.address + "";
                latitude = deliveryAddress.latitude + "";
                longitude = deliveryAddress.longitude + "";
            }
            // Orders with special commodities use the login nickname and mobile as contact instead
            // of the address contact.
            if (CheckoutCache.hasSpecialCommodity(orderList)) {
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                if (loginBean != null) {
                    contact = loginBean.nickname;
                    mobile = loginBean.mobile;
                } else {
                    contact = "";
                    mobile = "";
                }
            }
            showProgressDialog("正在为您提交订单中...");
            // The direct-buy path uses only the first order and its first commodity, and sends
            // either the repeat-purchase or the first-purchase form.
            if (shopCartId == -1) {//单个商品点击购买提交订单
                EbSubmitOrderBean bean = orderList.get(0);
                // The order-level market id wins; the first commodity's market id is used only
                // when the order has none.
                marketId = !TextTimeUtils.isEmptyOrNull(bean.getMarketId()) ? bean.getMarketId() : bean.getCommodity().get(0).getMarketId();
                Logger.logError("==================单个商品下单======================marketId=" + marketId + " bean.getMarketId=" + bean.getMarketId());
                String proId = bean.getCommodity().get(0).getCommodityId();
                String attr = bean.getCommodity().get(0).getAttr() != null ? bean.getCommodity().get(0).getAttr().getId() : "";
                String quan = "" + bean.getCommodity().get(0).getBuyNum();
                String buyType = "" + bean.getCommodity().get(0).getBuyType();
                String noteId = bean.getCommodity().get(0).getNoteId();
                String groupType = "" + bean.getCommodity().get(0).getGroupType();
                // The invoice is sent as title, or as title/number when both are set, e.g. title T
                // and number 123 give "T/123"; a number without a title is not sent.
                String invoice = "";
                if (!TextTimeUtils.isEmptyOrNull(bean.getInvoiceTitle())) {
                    invoice = invoice + bean.getInvoiceTitle();
                    if (!TextTimeUtils.isEmptyOrNull(bean.getInvoiceNo())) {
                        invoice = invoice + "/";
                        invoice = invoice + bean.getInvoiceNo();
                    }
                }
                // Special commodities send no address id, although the region fields and
                // coordinates are still filled.
                if (CheckoutCache.hasSpecialCommodity(orderList)) {
                    addressId = "";
                }
                if (submitOrderMain.isAgainBuy()) {
                    Logger.logError("==================再次购买=======================");
                    try {
                        // A repeat purchase sends every commodity as JSON with the same g mapping
                        // as getProArray, "0" for a missing attribute and type "2".
                        JSONArray ja = new JSONArray();
                        for (int i = 0; i < orderList.size(); i++) {
                            EbSubmitOrderBean orderBean = orderList.get(i);
                            List<EbSubmitCommodityEntity> commodityList = orderBean.getCommodity();
                            for (EbSubmitCommodityEntity commodity : commodityList) {
                                JSONObject obj = new JSONObject();
                                obj.put("i", commodity.getCommodityId());
                                if (commodity.getAttr() != null && !TextTimeUtils.isEmptyOrNull(commodity.getAttr().getId())) {
                                    obj.put("a", commodity.getAttr().getId());
                                } else {
                                    obj.put("a", "0");
                                }
                                obj.put("n", commodity.getBuyNum());
                                obj.put("m", commodity.getMarketId());
                                if ((commodity.getBuyType() & 4) == 4) {
                                    obj.put("g", 1);
                                } else if ((commodity.getBuyType() & 2) == 2) {
                                    obj.put("g", 2);
                                } else if ((commodity.getBuyType() & 8) == 8) {
                                    obj.put("g", 3);
                                } else if ((commodity.getBuyType() & 64) == 64) {
                                    obj.put("g", 5);
                                } else if ((commodity.getBuyType() & 0x80) == 0x80) {
                                    obj.put("g", 6);//特价商品
                                } else {
                                    obj.put("g", 0);
                                }
                                ja.put(obj);
                            }
                        }
                        // The selection is rebuilt from the ticked rows of the displayed list, so
                        // only what the user sees ticked is sent.
                        if (selectedStaffList != null) {
                            selectedStaffList.clear();
                        } else {
                            selectedStaffList = new ArrayList<>();
                        }
                        for (EbStaffBean bean1 : staffList) {
                            if (bean1.isCheck()) {
                                selectedStaffList.add(bean1);
                            }
                        }
                        JSONArray staffJsonArray = new JSONArray();
                        // When staff selection is required, at least one person must be ticked;
                        // the progress dialog is closed before the toast so the user can correct
                        // the form.
                        if (needStaffSelect && submitOrderMain.getIdcard_flag() == 1) {
                            if (selectedStaffList == null || selectedStaffList.size() <= 0) {
                                cancelProgressDialog();
                                AppToast.showShort(mContext, "请选择人员");
                                return;
                            } else {
                                for (EbStaffBean staffBean : selectedStaffList) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("id", staffBean.getCard_no());
                                        jsonObject.put("name", staffBean.getReal_name());
                                        jsonObject.put("phone", staffBean.getMobile());
                                        staffJsonArray.put(jsonObject);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                        // Items that need staff also need a play date; all other orders send the
                        // order's expected date.
                        String playDateVal = "";
                        if (needStaffSelect && submitOrderMain.getIdcard_flag() == 1) {
                            if (TextTimeUtils.isEmptyOrNull(playDate)) {
                                cancelProgressDialog();
                                AppToast.showShort(mContext, "请选择游玩日期");
                                return;
                            } else {
                                playDateVal = playDate;
                            }
                        } else {
                            playDateVal = bean.getExpectDate();
                        }
                        EbussinessHelper.submitSingleAddOrder(this, userId, shopId, "2", bean.getOrderType() + "", invoice, playDateVal, bean.getExpectTime(),
                                bean.getRemark(), contact, mobile, expressId, selfPickUpId, ja, addressId, provinceId, cityId, countyId, address, latitude,
                                longitude, quan, buyType, marketId, groupType, CheckoutCache.getSelectedCouponId(shopId), CheckoutCache.getSelectedCouponScope(shopId), staffJsonArray, bean.getSuper_buy());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A first purchase sends the single commodity's id, attribute, quantity, buy
                    // type, note id and market id as separate fields with type "1".
                    Logger.logError("==================首次购买=======================mExpressId = " + expressId + " mSelfid=" + selfPickUpId);

                    if (selectedStaffList != null) {
                        selectedStaffList.clear();
                    } else {
                        selectedStaffList = new ArrayList<>();
                    }
                    for (EbStaffBean bean1 : staffList) {
                        if (bean1.isCheck()) {
                            selectedStaffList.add(bean1);
                        }
                    }
                    JSONArray staffJsonArray = new JSONArray();
                    if (needStaffSelect && submitOrderMain.getIdcard_flag() == 1) {
                        if (selectedStaffList == null || selectedStaffList.size() <= 0) {
                            cancelProgressDialog();
                            AppToast.showShort(mContext, "请选择人员");
                            return;
                        } else {
                            for (EbStaffBean staffBean : selectedStaffList) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("id", staffBean.getCard_no());
                                    jsonObject.put("name", staffBean.getReal_name());
                                    jsonObject.put("phone", staffBean.getMobile());
                                    staffJsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }

                    String playDateVal = "";
                    if (needStaffSelect && submitOrderMain.getIdcard_flag() == 1) {
                        if (TextTimeUtils.isEmptyOrNull(playDate)) {
                            cancelProgressDialog();
                            AppToast.showShort(mContext, "请选择游玩日期");
                            return;
                        } else {
                            playDateVal = playDate;
                        }
                    } else {
                        playDateVal = bean.getExpectDate();
                    }
                    EbussinessHelper.submitSingleAddOrder(this, userId, shopId, "1", proId, attr, quan, buyType, noteId, marketId, groupType, invoice
                            , playDateVal, bean.getExpectTime(), bean.getRemark(), addressId, contact, mobile, expressId, selfPickUpId, CheckoutCache.getSelectedCouponId(shopId)
                            , CheckoutCache.getSelectedCouponScope(shopId), staffJsonArray, bean.getSuper_buy());
                }
            } else {//购物车选择多个店铺进行购买
                Logger.logError("==================购物车下单=======================");
                JSONArray ja = new JSONArray();
                try {
                    // Each shop order gets one JSON entry per cached shipping choice for the shop
                    // of its first commodity, so an order with no cached choice is left out of the
                    // request.
                    for (int i = 0; i < orderList.size(); i++) {
                        EbSubmitOrderBean shopBean = orderList.get(i);
                        EbSubmitCommodityEntity commodity = shopBean.getCommodity().get(0);
                        if (commodity != null) {
                            for (EbShippingCacheBean bean : CheckoutCache.shippingCacheList) {
                                if (!commodity.getBusinessId().equals(bean.getShopId())) {
                                    continue;
                                }
                                EbSubmitCommodityEntity bean1 = shopBean.getCommodity().get(0);
                                JSONObject obj = new JSONObject();
                                obj.put("sid", !TextTimeUtils.isEmptyOrNull(bean1.getBusinessId()) ? bean1.getBusinessId() : "");
                                obj.put("ed", !TextTimeUtils.isEmptyOrNull(bean.getExpressId()) ? bean.getExpressId() : "");
                                obj.put("seid", !TextTimeUtils.isEmptyOrNull(bean.getSelfId()) ? bean.getSelfId() : "");
                                List<EbSubmitCommodityEntity> commodityArr = shopBean.getCommodity();
                                JSONArray cartArr = new JSONArray();
                                if (commodityArr != null && commodityArr.size() > 0) {
                                    for (int j = 0; j < commodityArr.size(); j++) {
                                        cartArr.put(commodityArr.get(j).getCartId());
                                    }
                                }
                                obj.put("cid", cartArr);
                                String invoice = "";
                                if (!TextTimeUtils.isEmptyOrNull(shopBean.getInvoiceTitle())) {
                                    invoice = invoice + shopBean.getInvoiceTitle();
                                    if (!TextTimeUtils.isEmptyOrNull(shopBean.getInvoiceNo())) {
                                        invoice = invoice + "/";
                                        invoice = invoice + shopBean.getInvoiceNo();
                                    }
                                }
                                if (TextTimeUtils.isEmptyOrNull(invoice)) {
                                    invoice = "";
                                }
                                obj.put("iv", invoice);
                                obj.put("pd", !TextTimeUtils.isEmptyOrNull(shopBean.getExpectDate()) ? shopBean.getExpectDate() : "");
                                obj.put("pt", !TextTimeUtils.isEmptyOrNull(shopBean.getExpectTime()) ? shopBean.getExpectTime() : "");
                                obj.put("mk", !TextTimeUtils.isEmptyOrNull(shopBean.getRemark()) ? shopBean.getRemark() : "");
                                obj.put("coupon_id", CheckoutCache.getSelectedCouponId(bean1.getBusinessId()));
                                obj.put("coupon_scope", CheckoutCache.getSelectedCouponScope(bean1.getBusinessId()));
                                // The winning first-buy order is shifted to the front of the
                                // array, e.g. entries [X, Y] with winner Z become [Z, X, Y]; when
                                // the winner is order 0 it is already first.
                                if (hasFirstBuyPriority && firstBuyIndex != 0 && firstBuyIndex == i) {
                                    for (int k = ja.length(); k > 0; k--) {
                                        ja.put(k, ja.get(k - 1));
                                    }
                                    ja.put(0, obj);
                                } else {
                                    ja.put(obj);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                } catch (Exception e) {
                    Logger.logError("多商品下单解析错误!");
                }
                // Cart orders send no address id when they hold special commodities or a pick-up
                // point is chosen.
                String cartAddressId = CheckoutCache.hasSpecialCommodity(orderList) || !TextTimeUtils.isEmptyOrNull(selfPickUpId) ? "" : addressId;
                EbussinessHelper.submitAddOrder(this, userId, ja, cartAddressId, contact, mobile);
            }

        }
    }

    /**
     * 微信支付
     */
    private void toWxPay(EbPayParameterBean payParameterBean) {
        // Copies the WeChat pay fields from the pay parameters; with no orders it returns without
        // paying, and otherwise the first commodity's shop name is shown.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();

        weixin.setAppid(payParameterBean.wx_appid);
        weixin.setApikey(payParameterBean.wx_apikey);
        weixin.setNoncestr(payParameterBean.wx_noncestr);
        weixin.setPartnerid(payParameterBean.wx_partnerid);
        weixin.setPrepayid(payParameterBean.wx_prepayid);
        weixin.setSign(payParameterBean.wx_sign);
        weixin.setTimestamp(payParameterBean.wx_timestamp);
        if (orderList.size() == 0) {
            return;
        }

        String shopName = orderList.get(0).getCommodity().get(0).getBusinessName();
        weixin.setWxAppage(payParameterBean.wxAppage);
        weixin.setWxApplets(payParameterBean.wxApplets);
        new WeixinPayer(mContext, shopName, paymentOrderId, weixin);
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(EbPayParameterBean payParameterBean) {
        // Result 6001 shows the cancellation text and any other failure the generic one; both lead
        // to the orders page. Success asks the server for the pay status, and a pending result
        // only shows a toast.
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParameterBean.aliPlayInfo);
        payOrder.setPayType(payParameterBean.getAl_type());
        AlipayHelper helper = new AlipayHelper(this);
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String errorInfo = "支付失败";
                switch (resultStatus) {
                    case 6001:
                        errorInfo = getResources().getString(R.string.alipay_cancel_pay);
                        break;
                    default:
                        break;
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", errorInfo, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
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
        });
    }

    private void submitPayOrder(EbOrderPayBean payBean, String payWay) {
        // The WeChat way needs the app installed; without it the user is told and sent to the
        // orders page instead of paying.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {//微信支付
            IWXAPI weixinapi = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWxInstalled = weixinapi.isWXAppInstalled();
            if (!isWxInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray jsonArray = new JSONArray();
        List<EbOrderStatus> ordersList = payBean.getOrder();
        if (ordersList != null && ordersList.size() > 0) {
            for (int i = 0; i < ordersList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", ordersList.get(i).getOrderId());
                    jsonObject.put("order_source", ordersList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(jsonObject);
            }

        }
        // Flags come from payFlagBits: bit 1 online, bit 2 points, bit 4 attached (turns online
        // off), bit 8 currency (turns attached off), e.g. 13 gives online 0, attached 0, currency
        // 1, points 0.
        int payOnline = 0;
        int payPoints = 0;
        int payAttached = 0;
        int payCurrency = 0;
        if ((payFlagBits & 1) == 1) {
            payOnline = 1;
        }
        if ((payFlagBits & 2) == 2) {
            payPoints = 1;
        }
        if ((payFlagBits & 4) == 4) {
            payAttached = 1;
            payOnline = 0;
        }
        if ((payFlagBits & 8) == 8) {
            payCurrency = 1;
            payAttached = 0;
        }
        // The pay parameters come back in the 1151008 branch of dispatchNetResponse, which starts
        // the payment SDK.
        EbussinessHelper.submitMerceOrderPay(this, jsonArray, payBean.getOrderType(),
                payWay, userId, payOnline, payAttached, payCurrency, payPoints, payChannelList);
    }

    private void initLoading() {
        // The flag must be set before addAndSubNum so the request uses the page loader and a
        // failure fills the whole page.
        addressLoading = true;
        loading();
        addAndSubNum();
    }

    /**
     * Takes in each shipping response. Pick-up points of a single shop are sorted first, then
     * CheckoutCache is refreshed, then the shipping data, header, rows and staff list are updated.
     */
    private void setData(EbAddressShippingBean bean) {
        if (bean == null) {
            return;
        }

        // Sorting runs only when exactly one shop is returned; shipping way 13 entries carry the
        // pick-up points.
        if (bean.shippingList != null &&  bean.shippingList.size() == 1
                && bean.shippingList.get(0).shipping != null
                && bean.shippingList.get(0).shipping.size() > 0) {

            for (int i = 0; i < bean.shippingList.get(0).shipping.size(); i++) {
                if (bean.shippingList.get(0).shipping.get(i).shippingWay == 13) {
                    LocationEntity locationEntity = LocationUtils.getLastLocation();
                    List<EbShippingBean.PickUpBean> orderedPickUpList = new ArrayList<>();
                    EbShippingBean.PickUpBean innerPickUpBean = null;
                    for (EbShippingBean.PickUpBean pickUpBean : bean.shippingList.get(0).shipping.get(i).pickUp) {
                        //计算距离
                        if (locationEntity != null) {
                            // The distance is measured from the last known location; without a
                            // location each point gets -1 and the list keeps the server's order.
                            double distance = AppHelper.calcDistanceMeters(locationEntity.getLng(),
                                    locationEntity.getLat(), Double.parseDouble(pickUpBean.getLongitude()),
                                    Double.parseDouble(pickUpBean.getLatitude()));
                            pickUpBean.setDistance(distance);
                        } else {
                            pickUpBean.setDistance(-1);
                        }
                        //已使用过的自提点单独取出
                        if (pickUpBean.getUsed() == 1) {
                            innerPickUpBean = pickUpBean;
                        } else {
                            if (locationEntity != null) {
                                orderedPickUpList.add(pickUpBean);
                            }
                        }
                    }
                    //自提点按距离进行排序
                    if (orderedPickUpList.size() > 0) {
                        Collections.sort(orderedPickUpList, new Comparator<EbShippingBean.PickUpBean>() {
                            @Override
                            public int compare(EbShippingBean.PickUpBean lhs, EbShippingBean.PickUpBean rhs) {
                                return Double.compare(lhs.getDistance(), rhs.getDistance());
                            }
                        });
                        //将已使用过的自提点插到第一位
                        if (innerPickUpBean != null) {
                            orderedPickUpList.add(0, innerPickUpBean);
                        }
                        bean.shippingList.get(0).shipping.get(i).pickUp = orderedPickUpList;
                    }

                    // The reminder is shown only for the first shipping entry and once per page;
                    // the used point is named if there is one, otherwise the nearest.
                    if (i == 0 && !pickUpAlertShown) {
                        pickUpAlertShown = true;
                        String tip = "";
                        if (innerPickUpBean != null) {
                            tip = getString(R.string.self_pick_up_address_used_alert, innerPickUpBean
                                    .getAddress());
                        } else if (bean.shippingList.get(0).shipping.get(i).pickUp != null && bean.shippingList.get(0).shipping.get(i).pickUp.size() > 0) {
                            tip = getString(R.string.self_pick_up_address_alert, bean.shippingList.get(0).shipping
                                    .get(i).pickUp.get(0).getAddress());
                        }
                        if (!"".equals(tip)) {
                            SpannableString txt = new SpannableString(tip);
                            // Colours and bolds the text between the first 【 and the last 】 of the
                            // formatted tip.
                            txt.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.red_light)), tip.indexOf("【") + 1, tip.lastIndexOf("】"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt.setSpan(new StyleSpan(Typeface.BOLD), tip.indexOf("【") + 1, tip.lastIndexOf("】"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            DialogHelper.Dialogs.showSelfPickUpDialog(mContext, txt, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    popFirstShopDelivery();
                                }
                            });
                        }
                    }

                }
            }
        }

        // Fee rules, coupon lists and coupon choices are refreshed on every response; the delivery
        // caches are rebuilt only when needRefreshAddress is set.
        CheckoutCache.extraList = CheckoutCache.buildShippingFeeList(orderList, bean.shippingFeeList);
        CheckoutCache.fillCouponSelectedList(bean.coupon);
        CheckoutCache.fillCouponPopList(bean);
        setShippingData(bean);
        if (needRefreshAddress) {
            needRefreshAddress = false;
            CheckoutCache.buildDeliveryTypeCache(orderList, bean.shippingList);
            CheckoutCache.fillShippingCache(bean);
            expressId = CheckoutCache.getSingleExpressId(bean);
            CheckoutCache.printDeliveryTypeCache();
            CheckoutCache.fillProdShippingList(orderList, bean);
            CheckoutCache.updateShopDeliveryList(orderList);
        }
        // showAddress runs before updateAdapter because it may change expressId and shopId, and
        // the staff list is requested until it has loaded once.
        showAddress(bean);
        updateAdapter(bean);
        if (!staffLoaded) {
            loadStaffList();
        }
    }

    private void setShippingData(EbAddressShippingBean result) {
        if (result == null) {
            return;
        }
        // A fee change on a later refresh of regular products shows a toast telling the user their
        // fee changed.
        if (!TextUtils.equals(result.shippingFee, shippingFee) && !addressLoading && !hasSpecialProduct && !isDigitalProduct) {
            MessageUtils.showToastText(mContext, "由于购买数量、收货地址、配送方式发生变更，您的配送费也发生了变化。");
        }

        addressLoading = false;
        shippingReset = false;
        /*遍历每家商铺数据*/
        HashMap<String, List<EbShippingBean>> map = new HashMap<>();
        if (result.shippingList != null && !result.shippingList.isEmpty()) {
            for (int i = 0; i < result.shippingList.size(); i++) {
                EbProdShippingListBean bean = result.shippingList.get(i);
                map.put(bean.shopId, bean.shipping);
            }

            /*更新每个商品的shippingList*/
            for (int i = 0; i < submitOrderMain.getOrderList().size(); i++) {

                EbSubmitOrderBean bean = submitOrderMain.getOrderList().get(i);
                bean.setShippingBean(null);
                EbShippingBean sEb = null;
                for (int j = 0; j < bean.getCommodity().size(); j++) {
                    EbSubmitCommodityEntity e = bean.getCommodity().get(j);
                    e.setShippingList(null);
                    e.setShippingSel(null);
                    List<EbShippingBean> eb = map.get(e.getBusinessId());
                    if (eb != null) {
                        // A closed shop marks the whole order closed, which makes submit refuse to
                        // order while it is the first order.
                        if (eb.get(0).isClose == 1) {
                            bean.setIsClose(1);
                            bean.setShippingBean(eb.get(0));
                            e.setShippingSel(eb.get(0));
                            continue;
                        }
                        // For a single order the first option is used; otherwise the order takes
                        // the earliest shippingTime among its commodities' first options, e.g.
                        // times 30 and 20 pick the 20 one.
                        if (singleOrder) {
                            e.setShippingList(eb);
                            bean.setShippingBean(eb.get(0));
                            e.setShippingSel(eb.get(0));
                        } else {
                            e.setShippingSel(eb.get(0));
                            e.setShippingList(eb);
                            if (sEb == null) {
                                sEb = eb.get(0);
                            } else if (sEb.shippingTime > eb.get(0).shippingTime) {
                                sEb = eb.get(0);
                            }
                        }
                    }
                }

                if (sEb != null) {
                    bean.setShippingBean(sEb);
                } else {
                    bean.setShippingBean(defaultShippingBean);
                }
            }
        }

        /*更新总运费*/
        shippingFee = result.shippingFee;
        submitOrderMain.setCountShippingFee(shippingFee);
        // The pending quantity step is committed only now that the server has accepted it; a
        // UserSummary with code 1118211, the cart id and the new quantity is then posted.
        if (currentCommodity != null) {
            if (buyNumAction == 1) {
                currentCommodity.setBuyNum(currentCommodity.getBuyNum() + 1);
            } else if (buyNumAction == 2) {
                int buyNum = currentCommodity.getBuyNum();
                buyNum -= 1;
                if (buyNum < 1) {
                    buyNum = 1;
                }
                currentCommodity.setBuyNum(buyNum);
            }
            if (buyNumAction != -1) {
                EventBus.getDefault().post(new UserSummary(1118211, currentCommodity.getCartId(), currentCommodity.getBuyNum()));
                adapter.notifyDataSetChanged();
            }
        }
        calculationCountMoney();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets shop type, cutting time and shipping option on each order from the response, preferring
     * the option whose express id is cached for that shop over the first one.
     */
    private void updateAdapter(EbAddressShippingBean addressShippingBean) {
        if (addressShippingBean == null || addressShippingBean.shippingList == null || orderList == null) {
            return;
        }

        List<EbSubmitOrderBean> shopList = new ArrayList<>();
        for (EbSubmitOrderBean bean : orderList) {
            // Orders whose first commodity has no business id are skipped and so are dropped from
            // orderList when it is rebuilt below.
            String id = bean.getCommodity().get(0).getBusinessId();
            if (TextTimeUtils.isEmptyOrNull(id)) {
                continue;
            }
            CheckoutCache.printDeliveryTypeCache();
            for (EbProdShippingListBean item : addressShippingBean.shippingList) {
                if (id.equals(item.shopId)) {
                    bean.setShopType(item.shop_type);
                    bean.setCutting_time(item.cutting_time);
                    if (CheckoutCache.shippingCacheList == null) {//默认选择第一个
                        bean.setShippingWay(item.shipping.get(0).getShippingWay());
                        bean.setShippingBean(item.shipping.get(0));
                        break;
                    }

                    for (EbShippingCacheBean shippingCacheBean : CheckoutCache.shippingCacheList) {//有缓存优先选择用户配送
                        if (shippingCacheBean == null) {
                            continue;
                        }
                        if (!id.equals(shippingCacheBean.getShopId())) {
                            continue;
                        }
                        String expressId = shippingCacheBean.getExpressId();
                        if (TextTimeUtils.isEmptyOrNull(expressId)) {
                            continue;
                        }
                        for (EbShippingBean shippingBean : item.shipping) {
                            if (shippingBean != null && expressId.equals(shippingBean.expressId)) {
                                bean.setShippingWay(shippingBean.getShippingWay());
                                bean.setShippingBean(shippingBean);
                                break;
                            }
                        }
                    }
                }

            }
            shopList.add(bean);
        }

        orderList.clear();
        orderList.addAll(shopList);
        adapter.notifyDataSetChanged();

    }

    /**
     * Staff are fetched only when staff selection is needed and idcard_flag is 1; the answer
     * arrives in the 1151080 branch.
     */
    private void loadStaffList() {
        if (needStaffSelect && submitOrderMain.getIdcard_flag() == 1) {
            EbussinessHelper.getStaffList(this, userId, 0);
        }
    }

    /**
     * 设置地址
     */
    private void showAddress(EbAddressShippingBean result) {
        // Server addressdata overrides the current address. With zero or several shops the header
        // shows the login contact or the address; with one shop it follows the chosen shipping
        // option.
        if (result == null) {
            return;
        }
        if (result.addressdata != null) {
            deliveryAddress = result.addressdata;
        }
        if (result.shippingList == null || result.shippingList.size() != 1) {
            if (CheckoutCache.hasSpecialCommodity(orderList)) {
                showOtherAddress();
            } else {
                showDeliveryAddress(deliveryAddress);
            }
            return;
        }
        if (result.shippingList.get(0) == null) {
            return;
        }
        shopId = result.shippingList.get(0).shopId;
        List<EbShippingBean> list = result.shippingList.get(0).shipping;
        if (list == null) {
            return;
        }

        // 取选中配送方式
        EbShippingBean shippingBean = null;
        // The option matching expressId is used, else the first; its express id then becomes the
        // current one.
        for (EbShippingBean e : list) {
            if (!TextTimeUtils.isEmptyOrNull(expressId) && expressId.equals(e.expressId)) {
                shippingBean = e;
                break;
            }
        }
        if (shippingBean == null) {
            shippingBean = list.get(0);
        }
        if (shippingBean == null) {
            return;
        }
        if (!TextTimeUtils.isEmptyOrNull(shippingBean.expressId)) {
            expressId = shippingBean.expressId;
        }
        if (hasSpecialProduct || isDigitalProduct) {
            showOtherAddress();
            return;
        }
        // A pick-up option shows the point at pickUpIndex, or point 0 when that index is 0 or
        // outside the list.
        if (shippingBean.shippingWay == 13) {
            List<EbShippingBean.PickUpBean> pickUpBeans = shippingBean.pickUp;
            if (pickUpBeans == null || pickUpBeans.size() <= 0) {
                return;
            }
            int index = 0;
            if (pickUpIndex > 0 && pickUpBeans.size() > pickUpIndex) {
                index = pickUpIndex;
            }
            EbShippingBean.PickUpBean pickUpBean = pickUpBeans.get(index);
            if (pickUpBean == null) {
                return;
            }
            showPickUpAddress(pickUpBean);
        } else {
            if (CheckoutCache.hasSpecialCommodity(orderList)) {
                showOtherAddress();
            } else {
                showDeliveryAddress(deliveryAddress);
            }
        }
    }

    /**
     * 条目1 收货人信息
     *
     * @param bean
     */
    private void showDeliveryAddress(TakeAwayAddressBean bean) {
        // A null address shows only the add-address prompt. Showing a real address clears
        // selfPickUpId, so a pick-up point chosen earlier is no longer sent.
        if (bean == null) {
            binding.address.llAddAddress.setVisibility(View.VISIBLE);
            binding.address.llSelfPickUp.setVisibility(View.GONE);
            binding.address.llVitical.setVisibility(View.GONE);
            binding.address.llDeliveryAddress.setVisibility(View.GONE);
        } else {
            selfPickUpId = "";
            binding.address.llAddAddress.setVisibility(View.GONE);
            binding.address.llSelfPickUp.setVisibility(View.GONE);
            binding.address.llVitical.setVisibility(View.GONE);
            binding.address.llDeliveryAddress.setVisibility(View.VISIBLE);
            binding.address.consigneeNameTv.setText("收货人:" +
                    bean.contact);
            String defaultTagStr;
            if (bean.defaultFlag == 1) {
                defaultTagStr = " 默认   ";
            } else {
                defaultTagStr = "";
            }
            SpannableString spannableString = new SpannableString(defaultTagStr);
            if (!TextUtils.isEmpty(defaultTagStr)) {
                binding.address.labelTv.setVisibility(View.VISIBLE);
                // The tag span stops two characters before the end, so the last two spaces stay
                // outside the red tag as a gap.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, defaultTagStr.length() - 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe)
                                , Color.WHITE), 0, defaultTagStr.length() - 2
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.address.labelTv.setText(spannableString);
            } else {
                binding.address.labelTv.setVisibility(View.GONE);
            }


            if (!TextTimeUtils.isEmptyOrNull(bean.mobile)) {
                binding.address.addressPhoneTv.setText(bean.mobile);
            }
            // The address line joins province, city, district, address and detail, leaving empty
            // parts out and putting a space after each part except the detail.
            StringBuilder addressBuilder = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(bean.province)) {
                addressBuilder.append(bean.province).append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.city)) {
                addressBuilder.append(bean.city).append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.district)) {
                addressBuilder.append(bean.district).append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
                addressBuilder.append(bean.address).append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.detailaddr)) {
                addressBuilder.append(bean.detailaddr);
            }
            binding.address.addressDescTv.setText(addressBuilder.toString());
        }

    }

    /**
     * Shows the login user's nickname and mobile as the contact, for orders that need no shipping
     * address.
     */
    private void showOtherAddress() {
        binding.address.llAddAddress.setVisibility(View.GONE);
        binding.address.llDeliveryAddress.setVisibility(View.GONE);
        binding.address.llSelfPickUp.setVisibility(View.GONE);
        binding.address.llVitical.setVisibility(View.VISIBLE);

        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            binding.address.tvViticalConsignee.setText(loginBean.nickname);
            binding.address.tvViticalMobile.setText(loginBean.mobile);
        }
    }

    /**
     * 自提点地址
     */
    private void showPickUpAddress(EbShippingBean.PickUpBean bean) {
        // Showing a pick-up point makes it the selected one, and the login user is shown as the
        // person collecting it.
        selfPickUpId = bean.getId();
        binding.address.llAddAddress.setVisibility(View.GONE);
        binding.address.llDeliveryAddress.setVisibility(View.GONE);
        binding.address.llVitical.setVisibility(View.GONE);
        binding.address.llSelfPickUp.setVisibility(View.VISIBLE);


        binding.address.tvSelfPickUpAddress.setText(bean.getAddress());
        binding.address.tvSelfPickUpTime.setText(bean.getBussinesstime());
        binding.address.tvSelfPickUpPhone.setText(bean.getMobile());

        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {                                                //默认联系人为当前用户
            binding.address.tvSelfPickUpConsignee.setText(loginBean.nickname);
            binding.address.tvSelfPickUpConsigneePhone.setText(loginBean.mobile);
            binding.address.tvViticalConsignee.setText(loginBean.nickname);
            binding.address.tvViticalMobile.setText(loginBean.mobile);
        }

    }

    /**
     * 第一个商铺配送方式
     */
    private void popFirstShopDelivery() {
        // Opens the delivery window for shop 0 once the product shipping list is filled; it uses
        // shopDeliveryList element 0.
        if (CheckoutCache.prodShippingList != null && CheckoutCache.prodShippingList.size() > 0
                && CheckoutCache.prodShippingList.get(0) != null) {
            List<EbShippingBean> shippingList = CheckoutCache.prodShippingList.get(0).shipping;
            int size = 0;
            if (shippingList != null) {
                size = shippingList.size();
            }
            popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(0), 0);
        }
    }

    /**
     * 跳转到配送方式
     *
     * @param bean     商铺某个商品配送信息
     * @param position 角标
     */
    private void popWindowToSelectDelivery(EbShopDeliveryBean bean, final int position) {
        // Opens the delivery window for the shop at position, using the cached choices for that
        // position; either choice updates the caches and queries shipping again.
        if (bean == null) {
            return;
        }

        shopId = bean.getShopId();
        /* 重新选择配送方式 */
        EbDeliveryTypeCacheBean cacheBean = CheckoutCache.getDeliveryTypeCache(position);

        EBussinessDistributionModeWindow distributionModeWindow = new EBussinessDistributionModeWindow(mActivity, CheckoutCache.filterShopDelivery(bean, shopId), cacheBean);
        distributionModeWindow.showAtView(binding.address.showAddressLayout);
        distributionModeWindow.setListener(new EBussinessDistributionModeWindow.DistributionListener() {
            /**
             * 选择配送方式返回
             */
            @Override
            public void onReturnDistributionInfo(EbShippingBean shippingData, EbDeliveryTypeCacheBean cacheBean) {
                Logger.logError("===============选择配送返回=================bean=" + shippingData.toString() + " cacheBean = " + cacheBean.toString());

                // Choosing an express option drops any pick-up point and caches the choice for the
                // shop.
                expressId = shippingData.expressId;
                selfPickUpId = "";
                Logger.logError("===============选择配送返回===========mExpressId = " + expressId + " mSelfid = " + selfPickUpId + " bean.getShippingTime() = " + shippingData.getShippingTime());
                CheckoutCache.updateShippingCache(shippingData.getShopId(), shippingData.getExpressId(), "");
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                CheckoutCache.printShippingCache();
                buyNumAction = -1;
                loading();
                addAndSubNum();
                //计算费用
            }

            /**
             * 选择自提点返回
             */
            @Override
            public void onReturnPickUpInfo(EbShippingBean.PickUpBean bean, EbDeliveryTypeCacheBean cacheBean) {
                Logger.logError("===============选择自提返回=================bean=" + bean.toString() + " cacheBean = " + cacheBean.toString());
                // Choosing a pick-up point looks up the pick-up express id for the shop at
                // position and saves the point index so showAddress shows the same point.
                expressId = CheckoutCache.findPickUpExpressId(orderList, CheckoutCache.prodShippingList, position);
                selfPickUpId = bean.getId();
                pickUpIndex = cacheBean.getSelectPositionForPickUp();
                Logger.logError("===============选择自提返回===========" + " shopIndex = " + position + " mExpressId = " + expressId + " mSelfid = " + selfPickUpId);
                CheckoutCache.updateShippingCache(bean.getShopId(), expressId, selfPickUpId);
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                buyNumAction = -1;
                loading();
                addAndSubNum();
                //计算费用
            }

        });
    }

    /**
     * Header layout chosen in getIntentData: TYPE_DELIVERY for several shops, TYPE_ALL otherwise;
     * TYPE_PICK_UP is never set here.
     */
    public enum TopAddressShowType {
        TYPE_ALL, TYPE_DELIVERY, TYPE_PICK_UP
    }

    /**
     * The bean is put in the "order_data" extra that getIntentData reads; it must be non-null,
     * since its toString is logged first.
     */
    public static void launchEbSubmitOrderActivity(Context mContext, EbSubmitOrderMainBean bean) {
        Logger.logError("===============launchEbSubmitOrderActivity============EbSubmitOrderMainBean=" + bean.toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", bean);
        ActivityLauncher.startActivityWithBundle(mContext, EBussinessSubmitOrderActivity.class, bundle);
    }
}
