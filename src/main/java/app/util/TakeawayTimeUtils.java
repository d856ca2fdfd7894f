/*
 * Turns a takeaway shop's opening hours, rest break and delivery settings into bookable time
 * slots, shipping fees and open or closed checks. splitOpenPeriods parses "HH:mm" strings into
 * minute-of-day periods that may spill past midnight. buildSendTimeList and
 * buildPrepareSendTimeList call it once per day and walk each period in 20-minute steps, and
 * buildSendTimeList prices each slot through calculateShippingFee. groupSendTimesByDay then
 * buckets those slots by their day index and keys each bucket by date. The current time is the
 * device clock plus a caller-supplied millisecond offset, formatted in the default time zone, and
 * times are handled as minutes, with 1440 per day.
 */
package app.util;

import android.content.Context;

import app.strings.OrderToasts;

import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSendTimeAndMoneyEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayRuningTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 外卖取货/立即配送时间相关工具类
 */
public abstract class TakeawayTimeUtils {

	/**
	 * 判断是否只允许预约下单
	 */
	public static boolean isScheduledOnly(UniTakeAwayOutShopBean outShop) {
		// Returns true exactly when isClose is 2; a shop with isClose 1, or a null shop, is not
		// treated as scheduled-only.
		if (outShop != null && outShop.isClose == 1) {
			return false;
		}
		return outShop != null && outShop.isClose == 2;
	}

	/**
	 * 按开门/休息时间拆分本店营业区间
	 */
	public static List<UniTakeawayRuningTimeEntity> splitOpenPeriods(String open, String close, String restStart, String restEnd) {
		// The list holds one or two periods per working span, so up to four in all. A span whose
		// start is later than its end wraps midnight and is split into start–23:59 on day 0 and
		// 00:00–end marked day 1. Example: open 22:00, close 02:00 gives 22:00–23:59 and
		// 00:00–02:00 (day 1).
		List<UniTakeawayRuningTimeEntity> result = new ArrayList<>();

		// Missing hours give an empty list, which the slot builders treat as having no periods.
		if (TextHelper.isNullOrEmpty(open) || TextHelper.isNullOrEmpty(close)) {
			// 营业时间 错误情况
			return result;
		}

		// openMin stays 0 when the first span is skipped because open equals restStart, and the
		// day-1 check on the second span then compares against 0.
		int openMin = 0;
		int closeMin = 0;

		// A missing rest start or rest end makes the day one unbroken span from open to close.
		// Times must be H:mm or HH:mm; other text throws a runtime exception from the split or the
		// parseInt.
		if (TextHelper.isNullOrEmpty(restStart) || TextHelper.isNullOrEmpty(restEnd)) {

			String[] openArr = open.split(":");
			openMin = Integer.parseInt(openArr[0]) * 60 + Integer.parseInt(openArr[1]);
			String[] closeArr = close.split(":");
			closeMin = Integer.parseInt(closeArr[0]) * 60 + Integer.parseInt(closeArr[1]);

			if (openMin > closeMin) {
				// A piece that would be empty, one starting at 23:59 or ending at 00:00, is left
				// out.
				if (!open.equals("23:59")) {
					UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
					runningTimeEntity.setFrom(open);
					runningTimeEntity.setTo("23:59");
					result.add(runningTimeEntity);
				}
				if (!"00:00".equals(close)) {
					UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
					runningTimeEntity.setFrom("00:00");
					runningTimeEntity.setTo(close);
					runningTimeEntity.setDay(1);
					result.add(runningTimeEntity);
				}
			} else {
				UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
				runningTimeEntity.setFrom(open);
				runningTimeEntity.setTo(close);
				result.add(runningTimeEntity);

			}

		} else {

			// With a rest break, the day is two spans, open–restStart and restEnd–close. Each is
			// split at midnight by the same rule, and a span whose two ends are equal strings is
			// dropped.
			if (!open.equals(restStart)) {
				String[] openArr = open.split(":");
				openMin = Integer.parseInt(openArr[0]) * 60 + Integer.parseInt(openArr[1]);
				String[] restArr = restStart.split(":");
				if (openMin > Integer.parseInt(restArr[0]) * 60 + Integer.parseInt(restArr[1])) {
					if (!open.equals("23:59")) {
						UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
						runningTimeEntity.setFrom(open);
						runningTimeEntity.setTo("23:59");
						result.add(runningTimeEntity);
					}
					if (!"00:00".equals(restStart)) {
						UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
						runningTimeEntity.setFrom("00:00");
						runningTimeEntity.setTo(restStart);
						runningTimeEntity.setDay(1);
						result.add(runningTimeEntity);
					}
				} else {
					UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
					runningTimeEntity.setFrom(open);
					runningTimeEntity.setTo(restStart);
					result.add(runningTimeEntity);
				}
			}
			// Example: open 10:00, rest 14:00–17:00, close 01:00 gives 10:00–14:00, 17:00–23:59
			// and 00:00–01:00 (day 1).
			if (!restEnd.equals(close)) {
				String[] restArr = restEnd.split(":");
				int restEndMin = Integer.parseInt(restArr[0]) * 60 + Integer.parseInt(restArr[1]);
				String[] closeArr = close.split(":");
				closeMin = Integer.parseInt(closeArr[0]) * 60 + Integer.parseInt(closeArr[1]);
				if (restEndMin > closeMin) {
					if (!restEnd.equals("23:59")) {
						UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
						runningTimeEntity.setFrom(restEnd);
						runningTimeEntity.setTo("23:59");
						result.add(runningTimeEntity);
					}
					if (!"00:00".equals(close)) {
						UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
						runningTimeEntity.setFrom("00:00");
						runningTimeEntity.setTo(close);
						runningTimeEntity.setDay(1);
						result.add(runningTimeEntity);
					}
				} else {
					UniTakeawayRuningTimeEntity runningTimeEntity = new UniTakeawayRuningTimeEntity();
					runningTimeEntity.setFrom(restEnd);
					runningTimeEntity.setTo(close);
					// The second span starts after midnight when its start is earlier than the
					// opening time. Example: open 18:00, rest 23:00–01:00, close 03:00 gives
					// 01:00–03:00 marked day 1.
					if (restEndMin < openMin) {
						runningTimeEntity.setDay(1);
					}
					result.add(runningTimeEntity);
				}
			}
		}
		return result;

	}

