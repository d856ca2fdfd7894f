/*
 * Provides decimal arithmetic and number-to-text helpers. The arithmetic methods turn each double
 * into a BigDecimal through its shortest decimal string, compute exactly, then convert back to
 * double, so 0.1 + 0.2 comes out as 0.3 rather than 0.30000000000000004. The text methods use
 * DecimalFormat or NumberFormat with the default locale, so their separators follow that locale.
 * The lower part of the class only forwards to these methods under other names, and
 * formatDisplayPrice is the common target of the price-formatting names.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.util2.TextTimeUtils;

public abstract class NumberFormats {

    /**
     * 减法
     */
    public static double subtractDoubles(double d1, double d2) {
        // Double.toString gives the shortest decimal form, so 0.3 - 0.1 yields 0.2, not the
        // 0.19999999999999998 of plain double subtraction.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 减法
     */
    public static double subtractStrings(String s1, String s2) {
        // Both strings must be plain decimal numbers; anything else, including null, makes the
        // BigDecimal constructor throw.
        BigDecimal bd1 = new BigDecimal(s1);
        BigDecimal bd2 = new BigDecimal(s2);
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 获取百分比显示
     * @param a 被除数
     * @param b 除数
     * @param decimals 百分比后几位数小数
     * @return 百分比
     */
    public static String formatPercent(double a, double b , int decimals){
        // getInstance returns the default-locale format, which also groups thousands. Rounding is
        // half up to at most decimals places with no forced zeros: a=1, b=3, decimals=2 gives
        // "33.33%", a=2, b=3 gives "66.67%", and a=1, b=2 gives "50%".
        DecimalFormat format= (DecimalFormat) NumberFormat.getInstance();
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(a / b*100)+"%";
    }

    /**
     * 加法
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 加法
     */
    public static double addThree(double v1, double v2, double v3) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal b3 = new BigDecimal(Double.toString(v3));
        // Each addend enters as its exact decimal, so 0.1 + 0.2 + 0.3 gives 0.6.
        return b3.add(b1.add(b2)).doubleValue();
    }

    /**
     * 加法
     */
    public static double addFour(double v1, double v2, double v3, double v4) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal b3 = new BigDecimal(Double.toString(v3));
        BigDecimal b4 = new BigDecimal(Double.toString(v4));
        return b4.add(b3).add(b1.add(b2)).doubleValue();
    }

    /**
     * 计算百分比
     * @param num 数量
     * @param total 总数
     * @return 0-100的整数百分比
     */
    public static String percentString(int num, int total) {
        // Rounds half up to a whole percent: 1 of 3 is 33.33 and gives "33", 2 of 3 is 66.67 and
        // gives "67". The cast to double keeps num / total from integer division, which would give
        // 0 for any num below total.
        return (int) Math.round(num / (double) total * 100d) + "";
    }

    /**
     * 通过小数位的值计算价格
     * @param dou
     * @return
     */
    public static double roundUpFraction(double dou) {
        double result = dou;
        String str = dou + "";
        String[] strs = str.split("\\.");
        if (strs.length > 0) {
            // strs[0] is the integer part of the decimal string, and temp is the exact fractional
            // part: 12.34 gives "12" and temp 0.34.
            String d = strs[0];
            double temp = NumberFormats.subtractDoubles(dou, Double.valueOf(d));
            double sum = 0.0;
            // (int)(temp * 10) keeps only the first decimal digit: 3.4 becomes 3, and
            // formatRatioOneDecimal turns that into "0.3", which is added to sum.
            if ((temp * 10) > 0) {
                sum = NumberFormats.add(sum, Double.valueOf(formatRatioOneDecimal((int) (temp * 10), 10)));
            }
            // A further 0.1 is added whenever temp % 0.01 is positive in double arithmetic, which
            // raises the first decimal by one step.
            if (temp % 0.01 > 0) {
                sum = NumberFormats.add(sum, 0.1);
            }
                // The result is the integer part plus sum, added exactly.
                result = NumberFormats.add(Double.parseDouble(d), sum);
        }
        return result;
    }

    /**
     * 超过1000计数处理
     * @param count
     * @return
     */
    public static String capCount(int count) {
        // Values of 1000 and above collapse to "999+"; negative counts pass through as their own
        // text.
        if (count < 1000) {
            return String.valueOf(count);
        }else {
            return "999+";
        }
    }

    public static String formatLargeCount(int count){
        String resultStr;

        // Integer division drops the remainder: 25000 gives 2 and "2千+", 350000 gives 3 and "3万+";
        // below 10000 the count is shown as it is.
        if(count <10000){
            resultStr = String.valueOf(count);

        }else if(10000 <= count && count < 100000 ){
            resultStr = String.valueOf(count / 10000) + "千+";

        }else{
            resultStr = String.valueOf(count / 100000) + "万+";
        }

        return resultStr;
    }

    /**
     * 精确除法
     */
    public static double divideScaled(double v1, double v2, int scale) {
        BigDecimal bc1 = new BigDecimal(Double.toString(v1));
        BigDecimal bc2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to scale places, e.g. 10 / 3 at scale 2 is 3.33; BigDecimal.divide throws
        // ArithmeticException when v2 is 0.
        return bc1.divide(bc2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 两数相除，一位小数
     */
    public static String formatRatio(double miles, double km) {
        // DecimalFormat rounds HALF_EVEN by default and always shows one decimal: 10 / 4 gives
        // "2.5" and 1 / 3 gives "0.3".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(miles / km);
    }

    /**
     * 平均
     */
    public static String formatAverage(double value, int size) {
        DecimalFormat df = new DecimalFormat("0.0");
        // value is narrowed to float before the division, so the precision is that of float; 7.0
        // over 2 gives "3.5".
        return df.format((float) value / size);
    }

    /**
     * 两数比，一位小数
     */
    public static String formatRatioOneDecimal(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.0");
        // The float cast avoids integer division: 3 / 10 gives 0.3 and "0.3", where int division
        // would give 0 and "0.0".
        return df.format((float) a / b);
    }

    /**
     * 两数比，两位小数
     */
    public static String formatRatioTwoDecimal(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Same rule with two places: 1 / 3 gives "0.33".
        return df.format((float) a / b);
    }

    /**
     * 截取前三位字符，不足三位时保留一位小数（向下取整）
     */
    public static String truncateFloatString(float value) {
        String str = value + "";
        // Keeps the first three characters of Float.toString, so it truncates rather than rounds:
        // 3.75f gives "3.7" and 12.5f gives "12.".
        if (str.length() >= 3) {
            return str.substring(0, 3);
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.FLOOR);//舍尾取整
            return df.format(value);
        }
    }

    /**
     * 只保留小数后两位
     * @param value
     * @return
     */
    public static String formatTwoDecimals(double value) {
        // Always two decimals and at least one integer digit, rounded HALF_EVEN: 0.5 gives "0.50"
        // and 3 gives "3.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(value);
    }

    /**
     * 只保留小数后两位（向下取整）
     */
    public static String formatTwoDecimalsDown(double value) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // DOWN cuts toward zero: 1.239 gives "1.23" and -1.239 gives "-1.23".
        df.setRoundingMode(RoundingMode.DOWN);//舍尾取整
        return df.format(value);
    }

    /**
     * 格式化配置展示价格（保留两位小数，但配置0或0.00时统一展示0)
     * @param price
     * @return
     */
    public static String formatDisplayPrice(String price) {
        // Null or empty input is shown as "0".
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return "" + 0;
        }
        if (price.equals("0.0")||price.equals("0.00")||price.equals("0")) {
            return "0";
        }
        // Only a string with exactly one dot goes on; "12" or "1.2.3" is returned unchanged.
        String[] priceSplit = price.split("\\.");
        if (priceSplit.length != 2) {
            return price;
        }
        // A fraction that is all zeros shows the integer part alone, so "12.000" gives "12".
        // Otherwise the whole value is cut to two decimals: "12.345" gives "12.34" and "12.5"
        // gives "12.50".
        if (Double.valueOf(priceSplit[1]) == 0) {
            return priceSplit[0];
        }else {
            try {
                return NumberFormats.formatTwoDecimalsDown(Double.valueOf(price));
            }catch (Exception e){
                return price;
            }
        }
    }

    /**
     * 乘法
     */
    public static double multiplyDoubles(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double multiplyFloatDouble(float v1, double v2) {
        // Float.toString keeps the float's short form, so 0.1f enters as 0.1, not as its widened
        // double 0.10000000149011612.
        BigDecimal bd1 = new BigDecimal(Float.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double multiplyIntString(int v1, String v2) {
        BigDecimal bd1 = new BigDecimal(Integer.toString(v1));
        // v2 must be a plain decimal string; 3 with "2.50" gives 7.5.
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double multiplyStringDouble(String v1, double v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double multiplyStrings(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 百分比，最多两位小数
     */
    public static String formatPercentTwoDecimal(int a, int b) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format((float) a / b * 100);
    }

    /**
     * 去除字符串尾部0和. (包含整数)
     * @param content
     * @return
     */
    public static String stripTrailingZeros(String content) {
        // The first pattern drops trailing zeros and the second a dot left at the end: "1.50"
        // gives "1.5", and "2.00" gives "2." and then "2". A string without a dot loses its zeros
        // too, so "100" gives "1".
        return content.replaceAll("0+$","").replaceAll("[.]$","");
    }

    /**
     * one-decimal
     * @param dou
     * @return
     */
    public static double roundOneDecimal(double dou){
        // BigDecimal.valueOf goes through Double.toString, so 2.45 is rounded half up from the
        // decimal 2.45 and gives 2.5.
        BigDecimal bigDecimal = BigDecimal.valueOf(dou);
        return bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * two-decimal
     * @param dou
     * @return
     */
    public static double roundTwoDecimals(double dou){
        // For the same reason 1.005 rounds to 1.01, whereas new BigDecimal(1.005) would hold
        // 1.00499999… and give 1.0.
        BigDecimal bigDecimal = BigDecimal.valueOf(dou);
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // ---- the names the callers use for the operations above ----

    public static double add2(double v1, double v2) {
        return add(v1, v2);
    }

    public static double sumOfThree(double v1, double v2, double v3) {
        return addThree(v1, v2, v3);
    }

    public static double sumOfFour(double v1, double v2, double v3, double v4) {
        return addFour(v1, v2, v3, v4);
    }

    public static double subtract(double v1, double v2) {
        return subtractDoubles(v1, v2);
    }

    public static double subtract3(double v1, double v2) {
        return subtractDoubles(v1, v2);
    }

    public static double subtract(String v1, String v2) {
        return subtractStrings(v1, v2);
    }

    public static double subtract2(String v1, String v2) {
        return subtractStrings(v1, v2);
    }

    public static double multiply(double v1, double v2) {
        return multiplyDoubles(v1, v2);
    }

    public static double multiply5(double v1, double v2) {
        return multiplyDoubles(v1, v2);
    }

    public static double multiply6(double v1, double v2) {
        return multiplyDoubles(v1, v2);
    }

    public static double multiply2(String v1, String v2) {
        return multiplyStrings(v1, v2);
    }

    public static double multiply3(String v1, double v2) {
        return multiplyStringDouble(v1, v2);
    }

    public static double multiply4(int count, String price) {
        return multiplyIntString(count, price);
    }

    public static double multiplyPrice(int count, String price) {
        return multiplyIntString(count, price);
    }

    /** What is left to pay after the balance and the red packet, never below 0. */
    public static double computePayAmount(double total, double balance, double redMoney) {
        // Both subtractions are exact: total 30, balance 20 and red money 15 give -5, which
        // Math.max lifts to 0.
        return Math.max(0, subtractDoubles(subtractDoubles(total, balance), redMoney));
    }

    /** Rounded half up to cents. */
    public static double round(double value) {
        return roundTwoDecimals(value);
    }

    public static double roundMoney(double value) {
        return roundTwoDecimals(value);
    }

    public static double roundDistance(double value) {
        return roundTwoDecimals(value);
    }

    /** A score with one decimal, "4.5". */
    public static String formatScore(float score) {
        // Going through Float.toString keeps the float's decimal form: 4.45f widens to
        // 4.449999809… and would round to 4.4, but as "4.45" it rounds half up to 4.5.
        return String.valueOf(roundOneDecimal(Double.parseDouble(Float.toString(score))));
    }

    /** At most two decimals, without trailing zeros: 1.5 gives "1.5", 2.0 gives "2". */
    public static String formatDecimal(double value) {
        // Trace: 10.0 gives "10.00" and then "10", because the stripping stops at the dot and the
        // integer's own zeros stay; 1.256 rounds to 1.26 and gives "1.26".
        return stripTrailingZeros(formatTwoDecimals(roundTwoDecimals(value)));
    }

    // A price shown as formatDisplayPrice shows it, under the names the callers use.

    public static String format(String price) {
        return formatDisplayPrice(price);
    }

    public static String format(double price) {
        // String.valueOf gives a dotted decimal, so 3.0 becomes "3.0" and is shown as "3", while
        // 12.5 is shown as "12.50".
        return formatDisplayPrice(String.valueOf(price));
    }

    public static String formatPrice(String price) {
        return formatDisplayPrice(price);
    }

    public static String formatNumber(String price) {
        return formatDisplayPrice(price);
    }

    public static String formatNumber(double price) {
        return formatDisplayPrice(String.valueOf(price));
    }

    public static String formatAmount(String price) {
        return formatDisplayPrice(price);
    }

    public static String formatText(String price) {
        return formatDisplayPrice(price);
    }

    public static String formatMoney(String price) {
        return formatDisplayPrice(price);
    }

    public static String formatMoney(double price) {
        return formatDisplayPrice(String.valueOf(price));
    }

    public static String formatNumberText(String price) {
        return formatDisplayPrice(price);
    }

    public static String toTwoDecimals(String price) {
        return formatDisplayPrice(price);
    }

    public static String toNumber(String price) {
        return formatDisplayPrice(price);
    }

    public static String parse(String price) {
        return formatDisplayPrice(price);
    }

    public static String q(String price) {
        return formatDisplayPrice(price);
    }

    public static double multiplyFloat(float v1, double v2) {
        return multiplyFloatDouble(v1, v2);
    }

    public static double multiplyCount(int count, double price) {
        // count widens to double before the exact multiply: 3 and 2.5 give 7.5.
        return multiplyDoubles(count, price);
    }

    public static double multiplyText(String v1, String v2) {
        return multiplyStrings(v1, v2);
    }
}
