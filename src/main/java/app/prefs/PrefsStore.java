/*
 * Wraps the private preferences file "APP_DATA". Each put writes one key and commits at once. Each
 * get returns the caller's default, or null or 0 for the getters that take none.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;
    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE);
    }


    public void putString2(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped
        // here.
        prefs.edit().putString(key, value).commit();
	}

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putLong2(String key, Long value) {
        // The boxed value is unboxed here, so it must not be null.
        prefs.edit().putLong(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
	}

    public String getStringWithDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

}
