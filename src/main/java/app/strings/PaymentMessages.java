/*
 * Provides payment and order-result texts, chiefly the reward summary shown after a takeaway order
 * completes. takeOrderRewardText and uniTakeOrderRewardText read the coupon, points, experience
 * and first-order money fields of their status bean and append one clause for each field that is
 * set. The money unit and the points and money names come from helper classes, and the coupon
 * amount is formatted through MoneyUtil. The remaining methods return fixed literals or forward to
 * them under caller-facing names. No state is shared between calls.
 */
package app.strings;

import android.text.TextUtils;

import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;

import app.util.AppInfo;
import app.util.MoneyUtil;
import app.util.UploadPaths;

/**
 * 支付结果消息集中类
 */
public abstract class PaymentMessages {

    // ═══════════════════════════════════════════════════════════════
    // 支付成功/失败
    // ═══════════════════════════════════════════════════════════════

    public static String orderSuccess() {
        return "下单成功";
    }

    /** 订单支付成功 */
    public static String paymentSuccess() {
        return "订单支付成功!";
    }

    /** 生成失败 */
    public static String generateFailed() {
        return "生成失败";
    }

    // ═══════════════════════════════════════════════════════════════
    // 支付方式
    // ═══════════════════════════════════════════════════════════════

    /** 正在修改支付方式中... */
    public static String changingPayment() {
        return "正在修改支付方式中...";
    }

