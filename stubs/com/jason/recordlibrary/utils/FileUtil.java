/*
 * Stand-in for recordlibrary's com.jason.recordlibrary.utils.FileUtil (not served by the registry).
 * Written from the app's calls: the cache folder, the check that a downloaded APK is complete, and removing
 * the files of a folder that end with a suffix.
 */
package com.jason.recordlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /** The app's external cache folder, or its internal one when there is none. */
    public static File getCacheRootFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Whether the file at apkPath is a complete, readable APK. */
    public static boolean getInstallApkInfo(Context context, String apkPath, String downloadUrl) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes the files directly in dir whose names end with suffix. */
    public static void deleteDirWithFile(File dir, String suffix) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile() && (suffix == null || f.getName().endsWith(suffix))) {
                f.delete();
            }
        }
    }
}