	/**
	 * 判断当前时间是否落在任一配送费时段内（时段可跨零点）
	 */
	public static boolean isNowInSendFeePeriod(List<UniSendTimeAndMoneyEntity> sendFeeList, long timeDifMillis) {
		// A null or empty list means no period can match.
		if (sendFeeList == null || sendFeeList.isEmpty()) {
			return false;
		}
		// Now is the device clock shifted by timeDifMillis, reduced to minute of day in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String[] nowArrs = sdf.format(new Date(System.currentTimeMillis() + timeDifMillis)).split(":");
		int nowMin = Integer.parseInt(nowArrs[0]) * 60 + Integer.parseInt(nowArrs[1]);
		for (int i = 0; i < sendFeeList.size(); i++) {
			UniSendTimeAndMoneyEntity sendTime = sendFeeList.get(i);
			String[] fromArr = sendTime.from.split(":");
			String[] toArr = sendTime.to.split(":");
			int fromMin = Integer.parseInt(fromArr[0]) * 60 + Integer.parseInt(fromArr[1]);
			int toMin = Integer.parseInt(toArr[0]) * 60 + Integer.parseInt(toArr[1]);
			// Ends are inclusive. When to is not after from, the period wraps midnight:
			// 22:00–06:00 matches 23:30 (1410 ≥ 1320) and 05:00 (300 ≤ 360), and equal ends match
			// every minute.
			if (toMin > fromMin) {
				if (nowMin >= fromMin && nowMin <= toMin) {
					return true;
				}
			} else if ((nowMin >= fromMin && nowMin <= 1439) || (nowMin >= 0 && nowMin <= toMin)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the same answer as isNowInSendFeePeriod; it only delegates.
	 */
	public static boolean isInSendTimeRange(List<UniSendTimeAndMoneyEntity> sendFeeList, long timeDifMillis) {
		return isNowInSendFeePeriod(sendFeeList, timeDifMillis);
	}

	/**
	 * 店铺是否停止营业
	 */
	public static boolean isShopClosedNow(UniTakeAwayOutShopBean outShop) {
		// Closed when the shop has isClose 1 or when UploadPaths reports a close-out flag of 1.
		// Either one is enough, so for a null shop the result depends on the flag alone.
		if (outShop != null && outShop.isClose == 1) {
			return true;
		}
		if (UploadPaths.getCloseOutFlag() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 判断某类时间标记是否开启
	 */
	public static boolean isOpenFlagSet(int flag, String open, String close, String restStart, String restEnd) {
		return flag == 1;
	}

	/**
	 * 店铺已关店时 toast 提示，返回是否已拦截
	 */
	public static boolean showClosedTipIfClosed(Context context, UniTakeAwayOutShopBean outShop) {
		// Goes through isShopClosed, so only isClose 1 shows the toast; the UploadPaths flag read
		// by isShopClosedNow is not consulted. A true return tells the caller the action was
		// blocked.
		if (outShop != null && isShopClosed(outShop)) {
			AppToast.showShort(context, OrderToasts.merchantResting());
			return true;
		}
		return false;
	}

	/**
	 * 通过商品进入时判断店铺是否关店
	 */
	public static boolean showClosedTipForProduct(Context context, UniTakeAwayProdDetailBean takeAwayProdBean) {
		// A null product is not blocked, and a product whose shop is null also returns false
		// through showClosedTipIfClosed.
		if (takeAwayProdBean == null) {
			return false;
		}
		return showClosedTipIfClosed(context, takeAwayProdBean.getOutShop());
	}

	/**
	 * 是否停店
	 */
	public static boolean isShopClosed(UniTakeAwayOutShopBean outShop) {
		return outShop != null && outShop.isClose == 1;
	}

	/**
	 * 计算配送费
	 */
	public static double calculateShippingFee(UniTakeAwayOutShopBean outShop, int storeTime, double km, int prepareTime,
			UniAddressScBean addrBean) {
		// storeTime is a slot's delivery minute counted from today's midnight. Subtracting
		// prepareTime and reducing modulo 1440 gives the slot's start as minute of day. Example:
		// storeTime 1290 and prepareTime 45 give 1245 (20:45), which falls in a 20:00–22:00
		// period. Java's % keeps the sign, so a storeTime below prepareTime gives a negative value
		// that matches no period.
		int rideTime = storeTime - prepareTime;
		rideTime = rideTime % 1440;
		double fee = outShop.shipping_fee;
		// A positive per-address fee replaces the shop's base fee; zero or below keeps the shop's
		// fee.
		if (addrBean != null && addrBean.shipping_fee > 0) {
			fee = addrBean.shipping_fee;
		}
		double kmFee = outShop.perkmfee;
		// Time-of-day rates apply only when send_flag is 0. The first period that contains
		// rideTime scales both the base fee and the per-km fee by its rate, and later periods are
		// not checked.
		if (outShop.send_fee != null && !outShop.send_fee.isEmpty() && outShop.send_flag == 0) {
			for (int i = 0; i < outShop.send_fee.size(); i++) {
				UniSendTimeAndMoneyEntity sendTime = outShop.send_fee.get(i);
				String[] fromArr = sendTime.from.split(":");
				String[] toArr = sendTime.to.split(":");
				int fromMin = Integer.parseInt(fromArr[0]) * 60 + Integer.parseInt(fromArr[1]);
				int toMin = Integer.parseInt(toArr[0]) * 60 + Integer.parseInt(toArr[1]);
				// to < from means the period crosses midnight: it matches from 'from' through
				// 23:59, or from 0 up to but not including 'to'. Only the last period in the list
				// extends that end by prepareTime.
				if (toMin < fromMin) {
					if (i == outShop.send_fee.size() - 1) {
						if ((rideTime >= fromMin && rideTime <= 1439)
								|| (rideTime >= 0 && rideTime < toMin + prepareTime)) {
							fee = NumberFormats.multiply6(fee, sendTime.rate);
							kmFee = NumberFormats.multiply6(kmFee, sendTime.rate);
							break;
						}
					} else {
						if ((rideTime >= fromMin && rideTime <= 1439) || (rideTime >= 0 && rideTime < toMin)) {
							fee = NumberFormats.multiply6(fee, sendTime.rate);
							kmFee = NumberFormats.multiply6(kmFee, sendTime.rate);
							break;
						}
					}
				} else {
					// Here the period matches [from, to), so equal ends match nothing unless it is
					// the last period. The last one extends its end by prepareTime and wraps when
					// that reaches 1440. Example: 20:00–23:30 with prepareTime 45 gives 1455, so
					// tmp is 15 and rideTime 1200–1439 or 0–14 matches.
					if (i == outShop.send_fee.size() - 1) {
						int tmp = toMin + prepareTime;
						if (tmp / 1440 > 0) {
							tmp %= 1440;
							if ((rideTime >= fromMin && rideTime < 1440) || (rideTime >= 0 && rideTime < tmp)) {
								fee = NumberFormats.multiply6(fee, sendTime.rate);
								kmFee = NumberFormats.multiply6(kmFee, sendTime.rate);
								break;
							}
						} else {
							if ((rideTime >= fromMin && rideTime < tmp)) {
								fee = NumberFormats.multiply6(fee, sendTime.rate);
								kmFee = NumberFormats.multiply6(kmFee, sendTime.rate);
								break;
							}
						}
					} else {
						if ((rideTime >= fromMin && rideTime < toMin)) {
							fee = NumberFormats.multiply6(fee, sendTime.rate);
							kmFee = NumberFormats.multiply6(kmFee, sendTime.rate);
							break;
						}
					}
				}
			}
		}
		// The per-km part is added only for a positive km. buildSendTimeList passes the distance
		// beyond the shop's shipping scope here.
		if (km > 0) {
			fee = NumberFormats.add2(fee, NumberFormats.multiply6(kmFee, km));
		}
		fee = NumberFormats.roundTwoDecimals(fee);
		return fee;
	}

	/**
	 * 按天分组配送时段列表
	 */
	public static LinkedHashMap<String, List<UniTakeAwaySendTimeEntity>> groupSendTimesByDay(
			List<UniTakeAwaySendTimeEntity> sendTimeList, int nextDayFlag) {
		// Keys follow day order, because buckets are visited from index 0 upward and LinkedHashMap
		// keeps insertion order. Null or empty input gives an empty map.
		LinkedHashMap<String, List<UniTakeAwaySendTimeEntity>> dayTimeAll = new LinkedHashMap<>();
		if (sendTimeList == null || sendTimeList.size() == 0) {
			return dayTimeAll;
		}
		List<List<UniTakeAwaySendTimeEntity>> dayAll = new ArrayList<>();
		// nextDayFlag + 2 buckets cover day indexes 0 through nextDayFlag + 1. The extra bucket
		// holds slots past midnight of the last day, and an entity whose day falls outside that
		// range throws IndexOutOfBoundsException.
		for (int i = 0; i <= nextDayFlag + 1; i++) {
			dayAll.add(new ArrayList<UniTakeAwaySendTimeEntity>());
		}
		for (int k = 0; k < sendTimeList.size(); k++) {
			UniTakeAwaySendTimeEntity sca = sendTimeList.get(k);
			dayAll.get(sca.day).add(sca);
		}
		for (int i = 0; i < dayAll.size(); i++) {
			if (dayAll.get(i).size() > 0) {
				// Each bucket is keyed by the date of its first entity, and a later bucket with
				// the same date string replaces the earlier list.
				dayTimeAll.put(dayAll.get(i).get(0).date, dayAll.get(i));
			}
		}
		return dayTimeAll;
	}

	/**
	 * 构建预计可配送时段列表
	 */
	public static List<UniTakeAwaySendTimeEntity> buildSendTimeList(UniTakeAwayOutShopBean outShop, double selectDis,
			UniAddressScBean selectAddr, long timeDifMillis) {
		// Returns null when the shop, its hours or its periods are missing, and a possibly empty
		// list otherwise.
		List<UniTakeAwaySendTimeEntity> sendTimeList = null;
		if (outShop == null) {
			return sendTimeList;
		}
		double useDis = 0;
		int disTimeOut = 0;
		double balanceDis = outShop.shipping_scope;
		int takeTime = outShop.transit_time;
		// Distance beyond shipping_scope adds perkmtime minutes per extra km, truncated to int.
		// Example: scope 3, selectDis 4.5, perkmtime 4 and transit_time 30 give useDis 1.5 and
		// takeTime 36.
		if (selectDis > balanceDis) {
			useDis = NumberFormats.subtract3(selectDis, balanceDis);
			disTimeOut = (int) (outShop.perkmtime * useDis);
		}
		takeTime = takeTime + disTimeOut;
		if (TextHelper.isNullOrEmpty(outShop.from_time) || TextHelper.isNullOrEmpty(outShop.to_time)) {
			return sendTimeList;
		}
		List<UniTakeawayRuningTimeEntity> runingEntitys = splitOpenPeriods(outShop.from_time, outShop.to_time, outShop.rest_from, outShop.rest_to);
		if (runingEntitys == null || runingEntitys.isEmpty()) {
			return sendTimeList;
		}
		List<UniTakeAwaySendTimeEntity> sendTimeT = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis() + timeDifMillis);
		String nows = sdf.format(date);
		String[] nowArrs = nows.split(":");
		int nowMin = Integer.parseInt(nowArrs[0]) * 60 + Integer.parseInt(nowArrs[1]);
		List<UniTakeAwaySendTimeEntity> sendTimeTemp = new ArrayList<>();
		String newOpenTime = null;
		boolean hasChengeOpenTime = false;

		int from = 0;
		int to = 0;
		int next = 0;
		int star = 0;
		// d walks day offsets 0 through nextday_flag. date2 is the date of day d and date1 the
		// following date, used for slots that land after midnight. Once an opening has been pulled
		// back a day (hasChengeOpenTime), both dates shift one day earlier for d ≥ 1.
		for (int d = next; d <= outShop.nextday_flag; d++) {
			int day = d + 1;
			String date1 = DateUtils.getOffsetDate(day, timeDifMillis);
			String date2 = DateUtils.getOffsetDate(d, timeDifMillis);
			if (hasChengeOpenTime && d >= 1) {
				date1 = DateUtils.getOffsetDate(d, timeDifMillis);
				date2 = DateUtils.getOffsetDate(d - 1, timeDifMillis);
			}
			// Periods are rebuilt for each day because the loop below changes entity days with
			// setDay. splitOpenPeriods builds new entities, so those changes do not carry into the
			// next day.
			List<UniTakeawayRuningTimeEntity> runingEntitysT = splitOpenPeriods(outShop.from_time, outShop.to_time, outShop.rest_from, outShop.rest_to);
			for (int t = 0; t < runingEntitysT.size(); t++) {
				UniTakeawayRuningTimeEntity entity = runingEntitysT.get(t);
				// sendTimeTemp holds one period's slots and is appended to sendTimeT after the
				// step loop; an empty sendTimeT means no slot has been produced yet.
				sendTimeTemp.clear();
				String[] fromT = entity.getFrom().split(":");
				String[] toT = entity.getTo().split(":");
				from = Integer.parseInt(fromT[0]) * 60 + Integer.parseInt(fromT[1]);
				to = Integer.parseInt(toT[0]) * 60 + Integer.parseInt(toT[1]);
				// For a scheduled-only shop on day 0, before any slot exists, the first usable
				// opening is chosen instead of now. Once newOpenTime is set, only the period
				// starting then is taken, and a day-1 one is moved to day 0. A period that already
				// started today is skipped unless it is day 1. Otherwise, with several periods,
				// one starting at or after now but sooner than this one is remembered in
				// newOpenTime, and this one is skipped.
				if (d == 0 && isScheduledOnly(outShop) && sendTimeT.isEmpty()) {
					if (!TextHelper.isNullOrEmpty(newOpenTime)) {
						if (entity.getFrom().equals(newOpenTime)) {
							if (entity.getDay() > 0) {
								entity.setDay(entity.getDay() - 1);
								hasChengeOpenTime = true;
							}
						} else {
							continue;
						}
					} else if (nowMin > from) {
						if (entity.getDay() <= 0) {
							continue;
						}
					} else if (nowMin <= from) {
						if (runingEntitysT.size() >= 2) {
							boolean flage = false;
							for (int m = 0; m < runingEntitysT.size(); m++) {
								String[] a1T = runingEntitysT.get(m).getFrom().split(":");
								int newCanSetTime = Integer.parseInt(a1T[0]) * 60 + Integer.parseInt(a1T[1]);
								if (newCanSetTime >= nowMin) {
									if (newCanSetTime - nowMin < from - nowMin) {
										flage = true;
										newOpenTime = runingEntitysT.get(m).getFrom();
									}
								}
							}
							if (flage) {
								continue;
							}
						}
					}
				} else if (d == 0 && entity.getDay() == 0) {
					// For today's day-0 periods outside the branch above, slots start at now when
					// now is inside the period. Otherwise the period is skipped until some slot
					// exists, and then it resumes at the last slot's mintime when that lies inside
					// it.
					if (nowMin >= from && nowMin <= to) {
						from = nowMin;
					} else {
						if (sendTimeT.isEmpty()) {
							continue;
						}
						int temT = sendTimeT.get(sendTimeT.size() - 1).mintime;
						if (temT >= from && temT <= to) {
							from = temT;
						}
					}
				} else {
					// For later days, or today's after-midnight periods, the first slot produced
					// moves a day-1 period to day 0 and sets hasChengeOpenTime, which also shifts
					// dates and day numbers for later days. It starts at now when now is inside
					// the period, and on day 0 a period that does not contain now is skipped.
					if (sendTimeT.isEmpty()) {
						if (entity.getDay() > 0) {
							entity.setDay(entity.getDay() - 1);
							hasChengeOpenTime = true;
						}
						if (nowMin >= from && nowMin <= to) {
							from = nowMin;
						} else {
							if (d == 0) {
								continue;
							}
						}
					} else {
						// With several periods, one that contains the previous slot's time
						// continues from it. temT is reduced to minute of day, and from = temT −
						// takeTime + 20 makes the next slot land 20 minutes later. Example: temT
						// 700 and takeTime 36 give from 684 and star 720.
						if (runingEntitysT.size() >= 2) {
							int temT = sendTimeT.get(sendTimeT.size() - 1).mintime;
							if (sendTimeT.get(sendTimeT.size() - 1).day >= 1) {
								temT = temT % (sendTimeT.get(sendTimeT.size() - 1).day * 1440);
							}
							if (temT >= from && temT <= to) {
								from = temT;
								from = from - (takeTime - 20);
							}
							if (d == 0 && entity.getDay() > 0) {
								if (hasChengeOpenTime) {
									entity.setDay(entity.getDay() - 1);
								}
							}
						}
					}
				}
				// 首个时间点之后每 20 分钟一个时段
				int step = 0;
				// The first pass uses the start as it is, with step 0, and later passes add 20
				// minutes. A start pushed past the period end is clamped to it, so the last
				// candidate is the period end plus takeTime, and the loop then stops.
				while (from < to) {
					from = from + step;
					if (from >= to) {
						if (runingEntitysT.size() < 2) {
							from = to;
						} else {
							from = to;
						}
					}

					// star is the delivery minute, slot start plus takeTime; it may pass 1439 and
					// then rolls into the next day below.
					star = from;
					star = star + takeTime;
					// 按 10 分钟向上取整
					if (!sendTimeTemp.isEmpty() || (sendTimeTemp.isEmpty() && !sendTimeT.isEmpty())
							|| (isScheduledOnly(outShop) & sendTimeT.isEmpty())) {
						// Rounds up to a multiple of 10, except for the very first slot of a shop
						// that is not scheduled-only, which keeps the exact now + takeTime.
						// Example: now 10:07 and takeTime 36 give 10:43; the next start, 10:27,
						// gives 663, rounded to 670 (11:10).
						int timeT = star % 10;
						if (timeT > 0) {
							star = star + (10 - timeT);
						}
					}
					// Slots are accepted up to the period end plus takeTime. A final slot equal to
					// that limit and to the previous slot's mintime is skipped.
					if (star <= to + takeTime) {
						UniTakeAwaySendTimeEntity sca = new UniTakeAwaySendTimeEntity();
						if (star == to + takeTime && !sendTimeTemp.isEmpty()
								&& sendTimeTemp.get(sendTimeTemp.size() - 1).mintime == star) {
							continue;
						}
						sca.mintime = star;
						// star is split into hour and minute of day, with whole days collected in
						// da, and a day-1 period adds one more day. Example: star 1450 in a day-0
						// period gives 00:10 with da 1, so the slot uses date1.
						int minute = star % 60;
						int ho = star / 60;
						int da = ho / 24;
						if (da > 0) {
							ho = ho % 24;
						} else {
							da = 0;
						}
						if (entity.getDay() == 1) {
							da = da + 1;
						}
						String min = minute < 10 ? "0" + minute : String.valueOf(minute);
						String time = ho < 10 ? "0" + ho : String.valueOf(ho);
						sca.day = da;

						if (sca.day < 1) {
							sca.date = date2;
						} else {
							sca.date = date1;
						}
						// mintime counts minutes from today's midnight by adding d days, and
						// calculateShippingFee reduces it back to minute of day. day also counts
						// from today, one less for d ≥ 1 once an opening was pulled back.
						sca.mintime = star + d * 1440;
						if (hasChengeOpenTime && d >= 1) {
							sca.day = da + d - 1;
						} else {
							sca.day = da + d;
						}
						sca.time = time + ":" + min;
						// The fee is priced with the beyond-scope distance useDis, and takeTime is
						// the amount subtracted from mintime.
						sca.fee = calculateShippingFee(outShop, sca.mintime, useDis, takeTime, selectAddr);
						sendTimeTemp.add(sca);
					}
					step = 20;
				}
				sendTimeT.addAll(sendTimeTemp);

			}

		}
		// Non-null from here on, even when no period produced a slot.
		sendTimeList = sendTimeT;
		return sendTimeList;
	}

	/**
	 * 构建店铺营业可备货时间列表
	 */
	public static List<UniTakeAwaySendTimeEntity> buildPrepareSendTimeList(UniTakeAwayOutShopBean outShop, long timeDifMillis) {
		// Walks the same slots as buildSendTimeList but offsets them by the shop's prepareTime
		// only, with no distance time, no fee and no duplicate check. It returns null in the same
		// missing-data cases.
		List<UniTakeAwaySendTimeEntity> sendTimeList = null;
		if (outShop == null) {
			return sendTimeList;
		}

		int takeTime = outShop.prepareTime;
		if (TextHelper.isNullOrEmpty(outShop.from_time) || TextHelper.isNullOrEmpty(outShop.to_time)) {
			return sendTimeList;
		}
		List<UniTakeawayRuningTimeEntity> runingEntitys = splitOpenPeriods(outShop.from_time, outShop.to_time, outShop.rest_from, outShop.rest_to);
		if (runingEntitys == null || runingEntitys.isEmpty()) {
			return sendTimeList;
		}
		List<UniTakeAwaySendTimeEntity> sendTimeT = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis() + timeDifMillis);
		String nows = sdf.format(date);
		String[] nowArrs = nows.split(":");
		int nowMin = Integer.parseInt(nowArrs[0]) * 60 + Integer.parseInt(nowArrs[1]);
		List<UniTakeAwaySendTimeEntity> sendTimeTemp = new ArrayList<>();
		String newOpenTime = null;
		boolean hasChengeOpenTime = false;

		int from = 0;
		int to = 0;
		int next = 0;
		int star = 0;
		for (int d = next; d <= outShop.nextday_flag; d++) {
			int day = d + 1;
			String date1 = DateUtils.getOffsetDate(day, timeDifMillis);
			String date2 = DateUtils.getOffsetDate(d, timeDifMillis);
			if (hasChengeOpenTime && d >= 1) {
				date1 = DateUtils.getOffsetDate(d, timeDifMillis);
				date2 = DateUtils.getOffsetDate(d - 1, timeDifMillis);
			}
			List<UniTakeawayRuningTimeEntity> runingEntitysT = splitOpenPeriods(outShop.from_time, outShop.to_time, outShop.rest_from, outShop.rest_to);
			for (int t = 0; t < runingEntitysT.size(); t++) {
				UniTakeawayRuningTimeEntity entity = runingEntitysT.get(t);
				sendTimeTemp.clear();
				String[] fromT = entity.getFrom().split(":");
				String[] toT = entity.getTo().split(":");
				from = Integer.parseInt(fromT[0]) * 60 + Integer.parseInt(fromT[1]);
				to = Integer.parseInt(toT[0]) * 60 + Integer.parseInt(toT[1]);
				if (d == 0 && isScheduledOnly(outShop) && sendTimeT.isEmpty()) {
					if (!TextHelper.isNullOrEmpty(newOpenTime)) {
						if (entity.getFrom().equals(newOpenTime)) {
							if (entity.getDay() > 0) {
								entity.setDay(entity.getDay() - 1);
								hasChengeOpenTime = true;
							}
						} else {
							continue;
						}
					} else if (nowMin > from) {
						if (entity.getDay() <= 0) {
							continue;
						}
					} else if (nowMin <= from) {
						if (runingEntitysT.size() >= 2) {
							boolean flage = false;
							for (int m = 0; m < runingEntitysT.size(); m++) {
								String[] a1T = runingEntitysT.get(m).getFrom().split(":");
								int newCanSetTime = Integer.parseInt(a1T[0]) * 60 + Integer.parseInt(a1T[1]);
								if (newCanSetTime >= nowMin) {
									if (newCanSetTime - nowMin < from - nowMin) {
										flage = true;
										newOpenTime = runingEntitysT.get(m).getFrom();
									}
								}
							}
							if (flage) {
								continue;
							}
						}
					}
				} else if (d == 0 && entity.getDay() == 0) {
					if (nowMin >= from && nowMin <= to) {
						from = nowMin;
					} else {
						if (sendTimeT.isEmpty()) {
							continue;
						}
						int temT = sendTimeT.get(sendTimeT.size() - 1).mintime;
						if (temT >= from && temT <= to) {
							from = temT;
						}
					}
				} else {
					if (sendTimeT.isEmpty()) {
						if (entity.getDay() > 0) {
							entity.setDay(entity.getDay() - 1);
							hasChengeOpenTime = true;
						}
						if (nowMin >= from && nowMin <= to) {
							from = nowMin;
						} else {
							// Today's periods that do not contain now are skipped only when the
							// day has a single period.
							if (d == 0 && runingEntitysT.size() == 1) {
								continue;
							}
						}
					} else {
						if (runingEntitysT.size() >= 2) {
							int temT = sendTimeT.get(sendTimeT.size() - 1).mintime;
							if (sendTimeT.get(sendTimeT.size() - 1).day >= 1) {
								temT = temT % (sendTimeT.get(sendTimeT.size() - 1).day * 1440);
							}
							if (temT >= from && temT <= to) {
								from = temT;
								from = from - (takeTime - 20);
							}
							if (d == 0 && entity.getDay() > 0) {
								if (hasChengeOpenTime) {
									entity.setDay(entity.getDay() - 1);
								}
							}
						}
					}
				}
				// 首个时间点之后每 20 分钟一个时段
				int step = 0;
				// from is not clamped to the period end here. A step past the end yields a star
				// above the limit, which is not added, and the loop then ends.
				while (from < to) {
					from = from + step;

					star = from;
					star = star + takeTime;
					// 按 10 分钟向上取整
					if (!sendTimeTemp.isEmpty()
							|| (sendTimeTemp.isEmpty() && !sendTimeT.isEmpty())
							|| (isScheduledOnly(outShop) & sendTimeT.isEmpty())) {
						int timeT = star % 10;
						if (timeT > 0) {
							star = star + (10 - timeT);
						}
					}
					// 营业至 00:00 时，结束时间补足到 24:00
					if (Integer.valueOf(to).equals(1439) && ("00:00".equals(outShop.to_time) || "00:00".equals(outShop.rest_from))) {
						to = to + 1;
					}
					if (star <= to + takeTime) {
						UniTakeAwaySendTimeEntity sca = new UniTakeAwaySendTimeEntity();
						sca.mintime = star;
						int minute = star % 60;
						int ho = star / 60;
						int da = ho / 24;
						if (da > 0) {
							ho = ho % 24;
						} else {
							da = 0;
						}
						if (entity.getDay() == 1) {
							da = da + 1;
						}

						sca.day = da;
						String min = minute < 10 ? "0" + minute : String.valueOf(minute);
						String time = ho < 10 ? "0" + ho : String.valueOf(ho);
						if (sca.day < 1) {
							sca.date = date2;
						} else {
							sca.date = date1;
						}
						// mintime counts minutes from today's midnight, and date and day numbering
						// follow the same rules as the delivery slots.
						sca.mintime = star + d * 1440;
						if (hasChengeOpenTime && d >= 1) {
							sca.day = da + d - 1;
						} else {
							sca.day = da + d;
						}
						sca.time = time + ":" + min;
						sendTimeTemp.add(sca);
					}
					step = 20;
				}
				// Each period's slots join the running list, which later periods read to continue
				// from the last slot.
				sendTimeT.addAll(sendTimeTemp);

			}

		}
		sendTimeList = sendTimeT;

		return sendTimeList;
	}

}