    /** 更换支付方式失败! */
    public static String changePaymentFailed() {
        return "更换支付方式失败!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 表单验证
    // ═══════════════════════════════════════════════════════════════

    /** 请填写联系人 */
    public static String contactNameRequired() {
        return "请填写联系人";
    }

    /** 请填写联系电话 */
    public static String contactPhoneRequired() {
        return "请填写联系电话";
    }

    /** 请填写预约信息 */
    public static String reservationInfoRequired() {
        return "请填写预约信息!";
    }

    /** 请填写到店时间 */
    public static String arrivalTimeRequired() {
        return "请填写到店时间";
    }

    /** 请选择收货地址! */
    public static String selectReceiveAddress() {
        return "请选择收货地址!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 外卖提示
    // ═══════════════════════════════════════════════════════════════

    /** 不需要使用余额支付了 */
    public static String noBalanceNeeded() {
        return "不需要使用余额支付了";
    }

    // ═══════════════════════════════════════════════════════════════
    // 外卖/外卖联盟完成订单后送礼提示
    // ═══════════════════════════════════════════════════════════════

    /**
     * 外卖完成订单后的送礼文本
     */
    public static String takeOrderRewardText(TakeOrderStatusBean orderStatusBean) {
        // Each clause is guarded on its own, so any subset of rewards can appear. A null bean, or
        // a bean with no rewards, gives an empty string rather than null.
        StringBuilder orderStr = new StringBuilder();
        // The coupon clause needs a nonzero count and a nonempty amount. With count 2 it appends
        // 已赠送您, the formatted amount, the money unit, then 优惠劵2张! and a newline.
        if (orderStatusBean != null && orderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(orderStatusBean.coupon_money)) {
            orderStr.append("已赠送您")
                    .append(MoneyUtil.formatDisplayPrice(orderStatusBean.coupon_money))
                    .append(AppInfo.getMoneyUnit())
                    .append("优惠劵").append(orderStatusBean.coupon_count).append("张!\n");
        }
        if (orderStatusBean != null && orderStatusBean.add_jifen > 0) {
            // The points clause ends with a newline, so an experience clause starts on the next
            // line.
            orderStr.append("增加").append(orderStatusBean.add_jifen).append(UploadPaths.getJifenName()).append("\n");
        }
        // No newline follows the experience clause, so a first-order reward runs on the same line.
        // add_empiric 10 and add_money 5 give 增加10经验首单奖励5 followed by the money name.
        if (orderStatusBean != null && orderStatusBean.add_empiric > 0) {
            orderStr.append("增加").append(orderStatusBean.add_empiric).append("经验");
        }
        if (orderStatusBean != null && orderStatusBean.add_money > 0) {
            // add_money is appended as is, without the MoneyUtil formatting applied to the coupon
            // amount.
            orderStr.append("首单奖励").append(orderStatusBean.add_money).append(UploadPaths.getMoneyName());
        }
        return orderStr.toString();
    }

    /**
     * 外卖联盟完成订单后的送礼文本
     */
    public static String uniTakeOrderRewardText(UniTakeOrderStatusBean orderStatusBean) {
        // Same clauses, guards and order as takeOrderRewardText, read from a
        // UniTakeOrderStatusBean. An edit to one method is not reflected in the other.
        StringBuilder orderStr = new StringBuilder();
        if (orderStatusBean != null && orderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(orderStatusBean.coupon_money)) {
            orderStr.append("已赠送您")
                    .append(MoneyUtil.formatDisplayPrice(orderStatusBean.coupon_money))
                    .append(AppInfo.getMoneyUnit())
                    .append("优惠劵").append(orderStatusBean.coupon_count).append("张!\n");
        }
        if (orderStatusBean != null && orderStatusBean.add_jifen > 0) {
            orderStr.append("增加").append(orderStatusBean.add_jifen).append(UploadPaths.getJifenName()).append("\n");
        }
        if (orderStatusBean != null && orderStatusBean.add_empiric > 0) {
            orderStr.append("增加").append(orderStatusBean.add_empiric).append("经验");
        }
        if (orderStatusBean != null && orderStatusBean.add_money > 0) {
            orderStr.append("首单奖励").append(orderStatusBean.add_money).append(UploadPaths.getMoneyName());
        }
        return orderStr.toString();
    }

    /** 支付结果确认中,请稍等... */
    public static String paymentConfirming() {
        return "支付结果确认中,请稍等...";
    }

    // ---- the names the callers use for the texts above ----

    public static String buildRewardText(TakeOrderStatusBean orderStatusBean) {
        return takeOrderRewardText(orderStatusBean);
    }

    /**
     * Despite its name, returns the reward summary built from a UniTakeOrderStatusBean.
     */
    public static String confirmReceiptMessage(UniTakeOrderStatusBean orderStatusBean) {
        return uniTakeOrderRewardText(orderStatusBean);
    }

    /**
     * Returns the same reward summary as buildRewardText for a TakeOrderStatusBean.
     */
    public static String getStatusMessage(TakeOrderStatusBean orderStatusBean) {
        return takeOrderRewardText(orderStatusBean);
    }

    /**
     * getChangingPayWay, getPayWayChangingText and payWayChanging all return the changingPayment
     * literal.
     */
    public static String getChangingPayWay() {
        return changingPayment();
    }

    /**
     * Eight names in this block forward to paymentConfirming: getPayPending, getPayWaitText,
     * getPayWaitingText, payWaitResult, payWaitResultText, payWaitingMsg, paymentPending and
     * waitResultText.
     */
    public static String getPayPending() {
        return paymentConfirming();
    }

    /**
     * One of three names for the change-payment failure text, with getPayWayChangeFailedText and
     * payWayChangeFailed.
     */
    public static String getPayResetFailed() {
        return changePaymentFailed();
    }

    public static String getPayWaitText() {
        return paymentConfirming();
    }

    public static String getPayWaitingText() {
        return paymentConfirming();
    }

    public static String getPayWayChangeFailedText() {
        return changePaymentFailed();
    }

    public static String getPayWayChangingText() {
        return changingPayment();
    }

    public static String payWaitResult() {
        return paymentConfirming();
    }

    public static String payWaitResultText() {
        return paymentConfirming();
    }

    public static String payWaitingMsg() {
        return paymentConfirming();
    }

    public static String payWayChangeFailed() {
        return changePaymentFailed();
    }

    public static String payWayChanging() {
        return changingPayment();
    }

    public static String paymentPending() {
        return paymentConfirming();
    }

    public static String waitResultText() {
        return paymentConfirming();
    }
}
