/*
 * Shows one errand order on a detail page and lets the user act on it. Intent extras set the ids,
 * and initWidget first fills the page from the list-row bean. After that, a detail response stores
 * the full order in `order`, and refreshViews rebuilds every section from it. Later responses and
 * EventBus events change fields on that same `order` and call refreshViews again, without
 * refetching. Only event 4120 and the retry callback send a new detail request. initData and
 * initWidget both write through `binding`, so setRootView must run before either of them.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.ViewStyles;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.ErrandTextUtils;
import app.util.UploadPaths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.strings.Messages;

import app.adapter2.ForumPhotoGridAdapter;
import app.adapter2.ForumImageAdapter;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.StagOrderDetailsBinding;

import app.event.BatteryPublishRecord;
import app.event.ErrandOrderRef;

import app.image.IntPair;
import app.config.AppConfig;
import app.chat3.ChatManager;
import app.callback.VoidCallback;

/**
 * Fields such as mContext, mActivity, mUserPreference and the loading and progress-dialog helpers
 * are not declared here, so they come from the base activity chain. The base class also routes
 * network results into dispatchNetResponse.
 */
public class RunErrandsStagOrderDetailsActivity extends BaseTitleBarActivity2 {
    /**
     * Set in setRootView. Every bind method, initData and the event handler write views through
     * it.
     */
    public StagOrderDetailsBinding binding;
    /**
     * Set to 1 in initData when the launch status string matches ToBeSend, and sent with each
     * detail request. The first successful detail response resets it to 0 before it checks the
     * coupon list, so the coupon window can appear at most once for each instance of this
     * activity.
     */
    public int showCouponFlag;
    /**
     * Read from the "userid" extra and sent with detail requests and privacy-call requests.
     */
    public String userId;
    /**
     * Read from the "orderid" extra. onRunOrderStateEvent compares each incoming event's text
     * against it, so events for other orders are ignored.
     */
    public String orderId;
    /**
     * String form of the list bean's integer status. launcher builds it with + "", so a status of
     * 2 arrives as "2".
     */
    public String orderStatus;
    /**
     * Stays null until the first detail response carries a RunErrandsOrderBean. The dispatch cases
     * and the event handler then read and change this one object. The state-row and phone clicks
     * check for null first.
     */
    public RunErrandsOrderBean order;
    /**
     * Serializable list-row bean from the launch intent. It supplies the preview in
     * bindLocalImages and the payload of the ErrandOrderRef posted by both action buttons.
     */
    public RunErrandsOrderListBean listBean;
    /**
     * When true, failed or empty detail responses keep the current page instead of switching to
     * the no-data or failure page. In this class only the pull listener sets it.
     */
    public boolean refreshing;
    /**
     * Set true by requestOrderDetail and set back to false at the end of every dispatchNetResponse
     * call, whatever the method. Event 4120 checks it so that it does not start a second detail
     * request while one is pending.
     */
    public boolean requesting;

    /**
     * Builds the currency symbol, a space and the formatted number. The double reaches
     * formatNumber as Java's Double text: 12.5 becomes "12.5", 3.0 becomes "3.0", and values of
     * 10^7 or more become exponent text such as "1.0E7".
     */
    private String formatPrice(double price) {
        return PriceFormatter.getCurrencySymbol() + " " + NumberFormats.formatNumber(price + "");
    }

