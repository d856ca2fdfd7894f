package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;

/**
 * The permission requests of {@link util.PermissionUtils}, with the shorter names part of the
 * callers use. PermissionCallback and every request method come from there.
 */
public abstract class PermissionUtils extends util.PermissionUtils {

    public static void requestCamera(Activity activity, String message, PermissionCallback callback) {
        requestCameraPermission(activity, message, callback);
    }

    public static void requestCamera(Fragment fragment, String message, PermissionCallback callback) {
        requestCameraPermission(fragment, message, callback);
    }

    /** Reading pictures from the album. */
    public static void requestStorage(Activity activity, String message, PermissionCallback callback) {
        requestAlbumPermission(activity, message, callback);
    }

    public static void requestStorage(Fragment fragment, String message, PermissionCallback callback) {
        requestAlbumPermission(fragment, message, callback);
    }

    /**
     * The album permission for picking a picture to upload, from the activity the context belongs
     * to (a context without an activity reports the request as failed).
     */
    public static void requestAlbumPermission(Context context, PermissionCallback callback) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            requestAlbumPermission((Activity) context, "上传图片需要您授权系统相册权限", callback);
        } else if (callback != null) {
            callback.onFailed();
        }
    }

    public static void requestLocation(Activity activity, int condition, String message, PermissionCallback callback) {
        requestLocationPermission(activity, condition, message, callback);
    }

    public static void requestLocation(Fragment fragment, int condition, String message, PermissionCallback callback) {
        requestLocationPermission(fragment, condition, message, callback);
    }

    public static void requestPermission(Activity activity, int condition, String message, PermissionCallback callback) {
        requestLocationPermission(activity, condition, message, callback);
    }

    public static void requestPermission(Fragment fragment, int condition, String message, PermissionCallback callback) {
        requestLocationPermission(fragment, condition, message, callback);
    }

    public static void requestRecordPermission(Activity activity, String message, PermissionCallback callback) {
        requestAudioPermission(activity, message, callback);
    }

    public static void requestRecordPermission(Fragment fragment, String message, PermissionCallback callback) {
        requestAudioPermission(fragment, message, callback);
    }

    /**
     * False while the location request is held back: below API 30, after two denials within the
     * last 30 minutes (the record that checkDenyCount reads). The activity is not consulted.
     */
    public static boolean canRequestLocation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        String record = AppPrefs.getInstance().getPermissionFlag("LOCATION");
        if (record == null || record.equals("")) {
            return true;
        }
        String[] recordArr = record.split(",");
        try {
            long age = System.currentTimeMillis() - Long.parseLong(recordArr[1]);
            return age >= 1000 * 30 * 60 || Integer.parseInt(recordArr[0]) < 2;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
