/*
 * Formats epoch timestamps into display strings in the default zone, building a new
 * SimpleDateFormat on each call. Some methods take milliseconds (formatMonthDayTime,
 * formatDotDate, formatDotDateTime, isToday, isYesterday) and others seconds
 * (formatMonthDayMinute, formatShortDate, formatRelativeTimestamp, formatRelativeDate), so callers
 * must pass the matching unit. The relative formatters use isToday and isYesterday on the
 * converted milliseconds to choose the label.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class TimeFormatUtils
{
    public static String formatMonthDayTime(long timestamp)
    {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
    }

    public static String formatDotDate(long timestamp)
    {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    public static String formatDotDateTime(long timestamp)
    {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date);
    }

    public static String formatMonthDayMinute(String lTime)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        // The text is epoch seconds; non-numeric text throws NumberFormatException, which is not
        // caught here.
        Date curDate = new Date(Long.valueOf(lTime) * 1000);// 秒转为毫秒
        formatter.format(curDate);
        String timeStr = formatter.format(curDate);
        return timeStr;
    }

    public static String formatShortDate(long time)
    {
        // Takes seconds and multiplies by 1000 before formatting; the year is shown with two
        // digits.
        Date date = new Date(time * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
        String timeStr = formatter.format(date);
        return timeStr;
    }

    public static boolean isToday(long time)
    {
        Date date = new Date(time);
        SimpleDateFormat parts = new SimpleDateFormat("yyyy-MM-dd");
        // Compares formatted calendar days in the default zone, so the day boundary is local
        // midnight rather than a 24-hour window.
        String str = parts.format(date);
        String curStr = parts.format(new Date());
        if (str.equals(curStr))
        {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(long time)
    {
        Calendar calendar = java.util.Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so the day before the 1st is found
        // correctly.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = sdf.format(calendar.getTime());
        Date date = new Date(time);
        String nowDay = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (nowDay.equals(yesterday))
        {
            return true;
        }
        return false;
    }

    /**
     * 格式化时间
     */
    public static String formatRelativeTimestamp(String lTime)
    {
        long oldTime = System.currentTimeMillis();
        long currenTime = Long.parseLong(lTime);

        // Elapsed seconds between now and the given epoch seconds. A future timestamp makes this
        // negative and therefore returns "刚刚".
        long descTime = (oldTime / 1000) - currenTime;
        // 不超过30分钟,返回刚刚
        if (descTime <= 30 * 60)
        {
            return "刚刚";
        }

        currenTime *= 1000;// 转为毫秒
        // 今天的
        if (isToday(currenTime))
        {

            // Minutes are rounded to the nearest hour: 80 minutes gives hour 1 with remainder 20,
            // so "1小时前"; 100 minutes gives remainder 40, so hour becomes 2, "2小时前".
            int min = (int)descTime / 60;
            int hour = min / 60;
            int m = min % 60;
            if (m < 30)
            {
                if (hour == 0)
                {
                    return 30 + "分钟前";
                }
            }
            else
            {
                hour++;
                if (hour >= 24)
                {
                    return "一天前";
                }
            }
            return hour + "小时前";

        }
        else if (isYesterday(currenTime))
        {
            Date date = new Date(currenTime);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            // There is no space between the label and the time, e.g. "昨天08:15", unlike
            // TextTimeUtils.formatRelativeTime.
            String timeStr = "昨天" + formatter.format(date);
            return timeStr;
        }
        else
        {
            Date date = new Date(currenTime);
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            String timeStr = formatter.format(date).toString();
            return timeStr;
        }
    }

    /**
     * Same rules as formatRelativeTimestamp, but yesterday drops the time and older dates show
     * only "MM-dd".
     */
    public static String formatRelativeDate(String lTime)
    {
        long oldTime = System.currentTimeMillis();
        long currenTime = Long.parseLong(lTime);

        long descTime = (oldTime / 1000) - currenTime;
        // 不超过30分钟,返回刚刚
        if (descTime <= 30 * 60)
        {
            return "刚刚";
        }

        currenTime *= 1000;// 转为毫秒
        // 今天的
        if (isToday(currenTime))
        {

            int min = (int)descTime / 60;
            int hour = min / 60;
            int m = min % 60;
            if (m < 30)
            {
                if (hour == 0)
                {
                    return 30 + "分钟前";
                }
            }
            else
            {
                hour++;
                if (hour >= 24)
                {
                    return "一天前";
                }
            }
            return hour + "小时前";

        }
        else if (isYesterday(currenTime))
        {
            return "昨天";
        }
        else
        {
            Date date = new Date(currenTime);
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            String timeStr = formatter.format(date);
            return timeStr;
        }
    }

    /**
     * 获取时间片段中的日期部分
     */
    public static String extractDatePart(String orderTime)
    {
        if (!TextTimeUtils.isEmptyOrNull(orderTime))
        {
            String[] times = orderTime.split(" ");
            // Returns the text before the first space: "A B" gives "A", text without a space comes
            // back whole, and a leading space gives "".
            return times[0];
        }
        return null;
    }

    // ---- the names the callers use ----

    /** A date in milliseconds as "yyyy.MM.dd" (formatDotDate). */
    public static String formatDate(long timestamp)
    {
        return formatDotDate(timestamp);
    }

    /** A time in milliseconds relative to now (formatRelativeTimestamp, which takes seconds). */
    public static String formatTime(long timestamp)
    {
        // Integer division truncates the milliseconds to whole seconds before delegating.
        return formatRelativeTimestamp(String.valueOf(timestamp / 1000));
    }
}