    /**
     * Picks the start and end icons by order type. Types 1 and 3 get the same pair and type 2
     * swaps in the buy icon. Any other type, such as 4, keeps whatever icons were set before,
     * which bindLocalImages sets to the start and end pair. Each of the four contact fields is
     * hidden when empty, so a stale name or phone never stays visible.
     */
    private void bindContacts(RunErrandsOrderBean order) {
        switch (order.getOrderType()) {
            case 1:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 2:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_buy));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 3:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
        }
        if (TextTimeUtils.isEmptyOrNull(order.getFmobile())) {
            binding.getPhoneTv.setVisibility(View.GONE);
        } else {
            binding.getPhoneTv.setVisibility(View.VISIBLE);
            binding.getPhoneTv.setText(order.getFmobile());
        }
        if (TextTimeUtils.isEmptyOrNull(order.getFcontact())) {
            binding.getNameTv.setVisibility(View.GONE);
        } else {
            binding.getNameTv.setVisibility(View.VISIBLE);
            binding.getNameTv.setText(order.getFcontact());
        }
        if (TextTimeUtils.isEmptyOrNull(order.getTmobile())) {
            binding.sendPhoneTv.setVisibility(View.GONE);
        } else {
            binding.sendPhoneTv.setVisibility(View.VISIBLE);
            binding.sendPhoneTv.setText(order.getTmobile());
        }
        if (TextTimeUtils.isEmptyOrNull(order.getTcontact())) {
            binding.sendNameTv.setVisibility(View.GONE);
        } else {
            binding.sendNameTv.setVisibility(View.VISIBLE);
            binding.sendNameTv.setText(order.getTcontact());
        }
        // The pickup address is set even when empty. Only the name and phone rows are hidden for
        // missing data.
        binding.getAddressTv.setText(order.getFaddress());
        // The destination line joins the main address and the detail address with one space. For
        // example, taddress "North Gate" and vaddress "Room 3" show "North Gate Room 3", while an
        // empty vaddress shows "North Gate" alone.
        StringBuilder taddress = new StringBuilder();
        taddress.append(order.getTaddress());
        if (!TextTimeUtils.isEmptyOrNull(order.getVaddress()))
            taddress.append(" " + order.getVaddress());
        binding.sendAddressTv.setText(taddress.toString());
    }

    /**
     * Rebuilds the whole page from one order, and every state change in this class ends here.
     * bindContacts runs before bindFeeType on purpose: the type-4 branch of bindFeeType hides the
     * address rows that bindContacts has just filled. bindOrderNumberAndPayWay reads the `order`
     * field for payment, which matches the argument in every call in this class.
     */
    private void refreshViews(RunErrandsOrderBean order) {
        bindStatus(order);
        bindVoiceAndPictures(order);
        bindContacts(order);
        bindPriceDetails(order);
        bindFeeType(order);
        bindOrderNumberAndPayWay(order);

        // Status 6 shows the "删除" (delete) text on the right side of the title bar. The other
        // statuses do not touch it here.
        if (order.getOrderStatus() == 6) {
            setRightTxt("删除");
        }
    }

    /**
     * Replaces the fee label that initData set. Label text "服务费" (service fee) is used for
     * order_buy_type 2 and "配送费" (delivery fee) otherwise, this time without a colon. It then
     * refreshes the sender row and sends the order to one type-specific binder. Types outside 1 to
     * 4 get no type-specific changes.
     */
    private void bindFeeType(RunErrandsOrderBean order) {
        if (order.getOrder_buy_type() == 2) {
            binding.shippingFee.setText("服务费");
        } else {
            binding.shippingFee.setText("配送费");
        }
        bindSender(order);
        // Type 1 goes to bindVipOrder, 2 to bindPickupOrder, 3 to bindOfflineOrder and 4 to
        // bindServiceTime. Each binder sets the visibility of the delivery rows it uses.
        switch (order.getOrderType()) {
            case 1:
                bindVipOrder(order);
                break;
            case 2:
                bindPickupOrder(order);
                break;
            case 3:
                bindOfflineOrder(order);
                break;

            case 4:
                bindServiceTime(order);
                break;
        }
    }

    /**
     * A voice note takes priority over the goods name. When voicePath is set, the name row is
     * hidden whatever orderName holds. Without voice, the name is hidden for an empty name or for
     * type 3. Type 1 adds a tab and the formatted run weight after the name.
     */
    private void bindVoiceAndPictures(RunErrandsOrderBean order) {
        // 语音和图片
        if (!TextTimeUtils.isEmptyOrNull(order.getVoicePath())) {
            binding.goodsNameTv.setVisibility(View.GONE);
            binding.voiceView.setVisibility(View.VISIBLE);
            binding.voiceView.setVoice(order.getVoicePath(), null, ErrandTextUtils.parseSegmentId(order.getVoicePath()), false);
        } else if (TextTimeUtils.isEmptyOrNull(order.getOrderName()) || order.getOrderType() == 3) {
            binding.voiceView.setVisibility(View.GONE);
            binding.goodsNameTv.setVisibility(View.GONE);
        } else {
            binding.voiceView.setVisibility(View.GONE);
            binding.goodsNameTv.setVisibility(View.VISIBLE);
            if (order.getOrderType() == 1) {
                binding.goodsNameTv.setText(order.getOrderName() + "\t" + ErrandTextUtils.formatWeight(order.getRunWeight()));
            } else {
                binding.goodsNameTv.setText(order.getOrderName());
            }
        }
        // An empty list and a null list both hide the photo grid.
        if (order.getOrderPicture() != null && !order.getOrderPicture().isEmpty()) {
            binding.photoRecordingGv.setVisibility(View.VISIBLE);
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < order.getOrderPicture().size(); i++) {
                // The grid shows thumbnails by adding ".thumb.jpg" to each stored URL.
                // setImageUrls passes the unchanged URLs separately, so each tile has both its
                // thumbnail and its full address.
                String goodImg = order.getOrderPicture().get(i) + ".thumb.jpg";
                paths.add(goodImg);
            }
            // Five square tiles fill the screen width minus 62dp. For example, a 1080 px wide
            // screen where 62dp is 186 px gives (1080 - 186) / 5 = 178.8, which is cast down to
            // 178 px for each side.
            int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(RunErrandsStagOrderDetailsActivity.this) - AppHelper.dpToPx(this, 62f)) / 5f);
            IntPair gridViewSize = new IntPair(itemWidth, itemWidth);
            ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(RunErrandsStagOrderDetailsActivity.this, paths, true, gridViewSize);
            adapter.setImageUrls(order.getOrderPicture());
            binding.photoRecordingGv.setAdapter(adapter);

        } else {
            binding.photoRecordingGv.setVisibility(View.GONE);
        }

    }

    /**
     * The order number and add time are always shown. Payment is hidden for type 3 orders and for
     * orders still waiting for payment, meaning status 1 with sender status 0.
     */
    private void bindOrderNumberAndPayWay(RunErrandsOrderBean order) {
        binding.orderNoTv.setText(getString(R.string.runerrands_order_number, order.getOrderNo()));
        binding.addOrderTimeTv.setText(getString(R.string.runerrands_order_add_time, order.getAddTime()));
        if (order.getOrderType() == 3
                || (order.getOrderStatus() == 1 && order.getSenderStatus() == 0)) {
            binding.payWayTv.setVisibility(View.GONE);
        } else {
            // Uses an exact double comparison. For example, totalFee 20.0 and balance 20.0 show
            // the account-balance label, while 20.0 against 19.99 falls through to the payWay
            // checks.
            if (this.order.getTotalFee() == this.order.getBalance()) {
                binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
                binding.payWayTv.setVisibility(View.VISIBLE);
            } else if (this.order.getActualFee() > 0 && !TextTimeUtils.isEmptyOrNull(this.order.getPayWay()) && !this.order.getPayWay().equals("nopay")) {
                if (this.order.getPayWay().equals("weixin")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "微信支付"));
                } else if (this.order.getPayWay().equals("alipay")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "支付宝"));
                } else if (this.order.getPayWay().equals("stripe")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "stripe支付"));
                } else {
                    binding.payWayTv.setVisibility(View.GONE);
                }
            } else {
                binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
                binding.payWayTv.setVisibility(View.VISIBLE);
            }
        }
        // The remark block is hidden as a whole when there is no remark text, not just left empty.
        if (TextTimeUtils.isEmptyOrNull(order.getRemarks())) {
            binding.remarkRl.setVisibility(View.GONE);
        } else {
            binding.remarkRl.setVisibility(View.VISIBLE);
            binding.remarkTv.setText(order.getRemarks());
        }
    }

    /**
     * numTv is hidden first, so only the type-3 unpaid branch shows a count. A count from an
     * earlier refresh cannot stay on screen.
     */
    private void bindPriceDetails(RunErrandsOrderBean order) {
        // 费用明细
        binding.numTv.setVisibility(View.GONE);
        // In type-3 orders, the payment block exists only when baseFee is positive. vipFeeType 1
        // shows totalFee directly. Otherwise an unaccepted order, sender status 0, multiplies the
        // fee by the count: totalFee 5.0 with ordercnt 3 shows "x3" and a total of 15.0. Once a
        // sender is set, it shows totalFee alone.
        if (order.getOrderType() == 3) {
            double buyMoney;
            if (order.getBaseFee() > 0) {
                if (order.getVipFeeType() == 1) {
                    binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, formatPrice(order.getTotalFee())));
                } else {
                    if (order.getSenderStatus() == 0) {
                        binding.numTv.setText("x" + order.getOrdercnt());
                        binding.numTv.setVisibility(View.VISIBLE);
                        buyMoney = NumberFormats.multiply(order.getTotalFee(), order.getOrdercnt());
                        binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, formatPrice(buyMoney)));
                    } else {
                        binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, formatPrice(order.getTotalFee())));
                    }
                }
                binding.bfeeTv.setText(formatPrice(order.getTotalFee()));
                binding.paymentLl.setVisibility(View.VISIBLE);
            } else {
                binding.paymentLl.setVisibility(View.GONE);
            }
        } else {
            // Outside type 3, the fee line adds the base, w and d fees. For example, 8 + 2 + 1.5
            // shows 11.5, while the total line still shows totalFee unchanged.
            double bfee = NumberFormats.add(NumberFormats.add(order.getBaseFee(), order.getwFee()), order.getdFee());
            binding.bfeeTv.setText(formatPrice(bfee));
            binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, formatPrice(order.getTotalFee())));
        }
        if (order.getReward_money() > 0) {
            binding.rewardMoneyTv.setText(formatPrice(order.getReward_money()));
            binding.rewardRl.setVisibility(View.VISIBLE);
        } else {
            binding.rewardRl.setVisibility(View.GONE);
        }
        // The tip, reward and s-fee rows each appear only for a positive amount, so zero or
        // negative values hide them.
        if (order.getTipFee() <= 0) {
            binding.tipFeeRl.setVisibility(View.GONE);
        } else {
            binding.tipFeeRl.setVisibility(View.VISIBLE);
            binding.tipFeeTv.setText(formatPrice(order.getTipFee()));
        }
        if (order.getsFee() <= 0) {
            binding.speciallyFeeRl.setVisibility(View.GONE);
        } else {
            binding.speciallyFeeRl.setVisibility(View.VISIBLE);
            binding.speciallyFeeTv.setText(formatPrice(order.getsFee()));
        }

        // Both discount rows are hidden before the check, so a discount that drops to zero on a
        // later refresh does not leave its row showing.
        binding.firstFeeRl.setVisibility(View.GONE);
        binding.couponFeeRl.setVisibility(View.GONE);
        // The actual amount is totalFee minus each positive discount, with a floor of zero. For
        // example, 20 - 5 coupon - 3 first-order gives 12, while 6 - 5 - 3 = -2 is shown as 0.
        if (order.getCouponFee() > 0 || order.getFirstFee() > 0) {
            binding.actuallyMoneyTv.setVisibility(View.VISIBLE);
            double actualpayment = order.getTotalFee();
            if (order.getCouponFee() > 0) {
                binding.couponFeeRl.setVisibility(View.VISIBLE);
                binding.couponFeeTv.setText("-" + formatPrice(order.getCouponFee()));
                actualpayment = NumberFormats.subtract(actualpayment, order.getCouponFee());
            }
            if (order.getFirstFee() > 0) {
                binding.firstFeeRl.setVisibility(View.VISIBLE);
                binding.firstFeeTv.setText("-" + formatPrice(order.getFirstFee()));
                actualpayment = NumberFormats.subtract(actualpayment, order.getFirstFee());
            }
            if (actualpayment < 0) {
                actualpayment = 0f;
            }
            binding.actuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, formatPrice(actualpayment)));
        } else {
            binding.firstFeeRl.setVisibility(View.GONE);
            binding.couponFeeRl.setVisibility(View.GONE);
            binding.actuallyMoneyTv.setVisibility(View.GONE);
        }
    }


    /**
     * The sender row needs both a sender status of at least 1 and a non-null sender object. The
     * chat icon also needs a non-empty hxuname, the same field the chat click handler checks
     * before it opens a chat.
     */
    private void bindSender(RunErrandsOrderBean order) {
        if (order.getSenderStatus() >= 1 && order.getSender() != null) {
            binding.senderRl.setVisibility(View.VISIBLE);
            binding.senderNameTv.setText(order.getSender().getNickName());
            if (!TextTimeUtils.isEmptyOrNull(order.getSender().getHxuname())) {
                binding.senderChatIv.setVisibility(View.VISIBLE);
            } else {
                binding.senderChatIv.setVisibility(View.GONE);
            }
        } else {
            binding.senderRl.setVisibility(View.GONE);
        }
    }

    private void bindStatus(RunErrandsOrderBean order) {
        // 订单状态
        binding.orderBtnTv1.setBackgroundColor(getResources().getColor(R.color.white));
        // Button 1 is set back to a white background with base text color on every call. Many
        // branches below switch it to transparent with white text, and without this reset that
        // style would carry into a later state that expects the default look.
        binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        // Java evaluates && before ||. For example, orderFrom 3 with any torderStatus takes the
        // normal lifecycle branch, and so does orderFrom 4 with torderStatus 0. Only orderFrom 4
        // or 5 with a nonzero torderStatus reaches the final else.
        if (order.getOrderFrom() != 4 && order.getOrderFrom() != 5 || order.getTorderStatus() == 0) {
            // The checks run in a fixed order, and the first match wins. Order status 8, 10 or 11,
            // 9 and 7 are tested before sender status, so, for example, status 8 shows "已取消"
            // (cancelled) even when a sender is assigned. A combination that matches no branch,
            // such as sender status 0 with order status 4, leaves the previous labels and buttons
            // in place.
            if (order.getOrderStatus() == 8) {  // 取消
                binding.orderStateTv.setText("已取消");
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_del));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
                if (order.getOrderType() == 2) {
                    binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                    binding.orderBtnTv2.setVisibility(View.VISIBLE);
                } else {
                    binding.orderBtnTv2.setVisibility(View.GONE);
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.white));
                }
            } else if (order.getOrderStatus() == 10 || order.getOrderStatus() == 11) {
                // Both buttons are hidden, so the page has no action while a refund is in
                // progress.
                binding.orderStateTv.setText("退款中");
                binding.orderStateDescribeTv.setText("系统正在退款中，请注意查收");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_refund));
                binding.orderBtnTv1.setVisibility(View.GONE);
                binding.orderBtnTv2.setVisibility(View.GONE);
            } else if (order.getOrderStatus() == 9) {  //待支付
                binding.orderStateTv.setText("待支付");
                binding.orderStateDescribeTv.setText("成功支付重量差价后，跑腿小哥才能取件哦");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_payment));
                binding.orderBtnTv1.setVisibility(View.GONE);
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_pay_spread));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else if (order.getOrderStatus() == 7) { //取消中
                binding.orderStateTv.setText("取消中");
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));
                binding.orderBtnTv1.setVisibility(View.GONE);
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else if (order.getSenderStatus() == 0 &&
                    order.getOrderStatus() == 1) { // 待支付
                // This branch shows cancel and pay-now buttons with the 15-minute notice, and
                // differs from the status 9 branch, which offers only the price-difference
                // payment.
                binding.orderStateTv.setText("待支付");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_payment));
                binding.orderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else if (order.getSenderStatus() == 0 &&
                    (order.getOrderStatus() == 2 || // 待接单
                            order.getOrderStatus() == 3)) {
                binding.orderStateTv.setText("待接单");
                binding.orderStateDescribeTv.setText("系统正在安排配送员接单");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_receiving));
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
                if (order.getOrderType() == 3) {
                    binding.orderBtnTv2.setVisibility(View.GONE);
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                } else {
                    binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                    binding.orderBtnTv2.setVisibility(View.VISIBLE);
                }
            } else if (order.getSenderStatus() == 1) { //待取件
                binding.orderStateTv.setText("待取件");
                binding.orderStateDescribeTv.setText("跑腿小哥正在配送中");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_take));
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);

                if (order.getOrderType() == 3) {
                    binding.orderBtnTv2.setVisibility(View.GONE);
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                } else {
                    binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                    binding.orderBtnTv2.setVisibility(View.VISIBLE);
                }
            } else if (order.getSenderStatus() == 2 &&
                    (order.getOrderStatus() == 2 || //待送达
                            order.getOrderStatus() == 3 ||
                            order.getOrderStatus() == 5)) {
                binding.orderStateTv.setText("待送达");
                binding.orderStateDescribeTv.setText("跑腿小哥正在配送中");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_wait_delivery));
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);

                if (order.getOrderType() == 3) {
                    binding.orderBtnTv2.setVisibility(View.GONE);
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                } else {
                    binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                    binding.orderBtnTv2.setVisibility(View.VISIBLE);
                }
            } else if (order.getSenderStatus() == 3 //已送达
                    && order.getOrderStatus() != 6) {
                // The != 6 guard sends a delivered and completed order, sender status 3 with order
                // status 6, on to the "已完成" (completed) branch instead of this one. Button 2
                // always ends here with the confirm-receipt label, whatever the order type.
                binding.orderStateTv.setText("已送达");
                binding.orderStateDescribeTv.setText("请及时确认收货");
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_delivery));
                if (order.getOrderType() == 3) {
                    binding.orderBtnTv2.setVisibility(View.GONE);
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                } else {
                    binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                    binding.orderBtnTv2.setVisibility(View.VISIBLE);
                }
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else if (order.getOrderStatus() == 6) {
                // Completed orders from sources 4 or 5 show a single transparent button labelled
                // by torderStatus. Other sources show "评价打赏" (review and tip) only while isCmt is
                // 0, plus a reorder button for type 2.
                binding.orderStateTv.setText("已完成");
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
                binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_finish));

                if (order.getOrderFrom() == 4 || order.getOrderFrom() == 5) {
                    if (order.getTorderStatus() == 0) {
                        if (order.getToverTime() > System.currentTimeMillis() / 1000) {
                            binding.orderBtnTv1.setText(getString(R.string.runerrands_order_question));
                        } else {
                            binding.orderBtnTv1.setText(getString(R.string.runerrands_order_question));
                        }
                    } else if (order.getTorderStatus() == 1) {
                        binding.orderBtnTv1.setText(getString(R.string.runerrands_order_appeal));
                    } else if (order.getTorderStatus() == 2) {
                        binding.orderBtnTv1.setText(getString(R.string.runerrands_order_refunded));
                    } else if (order.getTorderStatus() == 3) {
                        binding.orderBtnTv1.setText(getString(R.string.runerrands_order_rejected));
                    }
                    ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                    binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                    binding.orderBtnTv1.setVisibility(View.VISIBLE);
                    binding.orderBtnTv2.setVisibility(View.GONE);
                } else {
                    if (order.getIsCmt() == 0) {
                        binding.orderBtnTv1.setText("评价打赏");
                        binding.orderBtnTv1.setVisibility(View.VISIBLE);
                    } else {
                        binding.orderBtnTv1.setVisibility(View.GONE);
                    }
                    if (order.getOrderType() == 2) {
                        binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                        binding.orderBtnTv2.setVisibility(View.VISIBLE);
                    } else {
                        binding.orderBtnTv2.setVisibility(View.GONE);
                        ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                        binding.orderBtnTv1.setTextColor(getColor(R.color.white));
                    }
                }
            }
        } else {
            // Labels come from torderStatus: 1 shows appeal, 2 refunded and 3 rejected. Any other
            // nonzero value keeps the previous texts. Whatever the value, the block always uses
            // the cancel icon and a single transparent button.
            if (order.getTorderStatus() == 1) {
                binding.orderStateTv.setText(getString(R.string.runerrands_order_appeal));
                binding.orderBtnTv1.setText(getString(R.string.runerrands_order_appeal));
            } else if (order.getTorderStatus() == 2) {
                binding.orderStateTv.setText(getString(R.string.runerrands_order_refunded));
                binding.orderBtnTv1.setText(getString(R.string.runerrands_order_refunded));
            } else if (order.getTorderStatus() == 3) {
                binding.orderBtnTv1.setText(getString(R.string.runerrands_order_rejected));
                binding.orderStateTv.setText(getString(R.string.runerrands_order_rejected));
            }
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
            binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            binding.orderBtnTv2.setVisibility(View.GONE);
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));
        }
    }

    /**
     * Marks a request as pending, then asks for the detail with the launch status and the coupon
     * flag. The reply comes back through dispatchNetResponse, where the case that receives a
     * RunErrandsOrderBean stores it and clears `requesting`.
     */
    private void requestOrderDetail(String userId, String orderId) {
        requesting = true;
        RunErrandsHelper.getRunnerOrderDetail(this, userId, orderId, orderStatus, showCouponFlag);
    }

    /**
     * Type-2 binder. It shows the delivery block but always hides the pickup time, receive time
     * and pickup code rows. Only the send time and accept code depend on data.
     */
    private void bindPickupOrder(RunErrandsOrderBean order) {
        binding.deliveryLl.setVisibility(View.VISIBLE);
        binding.getGoodsTimeTv.setVisibility(View.GONE);
        binding.receiveTimeTv.setVisibility(View.GONE);
        binding.getCodeTv.setVisibility(View.GONE);

        if (TextTimeUtils.isEmptyOrNull(order.getNeedTime())) {
            binding.sendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.sendGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.sendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time, order.getNeedTime()));
        }
        if (TextTimeUtils.isEmptyOrNull(order.getAcceptCode())) {
            binding.sendCodeTv.setVisibility(View.GONE);
        } else {
            binding.sendCodeTv.setVisibility(View.VISIBLE);
            binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, order.getAcceptCode()));
        }
        // The distance line is hidden for buyNear 1 and for order_buy_type 2. Every other case
        // formats bscope and bdist into the distance label.
        if (order.getBuyNear() == 1) {
            binding.distanceTv.setVisibility(View.GONE);
        } else if (order.getOrder_buy_type() == 2) {
            binding.distanceTv.setVisibility(View.GONE);
        } else {
            binding.distanceTv.setVisibility(View.VISIBLE);
            String distanceDes = ErrandTextUtils.formatDistance(order.getBscope(), order.getBdist());
            binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distanceDes));
        }
    }

    /**
     * Type-4 binder. It hides both address rows and the delivery block and shows the help-info
     * panel instead. Each line joins a label with the raw field, for example jfcount 30 shows
     * "服务时长：30分钟", which means service duration 30 minutes.
     */
    private void bindServiceTime(RunErrandsOrderBean order) {
        binding.getAddressRl.setVisibility(View.GONE);
        binding.sendAddressImportRl.setVisibility(View.GONE);
        binding.deliveryLl.setVisibility(View.GONE);
        binding.rlHelpInfo.setVisibility(View.VISIBLE);
        binding.tvServiceDate.setText("服务时间：" + order.getNeedTime());
        binding.tvServiceTime.setText("服务时长：" + order.getJfcount() + "分钟");
        binding.serviceAddress.setText("服务地点：" + order.getTaddress());
        binding.tvHelpContact.setText(order.getTcontact() + " " + order.getTmobile());
    }

    /**
     * Type-1 binder. The rows are made visible first and then each is hidden when its field is
     * empty. A bdist of 0 hides the distance line rather than showing a zero distance.
     */
    private void bindVipOrder(RunErrandsOrderBean order) {
        binding.receiveTimeTv.setVisibility(View.GONE);
        binding.deliveryLl.setVisibility(View.VISIBLE);
        binding.distanceTv.setVisibility(View.VISIBLE);
        binding.getCodeTv.setVisibility(View.VISIBLE);
        binding.sendCodeTv.setVisibility(View.VISIBLE);
        if (TextTimeUtils.isEmptyOrNull(order.getBookTime())) {
            binding.getGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.getGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.getGoodsTimeTv.setText(getString(R.string.runerrands_order_get_goods_time, order.getBookTime()));
        }
        if (TextTimeUtils.isEmptyOrNull(order.getNeedTime())) {
            binding.sendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.sendGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.sendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time, order.getNeedTime()));
        }
        if (order.getBdist() == 0) {
            binding.distanceTv.setVisibility(View.GONE);
        } else {
            binding.distanceTv.setVisibility(View.VISIBLE);
            String distanceDes = ErrandTextUtils.formatDistance(order.getBscope(), order.getBdist());
            binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distanceDes));
        }
        if (TextTimeUtils.isEmptyOrNull(order.getPickupCode())) {
            binding.getCodeTv.setVisibility(View.GONE);
        } else {
            binding.getCodeTv.setVisibility(View.VISIBLE);
            binding.getCodeTv.setText(getString(R.string.runerrands_order_get_goods_code, order.getPickupCode()));
        }

        if (TextTimeUtils.isEmptyOrNull(order.getAcceptCode())) {
            binding.sendCodeTv.setVisibility(View.GONE);
        } else {
            binding.sendCodeTv.setVisibility(View.VISIBLE);
            binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, order.getAcceptCode()));
        }
    }

    /**
     * Type-3 binder. It starts with every delivery row hidden and the block collapsed, then opens
     * only what the data supports.
     */
    private void bindOfflineOrder(RunErrandsOrderBean order) {
        binding.getGoodsTimeTv.setVisibility(View.GONE);
        binding.receiveTimeTv.setVisibility(View.GONE);
        binding.sendGoodsTimeTv.setVisibility(View.GONE);
        binding.distanceTv.setVisibility(View.GONE);
        binding.getCodeTv.setVisibility(View.GONE);

        binding.deliveryLl.setVisibility(View.GONE);
        // Only vipFeeType 1 shows distance here. A bdist of 0 shows the "暂未知" (not yet known) text
        // instead of hiding the line, which is different from bindVipOrder.
        if (order.getVipFeeType() == 1) {
            binding.deliveryLl.setVisibility(View.VISIBLE);
            binding.distanceTv.setVisibility(View.VISIBLE);
            if (order.getBdist() == 0) {
                binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, "暂未知"));
            } else {
                String distanceDes = ErrandTextUtils.formatDistance(order.getBscope(), order.getBdist());
                binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distanceDes));
            }
        }

        // The accept code appears only after a sender with a non-empty id is attached. A code that
        // arrives before that stays hidden. Showing the code also opens the delivery block, even
        // when vipFeeType is not 1.
        if (order.getSenderStatus() >= 1 && order.getSender() != null && !TextTimeUtils.isEmptyOrNull(order.getSender().getId())) {
            if (TextTimeUtils.isEmptyOrNull(order.getAcceptCode())) {
                binding.sendCodeTv.setVisibility(View.GONE);
            } else {
                binding.deliveryLl.setVisibility(View.VISIBLE);
                binding.sendCodeTv.setVisibility(View.VISIBLE);
                binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, order.getAcceptCode()));
            }
        } else {
            binding.sendCodeTv.setVisibility(View.GONE);
        }

        // Uses the dedicated needtime row with a "需要时间:" (time needed) prefix instead of the
        // send-time row that the other types use.
        if (!TextTimeUtils.isEmptyOrNull(order.getNeedTime())) {
            binding.needtimeTv.setVisibility(View.VISIBLE);
            binding.needtimeTv.setText("需要时间: " + order.getNeedTime());
        } else {
            binding.needtimeTv.setVisibility(View.GONE);
        }
    }

    private void initRefresh() {
        // With the mode set to DISABLED the pull gesture is off. The listener only sets
        // `refreshing` and sends no request.
        binding.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                refreshing = true;
            }
        });
    }

    /**
     * launcher reads listBean.getOrderId, so listBean must be non-null. The extra keys must match
     * the ones initData reads. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page.
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this page in its
     * task.
     */
    public static void launcher(Context context, String userId, RunErrandsOrderListBean listBean) {
        Intent intent = new Intent(context, RunErrandsStagOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        intent.putExtra("orderid", listBean.getOrderId());
        intent.putExtra("orderStatus", listBean.getOrderStatus() + "");
        intent.putExtra("orderListBean", listBean);
        context.startActivity(intent);
    }

    /**
     * Retry from the failure page that "-1" detail responses show. It puts the loading state back
     * and repeats the same detail request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        requestOrderDetail(userId, orderId);
    }

    /**
     * Fills the page from the list-row bean so something shows before any detail arrives. It
     * returns at once when no bean came with the intent. Unlike the detail path, it uses local
     * thumbnail paths, skips empty entries, and does not hide empty contact fields.
     */
    public final void bindLocalImages() {
        if (listBean == null)
            return;
        if (listBean.getImgItems() != null && !listBean.getImgItems().isEmpty()) {
            binding.photoRecordingGv.setVisibility(View.VISIBLE);
            List<String> paths = new ArrayList<>();
            // Only items with a non-empty local thumbnail path are added, so the grid can hold
            // fewer tiles than imgItems.
            for (int i = 0; i < listBean.getImgItems().size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(listBean.getImgItems().get(i).getLocalthbPic())) {
                    paths.add(listBean.getImgItems().get(i).getLocalthbPic());
                }
            }
            int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(RunErrandsStagOrderDetailsActivity.this) - AppHelper.dpToPx(this, 62f)) / 5f);
            IntPair gridViewSize = new IntPair(itemWidth, itemWidth);
            ForumImageAdapter adapter = new ForumImageAdapter(RunErrandsStagOrderDetailsActivity.this, paths, true, gridViewSize);
            binding.photoRecordingGv.setAdapter(adapter);

        } else {
            binding.photoRecordingGv.setVisibility(View.GONE);
        }

        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
        binding.getAddressTv.setText(listBean.getFaddress());
        binding.getNameTv.setText(listBean.getFcontact());
        binding.getPhoneTv.setText(listBean.getFmobile());
        binding.sendAddressTv.setText(listBean.getTaddress());
        binding.needtimeTv.setVisibility(View.GONE);
        binding.needtimeTv.setText("需要时间: " + listBean.getAddTime());

        binding.remarkTv.setText(listBean.getRemarks());

        // Button 1 starts out transparent with white text until bindStatus resets it on the first
        // refreshViews.
        ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
        binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Receives every network result routed to this page, keyed by the request's method code. A
     * status of "500" takes the success branch in each case. `requesting` is cleared after any
     * method, including unmatched ones.
     */
    @Override
    public void dispatchNetResponse(String status, int method, String message, Object tag) {
        // 类型
        switch (method) {
            // 获取订单详情
            case 71432:
                // The refresh spinner is stopped and the page marked loaded before the status is
                // checked. The failure and no-data branches then replace the page unless a refresh
                // is running.
                binding.refreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(status)) {
                    if (tag instanceof RunErrandsOrderBean) {
                        order = (RunErrandsOrderBean) tag;
                        // Stamps the order with the local time at receipt in "yyyy-MM-dd HH:mm:ss"
                        // form, not a time sent by the server.
                        order.setGetTime(DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        if (showCouponFlag == 1) {
                            showCouponFlag = 0;
                            // The coupons are stored under a preference key, and the window opens
                            // on whatever activity is on top of ActivityStack. That activity is
                            // cast to BaseActivity, and a failed cast or call is only logged, so
                            // the detail still renders.
                            if (order.coupons != null && !order.coupons.isEmpty()) {

                                mUserPreference.putList(order.coupons, "APP_COUPON_MESSAGE_KEY");
                                try {
                                    ((BaseActivity) ActivityStack.getInstance().currentActivity()).showCouponMessageWindow();
                                } catch (Exception e) {
                                    Logger.logError(e.toString());
                                }
                            }
                        }
                        refreshViews(order);
                    } else {
                        // A success status without an order object shows the no-data page.
                        if (!refreshing)
                            loadNoData();
                    }
                } else {
                    // "-1" shows the failure page, which offers the retry callback. Any other
                    // status shows the no-data page, with the tag's text as the message when a tag
                    // is present.
                    if ("-1".equals(status)) {
                        if (!refreshing)
                            loadFailure();
                    } else {
                        if (!refreshing) {
                            if (tag != null)
                                loadNoData(tag.toString());
                            else
                                loadNoData();
                        }
                    }
                }
                break;
            case 4611:
                // On success the reward text is built from whichever parts apply. For example,
                // coupon_count 2 with coupon_money "5" adds a line for two 5-unit coupons, and
                // add_jifen 10 adds a points line. The text is empty when there are no rewards.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    TakeOrderStatusBean info = (TakeOrderStatusBean) tag;
                    if (info != null) {
                        StringBuilder text = new StringBuilder();
                        if (info.coupon_count != 0 && !TextUtils.isEmpty(info.coupon_money)) {
                            text.append("已赠送您");
                            text.append(NumberFormats.formatNumber(info.coupon_money));
                            text.append(PriceFormatter.getCurrencyUnit());
                            text.append("优惠劵");
                            text.append(info.coupon_count);
                            text.append("张!\n");
                        }
                        if (info.add_jifen > 0) {
                            text.append("增加");
                            text.append(info.add_jifen);
                            text.append(UploadPaths.getPointsName());
                            text.append("\n");
                        }
                        if (info.add_empiric > 0) {
                            text.append("增加");
                            text.append(info.add_empiric);
                            text.append("经验");
                        }
                        if (info.add_money > 0) {
                            text.append("首单奖励");
                            text.append(info.add_money);
                            text.append(UploadPaths.getMoneyUnit());
                        }
                        // Marks the order finished locally without refetching. The toverTime is
                        // set 60*60*24*5 = 432000 seconds, five days, after now in epoch seconds,
                        // the same unit bindStatus compares against.
                        order.setToverTime(System.currentTimeMillis() / 1000 + 60 * 60 * 24 * 5);
                        order.setOrderStatus(RunnerOrderStatusType.Finish.getCode());
                        refreshViews(order);
                        // Posts event 4114 with the order id so that other screens can update,
                        // then opens the success dialog whose callback does nothing.
                        EventBus.getDefault().post(new BatteryPublishRecord(4114, order.getOrderId()));
                        DialogHelper.Dialogs.showSuccessMessage(mContext, text.toString(), new VoidCallback() {

                            @Override
                            public void onCallBack() {
                            }

                        });

                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.operationFailed(), message);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), message);
                }

                break;
            case 4613:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    try {
                        // The response is parsed twice. The outer JSON's "msg" field is itself a
                        // JSON string, and its "order_desc" becomes the toast. If either parse or
                        // key lookup throws, the error is only logged and the order is left
                        // unchanged with no event posted.
                        JSONObject jOrder = new JSONObject(message);
                        String extra = jOrder.getString("msg");
                        jOrder = new JSONObject(extra);
                        String msg = jOrder.getString("order_desc");
                        AppToast.showShort(this, msg);

                        // An unpaid order (status 1) or a type-3 order becomes Canceled and posts
                        // 4112. Any other order becomes Refund and posts 4119, which bindStatus
                        // shows as "退款中" (refund in progress) when the code maps to 10 or 11.
                        if (order.getOrderStatus() == 1 || order.getOrderType() == 3) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4112, order.getOrderId()));
                            order.setOrderStatus(RunnerOrderStatusType.Canceled.getCode()); // 取消
                        } else {
                            EventBus.getDefault().post(new BatteryPublishRecord(4119, order.getOrderId()));
                            order.setOrderStatus(RunnerOrderStatusType.Refund.getCode()); // 退款
                        }
                        refreshViews(order);

                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }

                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), message);
                }

                break;
            case 71445:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // Setting torderStatus to 1 sends orders from source 4 or 5 to bindStatus's
                    // appeal branch on the refresh below. For other sources the lifecycle branch
                    // still decides the label.
                    order.setTorderStatus(1);
                    EventBus.getDefault().post(new BatteryPublishRecord(4121, order.getOrderId()));
                    refreshViews(order);
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), message);
                }
                break;

            case 19:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // The dial dialog needs a PrivacyCallBean. A success status with any other tag
                    // shows the same failure toast as an error status.
                    if (tag instanceof PrivacyCallBean) {
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) tag);

                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.operationFailed(), message);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), message);
                }
                break;

            case 71431:
                cancelProgressDialog();
                // On success it posts 4118 and closes the page. "-1" shows the network-error toast
                // and any other status shows the server message.
                if ("500".equals(status)) {
                    EventBus.getDefault().post(new BatteryPublishRecord(4118, order.getOrderId()));
                    finish();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }
        requesting = false;
    }

    /**
     * Reads the launch extras with the same keys launcher writes. A missing "orderListBean" leaves
     * listBean null, and bindLocalImages then skips the preview.
     */
    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        orderId = getIntent().getStringExtra("orderid");
        orderStatus = getIntent().getStringExtra("orderStatus");
        listBean = (RunErrandsOrderListBean) getIntent().getSerializableExtra("orderListBean");
        ViewStyles.applyTransparentBackground(binding.orderBtnTv2);
        // The status code is compared as a string because the extra holds text. If ToBeSend's code
        // were 2, only the extra "2" would turn the coupon flag on.
        if (("" + RunnerOrderStatusType.ToBeSend.getCode()).equals(orderStatus)) {
            showCouponFlag = 1;
        }
        // Sets the initial fee label, with a colon, by build code. bindFeeType replaces it without
        // a colon on every refreshViews.
        if (AppConfig.buildCode == 769) {
            binding.shippingFee.setText("服务费：");
        } else {
            binding.shippingFee.setText("配送费：");
        }

    }

    /**
     * EventBus registration here is paired with unregister in onDestroy. bindLocalImages runs
     * last, after the click listeners are set, so the preview shows at once.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.takeaway_order_details_title));
        initRefresh();

        binding.orderStateRl.setOnClickListener(this);
        binding.senderPhoneTv.setOnClickListener(this);
        binding.orderBtnTv1.setOnClickListener(this);
        binding.orderBtnTv2.setOnClickListener(this);
        binding.senderChatIv.setOnClickListener(this);

        bindLocalImages();
    }

    @Override
    public void onClick(View v) {
        // Every view registered in initWidget is dispatched here by id. An unmatched id does
        // nothing.
        int vId = v.getId();
        if (vId == R.id.order_state_rl) {
            if (order == null)
                return;
            RunErrandsOrderStateActivity.launcher(mContext, order.getOrderId());

        } else if (vId == R.id.sender_phone_tv) {
            // The progress dialog opened here is closed by the dispatch case that handles the
            // privacy-call reply. The trailing 4 is passed through as given.
            if (order == null)
                return;

            showProgressDialog();
            CommonRequestHelper.privacyCall(RunErrandsStagOrderDetailsActivity.this,
                    userId, order.getSender().getId(), 4);
        } else if (vId == R.id.sender_chat_iv) {
            // The chat manager is initialised on each click before it opens the chat with the
            // sender's hxuname. A missing sender or hxuname returns without any feedback.
            TakeawaySenderEntity sender = order.getSender();
            if (sender == null || TextTimeUtils.isEmptyOrNull(sender.getHxuname()))
                return;
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(sender.getHxuname(), false);
        } else if (vId == R.id.order_btn_tv1 || vId == R.id.order_btn_tv2) {
            // Both action buttons do the same thing whatever their label: post ErrandOrderRef with
            // the list bean, then open the map activity with jumpType "1".
            EventBus.getDefault().post(new ErrandOrderRef(1, listBean));
            Intent intent = new Intent(mContext, RunErrandsMainMapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("jumpType", "1");
            mContext.startActivity(intent);
        }
    }

    /**
     * Unregistering stops EventBus from delivering order events to a destroyed activity whose
     * views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the binding and makes it the content view. Every other method in this class depends
     * on `binding` being non-null from here on.
     */
    @Override
    public void setRootView() {
        binding = StagOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Runs on the main thread, so it can touch views directly. Events whose text is not this
     * page's orderId are ignored, and so are ids without a case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(BatteryPublishRecord event) {
        if (event == null)
            return;
        if (event.text.equals(orderId)) {
            switch (event.id) {
                // refreshViews runs first and the pay-way label is overwritten after it. Otherwise
                // refreshViews would rebuild the label from the order's stored payWay and balance.
                // Any note other than the three channels shows account balance.
                case 4113: // 已付款
                    order.setOrderStatus(RunnerOrderStatusType.ToBeSend.getCode()); // 待接单
                    refreshViews(order);
                    if ("weixin".equals(event.note)) {
                        binding.payWayTv.setVisibility(View.VISIBLE);
                        binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "微信支付"));
                    } else if ("alipay".equals(event.note)) {
                        binding.payWayTv.setVisibility(View.VISIBLE);
                        binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "支付宝"));
                    } else if ("stripe".equals(event.note)) {
                        binding.payWayTv.setVisibility(View.VISIBLE);
                        binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "stripe支付"));
                    } else {
                        binding.payWayTv.setVisibility(View.VISIBLE);
                        binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
                    }
                    break;
                case 4112: // 已取消
                    order.setOrderStatus(RunnerOrderStatusType.Canceled.getCode());
                    refreshViews(order);
                    break;
                case 4115: // 已评论
                    order.setIsCmt(1);
                    refreshViews(order);
                    break;
                case 4116: // 打赏
                    // Adds the event amount to the tip. For example, a tip of 2 plus 3 becomes 5,
                    // and the tip row appears on the refresh below even if it was hidden before.
                    double rewardfee = NumberFormats.add(order.getTipFee(), event.amount);
                    order.setTipFee(rewardfee);
                    refreshViews(order);
                    break;
                case 4117: // 差价
                    // Adds the paid difference to difFee and moves the order back to ToBeSend, so
                    // a status-9 page goes back to waiting for acceptance.
                    double difFee = NumberFormats.add(order.getDifFee(), event.amount);
                    order.setDifFee(difFee);
                    order.setOrderStatus(RunnerOrderStatusType.ToBeSend.getCode());
                    refreshViews(order);
                    break;
                case 4120:
                    // The only event that refetches. It is skipped while another request is
                    // pending, so repeated 4120 events do not stack requests.
                    if (!requesting) {
                        loading();
                        requestOrderDetail(userId, orderId);
                    }
                    break;
            }
        }
    }
}
