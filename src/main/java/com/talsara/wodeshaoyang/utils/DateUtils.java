/*
 * Parses, formats, compares and labels dates and times held as text, epoch seconds or epoch
 * milliseconds, in the device's default time zone. No formatter or calendar is kept in a field;
 * each is built inside the call, so the only shared state is the public suffix strings used by
 * formatElapsed and formatElapsedWithYear. The DateStyle patterns drive auto-detection:
 * detectDateStyle and parseDate try every pattern and let closestDate choose among the parsed
 * instants, and reformatDate, convertDatePattern, parseDateAuto and getWeekOf build on that. Most
 * checks parse their input, compare it with the current clock, and turn a parse failure into a
 * default such as false, null, 0 or the text "false" instead of throwing. The methods near the end
 * are further names that delegate to the ones above.
 */
package com.talsara.wodeshaoyang.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talsara.wodeshaoyang.data.ebusiness.DateDelayTime;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussTimeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayDiscussTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.strings.ToastMessages;
import app.util.AppToast;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public abstract class DateUtils {

    /**
     * Suffix texts read only by formatElapsed and formatElapsedWithYear; they are public and
     * mutable, so assigning them changes the output of those two methods, while formatRelativeTime
     * and formatTimeAgo keep their own literal texts.
     */
    public static String minuteAgo = "分钟前";
    public static String hourAgo = "小时前";
    public static String justNow = "刚刚";


    /**
     * Weekday constants with Chinese full and short labels and English names; dayIndex runs from 1
     * for Monday to 7 for Sunday, which differs from Calendar.DAY_OF_WEEK where Sunday is 1, so
     * getWeekOfDate maps Calendar values through its own switch rather than through this index.
     */
    public enum Week {
        MONDAY("星期一", "Monday", "Mon.", 1, "周一"),
        TUESDAY("星期二", "Tuesday", "Tues.", 2, "周二"),
        WEDNESDAY("星期三", "Wednesday", "Wed.", 3, "周三"),
        THURSDAY("星期四", "Thursday", "Thur.", 4, "周四"),
        FRIDAY("星期五", "Friday", "Fri.", 5, "周五"),
        SATURDAY("星期六", "Saturday", "Sat.", 6, "周六"),
        SUNDAY("星期日", "Sunday", "Sun.", 7, "周日");

        public String label;
        public String englishName;
        public String englishAbbr;
        public int dayIndex;
        public String shortName;

        private Week(String label, String englishName, String englishAbbr,
                     int dayIndex, String shortName) {
            this.label = label;
            this.englishName = englishName;
            this.englishAbbr = englishAbbr;
            this.dayIndex = dayIndex;
            this.shortName = shortName;
        }

        /**
         * Builds a new array Monday first on each call, so a caller may change it without touching
         * the enum; values() gives the same order.
         */
        public static Week[] allDays() {
            return new Week[]{
                    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY,
                    SATURDAY, SUNDAY};
        }

        public String getLabel() {
            return label;
        }

        public String getShortName() {
            return shortName;
        }
    }


    /**
     * Patterns used both for formatting and for auto-detection; detectDateStyle and parseDate walk
     * values() in declaration order, so inserting or reordering constants changes which style is
     * kept when two styles parse to the same instant. The groups are dash-separated,
     * slash-separated (the _EN names), Chinese year, month and day markers (the _CN names), and
     * time-only.
     */
    public enum DateStyle {
        MM_DD("MM-dd"),
        YYYY_MM("yyyy-MM"),
        YYYY_MM_D("yyyy-MM-d"),
        YYYY_MM_DD("yyyy-MM-dd"),
        MM_DD_HH_MM("MM-dd HH:mm"),
        MM_DD_HH_MM_SS("MM-dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),

        MM_DD_EN("MM/dd"),
        YYYY_MM_EN("yyyy/MM"),
        YYYY_MM_DD_EN("yyyy/MM/dd"),
        MM_DD_HH_MM_EN("MM/dd HH:mm"),
        MM_DD_HH_MM_SS_EN("MM/dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM_EN("yyyy/MM/dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss"),

        MM_DD_CN("MM月dd日"),
        YYYY_MM_CN("yyyy年MM月"),
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        MM_DD_HH_MM_CN("MM月dd日 HH:mm"),
        MM_DD_HH_MM_SS_CN("MM月dd日 HH:mm:ss"),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"),
        YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss"),

        HH_MM("HH:mm"),
        HH_MM_SS("HH:mm:ss");

        public String pattern;

        private DateStyle(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }

        /**
         * Lists all 24 constants in declaration order, the same order as values(), in a new array
         * on each call.
         */
        public static DateStyle[] allStyles() {
            return new DateStyle[]{
                    MM_DD, YYYY_MM, YYYY_MM_D, YYYY_MM_DD, MM_DD_HH_MM, MM_DD_HH_MM_SS,
                    YYYY_MM_DD_HH_MM, YYYY_MM_DD_HH_MM_SS,
                    MM_DD_EN, YYYY_MM_EN, YYYY_MM_DD_EN,
                    MM_DD_HH_MM_EN, MM_DD_HH_MM_SS_EN, YYYY_MM_DD_HH_MM_EN, YYYY_MM_DD_HH_MM_SS_EN,
                    MM_DD_CN, YYYY_MM_CN, YYYY_MM_DD_CN,
                    MM_DD_HH_MM_CN, MM_DD_HH_MM_SS_CN, YYYY_MM_DD_HH_MM_CN, YYYY_MM_DD_HH_MM_SS_CN,
                    HH_MM, HH_MM_SS};
        }
    }


    /** 将毫秒转换为指定格式的时间 **/
    public static String formatEpochMillis(long timeMillis, String format) {
        // Second name for formatMillis; formatElapsedWithYear calls both, so the two must keep the
        // same behaviour.
        return formatMillis(timeMillis, format);
    }

    /**
     * 将字符串转换为yyyy-MM-dd格式的日期
     */
    public static String formatAsDate(String v) {
        if (TextTimeUtils.isEmptyOrNull(v)) {
            return null;
        }
        // reformatDate detects the input's style first, so any DateStyle text is accepted; it
        // returns null when no style parses, just as empty input does above.
        return reformatDate(v, DateStyle.YYYY_MM_DD);
    }

    /**
     * 将字符串转换为MM月dd日格式的日期
     */
    public static String formatAsMonthDayCn(String v) {
        if (TextTimeUtils.isEmptyOrNull(v)) {
            return null;
        }
        return reformatDate(v, DateStyle.MM_DD_CN);
    }

    /**
     * 获取当前日期
     * 格式：yyyy-MM-dd
     *
     * @return String 当前日期
     */
    public static String currentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return dateFormat.format(new Date());
    }


    /**
     * 给定的日期距当前天数是否已过
     * 给定的日期距当前天数是否已过，由于是按天算的，故要考虑24个小时
     *
     * @param startTime 传入时间，格式："yyyy/MM/dd"
     * @return boolean 是否已过，true为已过，false为未过
     */
    public static boolean isDayPassed(String startTime) {
        if (TextTimeUtils.isEmptyOrNull(startTime)) {
            return false;
        }
        // Pads the day to its last second, so the day counts as passed only after 23:59:59 of that
        // day rather than at its first moment. The pattern below expects slashes, so
        // dash-separated dates fail to parse and the method returns false.
        startTime += " 23:59:59";
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date curDate = new Date(); // 获取当前时间
            Date beginDate = simpleDateFormat.parse(startTime);
            long diff = beginDate.getTime() - curDate.getTime();
            if (diff <= 0) {
                flag = true;
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return flag;
    }


    /**
     * 得到当前时间，加XX天的时间，格式：yyyy-MM-dd
     * @param offset 天数
     */
    public static String getDateAfterDays(int offset){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years, so offset 1 on the last day of a month gives
        // the first of the next; negative offsets go back.
        calendar.add(Calendar.DATE, offset);
        Date date = calendar.getTime();
        return simpleDateFormat.format(date);
    }


    /**
     * 判断时间是否已到期
     * 传入的时间格式为yyyy-MM-dd HH:mm，会自动补全秒数，已到期时提示。
     *
     * @param startTime 传入时间
     * @return boolean 是否已到期，true为已到期，false为未到期
     */
    public static boolean checkTimeExpired(Context context, String startTime) {
        // The minute counts as expired only after its 59th second. A null startTime becomes the
        // text "null:59", fails to parse, and the catch gives false with no toast.
        startTime += ":59";
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginDate = simpleDateFormat.parse(startTime);
            Date curDate = new Date();
            long diff = beginDate.getTime() - curDate.getTime();

            if (diff <= 0) {
                // The hint toast comes with every true result, so callers get the message without
                // showing it themselves.
                AppToast.showShort(context, ToastMessages.expiredHint());
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;

    }

    /**
     * 判断时间是否已到期，传入的时间格式为yyyy-MM-dd HH:mm:ss，已到期时提示。
     *
     * @param startTime 传入时间
     * @return boolean 是否已到期，true为已到期，false为未到期
     */
    public static boolean checkDateTimeExpired(Context context, String startTime) {
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Unlike checkTimeExpired, the input must carry its own seconds; any failure,
            // including a null or too-short string, is caught and gives false with no toast.
            Date beginDate = simpleDateFormat.parse(startTime);
            Date curDate = new Date();
            long diff = beginDate.getTime() - curDate.getTime();

            if (diff <= 0) {
                AppToast.showShort(context, ToastMessages.expiredHint());
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }


    /**
     * 得到当前时间
     * 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return String 当前时间
     */
    public static String currentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * 将一个指定日期时间格式化为日期时间的格式：MM-dd HH:mm
     *
     * @param dateTime 传入的是日期时间字符串
     * @return String 日期，解析失败返回null
     */
    public static String toShortDateTime(String dateTime) {
        // Stays null when parsing fails; toShortDateTimeOrEmpty is the variant that gives an empty
        // string instead.
        String date = null;
        String toFormat = "MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toSDF = new SimpleDateFormat(toFormat);

        try {
            Date parseDate = format.parse(dateTime);
            date = toSDF.format(parseDate);

        } catch (ParseException e) {
            Logger.logError(e.toString());
        }
        return date;
    }

    /**
     * 将一个指定日期时间格式化为日期时间的格式：MM-dd HH:mm
     *
     * @param dateTime 传入的是日期时间字符串
     * @return String 日期，解析失败返回空字符串
     */
    public static String toShortDateTimeOrEmpty(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toSDF = new SimpleDateFormat("MM-dd HH:mm");
        try {
            return toSDF.format(format.parse(dateTime));
        } catch (ParseException e) {
            Logger.logError(e.toString());
            return "";
        }
    }


    /**
     * 得到当前时间
     * 格式：MM-dd HH:mm
     *
     * @return String 当前时间
     */
    public static String currentMonthDayTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM-dd HH:mm");
        return dateFormat.format(new Date());
    }

    /**
     * 得到指定时间范围内的时间集（10分钟一个时间点，最多4小时）
     *
     * @return List 指定时间范围内的时间集，范围无效时返回null
     */
    public static List buildTimeSlots(String startTime, String endTime) {
        List takeAwayDiscussTimeList = new ArrayList();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // startTime is expected without seconds, as "yyyy-MM-dd HH:mm", and gets ":00" appended,
        // while endTime must already carry seconds.
        String startDateTime = startTime + ":00";

        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
        boolean flag = true;

        // Both values are milliseconds: four hours caps the list and ten minutes is the step
        // between entries.
        long h4 = 1000 * 60 * 60 * 4;
        long m10 = 1000 * 60 * 10;

        try {
            Date startDate = formatter.parse(startDateTime);
            Date endDate = formatter.parse(endTime);
            long diff = endDate.getTime() - startDate.getTime();
            long diff2 = startDate.getTime();
            long diff3 = startDate.getTime() + h4;

            // Returns null both for an end before the start and, just below, for a span of ten
            // minutes or less, so callers must handle null as well as an empty list; a parse
            // failure instead yields the empty list.
            if (diff < 0) {
                return null;
            }

            if (diff <= m10) {
                return null;
            }

            // The start itself is never added, because each pass first advances ten minutes.
            // Example: 10:00 to 10:25 gives 10:10, 10:20, then 10:30 clamped to 10:25, three
            // entries. For 10:00 to 18:00 the loop stops once an entry reaches 14:00, which is
            // still added, giving 24 entries.
            while (diff2 < endDate.getTime() && flag) {
                diff2 += m10;
                if (diff2 >= endDate.getTime()) {
                    diff2 = endDate.getTime();
                    flag = false;
                }
                if (diff2 >= diff3) {
                    flag = false;
                }

                // Each entry keeps both the epoch milliseconds and the "HH:mm" label; the list is
                // raw, so callers cast its elements to TakeAwayDiscussTimeEntity.
                TakeAwayDiscussTimeEntity takeAwayDiscussTime = new TakeAwayDiscussTimeEntity();
                Date bdate2 = new Date(diff2);
                takeAwayDiscussTime.millisecond = diff2;
                takeAwayDiscussTime.time = formatter2.format(bdate2);
                takeAwayDiscussTimeList.add(takeAwayDiscussTime);
            }

        } catch (ParseException e) {
            Logger.logError(e.toString());
        }
        return takeAwayDiscussTimeList;
    }

    /**
     * 得到当前日期时间的分钟表达形式
     * 格式：yyyy-MM-dd HH:mm
     *
     * @return String 当前日期时间的分钟表达形式
     */
    public static String currentDateMinute() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date());
    }

    /**
     * 判断时间是否不晚于指定时间（指定时间格式：yyyy-MM-dd HH:mm），任一为空时返回true
     */
    public static boolean isNotLaterThan(String dateTime, String limitTime) {
        if (TextUtils.isEmpty(dateTime) || TextUtils.isEmpty(limitTime)) {
            return true;
        }
        // limitTime has minute precision and is padded to the start of that minute, so a dateTime
        // of 10:30:20 is later than a limit of 10:30. A parse failure of either value gives false,
        // while empty input gives true.
        String limitDateTime = limitTime + ":00";
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date limitDate = format.parse(limitDateTime);
            if (format.parse(dateTime).getTime() <= limitDate.getTime()) {
                flag = true;
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return flag;
    }


    /**
     * 计算下单时间加remaining秒后距现在的剩余毫秒数，已过返回"false"
     */
    public static String remainingSeconds(String orderTime, int remaining) {
        if (TextTimeUtils.isEmptyOrNull(orderTime)) {
            return "false";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeWithRemaining = "false";
        Date dateApply = null;
        // remaining is in seconds and the result is the milliseconds left of that allowance.
        // Example: order at 10:00:00, remaining 900, now 10:05:00 gives 900000 - 300000 = 600000,
        // returned as "600000". At or after the limit, and on parse failure, the literal "false"
        // comes back, so callers must check the text before reading it as a number.
        long minute = remaining * 1000;
        try {
            dateApply = simpleDateFormat.parse(orderTime);
            Date today = new Date(); //获得现在时间

            long applyTime = dateApply.getTime();
            long seconds = today.getTime() - applyTime;
            long diff = minute - seconds;
            if (diff <= 0) {
                timeWithRemaining = "false";
            } else {
                timeWithRemaining = diff + "";
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return timeWithRemaining;
    }

    /**
     * 结束时间不早于开始时间，或结束时间已不晚于当前时间时返回true
     *
     * @param endTime   结束时间
     * @param startTime 开始时间
     * @return 满足为true，否则为false
     */
    public static boolean isWithinWindow(String endTime, String startTime) {
        if (TextTimeUtils.isEmptyOrNull(startTime) || TextTimeUtils.isEmptyOrNull(endTime)) {
            return false;
        }

        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateStart = format.parse(startTime);
            Date dateEnd = format.parse(endTime);
            Date curDate = new Date();

            // Either condition makes the result true. Example: start 10:00, end 09:00, now 08:00
            // gives false, since the end is before the start and still ahead; the same end with
            // now 09:30 gives true because the end has been reached. Empty or unparsable input
            // gives false.
            boolean flag1 = dateEnd.getTime() - dateStart.getTime() >= 0;
            boolean flag2 = dateEnd.getTime() - curDate.getTime() <= 0;

            shouldAlert = flag1 || flag2;

        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return shouldAlert;
    }

    /**
     * 获取当前时间的n分钟后的时间
     * 格式为: yyyy-MM-dd HH:mm
     *
     * @param minutes 分钟数
     * @return String 当前时间的n分钟后的时间
     */
    public static String getTimeAfterMinutes(int minutes) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = new Date().getTime();
        // 60000L keeps the product in long arithmetic; the pattern then drops seconds, so the
        // result is truncated to the minute.
        long newTime = time + (60000L * minutes);
        return formatter.format(new Date(newTime));
    }

    /**
     * 给定的日期距当前时间是否已过
     * 格式：yyyy-MM-dd HH:mm
     *
     * @param startTime 时间字符串
     * @return boolean 是否已过，true为已过，false为未过
     */
    public static boolean isDateTimeNotPast(String startTime) {
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // 获取当前时间
            Date curDate = new Date();
            // Returns true when the minute-precision time is at or before now, the same sense as
            // isDateTimePassed; a parse failure gives false.
            Date beginDate = simpleDateFormat.parse(startTime);
            long diff = beginDate.getTime() - curDate.getTime();

            if (diff <= 0) {
                flag = true;
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return flag;
    }


    /**
     * 获取当前年月，格式：yyyy-MM
     */
    public static String currentYearMonth() {

        return new SimpleDateFormat("yyyy-MM")
                .format(new Date());
    }

    /**
     * 比较当前时间
     */
    public static String formatRelativeDay(String oldTime, long diff) {
        // Same labels as formatDayLabel with no weekday suffix.
        return formatDayLabel(oldTime, diff, false);
    }

    public static String currentDay() {

        return new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
    }

    /**
     * 比较当前时间
     * isWeek是否显示周
     */
    public static String formatDayLabel(String oldTime, long diff, boolean isWeek) {

        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        String mytime = "";

        try {
            // diff shifts the reference "now" by that many milliseconds before the day labels are
            // worked out; each of these texts is a bare day, so after parsing they sit at midnight
            // and equal oldTime only when it falls on that calendar day.
            String dq = getOffsetDate(-1, diff);
            String xq = getOffsetDate(0, diff);
            String td = getOffsetDate(1, diff);
            String mt = getOffsetDate(2, diff);

            // parse reads only the leading date and ignores any text after it, so "yyyy-MM-dd
            // HH:mm" input is compared by its day; text that does not start with a date leaves the
            // result empty.
            Date dd = myFmt2.parse(oldTime);
            Date dqDate = myFmt2.parse(dq);
            Date xqDate = myFmt2.parse(xq);
            Date tdDate = myFmt2.parse(td);
            Date mtDate = myFmt2.parse(mt);

            if (dd.getTime() == dqDate.getTime()) {
                mytime = "昨天";
            } else if (dd.getTime() == xqDate.getTime()) {
                mytime = "今天";
            } else if (dd.getTime() == tdDate.getTime()) {
                mytime = "明天";
            } else {
                // Days other than yesterday, today and tomorrow fall back to
                // DateUtils2.formatMonthDay, whose output form is decided there.
                mytime = DateUtils2.formatMonthDay(dd.getTime());
            }

            if (isWeek) {
                // getWeekOf detects the style of oldTime on its own, separately from the
                // yyyy-MM-dd parse above.
                Week week = getWeekOf(oldTime);
                mytime += "(" + week.getShortName() + ")";
            }

        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return mytime;
    }

    /**
     * 得到当前年
     * 格式：yyyy
     *
     * @return String 当前年
     */
    public static String currentYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * 比较当前时间，明天及以后附带周几
     */
    public static String formatDayLabelWithWeek(String oldTime, long diff) {

        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        String mytime = "";

        try {
            String dq = getOffsetDate(-1, diff);
            String xq = getOffsetDate(0, diff);
            String td = getOffsetDate(1, diff);
            String mt = getOffsetDate(2, diff);

            Date dd = myFmt2.parse(oldTime);
            Date dqDate = myFmt2.parse(dq);
            Date xqDate = myFmt2.parse(xq);
            Date tdDate = myFmt2.parse(td);
            Date mtDate = myFmt2.parse(mt);

            if (dd.getTime() == dqDate.getTime()) {
                mytime = "昨天";
            } else if (dd.getTime() == xqDate.getTime()) {
                mytime = "今天";
            } else if (dd.getTime() == tdDate.getTime()) {
                // Unlike formatDayLabel, yesterday and today carry no weekday, while tomorrow and
                // every other day do; other days use DateUtils2.formatMonthDayCn.
                mytime = "明天(" + getWeekOf(oldTime).getShortName() + ")";
            } else {
                mytime = DateUtils2.formatMonthDayCn(dd.getTime()) + "(" + getWeekOf(oldTime).getShortName() + ")";
            }

        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return mytime;

    }

    /**
     * 将毫秒转换为指定格式的时间
     */
    public static String formatMillis(long millis, String format) {
        // Uses the default time zone and locale; an illegal pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(millis);
        return sdf.format(date);
    }


    /**
     * 得到指定时间范围内的时间集（10分钟一个时间点，最多4小时）
     *
     * @return List 指定时间范围内的时间集，范围无效时返回null
     */
    public static List buildUniTimeSlots(String startTime, String endTime) {
        // Builds slots as buildTimeSlots does, with the same null and empty cases, but entries are
        // UniTakeAwayDiscussTimeEntity and a parse failure is printed rather than logged.
        List takeAwayDiscussTimeList = new ArrayList();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startDateTime = startTime + ":00";

        SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
        boolean flag = true;

        long h4 = 1000 * 60 * 60 * 4;
        long m10 = 1000 * 60 * 10;

        try {
            Date startDate = formatter.parse(startDateTime);
            Date endDate = formatter.parse(endTime);
            long diff = endDate.getTime() - startDate.getTime();
            long diff2 = startDate.getTime();
            long diff3 = startDate.getTime() + h4;

            if (diff < 0) {
                return null;
            }

            if (diff <= m10) {
                return null;
            }

            while (diff2 < endDate.getTime() && flag) {
                diff2 += m10;
                if (diff2 >= endDate.getTime()) {
                    diff2 = endDate.getTime();
                    flag = false;
                }
                if (diff2 >= diff3) {
                    flag = false;
                }

                UniTakeAwayDiscussTimeEntity takeAwayDiscussTime = new UniTakeAwayDiscussTimeEntity();
                Date bdate2 = new Date(diff2);
                takeAwayDiscussTime.millisecond = diff2;
                takeAwayDiscussTime.time = formatter2.format(bdate2);
                takeAwayDiscussTimeList.add(takeAwayDiscussTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return takeAwayDiscussTimeList;
    }


    /**
     * 格式化属性日期 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /** A date in the given pattern (formatDateWithPattern). */
    public static String formatDate(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    /** A date text of any known style in the given style (reformatDate). */
    public static String formatDate(String dateStr, DateStyle dateStyle) {
        return reformatDate(dateStr, dateStyle);
    }

    /**
     * 获取其他日
     */
    public static String getOffsetDate(int offset, long diff) {
        // Formatting and reparsing the shifted moment drops its time of day and leaves midnight;
        // DAY_OF_YEAR addition then rolls across months and years. Example: diff 0 and offset -1
        // give yesterday as yyyy-MM-dd. If the reparse failed, the calendar would keep the current
        // time.
        Date date = new Date(System.currentTimeMillis() + diff);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(currentDate));
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        Date date2 = calendar.getTime();
        return simpleDateFormat.format(date2);
    }

    /**
     * 判断HH:mm格式的时间是否晚于当前时间
     */
    public static boolean isTimeAfterNow(String postdate) {
        // Removing the colon turns "09:30" into 930, and the HHmm of the clock gives e.g. 1015, so
        // numeric order matches clock order within one day. The result is true only when the given
        // time is strictly later than the current minute. Text that is not all digits once the
        // colon is gone throws NumberFormatException, which is not caught.
        postdate = postdate.replace(":", "");
        long time = Long.parseLong(postdate);
        boolean flag = true;
        SimpleDateFormat formatter = new SimpleDateFormat("HHmm");
        Date dt = new Date();
        long date = Long.parseLong(formatter.format(dt));
        if (time <= date) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断HH:mm格式的时间是否不早于当前时间
     */
    public static boolean isTimeNotBeforeNow(String postdate) {
        postdate = postdate.replace(":", "");
        long time = Long.parseLong(postdate);
        boolean flag = false;
        SimpleDateFormat formatter = new SimpleDateFormat("HHmm");
        Date dt = new Date();
        long date = Long.parseLong(formatter.format(dt));
        // Equal minutes count as not before, so "10:15" at 10:15 gives true.
        if (time >= date) {
            flag = true;
        }
        return flag;
    }

    public static SimpleDateFormat createFormat(String format) {
        return new SimpleDateFormat(format);
    }

    /**
     * 解析yyyy-MM-dd HH:mm:ss格式的时间，失败时返回当前时间
     */
    public static Date parseDateTime(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Starts as the current time, so unparsable text yields now rather than null;
        // getRelativeTime and getRelativeTimeWithYear then report it as just now.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return date;
    }

    /**
     * 智能匹配日期格式
     */
    public static DateStyle detectDateStyle(String dateStr) {
        // Tries every style in declaration order. SimpleDateFormat.parse(String) ignores text
        // after the pattern ends, so a full date-time also parses under the shorter date styles;
        // closestDate then chooses among the results. Styles that yield the same instant collapse
        // to the last one put in the map. When no style parses, closestDate returns null and so
        // does this method.
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> longList = new ArrayList<Long>();
        for (DateStyle dateStyle : DateStyle.values()) {
            Date date = parseDateWithPattern(dateStr, dateStyle.getPattern());
            if (date != null) {
                longList.add(date.getTime());
                map.put(date.getTime(), dateStyle);
            }
        }
        Date finalDate = closestDate(longList);
        // closestDate returns only values taken from longList, so a non-null result is always a
        // key of the map.
        return finalDate == null ? null : map.get(finalDate.getTime());
    }

    /**
     * 从多个日期中寻找距离最近现在的一个日期
     */
    public static Date closestDate(List dateList) {
        // Expects a raw list of Long epoch milliseconds; other element types throw
        // ClassCastException. A null or empty list gives null, and so does a chosen value of 0, so
        // the epoch instant itself is never returned.
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> longList = new ArrayList<Long>();
        long minDate = 0;
        if (dateList != null && dateList.size() > 0) {
            if (dateList.size() <= 1) {
                // A single candidate is returned as it is.
                minDate = (Long) dateList.get(0);
            } else {

                for (int i = 0; i < dateList.size(); i++) {
                    for (int j = i + 1; j < dateList.size(); j++) {
                        // Records every pair's distance and maps it to that pair; equal distances
                        // overwrite the earlier pair in the map.
                        long gap = Math.abs((Long) dateList.get(i) - (Long) dateList.get(j));
                        longList.add(gap);
                        long[] group = new long[2];
                        group[0] = (Long) dateList.get(i);
                        group[1] = (Long) dateList.get(j);
                        map.put(gap, group);
                    }
                }

                long temp = -1;
                if (!longList.isEmpty()) {
                    temp = longList.get(0);
                }

                for (int i = 0; i < longList.size(); i++) {
                    for (int j = i + 1; j < longList.size(); j++) {
                        if (longList.get(i) > longList.get(j)) {
                            temp = longList.get(j);
                        } else {
                            temp = longList.get(i);
                        }
                    }
                }

                if (temp != -1) {
                    long[] groupFinal = map.get(temp);
                    // With more than one distance, the later instant of the chosen pair is taken.
                    if (longList.size() > 1) {
                        minDate = Math.max(groupFinal[0], groupFinal[1]);
                    } else if (longList.size() == 1) {
                        long date0 = groupFinal[0];
                        long date1 = groupFinal[1];
                        if ((Math.abs(date0 - date1)) < 100000000000L) {
                            minDate = Math.max(groupFinal[0], groupFinal[1]);
                        } else {
                            long now = new Date().getTime();
                            long date0_now = Math.abs(date0 - now);
                            long date1_now = Math.abs(date1 - now);
                            minDate = date0_now > date1_now ? date1 : date0;
                        }
                    }
                }
            }
        }

        if (minDate == 0) {
            return null;
        }
        return new Date(minDate);
    }

    /**
     * 从给定日期起逐日返回一组格式化的日期，可附带星期
     */
    public static String[] formatConsecutiveDates(Date date, int numDays, String pattern, boolean needWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] dates = new String[numDays];
        GregorianCalendar gc = new GregorianCalendar(getYear(date),
                getMonth(date), getDayOfMonth(date), getHourOfDay(date),
                getMinute(date), getSecond(date));

        // The GregorianCalendar is rebuilt from the date's fields down to the second, dropping
        // milliseconds. day is 0 on the first pass and 1 afterwards, so entry 0 is the given day
        // itself. Example: numDays 3 gives that day and the next two; with needWeek each gets a
        // space and a label such as 星期三.
        for (int i = 0, day = 0; i < numDays; i++, day = 1) {
            gc.add(Calendar.DATE, day);
            Date dataTemp = gc.getTime();
            if (needWeek) {
                dates[i] = formatDateWithPattern(dataTemp, pattern) + " "
                        + getWeekOfDate(dataTemp).getLabel();
            } else {
                dates[i] = formatDateWithPattern(dataTemp, pattern);
            }
        }
        return dates;
    }

    /**
     * 判断日期是否已过或距今超过99天，满足时提示并返回true
     */
    public static boolean checkDateRange(Activity context, String startTime) {
        // The date-only input is padded to the last second of that day. A past day shows the
        // expiry hint; otherwise whole days ahead are diff / 86400000, and more than 99 shows the
        // too-far hint. Example: exactly 100 days ahead gives 100 > 99, true, while 99.5 days
        // gives 99, false. Any exception gives false with no toast.
        startTime += " 23:59:59";
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginDate = simpleDateFormat.parse(startTime);
            Date curDate = new Date();
            long diff = beginDate.getTime() - curDate.getTime();

            if (diff <= 0) {
                AppToast.showShort(context, ToastMessages.expiredHint());
                flag = true;
            } else {
                if (diff / 86400000 > 99) {
                    AppToast.showShort(context, ToastMessages.tooFarAheadHint());
                    flag = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * 格式化日期
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        // Null date, or any exception from the pattern such as an illegal letter, gives null
        // instead of throwing.
        String formatDate = null;
        if (null != date) {
            try {
                formatDate = createFormat(pattern).format(date);
            } catch (Exception ex) {
            }
        }
        return formatDate;
    }

    public static int getAge(String birthDay) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        int age = 0;
        try {
            Date parseDate = simpleDateFormat.parse(birthDay);
            Calendar cal = Calendar.getInstance();  //当前日期
            Calendar bir = Calendar.getInstance();  //生日
            if (null != parseDate) {
                Date nowDate = new Date();
                cal.setTime(nowDate);
                bir.setTime(parseDate);
                int year = 0;

                if (bir.after(cal)) {
                    Logger.logDebug("年龄不能超过当前日期");
                }

                // Takes one year off when this year's birthday is still ahead: monthDiff negative,
                // or the same month with dayDiff negative. Example: born month 5 day 20, today
                // month 5 day 10 gives monthDiff 0 and dayDiff -10, so one year less. A future
                // birth date is only logged and yields zero or a negative age; a parse failure
                // yields 0.
                year = cal.get(Calendar.YEAR) - bir.get(Calendar.YEAR);
                int dayDiff = cal.get(Calendar.DAY_OF_MONTH) - bir.get(Calendar.DAY_OF_MONTH);
                int monthDiff = cal.get(Calendar.MONTH) - bir.get(Calendar.MONTH);

                if (monthDiff == 0) {
                    if (dayDiff < 0) {
                        year--;
                    }
                } else if (monthDiff < 0) {
                    year--;
                }

                age = year;
            }
        } catch (ParseException pe) {
            Logger.logError(pe.toString());
        }
        return age;
    }

    /**
     * 将秒级时间戳转换为相对时间描述
     */
    public static String formatRelativeTime(String time) {
        if (TextTimeUtils.isEmptyOrNull(time) || "0".equals(time)) {
            return null;
        }
        try {
            // Input is seconds since the epoch, scaled to milliseconds; non-numeric text throws
            // NumberFormatException, caught below so the result is null. Example: 3 h 20 min ago
            // is 12000000 ms, under 24 h, and 12000000 / 3600000 = 3 gives "3小时前". Future times
            // and those a week or more ago show yyyy-MM-dd.
            long sourceTime = Long.parseLong(time) * 1000;//ms

            Date curDate = new Date(); // 获取当前时间
            long diff = curDate.getTime() - sourceTime;

            if (diff < 0) {
                Date date = new Date(sourceTime);
                SimpleDateFormat fmt3 = new SimpleDateFormat("yyyy-MM-dd");
                return fmt3.format(date);
            }

            if (diff < 1000 * 60) {//60s
                return "刚刚";
            }

            if (diff < 1000 * 60 * 60) {//60m
                return (diff / (1000 * 60)) + "分钟前";
            }
            if (diff < 1000 * 60 * 60 * 24) {//24h
                return (diff / (1000 * 60 * 60)) + "小时前";
            }

            if (diff < 1000 * 60 * 60 * 24 * 7) {//7 days
                return (diff / (1000 * 60 * 60 * 24)) + "天前";
            }
            Date date = new Date(sourceTime);
            SimpleDateFormat fmt3 = new SimpleDateFormat("yyyy-MM-dd");
            return fmt3.format(date);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return null;

    }


    /**
     * 判断被传时间是否晚于当前时间100天之后
     *
     * @param startTime 传入时间
     * @return 大于为true，未大于false
     */
    public static boolean isWithinHundredDays(Context context, String startTime) {
        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Compares startTime with now plus 100 days, truncated to the minute, and is true only
            // when startTime is strictly later. parseToMillis gives 0 for empty or unparsable
            // startTime, which yields false.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 100);
            String curTime = format.format(cal.getTime());

            boolean flag = parseToMillis(startTime) - parseToMillis(curTime) > 0;

            shouldAlert = flag;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shouldAlert;
    }

    /**
     * 获取被传的时间距离当前时间的描述（XXX小时前）
     */
    public static String getRelativeTime(String time) {
        if (TextTimeUtils.isEmptyOrNull(time)) {
            return null;
        }
        Date dd = parseDateTime(time);
        // Both arguments are milliseconds; formatElapsed treats values below 1000000000000 as
        // seconds, so only instants above that are left unscaled.
        return formatElapsed(System.currentTimeMillis(), dd.getTime());
    }

    /**
     * 获取被传的时间距离当前时间的描述，超过一天显示yyyy-MM-dd
     */
    public static String getRelativeTimeWithYear(String time) {
        if (TextTimeUtils.isEmptyOrNull(time)) {
            return null;
        }
        Date dd = parseDateTime(time);
        return formatElapsedWithYear(System.currentTimeMillis(), dd.getTime());
    }

    /**
     * 计算被传时间距现在的剩余毫秒数，已过返回"false"
     */
    public static String remainingUntil(String orderTime) {
        if (TextTimeUtils.isEmptyOrNull(orderTime)) {
            return "false";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeWithRemaining = "false";
        Date dateApply = null;
        try {
            dateApply = simpleDateFormat.parse(orderTime);
            Date today = new Date(); //获得现在时间
            // Exactly now counts as past; otherwise the text is the milliseconds still to go.
            if (dateApply.getTime() <= today.getTime()) {
                timeWithRemaining = "false";
            } else {
                timeWithRemaining = ((dateApply.getTime()) - (today.getTime())) + "";
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return timeWithRemaining;
    }

    /**
     * 获取被传时间的年份
     * 格式：yyyy
     *
     * @return String 年份
     */
    public static String getYearString(String time) {
        if (TextTimeUtils.isEmptyOrNull(time)) {
            return null;
        }
        // Style detection runs first, so any DateStyle text works; the result is null when no
        // style parses.
        return convertDateToPattern(time, "yyyy");
    }

    /**
     * 计算创建时间加最长等待时间（均为秒）距现在的剩余毫秒数，已过返回"false"
     */
    public static String remainingMillis(long createTimestamp, long maxAcceptTimeSeconds) {
        // Both arguments are seconds. Example: created at 1000 s with 600 s allowed ends at
        // 1600000 ms; the text is that minus the current milliseconds, or "false" once reached.
        long applySaved = createTimestamp * 1000;
        long maxSaved = maxAcceptTimeSeconds * 1000;
        long minute = applySaved + maxSaved;

        String timeWithRemaining = "false";
        long diff = minute - new Date().getTime();

        if (diff <= 0) {
            timeWithRemaining = "false";
        } else {
            timeWithRemaining = diff + "";
        }
        return timeWithRemaining;
    }

    /** 获取天数距离当前时间的相差天数 **/
    public static int daysUntilFromNow(String applyTime) {
        return daysUntil(applyTime);
    }

    /**
     * 将日期显示为昨天/今天/明天/后天，否则显示为MM/dd
     */
    public static String formatDayLabelShort(String oldTime) {
        if (TextTimeUtils.isEmptyOrNull(oldTime)) {
            return oldTime;
        }
        // Only the part before the first space is compared, so date-time text works too; the
        // fallback below still parses the whole text through parseDateAuto.
        String datePart = oldTime.split(" ")[0];

        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        String mytime = null;

        try {
            String dq = getDateOffsetDays(-1);
            String xq = getDateOffsetDays(0);
            String td = getDateOffsetDays(1);
            String mt = getDateOffsetDays(2);

            Date dd = myFmt2.parse(datePart);
            Date dqDate = myFmt2.parse(dq);
            Date xqDate = myFmt2.parse(xq);
            Date tdDate = myFmt2.parse(td);
            Date mtDate = myFmt2.parse(mt);

            if (dd.getTime() == dqDate.getTime()) {
                mytime = "昨天";
            } else if (dd.getTime() == xqDate.getTime()) {
                mytime = "今天";
            } else if (dd.getTime() == tdDate.getTime()) {
                mytime = "明天";
            } else if (dd.getTime() == mtDate.getTime()) {
                mytime = "后天";
            }

        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }

        // When no label matched, including after a parse failure, the date is reformatted as
        // MM/dd; the result is null when no style parses.
        if (!TextTimeUtils.isEmptyOrNull(mytime)) {
            return mytime;
        } else {
            Date date = parseDateAuto(oldTime);
            SimpleDateFormat fmt3 = new SimpleDateFormat("MM/dd");
            return date == null ? null : fmt3.format(date);
        }
    }

    /** 计算相隔天数的方法 **/
    public static int daysUntil(String appleTime) {
        if (TextTimeUtils.isEmptyOrNull(appleTime)) {
            return 0;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int timeWithRemaining = 0;
        Date dateApply = null;
        try {
            dateApply = simpleDateFormat.parse(appleTime);
            Date today = new Date(); //获得现在时间
            // Integer division truncates toward zero: 36 hours ahead gives 1, 36 hours ago gives
            // -1, and anything within 24 hours either way gives 0, the same as empty or unparsable
            // input.
            timeWithRemaining = (int) ((dateApply.getTime() - today.getTime()) / (24 * 60 * 60 * 1000));
            return timeWithRemaining;
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return 0;
    }

    /**
     * 获取被传日期是否已达的时间
     * 比对被传日期是否已过当前日期
     *
     * @param startTime 传入时间
     * @return 已过为true，未过false
     */
    public static boolean isDateTimePassed(String startTime) {
        if (TextTimeUtils.isEmptyOrNull(startTime)) {
            return false;
        }

        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = new Date(); // 获取当前时间
            Date beginDate = format.parse(startTime);
            long diff = beginDate.getTime() - curDate.getTime();

            // Exactly now counts as passed; empty or unparsable text gives false.
            if (diff <= 0) {
                shouldAlert = true;
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return shouldAlert;
    }


    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static int getMonth(Date date) {
        return getCalendarField(date, Calendar.MONTH);
    }

    public static int getHourOfDay(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Uses the default time zone; MONTH is zero-based, so January is 0, which is what the
     * GregorianCalendar constructor in formatConsecutiveDates and buildDelayTimes expects.
     */
    public static int getCalendarField(Date date, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(calendarField);
    }

    /**
     * 获取日期的星期
     */
    public static Week getWeekOfDate(Date dt) {
        Week week = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; subtracting 1 gives 0 for Sunday,
        // handled by case 0. Example: a Wednesday gives 4 - 1 = 3, WEDNESDAY.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekIndex) {
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
            case 0:
                week = Week.SUNDAY;
                break;
        }
        return week;
    }

    /**
     * 比较字符串时间
     */
    public static int compareDates(String one, String two) {
        // Only the leading date counts; a parse failure also returns 0, the same as equal days.
        SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateOne = fmt2.parse(one);
            Date dateTwo = fmt2.parse(two);
            if (dateOne.getTime() > dateTwo.getTime()) {
                return 1;
            } else if (dateOne.getTime() < dateTwo.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 字符串日期时间转换成毫秒形式
     */
    public static long parseToMillis(String strDate) {
        if (TextTimeUtils.isEmptyOrNull(strDate)) {
            return 0;
        }

        // Completes partial text to full seconds: with no space the text is taken as a date and
        // gets " 00:00:00"; with a space but fewer than two colons it gets ":00", so "yyyy-MM-dd
        // HH:mm" input reads as the start of that minute. Empty or unparsable text returns 0,
        // which comparisons with now treat as long past.
        String[] dateSplit = strDate.split(" ");

        if (dateSplit.length < 2) {
            strDate += " " + "00:00:00";
        } else {
            String[] timeSplit = strDate.split(":");
            if (timeSplit.length < 3) {
                strDate += ":" + "00";
            }
        }
        long l = 0;
        SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l = fmt2.parse(strDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return l;
    }

    /**
     * 获取日期星期
     */
    public static Week getWeekOf(String date) {
        // The detected style is used for parsing, so text with a time part also works; null when
        // no style matches.
        DateStyle dateStyle = detectDateStyle(date);
        if (dateStyle != null) {
            Date dt = parseDate(date, dateStyle);
            return getWeekOfDate(dt);
        }
        return null;
    }

    /**
     * 返回最近刷新时间的描述
     */
    public static String formatLastRefreshTime(Context context) {
        // The Android formatter renders date and time with abbreviated names in the context's
        // locale.
        return "最近刷新时间: " + android.text.format.DateUtils.formatDateTime(context,
                System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * 将秒数转换为 分:秒
     */
    public static String formatDuration(long duration) {
        StringBuilder mFormatBuilder = new StringBuilder();
        // Input is whole seconds; minutes are not wrapped into hours, so 3725 gives "62:05" and 65
        // gives "01:05".
        int minutes = (int) (duration / 60);
        int seconds = (int) (duration % 60);

        if (minutes < 10) {
            mFormatBuilder.append("0");
        }
        mFormatBuilder.append(minutes);
        mFormatBuilder.append(":");

        if (seconds < 10) {
            mFormatBuilder.append("0");
        }
        mFormatBuilder.append(seconds);
        return mFormatBuilder.toString();
    }

    /**
     * 用指定的模式解析日期时间字符串
     */
    public static Date parseDateWithPattern(String strDate, String pattern) {
        Date date = null;
        if (null != strDate) {
            try {
                // SimpleDateFormat is lenient by default and parse(String) ignores trailing text,
                // so a pattern can accept more than its exact shape; null input or any exception
                // gives null.
                date = createFormat(pattern).parse(strDate);
            } catch (Exception ex) {
            }
        }
        return date;
    }

    /**
     * 自动匹配格式解析日期
     */
    public static Date parseDateAuto(String strDate) {
        return parseDate(strDate, null);
    }

    /**
     * 日期格式化
     */
    public static Date parseDate(String strDate, DateStyle dateStyle) {
        Date date = null;
        if (null == dateStyle) {
            // With no style every pattern is tried and closestDate picks one instant, which is
            // null when none parses.
            List<Long> longList = new ArrayList<Long>();
            for (DateStyle dateStyles : DateStyle.values()) {
                Date dateTemp = parseDateWithPattern(strDate, dateStyles.getPattern());
                if (null != dateTemp) {
                    longList.add(dateTemp.getTime());
                }
            }
            date = closestDate(longList);
        } else {
            date = parseDateWithPattern(strDate, dateStyle.getPattern());
        }
        return date;
    }


    public static String getDateCnAfterDays(int offset) {
        Date date = new Date();
        // Formatting and reparsing keeps only month and day, so the result carries no year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String currentDate = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(currentDate));
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }

        calendar.add(Calendar.DAY_OF_YEAR, offset);
        Date date2 = calendar.getTime();
        return simpleDateFormat.format(date2);
    }

    public static String nextDayDateTime(String startTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current time, so the result is this minute
            // tomorrow rather than an error.
            calendar.setTime( simpleDateFormat.parse(startTime));
        } catch (ParseException ex) {
            Logger.logError(ex.toString());

        }

        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date date2 = calendar.getTime();
        return simpleDateFormat.format(date2);

    }


    public static String getDateOffsetDays(int offset) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Same as getOffsetDate with no shift: the reparse sets midnight before the offset days
        // are added.
        String currentDate = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(currentDate));
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }

        calendar.add(Calendar.DAY_OF_YEAR, offset);
        Date date2 = calendar.getTime();
        return simpleDateFormat.format(date2);
    }

    public static String convertDateToPattern(String dateStr, String pattern) {
        return convertDatePattern(dateStr, null, pattern);
    }

    public static String reformatDate(String dateStr, DateStyle dateStyle) {
        return convertDateStyle(dateStr, null, dateStyle);
    }

    public static String convertDateStyle(String dateStr, DateStyle fromDateStyle, DateStyle toDateStyle) {
        if (fromDateStyle == null) {
            // Returns null when the input's style cannot be detected; toDateStyle must not be
            // null, since its pattern is read in both branches.
            DateStyle fromDateStyle2 = detectDateStyle(dateStr);
            return fromDateStyle2 == null ? null : convertDatePattern(dateStr, fromDateStyle2.getPattern(), toDateStyle.getPattern());
        } else {
            return convertDatePattern(dateStr, fromDateStyle.getPattern(), toDateStyle.getPattern());
        }
    }

    /**
     * 日期字符串匹配字符串
     */
    public static String convertDatePattern(String dateStr, String fromPattern, String toPattern) {
        String formatDate = null;
        // With no source pattern the style is detected; both paths give null when parsing fails,
        // because formatDateWithPattern returns null for a null date.
        if (fromPattern == null) {
            DateStyle fromDateStyle = detectDateStyle(dateStr);
            if (fromDateStyle != null) {
                Date date = parseDateWithPattern(dateStr, fromDateStyle.getPattern());
                formatDate = formatDateWithPattern(date, toPattern);
            }
        } else {
            Date date = parseDateWithPattern(dateStr, fromPattern);
            formatDate = formatDateWithPattern(date, toPattern);
        }
        return formatDate;
    }

    /**
     * 重建时间显示
     */
    public static String formatTimeAgo(String timeStr) {
        if (TextTimeUtils.isEmptyOrNull(timeStr)) {
            return timeStr;
        }

        // 时间格式化
        String publishTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = new Date(); // 获取当前时间
            Date publishDate = formatter.parse(timeStr);
            long diff = curDate.getTime() - publishDate.getTime();

            // Future times, and those seven days or more ago, return the text before the first
            // space unchanged rather than a reformatted date. Example: 90 seconds ago gives 90000
            // / 60000 = 1, "1分钟前". A parse failure returns null.
            if (diff < 0) {
                return timeStr.split(" ")[0];
            }
            if (diff < 1000 * 60) {//60s
                return "刚刚";
            }

            if (diff < 1000 * 60 * 60) {//60m
                return (diff / (1000 * 60)) + "分钟前";
            }
            if (diff < 1000 * 60 * 60 * 24) {//24h
                return (diff / (1000 * 60 * 60)) + "小时前";
            }

            if (diff < 1000 * 60 * 60 * 24 * 7) {//7 days
                return (diff / (1000 * 60 * 60 * 24)) + "天前";
            }

            return timeStr.split(" ")[0];

        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return publishTime;
    }

    public static String formatUnixSeconds(String timestamp) {
        if (TextTimeUtils.isEmptyOrNull(timestamp)) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // Seconds are scaled to milliseconds and passed as a Number, which DateFormat.format reads
        // as epoch milliseconds; non-numeric text throws NumberFormatException.
        return sdf.format(Long.valueOf(timestamp) * 1000);

    }

    public static String formatHourMinute(Date date) {
        return formatWithStyle(date, DateUtils.DateStyle.HH_MM);
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @param style 日期格式
     */
    public static String formatWithStyle(Date date, DateStyle style) {
        if (style != null) {
            return formatDateWithPattern(date, style.getPattern());
        } else {
            return null;
        }
    }

    /**
     * 判断被传日期（yyyy-MM-dd）是否已过当前时间
     */
    public static boolean isDateOnOrBefore(Context context, String appleTime) {
        boolean flag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The date parses to the midnight that starts it, so today already counts as on or
            // before now; failures give false.
            Date beginDate = simpleDateFormat.parse(appleTime);
            Date curDate = new Date();
            long diff = beginDate.getTime() - curDate.getTime();
            if (diff <= 0) {
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * 计算被传时间加15分钟距现在的剩余毫秒数，已过返回"false"
     */
    public static String remainingWithGrace(String orderTime) {
        if (TextTimeUtils.isEmptyOrNull(orderTime)) {
            return "false";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeWithRemaining = "false";
        Date dateApply = null;
        long fifteenM = 1000 * 60 * 15;
        try {
            dateApply = simpleDateFormat.parse(orderTime);
            Date today = new Date(); //获得现在时间

            long applyTime = dateApply.getTime();
            // The deadline is fifteen minutes after orderTime; exactly at it the text is "0"
            // rather than "false", because only a deadline strictly before now counts as past.
            long addTime = applyTime + fifteenM;
            if (addTime < today.getTime()) {
                timeWithRemaining = "false";
            } else {
                long diff = addTime - today.getTime();
                timeWithRemaining = diff + "";
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return timeWithRemaining;
    }

    /**
     * 判断被传日期是否早于当日日期
     */
    public static boolean isDateBeforeToday(Context context, String appleTime) {
        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Both sides go through parseToMillis, which turns a bare date into its midnight, so
            // only earlier days give true and today gives false. Empty or unparsable appleTime
            // becomes 0 and gives true.
            String curTime = format.format(new Date());

            boolean flag = parseToMillis(appleTime) - parseToMillis(curTime) < 0;

            if (flag) {
                shouldAlert = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shouldAlert;
    }

    /**
     * 比对被传时间是否早于当前时间n分钟之后的时间
     *
     * @param startTime   传入需要检查的时间
     * @param actualDays  传入相差分钟数
     * @return 早于为true，否则false
     */
    public static boolean isBeforeMinutesFromNow(Context context, String startTime, String actualDays) {
        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // This parse only rejects text that does not start like yyyy-MM-dd HH:mm; its
            // exception skips the comparison and gives false. actualDays is a count of minutes,
            // and non-numeric text also ends in false.
            format.parse(startTime); //传入的时间
            String curTime = getTimeAfterMinutes(Integer.parseInt(actualDays));

            boolean flag = parseToMillis(startTime) - parseToMillis(curTime) < 0;
            if (flag) {
                shouldAlert = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shouldAlert;
    }

    /**
     * 判断另一时间是否大于现在，大于返回1，否则返回0
     */
    public static int isDateTimeFuture(String strDate) {
        if (TextTimeUtils.isEmptyOrNull(strDate)) {
            return 0;
        }
        int flag = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = new Date(); // 获取当前时间
            Date beginDate = simpleDateFormat.parse(strDate);
            long diff = beginDate.getTime() - curDate.getTime();

            if (diff > 0) {
                flag = 1;
            }
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }

        return flag;
    }

    /**
     * 判断被传时间（精确到分钟）是否早于当前时间
     */
    public static boolean isMinuteBeforeNow(Context context, String appleTime) {
        boolean shouldAlert = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Now is truncated to the current minute, so a time inside the current minute is not
            // before now. Empty or unparsable appleTime becomes 0 and gives true.
            String curTime = format.format(new Date());

            boolean flag = parseToMillis(appleTime) - parseToMillis(curTime) < 0;

            if (flag) {
                shouldAlert = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shouldAlert;
    }

    public static String formatElapsedWithYear(long nowSeconds, long thenSeconds) {
        String timeDescription;
        // Values below 1000000000000 are taken as seconds and scaled to milliseconds, so callers
        // may pass either unit. Example: thenSeconds 1500 becomes 1500000 ms.
        long thenSecondsTemp = (thenSeconds < 1000000000000L) ? thenSeconds * 1000 : thenSeconds;
        long nowSecondsTemp = (nowSeconds < 1000000000000L) ? nowSeconds * 1000 : nowSeconds;

        // timeDiff is in seconds: under 60 is just now, under 3600 gives minutes and under 86400
        // gives hours. Example: 5400 s gives 5400 / 60 = 90, then 5400 / 3600 = 1 with hourAgo,
        // since 5400 is not under 3600.
        long timeDiff = (nowSecondsTemp - thenSecondsTemp) / 1000;
        if (timeDiff < 20) {
            timeDescription = justNow;
            return timeDescription;
        }

        if (timeDiff < 1 * 60) {
            timeDescription = justNow;
            return timeDescription;
        }

        if (timeDiff < 60 * 60) {
            timeDescription = (timeDiff / 60) + minuteAgo;
            return timeDescription;
        }
        if (timeDiff < 60 * 60 * 24) {
            timeDescription = (timeDiff / 3600) + hourAgo;
            return timeDescription;
        }

        String fmt3 = "yyyy";
        String fmt4 = "yyyy-MM-dd";
        String fmt5 = "yyyy-MM-dd";
        String orderYear = DateUtils.formatMillis(thenSecondsTemp, fmt3);
        boolean flag = orderYear.equals(DateUtils.formatEpochMillis(nowSecondsTemp, fmt3));

        if (flag) {//一年内
            return DateUtils.formatMillis(thenSecondsTemp, fmt4);
        }

        return DateUtils.formatMillis(thenSecondsTemp, fmt5);
    }

    /**
     * 时间格式化
     */
    public static String formatElapsed(long nowSeconds, long thenSeconds) {
        long thenSecondsTemp = (thenSeconds < 1000000000000L) ? thenSeconds * 1000 : thenSeconds;
        long nowSecondsTemp = (nowSeconds < 1000000000000L) ? nowSeconds * 1000 : nowSeconds;

        long timeDiff = (nowSecondsTemp - thenSecondsTemp) / 1000;

        if (timeDiff < 60) {
            return justNow;
        }

        // Example: 7300 s is 121 minutes, so the minute branch is skipped and 7300 / 3600 = 2
        // gives two plus hourAgo; a day or more shows the MM-dd of the earlier time. A then later
        // than now gives a negative difference and so justNow.
        long timeDiffMinutes = timeDiff / 60;
        if (timeDiffMinutes < 60) {
            return String.valueOf(timeDiffMinutes) + minuteAgo;
        }

        long timeDiffHours = timeDiff / 3600;
        if (timeDiffHours < 24) {
            return String.valueOf(timeDiffHours) + hourAgo;
        }

        String fmt5 = "MM-dd";
        return DateUtils.formatMillis(thenSecondsTemp, fmt5);
    }

    /**
     * 传入时间往后推15分钟
     */
    public static String addFifteenMinutes(String removedTimeString) {
        if (TextTimeUtils.isEmptyOrNull(removedTimeString)) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long newTime = 0;
        try {
            // Works on full-second text and returns the same pattern; null for empty or unparsable
            // input.
            newTime = format.parse(removedTimeString).getTime() + (60000 * 15);
            return format.format(new Date(newTime));
        } catch (ParseException ex) {
            Logger.logError(ex.toString());
        }
        return null;
    }

    /**
     * 获取被传时间n分钟之后的时间
     */
    public static String addMinutes(String removedTimeString, int amount) {
        if (TextTimeUtils.isEmptyOrNull(removedTimeString)) {
            return removedTimeString;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long newTime = 0;
        try {
            // Minute precision in and out, and a negative amount moves back; empty input is
            // returned as it is, while failures give an empty string.
            newTime = format.parse(removedTimeString).getTime() + (60000 * amount);
            return format.format(new Date(newTime));
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
        return "";
    }

    /**
     * 获取当前时间之后n小时的具体日期时间
     */
    public static Date dateAfterHours(String strHour) {
        long startHour = 0;
        if (!TextTimeUtils.isEmptyOrNull(strHour)) {
            // Empty text means zero hours, so the result is now; non-numeric text throws
            // NumberFormatException.
            startHour = Integer.valueOf(strHour) * 3600000;
        }
        long timeStartHour = System.currentTimeMillis() + startHour;
        return new Date(timeStartHour);
    }

    /**
     * 判断当前时间是否在两个秒级时间戳之间（含边界）
     */
    public static boolean isNowBetweenSeconds(String startSeconds, String endSeconds) {
        boolean flag = false;
        if (!TextTimeUtils.isEmptyOrNull(startSeconds) && !TextTimeUtils.isEmptyOrNull(endSeconds)) {
            // Both bounds are seconds compared in milliseconds, inclusive at both ends; empty
            // input gives false and non-numeric text throws NumberFormatException.
            long start = Long.parseLong(startSeconds);
            long end = Long.parseLong(endSeconds) * 1000L;
            long now = System.currentTimeMillis();
            if (start * 1000L <= now && now <= end) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 从给定日期起逐日返回一组年份与月日
     */
    public static List buildDelayTimes(Date date, int numDays) {
        List lDelayTimes = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] dates = new String[numDays];
        GregorianCalendar gc = new GregorianCalendar(getYear(date),
                getMonth(date), getDayOfMonth(date), getHourOfDay(date),
                getMinute(date), getSecond(date));

        // Steps days as formatConsecutiveDates does: the first entry is the given day and each
        // later one a day on; each DateDelayTime gets the year as yyyy and the day as MM-dd.
        for (int i = 0, day = 0; i < numDays; i++, day = 1) {
            DateDelayTime dateDelayTime = new DateDelayTime();
            gc.add(Calendar.DATE, day);
            Date dataTemp = gc.getTime();
            String year = formatDateWithPattern(dataTemp, "yyyy");
            String date_month = formatDateWithPattern(dataTemp, "MM-dd");
            dateDelayTime.setYear(year);
            dateDelayTime.setDate(date_month);
            lDelayTimes.add(dateDelayTime);
        }
        return lDelayTimes;
    }

    // ---- the names the callers use for the methods above ----

    /** A comment's time (seconds since 1970) relative to now (formatRelativeTime). */
    /** Unix seconds, or a "yyyy-MM-dd HH:mm:ss" time (as a comment written here holds), relative to now. */
    public static String formatRelativeDateTime(String time) {
        // All-digit text is read as epoch seconds by formatRelativeTime; anything else, null
        // included, goes to formatTimeAgo.
        return time != null && time.matches("\\d+") ? formatRelativeTime(time) : formatTimeAgo(time);
    }

    public static String formatRelativeDateTime(long seconds) {
        // Zero seconds gives null through formatRelativeTime's "0" check.
        return formatRelativeTime(String.valueOf(seconds));
    }

    public static String formatTime(String seconds) {
        return formatRelativeTime(seconds);
    }

    public static String formatCommentTime(String seconds) {
        return formatRelativeTime(seconds);
    }

    /** A post's "yyyy-MM-dd HH:mm:ss" time relative to now (formatTimeAgo). */
    public static String formatPublishTime(String time) {
        return formatTimeAgo(time);
    }

    public static String formatRefTime(String time) {
        return formatTimeAgo(time);
    }

    /** Whether the clock time now lies in the "HH:mm" window start..end. */
    public static boolean isNowInRange(String start, String end) {
        // Both checks use HHmm numbers for the current minute, so the window is inclusive at both
        // ends: start 09:00 and end 18:00 give true from 09:00 through 18:00. Only windows within
        // one day match; 22:00 to 02:00 gives false at 23:00, since 200 is below 2300.
        return !isTimeAfterNow(start) && isTimeNotBeforeNow(end);
    }

    public static boolean isInTimeRange(String start, String end) {
        return isNowInRange(start, end);
    }

    /** Whether the "HH:mm" end time is not yet past (isTimeNotBeforeNow). */
    public static boolean isNotPassed(String end) {
        return isTimeNotBeforeNow(end);
    }

    public static boolean checkEndTime(String end) {
        return isTimeNotBeforeNow(end);
    }

    /** Whether the "HH:mm" start time is still to come (isTimeAfterNow). */
    public static boolean isNotReached(String start) {
        return isTimeAfterNow(start);
    }

    public static boolean checkStartTime(String start) {
        return isTimeAfterNow(start);
    }

    /** Below 0 when the date-time is past, 0 now, above 0 still to come. */
    public static int compareWithNow(String dateTime) {
        // parseToMillis gives 0 for empty or unparsable text, which yields -1 as if the time were
        // long past.
        long diff = parseToMillis(dateTime) - System.currentTimeMillis();
        return diff < 0 ? -1 : diff > 0 ? 1 : 0;
    }

    /** Whether the "yyyy-MM-dd HH:mm:ss" time is past (isDateTimePassed). */
    public static boolean isExpired(String time) {
        return isDateTimePassed(time);
    }

    /** Whole days until the "yyyy-MM-dd HH:mm:ss" time (daysUntil). */
    public static int compareToday(String time) {
        return daysUntil(time);
    }

    public static int getRemainDays(String time) {
        return daysUntil(time);
    }

    public static long daysRemaining(String time) {
        return daysUntil(time);
    }

    public static int getDaysLeft(String time) {
        return daysUntil(time);
    }

    public static int getDaysUntil(String time) {
        return daysUntil(time);
    }

    public static String toMonthDayTime(String dateTime) {
        return toShortDateTime(dateTime);
    }

    /** Milliseconds until the time, or "false" once it is past (remainingUntil). */
    public static String compareNow(String time) {
        return remainingUntil(time);
    }

    public static String getRemainingTime(String time) {
        return remainingUntil(time);
    }

    public static String getPayRemainingTime(String time) {
        return remainingUntil(time);
    }

    public static String getPinRemainingTime(String time) {
        return remainingUntil(time);
    }

    /** Milliseconds left of remaining seconds from orderTime, or "false" (remainingSeconds). */
    public static String getCountdownMillis(String orderTime, int remaining) {
        return remainingSeconds(orderTime, remaining);
    }

    public static String getRemainTime(String orderTime, int remaining) {
        return remainingSeconds(orderTime, remaining);
    }

    public static String getCountdownTime(String orderTime, int remaining) {
        return remainingSeconds(orderTime, remaining);
    }

    /** A date as "MM月dd日" (formatAsMonthDayCn). */
    public static String J(String date) {
        return formatAsMonthDayCn(date);
    }

    /** Whether dateTime is not later than limitTime (isNotLaterThan). */
    public static boolean isBeforeOrEqual(String dateTime, String limitTime) {
        return isNotLaterThan(dateTime, limitTime);
    }

    public static String formatSendDay(String date, long diff) {
        return formatRelativeDay(date, diff);
    }

    /** Whether the chosen day is already over. */
    public static boolean isBeforeNow(Context context, String date) {
        // Only the first space-separated part is parsed, with style detection; null or unparsable
        // text gives false.
        Date day = parseDateAuto(date == null ? null : date.trim().split(" ")[0]);
        if (day == null) {
            return false;
        }
        Calendar end = Calendar.getInstance();
        end.setTime(day);
        // The day's last second is the cutoff, so the chosen day counts as over only after
        // 23:59:59.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end.getTimeInMillis() < System.currentTimeMillis();
    }

    /** Whether the chosen day lies more than three months ahead. */
    public static boolean isOverThreeMonths(Context context, String date) {
        Date day = parseDateAuto(date == null ? null : date.trim().split(" ")[0]);
        if (day == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        // Three calendar months from now, keeping the time of day; the chosen day, at its
        // midnight, must be strictly later.
        limit.add(Calendar.MONTH, 3);
        return day.getTime() > limit.getTimeInMillis();
    }

    public static String getCurrentTime() {
        return currentDateTime();
    }

    /** A video's length in seconds as "mm:ss" (formatDuration). */
    public static String formatVideoTime(long seconds) {
        return formatDuration(seconds);
    }

    public static String format(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    public static String getRefreshTime(Context context) {
        return formatLastRefreshTime(context);
    }

    /** The time in milliseconds, read with the pattern; 0 when it does not parse. */
    public static long parseTime(String time, String pattern) {
        Date date = parseDateWithPattern(time, pattern);
        // Null or unparsable time, or an illegal pattern, gives 0.
        return date == null ? 0L : date.getTime();
    }
}
