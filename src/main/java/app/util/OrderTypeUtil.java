/*
 * Maps numeric order data to values used by order screens. mapOrderStatus and mapFlagToStatus
 * decode bit flags into status codes, and the other methods build fixed lists of tab and time-slot
 * entities. The flag checks run in a set priority order, so when several combinations match, the
 * earlier branch decides. The list builders create new entities on every call.
 */
package app.util;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFixedTime;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessOrderStatusEntity;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

public abstract class OrderTypeUtil {
    /**
     * Earlier tests win. Bit 4 or 8 with bit 1 gives 1 or 2, and with bit 2 gives 3 or 4. Bit 512
     * with bit 1 or 2 gives 7 or 8. Bit 16384 with 512, 8 or 4 gives 9, 10 or 11, and on its own
     * gives 12. Otherwise bit 2 gives 5 and anything else gives 0. For example, 13 (8|4|1) returns
     * 1, and a lone 1 returns 0.
     */
    public static int mapOrderStatus(int type) {
        Logger.logError("========getEbOrderStatus=========type=" + type);
        int flag4 = type & 4;
        if (flag4 == 4 && (type & 1) == 1) {
            return 1;
        } else {
            int flag8 = type & 8;
            if (flag8 == 8 && (type & 1) == 1) {
                return 2;
            } else if ((type & 2) == 2 && flag4 == 4) {
                return 3;
            } else if ((type & 2) == 2 && flag8 == 8) {
                return 4;
            } else if ((type & 1) == 1 && (type & 512) == 512) {
                Logger.logError("========普通 团购================EB_ORDER_PUBLIC_GROUP_STATUS=7");
                return 7;
            } else if ((type & 2) == 2 && (type & 512) == 512) {
                return 8;
            } else {
                int flag16384 = type & 16384;
                if (flag16384 == 16384 && (type & 512) == 512) {
                    return 9;
                } else if (flag16384 == 16384 && flag8 == 8) {
                    return 10;
                } else if (flag16384 == 16384 && flag4 == 4) {
                    return 11;
                } else if (flag16384 == 16384) {
                    return 12;
                } else {
                    return (type & 2) == 2 ? 5 : 0;
                }
            }
        }
    }

    /**
     * Tests bits from 1024 upward: 1024 gives 2, 2048 gives 3, 4096 gives 4, 8192 gives 5, 0x8000
     * gives 1, and none of them gives 0. The lowest of these set bits wins, so 1024|2048 gives 2.
     */
    public static int mapFlagToStatus(int type) {
        if ((type & 1024) == 1024) {
            return 2;
        } else if ((type & 2048) == 2048) {
            return 3;
        } else if ((type & 4096) == 4096) {
            return 4;
        } else if ((type & 8192) == 8192) {
            return 5;
        } else {
            return (type & 0x8000) == 0x8000 ? 1 : 0;
        }
    }

    /**
     * Builds seven tabs, or eight when type is 0, which adds the group-formed tab 102. Types 2, 5
     * and 15 get the verification tabs 103 and 104 in place of the to-ship tab 2 and the
     * to-receive tab 5; every other type gets 2 and 5. The tabs 0, 1, 6, 8 and 101 are always
     * present, in order 0, 1, then the pair, then 6, 8, 101.
     */
    public static List getOrderTabs(int type) {
        ArrayList list = new ArrayList();
        EbussinessOrderStatusEntity entity = new EbussinessOrderStatusEntity();
        entity.setTitle("全部");
        entity.setType(0);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待付款");
        entity.setType(1);
        list.add(entity);
        if (type != 2 && type != 5 && type != 15) {
            entity = new EbussinessOrderStatusEntity();
            entity.setTitle("待发货");
            entity.setType(2);
            list.add(entity);
        } else {
            entity = new EbussinessOrderStatusEntity();
            entity.setTitle("待核销");
            entity.setType(103);
            list.add(entity);
        }

        if (type != 2 && type != 5 && type != 15) {
            entity = new EbussinessOrderStatusEntity();
            entity.setTitle("待收货");
            entity.setType(5);
            list.add(entity);
        } else {
            entity = new EbussinessOrderStatusEntity();
            entity.setTitle("核销中");
            entity.setType(104);
            list.add(entity);
        }

        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("已完成");
        entity.setType(6);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("已取消");
        entity.setType(8);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待退款");
        entity.setType(101);
        list.add(entity);
        if (type == 0) {
            entity = new EbussinessOrderStatusEntity();
            entity.setTitle("已成团");
            entity.setType(102);
            list.add(entity);
        }

        return list;
    }

    /**
     * Four fixed periods with start and end hours both inclusive, so each label runs to minute 59
     * of its end hour: 7–11, 12–13, 14–15 and 16–23.
     */
    public static List getFixedTimeSlots() {
        ArrayList list = new ArrayList();
        EbussinessFixedTime time = new EbussinessFixedTime();
        time.setStartTime(7);
        time.setEndTime(11);
        time.setTimeSlot("上午");
        time.setTimeLabel("上午07:00-11:59");
        list.add(time);
        time = new EbussinessFixedTime();
        time.setStartTime(12);
        time.setEndTime(13);
        time.setTimeSlot("中午");
        time.setTimeLabel("中午12:00-13:59");
        list.add(time);
        time = new EbussinessFixedTime();
        time.setStartTime(14);
        time.setEndTime(15);
        time.setTimeSlot("下午");
        time.setTimeLabel("下午14:00-15:59");
        list.add(time);
        time = new EbussinessFixedTime();
        time.setStartTime(16);
        time.setEndTime(23);
        time.setTimeSlot("晚上");
        time.setTimeLabel("晚上16:00-23:59");
        list.add(time);
        return list;
    }

    /**
     * Eight tabs with types 0 to 7 in list order.
     */
    public static List getDeliveryTabs() {
        ArrayList list = new ArrayList();
        EbussinessOrderStatusEntity entity = new EbussinessOrderStatusEntity();
        entity.setTitle("全部");
        entity.setType(0);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待支付");
        entity.setType(1);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待确认");
        entity.setType(2);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待分拣");
        entity.setType(3);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待配送");
        entity.setType(4);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("待送达");
        entity.setType(5);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("已完成");
        entity.setType(6);
        list.add(entity);
        entity = new EbussinessOrderStatusEntity();
        entity.setTitle("申请取消");
        entity.setType(7);
        list.add(entity);
        return list;
    }
}
