package app.util;

import android.content.Context;

import app.strings.OrderToasts;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayRuningTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and has
 * no fields. Any state lives in the beans passed in, and several methods write to them: the range
 * entities' day values, a shop's nextday_flag and a slot's feeflag.
 */
public abstract class TakeAwayScheduleUtils {


    /**
     * Returns ordered TakeawayRuningTimeEntity ranges with "HH:mm" ends, plus a day value of 1 on
     * pieces that lie after midnight. Returns an empty list when start or end is null or empty. A
     * time without a colon, or with non-numeric parts, makes the split indexing or parseInt throw.
     * Example: 22:00 to 02:00 with no rest gives [22:00–23:59] and [00:00–02:00, day 1].
     */
    public static List buildRunningTimes(String startTime, String endTime, String restStart, String restEnd) {
        List times = new ArrayList();
        if(TextTimeUtils.isEmptyOrNull(startTime) || TextTimeUtils.isEmptyOrNull(endTime))
            return times;
        // If either rest end is missing, the rest break is ignored entirely and the whole opening
        // span becomes one range, or two ranges when it wraps midnight.
        if(TextTimeUtils.isEmptyOrNull(restStart) || TextTimeUtils.isEmptyOrNull(restEnd)) {
            String[] shopStartTimeStr = startTime.split(":");
            double shopStartTime = Integer.parseInt(shopStartTimeStr[0])*60 + Integer.parseInt(shopStartTimeStr[1]);
            String[] shopEndTimeStr = endTime.split(":");
            double shopEndTime = Integer.parseInt(shopEndTimeStr[0])*60 + Integer.parseInt(shopEndTimeStr[1]);
            // A start later than the end means the hours run past midnight: 22:00 is 1320 and
            // 02:00 is 120, so this branch is taken. A piece that would have no length is left
            // out, namely an evening piece starting at 23:59 or a morning piece ending at 00:00.
            // For that reason a 23:59 to 00:00 span yields an empty list.
            if(shopStartTime > shopEndTime) {
                if(!startTime.equals("23:59")) {
                    TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                    t1.setFrom(startTime);
                    t1.setTo("23:59");
                    times.add(t1);
                }
                if(!"00:00".equals(endTime)) {
                    TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                    t2.setFrom("00:00");
                    t2.setTo(endTime);
                    t2.setDay(1);
                    times.add(t2);
                }
            } else {
                // Equal start and end also arrive here and produce a single zero-length range.
                TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                t.setFrom(startTime);
                t.setTo(endTime);
                times.add(t);
            }
            return times;
        } else {
            // shopStartTime keeps the value 0 when the part before the rest is skipped, so the
            // day-1 test on the part after the rest can never pass in that case.
            double shopStartTime = 0;
            // With a rest break the open time is start→restStart, then restEnd→end. A part whose
            // two ends are the same string is dropped without producing any range.
            if(!startTime.equals(restStart)) {
                String[] shopStartTimeStr = startTime.split(":");
                shopStartTime = Integer.parseInt(shopStartTimeStr[0]) * 60 + Integer.parseInt(shopStartTimeStr[1]);
                String[] restStartTimeStr = restStart.split(":");
                double restStartTime = Integer.parseInt(restStartTimeStr[0]) * 60 + Integer.parseInt(restStartTimeStr[1]);
                // The part before the rest wraps midnight. Example: open 23:00 with the rest
                // starting 01:00 gives [23:00–23:59] and then [00:00–01:00, day 1].
                if(shopStartTime > restStartTime) {
                    if(!startTime.equals("23:59")) {
                        TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                        t1.setFrom(startTime);
                        t1.setTo("23:59");
                        times.add(t1);
                    }
                    if(!"00:00".equals(restStart)) {
                        TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                        t2.setFrom("00:00");
                        t2.setTo(restStart);
                        t2.setDay(1);
                        times.add(t2);
                    }

                } else {
                    TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                    t.setFrom(startTime);
                    t.setTo(restStart);
                    times.add(t);
                }
            }
            // The part after the rest is built the same way, from restEnd to the closing time.
            if(!restEnd.equals(endTime)) {
                String[] restEndTimeStr = restEnd.split(":");
                double restEndTime = Integer.parseInt(restEndTimeStr[0]) * 60 + Integer.parseInt(restEndTimeStr[1]);
                String[] shopEndTimeStr = endTime.split(":");
                double shopEndTime = Integer.parseInt(shopEndTimeStr[0]) * 60 + Integer.parseInt(shopEndTimeStr[1]);
                // A rest that ends later in the clock day than the closing time means this part
                // crosses midnight, so it is split into an evening piece and a day-1 morning
                // piece.
                if(restEndTime > shopEndTime) {
                    if(!restEnd.equals("23:59")) {
                        TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                        t1.setFrom(restEnd);
                        t1.setTo("23:59");
                        times.add(t1);
                    }
                    if(!"00:00".equals(endTime)) {
                        TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                        t2.setFrom("00:00");
                        t2.setTo(endTime);
                        t2.setDay(1);
                        times.add(t2);
                    }

                } else {
                    TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                    t.setFrom(restEnd);
                    t.setTo(endTime);
                    // A part after the rest that starts earlier in the clock day than the opening
                    // time lies after midnight. Example: open 18:00, rest 23:00–01:00, close 04:00
                    // gives [18:00–23:00] and [01:00–04:00, day 1], because 60 < 1080.
                    if(restEndTime < shopStartTime) {
                        t.setDay(1);
                    }

                    times.add(t);
                }
            }
            return times;

        }
    }

    /**
     * Produces the same pieces as buildRunningTimes but in the opposite order: the part after the
     * rest comes before the part up to the rest, and inside each wrapped part the 00:00 morning
     * piece precedes the evening piece that ends 23:59. The Alt slot builders use it for overnight
     * hours, which lists post-midnight slots first. Example: 18:00 to 02:00 with no rest gives
     * [00:00–02:00, day 1] then [18:00–23:59].
     */
    public static List buildRunningTimesRestFirst(String startTime, String endTime, String restStart, String restEnd) {
        List times = new ArrayList();
        if(TextTimeUtils.isEmptyOrNull(startTime) || TextTimeUtils.isEmptyOrNull(endTime))
            return times;
        if(TextTimeUtils.isEmptyOrNull(restStart) || TextTimeUtils.isEmptyOrNull(restEnd)) {
            String[] shopStartTimeStr = startTime.split(":");
            double shopStartTime = Integer.parseInt(shopStartTimeStr[0])*60 + Integer.parseInt(shopStartTimeStr[1]);
            String[] shopEndTimeStr = endTime.split(":");
            double shopEndTime = Integer.parseInt(shopEndTimeStr[0])*60 + Integer.parseInt(shopEndTimeStr[1]);
            if(shopStartTime > shopEndTime) {
                if(!"00:00".equals(endTime)) {
                    TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                    t2.setFrom("00:00");
                    t2.setTo(endTime);
                    t2.setDay(1);
                    times.add(t2);
                }
                if(!startTime.equals("23:59")) {
                    TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                    t1.setFrom(startTime);
                    t1.setTo("23:59");
                    times.add(t1);
                }
            } else {
                TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                t.setFrom(startTime);
                t.setTo(endTime);
                times.add(t);
            }
            return times;
        } else {
            double restStartTime = 0;
            // The part after the rest is handled first here; the midnight test is the same as in
            // buildRunningTimes.
            if(!restEnd.equals(endTime)) {
                String[] restEndTimeStr = restEnd.split(":");
                double restEndTime = Integer.parseInt(restEndTimeStr[0]) * 60 + Integer.parseInt(restEndTimeStr[1]);
                String[] shopEndTimeStr = endTime.split(":");
                double shopEndTime = Integer.parseInt(shopEndTimeStr[0]) * 60 + Integer.parseInt(shopEndTimeStr[1]);
                if(restEndTime > shopEndTime) {
                    if(!"00:00".equals(endTime)) {
                        TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                        t2.setFrom("00:00");
                        t2.setTo(endTime);
                        t2.setDay(1);
                        times.add(t2);
                    }
                    if(!restEnd.equals("23:59")) {
                        TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                        t1.setFrom(restEnd);
                        t1.setTo("23:59");
                        times.add(t1);
                    }


                } else {
                    TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                    t.setFrom(restEnd);
                    t.setTo(endTime);
                    // The opening part has not been parsed yet at this point, so the start time is
                    // parsed inline. The day-1 mark needs a distinct opening part that starts
                    // later in the clock day than restEnd.
                    if(!startTime.equals(restStart) && restEndTime < (Integer.parseInt(startTime.split(":")[0]) * 60
                            + Integer.parseInt(startTime.split(":")[1]))) {
                        t.setDay(1);
                    }

                    times.add(t);
                }
            }
            // The part from opening to the rest start is appended after the part after the rest.
            // When it wraps midnight, its 00:00 piece is placed before its evening piece.
            if(!startTime.equals(restStart)) {
                String[] shopStartTimeStr = startTime.split(":");
                double shopStartTime = Integer.parseInt(shopStartTimeStr[0]) * 60 + Integer.parseInt(shopStartTimeStr[1]);
                String[] restStartTimeStr = restStart.split(":");
                restStartTime = Integer.parseInt(restStartTimeStr[0]) * 60 + Integer.parseInt(restStartTimeStr[1]);
                if(shopStartTime > restStartTime) {
                    if(!"00:00".equals(restStart)) {
                        TakeawayRuningTimeEntity t2 = new TakeawayRuningTimeEntity();
                        t2.setFrom("00:00");
                        t2.setTo(restStart);
                        t2.setDay(1);
                        times.add(t2);
                    }
                    if(!startTime.equals("23:59")) {
                        TakeawayRuningTimeEntity t1 = new TakeawayRuningTimeEntity();
                        t1.setFrom(startTime);
                        t1.setTo("23:59");
                        times.add(t1);
                    }


                } else {
                    TakeawayRuningTimeEntity t = new TakeawayRuningTimeEntity();
                    t.setFrom(startTime);
                    t.setTo(restStart);

                    times.add(t);
                }
            }

            return times;

        }
    }


