/*
 * Builds short display strings for an e-commerce order: the expected delivery time from an order
 * bean, and a delivery method name from numeric way and scope codes.
 */
package app.display;

import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;

public abstract class OrderTextFormatter {
    public static String formatExpectTime(EbSubmitOrderBean entity) {
        if (entity == null) {
            return "";
        }
        // This is checked before the date, so an order without a time limit shows "时间不限" even when
        // its expected date is blank.
        if (entity.isUnlimitedTime()) {
            return "时间不限";
        }
        if (TextTimeUtils.isEmptyOrNull(entity.getExpectDate())) {
            return "";
        }
        // The date needs at least three dash-separated parts, or dArray[2] throws. For "a-b-c" the
        // text starts as "b-c".
        String[] dArray = entity.getExpectDate().split("-");
        String formatted = dArray[1] + "-" + dArray[2];
        String expectTime = entity.getExpectTime();
        if (!TextTimeUtils.isEmptyOrNull(expectTime)) {
            String[] tArray = expectTime.split("-");
            String startTime = tArray[0];
            // Dropping the colon turns "09:30" into 930, so the slot thresholds below compare as
            // clock times. Any other non-digit character makes Integer.valueOf throw
            // NumberFormatException.
            int startValue = Integer.valueOf(startTime.replace(":", ""));
            formatted += " ";
            // A named slot shows the exact start only when it is later than the slot's threshold.
            // Under "上午", "09:30" gives "b-c 09:30", but "07:00" gives 700, which is not above
            // 700, so the result is "b-c 上午".
            if ("上午".equals(entity.getTimeSlot())) {
                if (startValue > 700) {
                    formatted = formatted + startTime;
                } else {
                    formatted = formatted + "上午";
                }
            } else if ("中午".equals(entity.getTimeSlot())) {
                if (startValue > 1200) {
                    formatted = formatted + startTime;
                } else {
                    formatted = formatted + "中午";
                }
            } else if ("下午".equals(entity.getTimeSlot())) {
                if (startValue > 1400) {
                    formatted = formatted + startTime;
                } else {
                    formatted = formatted + "下午";
                }
            } else if ("晚上".equals(entity.getTimeSlot())) {
                if (startValue > 1600) {
                    formatted = formatted + startTime;
                } else {
                    formatted = formatted + "晚上";
                }
            } else {
                // An unknown slot adds a second space, so "09:30-11:00" yields "b-c  09:30-11:00".
                if (tArray.length == 2) {
                    formatted = formatted + " " + startTime + "-" + tArray[1];
                } else {
                    formatted = formatted + " " + startTime;
                }
            }
        }
        return formatted;
    }

    /**
     * Unlisted ways give a single space. Way 6 alone reads scope, with 1 meaning local and any
     * other value meaning cross-city. Ways 7 and 8 share one label, and 13 gives the same label as
     * 4.
     */
    public static String getDeliveryWayName(int way, int scope) {
        String s = " ";
        switch (way) {
            case 1:
                s = "商家配送";
                break;
            case 2:
                s = "平台配送";
                break;
            case 3:
                s = "平台配送(极速)";
                break;
            case 4:
                s = "用户自提";
                break;
            case 5:
                s = "货到付款";
                break;
            case 6:
                if (scope == 1) {
                    s = "第三方（本地）";
                } else {
                    s = "第三方（跨城）";
                }
                break;
            case 7:
            case 8:
                s = "到店消费";
                break;
            case 13:
                s = "用户自提";
        }
        return s;
    }
}
