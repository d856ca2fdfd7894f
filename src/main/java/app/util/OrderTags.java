/*
 * Builds the row of small icons shown before an order in the order list. Each condition on the
 * order appends a bracketed placeholder token followed by a space; addTagIcon then finds each
 * token in the same text and covers it with a CenteredImageSpan of the matching drawable. The
 * order of the appends therefore sets the order of the icons, and a token whose condition fails
 * never appears and gets no span.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import app.span.CenteredImageSpan;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;

public abstract class OrderTags {

    public static SpannableString buildOrderTags(Context context, OrderAllListBean item) {
        StringBuilder newCharSequence = new StringBuilder();

        // 赠送积分
        if (!TextTimeUtils.isEmptyOrNull(item.jfcount) && Double.valueOf(item.jfcount) > 0
                && item.ordertype != 3) {
            // The points icon needs jfcount to be non-empty and to parse above zero, and the order
            // type must not be 3. Double.valueOf throws for text that is not a number.
            newCharSequence.append("[#jifen]");
            newCharSequence.append(" ");
        }

        // 限时购
        if (item.timeBuy == 1) {
            newCharSequence.append("[#limit]");
            newCharSequence.append(" ");
        }

        // 疯抢
        if (item.panicBuy == 1) {
            newCharSequence.append("[#painc]");
            newCharSequence.append(" ");
        }

        // 拼团
        if (item.groupBuy == 1) {
            newCharSequence.append("[#group]");
            newCharSequence.append(" ");
        }

        // 新人专享 new
        if (item.newBuy == 1) {
            newCharSequence.append("[#new]");
            newCharSequence.append(" ");
        }

        // 外卖 takeaway
        if (item.ordertype == 1) {
            // ordertype selects at most one of takeaway (1), running (2) and area (3), since the
            // three checks test different values of the same field.
            newCharSequence.append("[#takeaway]");
            newCharSequence.append(" ");
        }

        // 跑腿订单 running
        if (item.ordertype == 2) {
            newCharSequence.append("[#running]");
            newCharSequence.append(" ");
        }

        // 同城配送 area
        if (item.ordertype == 3) {
            newCharSequence.append("[#area]");
            newCharSequence.append(" ");
        }

        // 点单拼团 putGroup
        if (item.pinBuy == 1) {
            newCharSequence.append("[#putGroup]");
            newCharSequence.append(" ");
        }

        // 多人拉团 ladGroup
        if (item.ladBuy == 1) {
            newCharSequence.append("[#ladGroup]");
            newCharSequence.append(" ");
        }

        // 抵扣 reduct
        if (item.deductMoney > 0) {
            newCharSequence.append("[#reduct]");
            newCharSequence.append(" ");
        }

        // 赠送 give
        if (item.goodsGive == 1) {
            newCharSequence.append("[#give]");
            newCharSequence.append(" ");
        }

        // 返现 return
        if (item.returnMoney > 0) {
            newCharSequence.append("[#return]");
            newCharSequence.append(" ");
        }

        // 微信 wx
        if (item.actualFee > 0 && item.runOrderType != 3) {
            if ((item.payWayNum & 2) == 2) {
                // payWayNum is read as bit flags: bit 2 gives WeChat and bit 1 gives Alipay, but
                // only when actualFee is above zero and runOrderType is not 3. For example,
                // payWayNum 3 with a paid fee shows both icons.
                newCharSequence.append("[#wx]");
                newCharSequence.append(" ");
            }

            // 支付宝 alipay
            if ((item.payWayNum & 1) == 1) {
                newCharSequence.append("[#alipay]");
                newCharSequence.append(" ");
            }
        }

        if ((item.payWayNum & 8) == 8 || (item.payWayNum & 16) == 16) { // 余额支付
            // Bit 8 or bit 16 shows the balance icon, whatever the fee is.
            newCharSequence.append("[#balance]");
            newCharSequence.append(" ");
        }
        if (item.couponFee > 0) {
            newCharSequence.append("[#coupon]");
            newCharSequence.append(" ");
        }

        if ((item.payWayNum & 4) == 4) { // 到店
            // Bit 4 shows the pay-at-store icon, so payWayNum 6 with a paid fee gives the WeChat
            // and pay-at-store icons.
            newCharSequence.append("[#cash]");
            newCharSequence.append(" ");
        }

        // The spannable is made from the same builder text that addTagIcon searches, so the
        // indexes it finds line up with the spannable.
        SpannableString header = new SpannableString(newCharSequence.toString());

        // Each token is looked up separately, and tokens that were not appended are skipped inside
        // addTagIcon.
        addTagIcon(context, newCharSequence, "[#jifen]", R.mipmap.order_list_jifen_flag, header);
        addTagIcon(context, newCharSequence, "[#limit]", R.mipmap.commodity_07, header);
        addTagIcon(context, newCharSequence, "[#painc]", R.mipmap.commodity_13, header);
        addTagIcon(context, newCharSequence, "[#group]", R.mipmap.commodity_03, header);
        addTagIcon(context, newCharSequence, "[#new]", R.mipmap.commodity_new_buy_flag, header);
        addTagIcon(context, newCharSequence, "[#takeaway]", R.mipmap.business_12, header);
        addTagIcon(context, newCharSequence, "[#running]", R.mipmap.order_list_run_flag, header);
        addTagIcon(context, newCharSequence, "[#area]", R.mipmap.order_list_area_flag, header);
        addTagIcon(context, newCharSequence, "[#putGroup]", R.mipmap.order_list_pin_flag, header);
        addTagIcon(context, newCharSequence, "[#ladGroup]", R.mipmap.order_list_lad_flag, header);
        addTagIcon(context, newCharSequence, "[#reduct]", R.mipmap.order_list_reduct_flag, header);
        addTagIcon(context, newCharSequence, "[#give]", R.mipmap.order_list_give_flag, header);
        addTagIcon(context, newCharSequence, "[#return]", R.mipmap.order_list_return_flag, header);
        addTagIcon(context, newCharSequence, "[#wx]", R.mipmap.order_list_weixin_flag, header);
        addTagIcon(context, newCharSequence, "[#alipay]", R.mipmap.order_list_alipay_flag, header);
        addTagIcon(context, newCharSequence, "[#stripe]", R.mipmap.order_list_stripe_flag, header);
        addTagIcon(context, newCharSequence, "[#balance]", R.mipmap.order_list_balance_flag, header);
        addTagIcon(context, newCharSequence, "[#coupon]", R.mipmap.order_list_coupon_flag, header);
        addTagIcon(context, newCharSequence, "[#cash]", R.mipmap.order_list_tostore_flag, header);
        return header;
    }

    /**
     * indexOf finds only the first match, which is enough because each token is appended at most
     * once and none of them contains another. The span covers the whole token, so the icon
     * replaces its text and the following space is left as a gap.
     */
    public static void addTagIcon(Context context,
                                  StringBuilder newCharSequence, String tag, int resId,
                                  SpannableString header) {
        int pos = newCharSequence.indexOf(tag);
        int last = pos + tag.length();
        if (pos >= 0) {
            Drawable bgDrawable = context.getResources().getDrawable(resId);
            // The icon size scales from 40 px on a 1080 px-wide screen using integer math; for
            // example, a 720 px screen gives 720*40/1080 = 26 px. The bounds are square.
            int width = BaseApplication.getInstance().screenWidth * 40 / 1080;
            bgDrawable.setBounds(0, 0, width, width);
            CenteredImageSpan bgSpan = new CenteredImageSpan(bgDrawable, true);
            header.setSpan(bgSpan, pos, last, 1);
        }
    }
}