    /**
     * Returns true only for isClose 2. A null shop, isClose 1 and every other value give false.
     * The slot builders use it on day 0, while nothing is collected yet, to start from an upcoming
     * range instead of the current time, and to round the very first slot.
     */
    public static boolean isPreOrderOnly(TakeAwayOutShopBean takeAwayOutShop) {
        if(takeAwayOutShop != null && takeAwayOutShop.isClose == 1)
            return false;
        return takeAwayOutShop != null && takeAwayOutShop.isClose == 2;
    }

    /**
     * Unlike isShopMarkedClosed, a shop that is null or not flagged with isClose 1 falls back to
     * UploadPaths.getCloseOutFlag(). The result can therefore be true even for a shop object whose
     * own flag shows it open.
     */
    public static boolean isShopClosed(TakeAwayOutShopBean takeAwayOutShop) {
        if(takeAwayOutShop != null && takeAwayOutShop.isClose == 1)
            return true;
        return UploadPaths.getCloseOutFlag() == 1;
    }

    /**
     * Decides from openDelivery == 1 alone. The four time arguments are accepted but never read,
     * so the opening hours cannot change the answer.
     */
    public static boolean isDeliveryEnabled(int openDelivery, String startTime, String endTime, String restStart, String restEnd) {
        return openDelivery == 1;
    }

    /** The shop's closed flag as isDeliveryEnabled reads it: true for isClose 1; the hours are not consulted. */
    public static boolean isClosed(int isClose, String startTime, String endTime, String restStart, String restEnd) {
        return isDeliveryEnabled(isClose, startTime, endTime, restStart, restEnd);
    }

    /**
     * Besides returning true for isClose 1, shows the OrderToasts.merchantResting() text through
     * AppToast as a side effect. It does not consult the UploadPaths flag that isShopClosed uses.
     * A null shop returns false and shows no toast.
     */
    public static boolean checkShopClosed(Context context, TakeAwayOutShopBean takeAwayOutShop) {
        if(takeAwayOutShop != null && takeAwayOutShop.isClose == 1) {
            AppToast.showShort(context, OrderToasts.merchantResting());
            return true;
        }
        return false;
    }

    /**
     * A null product detail returns false without a toast. Otherwise both the answer and any toast
     * come from checkShopClosed on the product's shop, which handles a null shop itself.
     */
    public static boolean checkProdShopClosed(Context context, TakeAwayProdDetailBean takeAwayProdDetail) {
        if(takeAwayProdDetail == null)
            return false;
        return checkShopClosed(context, takeAwayProdDetail.getOutShop());
    }

    /**
     * A pure check with no toast and no global fallback: true only for a non-null shop whose
     * isClose is 1.
     */
    public static boolean isShopMarkedClosed(TakeAwayOutShopBean takeAwayOutShop) {
        return takeAwayOutShop != null && takeAwayOutShop.isClose == 1;
    }


    /**
     * Prices one slot in five steps. It picks a base fee and a per-km rate, and looks for the
     * first timed entry in shop.send_fees whose window contains the slot's ready time. It then
     * adjusts the fees by that entry and adds the per-km part for distance. Finally it records in
     * timeSlot.feeflag whether an entry matched and returns the rounded fee. deliveryMinuteOfDay
     * is the slot's mintime, which may include whole days, and distance is the chargeable distance
     * the builders pass in. Both outcomes write feeflag, so timeSlot must be non-null.
     */
    public static double computeShippingFee(
            TakeAwayOutShopBean shop,
            int deliveryMinuteOfDay,
            double distance,
            int runtime,
            TakeAwayAddressBean orderAddress,
            TakeAwayOutShopBean.MapEntity mapEntity,
            TakeAwaySendTimeEntity timeSlot) {
        double fee;
        double distFee = 0;
        // Subtracting runtime and reducing modulo a day turns the slot back into the minute of the
        // day at which the order is ready. Example: mintime 2130 (11:30 on the next day) with
        // runtime 30 gives 2100 % 1440 = 660, that is 11:00. A mintime smaller than runtime leaves
        // a negative remainder, which no window below accepts.
        int index = (deliveryMinuteOfDay - runtime) % (24*60);
        boolean specified = false;
        List<List> sendFees = shop.send_fees;
        List specialFee = null;
        // Fee source precedence: the order address's mapEntity first, then the mapEntity argument,
        // then the shop's own shipping_fee and perkmfee.
        double baseFee = shop.shipping_fee;
        double perKmFee = shop.perkmfee;
        if(orderAddress != null && orderAddress.mapEntity != null){
            TakeAwayOutShopBean.MapEntity map = orderAddress.mapEntity;
            baseFee = map.base_fee;
            perKmFee = map.perkmfee;	}else if(mapEntity != null){
            baseFee = mapEntity.base_fee;
            perKmFee = mapEntity.perkmfee;	}

        fee = baseFee;
        distFee = perKmFee;
        // Timed entries are only looked at when send_flag is 0. In every other case, and when
        // there are no entries, the base fees stand and feeflag ends up 0.
        if(sendFees != null && sendFees.size() > 0) {
            if(shop.send_flag == 0) {

                for (int i = 0; i < shop.send_fees.size(); i++) {
                    List obj = shop.send_fees.get(i);
                    // Each usable entry is [flag, value, from, to]. Entries of another size, or
                    // whose times are not strings, are skipped. Entries are tried in list order
                    // and the first match wins through break.
                    if(obj.size() == 4 && obj.get(2) instanceof String && obj.get(3) instanceof String) {
                        String from = (String)obj.get(2);
                        String to = (String)obj.get(3);
                        String[] fromStr = from.split(":");
                        String[] toStr = to.split(":");
                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        // A window whose end is before its start wraps midnight and matches ready
                        // times from its start through 23:59, or from 00:00 up to but not
                        // including its end. Only for the last entry is that end pushed out by
                        // runtime. Example: 22:00–01:00 with runtime 30 then accepts ready times
                        // up to 01:29.
                        if(toDobule < fromDobule) {
                            if(i == shop.send_fees.size() -1) {
                                if(((index >= fromDobule) && (index <= (24*60-1))) ||
                                        ((index >= 0) && (index < (toDobule + runtime)))) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }else {
                                if(((index >= fromDobule) && (index <= (24*60-1))) ||
                                        ((index >= 0) && (index < toDobule))) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }

                        }else {
                            if(i == shop.send_fees.size() -1) {
                                int toDoublePlus = toDobule+ runtime ;

                                if(toDoublePlus / (24*60) > 0) {
                                    toDoublePlus %= (24*60);
                                    if(((index >= fromDobule) && (index < (24*60))) ||
                                            ((index >= 0) && (index < toDoublePlus)))  {
                                        specified = true;
                                        specialFee = sendFees.get(i);
                                        break;
                                    }
                                }else {
                                    if((index >= fromDobule) &&(index < toDoublePlus))  {
                                        specified = true;
                                        specialFee = sendFees.get(i);
                                        break;
                                    }
                                }


                            }else {
                                // Other entries use a half-open window: 11:00–13:00 accepts ready
                                // minutes 660 through 779.
                                if((index >= fromDobule) && (index < toDobule)) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }
                        }

                    }

                }
            }
        }
        // specified is only set together with specialFee, so this block runs exactly when an entry
        // matched.
        if(specified && specialFee != null) {

            //flag 1:表示在基础配送费基础上乘以多少倍,flag 2:表示使用用户自定统一配送费
            int flag;
            // The flag may arrive as a String, an Integer or a Double; a Double is rounded, so 1.0
            // becomes 1. Any other type gives 0, which matches none of the cases below, yet
            // feeflag is still set to 1 because an entry matched.
            if(specialFee.get(0) instanceof String) {
                flag = Integer.parseInt((String)specialFee.get(0));
            } else if(specialFee.get(0) instanceof Integer) {
                flag = (Integer) specialFee.get(0)	;
            } else if(specialFee.get(0) instanceof Double) {
                double ff = (Double) specialFee.get(0)	;
                flag = (int) Math.round(ff);
            } else
                flag = 0;
            Double multi ;
            // A String value is parsed; any other value is cast to Double.
            if(specialFee.get(1) instanceof String) {
                multi = Double.parseDouble((String)specialFee.get(1));
            } else {
                multi = (Double)specialFee.get(1);
            }
            // flag 1 passes both the fee and the per-km rate, each with the value, to
            // NumberFormats.multiply6. flag 2 also zeroes the per-km rate, so the distance step
            // adds nothing. flag 3 passes the fee and the value to NumberFormats.add2 and leaves
            // the per-km rate untouched.
            if(flag == 1) {
                fee = NumberFormats.multiply6(fee, multi);
                distFee = NumberFormats.multiply6(distFee, multi);
            } else if (flag == 2){
                fee = multi;
                distFee = 0;
            } else if (flag == 3) {
                fee = NumberFormats.add2(fee,multi);
            }
        }
        // The distance charge uses the per-km rate as adjusted above. It is skipped when the
        // distance is zero or the rate is zero, as happens after a flag 2 entry.
        if(distance > 0 && distFee > 0){
            double c1 = NumberFormats.multiply6(distFee, distance);
            fee = NumberFormats.add2(fee,c1);
        }


        // feeflag reports whether a timed entry matched, even when that entry's flag left the fee
        // unchanged.
        if(specified) {
            timeSlot.feeflag = 1;
        } else {
            timeSlot.feeflag = 0;
        }


        // Intermediate steps go through NumberFormats.multiply6 and add2; only the final fee goes
        // through roundTwoDecimals.
        return NumberFormats.roundTwoDecimals(fee);


    }


