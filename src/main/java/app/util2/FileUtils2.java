/*
 * Provides static file helpers: saving a bitmap as JPEG, copying one file into another through
 * file channels, closing streams, and resolving the app's storage folders. Every folder getter
 * ends in a base resolver that picks a location and creates it on disk if it is absent, so callers
 * can write into the returned folder at once. Several folder getters take no Context and reach the
 * application instance instead, so the application must already be created when they run. The many
 * short getters below only forward to a few base resolvers with fixed arguments.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Description: 文件夹的工具类
 */
public abstract class FileUtils2 {

    /**
     * 保存bitmap到文件
     *
     * @param bitmap
     * @param filePath 文件绝对路径
     * @return
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        // The result stays false unless compress reports success and the stream closes without
        // error. A null bitmap returns false before any folder or file is touched.
        boolean isSaveSucceed = false;
        if (null == bitmap) {
            return isSaveSucceed;
        }
        // The parent folder is the text before the last separator, so "/a/b/c.jpg" gives "/a/b".
        // This is created first because FileOutputStream cannot create missing folders.
        String parentPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
        File parentDir = new File(parentPath);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        BufferedOutputStream out = null;
        try {
            // Opening FileOutputStream creates the file or truncates an existing one. The
            // 8192-byte buffer batches the encoder's writes.
            out = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
            // The bitmap is always encoded as JPEG at quality 95, whatever extension filePath has.
            isSaveSucceed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            // Closing here flushes the buffer inside the try, so a failed final write is caught
            // and turns the result to false. The second close in finally then only covers the
            // error path.
            out.close();
        } catch (IOException e) {
            isSaveSucceed = false;
            Logger.logError(e.toString());
        } finally {
            closeAll(out);
        }
        return isSaveSucceed;
    }

    /**
     * 关闭所有可关闭资源
     *
     * @param closeables 可关闭资源
     */
    public static void closeAll(Closeable... closeables) {
        // An IOException is logged and the loop goes on, so later entries are still closed.
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        Logger.logError(e.toString());
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null source, a null target or a missing source, and on any exception.
     * Otherwise it returns true after the source bytes are copied over the target's old content.
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        File parentDir = target.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean isSuccess = true;
        try {
            fis = new FileInputStream(source);
            // FileOutputStream below would create the file anyway. Its missing parent folders were
            // created above.
            if (!target.exists()) {
                target.createNewFile();
            }
            fos = new FileOutputStream(target);
            // The copy runs through file channels rather than a read/write loop.
            transferStream(fis, fos);
            fos.close();
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            // Both streams are closed here on every path, including when the input opened but the
            // output failed.
            closeAll(fis, fos);
        }
        return isSuccess;
    }

    /**
     * Starts at position 0 and asks to move the whole current size of the input channel into the
     * output channel in a single transferTo call. The return value, the count actually moved, is
     * not checked.
     */
    public static void transferStream(FileInputStream fis, FileOutputStream fos) throws IOException {
        FileChannel inChannel = fis.getChannel();
        FileChannel outChannel = fos.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
    }


    public static String getExternalStoragePath() {
        // Returns the absolute path of the shared external storage root, with no check that it is
        // mounted.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    /**
     * Builds root + separator + resourceFolder + separator and runs mkdirs on it each time. A
     * folder that already exists is returned unchanged.
     */
    public static File getExternalStorageDir(String resourceFolder) {
        File storageDir = new File(getExternalStoragePath() + File.separator + resourceFolder + File.separator);
        storageDir.mkdirs();
        return storageDir;
    }

    // ---- the app's folders ----

    /** The app's folder under the shared storage, named by the package. */
    private static final String APP_FOLDER = "com.talsara.wodeshaoyang";

    /**
     * A null dir is passed through as null. An existing dir is returned untouched, so callers get
     * back the same File they passed in.
     */
    private static File ensure(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static Context app() {
        // Supplies a Context to the getters that take none, using the application's shared
        // instance.
        return com.talsara.wodeshaoyang.base.BaseApplication.getInstance();
    }

    /**
     * The cache folder: the external one when preferExternal and the shared storage is mounted,
     * else the internal one.
     */
    public static File getCacheDir(Context context, boolean preferExternal) {
        // getExternalCacheDir is only asked when preferExternal is true and the state is
        // MEDIA_MOUNTED. A null answer from it falls back to the internal cache folder, so a
        // missing external cache still yields a folder.
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return ensure(dir);
    }

    /**
     * This and the getters that follow all resolve to getCacheDir. The ones without the flag pass
     * false and so always use the internal cache folder.
     */
    public static File getCacheDir(Context context) {
        return getCacheDir(context, false);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getCacheDirectory(Context context) {
        return getCacheDir(context, false);
    }

    public static File getCacheDirectory() {
        return getCacheDir(app(), false);
    }

    public static File getCacheFolder(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getAppCacheDir(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getTempDir(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getDir(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getDir(Context context) {
        return getCacheDir(context, false);
    }

    public static File getStorageDir(Context context, boolean preferExternal) {
        return getCacheDir(context, preferExternal);
    }

    public static File getStorageDir(Context context) {
        return getCacheDir(context, false);
    }

    /** Where camera pictures and picked images are written: "images" in the cache folder. */
    public static File getImageDir(Context context, boolean preferExternal) {
        // The "images" subfolder sits under whichever cache folder getCacheDir chose. This gives
        // two different locations depending on preferExternal. The getters below all return this
        // same folder.
        return ensure(new File(getCacheDir(context, preferExternal), "images"));
    }

    public static File getImageDir(Context context) {
        return getImageDir(context, false);
    }

    public static File getPhotoDir(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getPhotoDir(Context context) {
        return getImageDir(context, false);
    }

    public static File getPictureDir(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getPictureDir(Context context) {
        return getImageDir(context, false);
    }

    public static File getImageDirectory(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getImageCacheDir(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getCaptureDir(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getCameraDir(Context context, boolean preferExternal) {
        return getImageDir(context, preferExternal);
    }

    public static File getThumbnailDir(Context context) {
        return getImageDir(context, false);
    }

    /** Where recorded and compressed videos are written: "video" in the cache folder. */
    public static File getVideoDir(Context context) {
        // Always under the internal cache folder, because false is passed as preferExternal.
        return ensure(new File(getCacheDir(context, false), "video"));
    }

    /** Where downloads (installer packages) go: the app's download folder. */
    public static File getDownloadDir(Context context) {
        // Uses the app-specific external Downloads folder. When the platform returns null for it,
        // the code falls back to "download" inside the internal files folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return ensure(dir);
    }

    public static File getApkDir(Context context) {
        return getDownloadDir(context);
    }

    /** Where pictures the user saves (posters, QR codes) go: the app's folder among the pictures. */
    public static File getSaveDir() {
        // The shared public Pictures folder is used, with the app's internal files folder as a
        // fallback when it is null. The app subfolder named by APP_FOLDER is created beneath
        // whichever one is used. The getters below all return this folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            pictures = app().getFilesDir();
        }
        return ensure(new File(pictures, APP_FOLDER));
    }

    public static File getSaveDir(Context context, boolean preferExternal) {
        return getSaveDir();
    }

    public static File getSaveDirectory() {
        return getSaveDir();
    }

    public static File getPicDir() {
        return getSaveDir();
    }

    public static File getImageSaveDir() {
        return getSaveDir();
    }

    public static File getImageDir() {
        return getSaveDir();
    }

    public static File getAlbumDir() {
        return getSaveDir();
    }

    /** The file type part of an upload name; see GifUtils. */
    public static String getFileName(String path) {
        return app.util.GifUtils.getFileName(path);
    }
}
