/*
 * Checks phone numbers against a pattern chosen by AppConfig.buildCode and masks valid ones for
 * display.
 */
package app.util;

import java.util.regex.Pattern;

import app.config.AppConfig;
import app.util2.TextTimeUtils;

/**
 * 手机号校验判断
 */

public abstract class PhoneUtils {

    /**
     * 验证手机格式，格式随构建渠道码不同
     */
    public static boolean isValidPhone(String mobiles) {
        if (TextTimeUtils.isEmptyOrNull(mobiles)) {
            return false;
        }
        // Build codes 61, 337, 338 and 343 accept ten digits starting with 04, and 157 accepts any
        // ten digits. Every other code needs 11 digits: a 1, then one digit from 3 to 9, then nine
        // more digits.
        switch (AppConfig.buildCode) {
            case 61:
            case 337:
            case 338:
            case 343:
                return Pattern.compile("^04[0-9]{8}$").matcher(mobiles).matches();
            case 157:
                return Pattern.compile("^[0-9]{10}$").matcher(mobiles).matches();
        }
        return Pattern.compile("^(1[3456879][\\d]{9})$").matcher(mobiles).matches();
    }

    public static boolean isNotEmpty(String s) {
        return !TextTimeUtils.isEmptyOrNull(s);
    }

    public static boolean isAlwaysValid(CharSequence trim) {
        return true;
    }

    public static boolean isAlwaysValidText(String text) {
        return true;
    }

    public static String maskPhone(String originPhone) {
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678". Invalid or empty input is returned unchanged.
        if (isValidPhone(originPhone)) {
            return originPhone.substring(0, 3) + "****"
                    + originPhone.substring(7, originPhone.length());
        }
        return originPhone;
    }

}
