/*
 * Builds label arrays for days, months, years, hours and minutes, and formats parts of the current
 * date as text. Day, month and year labels carry the 日, 月 and 年 suffixes, while hour and minute
 * labels are zero-padded to two digits. Every call builds a fresh array, and each current-date
 * getter formats a new Date with a new SimpleDateFormat in the default time zone, so no state is
 * shared between calls.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateOptions {

    /**
     * The "dd" pattern pads the day of month to two digits, e.g. the fifth gives "05".
     */
    public static String getCurrentDay() {
        SimpleDateFormat df = new SimpleDateFormat("dd");
        return df.format(new Date());
    }

    public static String getCurrentMonth() {
        SimpleDateFormat df = new SimpleDateFormat("MM");
        return df.format(new Date());
    }

    public static String getCurrentYear() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(new Date());
    }

    /**
     * Labels run from 1 to count, so index i holds day i+1: count 3 gives 1日, 2日, 3日. A count of 0
     * gives an empty array and a negative count throws NegativeArraySizeException.
     */
    public static String[] buildDayOptions(int count) {
        String[] days = new String[count];
        for (int dayCount = 0; dayCount < count; dayCount++) {
            String day = (dayCount + 1) + "日";
            days[dayCount] = day;
        }
        return days;
    }

    /**
     * The month is zero-based: case 1 is February, and cases 3, 5, 8 and 10 are the 30-day months
     * April, June, September and November. February gets 29 days when the year is divisible by 4
     * but not by 100, or by 400. Any other value, including 12 or a negative one, falls to 31
     * days.
     */
    public static String[] getDayOptions (int year, int month) {
        switch (month) {
            case 1:
                if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
                    return buildDayOptions(29);
                } else {
                    return buildDayOptions(28);
                }
            case 3:
                return buildDayOptions(30);
            case 5:
                return buildDayOptions(30);
            case 8:
                return buildDayOptions(30);
            case 10:
                return buildDayOptions(30);
            default:
                return buildDayOptions(31);
        }

    }

    /**
     * Index i holds i as two digits: 7 becomes "07", 15 stays "15".
     */
    public static String[] getHourOptions() {
        String[] hours = new String[24];
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = i + "";
            }
        }
        return hours;
    }

    public static String[] getMinuteOptions() {
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = i + "";
            }
        }
        return minutes;
    }

    /**
     * Index i holds month i+1, so index 0 is 1月; this is one-based, unlike the month argument of
     * getDayOptions.
     */
    public static String[] getMonthOptions() {
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            String month = (i + 1) + "月";
            months[i] = month;
        }
        return months;
    }

    public static String[] getHourOptionsPadded() {
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i <= 9) {
                hours[i] = "0" + i;
            } else {
                hours[i] = "" + i;
            }
        }
        return hours;
    }

    /**
     * Covers the 100 years that end with the current year: for current year Y, index 0 is Y-99 and
     * index 99 is Y.
     */
    public static String[] getYearOptionsEndingNow() {
        int currentYear = Integer.valueOf(getCurrentYearText());
        String[] yearOptions = new String[100];
        for (int i = 0; i < 100; i++) {
            yearOptions[i] = String.valueOf(currentYear - 99 + i) + "年";
        }
        return yearOptions;
    }

    /**
     * Shifted one year later than getYearOptionsEndingNow: index 0 is Y-98 and index 99 is Y+1, so
     * the list ends with next year.
     */
    public static String[] getYearOptionsToNext() {
        int currentYear = Integer.valueOf(getCurrentYearText());
        String[] yearOptions = new String[100];
        for (int i = 0; i < 100; i++) {
            yearOptions[i] = (currentYear - 98 + i) + "年";
        }
        return yearOptions;
    }

    public static String getCurrentYearText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(new Date());
    }
}