    /**
     * Prices exactly as computeShippingFee does, apart from one extra early exit for a wrapping
     * window in the last entry. The Alt delivery builder calls this variant for its range walk.
     */
    public static double computeShippingFeeStrict(
            TakeAwayOutShopBean shop,
            int deliveryMinuteOfDay,
            double distance,
            int runtime,
            TakeAwayAddressBean orderAddress,
            TakeAwayOutShopBean.MapEntity mapEntity,
            TakeAwaySendTimeEntity timeSlot) {
        double fee;
        double distFee = 0;
        int index = (deliveryMinuteOfDay - runtime) % (24*60);
        boolean specified = false;
        List<List> sendFees = shop.send_fees;
        List specialFee = null;
        double baseFee = shop.shipping_fee;
        double perKmFee = shop.perkmfee;
        if(orderAddress != null && orderAddress.mapEntity != null){
            TakeAwayOutShopBean.MapEntity map = orderAddress.mapEntity;
            baseFee = map.base_fee;
            perKmFee = map.perkmfee;	}else if(mapEntity != null){
            baseFee = mapEntity.base_fee;
            perKmFee = mapEntity.perkmfee;	}

        fee = baseFee;
        distFee = perKmFee;
        if(sendFees != null && sendFees.size() > 0) {
            if(shop.send_flag == 0) {

                for (int i = 0; i < shop.send_fees.size(); i++) {
                    List obj = shop.send_fees.get(i);
                    if(obj.size() == 4 && obj.get(2) instanceof String && obj.get(3) instanceof String) {
                        String from = (String)obj.get(2);
                        String to = (String)obj.get(3);
                        String[] fromStr = from.split(":");
                        String[] toStr = to.split(":");
                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        if(toDobule < fromDobule) {
                            if(i == shop.send_fees.size() -1) {
                                // an order time before the delivery time ends the search without a special fee
                                if(index < runtime) {
                                    // This is the last entry, so break ends the search with
                                    // specified false, and the slot keeps the base fees with
                                    // feeflag 0. Example: runtime 40 and ready time 00:30 (30)
                                    // stop here, although 30 is below to + 40.
                                    break;
                                }
                                if(((index >= fromDobule) && (index <= (24*60-1))) ||
                                        ((index >= 0) && (index < (toDobule + runtime)))) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }else {
                                if(((index >= fromDobule) && (index <= (24*60-1))) ||
                                        ((index >= 0) && (index < toDobule))) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }

                        }else {
                            if(i == shop.send_fees.size() -1) {
                                int toDoublePlus = toDobule+ runtime ;

                                if(toDoublePlus / (24*60) > 0) {
                                    toDoublePlus %= (24*60);
                                    if(((index >= fromDobule) && (index < (24*60))) ||
                                            ((index >= 0) && (index < toDoublePlus)))  {
                                        specified = true;
                                        specialFee = sendFees.get(i);
                                        break;
                                    }
                                }else {
                                    if((index >= fromDobule) &&(index < toDoublePlus))  {
                                        specified = true;
                                        specialFee = sendFees.get(i);
                                        break;
                                    }
                                }


                            }else {
                                if((index >= fromDobule) && (index < toDobule)) {
                                    specified = true;
                                    specialFee = sendFees.get(i);
                                    break;
                                }
                            }
                        }

                    }

                }
            }
        }
        if(specified && specialFee != null) {

            //flag 1:表示在基础配送费基础上乘以多少倍,flag 2:表示使用用户自定统一配送费
            int flag;
            if(specialFee.get(0) instanceof String) {
                flag = Integer.parseInt((String)specialFee.get(0));
            } else if(specialFee.get(0) instanceof Integer) {
                flag = (Integer) specialFee.get(0)	;
            } else if(specialFee.get(0) instanceof Double) {
                double ff = (Double) specialFee.get(0)	;
                flag = (int) Math.round(ff);
            } else
                flag = 0;
            Double multi ;
            if(specialFee.get(1) instanceof String) {
                multi = Double.parseDouble((String)specialFee.get(1));
            } else {
                multi = (Double)specialFee.get(1);
            }
            if(flag == 1) {
                fee = NumberFormats.multiply6(fee, multi);
                distFee = NumberFormats.multiply6(distFee, multi);
            } else if (flag == 2){
                fee = multi;
                distFee = 0;
            } else if (flag == 3) {
                fee = NumberFormats.add2(fee,multi);
            }
        }
        if(distance > 0 && distFee > 0){
            double c1 = NumberFormats.multiply6(distFee, distance);
            fee = NumberFormats.add2(fee,c1);
        }


        if(specified) {
            timeSlot.feeflag = 1;
        } else {
            timeSlot.feeflag = 0;
        }


        return NumberFormats.roundTwoDecimals(fee);


    }

    /**
     * Buckets slots by their day index into maxDay + 2 lists, one for each day 0 through maxDay +
     * 1. It then keys each non-empty bucket by the date of its first slot, in ascending day order.
     * Example: maxDay 1 gives buckets 0–2, and a slot with day 3 is dropped. A null or empty input
     * gives an empty map.
     */
    public static LinkedHashMap groupSendTimesByDay(List<TakeAwaySendTimeEntity> sendTimes, int maxDay) {
        LinkedHashMap map = new LinkedHashMap();
        if(sendTimes == null || sendTimes.size() == 0)
            return map;
        List<List<TakeAwaySendTimeEntity>> dayLists = new ArrayList<>();
        for(int i=0;i<= maxDay+1; i++) {
            List<TakeAwaySendTimeEntity> list = new ArrayList<>();
            dayLists.add(list);
        }

        for(int i=0; i<sendTimes.size();i++) {
            TakeAwaySendTimeEntity send = sendTimes.get(i);
            // Slots whose day is beyond the last bucket are left out without notice. day must not
            // be negative, since get rejects a negative index.
            if(dayLists.size() > send.day)
                dayLists.get(send.day).add(send);
        }
        for(int i=0; i<dayLists.size();i++) {
            if(dayLists.get(i).size() > 0) {
                // LinkedHashMap keeps the buckets in day order. If two buckets share a date
                // string, the later list replaces the earlier one but keeps the earlier position.
                map.put(dayLists.get(i).get(0).date, dayLists.get(i));

            }
        }

        return map;
    }

