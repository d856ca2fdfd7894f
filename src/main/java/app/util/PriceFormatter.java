package app.util;

import android.content.Context;
import android.text.Spannable;

/**
 * The money texts of the app: the currency symbol "¥" put before an amount, the unit "元" put after
 * it, and the few fixed texts the price screens show. An amount may come in as a String or as a
 * number; it is shown as given (callers format it first, mostly with NumberFormats).
 */
public class PriceFormatter {

    /** The currency symbol put before an amount. */
    public static final String SYMBOL = "\u00a5";
    /** The currency unit put after an amount. */
    public static final String UNIT = "\u5143";

    protected PriceFormatter() {
    }

    private static String text(Object amount) {
        return amount == null ? "" : String.valueOf(amount);
    }

    // ---- the symbol ----

    public static String currencySymbol() {
        return SYMBOL;
    }

    public static String getCurrencySymbol() {
        return SYMBOL;
    }

    public static String getCurrency() {
        return SYMBOL;
    }

    public static String getSymbol() {
        return SYMBOL;
    }

    public static String symbol() {
        return SYMBOL;
    }

    public static String getMoneySymbol() {
        return SYMBOL;
    }

    public static String getPriceSymbol() {
        return SYMBOL;
    }

    public static String getPricePrefix() {
        return SYMBOL;
    }

    public static String pricePrefix() {
        return SYMBOL;
    }

    public static String getMoneyFlag() {
        return SYMBOL;
    }

    public static String e() {
        return SYMBOL;
    }

    /** The label before a price, shown where no price is known yet. */
    public static String defaultPrice() {
        return SYMBOL;
    }

    public static String priceLabel() {
        return SYMBOL;
    }

    // ---- the unit ----

    public static String currencyUnit() {
        return UNIT;
    }

    public static String getCurrencyUnit() {
        return UNIT;
    }

    public static String getUnit() {
        return UNIT;
    }

    public static String getYuanUnit() {
        return UNIT;
    }

    public static String getMoneyUnit() {
        return UNIT;
    }

    public static String getPriceUnit() {
        return UNIT;
    }

    /** Callers append "/月". */
    public static String getMonthlyPriceUnit() {
        return UNIT;
    }

    /** Callers append "/周". */
    public static String getWeeklyPriceUnit() {
        return UNIT;
    }

    // ---- symbol + amount ----

    public static String format(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String withCurrency(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String withSymbol(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String withCurrencySymbol(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String addCurrencySymbol(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatWithSymbol(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatWithCurrency(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String toPriceText(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String toDisplayPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatDisplay(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatDisplayPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceSymbol(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceDisplay(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceText(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceValue(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceSimple(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPriceLabel(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatRawPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatMoney(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatBalance(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatPayAmount(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatStrikePrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatStrikeThrough(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatOriginalPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatOriginal(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatOldPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatCostPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatLadderPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    /** A fee; util.AppInfo.feePrefix() finds it in a text by its symbol. */
    public static String formatFee(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatReduction(Object amount) {
        return SYMBOL + text(amount);
    }

    /** Callers append "券". */
    public static String formatCoupon(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatCouponPrice(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String formatCouponText(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String c(Object amount) {
        return SYMBOL + text(amount);
    }

    public static String j(Object amount) {
        return SYMBOL + text(amount);
    }

    /** An amount without its decimals, for the listings that show whole prices. */
    public static String formatPriceWhole(Object amount) {
        return SYMBOL + wholePart(text(amount));
    }

    public static String formatPriceInteger(Object amount) {
        return SYMBOL + wholePart(text(amount));
    }

    private static String wholePart(String amount) {
        int dot = amount.indexOf('.');
        return dot < 0 ? amount : amount.substring(0, dot);
    }

    // ---- amount + unit ----

    public static String addCurrencyUnit(Object amount) {
        return text(amount) + UNIT;
    }

    public static String formatAmount(Object amount) {
        return text(amount) + UNIT;
    }

    public static String formatBrokerage(Object amount) {
        return text(amount) + UNIT;
    }

    public static String formatYuanPlain(Object amount) {
        return text(amount) + UNIT;
    }


    public static String formatWithUnit(Object amount) {
        return text(amount) + UNIT;
    }

    public static String formatPriceWithUnit(Object amount) {
        return text(amount) + UNIT;
    }

    // ---- listings ----

    /** A monthly rent. */
    public static String formatRent(Object rent) {
        return text(rent) + UNIT + "/\u6708";
    }

    public static String formatRentPrice(Object rent) {
        return text(rent) + UNIT + "/\u6708";
    }

    public static String formatRentDisplay(Object rent) {
        return text(rent) + UNIT + "/\u6708";
    }

    public static String formatRentAmount(Object rent) {
        return text(rent) + UNIT + "/\u6708";
    }

    /** A shop transfer fee, given in ten thousands. */
    public static String formatTransferFee(Object fee) {
        return text(fee) + "\u4e07" + UNIT;
    }

    /** A car's mileage, given in ten thousand kilometres, appended to the listing's address line. */
    public static String formatMileage(Object mileage) {
        return " " + text(mileage) + "\u4e07\u516c\u91cc";
    }

    public static String formatDistance(Object mileage) {
        return " " + text(mileage) + "\u4e07\u516c\u91cc";
    }

    /** Values of 10000 and more lose their decimals. */
    public static String shortenLargeValue(String value) {
        return SpanFormatter.shortenLargeValue(value);
    }

    public static Spannable priceSpan(Context context, String amount) {
        return SpanFormatter.priceSpan(context, amount);
    }

    public static Spannable buildPriceSpan(Context context, String amount, float priceSize, float unitSize) {
        return SpanFormatter.buildPriceSpan(context, amount, priceSize, unitSize);
    }

    // ---- fixed texts of single screens ----

    /** The label of the recharge amount input. */
    public static String getLabelText() {
        return "\u5145\u503c\u91d1\u989d(" + UNIT + ")";
    }

    /**
     * The smallest amount that can be withdrawn, put into R.string.withdrawal_amount_str: the
     * account's cash_base, which the withdraw screen also takes as the least amount and its step.
     */
    public static String getWithdrawalAmount(com.talsara.wodeshaoyang.data.battery.MyBatteryBean battery) {
        return battery == null ? "" : String.valueOf(battery.cashBase);
    }

    /** The privacy note under the parcel form. */
    public static String getPrivacyText() {
        return "\u5bc4\u4ef6\u4eba\u4e0e\u6536\u4ef6\u4eba\u7684\u4fe1\u606f\u53ea\u7528\u4e8e\u672c\u6b21\u5feb\u9012\u670d\u52a1";
    }

    /** The WeChat app id that pays an order. */
    public static String getAppId() {
        return ShareHelper.getWxAppId();
    }

    public static String formatFeeText(Object amount) {
        return formatFee(amount);
    }

    public static String getUnitSymbol() {
        return SYMBOL;
    }
}
