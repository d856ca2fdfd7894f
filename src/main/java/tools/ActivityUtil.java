package tools;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens that take no extras.
 */
public class ActivityUtil {

    public static void start(Context context, Class activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
