/*
 * Decides whether a date string lies within the last 30 days, treating null or empty text as not
 * recent.
 */
package app.util;

import android.text.format.DateUtils;

import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

public abstract class RecentTimestampChecker {

    public static boolean isRecent(String dateRaw) {
        if (TextTimeUtils.isEmptyOrNull(dateRaw)) return false;
        long timestamp = DateUtils2.parseDateTime(dateRaw);
        long deltaTime = System.currentTimeMillis() - timestamp;
        // A time in the future gives a negative delta, so it also counts as recent.
        return deltaTime <= DateUtils.DAY_IN_MILLIS * 30;
    }

}
