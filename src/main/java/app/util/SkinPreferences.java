/*
 * Stores skin settings as strings and per-file boolean flags in a private preferences file named
 * "SKIN_INFO", shared through one lazily created instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreferences {

    public static SkinPreferences instance;

    public SharedPreferences prefs;

    public SkinPreferences(Context context) {
        prefs = context.getSharedPreferences("SKIN_INFO", Context.MODE_PRIVATE);
    }

    public static SkinPreferences getInstance(Context context) {
        // The context of the first call opens the file; contexts passed in later calls are
        // ignored.
        if (instance == null)
            instance = new SkinPreferences(context);
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Flags use the key skinName + "_" + fileName and are only ever set to true; commit writes
     * synchronously and returns whether it succeeded.
     */
    public boolean putFlag(String skinName, String fileName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(skinName + "_" + fileName, true);
        return editor.commit();
    }

    public boolean getFlag(String skinName, String fileName) {
        return prefs.getBoolean(skinName + "_" + fileName, false);
    }

}
