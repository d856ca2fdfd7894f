/*
 * Resolves a drawable's resource id from its name; getIdentifier returns 0 when none matches.
 */
package app.util;

import android.content.Context;

public abstract class ResourceHelper {
    public static int getDrawableId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }
}
