package videoframe;

import java.io.File;

/**
 * The files that video frame extraction leaves behind (covers and frames in a cache folder).
 */
public class VideoFrameCache {

    /**
     * Deletes what the path holds: every file and folder inside a folder (the folder itself
     * stays), or the file itself. Returns whether everything went.
     */
    public static boolean clearDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isFile()) {
            return dir.delete();
        }
        boolean all = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    all &= clearDir(child);
                    all &= child.delete();
                } else {
                    all &= child.delete();
                }
            }
        }
        return all;
    }
}
