package app.util;

/**
 * The app's folders and file helpers ({@link app.util2.FileUtils2}) under the name part of the
 * callers use.
 */
public abstract class FileUtils2 extends app.util2.FileUtils2 {

    public static boolean isGif(String path) {
        return GifUtils.isGif(path);
    }
}
