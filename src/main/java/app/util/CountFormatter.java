package app.util;

/**
 * Counts as the lists show them ("1.2万", "999+" ...), from ForumUtils and NumberFormats.
 */
public abstract class CountFormatter {

    public static String formatTenThousandsInt(int count) {
        return ForumUtils.formatTenThousandsInt(count);
    }

    public static String formatLargeCount(int count) {
        return NumberFormats.formatLargeCount(count);
    }
}
