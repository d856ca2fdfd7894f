/*
 * Fills the bottom block of an order-details screen from one bean: order number, order time,
 * remarks, invoice, delivery mode and delivery or pickup time. setDetails derives an order status
 * from orderType, which decides whether the time row is shown. When the row is shown but the
 * expected date or time is missing, the method returns early and keeps the default "时间不限" text.
 */
package com.talsara.wodeshaoyang.view.ebussiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;

import app.binding.OrderDetailsBottomBinding;
import app.checkout.CheckoutCache;
import app.util.OrderStatusHelper;
import app.util2.DateUtils2;
import common.StringUtils;

public class EbOrderDetailsBottom extends LinearLayout {
    public Context context;
    public OrderDetailsBottomBinding binding;
    public EbOrderDetailsBean details;

    public EbOrderDetailsBottom(Context context) {
        super(context);
        init(context);
    }

    public EbOrderDetailsBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the binding with this view as parent and attaches it, so the bound views live
        // inside this LinearLayout.
        binding = OrderDetailsBottomBinding.inflate(inflater, this, true);
    }

    public void setDetails(EbOrderDetailsBean details) {
        this.details = details;
        binding.orderNumberText.setText("订单编号: " + details.getOrderno());
        if (!StringUtils.isEmptyOrNull(details.getAddTime())) {
            // addTime is in seconds and is multiplied by 1000 to get milliseconds; Long.valueOf
            // throws if the string is not numeric.
            binding.orderTimeText.setText("下单时间: " + DateUtils2.formatDateTime(Long.valueOf(details.getAddTime()) * 1000));
        } else {
            binding.orderTimeText.setText("下单时间: ");
        }
        // When remarks are empty, the text view keeps what it already showed.
        if (!StringUtils.isEmptyOrNull(details.getMarks())) {
            binding.remarksText.setText(details.getMarks());
        }
        // 发票信息以“/”分隔，分两行显示
        String invoice = "";
        if (!StringUtils.isEmptyOrNull(details.getInvoiceTitle())) {
            // "Title/TaxNo" shows as two lines. Any other count of parts shows only the first
            // part; for example, "A/B/C" shows "A".
            String[] invTmp = details.getInvoiceTitle().split("/");
            invoice = invTmp[0];
            if (invTmp.length == 2) {
                invoice += "\n";
                invoice += invTmp[1];
            }
            binding.invoiceInfoText.setText(invoice);
        } else {
            binding.invoiceInfoText.setText("无");
        }

        binding.distributionModeText.setText("配送方式: " + CheckoutCache.getDeliveryTypeName(details.getShippingWay()));
        // The default text is set first and then overridden for shipping way 13, which the strings
        // mark as pickup.
        binding.deliveryTimeText.setText("配送时间: 时间不限");
        if (details.getShippingWay() == 13) {
            binding.deliveryTimeText.setText("自提时间: 时间不限");
        }
        int orderStatus;
        // type_id 1 with bit 64 set forces status 5. For example, orderType 65 gives 65 & 64 = 64,
        // so status is 5 and the time row is hidden.
        if (details.getType_id() == 1 && (details.getOrderType() & 64) == 64) {
            orderStatus = 5;
        } else {
            orderStatus = OrderStatusHelper.mapOrderStatus(details.getOrderType());
        }
        // Statuses 3–6 and 8–12 hide the time row; any other status, such as 1, 2 or 7, shows it.
        if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 6 || orderStatus == 8 || orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 12) {
            //以上订单状态不显示配送时间
            binding.deliveryTimeText.setVisibility(View.GONE);
        } else {
            binding.deliveryTimeText.setVisibility(View.VISIBLE);
            if ((StringUtils.isEmptyOrNull(details.getExpectDate())) || (StringUtils.isEmptyOrNull(details.getExpectTime()))) {
                //没有预计日期或时间时保留默认文字
                return;
            }
            //预计日期加时间段
            String distributionTime = DateUtils2.formatMonthDay(Long.valueOf(details.getExpectDate()) * 1000);
            String[] timeTmp = details.getExpectTime().split("-");
            if (timeTmp != null && timeTmp.length == 2) {
                distributionTime += " " + timeTmp[0] + "-" + timeTmp[1];
            } else {
                distributionTime += " " + timeTmp[0];
            }
            if (details.getShippingWay() == 13) {
                //自提时间
                binding.deliveryTimeTitleText.setText("自提时间: ");
                // For shop_type 4 with senderStatus other than 4, the text uses expectTime as a
                // same-day cutoff instead of the formatted date. Bit 4 of orderType picks the
                // group-formed wording (成团) over the order-placed wording (下单).
                if ((details.getShop_type() == 4) && (details.getSenderStatus() != 4)) {
                    if ((details.getOrderType() & 4) == 4) {
                        binding.deliveryTimeText.setText(details.getExpectTime() + "前成团最快当日提货，\n" + details.getExpectTime() + "后成团次日提货");
                    } else {
                        binding.deliveryTimeText.setText(details.getExpectTime() + "前下单最快当日提货，\n" + details.getExpectTime() + "后下单次日提货");
                    }
                } else {
                    binding.deliveryTimeText.setText(distributionTime);
                }
            } else {
                //配送时间
                binding.deliveryTimeTitleText.setText("配送时间: ");
                binding.deliveryTimeText.setText(distributionTime);
            }
        }
    }
}
