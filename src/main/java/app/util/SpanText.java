/*
 * Builds spannable amount labels whose pixel sizes scale with screen width against a 1080-px
 * reference. The prefix gets a scaled 40 and the amount a scaled 50; in buildTitleSpan, the points
 * name after the amount goes back to 40.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.talsara.wodeshaoyang.base.BaseApplication;

public abstract class SpanText {
	public static int scaleForScreen (
			int size) {
		// Multiplies before dividing to keep precision; at 720 px wide, 40 becomes 26 and 50
		// becomes 33, truncated by integer division.
		return size * BaseApplication.getInstance().screenWidth / 1080;
	}

	public static Spannable buildTitleSpan (Context context, String amount, String prefix) {
		String temp = prefix + amount;
		String text = temp + UploadPaths.getPointsName();
		int scaleSmall = scaleForScreen(40);
		int scaleBig = scaleForScreen(50);
		Spannable span = new SpannableString(text);
		// The three spans cover the prefix, the amount and the points name in turn, with exclusive
		// ends so text inserted at a boundary takes no size.
		span.setSpan(new AbsoluteSizeSpan(scaleSmall), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(scaleBig), prefix.length(), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(scaleSmall),
				temp.length(),
				text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return span;
	}

	public static Spannable buildSpan (Context context, String amount, String prefix) {
		String text = prefix + PriceFormatter.getUnit() + SpanFormatter.padDecimal(amount);
		int scaleSmall = scaleForScreen(40);
		int scaleBig = scaleForScreen(50);
		Spannable span = new SpannableString(text);
		span.setSpan(new AbsoluteSizeSpan(scaleSmall), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Everything after the prefix, the unit included, gets the big size.
		span.setSpan(new AbsoluteSizeSpan(scaleBig), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

}
