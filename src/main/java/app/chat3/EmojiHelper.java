/*
 * Replaces emoji text codes in a Spannable with image spans. The static initializer fills
 * EMOJI_MAP with one literal Pattern per emoji code, mapped to its icon, which is either a file
 * path or a drawable resource id. addEmojiSpans() scans the text for every pattern, and
 * toEmojiSpannable() first wraps any CharSequence as a Spannable.
 */
package app.chat3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.ease.EaseEmojicon;
import com.talsara.wodeshaoyang.ease.EaseEmojiconSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EmojiHelper {

	public static final Spannable.Factory FACTORY = Spannable.Factory.getInstance();
	public static final Map EMOJI_MAP = new HashMap();

	static {
		for (EaseEmojicon emojicon : EaseEmojiconSource.getEmojicons()) {
			EmojiHelper.addEmoji(emojicon.getText(), emojicon.getIcon());
		}
	}

	public static void addEmoji(String emojiString, Object id) {
		// Pattern.quote makes characters such as "[" or ")" in a code match literally.
		EMOJI_MAP.put(Pattern.compile(Pattern.quote(emojiString)), id);
	}

	public static boolean addEmojiSpans(Context context, Spannable text) {
		boolean hasChanges = false;
		// HashMap iteration order is not fixed, so overlapping codes are handled in no set order.
		for (Map.Entry<Pattern, Object> entry : (Set<Map.Entry<Pattern, Object>>) EMOJI_MAP.entrySet()) {
			Matcher matcher = entry.getKey().matcher(text);
			while (matcher.find()) {
				// Skip the match if an image span reaches beyond it
				boolean set = true;
				for (ImageSpan span : text.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
					// A span lying wholly inside the match is removed so that it can be replaced;
					// a span that only partly overlaps leaves the match untouched. For example, a
					// span over 0..5 blocks a match at 2..4.
					if (text.getSpanStart(span) >= matcher.start() && text.getSpanEnd(span) <= matcher.end())
						text.removeSpan(span);
					else {
						set = false;
						break;
					}
				}
				if (set) {
					// hasChanges turns true even when the file is then missing and no span is
					// added.
					hasChanges = true;
					Object value = entry.getValue();
					// A String without an "http" prefix is a local file path and an Integer a
					// drawable resource. A web address is not loaded here, so its text stays.
					if ((value instanceof String) && !((String) value).startsWith("http")) {
						File file = new File((String) value);
						if (!file.exists() || file.isDirectory()) {
							continue;
						}
						text.setSpan(new ImageSpan(context, Uri.fromFile(file)), matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if (value instanceof Integer) {
						// Resource emoji are drawn as a 20dp square and centred on the text line.
						int emojiSize = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20.0f);
						Drawable d = context.getResources().getDrawable((int)value);
						d.setBounds(0, 0, emojiSize, emojiSize);
						CenteredImageSpan imageSpan = new CenteredImageSpan(d, true);
						text.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		// Returns true if any match was accepted for replacement.
		return hasChanges;
	}

	public static Spannable toEmojiSpannable(Context context, CharSequence text) {
		Spannable spannable = FACTORY.newSpannable(text);
		EmojiHelper.addEmojiSpans(context, spannable);
		return spannable;
	}
}
