package videoframe;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a frame taken from a video as a JPEG file.
 */
public class FrameSaver {

    /**
     * Writes bitmap to dir/fileName (the folder is made when missing) and returns the file's
     * path; null when there is no bitmap or the file can't be written.
     */
    public static String save(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || bitmap.isRecycled() || dir == null || fileName == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
