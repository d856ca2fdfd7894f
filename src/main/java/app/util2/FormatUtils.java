/*
 * String formatting helpers for display. Prices go through DecimalFormat and then
 * NumberFormats.formatDisplayPrice, and condition levels are mapped to fixed Chinese labels. The
 * methods under the callers' names delegate to the helpers above them.
 */
package app.util2;

import java.text.DecimalFormat;

import app.util.NumberFormats;
import app.util.PhoneUtils;

/**
 * 文本格式化工具
 */
public abstract class FormatUtils
{

    public static String normalizeText(String value)
    {
        return PhoneUtils.maskPhone(value);
    }

    public static String formatPriceTwoDecimals(float price)
    {
        // DecimalFormat rounds half-even by default and acts on the float's exact binary value, so
        // results near a half-cent depend on float precision; 3.5 gives "3.50".
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatInteger(float value)
    {
        // With the default half-even rounding, 2.5 gives "2" and 3.5 gives "4".
        return new DecimalFormat("0").format(value);
    }

    /**
     * 成色等级
     */
    public static String formatConditionLevel(String level)
    {
        // Empty, whitespace-only or "null" text, as well as "-", all produce the dash label.
        // Numbers of 0 or less give "无信息", numbers of 10 or more give "全新", and values in between
        // are formatted and get the suffix. For example, "9.5" becomes formatDisplayPrice("9.5") +
        // "成新".
        if (TextTimeUtils.isEmptyOrNull(level) || "-".equals(level))
        {
            return "-成新";
        }
        try
        {
            double levelNum = Double.valueOf(level);
            if (levelNum <= 0)
            {
                return "无信息";
            }
            if (levelNum >= 10)
            {
                return "全新";
            }
            return NumberFormats.formatDisplayPrice(level) + "成新";
        }
        catch (Exception e)
        {
            // Text that fails to parse is shown as given, with the suffix appended.
            return level + "成新";
        }
    }

    public static boolean isNumeric(String value)
    {
        // Accepts an optional minus sign and an optional fraction: "-1.5" matches, while "+1",
        // "1.", ".5" and "1e3" do not.
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    public static String identity(String value)
    {
        return value;
    }

    // ---- the names the callers use ----

    /** A text sent to the server as the user typed it. */
    public static String passThrough(String value)
    {
        return identity(value);
    }

    public static String format(String value)
    {
        return identity(value);
    }

    /** A price with at most two decimals, without a zero fraction: 3.5 gives "3.50", 3 gives "3". */
    public static String formatDecimal(Float price)
    {
        // A null price is treated as 0, so it formats as "0.00" before formatDisplayPrice runs.
        return NumberFormats.formatDisplayPrice(formatPriceTwoDecimals(price == null ? 0f : price));
    }
}
