/*
 * Formats and parses dates, times and durations for display. Epoch-millisecond values are turned
 * into strings through a set of shared static SimpleDateFormat patterns, and strings are parsed
 * back to epoch time, with 0 returned on empty or unparseable input. The relative formatters
 * compare a time against today's bounds, computed in the default time zone. The duration helpers
 * split a second count into hour, minute and second parts, which the duration formatters zero-pad
 * into clock-style strings. The methods at the end are aliases that delegate to the compact-date,
 * today and parseDateTime methods.
 */
package app.util2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils2 {
    /**
     * These shared formatters are reused by the format methods; methods such as today and
     * currentDateTime build a fresh SimpleDateFormat on each call instead.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat shortDateMinuteFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
    public static SimpleDateFormat monthDayMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    public static SimpleDateFormat monthDayCnFormat = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat dateCnFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat yearMonthCnFormat = new SimpleDateFormat("yyyy年MM月");
    public static SimpleDateFormat dateTimeCnFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH时mm分ss秒");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat dateMinuteCnFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat dateTimeSecondCnFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm:ss");
    /**
     * Milliseconds in 24 hours, used by the smart formatters to reach back one day from the start
     * of today.
     */
    public static long millisPerDay = 86400000;

    public static String formatMonthDay(long millis) {
        // DateFormat.format accepts a Number, so the long is boxed and read as epoch milliseconds,
        // as in the other methods that pass millis directly.
        return monthDayFormat.format(millis);
    }

    public static String today() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        return formater.format(new Date());
    }

    /**
     * Combines today's date with the given HH:mm time.
     */
    public static Date parseTodayTime(String time) {
        Date date = null;
        try {
            // Only the date half of the current yyyy-MM-dd HH:mm string is kept and joined with
            // the caller's HH:mm, so 09:30 becomes today at 09:30 in the default time zone.
            String dateTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            String[] dateTempInfo = dateTemp.split(" ");
            if (dateTempInfo.length > 1) {
                dateTemp = new StringBuilder(dateTempInfo[0]).append(" ").append(time).toString();
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTemp);
            }
        } catch (ParseException e) {
            // A time string that does not parse in HH:mm form surfaces as an unchecked
            // RuntimeException rather than a null result.
            throw new RuntimeException(e);
        }
        return date;
    }

    public static Long startOfToday() {
        // Calendar.getInstance uses the default time zone and locale, so the midnight set here is
        // local midnight.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTime().getTime();
    }

    public static Long endOfToday() {
        // The last millisecond of the local day, which makes the range inclusive when callers
        // compare with <=.
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        return todayEnd.getTime().getTime();
    }

    public static String formatDate(long millis) {
        return dateFormat.format(new Date(millis));
    }

    public static String formatDateHour(long millis) {
        return dateHourFormat.format(millis);
    }

    public static String formatDateCn(long millis) {
        return dateCnFormat.format(new Date(millis));
    }

    public static String formatDateMinuteCn(long millis) {
        return dateMinuteCnFormat.format(new Date(millis));
    }

    public static String formatDateTimeSecondCn(long millis) {
        return dateTimeSecondCnFormat.format(new Date(millis));
    }

    public static String formatYearMonthCn(long millis) {
        return yearMonthCnFormat.format(new Date(millis));
    }

    /**
     * 时间是否在某一时间段内,true:包含,false:不包含
     */
    public static boolean isBetween(Date date, Date dateS, Date dataE) {
        // A time equal to either bound counts as inside; otherwise it must lie strictly between
        // them, so with bounds 10:00 and 12:00, both 10:00 and 11:00 return true and 12:01 returns
        // false.
        if((date.getTime()==dateS.getTime()) || (date.getTime()==dataE.getTime())){
            return true;
        }else{
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            Calendar begin = Calendar.getInstance();
            begin.setTime(dateS);
            Calendar end = Calendar.getInstance();
            end.setTime(dataE);
            if (now.after(begin)
                    && now.before(end))
                return true;
            else
                return false;
        }
    }

    public static String formatRelativeDay(long millis) {
        Calendar current = Calendar.getInstance();
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        int day = current.get(Calendar.DAY_OF_MONTH);

        // Month and day are not zero-padded, which SimpleDateFormat parsing still accepts for the
        // MM and dd fields; parseDateTime returns 0 if the string does not parse.
        String todayStart = year + "-" + month + "-" + day + " 00:00:00";
        String todayEnd = year + "-" + month + "-" + day + " 23:59:59";
        long todayStartL = parseDateTime(todayStart);
        long todayEndL = parseDateTime(todayEnd);

        // todayEndL + 1000 is the next local midnight, so each window is one half-open day: today,
        // then tomorrow up to 86400000 ms later, then the day after; anything earlier or later
        // falls back to MM-dd HH:mm.
        if (millis >= todayStartL && millis < todayEndL + 1000) {
            return "今天 " + formatTime(millis);
        } else if (millis >= todayEndL + 1000 && millis < todayEndL + 86400000 + 1000) {
            return "明天 " + formatTime(millis);
        } else if (millis >= todayEndL + 86400000 + 1000
                && millis < todayEndL + 86400000 * 2 + 1000) {
            return "后天 " + formatTime(millis);
        } else {
            return formatMonthDayDash(millis);
        }
    }

    public static String formatSmartTime(long millis) {
        long todayStart = startOfToday();
        long todayEnd = endOfToday();
        // Today shows only HH:mm, taken from the yyyy-MM-dd HH:mm string; the 24 hours before
        // todayStart show it with a yesterday prefix; all other times, future days included, show
        // MM-dd.
        if (millis <= todayEnd && millis >= todayStart) {
            return extractTime(formatDateMinute(millis));
        } else if (millis < todayStart && millis >= todayStart - millisPerDay) {
            return "昨天 " + extractTime(formatDateMinute(millis));
        } else {
            return formatMonthDay(millis);
        }
    }

    public static String formatSmartTimeShort(long millis) {
        long todayStart = startOfToday();
        long todayEnd = endOfToday();
        if (millis <= todayEnd && millis >= todayStart) {
            return extractTime(formatDateMinute(millis));
        } else if (millis < todayStart && millis >= todayStart - millisPerDay) {
            return "昨天 " + extractTime(formatDateMinute(millis));
        } else {
            // Unlike formatSmartTime, older or future times keep the hour and minute, as MM-dd
            // HH:mm.
            return formatMonthDayDash(millis);
        }
    }

    public static String formatDateTime(long millis) {
        return dateTimeFormat.format(new Date(millis));
    }

    public static int hoursPart(int seconds) {

        // For non-negative input this is plain integer division: 5000 seconds give 1 hour.
        long hours = seconds >= 3600 ? seconds / 3600 : 0;
        return (int) hours;
    }

    public static int minutesPart(int seconds) {
        // The remainder after whole hours, in minutes: 5000 % 3600 = 1400, and 1400 / 60 = 23.
        return seconds % 3600 / 60;
    }

    public static int secondsPart(int seconds) {
        // Seconds left after whole hours and minutes: 1400 % 60 = 20 for 5000 seconds.
        return seconds % 3600 % 60;
    }

    public static int minutesOfHour(int seconds) {
        long minutes = 0;

        // Above one hour, minutes come from the remainder after whole hours, so 3725 seconds give
        // 125 / 60 = 2; at or below one hour, the whole count is divided by 60.
        long tempSeconds = seconds % 3600;

        if (seconds > 3600) {
            if (tempSeconds == 0)
                minutes = 0;
            else {
                if (tempSeconds > 60)
                    minutes = tempSeconds / 60;
                else minutes = 0;
            }
        } else
            minutes = seconds / 60;

        return (int) minutes;
    }

    public static int secondsOfMinute(int seconds) {
        long second = 0;

        // Above one hour, the seconds are the remainder within the current minute, so 3725 gives
        // 125 % 60 = 5; otherwise seconds % 60 is used directly.
        long tempSeconds = seconds % 3600;

        if (seconds > 3600) {
            if (tempSeconds == 0)
                second = 0;
            else {
                if (tempSeconds > 60) {
                    second = tempSeconds % 60;

                    if (second == 0)
                        second = 0;
                } else
                    second = tempSeconds;
            }
        } else {
            second = seconds % 60;
            if (second != 0)
                second = seconds % 60;
            else second = 0;
        }

        return (int) second;
    }

    public static String currentDateCompact() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd");
        return formater.format(new Date());
    }

    public static String currentDateTime() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date();
        return formater.format(nowTime);
    }

    public static String formatWithPattern(long millis, String pattern) {
        SimpleDateFormat formater = new SimpleDateFormat(pattern);
        return formater.format(millis);
    }

    /**
     * String to long
     */
    public static long parseDateTime(String dateTimeS) {
        DateFormat formatter;
        Date mCurrTime;
        // Returns epoch milliseconds. Null or empty input gives 0 without parsing, and a parse
        // failure is logged and also gives 0, so callers cannot tell either case from a real epoch
        // 0.
        if (TextTimeUtils.isEmptyOrNull(dateTimeS)) {
            return 0;
        }
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mCurrTime = formatter.parse(dateTimeS);
            return mCurrTime.getTime();
        } catch (ParseException e) {
            Logger.logError(e.toString());
            return 0;
        }
    }

    /**
     * String to long<br/>
     * Example:<br/>
     * DateUtils2.parseWithPattern("2016-09", "yyyy-MM")
     */
    public static long parseWithPattern(String dateTimeS, String pattern) {
        DateFormat formatter;
        Date mCurrTime;
        if (TextTimeUtils.isEmptyOrNull(dateTimeS)) {
            return 0;
        }
        // Same contract as parseDateTime, but with the caller's pattern, for which a new
        // SimpleDateFormat is built on each call.
        formatter = new SimpleDateFormat(pattern);
        try {
            mCurrTime = formatter.parse(dateTimeS);
            return mCurrTime.getTime();
        } catch (ParseException e) {
            Logger.logError(e.toString());
            return 0;
        }
    }

    /**
     * String to long
     */
    public static long parseYearMonth(String dateS) {
        DateFormat formatter;
        Date mCurrTime;
        if (TextTimeUtils.isEmptyOrNull(dateS)) {
            return 0;
        }
        formatter = new SimpleDateFormat("yyyy-MM");
        try {
            mCurrTime = formatter.parse(dateS);
            // Unlike parseDateTime, this returns epoch seconds, so the Cn-string helpers below
            // multiply by 1000 again.
            return mCurrTime.getTime() / 1000;
        } catch (ParseException e) {
            Logger.logError(e.toString());
            return 0;
        }
    }

    /**
     * String to long
     */
    public static long parseDate(String dateS) {
        DateFormat formatter;
        Date mCurrTime;
        if (TextTimeUtils.isEmptyOrNull(dateS)) {
            return 0;
        }
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            mCurrTime = formatter.parse(dateS);
            // Also epoch seconds, for the first moment of that day in the default time zone.
            return mCurrTime.getTime() / 1000;
        } catch (ParseException e) {
            Logger.logError(e.toString());
            return 0;
        }
    }

    public static String formatDateCnFromString(String dateStr) {
        // Converts yyyy-MM-dd to the yyyy年MM月dd日 form; an empty or unparseable string becomes 0
        // and so formats the epoch start.
        return formatDateCn(DateUtils2.parseDate(dateStr) * 1000);
    }

    public static String formatYearMonthCnFromString(String dateStr) {
        return formatYearMonthCn(DateUtils2.parseYearMonth(dateStr) * 1000);
    }

    public static String formatDurationFull(int duration) {
        long hours = hoursPart(duration);
        long minutes = minutesPart(duration);
        long seconds = secondsPart(duration);

        StringBuffer sbufTime = new StringBuffer();

        // Hours are padded to two digits or shown as 00, so 5000 seconds give 01:23:20 and 59
        // seconds give 00:00:59; hours of 100 or more print in full.
        if (hours > 0) {
            if (hours < 10) {
                sbufTime.append("0");
                sbufTime.append(hours);
            } else
                sbufTime.append(hours);
        } else
            sbufTime.append("00");

        sbufTime.append(":");
        if (minutes < 10) {
            sbufTime.append("0");
            sbufTime.append(minutes);
        } else
            sbufTime.append(minutes);
        sbufTime.append(":");
        if (seconds < 10) {
            sbufTime.append("0");
            sbufTime.append(seconds);
        } else
            sbufTime.append(seconds);

        return sbufTime.toString();
    }

    public static String formatDateMinute(long millis) {
        return dateMinuteFormat.format(millis);
    }

    /**
     * 01:39:02 or 01:02
     */
    public static String formatDurationCompact(int duration) {
        long hours = hoursPart(duration);
        long minutes = minutesPart(duration);
        long seconds = secondsPart(duration);

        StringBuffer sbufTime = new StringBuffer();

        // The hour field and its colon appear only when there is at least one hour, so 125 seconds
        // give 02:05 and 3725 seconds give 01:02:05.
        if (hours > 0) {
            if (hours < 10) {
                sbufTime.append("0");
                sbufTime.append(hours);
            } else
                sbufTime.append(hours);
            sbufTime.append(":");
        }

        if (minutes < 10) {
            sbufTime.append("0");
            sbufTime.append(minutes);
        } else
            sbufTime.append(minutes);

        sbufTime.append(":");

        if (seconds < 10) {
            sbufTime.append("0");
            sbufTime.append(seconds);
        } else
            sbufTime.append(seconds);

        return sbufTime.toString();
    }

    /**
     * 00:39:02
     */
    public static String formatDurationPadded(int duration) {
        long hours = hoursPart(duration);
        long minutes = minutesPart(duration);
        long seconds = secondsPart(duration);

        StringBuffer sbufTime = new StringBuffer();

        // Always three fields: 125 seconds give 00:02:05.
        if (hours > 0) {
            if (hours < 10) {
                sbufTime.append("0");
                sbufTime.append(hours);
            } else
                sbufTime.append(hours);
            sbufTime.append(":");
        } else
            sbufTime.append("00:");

        if (minutes < 10) {
            sbufTime.append("0");
            sbufTime.append(minutes);
        } else
            sbufTime.append(minutes);

        sbufTime.append(":");

        if (seconds < 10) {
            sbufTime.append("0");
            sbufTime.append(seconds);
        } else
            sbufTime.append(seconds);

        return sbufTime.toString();
    }

    public static String extractTime(String dateMinute) {
        String time = null;
        // Returns the second space-separated token, which is the HH:mm of a yyyy-MM-dd HH:mm
        // string; the input needs at least one space.
        String[] split = dateMinute.split(" ");
        for (int i = 0; i < split.length; i++) {
            time = split[1];
        }
        return time;
    }

    public static String formatTime(long millis) {
        return timeFormat.format(millis);
    }

    public static String formatDateTimeCn(long millis) {
        return dateTimeCnFormat.format(new Date(millis));
    }

    public static String formatMonthDayCn(long millis) {
        return monthDayCnFormat.format(new Date(millis));
    }

    public static String formatMonthDayDash(long millis) {
        // Despite the name, this uses MM-dd HH:mm, the fallback of formatRelativeDay and
        // formatSmartTimeShort.
        return monthDayMinuteFormat.format(millis);
    }

    // ---- the names the callers use ----

    /** Today as "yyyyMMdd", the folder of today's uploads (currentDateCompact). */
    public static String currentDateDir() {
        return currentDateCompact();
    }

    /**
     * Same yyyyMMdd result as currentDateDir.
     */
    public static String currentDateString() {
        return currentDateCompact();
    }

    /** Today as "yyyy-MM-dd" (today). */
    public static String getDate() {
        return today();
    }

    /**
     * Same yyyy-MM-dd value as getDate.
     */
    public static String getToday() {
        return today();
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds, 0 when it does not parse (parseDateTime). */
    public static long toTimestamp(String dateTime) {
        return parseDateTime(dateTime);
    }

    /**
     * Same contract as toTimestamp: epoch milliseconds, or 0 on empty or unparseable input.
     */
    public static long parseToMillis(String dateTime) {
        return parseDateTime(dateTime);
    }
}
