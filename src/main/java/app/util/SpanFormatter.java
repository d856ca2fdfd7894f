/*
 * Builds Android Spannable strings in which parts of a number get different AbsoluteSizeSpan
 * sizes, and adds a few string helpers that truncate values of 10000 or more and tidy decimals.
 * The parts are usually a price prefix from AppInfo, the integer part and the fractional part.
 * Most span builders take sizes in dp and convert them with NavigationBarUtils.dpToPx. Span
 * boundaries are lengths measured on the same pieces the text was built from. The price builders
 * split the amount at dots, and most fall back to a plain, unprefixed SpannableString when
 * building the spans throws. The public names at the end forward to these builders without adding
 * logic.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class SpanFormatter {

    /**
     * Appends the points name from ServerConfig, sizes the value at 18 dp and sizes the suffix at
     * 11 dp. The boundary is value.length(), so the suffix range starts right after the value.
     */
    public static Spannable withUnitSuffix(Context context, String value) {
        String text = value + ServerConfig.getPointsName();
        Spannable spannable = new SpannableString(text);

        int priceSize = NavigationBarUtils.dpToPx(context, 18.0F);
        int unit =  NavigationBarUtils.dpToPx(context, 11.0F);
        spannable.setSpan(new AbsoluteSizeSpan(priceSize), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(unit), value.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Values at or above 10000 are truncated toward zero to an int, so 12345.67 gives "12345".
     * Smaller values keep Double's default string, so 12.5 gives "12.5" and 3.0 gives "3.0". A
     * double beyond int range clamps to Integer.MAX_VALUE on the cast.
     */
    public static String toCompactString(double value) {
        try {
            if (value >= 10000) {
                int intValue = (int) value;
                return "" + intValue;
            }
        } catch (Exception e) {
        }
        return "" + value;
    }

    /**
     * Null or empty input is returned as is, and text that Float cannot parse comes back unchanged
     * because the exception is swallowed. For example, "12345.6" becomes "12345", while "999.5"
     * stays as given.
     */
    public static String shortenLargeValue(String value) {
        if (TextTimeUtils.isEmptyOrNull(value)) {
            return value;
        }
        try {
            float floatValue = Float.parseFloat(value);
            if (floatValue >= 10000) {
                int intValue = (int) floatValue;
                value = intValue + "";
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The prefix is placed first, so its length is the split point: the prefix is sized at 11 dp
     * and the formatted price after it at 18 dp.
     */
    public static Spannable withPrefixSpan(Context context, String amountWithSign) {

        String prefix = AppInfo.getPricePrefix();
        String amount =  prefix + MoneyUtil.formatDisplayPrice(amountWithSign);

        Spannable spannable = new SpannableString(amount);

        int unit =  NavigationBarUtils.dpToPx(context, 11.0F);
        int priceSize = NavigationBarUtils.dpToPx(context, 18.0F);

        spannable.setSpan(new AbsoluteSizeSpan(unit), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(priceSize), prefix.length(), amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Only a string with exactly one dot and a non-empty fraction changes. "3.5" becomes "3.50",
     * while "3.25", "3" and "3." come back as they were, because split drops a trailing empty
     * piece.
     */
    public static String padDecimal(String value) {
        String[] split = value.split("\\.");
        if (split.length == 2) {
            String decimal = split[1];
            if (decimal.length() == 1) {
                decimal = "." + decimal + "0";
            } else {
                decimal = "." + decimal;
            }
            return split[0] + decimal;
        } else {
            return value;
        }
    }

    /**
     * Works on Double's string form, so 5.0 gives "5" because its fraction parses to 0, while 5.25
     * stays "5.25".
     */
    public static String trimTrailingZero(double value) {
        String value2 = value + "";
        if (value2.contains(".")) {
            String[] sep = value2.split("\\.");
            int decimal = Integer.parseInt(sep[1]);
            return decimal == 0 ? sep[0] : value2;
        }
        return value2;
    }

    /**
     * Text without a dot is sized entirely at largerSize. Otherwise the integer part gets
     * largerSize and the dot plus the fraction get smallerSize. The text is rebuilt from the first
     * two pieces only, so "1.2.3" becomes "1.2".
     */
    public static Spannable splitDecimalSpan(Context context, String text, float largerSize, float smallerSize) {
        String[] split = text.split("\\.");
        if(split.length < 2) {
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, largerSize)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            String amount =  split[0] + "." + split[1];
            Spannable spannable = new SpannableString(amount);
            spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, largerSize)), 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, smallerSize)), split[0].length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Uses the default sizes: 18 dp for the integer part, and 11 dp for the prefix and the
     * fraction.
     */
    public static Spannable priceSpan(Context context, String amount) {
        return buildPriceSpan(context, amount, 18, 11);
    }


    public static Spannable buildPriceSpan(Context context, String amount, float priceSize, float unit) {

        // A null or empty amount is shown as prefix plus "0".
        if(TextTimeUtils.isEmptyOrNull(amount)) {
            amount = "0";
        }

        String prefix = AppInfo.getPricePrefix();

        Spannable spannable;
        // This parse sits outside the try, so a non-numeric amount throws out of the method
        // instead of reaching the fallback below.
        Double dValue = Double.valueOf(amount);
        // Large values drop their decimals and keep a single size for the number
        if(dValue >= 10000) {
            // shortenLargeValue reparses the amount as a float and truncates it, so "12345.67" is
            // shown as prefix plus "12345".
            String newAmount = prefix + shortenLargeValue(amount);
            spannable = new SpannableString(newAmount);
            spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(), newAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        // With a one-character prefix and "12.50", the prefix covers [0,1) at unit size, "12"
        // covers [1,3) at priceSize, and ".50" covers [3,6) at unit size again.
        String[] split = amount.split("\\.");
        try {
            if (split.length < 2) {
                String text = prefix + amount;
                spannable = new SpannableString(text);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                String text = prefix + split[0] + "." + split[1];
                spannable = new SpannableString(text);

                int unitSize = NavigationBarUtils.dpToPx(context, unit);
                spannable.setSpan(new AbsoluteSizeSpan(unitSize), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(),  (prefix.length() + split[0].length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)),  (prefix.length() + split[0].length()),
                        text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spannable;
            }
        } catch (Exception e) {
            Logger.logDebug("price split is error!");
            return new SpannableString(amount);
        }
    }

    /**
     * Unlike buildPriceSpan, this builder never shortens large values, and it gives the fraction
     * its own centSize.
     */
    public static Spannable buildPriceSpanWithCents(Context context, String amount, float priceSize, float centSize, float unit) {
        String prefix = AppInfo.getPricePrefix();
        Spannable spannable;
        try {
            String[] split = amount.split("\\.");
            if (split.length < 2) {
                String text = prefix + amount;
                spannable = new SpannableString(text);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                String actualAmount = prefix + split[0];
                String fullAmount = actualAmount + "." + split[1];
                // A zero decimal part is left out entirely
                if(Integer.valueOf(split[1]) > 0) {
                    spannable = new SpannableString(fullAmount);
                }else{
                    spannable = new SpannableString(actualAmount);
                }
                // Both ranges end at or before actualAmount.length(), which fits both the full
                // string and the trimmed one.
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(), actualAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The cents span is set only when the fraction was kept, because
                // fullAmount.length() would lie past the end of the trimmed string.
                if(Integer.valueOf(split[1]) > 0) {
                    spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, centSize)), actualAmount.length(), fullAmount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannable;
            }
        } catch (Exception e) {
            Logger.logDebug("price split is error!");
            return new SpannableString(amount);
        }
    }

    /**
     * The boundary is larger.length(), so any empty part simply gets an empty range.
     */
    public static Spannable concatSpan(Context context, String larger, String smaller, float largerSize, float smallerSize) {
        String text = larger + smaller;
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, largerSize)), 0, larger.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, smallerSize)), larger.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The layout matches buildPriceSpanWithCents. In the dotted branch, though, the sizes are cast
     * straight to int pixels, so 11.7 becomes 11, while the branch without a dot still converts
     * from dp.
     */
    public static Spannable buildPriceSpanInt(Context context, String amount, float priceSize, float centSize, float unit) {
        String prefix = AppInfo.getPricePrefix();
        Spannable spannable;
        try {
            String[] split = amount.split("\\.");
            if (split.length < 2) {
                String text = prefix + amount;
                spannable = new SpannableString(text);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, unit)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                String actualAmount = prefix + split[0];
                String fullAmount = actualAmount + "." + split[1];
                if(Integer.valueOf(split[1])>0) {
                    spannable = new SpannableString(fullAmount);
                }else{
                    spannable = new SpannableString(actualAmount);
                }
                spannable.setSpan(new AbsoluteSizeSpan((int)unit), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan((int)priceSize), prefix.length(), actualAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(Integer.valueOf(split[1]) > 0) {
                    spannable.setSpan(new AbsoluteSizeSpan((int)centSize), actualAmount.length(), fullAmount.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannable;
            }
        } catch (Exception e) {
            Logger.logDebug("price split is error!");
            return new SpannableString(amount);
        }
    }

    /**
     * Here priceSize sizes the prefix and currencySize sizes the amount after it, both in dp. The
     * boundaries assume getPricePrefix returns the same length on each of its three calls.
     */
    public static Spannable prefixedSpan(Context context, String amount, int priceSize, int currencySize) {
        amount =  AppInfo.getPricePrefix() + amount;
        Spannable spannable = new SpannableString(amount);

        spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, priceSize)), 0,
                AppInfo.getPricePrefix().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan( NavigationBarUtils.dpToPx(context, currencySize)),
                AppInfo.getPricePrefix().length(),
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // ---- the names the callers use ----

    /** A price in the default sizes (priceSpan). */
    public static Spannable formatPrice(Context context, String amount) {
        // Goes through buildPriceSpan, so amounts of 10000 or more lose their decimals and empty
        // input shows as prefix plus 0.
        return priceSpan(context, amount);
    }

    /** A points amount followed by the points name (withUnitSuffix). */
    public static Spannable formatPoints(Context context, String value) {
        return withUnitSuffix(context, value);
    }

    /** A price with its own sizes, in dp, for the integer part, the cents and the prefix (buildPriceSpanWithCents). */
    public static Spannable priceSpan(Context context, String amount, float priceSize, float centSize, float unit) {
        return buildPriceSpanWithCents(context, amount, priceSize, centSize, unit);
    }

    /**
     * Identical to the five-argument priceSpan: the sizes are forwarded unchanged to
     * buildPriceSpanWithCents.
     */
    public static Spannable buildAmountSpan(Context context, String amount, float priceSize, float centSize, float unit) {
        return buildPriceSpanWithCents(context, amount, priceSize, centSize, unit);
    }

}