    /**
     * Builds the delivery time list for one shop at a given distance. It derives the lead time
     * (runtime) and the chargeable distance, and reads the current minute of the day. It then
     * either emits one slot per configured dayparting start or walks every opening range in
     * 20-minute steps, pricing each slot with computeShippingFee. Returns null for a null shop,
     * missing hours or no ranges; otherwise it returns a list that may be empty. nextday_flag 100
     * is rewritten on the shop itself.
     */
    public static List buildDeliverySlotsByDistance(TakeAwayOutShopBean shop, double distance,
                                             TakeAwayAddressBean address, TakeAwayOutShopBean.MapEntity mapEntity,
                                             long diffTime, int runTimeType) {
        // 跨天预定类型：0 表示不允许，1 表示今天+明天，2 表示今天+明天+后天
        if(shop == null)
            return null;
        // Dayparting comes from the address's mapEntity when there is one, otherwise from the
        // mapEntity argument. The range and runtime below only honour the address's mapEntity.
        List<TakeAwayOutShopBean.DayPartEntity> dayparting = null;
        if(address != null && address.mapEntity != null){
            dayparting = address.mapEntity.dayparting;
        } else if(mapEntity != null){
            dayparting = mapEntity.dayparting;
        }

        double range = shop.shipping_scope;
        int runtime = shop.transit_time;

        if(address != null ){
            if(address.mapEntity != null){
                range = address.mapEntity.base_scope;
                runtime = address.mapEntity.run_time;
            }
        }

        // runTimeType 1 rounds the whole distance up before it is compared with range, so 3.2
        // becomes 4.0. runTimeType 2 instead rounds up only the excess used for the fee.
        if(distance > 0 && runTimeType == 1){
            distance = Math.ceil(distance);
        }
        // distance beyond the base range, charged per km
        double feeDistance = 0;
        if(distance > range){
            double d = NumberFormats.subtract3(distance ,range);
            feeDistance = runTimeType == 2 ? Math.ceil(d) : d;
            // The lead time grows by d times perkmtime, truncated to whole minutes: d 1.5 with
            // perkmtime 5 gives 7.5, which adds 7 minutes. The unrounded d is used here even when
            // runTimeType 2 rounds feeDistance up.
            int cc = (int) (d*shop.perkmtime);
            runtime = cc + runtime;
        }

        if(!TextTimeUtils.isEmptyOrNull(shop.from_time) && !TextTimeUtils.isEmptyOrNull(shop.to_time)) {

            // This first list only serves the empty check and the dayparting branch. The range
            // walk further down rebuilds the list for each day, because it changes the entities'
            // day values.
            List<TakeawayRuningTimeEntity> runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                    shop.rest_from, shop.rest_to);
            if(runingTimes == null || runingTimes.isEmpty())
                return null;
            List<TakeAwaySendTimeEntity> sendList = new ArrayList<TakeAwaySendTimeEntity>();


            // The current minute of the day, shifted by diffTime milliseconds and formatted in the
            // device's default time zone. For example, 11:07 gives 667.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(System.currentTimeMillis() + diffTime));
            String[] curTime = time.split(":");
            int curHour = Integer.parseInt(curTime[0]);
            int curMin = Integer.parseInt(curTime[1]);
            int curTimeInt = curHour * 60 + curMin;
            List<TakeAwaySendTimeEntity> sendListLocal = new ArrayList<TakeAwaySendTimeEntity>();
            int deliverNextDay = 0;
            // nextday_flag 100 is rewritten to 0 on the shop object itself, so the day loop runs
            // only for today. deliverNextDay then stops each range after its first candidate.
            // Later calls with the same shop no longer see 100.
            if(shop.nextday_flag == 100) {
                deliverNextDay = 1;
                shop.nextday_flag = 0;
            }
            if(dayparting != null && dayparting.size() > 0) {
                // j is the day offset from today. With nextday_flag 101 the continue and break
                // leave only j = 1 (tomorrow); any other value runs j from 0 to nextday_flag.
                for(int j = 0; j <= shop.nextday_flag; j++) {
                    if(shop.nextday_flag == 101 && j == 0){
                        continue;
                    }
                    if(shop.nextday_flag == 101 && j == 2) {
                        break;
                    }
                    // Each dayparting part's start becomes one slot exactly as given, with no
                    // runtime added and no rounding. Parts whose start has no colon are skipped.
                    for(TakeAwayOutShopBean.DayPartEntity part : dayparting) {
                        String[] fromStr = part.s.split(":");
                        if(fromStr.length > 1) {
                            int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                            // For today, parts that now + runtime cannot reach are dropped. At
                            // 11:07 with runtime 30, a part at 11:30 (690 < 697) is skipped and
                            // one at 11:40 is kept.
                            if(j == 0) {
                                if(fromDobule < (curTimeInt + runtime)) {
                                    continue;
                                }
                            }

                            for(TakeawayRuningTimeEntity t : runingTimes) {
                                String[] from1 = t.getFrom().split(":");
                                String[] to1 = t.getTo().split(":");
                                int from1Dobule = Integer.parseInt(from1[0])* 60 + Integer.parseInt(from1[1]);
                                int to1Dobule = Integer.parseInt(to1[0])* 60 + Integer.parseInt(to1[1]);
                                // The part must lie inside some opening range, both ends included,
                                // comparing minutes of the day only. The first range that contains
                                // it produces the slot, and break stops overlapping ranges from
                                // adding a duplicate.
                                if((fromDobule >= from1Dobule) &&fromDobule <= to1Dobule) {
                                    TakeAwaySendTimeEntity stime = new TakeAwaySendTimeEntity();
                                    stime.mintime = fromDobule;
                                    int min = fromDobule % 60;
                                    int hour = fromDobule / 60;
                                    String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                    String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                    stime.day = j;
                                    stime.date = DateUtils.getOffsetDate(j, diffTime);
                                    // mintime adds whole days, so 11:40 on day 1 is 700 + 1440 =
                                    // 2140; computeShippingFee removes those days again with %
                                    // 1440.
                                    stime.mintime = stime.mintime  + (j * (24 * 60));
                                    stime.time = hourStr + ":" + minStr;
                                    double dFee = computeShippingFee(shop, stime.mintime, feeDistance, runtime, address, mapEntity, stime);
                                    stime.fee = dFee;

                                    sendListLocal.add(stime);
                                    break;
                                }


                            }

                        }

                    }
                }
                // When dayparting is configured the method returns here, so the range walk below
                // only runs for shops without it.
                sendList.addAll(sendListLocal);
                return sendList;
            }



            // addDay becomes 1 once a range's day-1 mark has been used up on the first collected
            // range. From then on, dates and day indices for j ≥ 1 are shifted back by one day.
            int addDay = 0;
            boolean posd = false;


            for(int j = 0; j <= shop.nextday_flag; j++) {
                if(shop.nextday_flag == 101 && j == 0){
                    continue;
                }
                if(shop.nextday_flag == 101 && j == 2) {
                    break;
                }
                // strt is the date given to slots that spill past midnight, and firstDay the date
                // for all other slots; once addDay is set, both move back one day.
                String strt = DateUtils.getOffsetDate((j + 1), diffTime);
                String firstDay = DateUtils.getOffsetDate(  j, diffTime);
                if(addDay != 0 && j >= 1){
                    strt = DateUtils.getOffsetDate( j , diffTime);
                    firstDay = DateUtils.getOffsetDate( (j - 1), diffTime);
                }
                // A fresh list for each day, because the walk below decrements the entities' day
                // values.
                runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                        shop.rest_from, shop.rest_to);

                String lastTimeF = null;
                // rangeIndex counts the ranges walked on this day; the first range and the later
                // ones handle the closing minute differently in the slot loop.
                int rangeIndex = 0;
                for(TakeawayRuningTimeEntity t : runingTimes) {
                    // sendListLocal holds this range's slots and sendList everything collected so
                    // far. Whether each is empty steers the start point and the rounding below.
                    sendListLocal.clear();
                    String[] fromStr = t.getFrom().split(":");
                    String[] toStr = t.getTo().split(":");

                    int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                    int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                    int changeDobule = fromDobule;
                    // For a pre-order-only shop on day 0 with nothing collected yet, the walk
                    // starts at an upcoming range instead of at the current time.
                    if(j == 0 && isPreOrderOnly(shop) && sendList.isEmpty()) {
                        // Once a nearer range has been chosen, only that range is walked: its day
                        // mark is used up and addDay is set, and every other range is skipped.
                        if(!TextTimeUtils.isEmptyOrNull(lastTimeF)) {
                            if(t.getFrom().equals(lastTimeF)) {
                                if( t.getDay() >0) {
                                    t.setDay(t.getDay() - 1);
                                    addDay = 1;
                                }

                            }else {
                                continue;
                            }
                        }else {
                            // While the current range is still ahead, looks for another range that
                            // starts at or after now and is strictly nearer. lastTimeF keeps the
                            // last such range found in list order, and the current range is
                            // skipped. Example: now 15:00 with ranges 11:00–14:00 and 17:00–21:00
                            // means the 11:00 range is passed over by the branch below, and the
                            // 17:00 range is walked from its start.
                            if(curTimeInt <= fromDobule) {
                                if(runingTimes.size() >= 2) {
                                    boolean geted = false;
                                    for(int n = 0; n < runingTimes.size(); n++) {
                                        String[] fromZ = runingTimes.get(n).getFrom().split(":");
                                        int fromDobuleZ = Integer.parseInt(fromZ[0])* 60 + Integer.parseInt(fromZ[1]);
                                        if(fromDobuleZ >= curTimeInt &&
                                                ((fromDobuleZ - curTimeInt) < (fromDobule - curTimeInt))) {
                                            lastTimeF = runingTimes.get(n).getFrom();
                                            geted = true;
                                        }
                                    }
                                    if(geted)
                                        continue;
                                }

                            }else if(t.getDay() <= 0) {
                                continue;
                            }
                        }

                    }else if( j == 0 && t.getDay() == 0) {
                        if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                            changeDobule = curTimeInt;
                        }else {
                            if(!sendList.isEmpty()) {
                                int geted = sendList.get(sendList.size()-1).mintime;
                                // When the last collected slot's mintime falls inside this range,
                                // the walk resumes from that minute; otherwise it starts at the
                                // range's opening.
                                if((geted >= fromDobule) && (geted <= toDobule)) {
                                    changeDobule = geted;
                                }else
                                    changeDobule = fromDobule;
                            }else
                                continue;
                        }
                    }else {
                        // This branch covers later days, and post-midnight pieces on day 0. The
                        // first range to produce slots uses up its day mark and sets addDay. It
                        // starts at now when now lies inside it, except under nextday_flag 101. On
                        // day 0 it is skipped when now is outside it.
                        if(sendList.isEmpty()) {
                            if( t.getDay() >0) {
                                t.setDay(t.getDay() - 1);
                                addDay = 1;
                            }

                            if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                if(shop.nextday_flag != 101) {
                                    changeDobule = curTimeInt;
                                }

                            }else if(j == 0){
                                continue;
                            }
                        }else {
                            // With slots already collected and several ranges, the walk resumes 20
                            // minutes after the last slot, because starting at geted − (runtime −
                            // 20) makes the first slotTime equal to geted + 20. Example: last slot
                            // 820 with runtime 30 starts at 810 and yields 840. A last slot on day
                            // d ≥ 1 is first reduced modulo d × 1440.
                            if(runingTimes.size() >= 2) {
                                int geted = sendList.get(sendList.size()-1).mintime;
                                int equalTime = sendList.get(sendList.size()-1).day;
                                if(equalTime >= 1) {
                                    geted = geted % (equalTime* 24* 60);
                                }
                                if((geted >= fromDobule) && (geted <= toDobule)) {
                                    changeDobule = geted - (runtime - 20);
                                }else
                                    changeDobule = fromDobule;
                                // On day 0, once addDay is set, a later day-1 piece also drops its
                                // mark, so dayOffset below is not raised for it.
                                if(j == 0 && t.getDay() > 0 && addDay != 0) {
                                    t.setDay(t.getDay() - 1);
                                }
                            }
                        }

                    }
                    // k starts at changeDobule and grows by 0 on the first pass and by 20
                    // afterwards, so the first candidate is the start point itself. The loop
                    // continues while k is still before closing.
                    int k = changeDobule;
                    int space = 0;
                    while (k < toDobule) {
                        k += space;
                        // On the first range, a step landing exactly on closing is skipped, and
                        // the while condition then ends the loop. Later ranges instead pull an
                        // overshooting step back to closing, which gives a final candidate at to +
                        // runtime.
                        if(rangeIndex == 0 && k == toDobule)
                            continue;
                        if(k >= toDobule) {
                            if(rangeIndex != 0)
                                k = toDobule;
                        }
                        int slotTime = k + runtime;
                        // round up to 10 minutes, except for the first slot of a shop that takes orders now
                        if(!(sendListLocal.isEmpty() && sendList.isEmpty()) ||
                                isPreOrderOnly(shop) & sendList.isEmpty()){
                            // Rounds up to the next multiple of 10: 717 becomes 720, and an exact
                            // multiple is left unchanged.
                            int rest = slotTime % 10;
                            if(rest > 0) {
                                slotTime += (10 - rest);
                            }

                        }
                        // A slot is accepted up to closing + runtime. Example: range 11:00–14:00,
                        // runtime 30, now 11:07 gives 11:37 (the unrounded first slot), then
                        // 12:00, 12:20 and so on up to 14:20. The step at k = 847 yields 880,
                        // which is past lastTime 870, so no slot is added for it.
                        int lastTime = toDobule + runtime;
                        if(slotTime <= lastTime) {
                            TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();
                            // A closing slot equal to the mintime of the previous slot in this
                            // range is not added a second time.
                            if(slotTime == lastTime && sendListLocal.size() > 0
                                    && sendListLocal.get(sendListLocal.size()-1).mintime == slotTime)
                                continue;
                            timeentity.mintime = slotTime;
                            int min = slotTime % 60;
                            int hour = slotTime / 60;
                            // Minutes past 24:00 move into dayOffset. slotTime 1470 becomes hour
                            // 24, shown as 00:30 with dayOffset 1, and takes strt as its date. A
                            // remaining day-1 mark on the range adds one more day.
                            int dayOffset = hour / 24;
                            if(dayOffset > 0){
                                hour = hour % 24;
                            }
                            if(t.getDay() == 1){
                                dayOffset ++;
                            }
                            String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                            String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                            timeentity.day = dayOffset;
                            if(timeentity.day >= 1)
                                timeentity.date = strt;
                            else
                                timeentity.date = firstDay;
                            // mintime is the slot minute plus whole days for j. day adds j as
                            // well, minus one once addDay has shifted the dates.
                            timeentity.mintime = slotTime + (j* (24 * 60));
                            if(addDay != 0 && j >= 1){
                                timeentity.day = dayOffset + j - 1;
                            }else {
                                timeentity.day = dayOffset + j;
                            }
                            timeentity.time = hourStr + ":" + minStr;

                            // The fee lookup receives the same runtime, so the timed-fee windows
                            // are matched against the ready time, slotTime − runtime. The call
                            // also writes timeentity.feeflag.
                            double dFee = computeShippingFee(shop, timeentity.mintime, feeDistance, runtime, address, mapEntity, timeentity);
                            timeentity.fee = dFee;

                            if(!posd)
                                posd = true;
                            sendListLocal.add(timeentity);
                        }
                        // Under nextday_flag 100 each range contributes only its first candidate,
                        // and only if that candidate was accepted.
                        if(deliverNextDay == 1)
                            break;
                        space = 20;
                    }

