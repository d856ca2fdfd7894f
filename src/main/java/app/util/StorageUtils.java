/*
 * Formats byte counts as B, K, M or G text, reports the free space on the data partition, and
 * passes the photo folder request on to FileUtils2.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class StorageUtils {
    /**
     * Shared formatters: the integer one rounds to whole numbers, and the decimal one keeps at
     * most one decimal.
     */
    public static DecimalFormat integerFormat = new DecimalFormat("#0");
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    /**
     * Example: 512 gives "512B". 1536 gives "1.5K" with decimals, or "2K" whole, because
     * DecimalFormat rounds half to even. Zero and negative sizes take the K branch, so 0 gives
     * "0K" and -2048 gives "-2K".
     */
    public static String formatSize(long cacheSize, boolean onlyInteger) {
        NumberFormat format = null;
        if (onlyInteger) {
            format = integerFormat;
        } else {
            format = decimalFormat;
        }
        if (cacheSize >= 1024 || cacheSize <= 0) {
            if (cacheSize >= 1024 * 1024) {
                if (cacheSize >= 1024 * 1024 * 1024) {
                    return format.format(cacheSize / 1024.0 / 1024 / 1024) + "G";
                } else {
                    return format.format(cacheSize / 1024.0 / 1024) + "M";
                }
            } else {
                return format.format(cacheSize / 1024.0) + "K";
            }
        } else {
            return format.format(cacheSize) + "B";
        }
    }

    public static long availableStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both counts are stored in long variables before they are multiplied, so the product is
        // computed in long and large partitions do not overflow int.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return availableBlocks * blockSize;
    }

    /** The folder camera pictures are saved in (FileUtils2.getPhotoDir). */
    public static File getPhotoDir(Context context, boolean preferExternal) {
        return app.util2.FileUtils2.getPhotoDir(context, preferExternal);
    }
}
