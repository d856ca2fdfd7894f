/*
 * Hides the soft keyboard at once and shows it after a 200 ms delay on a one-shot Timer, both
 * through InputMethodManager.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public abstract class KeyboardUtils {
    /**
     * 隐藏键盘
     *
     * @param c    context
     * @param view 用于获取窗口令牌的视图
     */
    public static void hideKeyboard(Context c, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED. Any
                // exception, such as one from a null view, is swallowed.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // 忽略隐藏键盘时的异常
        }
    }

    /**
     * 延迟200毫秒弹出键盘
     */
    public static void showKeyboard(EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each call creates its own Timer, and it is cancelled here so its background
                // thread ends. showSoftInput then runs on that Timer thread, not the main thread.
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }
}
