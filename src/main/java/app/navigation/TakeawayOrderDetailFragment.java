/*
 * Shows one takeaway order in detail and keeps the screen in step with the server and with events
 * from other screens. The order bean comes from the fragment arguments or from a detail reply.
 * bindOrder then runs the title bar, status, price, info, sender and refund binders, and all of
 * them read the shared order field. User actions either launch other activities or send requests
 * through the request helpers. Each reply returns through dispatchNetResponse, keyed by an integer
 * type, and usually ends in updateOrderStatus or bindOrder. The EventBus registration and the
 * local broadcast receiver are set up per view in inflaterView and initWidget, and onDestroyView
 * undoes both and cancels the countdown timer.
 */
package app.navigation;

import adapter.CoOrderFlagAdapter;
import adapter.OrderDetailAdapter;
import adapter.RefundItemAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.map.RideRouteActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayNewOrderEvaluationActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayPayActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniCancelOrderResultActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOrderSpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.enums.UniTakeawayOrderStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.ActivityLauncher;
import app.util.CountDownTimer2;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.MoneyUtil;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.binding.OrderDetailsOtherBinding2;

import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;

import app.dialog.MessageDialogs;
import app.map.MapNavigator;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.callback.VoidCallback;
import app.chat3.ChatManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A binding-based fragment whose views come from OrderDetailsOtherBinding2 and whose map is a
 * Tencent map view inside that binding. Most binders dereference order and binding without checks,
 * so they may only run after initWidget has set binding and order is non-null; bindOrder enforces
 * the second rule by returning early on null.
 */
public class TakeawayOrderDetailFragment extends BaseBindingFragment {

    // ============================================================
    // Fields — identifiers & flags
    // ============================================================

    public boolean requesting; // 标识是否正在请求数据
    /**
     * The logged-in user, loaded in initWidget and loaded again just before confirming receipt.
     * Its id is sent with the cancel, status and privacy-call requests, so those paths need it
     * non-null.
     */
    public UniLoginInfoBean userInfo;                  //登陆用户
    /**
     * Set in initWidget only when an order arrived in the arguments. The retry callback and the
     * 4120 event reload request with this value, so it stays null when the fragment was opened
     * without an order.
     */
    public String userId;                     //当前用户
    /**
     * Paired with userId and set at the same point, from order.orderid. It is not updated when
     * later replies rebind order.
     */
    public String orderId;                //当前订单ID
    /**
     * Drives the unpaid countdown shown in countDownTimeTv. At most one instance is kept:
     * bindOrderStatus cancels the previous timer before creating a new one, and onDestroyView
     * cancels it so no tick reaches a destroyed view.
     */
    public CountDownTimer2 countDownTimer;

    /**
     * Passed as the last argument of the detail request. When a successful detail reply arrives
     * while page is 1, it is reset to 0, so the coupon prompt in that reply is shown at most once
     * per time page is set to 1.
     */
    public int page;
    /**
     * The order currently shown. Every binder reads it and some handlers write to it, for example
     * order_status, actual_fee, pay_way and finish_time, so a later rebind shows those local
     * changes until the next detail reply replaces the whole bean.
     */
    public UniTakeawayOrderBean order;      //订单详情类
    /**
     * Assigned only inside bindShopMap when the camera is first moved. The location listener and
     * moveCameraToShop read it, so both rely on bindShopMap having run for this order.
     */
    public LatLng shopLatLng;
    /**
     * Read from the user preference under APP_USER_KEY in initWidget.
     */
    public LoginBean loginUser; //用户信息

    // ============================================================
    // Fields — binding & small views
    // ============================================================

    public OrderDetailsOtherBinding2 binding;

    /**
     * The map taken from binding.amapView in initWidget and configured by setUp. bindShopMap moves
     * its camera, adds the shop marker and installs its listeners.
     */
    public TencentMap map;

