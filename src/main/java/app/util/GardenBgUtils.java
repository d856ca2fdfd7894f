/*
 * Checks for and builds local file paths for background pictures. Paths are built under the app
 * storage folder from FileUtils2, and the two last methods are the names callers use for the first
 * two.
 */
package app.util;

import com.talsara.wodeshaoyang.base.BaseApplication;

import app.file.FileUtils2;

import app.util2.Logger;

import java.io.File;

public abstract class GardenBgUtils {
    /**
     * 判断背景图片文件是否存在
     */
    public static boolean isBackgroundFileExists(String gardenBg) {

        // A blank path returns false without touching the file system.
        if (TextHelper.isBlankString(gardenBg)) {
            return false;
        }

        try {
            File file = new File(gardenBg);
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
            // Any exception from File or exists is logged under the tag "GardenBg" and treated as
            // absent.
            Logger.logErrorWithTag("GardenBg", "GardenBg is no exists error!");
            return false;
        }
        return false;
    }

    //获取存储的图片路径
    public static String getBackgroundPath(String fileName) {
        // Only builds the path. The file is neither created nor checked here.
        File file = FileUtils2.getStorageDir(BaseApplication.getInstance());
        File localCache = new File(file, fileName);
        return localCache.getPath();
    }

    // ---- the names the callers use ----

    /** The local file path a tag background downloaded from the given address is kept at (getBackgroundPath). */
    public static String getLocalPath(String fileName) {
        return getBackgroundPath(fileName);
    }

    /**
     * Same result as isBackgroundFileExists, for callers that use this name.
     */
    public static boolean fileExists(String gardenBg) {
        return isBackgroundFileExists(gardenBg);
    }
}
