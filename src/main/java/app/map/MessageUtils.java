/*
 * Thin wrappers that show long-duration toasts through AppToast, plus a separator string of 80 '='
 * characters built once when the class loads.
 */
package app.map;

import android.content.Context;

import app.util.AppToast;

/**
 * 信息提示的工具类
 */
public abstract class MessageUtils {


    public static String SEPARATOR;

    static {
        int SEPARATOR_LENGTH = 80;
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<SEPARATOR_LENGTH;i++) sb.append("=");
        SEPARATOR = sb.toString();
    }

    public static void showToastId(Context cxt, int strId) {
        AppToast.showLongById(cxt, strId);
    }

    public static void showToastText(Context cxt, String s) {
        AppToast.showLong(cxt, s);
    }

    // ---- the names the callers use ----

    public static void showToast(Context cxt, String s) {
        // show and showToast behave the same: both pass the text on to showToastText.
        showToastText(cxt, s);
    }

    public static void show(Context cxt, String s) {
        showToastText(cxt, s);
    }

}
