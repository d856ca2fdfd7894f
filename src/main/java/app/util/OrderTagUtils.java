/*
 * Turns an order's flags into a line of icon tags. buildOrderTags first writes a placeholder such
 * as "[#limit]" plus a space for each condition that holds. It then wraps the text in a
 * SpannableString and passes each placeholder to addTagIcon, which covers it with an image span.
 * The order in which placeholders are appended is the order in which icons appear. The icon pass
 * can run in any order, because each key is found by its position.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.span.CenteredImageSpan;
import app.util2.TextTimeUtils;

/**
 * 订单标签的设置
 */

public abstract class OrderTagUtils {

    /**
     * 组装订单标签
     */
    public static SpannableString buildOrderTags(Context context, OrderAllListBean item) {

        StringBuilder builder = new StringBuilder();

        // jfcount is a string, and a value that Double.valueOf cannot parse throws
        // NumberFormatException here.
        if (!TextTimeUtils.isEmptyOrNull(item.jfcount) && Double.valueOf(item.jfcount) > 0) {
            builder.append("[#jifen]");
            builder.append(" ");
        }
        if (item.timeBuy == 1) {
            builder.append("[#limit]");
            builder.append(" ");
        }
        if (item.panicBuy == 1) {
            builder.append("[#painc]");
            builder.append(" ");
        }
        if (item.groupBuy == 1) {
            builder.append("[#group]");
            builder.append(" ");
        }
        if (item.newBuy == 1) {
            builder.append("[#new]");
            builder.append(" ");
        }
        // Only one ordertype branch can match, so at most one of the takeaway, running and area
        // tags is shown.
        if (item.ordertype == 1) {
            builder.append("[#takeaway]");
            builder.append(" ");
        }
        if (item.ordertype == 2) {
            builder.append("[#running]");
            builder.append(" ");
        }
        if (item.ordertype == 3) {
            builder.append("[#area]");
            builder.append(" ");
        }
        if (item.pinBuy == 1) {
            builder.append("[#putGroup]");
            builder.append(" ");
        }
        if (item.ladBuy == 1) {
            builder.append("[#ladGroup]");
            builder.append(" ");
        }
        if (item.deductMoney > 0) {
            builder.append("[#reduct]");
            builder.append(" ");
        }
        if (item.goodsGive == 1) {
            builder.append("[#give]");
            builder.append(" ");
        }
        if (item.returnMoney > 0) {
            builder.append("[#return]");
            builder.append(" ");
        }

        // Payment channel icons need a positive actualFee and a runOrderType other than 3.
        if (item.actualFee > 0 && item.runOrderType != 3) {

            if (item.payWay.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                builder.append("[#wx]");
                builder.append(" ");
            }
            if (item.payWay.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                builder.append("[#alipay]");
                builder.append(" ");
            }
            if (item.payWay.equals(PayWayType.STRIPE_TYPE.getKey())) {
                builder.append("[#stripe]");
                builder.append(" ");
            }
        }
        if (item.balance > 0) {
            builder.append("[#balance]");
            builder.append(" ");
        }
        if (item.couponFee > 0) {
            builder.append("[#coupon]");
            builder.append(" ");
        }
        // The cash tag ignores actualFee and runOrderType. payWay is read here on every call, so a
        // null payWay throws.
        if (item.payWay.equals(PayWayType.CASH_TYPE.getKey())) {
            builder.append("[#cash]");
            builder.append(" ");
        }

        // The span is built from the same text, so offsets found in builder are valid positions in
        // spanStr.
        SpannableString spanStr = new SpannableString(builder.toString());

        // Placeholders that were never appended are not found and get no icon.
        addTagIcon(context, builder, "[#jifen]", R.mipmap.order_list_jifen_flag, spanStr);
        addTagIcon(context, builder, "[#limit]", R.mipmap.commodity_07, spanStr);
        addTagIcon(context, builder, "[#painc]", R.mipmap.commodity_13, spanStr);
        addTagIcon(context, builder, "[#group]", R.mipmap.commodity_03, spanStr);
        addTagIcon(context, builder, "[#new]", R.mipmap.commodity_new_buy_flag, spanStr);
        addTagIcon(context, builder, "[#takeaway]", R.mipmap.business_12, spanStr);
        addTagIcon(context, builder, "[#running]", R.mipmap.order_list_run_flag, spanStr);
        addTagIcon(context, builder, "[#area]", R.mipmap.order_list_area_flag, spanStr);
        addTagIcon(context, builder, "[#putGroup]", R.mipmap.order_list_pin_flag, spanStr);
        addTagIcon(context, builder, "[#ladGroup]", R.mipmap.order_list_lad_flag, spanStr);
        addTagIcon(context, builder, "[#reduct]", R.mipmap.order_list_reduct_flag, spanStr);
        addTagIcon(context, builder, "[#give]", R.mipmap.order_list_give_flag, spanStr);
        addTagIcon(context, builder, "[#return]", R.mipmap.order_list_return_flag, spanStr);
        addTagIcon(context, builder, "[#wx]", R.mipmap.order_list_weixin_flag, spanStr);
        addTagIcon(context, builder, "[#alipay]", R.mipmap.order_list_alipay_flag, spanStr);
        addTagIcon(context, builder, "[#stripe]", R.mipmap.order_list_stripe_flag, spanStr);
        addTagIcon(context, builder, "[#balance]", R.mipmap.order_list_balance_flag, spanStr);
        addTagIcon(context, builder, "[#coupon]", R.mipmap.order_list_coupon_flag, spanStr);
        addTagIcon(context, builder, "[#cash]", R.mipmap.order_list_tostore_flag, spanStr);

        return spanStr;
    }

    /**
     * Covers only the first occurrence of key; each placeholder is appended at most once per
     * build, so that occurrence is the only one.
     */
    public static void addTagIcon(Context context, StringBuilder builder, String key, int resIdIcon, SpannableString spanStr) {
        int startKey = builder.indexOf(key);
        int keyLen = key.length();
        int endIndex = startKey + keyLen;
        if (startKey >= 0) {
            Drawable drawable = context.getResources().getDrawable(resIdIcon);
            // Icons are square and scale with screen width by integer arithmetic: a width of 1080
            // gives 40 px, and 720 gives 28800/1080 = 26 px.
            int width = BaseApplication.getInstance().screenWidth * 40/1080;
            drawable.setBounds(0, 0, width, width);
            // The span replaces the placeholder's characters on screen, leaving the trailing space
            // as the gap between icons.
            CenteredImageSpan imgSpanAll = new CenteredImageSpan(drawable, true);
            spanStr.setSpan(imgSpanAll, startKey, endIndex, 1);
        }

    }

}
