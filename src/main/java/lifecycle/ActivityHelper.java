package lifecycle;

import android.app.Activity;

import com.talsara.wodeshaoyang.core.ui.ActivityStack;

/**
 * Set-up of the app's root screen: once the main screen is created, the screens that led to it
 * (splash, guide, login) are closed, so that back from the main screen leaves the app.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void setup(Activity root) {
        ActivityStack.getInstance().clearTo(root);
    }
}
