/*
 * Measures the soft keyboard's height from the window's visible frame and caches it in the private
 * "EmotionKeyboard" preferences. getSoftInputHeight then returns the last positive measurement, or
 * 0 before there is one. Instances must come from create, which fills the activity, input manager
 * and preferences fields.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

public class SoftInputHeightHelper {

    public Activity activity;
    public InputMethodManager inputMethodManager;
    public SharedPreferences preferences;

    public static SoftInputHeightHelper create(Activity activity) {
        SoftInputHeightHelper helper = new SoftInputHeightHelper();
        helper.activity = activity;
        helper.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        helper.preferences = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        return helper;
    }

    public int getSoftInputHeight() {
        return preferences.getInt("soft_input_height", 0);
    }

    /**
     * Real display height minus usable height, e.g. 2400 − 2280 = 120 px; the result is 0 when the
     * two match.
     */
    public final int getNavigationBarHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int usableHeight = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public int updateSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Example: root height 2400, visible bottom 1500 and bar 120 give 780. With the keyboard
        // hidden the result is 0 or less, and the cached value is kept.
        int softInputHeight = screenHeight - r.bottom - getNavigationBarHeight();
        if (softInputHeight > 0) {
            preferences.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }
}
