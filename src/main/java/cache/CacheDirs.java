package cache;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder (the internal one), as the cache size and clearing count it.
 */
public abstract class CacheDirs {

    public static File getCacheDir(Context context) {
        return app.util2.FileUtils2.getCacheDir(context);
    }
}
