package util;

/**
 * {@link app.util.ForumUtils} under the name some callers import: counts formatted for display.
 */
public abstract class ForumUtils extends app.util.ForumUtils {

    /** A sales count, in 万 from ten thousand on (formatTenThousandsInt). */
    public static String formatSaleCount(int count) {
        return formatTenThousandsInt(count);
    }
}