                    sendList.addAll(sendListLocal);
                    rangeIndex++;
                }


            }

            // The list can be empty when every range was skipped; null is returned only for
            // missing hours or an empty range list.
            return sendList;
        } else {
            return null;
        }

    }

    /**
     * Runs the day loop and range walk of buildDeliverySlotsByDistance for preparation times.
     * There is no distance, dayparting or fee step, and the lead time comes from prepareTime. The
     * walk differs in several ways: overshooting steps are not pulled back to closing, and there
     * is no duplicate check at closing. A 23:59 closing can stretch to midnight. Under
     * nextday_flag 101, later ranges can end with a slot pinned at closing + prepareTime.
     */
    public static List buildPrepareSlots(TakeAwayOutShopBean shop, long diffTime) {
        if(shop == null)
            return  null;

        // prepareTime plays the part that runtime plays in delivery: it is added to each start
        // minute and widens the closing limit.
        int runtime = shop.prepareTime;

        if(!TextTimeUtils.isEmptyOrNull(shop.from_time) && !TextTimeUtils.isEmptyOrNull(shop.to_time)) {

            List<TakeawayRuningTimeEntity> runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                    shop.rest_from, shop.rest_to);
            if(runingTimes == null || runingTimes.isEmpty())
                return null;
            List<TakeAwaySendTimeEntity> sendList = new ArrayList<TakeAwaySendTimeEntity>();


            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(System.currentTimeMillis() + diffTime));
            String[] curTime = time.split(":");
            int curHour = Integer.parseInt(curTime[0]);
            int curMin = Integer.parseInt(curTime[1]);
            int curTimeInt = curHour * 60 + curMin;
            List<TakeAwaySendTimeEntity> sendListLocal = new ArrayList<TakeAwaySendTimeEntity>();
            // Here 100 does not limit each range to one slot; the shop object is still changed, so
            // later calls see 0.
            if(shop.nextday_flag == 100) {
                shop.nextday_flag = 0;
            }



            int addDay = 0;



            for(int j = 0; j <= shop.nextday_flag; j++) {
                if(shop.nextday_flag == 101 && j == 0){
                    continue;
                }
                if(shop.nextday_flag == 101 && j == 2) {
                    break;
                }
                // Dates and day indices are derived exactly as in the delivery builder.
                String strt = DateUtils.getOffsetDate((j + 1), diffTime);
                String firstDay = DateUtils.getOffsetDate(  j, diffTime);
                if(addDay != 0 && j >= 1){
                    strt = DateUtils.getOffsetDate( j , diffTime);
                    firstDay = DateUtils.getOffsetDate( (j - 1), diffTime);
                }
                runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                        shop.rest_from, shop.rest_to);

                String lastTimeF = null;
                int rangeIndex = 0;
                for(TakeawayRuningTimeEntity t : runingTimes) {
                    sendListLocal.clear();
                    String[] fromStr = t.getFrom().split(":");
                    String[] toStr = t.getTo().split(":");

                    int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                    int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                    int changeDobule = fromDobule;
                    if(j == 0 && isPreOrderOnly(shop) && sendList.isEmpty()) {
                        if(!TextTimeUtils.isEmptyOrNull(lastTimeF)) {
                            if(t.getFrom().equals(lastTimeF)) {
                                if( t.getDay() >0) {
                                    t.setDay(t.getDay() - 1);
                                    addDay = 1;
                                }

                            }else {
                                continue;
                            }
                        }else {
                            if(curTimeInt <= fromDobule) {
                                if(runingTimes.size() >= 2) {
                                    boolean geted = false;
                                    for(int n = 0; n < runingTimes.size(); n++) {
                                        String[] fromZ = runingTimes.get(n).getFrom().split(":");
                                        int fromDobuleZ = Integer.parseInt(fromZ[0])* 60 + Integer.parseInt(fromZ[1]);
                                        if(fromDobuleZ >= curTimeInt &&
                                                ((fromDobuleZ - curTimeInt) < (fromDobule - curTimeInt))) {
                                            lastTimeF = runingTimes.get(n).getFrom();
                                            geted = true;
                                        }
                                    }
                                    if(geted)
                                        continue;
                                }

                            }else if(t.getDay() <= 0) {
                                continue;
                            }
                        }

                    }else if( j == 0 && t.getDay() == 0) {
                        if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                            changeDobule = curTimeInt;
                        }else {
                            if(!sendList.isEmpty()) {
                                int geted = sendList.get(sendList.size()-1).mintime;
                                // If the last slot lies outside this range, the start stays at the
                                // range's own opening.
                                if((geted >= fromDobule) && (geted <= toDobule)) {
                                    changeDobule = geted;
                                }
                            }else
                                continue;
                        }
                    }else {
                        if(sendList.isEmpty()) {
                            if( t.getDay() >0) {
                                t.setDay(t.getDay() - 1);
                                addDay = 1;
                            }

                            if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                if(shop.nextday_flag != 101) {
                                    changeDobule = curTimeInt;
                                }

                            }else if(j == 0 && runingTimes.size() == 1){
                                continue;
                            }
                        }else {
                            if(runingTimes.size() >= 2) {
                                int geted = sendList.get(sendList.size()-1).mintime;
                                int equalTime = sendList.get(sendList.size()-1).day;
                                if(equalTime >= 1) {
                                    geted = geted % (equalTime* 24* 60);
                                }
                                if((geted >= fromDobule) && (geted <= toDobule)) {
                                    changeDobule = geted - (runtime - 20);
                                }
                                if(j == 0 && t.getDay() > 0 && addDay != 0) {
                                    t.setDay(t.getDay() - 1);
                                }
                            }
                        }

                    }
                    // A step past closing is never pulled back here. Its slot exceeds lastTime and
                    // is dropped, unless the pinned-slot branch below takes it.
                    int k = changeDobule;
                    int space = 0;
                    while (k < toDobule) {
                        k += space;
                        if(rangeIndex == 0 && k == toDobule)
                            continue;
                        int slotTime = k + runtime;
                        // round up to 10 minutes, except for the first slot of a shop that takes orders now
                        if(!sendListLocal.isEmpty() || sendListLocal.isEmpty() && !sendList.isEmpty()
                                || isPreOrderOnly(shop) & sendList.isEmpty()){
                            // For example, 11:07 + 25 = 692 rounds up to 700. The condition above
                            // is the delivery builder's rule written out in longer form.
                            int rest = slotTime % 10;
                            if(rest > 0) {
                                slotTime += (10 - rest);
                            }

                        }
                        if(Integer.valueOf(toDobule).equals((24*60-1))) {
                            if("00:00".equals(shop.to_time) || "00:00".equals(shop.rest_from)) {
                                toDobule+=1;
                            }
                        }
                        int lastTime = toDobule + runtime;
                        // There is no duplicate check at closing in this walk.
                        if(slotTime <= lastTime) {

                            TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();

                            timeentity.mintime = slotTime;
                            int min = slotTime % 60;
                            int hour = slotTime / 60;
                            int dayOffset = hour / 24;
                            if(dayOffset > 0){
                                hour = hour % 24;
                            }
                            if(t.getDay() == 1){
                                dayOffset ++;
                            }
                            timeentity.day = dayOffset;
                            String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                            String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                            if(timeentity.day >= 1)
                                timeentity.date = strt;
                            else
                                timeentity.date = firstDay;
                            timeentity.mintime = slotTime + (j* (24 * 60));
                            if(addDay != 0 && j >= 1){
                                timeentity.day = dayOffset + j - 1;
                            }else {
                                timeentity.day = dayOffset + j;
                            }
                            timeentity.time = hourStr + ":" + minStr;

                            sendListLocal.add(timeentity);
                        }else if(rangeIndex != 0 && shop.nextday_flag == 101 && slotTime >= lastTime) {
                            TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();

                            timeentity.mintime = lastTime;
                            int min = lastTime % 60;
                            int hour = lastTime / 60;
                            int dayOffset = hour / 24;
                            if(dayOffset > 0){
                                hour = hour % 24;
                            }
                            if(t.getDay() == 1){
                                dayOffset ++;
                            }
                            timeentity.day = dayOffset;
                            String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                            String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                            if(timeentity.day >= 1)
                                timeentity.date = strt;
                            else
                                timeentity.date = firstDay;
                            timeentity.mintime = lastTime + (j* (24 * 60));
                            if(addDay != 0 && j >= 1){
                                timeentity.day = dayOffset + j - 1;
                            }else {
                                timeentity.day = dayOffset + j;
                            }
                            timeentity.time = hourStr + ":" + minStr;

                            sendListLocal.add(timeentity);
                        }
                        space = 20;
                    }

                    sendList.addAll(sendListLocal);
                    rangeIndex++;
                }


            }

            return sendList;
        } else {
            return null;
        }

    }

    /**
     * A variant of buildDeliverySlotsByDistance that prices the range walk with
     * computeShippingFeeStrict and has no special case for nextday_flag 100. Each day it compares
     * the shop's opening and closing times. When the shop opens earlier than it closes, it walks
     * the usual ranges with closing rules that depend on the range count. Otherwise, for overnight
     * or equal hours, it walks the buildRunningTimesRestFirst ranges from their starts without
     * looking at the current time.
     */
    public static List buildDeliverySlotsByDistanceAlt(TakeAwayOutShopBean shop, double distance,
                                                TakeAwayAddressBean address, TakeAwayOutShopBean.MapEntity mapEntity,
                                                long diffTime, int runTimeType) {
        // 跨天预定类型：0 表示不允许，1 表示今天+明天，2 表示今天+明天+后天
        if(shop == null)
            return null;
        List<TakeAwayOutShopBean.DayPartEntity> dayparting = null;
        if(address != null && address.mapEntity != null){
            dayparting = address.mapEntity.dayparting;
        }else if(mapEntity != null){
            dayparting = mapEntity.dayparting;
        }

        double range = shop.shipping_scope;
        int runtime = shop.transit_time;

        if(address != null ){
            if(address.mapEntity != null){
                range = address.mapEntity.base_scope;
                runtime = address.mapEntity.run_time;
            }
        }

        if(distance > 0 && runTimeType == 1){
            distance = Math.ceil(distance);
        }
        // distance beyond the base range, charged per km
        double feeDistance = 0;
        if(distance > range){
            double d = NumberFormats.subtract3(distance ,range);
            feeDistance = runTimeType == 2 ? Math.ceil(d) : d;
            int cc = (int) (d*shop.perkmtime);
            runtime = cc + runtime;
        }

        if(!TextTimeUtils.isEmptyOrNull(shop.from_time) && !TextTimeUtils.isEmptyOrNull(shop.to_time)) {

            List<TakeawayRuningTimeEntity> runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                    shop.rest_from, shop.rest_to);
            if(runingTimes == null || runingTimes.isEmpty())
                return null;
            List<TakeAwaySendTimeEntity> sendList = new ArrayList<TakeAwaySendTimeEntity>();


            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(System.currentTimeMillis() + diffTime));
            String[] curTime = time.split(":");
            int curHour = Integer.parseInt(curTime[0]);
            int curMin = Integer.parseInt(curTime[1]);
            int curTimeInt = curHour * 60 + curMin;
            List<TakeAwaySendTimeEntity> sendListLocal = new ArrayList<TakeAwaySendTimeEntity>();
            // The dayparting branch matches buildDeliverySlotsByDistance's and prices with
            // computeShippingFee, not the strict variant.
            if(dayparting != null && dayparting.size() > 0) {
                for(int j = 0; j <= shop.nextday_flag; j++) {
                    if(shop.nextday_flag == 101 && j == 0){
                        continue;
                    }
                    if(shop.nextday_flag == 101 && j == 2) {
                        break;
                    }
                    for(TakeAwayOutShopBean.DayPartEntity part : dayparting) {
                        String[] fromStr = part.s.split(":");
                        if(fromStr.length > 1) {
                            int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                            if(j == 0) {
                                if(fromDobule < (curTimeInt + runtime)) {
                                    continue;
                                }
                            }

                            for(TakeawayRuningTimeEntity t : runingTimes) {
                                String[] from1 = t.getFrom().split(":");
                                String[] to1 = t.getTo().split(":");
                                int from1Dobule = Integer.parseInt(from1[0])* 60 + Integer.parseInt(from1[1]);
                                int to1Dobule = Integer.parseInt(to1[0])* 60 + Integer.parseInt(to1[1]);
                                if((fromDobule >= from1Dobule) &&fromDobule <= to1Dobule) {
                                    TakeAwaySendTimeEntity stime = new TakeAwaySendTimeEntity();
                                    stime.mintime = fromDobule;
                                    int min = fromDobule % 60;
                                    int hour = fromDobule / 60;
                                    String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                    String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                    stime.day = j;
                                    stime.date = DateUtils.getOffsetDate(j, diffTime);
                                    stime.mintime = stime.mintime  + (j * (24 * 60));
                                    stime.time = hourStr + ":" + minStr;
                                    double dFee = computeShippingFee(shop, stime.mintime, feeDistance, runtime, address, mapEntity, stime);
                                    stime.fee = dFee;
                                    sendListLocal.add(stime);
                                    break;
                                }


                            }

                        }

                    }
                }
                sendList.addAll(sendListLocal);
                return sendList;
            }



            int addDay = 0;
            boolean posd = false;


            for(int j = 0; j <= shop.nextday_flag; j++) {
                if(shop.nextday_flag == 101 && j == 0){
                    continue;
                }
                if(shop.nextday_flag == 101 && j == 2) {
                    break;
                }
                String strt = DateUtils.getOffsetDate((j + 1), diffTime);
                String firstDay = DateUtils.getOffsetDate(  j, diffTime);
                if(addDay != 0 && j >= 1){
                    strt = DateUtils.getOffsetDate( j , diffTime);
                    firstDay = DateUtils.getOffsetDate( (j - 1), diffTime);
                }
                runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                        shop.rest_from, shop.rest_to);

                // from_time and to_time are parsed again on every day. Opening before closing
                // means the outer hours stay within one clock day, so the range walk below
                // applies.
                String[] fromZH = shop.from_time.split(":");
                String[] toZH = shop.to_time.split(":");
                double time1 = Integer.parseInt(fromZH[0])* 60 + Integer.parseInt(fromZH[1]);
                double time2 = Integer.parseInt(toZH[0])* 60 + Integer.parseInt(toZH[1]);
                if(time1 < time2) {
                    String lastTimeF = null;
                    int rangeIndex = 0;
                    for(TakeawayRuningTimeEntity t : runingTimes) {
                        sendListLocal.clear();
                        String[] fromStr = t.getFrom().split(":");
                        String[] toStr = t.getTo().split(":");

                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        int changeDobule = fromDobule;
                        // The start-point selection below matches buildDeliverySlotsByDistance
                        // case by case.
                        if(j == 0 && isPreOrderOnly(shop) && sendList.isEmpty()) {
                            if(!TextTimeUtils.isEmptyOrNull(lastTimeF)) {
                                if(t.getFrom().equals(lastTimeF)) {
                                    if( t.getDay() >0) {
                                        t.setDay(t.getDay() - 1);
                                        addDay = 1;
                                    }

                                }else {
                                    continue;
                                }
                            }else {
                                if(curTimeInt <= fromDobule) {
                                    if(runingTimes.size() >= 2) {
                                        boolean geted = false;
                                        for(int n = 0; n < runingTimes.size(); n++) {
                                            String[] fromZ = runingTimes.get(n).getFrom().split(":");
                                            int fromDobuleZ = Integer.parseInt(fromZ[0])* 60 + Integer.parseInt(fromZ[1]);
                                            if(fromDobuleZ >= curTimeInt &&
                                                    ((fromDobuleZ - curTimeInt) < (fromDobule - curTimeInt))) {
                                                lastTimeF = runingTimes.get(n).getFrom();
                                                geted = true;
                                            }
                                        }
                                        if(geted)
                                            continue;
                                    }

                                }else if(t.getDay() <= 0) {
                                    continue;
                                }
                            }

                        }else if( j == 0 && t.getDay() == 0) {
                            if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                changeDobule = curTimeInt;
                            }else {
                                if(!sendList.isEmpty()) {
                                    int geted = sendList.get(sendList.size()-1).mintime;
                                    if((geted >= fromDobule) && (geted <= toDobule)) {
                                        changeDobule = geted;
                                    }else
                                        changeDobule = fromDobule;
                                }else
                                    continue;
                            }
                        }else {
                            if(sendList.isEmpty()) {
                                if( t.getDay() >0) {
                                    t.setDay(t.getDay() - 1);
                                    addDay = 1;
                                }

                                if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                    if(shop.nextday_flag != 101) {
                                        changeDobule = curTimeInt;
                                    }

                                }else if(j == 0){
                                    continue;
                                }
                            }else {
                                if(runingTimes.size() >= 2) {
                                    int geted = sendList.get(sendList.size()-1).mintime;
                                    int equalTime = sendList.get(sendList.size()-1).day;
                                    if(equalTime >= 1) {
                                        geted = geted % (equalTime* 24* 60);
                                    }
                                    if((geted >= fromDobule) && (geted <= toDobule)) {
                                        changeDobule = geted - (runtime - 20);
                                    }else
                                        changeDobule = fromDobule;
                                    if(j == 0 && t.getDay() > 0 && addDay != 0) {
                                        t.setDay(t.getDay() - 1);
                                    }
                                }
                            }

                        }
                        int k = changeDobule;
                        int space = 0;
                        while (k < toDobule) {
                            k += space;
                            // The closing rules depend on the range count. With several ranges,
                            // the first skips a step landing on closing and later ones pull an
                            // overshooting step back to closing. A single range also pulls back,
                            // giving a candidate at closing + runtime, which is kept only if
                            // rounding leaves it within lastTime.
                            if(rangeIndex == 0 && k == toDobule && runingTimes.size() > 1)
                                continue;
                            if(k >= toDobule) {
                                if(rangeIndex != 0 && runingTimes.size() > 1){
                                    k = toDobule;
                                }
                                if(rangeIndex == 0 && runingTimes.size() == 1) {
                                    k = toDobule;
                                }
                            }
                            int slotTime = k + runtime;
                            // round up to 10 minutes, except for the first slot of a shop that takes orders now
                            if(!(sendListLocal.isEmpty() && sendList.isEmpty()) ||
                                    isPreOrderOnly(shop) & sendList.isEmpty()){
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }

                            }
                            // Under nextday_flag 101, the first candidate of each range is also
                            // rounded, including the very first slot overall that the check above
                            // leaves unrounded. A value already rounded by the first check is not
                            // changed by the second.
                            if(shop.nextday_flag == 101 && (sendListLocal.isEmpty() ||
                                    isPreOrderOnly(shop) & sendList.isEmpty())) {
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }
                            }
                            int lastTime = toDobule + runtime;
                            if(slotTime <= lastTime) {
                                TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();
                                if(slotTime == lastTime && sendListLocal.size() > 0
                                        && sendListLocal.get(sendListLocal.size()-1).mintime == slotTime)
                                    continue;
                                timeentity.mintime = slotTime;
                                int min = slotTime % 60;
                                int hour = slotTime / 60;
                                int dayOffset = hour / 24;
                                if(dayOffset > 0){
                                    hour = hour % 24;
                                }

                                if(t.getDay() == 1){
                                    dayOffset ++;
                                }
                                String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                timeentity.day = dayOffset;
                                if(timeentity.day >= 1)
                                    timeentity.date = strt;
                                else
                                    timeentity.date = firstDay;
                                timeentity.mintime = slotTime + (j* (24 * 60));
                                if(addDay != 0 && j >= 1){
                                    timeentity.day = dayOffset + j - 1;
                                }else {
                                    timeentity.day = dayOffset + j;
                                }

                                timeentity.time = hourStr + ":" + minStr;

                                // Uses the strict pricing, so ready times just after midnight in a
                                // wrapping last fee window keep the base fee.
                                double dFee = computeShippingFeeStrict(shop, timeentity.mintime, feeDistance, runtime, address, mapEntity, timeentity);
                                timeentity.fee = dFee;

                                if(!posd)
                                    posd = true;
                                sendListLocal.add(timeentity);
                            }
                            space = 20;
                        }

                        sendList.addAll(sendListLocal);
                        rangeIndex++;
                    }
                }else {

                    // Overnight hours: the rest-first ranges put post-midnight pieces first. Each
                    // range is walked from its own start, whatever the current time. The first
                    // range pulls an overshooting step back to closing, and later ranges skip a
                    // step landing on closing. Example: 18:00–02:00 with no rest and runtime 30
                    // gives [00:00–02:00] then [18:00–23:59]. The first range produces 00:30,
                    // 00:50 and so on, dated firstDay.
                    List<TakeawayRuningTimeEntity> restFirstList = buildRunningTimesRestFirst(shop.from_time,shop.to_time,
                            shop.rest_from,shop.rest_to);
                    int rangeIndex = 0;
                    for(TakeawayRuningTimeEntity t : restFirstList) {
                        // Clearing the day-1 mark means dayOffset comes only from slotTime passing
                        // 1440.
                        if(t.getDay() == 1) {
                            t.setDay(0);
                        }
                        sendListLocal.clear();
                        String[] fromStr = t.getFrom().split(":");
                        String[] toStr = t.getTo().split(":");

                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        int k = fromDobule;
                        int space = 0;
                        while (k < toDobule) {
                            k += space;
                            // These rules are the reverse of the daytime walk's for a multi-range
                            // day: here the first range pulls back and the later ones skip the
                            // exact closing step.
                            if(rangeIndex != 0 && k == toDobule)
                                continue;
                            if(k >= toDobule) {
                                if(rangeIndex == 0)
                                    k = toDobule;
                            }
                            int slotTime = k + runtime;
                            // round up to 10 minutes, except for the first slot of a shop that takes orders now
                            if(!(sendListLocal.isEmpty() && sendList.isEmpty()) ||
                                    isPreOrderOnly(shop) & sendList.isEmpty()){
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }

                            }
                            int lastTime = toDobule + runtime;
                            if(slotTime <= lastTime) {
                                TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();
                                if(slotTime == lastTime && sendListLocal.size() > 0
                                        && sendListLocal.get(sendListLocal.size()-1).mintime == slotTime)
                                    continue;
                                timeentity.mintime = slotTime;
                                int min = slotTime % 60;
                                int hour = slotTime / 60;
                                int dayOffset = hour / 24;
                                if(dayOffset > 0){
                                    hour = hour % 24;
                                }

                                if(t.getDay() == 1){
                                    dayOffset ++;
                                }
                                String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                timeentity.day = dayOffset;
                                if(timeentity.day >= 1)
                                    timeentity.date = strt;
                                else
                                    timeentity.date = firstDay;
                                timeentity.mintime = slotTime + (j* (24 * 60));
                                if(addDay != 0 && j >= 1){
                                    timeentity.day = dayOffset + j - 1;
                                }else {
                                    timeentity.day = dayOffset + j;
                                }

                                timeentity.time = hourStr + ":" + minStr;

                                double dFee = computeShippingFeeStrict(shop, timeentity.mintime, feeDistance, runtime, address, mapEntity, timeentity);
                                timeentity.fee = dFee;

                                if(!posd)
                                    posd = true;
                                sendListLocal.add(timeentity);
                            }
                            space = 20;
                        }

                        sendList.addAll(sendListLocal);
                        rangeIndex++;
                    }
                }


            }

            return sendList;
        } else {
            return null;
        }

    }


    /**
     * Preparation counterpart of buildDeliverySlotsByDistanceAlt: it uses prepareTime, has no fees
     * or dayparting, and resets nextday_flag 100 to 0 on the shop. It combines that method's
     * daytime and overnight split with buildPrepareSlots' 23:59 stretch. Daytime ranges also get
     * the slot pinned at closing under nextday_flag 101.
     */
    public static List buildPrepareSlotsAlt(TakeAwayOutShopBean shop, long diffTime) {
        if(shop == null)
            return  null;

        int runtime = shop.prepareTime;

        if(!TextTimeUtils.isEmptyOrNull(shop.from_time) && !TextTimeUtils.isEmptyOrNull(shop.to_time)) {

            List<TakeawayRuningTimeEntity> runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                    shop.rest_from, shop.rest_to);
            if(runingTimes == null || runingTimes.isEmpty())
                return null;
            List<TakeAwaySendTimeEntity> sendList = new ArrayList<TakeAwaySendTimeEntity>();


            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(System.currentTimeMillis() + diffTime));
            String[] curTime = time.split(":");
            int curHour = Integer.parseInt(curTime[0]);
            int curMin = Integer.parseInt(curTime[1]);
            int curTimeInt = curHour * 60 + curMin;
            List<TakeAwaySendTimeEntity> sendListLocal = new ArrayList<TakeAwaySendTimeEntity>();
            if(shop.nextday_flag == 100) {
                shop.nextday_flag = 0;
            }



            int addDay = 0;


            for(int j = 0; j <= shop.nextday_flag; j++) {
                if(shop.nextday_flag == 101 && j == 0){
                    continue;
                }
                if(shop.nextday_flag == 101 && j == 2) {
                    break;
                }
                String strt = DateUtils.getOffsetDate((j + 1), diffTime);
                String firstDay = DateUtils.getOffsetDate(  j, diffTime);
                if(addDay != 0 && j >= 1){
                    strt = DateUtils.getOffsetDate( j , diffTime);
                    firstDay = DateUtils.getOffsetDate( (j - 1), diffTime);
                }
                runingTimes = buildRunningTimes(shop.from_time, shop.to_time,
                        shop.rest_from, shop.rest_to);

                String[] fromZH = shop.from_time.split(":");
                String[] toZH = shop.to_time.split(":");
                double time1 = Integer.parseInt(fromZH[0])* 60 + Integer.parseInt(fromZH[1]);
                double time2 = Integer.parseInt(toZH[0])* 60 + Integer.parseInt(toZH[1]);
                // Opening before closing takes the daytime walk; overnight or equal hours go to
                // the rest-first walk below.
                if(time1 < time2) {
                    int rangeIndex = 0;
                    String lastTimeF = null;
                    for(TakeawayRuningTimeEntity t : runingTimes) {
                        sendListLocal.clear();
                        String[] fromStr = t.getFrom().split(":");
                        String[] toStr = t.getTo().split(":");

                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        int changeDobule = fromDobule;
                        // The start-point selection below matches buildPrepareSlots case by case,
                        // including skipping a day-0 post-midnight piece only when it is the sole
                        // range.
                        if(j == 0 && isPreOrderOnly(shop) && sendList.isEmpty()) {
                            if(!TextTimeUtils.isEmptyOrNull(lastTimeF)) {
                                if(t.getFrom().equals(lastTimeF)) {
                                    if( t.getDay() >0) {
                                        t.setDay(t.getDay() - 1);
                                        addDay = 1;
                                    }

                                }else {
                                    continue;
                                }
                            }else {
                                if(curTimeInt <= fromDobule) {
                                    if(runingTimes.size() >= 2) {
                                        boolean geted = false;
                                        for(int n = 0; n < runingTimes.size(); n++) {
                                            String[] fromZ = runingTimes.get(n).getFrom().split(":");
                                            int fromDobuleZ = Integer.parseInt(fromZ[0])* 60 + Integer.parseInt(fromZ[1]);
                                            if(fromDobuleZ >= curTimeInt &&
                                                    ((fromDobuleZ - curTimeInt) < (fromDobule - curTimeInt))) {
                                                lastTimeF = runingTimes.get(n).getFrom();
                                                geted = true;
                                            }
                                        }
                                        if(geted)
                                            continue;
                                    }

                                }else if(t.getDay() <= 0) {
                                    continue;
                                }
                            }

                        }else if( j == 0 && t.getDay() == 0) {
                            if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                changeDobule = curTimeInt;
                            }else {
                                if(!sendList.isEmpty()) {
                                    int geted = sendList.get(sendList.size()-1).mintime;
                                    if((geted >= fromDobule) && (geted <= toDobule)) {
                                        changeDobule = geted;
                                    }
                                }else
                                    continue;
                            }
                        }else {
                            if(sendList.isEmpty()) {
                                if( t.getDay() >0) {
                                    t.setDay(t.getDay() - 1);
                                    addDay = 1;
                                }

                                if((curTimeInt >= fromDobule) && (curTimeInt <= toDobule)) {
                                    if(shop.nextday_flag != 101) {
                                        changeDobule = curTimeInt;
                                    }

                                }else if(j == 0 && runingTimes.size() == 1){
                                    continue;
                                }
                            }else {
                                if(runingTimes.size() >= 2) {
                                    int geted = sendList.get(sendList.size()-1).mintime;
                                    int equalTime = sendList.get(sendList.size()-1).day;
                                    if(equalTime >= 1) {
                                        geted = geted % (equalTime* 24* 60);
                                    }
                                    if((geted >= fromDobule) && (geted <= toDobule)) {
                                        changeDobule = geted - (runtime - 20);
                                    }
                                    if(j == 0 && t.getDay() > 0 && addDay != 0) {
                                        t.setDay(t.getDay() - 1);
                                    }
                                }
                            }

                        }
                        int k = changeDobule;
                        int space = 0;
                        while (k < toDobule) {
                            k += space;
                            // Closing rules as in buildDeliverySlotsByDistanceAlt: multi-range
                            // days skip the first range's exact closing step and pull later
                            // overshoots back, while a single range is also pulled back.
                            if(rangeIndex == 0 && k == toDobule && runingTimes.size() > 1)
                                continue;
                            if(k >= toDobule) {
                                if(rangeIndex != 0 && runingTimes.size() > 1) {
                                    k = toDobule;
                                }
                                if(rangeIndex == 0 && runingTimes.size() == 1) {
                                    k = toDobule;
                                }
                            }
                            int slotTime = k + runtime;
                            // round up to 10 minutes, except for the first slot of a shop that takes orders now
                            if(!sendListLocal.isEmpty() || sendListLocal.isEmpty() && !sendList.isEmpty()
                                    || isPreOrderOnly(shop) & sendList.isEmpty()){
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }

                            }
                            // Under nextday_flag 101, the first candidate of each range is rounded
                            // as well, as in the delivery Alt builder.
                            if(shop.nextday_flag == 101 && (sendListLocal.isEmpty() ||
                                    isPreOrderOnly(shop) & sendList.isEmpty())) {
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }
                            }
                            // The 23:59 stretch runs after the pull-back above, so a candidate
                            // pulled back to 1439 still counts against the raised limit of 1440 +
                            // prepareTime.
                            if(Integer.valueOf(toDobule).equals((24*60-1))) {
                                if("00:00".equals(shop.to_time) || "00:00".equals(shop.rest_from)) {
                                    toDobule+=1;
                                }
                            }
                            int lastTime = toDobule + runtime;
                            if(slotTime <= lastTime) {
                                TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();
                                timeentity.mintime = slotTime;
                                int min = slotTime % 60;
                                int hour = slotTime / 60;
                                int dayOffset = hour / 24;
                                if(dayOffset > 0){
                                    hour = hour % 24;
                                }

                                if(t.getDay() == 1){
                                    dayOffset ++;
                                }
                                timeentity.day = dayOffset;
                                String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                if(timeentity.day >= 1)
                                    timeentity.date = strt;
                                else
                                    timeentity.date = firstDay;
                                timeentity.mintime = slotTime + (j* (24 * 60));
                                if(addDay != 0 && j >= 1){
                                    timeentity.day = dayOffset + j - 1;
                                }else {
                                    timeentity.day = dayOffset + j;
                                }
                                timeentity.time = hourStr + ":" + minStr;

                                sendListLocal.add(timeentity);
                            }else if(rangeIndex != 0 && shop.nextday_flag == 101 && slotTime >= lastTime) {
                                TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();

                                timeentity.mintime = lastTime;
                                int min = lastTime % 60;
                                int hour = lastTime / 60;
                                int dayOffset = hour / 24;
                                if(dayOffset > 0){
                                    hour = hour % 24;
                                }
                                if(t.getDay() == 1){
                                    dayOffset ++;
                                }
                                timeentity.day = dayOffset;
                                String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                if(timeentity.day >= 1)
                                    timeentity.date = strt;
                                else
                                    timeentity.date = firstDay;

                                timeentity.mintime = lastTime + (j* (24 * 60));
                                if(addDay != 0 && j >= 1){
                                    timeentity.day = dayOffset + j - 1;
                                }else {
                                    timeentity.day = dayOffset + j;
                                }
                                timeentity.time = hourStr + ":" + minStr;

                                sendListLocal.add(timeentity);
                            }

                            space = 20;
                        }

                        sendList.addAll(sendListLocal);
                        rangeIndex++;
                    }
                }else {
                    // Overnight hours: the rest-first ranges are walked from their starts with
                    // their day-1 marks cleared, without looking at the current time.
                    int rangeIndex = 0;
                    List<TakeawayRuningTimeEntity> restFirstList = buildRunningTimesRestFirst(shop.from_time,shop.to_time,
                            shop.rest_from,shop.rest_to);
                    for(TakeawayRuningTimeEntity t : restFirstList) {
                        if(t.getDay() == 1) {
                            t.setDay(0);
                        }
                        sendListLocal.clear();
                        String[] fromStr = t.getFrom().split(":");
                        String[] toStr = t.getTo().split(":");

                        int fromDobule = Integer.parseInt(fromStr[0])* 60 + Integer.parseInt(fromStr[1]);
                        int toDobule = Integer.parseInt(toStr[0])* 60 + Integer.parseInt(toStr[1]);
                        int k = fromDobule;
                        int space = 0;
                        while (k < toDobule) {
                            k += space;
                            if(rangeIndex != 0 && k == toDobule)
                                continue;
                            // Only the first range pulls an overshooting step back to closing;
                            // later ranges skip a step landing exactly on closing.
                            if(k >= toDobule && rangeIndex == 0) {
                                k = toDobule;
                            }
                            int slotTime = k + runtime;
                            // round up to 10 minutes, except for the first slot of a shop that takes orders now
                            if(!sendListLocal.isEmpty() || sendListLocal.isEmpty() && !sendList.isEmpty()
                                    || isPreOrderOnly(shop) & sendList.isEmpty()){
                                int rest = slotTime % 10;
                                if(rest > 0) {
                                    slotTime += (10 - rest);
                                }

                            }
                            if(Integer.valueOf(toDobule).equals((24*60-1))) {
                                if("00:00".equals(shop.to_time) || "00:00".equals(shop.rest_from)) {
                                    toDobule+=1;
                                }
                            }
                            // The limit already includes the 23:59 stretch. This branch has no
                            // duplicate check and no pinned slot.
                            if(slotTime <= (toDobule + runtime )) {
                                TakeAwaySendTimeEntity timeentity = new TakeAwaySendTimeEntity();

                                timeentity.mintime = slotTime;
                                int min = slotTime % 60;
                                int hour = slotTime / 60;
                                int dayOffset = hour / 24;
                                if(dayOffset > 0){
                                    hour = hour % 24;
                                }
                                if(t.getDay() == 1){
                                    dayOffset ++;
                                }
                                timeentity.day = dayOffset;
                                String minStr = (min < 10) ? ("0" + min) : String.valueOf(min);
                                String hourStr = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
                                if(timeentity.day >= 1)
                                    timeentity.date = strt;
                                else
                                    timeentity.date = firstDay;
                                timeentity.mintime = slotTime + (j* (24 * 60));
                                if(addDay != 0 && j >= 1){
                                    timeentity.day = dayOffset + j - 1;
                                }else {
                                    timeentity.day = dayOffset + j;
                                }
                                timeentity.time = hourStr + ":" + minStr;

                                sendListLocal.add(timeentity);
                            }

                            space = 20;
                        }

                        sendList.addAll(sendListLocal);
                        rangeIndex++;
                    }
                }


            }

            return sendList;
        } else {
            return null;
        }

    }


}
