package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.talsara.wodeshaoyang.R;

import java.util.regex.Pattern;

public abstract class TextHelper {

    /**
     * 显示打码后的手机号
     */
    public static String maskPhoneWithTag(String phoneStr, String tag) {
        // The result depends only on phoneStr and follows PhoneUtils.maskPhone.
        return PhoneUtils.maskPhone(phoneStr);
    }

    /**
     * 生成购买数量文字，数量标红
     */
    public static SpannableStringBuilder buildBuyNumSpan(Context context, int buyNum) {
        String str = String.format(context.getResources().getString(R.string.find_prod_index_buy_num), buyNum);
        // The red span covers the first place where the digits of buyNum appear in the formatted
        // text.
        int start = str.indexOf(String.valueOf(buyNum));
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan falseRedColorSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(falseRedColorSpan, start, start + String.valueOf(buyNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 返回匿名的文字.
     *
     * @return anonymous name
     */
    public static String getAnonymousName() {
        return "匿名";
    }

    /**
     * Blank string boolean.
     *
     * @param str the string content.
     * @return 是否为空 true or false
     */
    public static boolean isBlankString(String str) {
        // Whitespace-only text counts as blank here, unlike in isNullOrEmpty.
        if (str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为空. 排除 trim()操作.
     *
     * @param str the string content
     * @return true or false
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断是否为空. 排除 trim()操作.
     *
     * @param str String to check text
     * @return true if it's null/empty
     */
    public static boolean isEmptyOrNull(final String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 密码检查：不能全为大写、小写、数字或符号，且不含空白
     */
    public static boolean isStrongPassword(String password) {
        // Each lookahead rejects a password made only of uppercase letters, only lowercase
        // letters, only digits or only other characters. \S+ then requires at least one character
        // and no whitespace. "abc123" passes, while "abcdef" and "ab c1" fail. A null password
        // throws.
        String pswRegex = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+$";
        Pattern p = Pattern.compile(pswRegex);
        boolean match = p.matcher(password).matches();
        if (match) {
            return true;
        }
        return false;
    }

}
