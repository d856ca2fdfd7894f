/*
 * Formats the text shown on errand screens. This covers a fee line with the amount coloured,
 * distance and weight labels, the number inside an underscore-separated segment id, and whether
 * any send-time window is open now. Each method is static and works only from its arguments and
 * the shown helpers.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;
import java.util.regex.Pattern;

public abstract class ErrandTextUtils {

    /**
     * formatId must be a string resource with one format argument. The fee is put in as " + <price
     * prefix><amount>", and that same piece is then coloured.
     */
    public static Spannable buildFeeSpannable(Context context, int formatId, double fee) {
        String feeValue = NumberFormats.formatDisplayPrice(String.valueOf(fee));
        String fuserFeeStr = " + " + PriceFormatter.getPricePrefix() + feeValue;
        String preferString = context.getString(formatId, fuserFeeStr);
        return highlightSubstring(context, preferString, fuserFeeStr);
    }

    public static Spannable highlightSubstring(Context context, String source, String highlightString) {
        SpannableString spannableString = new SpannableString(source);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.base_txt_one_color));
        // The span covers the first place highlightString occurs, so source must contain it.
        spannableString.setSpan(redSpan, source.indexOf(highlightString), source.indexOf(highlightString.toString()) + highlightString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatDistance(String distance, double buySpeed) {
        if (TextTimeUtils.isEmptyOrNull(distance)) {
            distance = "0";
        }
        // A distance that does not parse stays 0.0, and a null or empty one is read as "0".
        Double distanceDouble = 0.0;
        try {
            distanceDouble = Double.valueOf(distance);
        } catch (Exception e) {

        }
        // Example: distance "3" with buySpeed 5 is not below, so it gives 5 formatted plus "公里".
        // Distance "8" with buySpeed 5 gives 8 formatted plus "公里内".
        if (buySpeed < distanceDouble) {
            return NumberFormats.formatDisplayPrice("" + distance) + "公里内";
        } else {
            return NumberFormats.formatDisplayPrice("" + buySpeed) + "公里";
        }
    }

    public static String formatWeight(int buyWeight) {
        return buyWeight + "公斤";
    }

    public static int parseSegmentId(String mSegmentId) {
        if (!TextTimeUtils.isEmptyOrNull(mSegmentId)) {
            // Splits on a literal underscore. For example, "a_b_12_c" gives 12. Fewer than four
            // parts gives 0, and a third part that is not a number throws NumberFormatException.
            String[] array = mSegmentId.split(Pattern.quote("_"));
            if (array.length >= 4) {
                return Integer.parseInt(array[2]);
            }
        }
        return 0;
    }

    /**
     * 判断是否存在有效的时间
     *
     * @return true,表示存在有效的时间
     */
    public static boolean hasAvailableSendTime(List<RunErrandsSendBean.SendtimeBean> sendTimes) {
        if (sendTimes == null || sendTimes.isEmpty()) {
            return false;
        }
        for (int i = 0; i < sendTimes.size(); i++) {
            // A window counts when its end is not before now and its start is not after now, as
            // DateUtils judges them. The first such window returns true.
            if (DateUtils.isTimeNotBeforeNow(sendTimes.get(i).end) && !DateUtils.isTimeAfterNow(sendTimes.get(i).start)) {
                return true;
            }
        }
        return false;
    }
}
