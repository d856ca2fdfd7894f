package swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Helpers of the swipe-back screens: the screen below shows through while one is dragged away
 * (prepareForSwipe), and a screen can be closed as if dragged away (scrollToFinish).
 */
public abstract class ActivityUtil {

    /** Makes the activity's window translucent, so the activity below shows while it is dragged. */
    public static void prepareForSwipe(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    /** Closes the activity without the closing animation, as a finished swipe does. */
    public static void scrollToFinish(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
