package systembar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of an activity (the bar drawn under a translucent status bar): with the
 * tint enabled, setTintColor / setTintColorRes set its colour.
 */
public class ActionBarHelper {

    private final Activity activity;
    private boolean tintEnabled;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setTintColor(int color) {
        if (!tintEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }

    public void setTintColorRes(int colorRes) {
        setTintColor(ContextCompat.getColor(activity, colorRes));
    }
}
