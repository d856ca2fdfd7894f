/*
 * Builds a SpannableString whose text is the label padded with spaces, followed by prefix. The
 * padded label part is shrunk and styled with a TagSpan in a pale fill colour and red.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.talsara.wodeshaoyang.R;

import app.span.TagSpan;

public abstract class LabelSpanBuilder {

    public static SpannableString buildLabeledText(Context context, String labelString, String prefix, int textSize) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        // The text becomes a space, the label, two spaces, then the prefix. For example, label Hot
        // and prefix Shop give " Hot  Shop"; edit has length 6, so the spans cover indexes 0 to 5,
        // " Hot ", leaving the last padding space and the prefix unstyled.
        String edit = " " + labelString + "  ";
        stringBuilder.insert(0, edit);
        SpannableString ss = new SpannableString(stringBuilder.toString());
        int length = edit.length() - 1;
        // edit always holds at least three spaces, so this check passes for any label, an empty
        // one included.
        if (!TextUtils.isEmpty(edit)) {
            // The true argument makes the size count in dip, two less than textSize.
            ss.setSpan(new AbsoluteSizeSpan(textSize - 2, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagSpan(context.getColor(R.color.color_ffe8e8),
                    Color.RED, textSize, 1), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

}
