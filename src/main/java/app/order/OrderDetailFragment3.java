/*
 * Shows one product order, and lets the user pay it, cancel it, change its payment method or
 * confirm receipt, keeping the screen in step with server results. The order arrives either as a
 * serialized bean in the arguments, drawn at once, or as an order id and user id that are fetched
 * first. dispatchNetResponse handles three response tags: a fetched OrderBean, an
 * OrderPayResetBean after a pay-way change, and a JSON cancel result. messageHandler handles the
 * payment-confirmation and receipt-confirmation results. These paths end in updateOrder or
 * updateOrderStatus, which store the status, rebuild the title bar and redraw every section
 * through displayData. The local receivers and the EventBus subscription set up while the view is
 * created are released in onDestroy, together with the countdown and any queued handler messages.
 */
package app.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adapter2.OrderGoodsAdapter;
import app.binding.OrderPublishDetailsBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogs;
import app.dialog.PayWayDialog2;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import titlebar.TitleBar2;
import constants.ActionConstants;
import app.wxpay.WeixinPayer;

import alipay.AlipayHelper;
import alipay.PayOrder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderPayResetBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment3 extends BaseFragment {

    /**
     * Built anew from the order bean on every redraw, and null until the first one; comment events
     * and upload results flip is_cmt on the shared Sub items and then only notify it.
     */
    private OrderGoodsAdapter productAdapter;
    /**
     * Login bean taken from the application in initData; payHandlerStatus replaces it with the
     * copy saved in preferences before confirming a payment.
     */
    private LoginBean user;
    /**
     * Only set when built by newInstanceForUser, and only used while no order bean is held.
     */
    private String orderId;
    private String userId;
    private ImageLoader appInstance = ImageLoader.getInstance();
    private OrderPublishDetailsBinding binding;
    /**
     * Set before every request and cleared at the end of dispatchNetResponse and in
     * messageHandler; while it is set, a 4120 event does not start a second fetch.
     */
    private boolean loading;
    private OrderStatusReceiver statusReceiver;
    private OrderBean order;
    /**
     * 1 means the next detail fetch must also run the coupon and redirect steps, and that
     * updateOrderStatus(ToBeSend) fetches instead of drawing. The 70417 branch resets it to 0,
     * which ends that loop.
     */
    private int autoRefreshType;
    /**
     * 2 for payment confirmation and 6 for receipt confirmation; messageHandler reads it to choose
     * how to treat the 4133 reply.
     */
    private int actionType;
    /**
     * Pay type picked in the dialog, held until the reset reply copies it into the order.
     */
    private String payWay;
    private TitleBar2 titleBar;
    /**
     * Goes true once the countdown reports no time left or finishes, and keeps the pay bar hidden;
     * no shown code sets it back to false.
     */
    private boolean timerExpired = false;
    /**
     * When non-empty, ugradeOrders sends it with the upgradeOrdersbbg variant; every shown payment
     * path clears it first.
     */
    private String pendingCode;
    private boolean autoPay;
    /**
     * Latch in OrderStatusReceiver so that only one pay broadcast is acted on; only toWxPay clears
     * it.
     */
    private boolean payInProgress;
    private LocalBroadcastManager broadcastManager;
    private CountDownTimer2 countDown;
    /**
     * setPaySuccedInfo runs on every redraw, so this flag keeps the local points balance from
     * being reduced more than once.
     */
    private boolean pointsDeducted;

    /**
     * With a null order the bundle stays empty, so initData reads a null bean and null ids, and
     * initWidget then fetches with null ids; autoPay is stored only alongside a real order.
     */
    public static OrderDetailFragment3 newInstanceForOrder(OrderBean order, boolean autoPay) {
        OrderDetailFragment3 einfo = new OrderDetailFragment3();
        Bundle bundle = new Bundle();
        if (order != null) {
            bundle.putSerializable("order_bean", order);
            bundle.putBoolean("autopay", autoPay);
        }
        einfo.setArguments(bundle);
        return einfo;
    }

    /**
     * No bean is stored, so initWidget takes the fetch path using these two ids.
     */
    public static OrderDetailFragment3 newInstanceForUser(String orderId, String userId) {
        OrderDetailFragment3 einfo = new OrderDetailFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("orderid", orderId);
        einfo.setArguments(bundle);
        return einfo;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The EventBus registration here is paired with the unregister in onDestroy, so the
        // subscriber lives exactly as long as the fragment.
        binding = OrderPublishDetailsBinding.inflate(inflater, null, false);
        View mMainView = binding.getRoot();
        EventBus.getDefault().register(this);
        return mMainView;
    }

    /**
     * getArguments is dereferenced directly; both factories always set a bundle, so building the
     * fragment another way would throw here.
     */
    @Override
    public void initData() {
        super.initData();
        order = (OrderBean) getArguments().getSerializable("order_bean");
        user = mAppcation.getLoginBean();
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
        autoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View mMainView) {
        // 10 dp converted to pixels, used as the left and right padding of the submit button's
        // rounded background.
        final int padding = NavigationBarUtils.dpToPx(mContext, 10.0f);
        ViewStyles.applyBackgroundPaddedRadius(
                binding.submitTv,
                0,
                padding, 0, padding);
        initSwipeRefreshLayout();
        initProductInfoView();
        registerBroadReceiver();
        // A bean in hand is drawn locally; without one, the screen waits for the fetched order and
        // builds its title bar as status -1.
        if (this.order != null) {
            // The bean may lack a user id, and every later fetch, cancel and upgrade needs one, so
            // the logged-in user's id is filled in.
            if (TextTimeUtils.isEmptyOrNull(this.order.user_id)) {
                this.order.user_id = user.id;
            }
            // A paid order still to be shipped and opened with autoPay is fetched again with
            // autoRefreshType 1, so the coupon message and the to-be-sent redirect in the 70417
            // branch run before anything is drawn.
            if ((order != null)
                    && order.order_status == ProductOrderStatusType.ToBeSend.getPosition() && autoPay) {
                autoRefreshType = 1;
                showProgressDialog();
                getOrderDetail(order.user_id, order.orderid);
            } else {
                // Title bar first, then content, so that the redirect in initTitleBar can finish
                // the activity before payment starts in autoToPay.
                initTitleBar(order.order_status);
                displayData(order);
                autoToPay(order);
            }
        } else {
            // -1 matches no status, so initTitleBar skips the redirect check, which needs a
            // non-null order, and builds the default bar with no right button.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(userId, orderId);
        }

        // One button serves both flows: toPay sends a shipped order to receipt confirmation and
        // any other order to payment by its pay_way.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toPay();
            }
        });
        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogisticsInfo();
            }
        });
        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePayway();
            }
        });
    }

    /**
     * Starts payment straight away only for an unpaid order opened with autoPay; other statuses
     * just show the screen.
     */
    private void autoToPay(OrderBean order) {
        if ((order != null) && autoPay) {
            if (order.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
                toPay();
            }
        }
    }

    /**
     * Hands the caller the latest status and id, so a list can update its row; without an order
     * the activity finishes with no result set.
     */
    private void back() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK,
                    mIntent);
        }
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code initTitleBar uses to launch CancelOrderResultActivity; 1001 is
        // accepted and ignored.
        switch (requestCode) {
            case 1001:
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String orderId = bundle.getString("orderid");
                        // Acts only when the returned id is this order's: it posts event 4112 with
                        // the id and redraws the order as Applying.
                        if (order.orderid.equals(orderId)) {
                            EventBus.getDefault().post(new BatteryPublishRecord(
                                    4112,
                                    order.orderid));
                            updateOrderStatus(ProductOrderStatusType.Applying.getPosition());

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: setWaitPayInfo, reached through displayOrderStateInfo, may set timerExpired,
     * which displayBottomInfo then reads. displayToStore runs last and resets the QR and code
     * views that setPaySuccedInfo may have shown.
     */
    private void displayData(OrderBean orderBean) {
        displayOrderProductInfo(orderBean);
        displayOrderStateInfo(orderBean.order_status);
        displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
        displayBottomInfo(orderBean.order_status, timerExpired);
        displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
    }

    /**
     * The section appears only when there is a tracking number; the company name is shown as is,
     * even if empty.
     */
    private void displayLogisticsInfo(String logisticsName, String LogisticsNumber) {
        if (TextTimeUtils.isEmptyOrNull(LogisticsNumber)) {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        } else {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + logisticsName);
            binding.tvLogisticsNumber.setText(Html.fromHtml(
                    AppHelper.buildColoredText("物流编号: ", LogisticsNumber, getResources().getColor(R.color.red_e9))));
        }

    }

    private void displayOrderStateInfo(int stateCode) {
        if (stateCode == ProductOrderStatusType.ToBePay.getPosition()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(stateCode);
        }
    }

    /**
     * Both views are hidden first, then shown again only for ToBeSend or Cash orders with
     * shipping_way above 0, and the code line only when a verify code exists.
     */
    private void displayToStore(int shipping_way, String verifyCode, int orderStatus) {
        binding.tvOrderQr.setVisibility(View.GONE);
        binding.tvVerifyCode.setVisibility(View.GONE);
        if ((orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) && shipping_way > 0) {
            if (!TextUtils.isEmpty(verifyCode)) {
                binding.tvVerifyCode.setVisibility(View.VISIBLE);
                binding.tvVerifyCode.setText(Html.fromHtml(
                        AppHelper.buildColoredText("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
            }
            binding.tvOrderQr.setVisibility(View.VISIBLE);
        }
    }

    private void displayOrderProductInfo(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        binding.shop.tvStoreName.setText(getString(R.string.optimization_main_title));
        String totalFee;
        String actualFee;
        // buy_type 1 prices the order in points: total and paid both show jfcount followed by the
        // points name, instead of currency amounts.
        if (orderBean.buy_type == 1) {
            totalFee = orderBean.jfcount + UploadPaths.getPointsName();
            actualFee = orderBean.jfcount + UploadPaths.getPointsName();
        } else {
            totalFee = PriceFormatter.currencySymbol() + orderBean.total_fee;
            actualFee = PriceFormatter.currencySymbol() + orderBean.actual_fee;
        }
        // The count label uses the number of Sub lines; with no sub list the label is left
        // unchanged.
        if (orderBean.sub != null) {
            binding.shop.tvCountMoney.setText(
                    Html.fromHtml(AppHelper.buildColoredText(
                            "共" + orderBean.sub.size() + "件 ", totalFee, getResources().getColor(R.color.red_fe))));
        }


        // shipping_way 1 hides the freight line; this screen also treats it as the store-pickup
        // case below.
        if (orderBean.shipping_way == 1) {
            binding.shop.tvFreightMoney.setVisibility(View.GONE);
        } else {
            binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
            // Double.valueOf makes "0", "0.0" and "0.00" all read as free shipping; text that is
            // not a number throws NumberFormatException, and an empty fee falls to the amount
            // branch.
            if (!TextTimeUtils.isEmptyOrNull(orderBean.shipping_fee) && Double.valueOf(orderBean.shipping_fee) == 0) {
                binding.shop.tvFreightMoney.setText("免运费");
            } else {
                binding.shop.tvFreightMoney.setText(Html.fromHtml(AppHelper.buildColoredText(
                        "运费 ", PriceFormatter.currencySymbol() + orderBean.shipping_fee, getResources().getColor(R.color.red_fe))));
            }
        }

        binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText(
                "实付款 ", actualFee, getResources().getColor(R.color.red_fe))));


        if (!TextTimeUtils.isEmptyOrNull(orderBean.consignee)) {
            binding.tvConsigneeName.setVisibility(View.VISIBLE);
            binding.tvConsigneeName.setText("收货人: " + orderBean.consignee);
        } else {
            binding.tvConsigneeName.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(orderBean.mobile)) {
            binding.tvPhone.setVisibility(View.VISIBLE);
            binding.tvPhone.setText("电  话: " + orderBean.mobile);
        } else {
            binding.tvPhone.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(orderBean.address)) {
            binding.tvAddress.setText("地  址: " + orderBean.address.trim());
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }

        // The visit-time line is set for pickup orders and again for group-buy orders; the
        // group-buy label wins when both apply, and the view is left untouched when neither does.
        if (orderBean.shipping_way == 1) {
            if (!TextTimeUtils.isEmptyOrNull(orderBean.planned_date) && !TextTimeUtils.isEmptyOrNull(orderBean.planned_time)) {
                binding.tvEnterTime.setVisibility(View.VISIBLE);
                binding.tvEnterTime.setText("到店时间: " + orderBean.planned_date + " " + orderBean.planned_time);
            } else {
                binding.tvEnterTime.setVisibility(View.GONE);
            }
        }
        if (orderBean.group_buy == 1) {
            if (!TextTimeUtils.isEmptyOrNull(orderBean.planned_date) && !TextTimeUtils.isEmptyOrNull(orderBean.planned_time)) {
                binding.tvEnterTime.setVisibility(View.VISIBLE);
                binding.tvEnterTime.setText("有效时间: " + orderBean.planned_date + " " + orderBean.planned_time);
            } else {
                binding.tvEnterTime.setVisibility(View.GONE);
            }
        }

        // pay_way is dereferenced here and again below, so the bean must carry one. Cash orders
        // never show a finish time.
        if ((orderBean.pay_way.equals(PayWayType.CASH_TYPE.getKey())) || TextTimeUtils.isEmptyOrNull(orderBean.finishTime)) {
            binding.completeOrderTimeTv.setVisibility(View.GONE);
        } else {
            binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
            binding.completeOrderTimeTv.setText("完成时间: " + orderBean.finishTime);
        }

        if (!TextTimeUtils.isEmptyOrNull(orderBean.add_time)) {
            binding.addOrderTimeTv.setVisibility(View.VISIBLE);
            binding.addOrderTimeTv.setText("下单时间: " + orderBean.add_time);
        } else {
            binding.addOrderTimeTv.setVisibility(View.GONE);
        }


        // Discount rows for the flag list: a spend-and-save row when both deduct values are
        // non-zero, a type 3 balance row, and a type 2 coupon row unless coupon_id is empty or
        // "0".
        List<TakeAwayTypeFlagEntity> dishFoodsList = new ArrayList<>();
        if (orderBean.deduct_cost != 0 && orderBean.deduct_money != 0) {
            TakeAwayTypeFlagEntity deductDishFoodsEntity = new TakeAwayTypeFlagEntity();
            deductDishFoodsEntity.enoughMoney = orderBean.deduct_cost + "";
            deductDishFoodsEntity.subtractMoney = orderBean.deduct_money + "";
            dishFoodsList.add(deductDishFoodsEntity);
        }

        if (orderBean.balance != 0) {
            TakeAwayTypeFlagEntity shopItemEntity2 = new TakeAwayTypeFlagEntity();
            shopItemEntity2.type = 3;
            shopItemEntity2.subtractMoney = orderBean.balance + "";
            dishFoodsList.add(shopItemEntity2);
        }

        if (!TextUtils.isEmpty(orderBean.coupon_id)) {
            if (!orderBean.coupon_id.equals("0")) {
                TakeAwayTypeFlagEntity shopItemEntity1 = new TakeAwayTypeFlagEntity();
                shopItemEntity1.type = 2;
                if (!TextUtils.isEmpty(orderBean.coupon_type)) {
                    // Integer.valueOf throws on a coupon_type that is not an integer; an empty
                    // type leaves couponType at its default.
                    shopItemEntity1.couponType = Integer.valueOf(orderBean.coupon_type);
                }
                shopItemEntity1.subtractMoney = orderBean.coupon_fee;
                dishFoodsList.add(shopItemEntity1);
            }
        }
        int state = orderBean.order_status;

        // For status values 1, 2, 3, 5 or 6 with points earned and no full return offer, only the
        // points hint shows. The else branch can only add the hint after an offer sentence. For
        // example, state 1, return_cost 100, return_money 10 and addJifen 5 gives the offer line,
        // a newline, then the hint.
        if ((state == 1 || state == 2 || state == 3 || state == 5 || state == 6)
                && (orderBean.return_cost == 0 || orderBean.return_money == 0) && orderBean.addJifen > 0) {
            binding.tvReachMoney.setText(Messages.orderRewardHint(orderBean.addJifen));
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            StringBuilder sb = new StringBuilder();
            if (orderBean.return_cost != 0 && orderBean.return_money != 0) {
                sb.append("满").append(NumberFormats.formatDisplayPrice(orderBean.return_cost + ""))
                        .append("返").append(NumberFormats.formatDisplayPrice(orderBean.return_money + "")).append(PriceFormatter.currencyUnit())
                        .append("优惠券,最高返").append(NumberFormats.formatDisplayPrice(orderBean.return_money_max + "")).append(PriceFormatter.currencyUnit())
                        .append(",下次购买即可使用!");
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            }

            if ((state == 1 || state == 2 || state == 3 || state == 5 || state == 6) && orderBean.addJifen > 0) {
                sb.append("\n" + Messages.orderRewardHint(orderBean.addJifen));
            }
            // Nothing was appended, so the view is hidden; it was made visible only in the offer
            // branch above.
            if (TextTimeUtils.isEmptyOrNull(sb.toString())) {
                binding.tvReachMoney.setVisibility(View.GONE);
            } else {
                binding.tvReachMoney.setText(sb.toString());
            }
        }

        TypeFlagAdapter shopTypeFlagAdapter = new TypeFlagAdapter(mContext, dishFoodsList);
        binding.shop.lvFlagInfo.setAdapter(shopTypeFlagAdapter);

        // The change link is shown first and then hidden where changing makes no sense: pay type
        // code 4, a zero amount due, and, through hideChangePayWay, cash or points.
        binding.changePayWayTv.setVisibility(View.VISIBLE);
        if (orderBean.pay_way.equals(PayWayType.fromCode(4).getKey())) {
            binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
            orderDetailsChangeEnabled();
        } else if (Double.valueOf(orderBean.actual_fee) == 0) {
            // With nothing left to pay, the "latter" key is labelled as a points exchange and any
            // other key as a balance payment.
            if (orderBean.pay_way.equals("latter")) {
                binding.orderDetailsPayWayTv.setText("付款方式: 积分兑换");
            } else {
                binding.orderDetailsPayWayTv.setText("付款方式: 余额支付");
            }
            orderDetailsChangeEnabled();
        } else {
            binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
            hideChangePayWay(orderBean.pay_way);
        }

        binding.tvOrderNumber.setText("订单编号: " + orderBean.order_no);
        if (!TextTimeUtils.isEmptyOrNull(orderBean.invoice_title)) {
            // The title is split on '#': two parts show part 1 as the invoice title, three parts
            // also show part 2 as the tax number, and any other count hides both. For example,
            // "x#Acme#123" gives title "Acme" and number "123".
            String[] invoiceContents = orderBean.invoice_title.split("#");
            if (invoiceContents != null) {
                if (invoiceContents.length == 2) {
                    binding.tvInvoiceTitle.setText("发票抬头: " + invoiceContents[1]);
                    binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                    binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                } else if (invoiceContents.length == 3) {
                    binding.tvInvoiceTitle.setText("发票抬头: " + invoiceContents[1]);
                    binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoiceContents[2]);
                    binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                    binding.tvInvoiceNumTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvInvoiceTitle.setVisibility(View.GONE);
                    binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {
                binding.tvInvoiceTitle.setVisibility(View.GONE);
                binding.tvInvoiceNumTitle.setVisibility(View.GONE);
            }

        } else {
            binding.tvInvoiceTitle.setVisibility(View.GONE);
            binding.tvInvoiceNumTitle.setVisibility(View.GONE);
        }
        binding.tvMessage.setText("留  言: " + orderBean.remarks);
        productAdapter = new OrderGoodsAdapter(orderBean);
        binding.shop.lvBuyGood.setAdapter(productAdapter);
    }


    /**
     * Copies the Alipay and WeChat parameters from the reset reply into the held order, so the
     * next toPay uses the new method. Only the pay-way label is redrawn, not the whole screen.
     */
    private void changePaywaySetPayParameter(OrderPayResetBean reset) {
        order.pay_way = payWay;
        order.order_url = reset.getOrderUrl();
        order.al_account = reset.getAlAccount();
        order.al_partner_id = reset.getAlPartnerId();
        order.al_public_key = reset.getAlPublicKey();
        order.orderInfo = reset.getAlOrderinfo();
        order.al_private_key = reset.getAlPrivateKey();
        order.wx_prepayid = reset.getWxPrepayid();
        order.wx_timestamp = reset.getWxTimesTamp();
        order.wx_noncestr = reset.getWxNonceStr();
        order.wx_appid = reset.getWxAppId();
        order.wx_partnerid = reset.getWxPartnerId();
        order.wx_apikey = reset.getWxApiKey();
        order.wx_sign = reset.getWxSign();
        order.wxAppage = reset.wxAppage;
        order.wxApplets = reset.wxApplets;
        order.setAl_type(reset.getAl_type());
        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
    }

    /**
     * Points orders are always named after the points unit. Otherwise the code scans the app's
     * payment list for an entry whose name equals the key and returns its title, or a single space
     * when none matches.
     */
    private String getPayWayName(String payWay) {
        if (order.buy_type == 1) {
            return UploadPaths.getPointsName() + "支付";
        } else {
            List<AppPaymentEntity> list =
                    mAppcation.getHomeResult().getmPaymentList();
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).name.equals(payWay)) {
                    return list.get(index).title;
                }
            }
            return " ";
        }
    }

    /**
     * Re-enables the change row, since an earlier redraw may have disabled it, then disables it
     * again for cash and points orders.
     */
    private void hideChangePayWay(String payway) {
        binding.orderDetailsChangePaywayLayout.setEnabled(true);
        if (payway.equals(PayWayType.CASH_TYPE
                .getKey()) || payway.equals(PayWayType.JIFEN_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        }
    }

    private void initProductInfoView() {
        binding.shop.lvBuyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into order.sub. typeid 0 opens
                // the general product page and 2 the time-limited one; other types do nothing.
                OrderBean.Sub entity = order.sub.get(position);
                int bbtype = entity.typeid;
                if (bbtype == 0) {
                    OptimizationProductDetailsActivity.laucnherGeneral(mContext, String.valueOf(entity.id));

                } else if (bbtype == 2) {
                    OptimizationProductDetailsActivity.laucnherTime(mContext, String.valueOf(entity.id), countDown + "");
                }
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Only pulling down from the top triggers a refresh; each refresh fetches the held order's
        // details again, or uses the argument ids when no order is held yet.
        binding.orderRefreshLayout.setAutoRefresh();
        binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshLayout
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshBase refreshView) {
                        if (order != null) {
                            if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                                order.user_id = user.id;
                            }
                            getOrderDetail(order.user_id, order.orderid);
                        } else {
                            getOrderDetail(userId, orderId);
                        }
                    }
                });
    }

    /**
     * Marks a request in flight and passes autoRefreshType along with the ids.
     */
    private void getOrderDetail(String userId, String orderId) {
        loading = true;
        OptimizationRequestHelper.getOrderDetail(this,
                userId, orderId, autoRefreshType);
    }

    private void initTitleBar(final int order_status) {

        if (order_status != -1) {
            // An order with ordernum "0" that is waiting to ship opens the order list on the
            // to-be-sent tab and finishes this screen. Building the bar still continues after
            // finish is called.
            if ("0".equals(order.ordernum) && order_status == ProductOrderStatusType.ToBeSend.getPosition()) {
                OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                getActivity().finish();
            }
        }
        // Unpaid orders get a right button that cancels directly after a confirmation dialog.
        // ToBeSend, Cash and Sended orders get one that opens the cancel-request screen with
        // request code 1002. All other orders get the default bar with the right button hidden.
        if (order_status == ProductOrderStatusType.ToBePay
                .getPosition()) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View arg0, Object... arg1) {
                    // The dialog is four fifths of the screen width, for example 864 px on a 1080
                    // px screen.
                    AlertDialogs.showSimpleMessageDialog(mContext,
                            BaseApplication.screenWidth * 4 / 5, true,
                            true, "提示", "您是否取消该订单!", "确定",
                            "取消", -1, -1, new VoidCallback() {

                                @Override
                                public void onCallBack() {
                                    // The right button stays disabled until the cancel reply
                                    // re-enables it, which blocks a second cancel request.
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    loading = true;
                                    OrderRequestHelper.cancelOrder(OrderDetailFragment3.this, user.id, order.orderid, 0);
                                }
                            }, null);
                }
            });
        } else if (order_status == ProductOrderStatusType.ToBeSend.getPosition()
                || order_status == ProductOrderStatusType.Cash.getPosition()
                || order_status == ProductOrderStatusType.Sended.getPosition()) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View arg0, Object... arg1) {
                    CancelEntity cancelEntity = new CancelEntity();
                    cancelEntity.setOrderId(order.orderid);
                    cancelEntity.setUserId(user.id);
                    CancelOrderResultActivity.launchActivityForResult(OrderDetailFragment3.this,
                            cancelEntity, 1002);
                }
            });
        } else {
            titleBar = TitleBarFactory.createDefault(getActivity());
            titleBar.setRightHidden(true);
        }
        // Set on every status, so going back always reports the current order status through
        // back().
        titleBar.setOnBackClickListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View arg0, Object... arg1) {
                back();
            }
        });
    }


    /**
     * Both receivers use the local broadcast manager, so only broadcasts sent inside this app's
     * process reach them; onDestroy unregisters both.
     */
    private void registerBroadReceiver() {
        IntentFilter payIntentfilter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast");
        IntentFilter uploadfilter = new IntentFilter(
                "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        statusReceiver = new OrderStatusReceiver();
        broadcastManager.registerReceiver(statusReceiver, payIntentfilter);
        broadcastManager.registerReceiver(uploadReceiver, uploadfilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event != null) {
            // A 4120 event for this order refetches it unless a request is running. Any 4120 event
            // returns here when an order is held and no request runs, even when the id does not
            // match.
            if (event.id == 4120 && order != null && !loading) {
                if (order.orderid.equals(String.valueOf(event.text))) {
                    showProgressDialog();
                    if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        if (user != null) {
                            order.user_id = user.id;
                        }
                    }
                    getOrderDetail(order.user_id, order.orderid);
                }

                return;
            }


            // A 4115 event marks the goods line whose lineid equals the event text as commented.
            // Once every line is commented the activity finishes, which also happens at once when
            // the sub list is empty.
            if (event.id == 4115 && order != null) {
                List<OrderBean.Sub> goodsList = order.sub;
                if (goodsList != null) {
                    for (int index = 0; index < goodsList.size(); index++) {
                        OrderBean.Sub gdentity = goodsList.get(index);
                        if (gdentity.lineid.equals(event.text)) {
                            gdentity.is_cmt = 1;
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                } else {
                    return;
                }
                for (int index = 0; index < goodsList.size(); index++) {
                    OrderBean.Sub gdentity = goodsList.get(index);
                    if (gdentity.is_cmt == 0) {
                        return;
                    }
                }
                getActivity().finish();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String info, final int status, String orderId, Object object) {
        // Each reply first dismisses the progress dialog, and loading is cleared after the switch
        // for every tag.
        cancelProgressDialog();

        switch (status) {

            // Re-enables the cancel button disabled before the request. The third argument holds
            // JSON whose "msg" field, on info "500", is itself JSON carrying order_desc. On
            // success the order is redrawn as cancelled and event 4112 is posted; any parse
            // failure shows a generic failure toast.
            case 4613:
                titleBar.setRightEnabled(true);
                try {
                    JSONObject json = new JSONObject(orderId);
                    String orderId1 = json.getString("msg");
                    if ("500".equals(info)) {
                        JSONObject objectJson = new JSONObject(orderId1);
                        String orderId2 = objectJson.getString("order_desc");
                        AppToast.showShort(mContext, orderId2);
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        EventBus.getDefault().post(new BatteryPublishRecord(4112,
                                order.orderid));

                    } else {
                        AppToast.showShort(mContext, orderId1);
                    }
                } catch (Exception e) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
                break;
            case 4145:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Only an OrderPayResetBean is applied; any other object on a "500" reply is
                    // reported as a failed change.
                    if (object != null && object instanceof OrderPayResetBean) {
                        changePaywaySetPayParameter((OrderPayResetBean) object);
                    } else {
                        AppToast.showShort(mContext, PaymentMessages.changePaymentFailed());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, PaymentMessages.changePaymentFailed(), object);
                }
                break;
            case 70417:
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(info)) {
                    // This local order shadows the field, so this.order below is still the
                    // previously held bean until updateOrder replaces it.
                    OrderBean order = (OrderBean) object;
                    // The extra steps after an autoRefreshType 1 fetch: store any coupons in
                    // preferences, apply the redirect check, then ask the current BaseActivity to
                    // show the coupon window, ignoring any exception from that cast or call.
                    if (autoRefreshType == 1) {
                        autoRefreshType = 0;
                        List<CouponPackageBean> packageBeenList = order.coupons;
                        if (packageBeenList != null) {
                            if (!packageBeenList.isEmpty()) {
                                mUserPreference.saveObject(order.coupons, "APP_COUPON_MESSAGE_KEY");
                            }
                        }
                        // The redirect compares the previously held ordernum with the freshly
                        // fetched status.
                        if ("0".equals(this.order.ordernum) && order.order_status == ProductOrderStatusType.ToBeSend.getPosition()) {
                            OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                            getActivity().finish();
                        }
                        try {
                            ((BaseActivity) ActivityStack.getInstance().currentActivity())
                                    .showCouponMessageWindow();
                        } catch (Exception e) {
                        }
                    }
                    order.typeId = 1;
                    updateOrder(order);

                } else if ("-1".equals(info)) {
                    AppToast
                            .showShort(mContext, Messages.networkError());
                } else {
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), object);
                }
                break;
        }
        loading = false;
    }


    /**
     * A null bean is ignored, leaving the old order on screen.
     */
    private void updateOrder(OrderBean bean) {
        if (bean != null) {
            order = bean;
            updateOrderStatus(bean.order_status);
        }
    }

    /**
     * With ToBeSend and autoRefreshType 1 this fetches instead of drawing. Example: the
     * payment-success dialog sets 1 and calls here, the fetch reply resets it to 0, and
     * updateOrder then calls back in and draws.
     */
    private void updateOrderStatus(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() &&
                this.autoRefreshType == 1) {
            showProgressDialog();
            if (order != null) {
                if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                    order.user_id = user.id;
                }
                getOrderDetail(order.user_id, order.orderid);
            } else {
                getOrderDetail(userId, orderId);
            }

        } else {
            // Requires a held order: the status is written into it, then the bar and content are
            // rebuilt to match.
            order.order_status = orderStatus;
            initTitleBar(orderStatus);
            displayData(order);
            // Same redirect rule as initTitleBar, checked again after drawing so that a status
            // reached later also leaves this screen.
            if ("0".equals(order.ordernum) && orderStatus == ProductOrderStatusType.ToBeSend.getPosition()) {
                OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                getActivity().finish();
            }
        }
    }

    /**
     * The bar is hidden unless the order is unpaid and not expired, or shipped; for shipped orders
     * the same button is relabelled to confirm receipt.
     */
    private void displayBottomInfo(int orderStatus, boolean timerExpired) {
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            if (!timerExpired) {
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPaySuccedInfo(int status) {
        // Points orders subtract jfcount from the cached login score once, floored at 0, and save
        // the bean. For example, score 120 and cost 50 gives 70, while cost 150 gives 0;
        // non-integer text makes parseInt throw.
        if (PayWayType.JIFEN_TYPE.getKey().equals(order.pay_way) && !pointsDeducted) {
            pointsDeducted = true;
            int score = Integer.parseInt(mAppcation.getLoginBean().score)
                    - Integer.parseInt(order.jfcount);
            score = score < 0 ? 0 : score;
            mAppcation.getLoginBean().score = "" + score;
            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }
        // Any status other than unpaid hides the countdown and overtime text and shows the status
        // hint instead.
        binding.tvOvertime.setVisibility(View.GONE);
        binding.time.rlCountDown.setVisibility(View.GONE);
        binding.hint.rootView.setVisibility(View.VISIBLE);
        if ((status == ProductOrderStatusType.ToBeSend.getPosition())
                || (status == ProductOrderStatusType.Cash.getPosition())) {
            // shipping_way 0 waits for delivery; any other value is treated as pickup and shows
            // the verify code and QR entry.
            if (order.shipping_way == 0) {
                binding.hint.tvMessageTitle.setText("等待商家发货中...");
                binding.hint.ivMessageFlag
                        .setImageResource(R.mipmap.order_wait_send_img);
            } else {
                binding.hint.tvMessageTitle.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.hint.ivMessageFlag
                        .setImageResource(R.mipmap.order_wait_send_img);

                if (!TextUtils.isEmpty(order.verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(
                            AppHelper.buildColoredText("验证码: ",
                                    order.verify_code, getResources().getColor(R.color.red_df))));
                }

                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }
            // The status icon is 100 dp high, aligned to the right with a 20 dp margin; the Cancel
            // and Applying branches use the same height without the margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(params);
            // Every status handled in this method locks the pay-way change.
            orderDetailsChangeEnabled();
        } else if (status == ProductOrderStatusType.Sended.getPosition()) {
            binding.hint.tvMessageTitle.setText("商家已发货,等待收货!");
            binding.hint.ivMessageFlag
                    .setImageResource(R.mipmap.order_wait_receiving_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (status == ProductOrderStatusType.Finish
                .getPosition()) {
            binding.hint.tvMessageTitle.setText("交易成功!");
            binding.hint.ivMessageFlag
                    .setImageResource(R.mipmap.order_buy_succed_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (status == ProductOrderStatusType.Cancel
                .getPosition()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(params);

            binding.hint.tvMessageTitle.setText("取消订单已完成");
            binding.hint.ivMessageFlag
                    .setImageResource(R.mipmap.order_buy_refund_img);
            orderDetailsChangeEnabled();
        } else if (status == ProductOrderStatusType.Applying
                .getPosition()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(params);
            binding.hint.tvMessageTitle.setText("取消订单申请中");
            binding.hint.ivMessageFlag
                    .setImageResource(R.mipmap.order_buy_refund_img);
            orderDetailsChangeEnabled();
        }
    }

    private void orderDetailsChangeEnabled() {
        binding.changePayWayTv.setVisibility(View.GONE);
        binding.orderDetailsChangePaywayLayout.setEnabled(false);
    }

    /**
     * The countdown replaces the status hint for unpaid orders.
     */
    private void setWaitPayInfo() {
        binding.time.rlCountDown.setVisibility(View.VISIBLE);
        binding.hint.rootView.setVisibility(View.GONE);

        // Pay within 15 minutes of the order time, as the sibling order details count it.
        String second = DateUtils.remainingWithGrace(order.add_time);
        // DateUtils returns the text "false" once the payment window has passed; any other value
        // is read as a number by Long.parseLong below.
        if (second.equals("false")) {
            timerExpired = true;
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.time.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.time.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);

            binding.time.tvCountDownTime.setTag(second);
            // A redraw comes through here each time, so the previous timer is cancelled first to
            // avoid two timers driving the same view.
            if (countDown != null) {
                countDown.cancel();
            }
            countDown = new CountDownTimer2(Long.parseLong(second), 10,
                    second, 2);
            countDown.start();
            countDown.setTimeView(binding.time.tvCountDownTime);
            // On finish the sections are redrawn. For a still-unpaid order that runs
            // setWaitPayInfo again, which recomputes the remaining time and shows the overtime
            // text once DateUtils reports "false".
            countDown.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String time) {

                    timerExpired = true;

                    displayOrderStateInfo(order.order_status);
                    displayBottomInfo(order.order_status, timerExpired);
                    displayToStore(order.shipping_way, order.verify_code, order.order_status);
                }
            });
        }
    }

    /**
     * Choosing the method already in use does nothing; otherwise the choice is held in payWay and
     * a reset request is sent, whose reply is handled by the 4145 branch.
     */
    public void onChangePayway() {
        if (order == null) {
            return;
        }
        PayWayDialog2 dlg = new PayWayDialog2(mContext, order.pay_way);
        dlg.show();
        dlg.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity payWayEntity) {
                if (order.pay_way.equals(payWayEntity.payType)) {
                    return;
                }
                payWay = payWayEntity.payType;
                showProgressDialog(PaymentMessages
                        .changingPayment());
                loading = true;
                OrderRequestHelper.orderPayReset(OrderDetailFragment3.this, user.id, order.orderid, payWay);
            }
        });
    }

    /**
     * Only finished uploads (status 2) of the ORDER task type are acted on, and they mark the
     * matching goods line as commented; the data extra must be present.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {
                    if (item.getType() == TaskType.ORDER.getCode()) {
                        if (item.getStatus() == 2) {
                            discussSuccedChangeState(item);
                        }
                    }
                }
            }
        }
    };

    // Receives the result of the order status upgrade (payment confirmation or receipt confirmation)
    @SuppressWarnings("deprecation")
    private Handler messageHandler = new Handler() {
        // msg.obj must be a NetStatus. Only reply tag 4133 is handled, and actionType decides
        // whether it answers a receipt confirmation (6) or a payment confirmation.
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            loading = false;
            NetStatus njm = (NetStatus) msg.obj;
            switch (njm.reponseTag) {
                case 4133:
                    String resultInfo;
                    if (actionType == 6) {
                        if ("500".equals(njm.info)) {
                            try {
                                // The receipt reward text comes from the "msg" field parsed into
                                // TakeOrderStatusBean; after the dialog closes, event 4114 is
                                // posted and the order is redrawn as Finish.
                                TakeOrderStatusBean statusBean = (TakeOrderStatusBean) JsonUtils.fromJson2(
                                        new JSONObject(njm.json).getString("msg"), TakeOrderStatusBean.class);
                                DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(statusBean),
                                        new VoidCallback() {
                                            @Override
                                            public void onCallBack() {
                                                EventBus.getDefault().post(new BatteryPublishRecord(4114,
                                                        order.orderid));
                                                updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                                            }
                                        });
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        } else {
                            AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), njm.json);
                        }
                    } else {
                        if ("500".equals(njm.info)) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4113,
                                    order.orderid));
                            AlertDialogs.showNonCancelableDialog(mContext, "提示", "确定",
                                    "订单支付成功!", new VoidCallback() {

                                        @Override
                                        public void onCallBack() {
                                            // Setting 1 before the status change makes
                                            // updateOrderStatus fetch the paid order rather than
                                            // draw the local copy.
                                            autoRefreshType = 1;
                                            updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                                        }
                                    });
                        } else {
                            try {
                                JSONObject json = new JSONObject(njm.json);
                                resultInfo = json.optString("msg");
                                // Retrying repeats the payment confirmation with the current
                                // pendingCode; it does not start a new payment.
                                DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {

                                    @Override
                                    public void onCallBack() {
                                        payHandlerStatus();
                                    }
                                }, resultInfo);
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 201 reports a failed payment and 202 a cancelled one; any other code only dismisses the
     * progress dialog.
     */
    private void weixinPayToOrder(int resultCode) {
        cancelProgressDialog();
        switch (resultCode) {
            case 201:
                AlertDialogs.showNonCancelableDialog(mContext, "提示", "确定",
                        "支付失败!", null);
                break;
            case 202:
                AlertDialogs.showNonCancelableDialog(mContext, "提示", "确定",
                        "您取消了支付!", null);
                break;

        }
    }

    /**
     * Matches the uploaded post's bbsforumid against each lineid; unlike the 4115 event, this path
     * never finishes the activity.
     */
    private void discussSuccedChangeState(UploadItem job) {
        if (job != null) {
            if (this.order != null) {
                List<OrderBean.Sub> goodsList = this.order.sub;
                if (goodsList != null) {
                    for (int index = 0; index < goodsList.size(); index++) {
                        OrderBean.Sub gdentity = goodsList.get(index);
                        if (gdentity.lineid.equals(job.getBean().bbsforumid)) {
                            gdentity.is_cmt = 1;
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    public void toLogisticsInfo() {
        Bundle bundle = new Bundle();
        // The logistics page URL is built from the express type and tracking number and opened in
        // the in-app web view, without the share option.
        bundle.putString("uri_key", UrlBuilder.expressUrl(String.valueOf(order.express_type), String.valueOf(order.express_no)));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * A shipped order goes to receipt confirmation; otherwise the pay_way key picks Alipay, WeChat
     * or Stripe, and any other key does nothing.
     */
    public void toPay() {
        if (order == null) {
            return;
        }
        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {
            confirmOrder();
        } else if (PayWayType.ALIPAY_TYPE.getKey()
                .equals(order.pay_way)) {
            toAliPay();
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(
                order.pay_way)) {
            toWxPay();
        } else if (PayWayType.STRIPE_TYPE.getKey().equals(
                order.pay_way)) {
            toStripePay();
        }
    }

    private void toAliPay() {
        // Every field comes from the held order, filled either by the detail fetch or by
        // changePaywaySetPayParameter after a method change.
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(order.al_account);
        payOrder.setPrivateKey(order.al_private_key);
        payOrder.setPayTime(order.add_time);
        payOrder.setRemark(order.orderid);
        payOrder.setOrderNo(order.order_no);
        payOrder.setPartner(order.al_partner_id);
        payOrder.setNotifyUrl(order.order_url);

        payOrder.setTotalFee(order.actual_fee + "");

        payOrder.setToken(order.al_public_key);
        payOrder.setBody(order.order_name);
        payOrder.setSubject(order.order_name);
        payOrder.setPayUrl(order.orderInfo);
        payOrder.setPayType(order.getAl_type());
        AlipayHelper aliPay = new AlipayHelper(getActivity());
        aliPay.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String resultInfo;
                switch (resultStatus) {
                    // 6001 shows the Alipay cancel text; every other failure status shows a
                    // generic failure message.
                    case 6001: {
                        resultInfo = getResources().getString(
                                R.string.alipay_cancel_pay);
                    }
                    break;
                    default: {
                        resultInfo = "支付失败";
                    }
                    break;
                }
                AlertDialogs.showNonCancelableDialog(mContext, "提示", "确定", resultInfo, null);
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Client-side success still has to be confirmed with the server, which
                // payHandlerStatus does.
                pendingCode = null;
                payHandlerStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Reloads the saved login bean and sends upgrade action 2 with pendingCode; the reply reaches
     * messageHandler tag 4133.
     */
    private void payHandlerStatus() {
        showProgressDialog(Messages.paymentConfirming());
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        actionType = 2;
        ugradeOrders(order.orderid, user.id, 2, pendingCode);
    }

    private void toStripePay() {
        List<AppPaymentEntity> list = mAppcation.getHomeResult()
                .getmPaymentList();
        for (AppPaymentEntity entity : list) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(
                    entity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(entity.config.publishable_key);
                stripePayParam.setMonkey("" + order.actual_fee);
            }
        }
    }

    private void toWxPay() {
        // The WeChat request is built from the wx_* fields held on the order.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(order.wx_appid);
        weixin.setApikey(order.wx_apikey);
        weixin.setNoncestr(order.wx_noncestr);
        weixin.setPartnerid(order.wx_partnerid);
        weixin.setPrepayid(order.wx_prepayid);
        weixin.setSign(order.wx_sign);
        weixin.setTimestamp(order.wx_timestamp);
        weixin.setWxAppage(order.wxAppage);
        weixin.setWxApplets(order.wxApplets);
        new WeixinPayer(mContext, order.shop_name, order.orderid, weixin);
        // Clearing the latch lets OrderStatusReceiver act on the pay broadcast that follows this
        // payment.
        payInProgress = false;
    }

    private void confirmOrder() {
        // Asks for confirmation, then sends upgrade action 6 with no code; the reply is handled by
        // the receipt branch of messageHandler.
        if (user == null || order == null) {
            return;
        }
        DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                actionType = 6;
                ugradeOrders(order.orderid, user.id, actionType, null);
            }
        });
    }

    /**
     * A null or empty code uses the plain upgrade request; both variants reply through
     * messageHandler.
     */
    private void ugradeOrders(String orderId, String userId, int actionType, String code) {
        loading = true;
        if (!TextTimeUtils.isEmptyOrNull(code)) {
            OptimizationRequestHelper.upgradeOrdersbbg(mActivity, orderId, userId, actionType,
                    code, messageHandler);
        } else {
            OptimizationRequestHelper.upgradeOrders(mActivity, orderId, userId, actionType,
                    messageHandler);
        }
    }

    public class OrderStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When ActionConstants.payOrderId is set, only broadcasts for this order pass; when it
            // is empty, every broadcast passes.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) {
                if (!ActionConstants.payOrderId.equals(order.orderid)) {
                    return;
                }
            }
            // The first broadcast that passes sets the latch, and later ones are dropped until
            // toWxPay clears it.
            if (payInProgress) {
                return;
            } else {
                payInProgress = true;
            }

            // 200 confirms the payment with the server, 201 and 202 show failure or cancel
            // dialogs, and a missing code (-1) or any other value does nothing.
            int result = intent.getIntExtra("code", -1);
            switch (result) {
                case 200:
                    pendingCode = null;
                    payHandlerStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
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
        // Cancelling the timer stops its finish listener from touching the binding after
        // destruction; clearing the handler drops any queued upgrade reply for the same reason.
        if (countDown != null) {
            countDown.cancel();
        }
        messageHandler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(statusReceiver);
        broadcastManager.unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }

}