    // 监听图片上传任务完成
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Reacts only to the upload-task action. It also requires an item status of 2 and an order
        // or takeaway-order task type, and only then passes the item on, so uploads of other kinds
        // are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                // The extra is read as a Serializable and cast to UploadItem. A broadcast with
                // this action must therefore carry an UploadItem under that key.
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {
                    // Matches either task-type code, because uploads from both order kinds may
                    // concern this screen. discussSuccedChangeState then narrows the match to this
                    // order id.
                    if (item.getType() == TaskType.ORDER.getCode() || TaskType.TAKEAWAY_ORDER.getCode() == item.getType()) {
                        if (item.getStatus() == 2) {
                            discussSuccedChangeState(item);
                        }
                    }
                }
            }
        }
    };
    /**
     * Rebuilt by bindSubItems on each bind that has a non-null sub list, so it always holds the
     * most recently bound items.
     */
    public OrderDetailAdapter subItemAdapter;

    // ============================================================
    // Network requests
    // ============================================================

    private void requestOrderDetail(String userId, String orderId) {
        // The flag is raised before the request and cleared at the end of dispatchNetResponse.
        // While it is up, the 4120 reload event is skipped, which keeps a second identical request
        // from starting.
        requesting = true;
        // The reply comes back through dispatchNetResponse. Case 5656, labelled there as this
        // detail call, rebinds the whole order from it.
        UniTakeAwayRequestHelper.getOutOrderDetail(this, userId, orderId, 1, page);
    }

    //设置支付方式
    private String getPayWayText() {

        // Resolves a display label for order.pay_way. The app-wide home result supplies a
        // name-to-title map of the payment methods, and two methods get fixed texts instead.
        String text = "";
        // When the home result is missing, or its payment list is null, the map stays empty, every
        // lookup yields null, and the raw pay_way code is shown by the fallback below.
        HomeResultBean bean = mAppcation.getHomeResult();
        HashMap<String, String> payWayHashMap = new HashMap();
        if (bean == null) {
        } else if (bean.getmPaymentList() != null) {
            for (AppPaymentEntity payment : bean.getmPaymentList()) {
                payWayHashMap.put(payment.name, payment.title);
            }
        }
        // order.pay_way must be non-null here, because equals is called on it directly for each
        // known code.
        if (order.pay_way.equals("alipay")) {
            text = payWayHashMap.get("alipay");
        } else if (order.pay_way.equals("weixin")) {
            text = payWayHashMap.get("weixin");
        } else if (order.pay_way.equals("cash")) {
            // Cash gets a fixed in-person payment text and online gets a string resource, so these
            // two never depend on the server payment list.
            text = "当面付款";
        } else if (order.pay_way.equals("stripe")) {
            text = payWayHashMap.get("stripe");
        } else if (order.pay_way.equals("online")) {
            text = getResources().getString(R.string.takeaway_online_payway);
        } else {
            text = "";
        }

        // The fallback drops the balance suffix. For example, with pay_way "weixin" and no weixin
        // entry the text is "weixin", but with a title found and balance 5 the result is that
        // title plus " + 余额支付".
        if (TextTimeUtils.isEmptyOrNull(text)) {
            text = order.pay_way;
        } else if (order.balance > 0) {
            text = text + " + 余额支付";
        }
        return text;
    }

    /**
     * Fills the money figures: the store header, the payable total, the shipping and member fees,
     * the discount line, the item list and the optional extra fee. These views depend only on
     * order, so this method can run again after any change to the bean.
     */
    private void bindPriceViews() {
        // The shown total is total_fee plus superMoney, e.g. "30" with superMoney 5 gives 35. It
        // is kept in a local, so the bean is not changed and rebinding it gives the same total.
        String totalFee = "" + MoneyUtil.add2(Double.valueOf(order.total_fee), order.superMoney);

        // 店铺名称
        binding.takeawayStoreNameIv.setText(order.shop_name);
        // This view shows the combined totalFee, not actual_fee. actual_fee only decides whether
        // the view is filled, and when it is empty the previous text is kept.
        if (!TextUtils.isEmpty(order.actual_fee)) {
            binding.acountPayMoneyTv.setText(
                    PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(totalFee)));
        }
        // 配送费
        if (!TextUtils.isEmpty(order.shipping_fee)) {
            binding.tvPostageMoney.setText(
                    PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.shipping_fee)));
        } else {
            // A missing shipping fee shows a formatted zero rather than keeping stale text from an
            // earlier bind.
            binding.tvPostageMoney.setText(PriceFormatter.formatPrice("0"));
        }
        // The member fee row appears only for a positive superMoney, the same amount that was
        // already added into totalFee above.
        if (order.superMoney <= 0) {
            binding.vipFeeLayout.setVisibility(View.GONE);
        } else {
            binding.vipFeeLayout.setVisibility(View.VISIBLE);
            binding.vipMoneyTv.setText(
                    PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice("" + order.superMoney)));
        }
        ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, order.picture1);

        // Both strings must parse as numbers, since Double.valueOf throws NumberFormatException on
        // an empty or non-numeric string. That includes actual_fee, which the check above allowed
        // to be empty.
        double totalPrice = Double.valueOf(totalFee);
        double actualPrice = Double.valueOf(order.actual_fee);
        //优惠
        if (actualPrice < totalPrice) {
            binding.costMoneyTv.setVisibility(View.VISIBLE);
            // Discount = (total − actual − balance − redmoney) + superMoney. Example: total_fee 30
            // and superMoney 5 give 35; with actual 20, balance 3 and redmoney 2 this is
            // 35−20−3−2+5 = 15, shown as the discount line.
            double cost = MoneyUtil.add2(MoneyUtil.subtract3(MoneyUtil.subtract3(MoneyUtil.subtract3(totalPrice, actualPrice), order.balance), order.redmoney), order.superMoney);
            // A zero or negative result hides the line. The balance and red-packet amounts already
            // have their own rows, so they are taken out of the discount.
            if (cost <= 0) {
                binding.costMoneyTv.setVisibility(View.GONE);
            } else {
                binding.costMoneyTv.setText("优惠\t" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice("" + cost)));
            }
        } else {
            binding.costMoneyTv.setVisibility(View.GONE);
        }

        // Item rows are rebuilt here so they follow the same bean as the prices above.
        bindSubItems();

        // A zero other_fee is still shown when it has a name, because the test is >= 0. A negative
        // fee or an empty name hides the row.
        if (order.other_fee >= 0 && !TextTimeUtils.isEmptyOrNull(order.other_name)) {
            binding.otherFeeLayout.setVisibility(View.VISIBLE);
            binding.otherMoney.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice("" + order.other_fee)));
            binding.otherMoneyLabel.setText(order.other_name);
        } else {
            binding.otherFeeLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the order facts: delivery address, remarks, order number and time, balance and
     * red-packet deductions, paid amount and method, invoice, the promotion text line and the
     * promotion flag list.
     */
    private void bindOrderInfo() {
        // 代办布局
        binding.runerrandsNumLayout.setVisibility(View.GONE);
        // 配送信息
        if (order.sendType == 0) {
            if (!TextUtils.isEmpty(order.planned_time)) {
                binding.toSendTimeTv.setText(order.planned_time);
            }
            // Parts are joined only when present. For example, consignee "A", mobile "123" and
            // address "X" give "A\t123\nX", while a missing mobile gives "A\t\nX".
            StringBuffer add = new StringBuffer();
            if (!TextUtils.isEmpty(order.consignee)) {
                add.append(order.consignee).append("\t");
            }
            if (!TextUtils.isEmpty(order.mobile)) {
                add.append(order.mobile);
            }
            if (!TextUtils.isEmpty(order.address)) {
                add.append("\n").append(order.address);
            }
            binding.toSendAddressTv.setText(add.toString());
            binding.toSendAddressInfoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.toSendAddressInfoLayout.setVisibility(View.GONE);
        }
        // 订单备注
        if (!TextUtils.isEmpty(order.remarks)) {
            binding.toSendRemarksTv.setText(order.remarks);
        } else {
            // A fixed placeholder replaces empty remarks, so text from a previous order never
            // stays visible.
            binding.toSendRemarksTv.setText("无");
        }
        // 订单号
        if (!TextTimeUtils.isEmptyOrNull(order.order_no)) {
            // The copy button is shown only with an order number, matching the guard in
            // copyOrderNo.
            binding.copyTv.setVisibility(View.VISIBLE);
            binding.putOrderNumTv.setText(order.order_no);
        } else {
            binding.copyTv.setVisibility(View.GONE);
        }
        //  下单时间
        if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
            binding.putOrderTimeTv.setText(order.add_time);
        }
        // 余额抵扣
        if (order.balance > 0) {
            binding.balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            binding.balanceMoneyPayTv.setText("-" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice("" + order.balance)));
        } else {
            binding.balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        // 红包抵扣
        if (order.redmoney > 0) {
            binding.redMoneyUseLayout.setVisibility(View.VISIBLE);

            binding.redMoneyPayTv.setText("-" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice("" + order.redmoney)));
        } else {
            binding.redMoneyUseLayout.setVisibility(View.GONE);
        }
        // 实付款
        if (!TextTimeUtils.isEmptyOrNull(order.actual_fee)) {
            binding.actualPayMoneyTv.setText(
                    PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)));
        }
        // 支付方式
        if ((!TextTimeUtils.isEmptyOrNull(order.actual_fee) && Double.valueOf(order.actual_fee) == 0)) {
            binding.putPaywayTv.setText("余额支付");
        } else {
            binding.putPaywayTv.setText(getPayWayText());
        }
        // 发票信息
        if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)) {
            // The invoice string is split by AppHelper.parseHashList. The first entry goes to the
            // invoice head and the second to the duty paragraph row, and any further entries are
            // not shown.
            List<String> invoiceArray = AppHelper.parseHashList(order.invoice_title);
            if (invoiceArray == null || invoiceArray.isEmpty()) {
                binding.invoiceHeadLayout.setVisibility(View.GONE);
                binding.dutyParagraphLayout.setVisibility(View.GONE);
            } else {
                if (invoiceArray.size() == 1) {
                    binding.invoiceTv.setText(invoiceArray.get(0));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.GONE);
                } else {
                    binding.invoiceTv.setText(invoiceArray.get(0));
                    binding.dutyParagraphTv.setText(invoiceArray.get(1));
                    binding.invoiceHeadLayout.setVisibility(View.VISIBLE);
                    binding.dutyParagraphLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.invoiceHeadLayout.setVisibility(View.GONE);
            binding.dutyParagraphLayout.setVisibility(View.GONE);
        }
        List<UniTakeAwayOrderSpecialEntity> marketAll = order.marketAll;
        StringBuffer stringBuffer = new StringBuffer();
        // Only the title of the first marketAll entry with type 1 is taken, because the loop
        // breaks there. Type-1 entries never become flags below.
        if (marketAll != null && marketAll.size() > 0) {

            for (int i = 0; i < marketAll.size(); i++) {
                UniTakeAwayOrderSpecialEntity entity = marketAll.get(i);
                if (entity.type == 1) {
                    stringBuffer.append(entity.title);
                    break;
                }
            }
        }
        // A point reward is appended with a tab after any promotion title. For example, a title
        // plus addJifen 10 gives "title\t" followed by the reward hint for 10.
        if (order.addJifen > 0) {
            if (stringBuffer.length() > 0){
                stringBuffer.append("\t");
            }
            stringBuffer.append(Messages.orderRewardHint(order.addJifen));
        }

        // The line is hidden when neither a type-1 title nor a reward was found.
        if (stringBuffer.length()>0){
            binding.reachMoneyTv.setText(stringBuffer.toString());
            binding.reachMoneyTv.setVisibility(View.VISIBLE);
        }else {
            binding.reachMoneyTv.setVisibility(View.GONE);
        }
        // 设置订单标识
        List<UniTakeAwayNewCoOrderFlagEntity> flagEntities = new ArrayList<>();
        // orderType 1 shows one fixed new-user flag with type 4, isPlatform 0 and price −1,
        // followed by the bonus items. marketAll is not turned into flags in this branch.
        if (order.orderType == 1) {

            UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity2 = new UniTakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity2.type = 4;
            newCoOrderFlagEntity2.isPlatform = 0;
            newCoOrderFlagEntity2.titleName = "新人专享";
            newCoOrderFlagEntity2.price = -1;
            flagEntities.add(newCoOrderFlagEntity2);
            addBonusItems(flagEntities);
            CoOrderFlagAdapter orderFlagAdapter = new CoOrderFlagAdapter(mContext, flagEntities);
            binding.flagInfoLv.setAdapter(orderFlagAdapter);
        } else {
            // Otherwise each marketAll entry becomes a flag by its type: 0 and 3 keep their type,
            // 5 becomes flag type 101, and 4 becomes a new-user flag. Other types, including 1,
            // are skipped.
            if (marketAll != null && marketAll.size() > 0) {
                for (int i = 0; i < marketAll.size(); i++) {
                    UniTakeAwayOrderSpecialEntity combo = marketAll.get(i);
                    if(combo.type == 0) {
                        UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new UniTakeAwayNewCoOrderFlagEntity();
                        newCoOrderFlagEntity.type = 0;
                        newCoOrderFlagEntity.titleName = combo.title;
                        newCoOrderFlagEntity.price = combo.moneyMinus;
                        flagEntities.add(newCoOrderFlagEntity);
                    }else if(combo.type == 3){
                        UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new UniTakeAwayNewCoOrderFlagEntity();
                        newCoOrderFlagEntity.type = 3;
                        newCoOrderFlagEntity.titleName = combo.title;
                        newCoOrderFlagEntity.price = combo.moneyMinus;
                        flagEntities.add(newCoOrderFlagEntity);
                    }else if(combo.type == 5){
                        UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new UniTakeAwayNewCoOrderFlagEntity();
                        newCoOrderFlagEntity.type = 101;
                        newCoOrderFlagEntity.titleName = combo.title;
                        newCoOrderFlagEntity.price = combo.moneyMinus;
                        flagEntities.add(newCoOrderFlagEntity);
                    }else if(combo.type == 4){

                        // 标识为新人专享
                        UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity = new UniTakeAwayNewCoOrderFlagEntity();
                        newCoOrderFlagEntity.type = 4;
                        newCoOrderFlagEntity.titleName = combo.title;
                        newCoOrderFlagEntity.price = combo.moneyMinus;
                        // The platform marker is inverted from platforuser: 0 gives isPlatform 1,
                        // and any other value gives 0.
                        if (combo.platforuser == 0) {
                            newCoOrderFlagEntity.isPlatform = 1;
                        } else {
                            newCoOrderFlagEntity.isPlatform = 0;
                        }
                        flagEntities.add(newCoOrderFlagEntity);
                    }
                }
                // Bonus items are added after the market flags, so they always appear at the end
                // of the list.
                addBonusItems(flagEntities);

                CoOrderFlagAdapter orderFlagAdapter = new CoOrderFlagAdapter(mContext, flagEntities);
                binding.flagInfoLv.setAdapter(orderFlagAdapter);
            }else{
                // Even with no marketAll entries a new adapter is set, so flags from an earlier
                // bind are replaced by at most the bonus items.
                addBonusItems(flagEntities);
                CoOrderFlagAdapter orderFlagAdapter = new CoOrderFlagAdapter(mContext, flagEntities);
                binding.flagInfoLv.setAdapter(orderFlagAdapter);
            }

        }

    }

    /**
     * Picks the visible status section from order_status: the booking tip, the pickup block, the
     * pay-now bar with countdown, the progress timeline, or the cancel/refund text. It also sets
     * the payable/paid label and the bottom button text that onActionButtonClick relies on.
     */
    private void bindOrderStatus() {
        // 提前预定
        if (!TextTimeUtils.isEmptyOrNull(order.stips)) {
            binding.destineTv.setVisibility(View.VISIBLE);
            binding.destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, order.stips));
        } else {
            binding.destineTv.setVisibility(View.GONE);
        }

        // 到店信息
        if (order.sendType == 1) {
            // Pickup orders show the phone number and the planned time. ":00" is appended to
            // planned_time before DateUtils.toShortDateTime reads it.
            binding.tostorePhoneTv.setText(order.mobile);
            binding.tostoreTimeTv.setText(DateUtils.toShortDateTime(order.planned_time + ":00"));
            binding.tosotreTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tosotreTimeLayout.setVisibility(View.GONE);
        }

        // The label is reset to the paid form on each bind, so an order that leaves the unpaid
        // state does not keep the payable label. Only the unpaid branch and bindPayLabel change it
        // back.
        binding.actualMoneyTv.setText("实付款");
        // 待支付
        if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
            binding.actualMoneyTv.setText("应付款");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            binding.countTimeLayout.setVisibility(View.VISIBLE);
            binding.nocountTimeLayout.setVisibility(View.GONE);
            // The button text starts with "立即支付". onOrderPriceUpdateEvent checks for exactly this
            // prefix before it applies a new price.
            binding.submitBtnTv.setText("立即支付(" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)) + ")");
            // The remaining time is computed from getTime, which the detail reply stamps with the
            // arrival time, and the countdown. The literal "false" means no time is left, and the
            // whole pay bar is hidden then.
            String countTime = DateUtils.remainingSeconds(order.getTime, order.countdown);

            if (countTime.equals("false")) {
                binding.bottomBarLayout.setVisibility(View.GONE);
            } else {
                binding.countDownTimeTv.setTag(countTime);

                // The old timer is cancelled first, so after a rebind only one timer writes into
                // countDownTimeTv.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer2(Long.parseLong(countTime), 10, countTime, 2);
                countDownTimer.start();
                countDownTimer.setTimeView(binding.countDownTimeTv);

                // When the countdown ends, the pay bar is hidden. The binding is checked first
                // because the timer callback runs apart from the bind call.
                countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                    @Override
                    public void onFinish(String time) {
                        if (binding != null && binding.bottomBarLayout != null) {
                            binding.bottomBarLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
            // 显示店铺信息与地图
            if (order.sendType == 1) {
                // Unpaid pickup orders already show the shop address and map, since the timeline
                // path below is not reached in this branch.
                showShopInfo();
            }
        } else if (order.order_status == UniTakeawayOrderStatusType.ToBeSend.getFlowCode()
                || order.order_status == UniTakeawayOrderStatusType.Cash.getFlowCode()) {
            // Waiting-to-send and cash orders may switch the amount label to payable. A present
            // accept_time moves the timeline to step 2; otherwise it stays at step −1.
            bindPayLabel();

            binding.orderStatusHeaderMain.setVisibility(View.VISIBLE);
            binding.countTimeLayout.setVisibility(View.GONE);
            binding.nocountTimeLayout.setVisibility(View.VISIBLE);

            if (!TextTimeUtils.isEmptyOrNull(order.accept_time)) {
                bindDeliveryStatus(2);
            } else {
                bindDeliveryStatus(-1);
            }
        } else if (order.order_status == UniTakeawayOrderStatusType.Sended.getFlowCode()) {
            bindPayLabel();

            binding.orderStatusHeaderMain.setVisibility(View.VISIBLE);
            // The button text is set before bindDeliveryStatus(0) makes the bar visible, and
            // onActionButtonClick maps this status to the receipt confirmation.
            binding.submitBtnTv.setText("确定收货");
            bindDeliveryStatus(0);
            binding.alreadySendTv.setText("小哥正快马加鞭,您的订购订单正在派送中,请在收到件后确认并给出评价!");
        } else if (order.order_status == UniTakeawayOrderStatusType.Finish.getFlowCode()) {
            bindDeliveryStatus(1);
        } else if (order.order_status == UniTakeawayOrderStatusType.Applying.getFlowCode()
                || order.order_status == UniTakeawayOrderStatusType.Cancel.getFlowCode()) {
            binding.bottomBarLayout.setVisibility(View.GONE);
            binding.orderStatusHeaderMain.setVisibility(View.GONE);
            binding.alreadySendTv.setVisibility(View.VISIBLE);
            // New layout params replace the old ones, so the status text loses any top margin and
            // width rules it had before; it takes the full width and wraps its height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            binding.alreadySendTv.setLayoutParams(layoutParams);
            if (order.order_status == UniTakeawayOrderStatusType.Applying.getFlowCode()) {
                binding.alreadySendTv.setText("取消/退款状态:  申请中");
            } else {
                binding.alreadySendTv.setText("取消/退款状态:  已取消");
            }
            // Status values not matched by any branch change nothing here, so those views keep
            // whatever the previous bind set.
            binding.tosotreInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the progress timeline for the step code chosen by bindOrderStatus: −1 placed, 2
     * accepted, 0 on the way, 1 finished. Pickup orders go to the separate pickup timeline and
     * show the shop map instead.
     */
    private void bindDeliveryStatus(int type) {
        if (order.sendType == 1) {
            //自取
            binding.toStoreBinding.toStoreLayout.setVisibility(View.VISIBLE);
            binding.nocountTimeLayout.setVisibility(View.GONE);
            showShopInfo();
            bindPickupStatus(type);
        } else {
            //配送
            binding.toStoreBinding.toStoreLayout.setVisibility(View.GONE);
            binding.nocountTimeLayout.setVisibility(View.VISIBLE);
            switch (type) {
                case -1:

                    // Reached steps use the order_price colour and pending steps use gray_8d. Step
                    // −1 greys every connector and shows only the placing time.
                    binding.orderReceiverIcIv.setImageResource(R.mipmap.takeaway_order_get_default_ic);
                    binding.orderSuccedInIcIv.setImageResource(R.mipmap.takeaway_order_succed_no_ic);
                    binding.orderCompleteIcIv.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                    binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.orderSuccedInIcTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.orderCompleteIcTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.orderReceiverTimeTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.alreadySendTv.setVisibility(View.GONE);
                    binding.bottomBarLayout.setVisibility(View.GONE);
                    binding.orderSuccedTimeTv.setText(DateUtils.toShortDateTime(order.add_time));

                    break;
                case 2:
                    binding.orderReceiverIcIv.setImageResource(R.mipmap.takeaway_order_get_ic);
                    binding.orderSuccedInIcIv.setImageResource(R.mipmap.takeaway_order_succed_no_ic);
                    binding.orderCompleteIcIv.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                    // Step 2 colours only the first connector and adds the accept time, and both
                    // the banner and the bottom bar stay hidden.
                    binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.orderSuccedInIcTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.orderCompleteIcTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.orderReceiverTimeTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.orderReceiverIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.alreadySendTv.setVisibility(View.GONE);
                    binding.bottomBarLayout.setVisibility(View.GONE);
                    binding.orderSuccedTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                    binding.orderReceiverTimeTv.setText(DateUtils.toShortDateTime(order.accept_time));
                    break;
                case 0:
                    binding.orderReceiverIcIv.setImageResource(R.mipmap.takeaway_order_get_ic);
                    binding.orderSuccedInIcIv.setImageResource(R.mipmap.takeaway_order_succed_in_ic);
                    binding.orderCompleteIcIv.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                    // Step 0 colours two connectors, shows the shipping banner and makes the
                    // bottom bar visible, which carries the receipt-confirmation button text set
                    // by the caller.
                    binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                    binding.orderReceiverIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.orderSuccedInIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.orderCompleteIcTv.setTextColor(mContext.getColor(R.color.gray_8d));
                    binding.alreadySendTv.setVisibility(View.VISIBLE);
                    binding.bottomBarLayout.setVisibility(View.VISIBLE);
                    binding.orderSuccedTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                    binding.orderReceiverTimeTv.setText(DateUtils.toShortDateTime(order.accept_time));
                    binding.orderSuccedInTimeTv.setText(DateUtils.toShortDateTime(order.sent_time));

                    break;
                case 1:
                    binding.orderReceiverIcIv.setImageResource(R.mipmap.takeaway_order_get_ic);
                    binding.orderSuccedInIcIv.setImageResource(R.mipmap.takeaway_order_succed_in_ic);
                    binding.orderCompleteIcIv.setImageResource(R.mipmap.takeaway_order_complete_ic);
                    binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.viewLine3.setBackgroundColor(mContext.getColor(R.color.order_price));
                    binding.orderReceiverIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.orderSuccedInIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.orderCompleteIcTv.setTextColor(mContext.getColor(R.color.gray_23));
                    binding.alreadySendTv.setVisibility(View.GONE);
                    binding.orderSuccedTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                    binding.orderReceiverTimeTv.setText(DateUtils.toShortDateTime(order.accept_time));
                    binding.orderSuccedInTimeTv.setText(DateUtils.toShortDateTime(order.sent_time));
                    binding.orderCompleteTimeTv.setText(DateUtils.toShortDateTime(order.finish_time));
                    // An is_cmt value of 0 or 2 offers the evaluation button. This is the same
                    // test onActionButtonClick uses before it opens the evaluation screen.
                    if ((order.is_cmt == 0 || order.is_cmt == 2)) {
                        binding.bottomBarLayout.setVisibility(View.VISIBLE);
                        binding.submitBtnTv.setText("评价订单");
                    } else {
                        binding.bottomBarLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * The pickup timeline has two connectors. Only step codes −1, 2 and 1 are handled; any other
     * code leaves these views as they were.
     */
    private void bindPickupStatus(int type) {
        switch (type) {
            case -1:
                binding.toStoreBinding.getIconIv.setImageResource(R.mipmap.takeaway_order_get_default_ic);
                binding.toStoreBinding.completeIconIv.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.toStoreBinding.firstLineView.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.secondLineView.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.firstTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.secondTitleTv.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.thirdTitleTv.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.addTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                binding.bottomBarLayout.setVisibility(View.GONE);
                binding.alreadySendTv.setVisibility(View.GONE);

                break;
            case 2:
                binding.toStoreBinding.getIconIv.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.toStoreBinding.completeIconIv.setImageResource(R.mipmap.takeaway_order_nocomplete_ic);
                binding.toStoreBinding.firstLineView.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.toStoreBinding.secondLineView.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.firstTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.secondTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.thirdTitleTv.setTextColor(mContext.getColor(R.color.gray_8d));
                binding.toStoreBinding.addTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                binding.toStoreBinding.acceptTimeTv.setText(DateUtils.toShortDateTime(order.accept_time));
                // Until the order finishes, the finish slot holds a fixed note instead of a time.
                binding.toStoreBinding.finishTimeTv.setText("(选择自行上门)");

                binding.bottomBarLayout.setVisibility(View.GONE);
                binding.alreadySendTv.setVisibility(View.GONE);
                break;
            case 1:
                binding.toStoreBinding.getIconIv.setImageResource(R.mipmap.takeaway_order_get_ic);
                binding.toStoreBinding.completeIconIv.setImageResource(R.mipmap.takeaway_order_complete_ic);
                binding.toStoreBinding.firstLineView.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.toStoreBinding.secondLineView.setBackgroundColor(mContext.getColor(R.color.order_price));
                binding.toStoreBinding.firstTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.secondTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.thirdTitleTv.setTextColor(mContext.getColor(R.color.gray_23));
                binding.toStoreBinding.addTimeTv.setText(DateUtils.toShortDateTime(order.add_time));
                binding.toStoreBinding.acceptTimeTv.setText(DateUtils.toShortDateTime(order.accept_time));
                binding.toStoreBinding.finishTimeTv.setText(DateUtils.toShortDateTime(order.finish_time));
                binding.alreadySendTv.setVisibility(View.GONE);
                if ((order.is_cmt == 0 || order.is_cmt == 2)) {
                    binding.bottomBarLayout.setVisibility(View.VISIBLE);
                    // When commenting earns points, the button names the amount and the points
                    // name from UploadPaths.getPointsName; otherwise it shows the plain evaluate
                    // text.
                    if (order.add_jifen_cmt > 0) {
                        binding.submitBtnTv.setText(
                                "评价晒图奖励" + order.add_jifen_cmt +
                                        UploadPaths.getPointsName());
                    } else {
                        binding.submitBtnTv.setText("评价订单");
                    }

                } else {
                    binding.bottomBarLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void bindRefundInfo() {
        // A partial-refund block is shown only for refund_status 1 with at least one refunded sub
        // item. In that case order.refund must be non-null, because its money and time are read
        // without a check.
        if (order.refund_status == 1 && order.refund_sub != null && !order.refund_sub.isEmpty()) {
            binding.takeawayPartialRefund.setVisibility(View.VISIBLE);
            binding.takeawayPartialRefundLv.setAdapter(
                    new RefundItemAdapter(binding.takeawayPartialRefundLv, order.refund_sub));
            binding.partialRefundAmount.setText(
                    PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.refund.refund_money)));
            if (!TextTimeUtils.isEmptyOrNull(order.refund.time)) {
                binding.partialRefundTime.setText(order.refund.time);
            }
        } else {
            binding.takeawayPartialRefund.setVisibility(View.GONE);
        }
    }

    private void bindSubItems() {
        // With a null sub list the earlier adapter stays, so the rows of a previous bind remain
        // visible.
        if (order.sub == null) return;
        subItemAdapter = new OrderDetailAdapter(mContext, order.sub);
        binding.orderNumberLv.setAdapter(subItemAdapter);
    }

    // ============================================================
    // Views & constants (UI initialization)
    // ============================================================

    private void initTitleBar() {
        //设置文本的标题
        binding.titleBinding.baseTitlebarCenterTxt.setText(getString(R.string.takeaway_order_details_title));
        //设置返回按钮图标
        binding.titleBinding.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        //设置状态栏占位高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The placeholder above the title bar takes the status bar height only when the theme
            // draws under a translucent status bar; otherwise its height is zero and it is hidden.
            binding.titleBinding.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBinding.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBinding.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBinding.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        ViewStyles.applyIconBackgrounds(binding.titleBinding.publicTitleBarLayoutStabar, binding.titleBinding.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titleBinding.publicTitleBarLayout, binding.titleBinding.baseTitlebarLine);
        //设置中间标题及右侧按钮的字体颜色
        ViewStyles.applyThemeTextColor(binding.titleBinding.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.titleBinding.baseTitlebarRightTxt);
        //判断是否显示取消订单按钮
        boolean isShowCancel = false;
        // The cancel action is offered for every status except finished, cancelled, sent and
        // refund-applying, and never when order is null. This method runs again after each status
        // update, so the button follows the order.
        if (order != null) {
            if (order.order_status == UniTakeawayOrderStatusType.Finish.getFlowCode() || order.order_status == UniTakeawayOrderStatusType.Cancel.getFlowCode()
                    || order.order_status == UniTakeawayOrderStatusType.Sended.getFlowCode()
                    || order.order_status == UniTakeawayOrderStatusType.Applying.getFlowCode()) {
                // For blocked statuses the text is cleared but the visibility is left unchanged.
                binding.titleBinding.baseTitlebarRightTxt.setText("");
                isShowCancel = false;
            } else {
                isShowCancel = true;
                binding.titleBinding.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
                binding.titleBinding.baseTitlebarRightTxt.setText(getResources().getString(R.string.takeaway_order_title_cancel));
            }
        } else {
            binding.titleBinding.baseTitlebarRightTxt.setText("");
            isShowCancel = false;
        }


        binding.titleBinding.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Without a cancel action the listener is removed, so a listener installed by an earlier
        // bind cannot fire once the order has moved on.
        if (isShowCancel) {
            binding.titleBinding.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
                        // Unpaid orders are cancelled directly after a confirmation dialog that is
                        // four fifths of the screen width, for example 864 px on a 1080 px screen.
                        // The reply comes back through dispatchNetResponse.
                        MessageDialogs.showMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5,
                                true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog("订单取消中...");
                                        requesting = true;
                                        OrderRequestHelper.cancelOrderUni(TakeawayOrderDetailFragment.this, userInfo.getId(), order.orderid, 1);
                                    }
                                }, null);
                    } else {
                        // Other cancellable orders go through the cancel-result screen with
                        // request code 10002, and onActivityResult handles the answer.
                        CancelEntity cancelEntity = new CancelEntity();
                        cancelEntity.setOrderId(order.orderid);
                        cancelEntity.setUserId(userInfo.getId());
                        cancelEntity.setCancelType(-1);
                        UniCancelOrderResultActivity.launchActivityForResult(TakeawayOrderDetailFragment.this, cancelEntity, 10002);
                    }
                }
            });
        } else {
            binding.titleBinding.baseTitlebarRightMain.setOnClickListener(null);
        }
    }

    private void initRefresh() {
        binding.orderDetailScrollMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pulling from the top refreshes. dispatchNetResponse ends the spinner when the
        // detail reply arrives, whatever its status.
        binding.orderDetailScrollMain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                //正在下拉刷新
                if (order != null) {
                    // The order's own user_id is preferred over the logged-in id when present. For
                    // example, user_id "u9" is sent even if the logged-in id differs.
                    String userid = userInfo.getId();
                    if (!TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        userid = order.user_id;
                    }
                    requestOrderDetail(userid, String.valueOf(order.orderid));
                } else {
                    // Without an order, the ids saved in initWidget are used, which are null when
                    // no order was passed in.
                    requestOrderDetail(userId, orderId);
                }
            }
        });
    }

    private void bindSenderInfo() {
        // The courier block needs a sender with an id. The sender's location button also needs
        // both pickup and drop coordinates to be non-zero pairs and order_status below 6.
        if (order == null || order.sender == null || order.sender.getId() == null) {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());

            // A pair counts as missing only when latitude and longitude are both exactly 0.0.
            // openRideRoute applies the same coordinate checks.
            if ((order.flat == 0.0 && order.flng == 0.0) || (order.tlat == 0.0 && order.tlng == 0.0) || order.order_status >= 6) {
                binding.takeawaySenderLocation.setVisibility(View.GONE);
            } else {
                binding.takeawaySenderLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showShopInfo() {
        // Shows the shop location line and then fills the opening hours, the address, the verify
        // code and the map.
        binding.tostoreLocationTv.setVisibility(View.VISIBLE);
        bindShopMap();
    }

    private void bindShopMap() {
        // With both middle times set, the text has two ranges. For example, shopFrom 08:00,
        // shopRFrom 11:00, shopRTo 14:00 and shopTo 22:00 give "(营业时间: 08:00-11:00\t14:00-22:00)".
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append("(营业时间: ");
        if (!TextTimeUtils.isEmptyOrNull(order.shopRFrom) && !TextTimeUtils.isEmptyOrNull(order.shopRTo)) {
            timeBuffer.append(order.shopFrom)
                    .append("-")
                    .append(order.shopRFrom)
                    .append("\t")
                    .append(order.shopRTo)
                    .append("-")
                    .append(order.shopTo)
                    .append(")");
        } else {
            timeBuffer.append(order.shopFrom)
                    .append("-")
                    .append(order.shopTo)
                    .append(")");
        }
        binding.takeawayOpenTimeTv.setText(timeBuffer);

        // 商家地址
        if (!TextTimeUtils.isEmptyOrNull(order.shopAddress)) {
            binding.tostoreAddressTv.setText(order.shopAddress);
        }

        // The delivery-fee row is always hidden on this shop view.
        binding.deliveryFeeLayout.setVisibility(View.GONE);

        // The verify code is shown when it exists and order_status is not 1, 7 or 8. This path
        // never hides the layout again.
        if (!TextTimeUtils.isEmptyOrNull(order.verifyCode) && order.order_status != 1 && order.order_status != 7 && order.order_status != 8) {
            binding.tosotreInfoLayout.setVisibility(View.VISIBLE);
            // 设置验证码
            binding.verifyCodeTv.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", order.verifyCode, mContext.getColor(R.color.red_df))));
        }

        // 移动相机到指定位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                shopLatLng = new LatLng(Double.parseDouble(String.valueOf(order.flat)),
                        Double.parseDouble(String.valueOf(order.flng))), 16f);
        // shopLatLng is assigned inside the argument above, from flat and flng, and the camera
        // opens at zoom 16 on it.
        map.moveCamera(cameraUpdate);
        // 创建并添加标记
        MarkerOptions markerOptions = new MarkerOptions()
                .position(shopLatLng)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView())); // 使用自定义视图
        // The marker icon is rendered from the inflated view that createMarkerView builds, so it
        // shows the shop address text.
        map.addMarker(markerOptions);

        // 点击标记后的监听
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                if (order != null) {
                    MapNavigator.openMap(mContext, String.valueOf(order.flat), String.valueOf(order.flng));
                }

                // Returning true tells the map SDK that the click was handled. The tap opens
                // external navigation to the shop coordinates instead of the default marker
                // behaviour.
                return true;
            }
        });
        // 设置定位监听
        map.setOnMyLocationChangeListener(new TencentMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every location update moves the camera back to the shop at zoom 16, so the view
                // stays centred on the shop rather than on the user.
                CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(shopLatLng, 16f);
                map.moveCamera(cameraUpdate1);
            }
        });
    }

    /**
     * The order is stored under "entity", the key initWidget reads. A null entity leaves the key
     * out, and the fragment then starts with order null.
     */
    public static TakeawayOrderDetailFragment newInstance(UniTakeawayOrderBean entity) {
        TakeawayOrderDetailFragment fragment = new TakeawayOrderDetailFragment();
        Bundle args = new Bundle();
        if (entity != null) {
            args.putSerializable("entity", entity);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void bindPayLabel() {
        // The label switches to payable for cash status, for a "cash" pay_way, or when bit 4 of
        // pay_way_num is set. For example, 6 (binary 110) gives 6 & 4 = 4 and switches, while 3
        // gives 0 and does not.
        if (order.order_status == UniTakeawayOrderStatusType.Cash.getFlowCode()
                || (!TextTimeUtils.isEmptyOrNull(order.pay_way) && order.pay_way.equals("cash"))
                || (order.pay_way_num & 4) == 4) {
            binding.actualMoneyTv.setText("应付款");
        }
    }

    /**
     * Appends up to two fixed flags in a set order: the member bonus as type 104 and then the
     * shipping reduction as type −1. Each is added only when its amount is positive.
     */
    private void addBonusItems(List<UniTakeAwayNewCoOrderFlagEntity> flagEntities) {
        if (order.bliss_money > 0) {
            UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity3 = new UniTakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity3.type = 104;
            newCoOrderFlagEntity3.titleName = "会员福包";
            newCoOrderFlagEntity3.price = order.bliss_money;
            flagEntities.add(newCoOrderFlagEntity3);
        }
        if (order.less_shippingfee > 0) {
            UniTakeAwayNewCoOrderFlagEntity newCoOrderFlagEntity3 = new UniTakeAwayNewCoOrderFlagEntity();
            newCoOrderFlagEntity3.type = -1;
            newCoOrderFlagEntity3.titleName = "单单减配送费";
            newCoOrderFlagEntity3.price = order.less_shippingfee;
            flagEntities.add(newCoOrderFlagEntity3);
        }
    }

    private void styleActionButton() {
        // Gives the action button its rounded themed background once, during initWidget.
        ViewStyles.applyRoundedBackground(binding.submitBtnTv);
    }

    private void back() {
        // The caller gets the current status and order id with RESULT_OK, so it can update its
        // list. Without an order the activity just finishes with no result set.
        if (order != null) {
            Bundle bundles = new Bundle();
            bundles.putInt("orderstatus", order.order_status);
            bundles.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundles);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void discussSuccedChangeState(UploadItem item) {
        // An upload counts for this screen when the uploaded item's bbsforumid equals the order
        // id. The bottom bar is then hidden and the activity finishes.
        if (item != null && item.getBean().bbsforumid.equals(order.orderid)) {
            if (binding != null && binding.bottomBarLayout != null) {
                binding.bottomBarLayout.setVisibility(View.GONE);
                getActivity().finish();
            }
        }
    }

    private void setUp(TencentMap map) {
        // Turns off the compass, the my-location button and the zoom controls. The screen gives
        // its own button for returning to the shop instead.
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);// 指南针
        uiSettings.setMyLocationButtonEnabled(false);// “我的位置”按钮
        uiSettings.setZoomControlsEnabled(false);  // 缩放控件
    }

    private void updateOrderStatus(int statusCode) {
        // A new status equal to unpaid is ignored. Otherwise only the title bar, the status
        // section and the sender block are rebound; prices, order info and refund rows stay as
        // they were.
        if (statusCode == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) return;
        order.order_status = statusCode;
        initTitleBar();
        bindOrderStatus();
        bindSenderInfo();
    }


    public View createMarkerView() {
        // 使用布局文件中的自定义视图
        View markerView = View.inflate(mContext, R.layout.shop_map_info, null);
        TextView addr = (TextView) markerView.findViewById(R.id.shop_tv);

        // The address text may take at most 370/750 of the screen width. For example, a 1080 px
        // screen gives 1080 × 370 / 750 = 532.8, cast to 532 px.
        addr.setMaxWidth((int) (NavigationBarUtils.getScreenWidth(mContext) * 370 / 750f));
        addr.setText(order.shopAddress);
        return markerView; // 返回自定义视图
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // The retry callback reshows the loading state and requests again with the ids saved in
        // initWidget.
        loading();
        requestOrderDetail(userId, orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cancel-result screen, started with code 10002, is handled here. It must return
        // RESULT_OK and extras, and the returned id must match this order.
        if (requestCode != 10002) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data.getExtras() == null) {
            return;
        }
        String orderId = data.getExtras().getString("orderid");
        if (order.orderid.equals(orderId)) {
            // Event 4112 is posted for other listeners, and the order is then shown as
            // refund-applying without a new request.
            EventBus.getDefault().post(
                    new BatteryPublishRecord(4112,
                            order.orderid)
            );
            updateOrderStatus(UniTakeawayOrderStatusType.Applying.getFlowCode());
        }
    }

    public void moveCameraToShop() {

        // Re-centres on the shop at zoom 16. It relies on shopLatLng having been set by
        // bindShopMap for this order.
        CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(
                shopLatLng, 16f);
        map.moveCamera(cameraUpdate1);
    }

    public void copyOrderNo() {
        if (order == null || TextTimeUtils.isEmptyOrNull(order.order_no)) return;
        ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(order.order_no);
        AppToast.showShort(mContext, CommonToasts.copySuccess());
    }

    public void chatWithSender() {
        if (order == null) return;
        if (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId())) return;
        if (TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) return;
        if (TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) return;
        // Chat starts only when the sender has an id and a chat username. ChatManager is
        // initialised before openChat on each call.
        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
    }

    public void openOrderQRCode() {
        if (order == null) return;
        Bundle bundle = new Bundle();
        // The QR screen receives only the order id under "order_id".
        bundle.putString("order_id", order.orderid);
        ActivityLauncher.startActivityWithBundle(mContext, OrderQRCodeActivity.class, bundle);
    }

    public void openRideRoute() {
        if (order.sender == null) return;
        // The route needs non-zero pickup and drop coordinates. Pickup (flat, flng) becomes the
        // start and drop (tlat, tlng) the end, along with the sender id.
        if (order.flat == 0 && order.flng == 0) return;
        if (order.tlat == 0 && order.tlng == 0) return;
        MapPoiEntity start = new MapPoiEntity(order.flat, order.flng);
        start.setPoiname("起点");
        start.setAddress("取货位置");
        MapPoiEntity end = new MapPoiEntity(order.tlat, order.tlng);
        end.setAddress("送货位置");
        end.setPoiname("终点");
        RideRouteActivity.launch(mContext, start, end, order.sender.getId());
    }

    public void onActionButtonClick() {
        if (order == null) return;
        // The single bottom button acts by status: unpaid opens payment, sent asks to confirm
        // receipt, and finished opens evaluation when is_cmt is 0 or 2. Other statuses do nothing.
        if (order.order_status == UniTakeawayOrderStatusType.ToBePay.getFlowCode()) {
            UniTakeAwayPayActivity.start44(mContext, order);
        } else if (order.order_status == UniTakeawayOrderStatusType.Sended.getFlowCode()) {
            DialogHelper.Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    LoginBean bean = (LoginBean) mUserPreference.get("APP_USER_KEY");
                    // The user is loaded again from the application before the request, and no
                    // request is sent when it is null. The status request passes 6, and its reply
                    // is handled by the receipt-confirmation case.
                    userInfo = BaseApplication.getInstance().getUniLoginInfo();
                    if (userInfo != null) {
                        showProgressDialog();
                        requesting = true;
                        UniTakeAwayRequestHelper.outOrderStatus(TakeawayOrderDetailFragment.this, userInfo.getId(), order.orderid, 6, "");
                    }
                }
            });
        } else if (order.order_status == UniTakeawayOrderStatusType.Finish.getFlowCode()) {
            if (order.is_cmt == 0 || order.is_cmt == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", order);
                ActivityLauncher.startActivityWithBundle(mContext, UniTakeAwayNewOrderEvaluationActivity.class, bundle);
            }
        }
    }

    public void requestShopDetail() {
        if (order == null) return;
        showProgressDialog();
        requesting = true;
        // The shop is requested by company_id. The reply, labelled as single-shop info, opens the
        // shop page.
        UniTakeAwayRequestHelper.outShopDetail(this, order.company_id);
    }

    public final void bindOrder(UniTakeawayOrderBean bean) {
        // A null bean leaves the current order in place. The binders then run in a fixed order,
        // starting with the title bar and the status section, because later binders reuse views
        // those two have set.
        if (bean == null) return;
        order = bean;
        initTitleBar();
        bindOrderStatus();
        bindPriceViews();
        bindOrderInfo();
        bindSenderInfo();
        bindRefundInfo();
    }

    public void callToMerchant() {
        if (order == null || TextUtils.isEmpty(order.comtel)) return;
        // The merchant number is dialled only after the confirmation dialog and the phone
        // permission request.
        DialogHelper.Dialogs.showCallPhoneDialog(mContext, order.comtel,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(order.comtel);
                    }
                });
    }

    public void chatToCustomerService() {
        if (order == null) return;
        // When the shop has clerks, the dedicated support screen opens for the company id;
        // otherwise a direct chat opens with the shop's chat username, if it has one.
        if (order.clerk_cnt > 0) {
            KeFuActivity.launcher(mContext, "" + order.company_id);
        } else {
            if (TextTimeUtils.isEmptyOrNull(order.comhxuname)) return;
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(order.comhxuname, false);
        }
    }

    @Override
    public void dispatchNetResponse(String status, int type, String msg, Object data) {
        // Each reply is routed by its integer type. "500" is treated as success and "-1" as a
        // network error. requesting is cleared at the end for every type, even those not listed.
        super.dispatchNetResponse(status, type, msg, data);
        switch (type) {

            case 19: //隐私号拨打
                cancelProgressDialog();
                // The privacy-call reply from callSender opens the dial dialog only on success
                // with a PrivacyCallBean; anything else shows the failure message.
                if ("500".equals(status)) {
                    if (data instanceof PrivacyCallBean) {
                        PrivacyCallBean phoneBean = (PrivacyCallBean) data;
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), phoneBean);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(),
                            msg);
                }
                break;
            case 5656:
                //外卖订单详情页(getOutOrderDetail)
                cancelProgressDialog();
                loadSuccess();
                // The pull-to-refresh spinner is stopped whatever the status, so a failed reload
                // does not leave it running.
                binding.orderDetailScrollMain.onRefreshComplete();
                if (status.equals("500")) {
                    UniTakeawayOrderBean bean = (UniTakeawayOrderBean) data;
                    // getTime is stamped with the reply's arrival time. bindOrderStatus computes
                    // the remaining pay countdown from it.
                    bean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                    if (page == 1) {
                        page = 0;
                        //推荐券弹窗
                        List<CouponPackageBean> coupons = bean.coupons;
                        if (coupons != null && !coupons.isEmpty()) {
                            // 将优惠券集合保存到全局的缓存中
                            mUserPreference.put(bean.coupons, "APP_COUPON_MESSAGE_KEY");
                            // The top activity is cast to BaseActivity, and any exception, such as
                            // a different activity type, is swallowed, so the order still binds.
                            try {
                                // 尝试显示优惠券提示窗口，并捕获可能的异常
                                ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showCouponMessageWindow();
                            } catch (Exception e) {
                                // 忽略异常
                            }
                        }
                    }
                    bindOrder(bean);
                } else if (status.equals("-1")) {
                    // On failure the action button is hidden and the load-failure view shows
                    // either the server text or a generic message.
                    binding.submitBtnTv.setVisibility(View.GONE);
                    loadFailure(Messages.loadDataFailed());
                } else {
                    binding.submitBtnTv.setVisibility(View.GONE);
                    loadFailure(data == null ? Messages.operationFailed() : data.toString());
                }
                break;
            case 5641: //单个店铺信息
                cancelProgressDialog();
                if (status.equals("500")) {
                    UniTakeAwayOutShopBean store = (UniTakeAwayOutShopBean) data;

                    if (store != null) {
                        // The order's product count is copied into the shop bean before the shop
                        // page opens with it.
                        store.prod_count = order.prod_count;
                        IntentNavigator.openTakeawayShop(mContext, store, store.prod_count,0);
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 5648: // 确认收货
                cancelProgressDialog();
                if (status.equals("500")) {
                    UniTakeOrderStatusBean bean = (UniTakeOrderStatusBean) data;
                    if (bean != null) {
                        if (bean.coupon_count != 0 && !TextUtils.isEmpty(bean.coupon_money)) {
                            PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(bean.coupon_money));
                        }
                        if (bean.add_jifen > 0) {
                            UploadPaths.getPointsName();
                        }
                        if (bean.add_money > 0) {
                            UploadPaths.getMoneyName();
                        }
                        // Event 4114 is posted, finish_time is copied from the reply, and only
                        // then does updateOrderStatus rebind, so the finished timeline can show
                        // that time.
                        EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                        AppToast.showShort(mContext, "签收成功!");
                        order.finish_time = bean.finish_time;
                        updateOrderStatus(UniTakeawayOrderStatusType.Finish.getFlowCode());
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 4613:
                cancelProgressDialog();
                String orderdesc = null;
                try {
                    // The message is JSON whose "msg" field holds more JSON, which in turn carries
                    // "order_desc". A parse failure on the outer layer is only logged.
                    JSONObject jsonObject = new JSONObject(msg);
                    orderdesc = jsonObject.getString("msg");
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                if ("500".equals(status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(orderdesc);
                        orderdesc = jsonObject.getString("order_desc");
                        AppToast.showShort(mContext, orderdesc);
                    } catch (JSONException e) {
                        // 忽略解析异常
                    }
                    //订单取消成功
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(),
                            msg);
                }
                break;
        }
        requesting = false;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 使用viewBind方式渲染布局
        binding = OrderDetailsOtherBinding2.inflate(inflater, container, false);
        final View root = binding.getRoot();
        // EventBus registration happens once per inflated view and is paired with the unregister
        // in onDestroyView.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The map is fetched again for every view, so a rebuilt view uses its own map.
        map = binding.amapView.getMap();
        setUp(map);

        // The setup order matters: the map comes first, then the users, then the order from the
        // arguments. The ids and the binders below all read those fields.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        userInfo = BaseApplication.getInstance().getUniLoginInfo();
        order = (UniTakeawayOrderBean) getArguments().getSerializable("entity");
        // 按构建版本显示费用名称
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }
        IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        // The upload receiver is registered with the local broadcast manager per view and
        // unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);

        if (order != null) {
            // userInfo must be non-null whenever an order was passed in, because its id is read
            // directly here.
            userId = userInfo.getId();
            orderId = order.orderid;
        }
        // initTitleBar and bindOrder both set up the title bar, and the second call sees the
        // order's status. initRefresh and styleActionButton run only here.
        initTitleBar();
        initRefresh();
        styleActionButton();
        bindOrder(order);
        // Each click listener forwards to a public method of this class, so the same actions can
        // also be started outside these views.
        binding.takeawayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShopDetail();
            }
        });
        binding.orderQrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderQRCode();
            }
        });
        binding.takeawayStoreMessageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });

        binding.takeawayStoreCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });

        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatWithSender();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSender();
            }
        });
        binding.takeawaySenderLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRideRoute();
            }
        });
        binding.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyOrderNo();
            }
        });
        binding.submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionButtonClick();
            }
        });
        binding.mapDingwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCameraToShop();
            }
        });
    }

    public void onBackPressed() {
        // Back navigation goes through back, so the caller receives the latest status and order
        // id.
        back();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before super.onDestroyView. The timer, the receiver and the
        // EventBus registration made for this view are released afterwards.
        binding.amapView.onDestroy();
        super.onDestroyView();
        // 释放倒计时计时器，防止内存泄漏
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event != null && order != null) {
            // Event 4120 for this order reloads the detail, but only while no other request is
            // running. Event 4115 for this order hides the bar and closes the activity.
            if (event.id == 4120
                    && !requesting) {
                if (order.orderid.equals(String.valueOf(event.text))) {
                    loading();
                    requestOrderDetail(userId, orderId);
                }
            } else {
                if (event.id == 4115) {
                    if (event.text.equals(order.orderid)) {
                        binding.bottomBarLayout.setVisibility(View.GONE);
                        getActivity().finish();

                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderPriceEvent event) {
        if (event != null && order != null && event.getOrderId().equals(order.orderid)) {
            // A price update applies only while the button shows the pay-now text, which only the
            // unpaid branch sets. It then rewrites actual_fee, the button, the paid amount and the
            // payment label.
            if (binding.submitBtnTv.getText().toString().startsWith("立即支付")) {
                order.actual_fee = "" + event.getPrice();
                binding.submitBtnTv.setText("立即支付(" + PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)) + ")");
                binding.actualPayMoneyTv.setText(PriceFormatter.formatPrice(MoneyUtil.formatDisplayPrice(order.actual_fee)));
                order.pay_way = event.getPayWay();
                binding.putPaywayTv.setText(getPayWayText());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed together with the fragment, as the map SDK's view
        // expects.
        binding.amapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.amapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void callSender() {
        if (order == null) return;
        if (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId())) return;

        // The progress dialog opened here is closed by the reply case labelled as the
        // privacy-number call, which then shows the dial dialog.
        showProgressDialog();
        CommonRequestHelper.privacyCallUni(this, userInfo.getId(),
                order.sender.getId());
    }
}
