package app.common;

import java.io.File;

/**
 * The screen helpers of {@link app.util2.NavigationBarUtils}, and the removal of a folder with all
 * it holds, under the name part of the callers use.
 */
public abstract class DensityUtils extends app.util2.NavigationBarUtils {

    /** Deletes the folder (or file) at the path with everything in it; false if something stayed. */
    public static boolean deleteFolder(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= delete(child);
            }
        }
        return file.delete() && ok;
    }
}
