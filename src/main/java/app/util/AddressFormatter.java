/*
 * Builds display strings for school and takeaway addresses by appending each non-empty field in a
 * fixed order. The school forms are layered: formatFullAddress calls formatSchoolAddress, which
 * calls formatDormFloor. Every method reads fields of the bean without a null check. Empty fields
 * are skipped, so they leave no blank gaps.
 */
package app.util;

import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import app.util2.TextTimeUtils;

/**
 * 地址的格式化帮助类
 */

public abstract class AddressFormatter {

    /**
     * Of these codes, only TYPE_4 is compared against atype in this class.
     */
    public static String TYPE_1 = "1";
    public static String TYPE_2 = "2";
    public static String TYPE_3 = "3";
    public static String TYPE_4 = "4";

    /**
     * 宿舍楼楼层 类型判断
     */
    public static String formatDormFloor(AddressScBean bean) {
        StringBuilder builder = new StringBuilder();
        // A type-4 address that has a name shows that name alone; a type-4 address whose atypeName
        // is empty falls through to dorm and floor.
        if (TYPE_4.equals(bean.atype) && !TextTimeUtils.isEmptyOrNull(bean.atypeName)) {
            builder.append(bean.atypeName).append("\t");
        } else {
            if (!TextTimeUtils.isEmptyOrNull(bean.dormName)) {
                builder.append(bean.dormName);
                builder.append("\t");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.floorName)) {
                builder.append(bean.floorName);
                builder.append("\t");
            }

        }
        // Each piece is followed by a tab, so a non-empty result ends with a tab and an all-empty
        // bean gives "".
        return builder.toString();
    }

    /**
     * 个人中心的学校的地址
     */
    public static String formatSchoolAddress(AddressScBean bean) {
        StringBuilder builder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(bean.schoolName)) {
            builder.append(bean.schoolName);
            builder.append("\t");
        }
        builder.append(formatDormFloor(bean));
        return builder.toString();
    }

    /**
     * 外卖列表中的Address
     */
    public static String formatAddress(TakeAwayAddressBean bean) {
        StringBuilder builder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
            builder.append(bean.address);
            builder.append("\t");
        }
        return builder.toString();
    }

    /**
     * 个人中心的学校的完整的地址
     * 以 “%”分割 合并为新的字符串
     */
    public static String formatFullAddress(AddressScBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append(formatSchoolAddress(bean));
        if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
            // Percent signs stored inside the address are shown as spaces, so "Room%301" becomes
            // "Room 301".
            String addr = bean.address.replace("%", " ");
            builder.append(addr);
            builder.append("\t");
        }
        return builder.toString();
    }

    /**
     * 外卖列表中的完整的地址
     * 以 “%”分割 合并为新的字符串
     */
    public static String formatFullTakeAway(TakeAwayAddressBean bean) {
        StringBuilder builder = new StringBuilder();
        // The takeaway form is the address field followed by detailaddr, with "%" turned into
        // spaces as in the school form.
        builder.append(formatAddress(bean));
        if (!TextTimeUtils.isEmptyOrNull(bean.detailaddr)) {
            String detailaddr = bean.detailaddr.replace("%", " ");
            builder.append(detailaddr);
            builder.append("\t");
        }
        return builder.toString();
    }

    /**
     * 个人中心的各项地址信息,空格形式切割
     */
    public static String formatAddressWithSpaces(AddressScBean bean) {
        StringBuilder builder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(bean.schoolName)) {
            builder.append(bean.schoolName);
            builder.append(" ");
        }
        //TYPE_4 类型没有宿舍楼和楼号
        if (TYPE_4.equals(bean.atype)) {
            if (!TextTimeUtils.isEmptyOrNull(bean.atypeName)) {
                builder.append(bean.atypeName);
                builder.append(" ");
            }
        } else {
            if (!TextTimeUtils.isEmptyOrNull(bean.dormName)) {
                builder.append(bean.dormName);
                builder.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.floorName)) {
                builder.append(bean.floorName);
                builder.append(" ");
            }
        }
        // The address goes last, after a "%" marker and unaltered, so school "A", dorm "B", floor
        // "3" and address "x" give "A B 3 %x".
        if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
            builder.append("%");
            builder.append(bean.address);
        }
        return builder.toString();
    }
}
