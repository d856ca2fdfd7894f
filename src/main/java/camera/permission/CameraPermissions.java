/*
 * Singleton helper for camera-screen runtime permissions. requestPermissions wraps the requested
 * permissions and passes them to requestUngranted. That method drops those already granted, then
 * either reports success at once or asks the system, with onRequestResult turning the grant
 * results into a callback. Requests are made only when the activity is a PictureCameraActivity,
 * which is given the callback to hold until the result arrives.
 */
package camera.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.permissions.PermissionResultCallback;
import com.luck.lib.camerax.permissions.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求工具类
 */
public class CameraPermissions {

    public static CameraPermissions instance;

    public static CameraPermissions getInstance() {
        // Lazy creation with a double-checked lock, so concurrent first calls build a single
        // instance.
        if (instance == null) {
            synchronized (CameraPermissions.class) {
                if (instance == null) {
                    instance = new CameraPermissions();
                }
            }
        }
        return instance;
    }


    /**
     * 请求权限结果处理
     */
    public void onRequestResult(int[] grantResults, PermissionResultCallback callback) {
        // Any denied entry makes the whole request count as denied. callback must not be null
        // here.
        if (PermissionUtil.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * 是否获得权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            // Stops at the first permission not granted. An empty array returns true.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context.getApplicationContext(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 执行请求权限
     */
    public final void requestUngranted(Activity activity, List<String[]> requestPermissions, int requestCode, PermissionResultCallback callback) {
        // For any other activity type nothing is requested and the callback is never called.
        if (activity instanceof PictureCameraActivity) {
            // 未允许的权限
            List<String> ungrantPermissions = new ArrayList<>();
            // 检测已申请的权限，若未申请则加入集合
            for (String[] permissions : requestPermissions) {
                for (String permission : permissions) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        // Permissions listed in more than one array are collected once per
                        // listing.
                        ungrantPermissions.add(permission);
                    }
                }
            }
            if (ungrantPermissions.size() > 0) {
                ((PictureCameraActivity) activity).setPermissionsResultAction(callback);
                String[] requestTemp = new String[ungrantPermissions.size()];
                ungrantPermissions.toArray(requestTemp);
                androidx.core.app.ActivityCompat.requestPermissions(activity, requestTemp, requestCode);
            } else {
                // If everything is already granted, onGranted runs at once, and a null callback is
                // skipped.
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }

    /**
     * 权限申请入口
     *
     * @param permissions 所需的权限
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionResultCallback callback) {
        List<String[]> requestPermissions = new ArrayList<>();
        requestPermissions.add(permissions);
        requestUngranted(activity, requestPermissions, 10086, callback);
    }

}
