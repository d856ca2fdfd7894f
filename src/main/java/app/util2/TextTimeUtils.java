/*
 * Text checks, span highlighting and date handling for display. Three per-thread SimpleDateFormat
 * instances serve parsing and output. formatRelativeTime chains them: it parses server text as
 * "yyyy-MM-dd HH:mm:ss" wall time in GMT+08, converts it to the default zone with convertTimeZone
 * when needed, and labels it relative to now. The highlight methods share one pattern: return null
 * for empty text, otherwise color the matched range with SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package app.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.talsara.wodeshaoyang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.util.PhoneUtils;

/**
 * 文本与时间工具
 */
public abstract class TextTimeUtils
{
    /**
     * Requires exactly 11 digits: 13x or 18x with any third digit, or 15x or 17x with any third
     * digit except 4; 8 more digits follow. For example, "15412345678" fails, and numbers starting
     * with 14, 16 or 19 never match.
     */
    public static final Pattern phonePattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[^4,\\D])|(18[0-9]))\\d{8}$");
    public static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * SimpleDateFormat keeps mutable parsing state, so each thread gets its own instance. The raw
     * ThreadLocal type means callers must cast get() to SimpleDateFormat.
     */
    public static final ThreadLocal dateTimeFormat = new ThreadLocal()
    {
        @Override
        public SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal dateFormat = new ThreadLocal()
    {
        @Override
        public SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static final ThreadLocal timeFormat = new ThreadLocal()
    {
        @Override
        public SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat("HH:mm");
        }
    };

    public static String formatRelativeTime(String value)
    {
        // A default zone with the same rules as GMT+08 needs no shift. Otherwise the text, which
        // the formatter parses in the default zone, is moved so the instant matches a GMT+08
        // reading (see convertTimeZone).
        Date httpTimeFromCST = (isDefaultTimeZone() ? parseDateTime(value) : convertTimeZone(parseDateTime(value), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault()));
        if (httpTimeFromCST == null)
        {
            // Text that does not parse yields null from parseDate and ends up here.
            return "Unknown";
        }
        Calendar calendar = Calendar.getInstance();

        // Day numbers are epoch millis shifted by the default zone offset and divided by
        // 86,400,000, so day boundaries fall at local midnight.
        long trxDateTime = (httpTimeFromCST.getTime() + TimeZone.getDefault().getOffset(httpTimeFromCST.getTime())) / (1000 * 60 * 60 * 24);
        long now = (calendar.getTimeInMillis() + TimeZone.getDefault().getOffset(calendar.getTimeInMillis())) / (1000 * 60 * 60 * 24);
        // Clamped to at least 1, so future times and anything under 2 minutes show "刚刚". For
        // example, 90 s gives 1, so "刚刚"; 150 s gives 2, so "2分钟前".
        int delMinutes = (int)Math.max((calendar.getTimeInMillis() - httpTimeFromCST.getTime()) / (1000 * 60), 1);
        int deltaday = (int)(now - trxDateTime);

        if (0 == deltaday)
        {
            // On the same local day, whole hours elapsed decide between minutes and "今天 HH:mm"; 59
            // minutes still shows "59分钟前".
            int hours = (int)((calendar.getTimeInMillis() - httpTimeFromCST.getTime()) / 3600000);
            if (0 == hours)
            {
                return (delMinutes <= 1 ? "刚刚" : (delMinutes + "分钟前"));
            }
            return "今天" + " " + ((SimpleDateFormat)timeFormat.get()).format(httpTimeFromCST);
        }
        if (1 == deltaday)
        {
            return "昨天" + " " + ((SimpleDateFormat)timeFormat.get()).format(httpTimeFromCST);
        }
        if (2 == deltaday)
        {
            return "前天" + " " + ((SimpleDateFormat)timeFormat.get()).format(httpTimeFromCST);
        }
        // Anything three or more days back, or on a later local day (negative delta), shows the
        // full date and time.
        return ((SimpleDateFormat)dateTimeFormat.get()).format(httpTimeFromCST);
    }

    public static String formatCurrentTime(String pattern)
    {
        // A new formatter is built per call because the pattern varies; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * 判断是否为空白字符串
     *
     * @param cs CharSequence
     * @return boolean
     */
    public static boolean isBlank(CharSequence cs)
    {
        // Only space, tab, CR and LF count as blank. A non-breaking space or a form feed makes the
        // text non-blank.
        if (cs == null || "".equals(cs))
        {
            return true;
        }
        int strLen = cs.length();
        for (int i = 0; i < strLen; ++i)
        {
            char c = cs.charAt(i);
            switch (c)
            {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    continue;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断是否为空白字符串
     */
    public static boolean isBlankString(String value)
    {
        // Same rules as isBlank, restricted to String.
        if (value == null || "".equals(value))
        {
            return true;
        }
        int strLen = value.length();
        for (int i = 0; i < strLen; ++i)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    continue;
            }
            return false;
        }
        return true;
    }

    public static boolean isDefaultTimeZone()
    {
        // Compares offset and daylight-saving rules rather than zone IDs, so a differently named
        // zone with identical rules also counts.
        return TimeZone.getDefault().hasSameRules(TimeZone.getTimeZone("GMT+08"));
    }

    public static boolean isEmptyOrNull(String str)
    {
        // Whitespace-only text and the literal "null" in any letter case count as empty. The case
        // check is not trimmed, so " null " is not empty.
        if (str == null || "".equals(str.trim()) || "NULL".equals(str.toUpperCase()))
        {
            return true;
        }
        return false;
    }

    public static boolean hasContent(CharSequence value)
    {
        // Non-blank text is then judged entirely by PhoneUtils.isAlwaysValid.
        if (isBlank(value))
        {
            return false;
        }
        return PhoneUtils.isAlwaysValid(value);
    }

    /**
     * 首个匹配处高亮标示
     */
    public static SpannableString highlightFirst(Context context, String value, String flag)
    {
        // Returns null, not an empty span, for empty or "null" text, so callers must check before
        // setting it on a view.
        if (isEmptyOrNull(value))
        {
            return null;
        }
        SpannableString spannableString = null;
        spannableString = new SpannableString(value);
        if (!isEmptyOrNull(flag))
        {
            // Only the first occurrence is colored: for "abcab" with flag "ab", the span is 0..2.
            int start = value.indexOf(flag);
            if (start >= 0)
            {
                int end = start + flag.length();
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.shop_send_flag_color)), // 组合词字符串颜色
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString highlightFirstWithColor(Context context, String value, String flag, int color)
    {
        if (isEmptyOrNull(value))
        {
            return null;
        }
        SpannableString spannableString = null;
        spannableString = new SpannableString(value);
        if (!isEmptyOrNull(flag))
        {
            int start = value.indexOf(flag);
            if (start >= 0)
            {
                int end = start + flag.length();
                spannableString.setSpan(
                        new ForegroundColorSpan(color), // 组合词字符串颜色
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString highlightFirstAndLast(Context context, String value, String flag, String flag2)
    {
        if (isEmptyOrNull(value))
        {
            return null;
        }
        SpannableString spannableString = null;
        spannableString = new SpannableString(value);
        if (!isEmptyOrNull(flag))
        {
            int start = value.indexOf(flag);
            if (start >= 0)
            {
                int end = start + flag.length();
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.shop_send_flag_color)), // 组合词字符串颜色
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!isEmptyOrNull(flag2))
        {
            // Searches from the end, so for "a-b-a" with both flags "a" the spans are 0..1 and
            // 4..5. A single occurrence of a shared flag is colored by both spans.
            int start = value.lastIndexOf(flag2);
            if (start >= 0)
            {
                int end = start + flag2.length();
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.shop_send_flag_color)), // 组合词字符串颜色
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static Date parseDateTime(String dateTimeStr)
    {
        // Uses the calling thread's own dateTimeFormat; see parseDate for how failures surface.
        return parseDate(dateTimeStr, (SimpleDateFormat)dateTimeFormat.get());
    }

    public static Date parseDate(String dateTimeStr, SimpleDateFormat sdf)
    {
        Date dt = null;
        try
        {
            // The default formatter is lenient, so out-of-range fields roll over instead of
            // failing, and characters after the parsed prefix are ignored.
            dt = sdf.parse(dateTimeStr);
        }
        catch (ParseException ignored)
        {
        }
        return dt;
    }

    public static int parseIntOrDefault(String str, int v)
    {
        try
        {
            // Null, non-numeric, padded (" 5") or overflowing ("2147483648") input returns v.
            return Integer.parseInt(str);
        }
        catch (Exception e)
        {
            return v;
        }
    }

    public static Date convertTimeZone(Date date, TimeZone sourceFrom, TimeZone desTo)
    {
        if (date != null)
        {
            // Both offsets are taken at the same instant, so daylight saving is respected. For
            // example, with a default zone of UTC, text "12:00" parses to 12:00Z; skip is 8 h − 0
            // h = 8 h, giving 04:00Z, which reads 12:00 in GMT+08.
            int skip = sourceFrom.getOffset(date.getTime()) - desTo.getOffset(date.getTime());
            return new Date(date.getTime() - skip);
        }
        return null;
    }

    // ---- the names the callers use ----

    public static boolean isEmpty(String str) {
        return isEmptyOrNull(str);
    }

    /** A mainland mobile number (phonePattern). */
    public static boolean isPhoneNumber(String value) {
        // Null returns false rather than throwing; the whole string must match phonePattern.
        return value != null && phonePattern.matcher(value).matches();
    }

    public static SpannableString highlight(Context context, String value, String flag, int color) {
        return highlightFirstWithColor(context, value, flag, color);
    }
}
