package app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forum text helpers: the colour (six hex digits, no "#") of an image caption and its frame, the
 * length limits of a post's title and content, and a post's text with its links made clickable:
 * web addresses open the web screen (WebLinkSpan), "#topic#" opens the topic (ForumLinkSpan),
 * phone numbers offer a call (PhoneLinkSpan).
 */
public abstract class ColorHelper {

    /** The caption colours a new picture gets one of; all readable on white. */
    private static final String[] COLORS = {
            "E53935", "D81B60", "8E24AA", "5E35B1", "3949AB", "1E88E5", "00897B", "43A047", "F4511E", "6D4C41"
    };
    private static final String DEFAULT_COLOR = "333333";
    private static final int TITLE_MAX_LENGTH = 30;
    private static final int CONTENT_MAX_LENGTH = 2000;
    private static final int CAPTION_MAX_LENGTH = 200;
    private static final int TOPIC_COLOR = Color.parseColor("#1E88E5");

    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]{1,30}#");
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");

    private static final Random RANDOM = new Random();

    // ---- colours ----

    public static String defaultColorHex() {
        return DEFAULT_COLOR;
    }

    public static String randomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    public static String randomColorHex() {
        return randomColor();
    }

    public static String randomColorValue() {
        return randomColor();
    }

    public static String randomHexColor() {
        return randomColor();
    }

    public static String getColorValue() {
        return randomColor();
    }

    public static String getColorHex() {
        return randomColor();
    }

    public static String nextColorHex() {
        return randomColor();
    }

    public static String getRandomColor() {
        return randomColor();
    }

    public static String generateColor() {
        return randomColor();
    }

    // ---- limits ----

    public static int titleMaxLength() {
        return TITLE_MAX_LENGTH;
    }

    public static int getTitleMaxLength() {
        return TITLE_MAX_LENGTH;
    }

    public static int contentMaxLength() {
        return CONTENT_MAX_LENGTH;
    }

    public static int getContentMaxLength() {
        return CONTENT_MAX_LENGTH;
    }

    // ---- post text ----

    /** The text with clickable web addresses, topics and phone numbers; "" for null. */
    public static CharSequence formatContent(String content) {
        if (content == null) {
            return "";
        }
        SpannableString text = new SpannableString(content);
        Matcher m = URL.matcher(content);
        while (m.find()) {
            String url = m.group();
            if (url.startsWith("www.")) {
                url = "http://" + url;
            }
            text.setSpan(new WebLinkSpan(url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        m = TOPIC.matcher(content);
        while (m.find()) {
            if (text.getSpans(m.start(), m.end(), WebLinkSpan.class).length == 0) {
                text.setSpan(new ForumLinkSpan(m.group().substring(1, m.group().length() - 1)), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        m = PHONE.matcher(content);
        while (m.find()) {
            if (text.getSpans(m.start(), m.end(), WebLinkSpan.class).length == 0) {
                text.setSpan(new PhoneLinkSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    public static CharSequence formatText(String content) {
        return formatContent(content);
    }

    public static CharSequence formatTitle(String content) {
        return formatContent(content);
    }

    public static CharSequence highlightContent(String content) {
        return formatContent(content);
    }

    public static CharSequence parseContent(String content) {
        return formatContent(content);
    }

    public static CharSequence toDisplayText(String content) {
        return formatContent(content);
    }

    /** Text being edited, with its "#topic#" parts coloured (not clickable). */
    public static CharSequence formatTopicText(String content) {
        if (content == null) {
            return "";
        }
        Spannable text = new SpannableString(content);
        Matcher m = TOPIC.matcher(content);
        while (m.find()) {
            text.setSpan(new ForegroundColorSpan(TOPIC_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** The main text of a post made of pictures and texts. */
    public static int getFirstItemMaxLength() {
        return CONTENT_MAX_LENGTH;
    }

    /** The caption of one of its pictures. */
    public static int getItemMaxLength() {
        return CAPTION_MAX_LENGTH;
    }
}
