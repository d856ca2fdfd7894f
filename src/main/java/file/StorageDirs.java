package file;

import java.io.File;

/**
 * The app's folders ({@link app.util2.FileUtils2}) under the name part of the callers use.
 */
public abstract class StorageDirs extends app.util2.FileUtils2 {

    /** Where pictures the user saves (posters, QR codes) go: the app's folder among the pictures. */
    public static File getPictureDir() {
        return getSaveDir();
    }
}
