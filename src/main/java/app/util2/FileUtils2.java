package app.util2;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
        boolean isSaveSucceed = false;
        if (null == bitmap) {
            return isSaveSucceed;
        }
        // The path must contain a separator. Otherwise lastIndexOf returns -1 and substring
        // throws.
        String parentPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
        File parentDir = new File(parentPath);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
            // JPEG at quality 95, so any alpha channel is lost. A parent directory that could not
            // be created shows up as FileNotFoundException and a false result.
            isSaveSucceed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (FileNotFoundException e) {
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
        // An IOException is rethrown unchecked and ends the loop, so later entries are not closed.
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        throw new RuntimeException(FileUtils2.class.getClass().getName(), e);
                    }
                }
            }
        }
    }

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
            if (!target.exists()) {
                target.createNewFile();
            }
            // An existing target is truncated and overwritten. Any exception gives false.
            fos = new FileOutputStream(target);
            transferStream(fis, fos);
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            closeAll(fis, fos);
        }
        return isSuccess;
    }

    public static void transferStream(FileInputStream fis, FileOutputStream fos) throws IOException {
        FileChannel inChannel = fis.getChannel();
        FileChannel outChannel = fos.getChannel();
        // Copies from position 0, whatever the input stream's current position.
        inChannel.transferTo(0, inChannel.size(), outChannel);
    }


    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    public static File getExternalStorageDir(String resourceFolder) {
        File storageDir = new File(getExternalStoragePath() + File.separator + resourceFolder + File.separator);
        // The mkdirs result is ignored, so the returned directory may not exist.
        storageDir.mkdirs();
        return storageDir;
    }
}
