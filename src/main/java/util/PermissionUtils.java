/*
 * Gates audio, video-recording, camera, location, album and video features behind Android runtime
 * permissions, and can show a settings guide. Each request method first checks what its API level
 * needs; if everything is held, it posts onSuccess to the UI thread and stops. Otherwise it builds
 * a permission list and calls checkDenyCount, which below API 30 reads a per-type denial record
 * from AppPrefs. That call may end the attempt with onFailed and a go-to-settings dialog. If not,
 * the method shows an explanation dialog and runs PermissionRequester with rationale, settings and
 * result listeners. A failed result stores a larger denial count through recordDenial.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.VoidCallback;
import compat.ResourceUtils;
import dialogs.DialogHelper;
import permissioncallbacks.RationaleListener;
import permissioncallbacks.ResultListener;
import permissioncallbacks.SettingsForwardListener;
import permissionrequests.RationaleRequest;
import permissionrequests.SettingsForwardRequest;
import permissions.PermissionRequester;
import app.prefs.AppPrefs;
import app.util.RomPermissionHelper;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the request methods directly. Each request kind has an
 * Activity overload and a Fragment overload. The Activity overload casts its argument to
 * FragmentActivity. The Fragment overload reads its host through getActivity(). Both overloads of
 * a kind read and write the same denial record, keyed by a type string.
 */
public abstract class PermissionUtils {

    /**
     * 权限检查的回调接口
     */
    public interface PermissionCallback {

        /**
         * 权限申请通过时调用
         */
        void onSuccess();

        /**
         * 权限申请未通过时调用
         */
        void onFailed();
    }

    /**
     * Holds the last dialog created by showPermissionGuide, which is the only code that assigns
     * it. Each request method declares a local final dialog with the same name, which hides this
     * field. So a result listener dismisses its own explanation dialog and never touches this one.
     */
    public static Dialog dialog;

    /**
     * 申请音频权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestAudioPermission(
            final Activity context,
            final String message,
            final PermissionCallback callback) {
        // The list is filled only when the fast path below fails, and it is exactly what
        // PermissionRequester receives. On API 33 and above this method checks and requests
        // RECORD_AUDIO alone; no storage or media permission is involved there.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the permission is already granted, onSuccess goes through runOnUiThread. That
            // runs it at once on the main thread, or posts it from any other thread. No dialog
            // appears, and the denial record is neither read nor written, so an old record stays
            // as it was.
            if (hasPermission(context, Manifest.permission.RECORD_AUDIO)){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        } else {
            // For API 29 to 32 the fast path needs both READ_EXTERNAL_STORAGE and RECORD_AUDIO. If
            // either is missing, both are requested: storage here, and RECORD_AUDIO after this
            // inner branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context, Manifest.permission.RECORD_AUDIO)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                // Below API 29, all three permissions must be held to skip the request. If any one
                // is missing, all three go into the list. For example, with only RECORD_AUDIO
                // missing, the list is still read storage, write storage and record audio.
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(context, Manifest.permission.RECORD_AUDIO)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
            // This add sits inside the pre-33 branch, so RECORD_AUDIO enters the list exactly once
            // on every API level. It is added here for API 32 and below, and inside the TIRAMISU
            // branch for 33 and above.
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // Audio shares the "STORAGE" record with the album and video requests, so their denials
        // add to one count. For example, two denied album requests within thirty minutes also
        // block this call. On API 30 and above checkDenyCount returns 0 and the record is ignored.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, context, callback);
        // A count of 2 or more means checkDenyCount has already posted onFailed and the settings
        // dialog. Returning here avoids a second callback and a system prompt. Counts 0 and 1 let
        // the request go ahead.
        if (denyCount >= 2) {
            return;
        }
        // The explanation dialog stays up for the whole system request and is dismissed only in
        // onResult. It is held in a final local so the anonymous result listener can reach it.
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "音频权限申请说明", message);
        // The caller must pass a FragmentActivity. Any other Activity throws ClassCastException at
        // this cast, after the explanation dialog is already showing.
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    // PermissionRequester calls this with the permissions that were denied. The
                    // caller's message is reused as the prompt, the retry label goes on the
                    // confirm button, and the denied flag is not consulted.
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    // Same message and denied list as the rationale prompt, but the confirm button
                    // is labelled for going to settings. What each button does is left to
                    // SettingsForwardRequest.
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        // The dialog is dismissed before either branch, so it closes on success
                        // and failure alike, before the caller's callback runs.
                        dialog.dismiss();
                        // Success needs every listed permission. For example, on API 31 with
                        // READ_EXTERNAL_STORAGE granted but RECORD_AUDIO denied, allGranted is
                        // false and onFailed follows.
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // denyCount is the value read before this request, so each failed
                            // attempt raises the stored count by one: 0 becomes 1, then 1 becomes
                            // 2. After that, the next call within thirty minutes stops at
                            // checkDenyCount. On API 30 and above nothing is stored.
                            recordDenial("STORAGE", context, denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }


    /**
     * 申请音频权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestAudioPermission(
            final Fragment fragment,
            final String message,
            final PermissionCallback callback) {
        // Same flow as the Activity overload. Here fragment.getActivity() supplies every
        // permission check and every callback post, so the fragment must be attached while this
        // method runs.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above only RECORD_AUDIO decides the fast path, as in the Activity
            // overload.
            if (hasPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)){
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                // Below API 29 read storage, write storage and RECORD_AUDIO must all be held;
                // otherwise all three are requested.
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // The host activity is passed because checkDenyCount needs it to post onFailed and to show
        // the settings dialog.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        // The dialog is built from fragment.getContext(). The requester is built from the fragment
        // itself through withFragment, not from its activity.
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "音频权限申请说明", message);
        PermissionRequester
                .withFragment(fragment)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Written under the same "STORAGE" key as the Activity overload, so
                            // denials from fragments and activities add to one count.
                            recordDenial("STORAGE", fragment.getActivity(), denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请录制查找视频所需的存储与相机权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestRecordVideoPermission(
            final Activity context,
            final String message,
            final PermissionCallback callback) {
        // Requests storage or media access together with CAMERA. On API 33 and above, the fast
        // path needs READ_MEDIA_AUDIO, READ_MEDIA_VIDEO and CAMERA. The list gets the two media
        // permissions here, and CAMERA is appended later.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO)
                    && hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
                    && hasPermission(context, Manifest.permission.CAMERA)){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            // For API 29 to 32, READ_EXTERNAL_STORAGE and CAMERA must both be held to skip the
            // request. Otherwise storage goes into the list now and CAMERA follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.CAMERA)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                // Below API 29 write access is required too. Any one of the three missing puts
                // both storage permissions in the list.
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.CAMERA)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        }
        // Uses its own "STORAGEANDCAMERA" key. Denials here do not count toward the "STORAGE" or
        // "CAMERA" records, and those records do not block this call.
        int denyCount = checkDenyCount("STORAGEANDCAMERA", message, R.mipmap.permission_sd, context, callback);
        if (denyCount >= 2) {
            return;
        }
        // Shown only after the deny check passes. A blocked call therefore shows just the settings
        // dialog from checkDenyCount.
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "录制查找视频权限申请说明", message);
        // CAMERA is added after the deny check and the dialog but before the request, so it ends
        // up last in the list on every API level. For example, on API 28 the list is read storage,
        // write storage, camera.
        permissions.add(Manifest.permission.CAMERA);
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // A partial grant, such as storage allowed and camera denied, still
                            // makes allGranted false. It is recorded as a denial under the
                            // combined key.
                            recordDenial("STORAGEANDCAMERA", context, denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请录制查找视频所需的存储与相机权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestRecordVideoPermission(
            final Fragment fragment,
            final String message,
            final PermissionCallback callback) {
        // Same flow as the Activity overload, with the host taken from fragment.getActivity().
        // Here CAMERA is appended before checkDenyCount rather than after the dialog, which gives
        // the same final list.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, all three of audio media, video media and CAMERA must be held
            // for the fast path.
            if (hasPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_AUDIO)
                    && hasPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_VIDEO)
            && hasPermission(fragment.getActivity(), Manifest.permission.CAMERA)){
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.CAMERA)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.CAMERA)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }

        }
        // A single add after all branches puts CAMERA into the list once, whatever the API level.
        permissions.add(Manifest.permission.CAMERA);
        // Shares the "STORAGEANDCAMERA" record with the Activity overload.
        int denyCount = checkDenyCount("STORAGEANDCAMERA", message, R.mipmap.permission_sd, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "录制查找视频权限申请说明", message);

        PermissionRequester
                .withFragment(fragment)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Any result short of a full grant raises the combined count by one
                            // from the value read before the request.
                            recordDenial("STORAGEANDCAMERA", fragment.getActivity(), denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请相机权限：已具有权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestCameraPermission(
            final Activity context,
            final String message,
            final PermissionCallback callback) {
        // Only CAMERA is involved, with no API-level branching, so this single check decides the
        // fast path.
        if (hasPermission(context,Manifest.permission.CAMERA)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
            return;
        }
        // Camera denials are tracked under "CAMERA". A blocked call's settings dialog shows the
        // camera icon.
        int denyCount = checkDenyCount("CAMERA", message, R.mipmap.permission_camera, context, callback);
        if (denyCount >= 2) {
            return;
        }
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "相机权限申请说明", message);

        // Uses the builder's single-permission form instead of a list; the rest of the chain
        // matches the list-based requests.
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permission(Manifest.permission.CAMERA) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        // With a single permission, allGranted is true exactly when CAMERA was
                        // granted.
                        if (allGranted) {//如果权限均获取
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Counts only camera denials. Two within thirty minutes make the next
                            // call fail at once.
                            recordDenial("CAMERA", context, denyCount+1);
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请相机权限：已具有权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestCameraPermission(
            final Fragment fragment,
            final String message,
            final PermissionCallback callback) {
        // Same flow as the Activity camera request, using the fragment's activity for the check
        // and the post, so the fragment must be attached.
        if (hasPermission(fragment.getActivity(),Manifest.permission.CAMERA)) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
            return;
        }
        // Reads the same "CAMERA" record as the Activity overload.
        int denyCount = checkDenyCount("CAMERA", message, R.mipmap.permission_camera, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "相机权限申请说明", message);
        // Built from the fragment, with the same single-permission form and listeners as the
        // Activity overload.
        PermissionRequester
                .withFragment(fragment)
                .permission(Manifest.permission.CAMERA) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared "CAMERA" count by one from the value read before
                            // the request.
                            recordDenial("CAMERA", fragment.getActivity(), denyCount+1);
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请定位权限：不申请后台定位且已具有前台定位权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param condition   1:前台定位 2:后台定位，可组合
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestLocationPermission(
            final Activity context,
            int condition,
            final String message,
            PermissionCallback callback) {
        // condition is a bit mask: bit value 1 asks for foreground location, bit value 2 for
        // background. Below API 29, foreground is always requested and background never. For
        // example, condition 2 yields fine and coarse on API 28, but background alone on API 30.
        List<String> permissions = new ArrayList<>();
        if((condition & 1) == 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){//前台定位
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if((condition & 2) == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//后台定位
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // The fast path applies only when background is not in the list, because
        // hasLocationPermission looks at fine and coarse alone. With condition 3, the method goes
        // on to checkDenyCount even when everything is already held.
        if(!permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && hasLocationPermission(context)){ //不申请后台定位且已有前台定位权限
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
            return;
        }
        // Location denials are tracked under "LOCATION", with the location icon on the settings
        // dialog.
        int denyCount = checkDenyCount("LOCATION", message, R.mipmap.permission_location, context, callback);
        if (denyCount >= 2) {
            return;
        }
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "定位权限申请说明", message);
        // The same list is passed whether it holds foreground permissions, background alone, or
        // all three.
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    // Suppresses the retry prompt when the denied list lacks background and fine
                    // or coarse is already held. For example, fine denied but coarse granted shows
                    // no dialog.
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        //若权限非只有后台而前台权限已具有权限 则不弹出
                        if(deniedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)||
                                 !hasLocationPermission(context)
                        )
                            request.showDialog(
                                    deniedPermissions,     //弹窗涉及权限的权限名称
                                    message,   //设置的提示语
                                    "重新申请",      //确认按钮文字
                                    "取消"       //取消按钮文字
                            );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    // Uses the same test as the rationale listener before offering the settings
                    // page, so a held foreground permission also suppresses this prompt.
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        if(deniedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)||
                                !hasLocationPermission(context))
                            request.showDialog(
                                    deniedPermissions,
                                    message,
                                    "去设置",
                                    "取消"
                            );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        // Success needs any granted permission, not all of them. With fine, coarse
                        // and background requested, coarse alone still gives onSuccess. A null or
                        // empty granted list counts as failure.
                        if (grantedPermission != null && grantedPermission.size() > 0) {//如果权限具有任意权限
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // A denial is recorded only when nothing at all was granted, so a
                            // partial grant leaves the count unchanged.
                            recordDenial("LOCATION", context, denyCount+1);
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }                    }
                });
    }

    /**
     * 申请定位权限：不申请后台定位且已具有前台定位权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param condition   1:前台定位 2:后台定位，可组合
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestLocationPermission(
            final Fragment fragment,
            int condition,
            final String message,
            PermissionCallback callback) {
        // Same flow as the Activity overload. The condition bits and the API-level rules for the
        // list are identical.
        List<String> permissions = new ArrayList<>();
        if((condition & 1) == 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){//前台定位
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if((condition & 2) == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//后台定位
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // The fast path is skipped whenever background is requested, as in the Activity overload;
        // the host activity must be available for the check.
        if(!permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && hasLocationPermission(fragment.getActivity())){ //不申请后台定位且已有前台定位权限
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
            return;
        }
        // Shares the "LOCATION" record with the Activity overload.
        int denyCount = checkDenyCount("LOCATION", message, R.mipmap.permission_location, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "定位权限申请说明", message);
        PermissionRequester
                .withFragment(fragment)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    // Asks the fragment's activity again at prompt time, so a foreground
                    // permission granted during this request also suppresses the prompt.
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        //若权限非只有后台而前台权限已具有权限 则不弹出
                        if(deniedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)||
                                !hasLocationPermission(fragment.getActivity())
                        )
                            request.showDialog(
                                    deniedPermissions,     //弹窗涉及权限的权限名称
                                    message,   //设置的提示语
                                    "重新申请",      //确认按钮文字
                                    "取消"       //取消按钮文字
                            );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    // Same filter as the rationale listener, applied before the settings prompt.
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        if(deniedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)||
                                !hasLocationPermission(fragment.getActivity()))
                            request.showDialog(
                                    deniedPermissions,
                                    message,
                                    "去设置",
                                    "取消"
                            );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        // Any single granted permission counts as success, as in the Activity
                        // overload.
                        if (grantedPermission != null && grantedPermission.size() > 0) {//如果权限具有任意权限
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared location count only when the granted list is null
                            // or empty.
                            recordDenial("LOCATION", fragment.getActivity(), denyCount+1);
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }                    }
                });
    }

    /**
     * 申请相册权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestAlbumPermission(
            final Activity context,
            final String message,
            final PermissionCallback callback) {
        // The album fast path needs READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE
        // on API 29 to 32, and both read and write storage below 29. Whichever set is missing is
        // requested in full.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES)){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 to 32 a single storage permission decides both the fast path and the
                // list.
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                // Both storage permissions must be held below API 29; otherwise both are
                // requested.
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        }
        // Shares "STORAGE" with the audio and video requests, so denials there can block this call
        // too.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, context, callback);
        if (denyCount >= 2) {
            return;
        }
        // Shown after the deny check passes and dismissed in onResult.
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "相册权限申请说明", message);
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        // On API 28, allGranted requires both read and write storage.
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared "STORAGE" count, which also affects later audio
                            // and video requests.
                            recordDenial("STORAGE", context, denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请相册权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestAlbumPermission(
            final Fragment fragment,
            final String message,
            final PermissionCallback callback) {
        // Same flow as the Activity album request, reading the host from fragment.getActivity(),
        // so the fragment must be attached.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_IMAGES)){
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }

        }
        // Reads the shared "STORAGE" record through the host activity.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        // The dialog comes from the fragment's context and the requester from the fragment itself.
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "相册权限申请说明", message);
        PermissionRequester
                .withFragment(fragment)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared "STORAGE" count by one from the value read before
                            // the request.
                            recordDenial("STORAGE", fragment.getActivity(), denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请视频权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param context     上下文
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestVideoPermission(
            final Activity context,
            final String message,
            final PermissionCallback callback) {
        // Mirrors the album request, with READ_MEDIA_VIDEO in place of READ_MEDIA_IMAGES on API 33
        // and above; the lower API branches match it.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO)){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29 to 32 needs only READ_EXTERNAL_STORAGE for video access.
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                if(hasPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        }
        // Shares "STORAGE" with the audio and album requests.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, context, callback);
        if (denyCount >= 2) {
            return;
        }
        // Differs from the album request only in its dialog title and the permission checked on
        // API 33 and above.
        final Dialog dialog = DialogHelper.showPermissionDialog(context, "视频权限申请说明", message);
        PermissionRequester
                .withActivity((FragmentActivity) context)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        // Succeeds only when every listed storage or media permission is granted.
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared "STORAGE" count, which also affects later audio
                            // and album requests.
                            recordDenial("STORAGE", context, denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 申请视频权限：已具有所需权限时直接回调成功，否则显示说明弹窗后发起申请
     * @param fragment    所在的Fragment
     * @param message     权限说明文字
     * @param callback    回调
     */
    public static void requestVideoPermission(
            final Fragment fragment,
            final String message,
            final PermissionCallback callback) {
        // This overload needs READ_MEDIA_VIDEO only on API 33+. API 29–32 needs
        // READ_EXTERNAL_STORAGE. Below 29 it needs read and write external storage. The fragment
        // must be attached.
        List<String> permissions = new ArrayList<>();
        //将需要获取的权限放入列表中统一请求;android 10+不需要申请写入,直接申请读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The host activity is fetched again for each check and each post, and every fetch
            // must return a non-null activity.
            if (hasPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_VIDEO)){
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
                return;
            }else {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

            } else {
                if(hasPermission(fragment.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && hasPermission(fragment.getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    return;
                }else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }

        }
        // Reads the shared "STORAGE" record, so album or audio denials within thirty minutes can
        // block this call.
        int denyCount = checkDenyCount("STORAGE", message, R.mipmap.permission_sd, fragment.getActivity(), callback);
        if (denyCount >= 2) {
            return;
        }
        // Built from the fragment's context, like the other Fragment overloads.
        final Dialog dialog = DialogHelper.showPermissionDialog(fragment.getContext(), "视频权限申请说明", message);
        PermissionRequester
                .withFragment(fragment)
                .permissions(permissions) //申请权限清单
                .rationale(new RationaleListener() {//重新申请提示弹窗
                    @Override
                    public void onRationale(final RationaleRequest request, List deniedPermissions, boolean denied) {
                        request.showDialog(
                                deniedPermissions,     //弹窗涉及权限的权限名称
                                message,   //设置的提示语
                                "重新申请",      //确认按钮文字
                                "取消"       //取消按钮文字
                        );
                    }
                })
                .forwardToSettings(new SettingsForwardListener() {//跳转设置提示弹窗
                    @Override
                    public void onForwardToSettings(final SettingsForwardRequest request, List deniedPermissions) {
                        request.showDialog(
                                deniedPermissions,
                                message,
                                "去设置",
                                "取消"
                        );
                    }
                })
                .request(new ResultListener() {//申请结果回调
                    @Override
                    public void onResult(boolean allGranted, List grantedPermission, List deniedPermission) {
                        dialog.dismiss();
                        if (allGranted) {//如果权限均获取
                            Log.i("onResult", "onResult: sucess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        } else {
                            // Raises the shared "STORAGE" count by one from the value read before
                            // the request.
                            recordDenial("STORAGE", fragment.getActivity(), denyCount+1);
                            Log.i("onResult", "onResult: fail");
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 拼接权限引导弹窗的标题
     */
    public static String getFullExperienceTitle(Context context){
        // Inserts the app_name string resource between two fixed phrases; context is used only for
        // that lookup.
        return "开启"+context.getString(R.string.app_name)+"完整体验";
    }

    /**
     * 存储权限的说明文字
     */
    public static String getStorageLabel(){
        // Used as the message line for the storage case of showPermissionGuide, paired with the sd
        // icon.
        return "允许使用存储空间";
    }

    /**
     * 定位权限的说明文字
     */
    public static String getLocationLabel(){
        // Used as the message line for the location case that uses the full-experience title.
        return "允许访问位置";
    }

    /**
     * 相机权限的说明文字
     */
    public static String getCameraLabel(){
        // Used as the message line for the camera case of showPermissionGuide.
        return "允许访问相机";
    }

    /**
     * 存储和麦克风权限的说明文字
     */
    public static String getAudioStorageLabel(){
        // Used as the message line for the case that shows the record icon.
        return "允许访问存储空间和使用麦克风";
    }

    /**
     * 推送通知权限的说明文字
     */
    public static String getNotificationLabel(){
        return "允许使用推送通知";
    }

    //记录拒绝次数和时间，格式为"次数,时间戳"
    public static void saveDenyRecord(String type, Activity activity, int count){
        // API 30 and above store nothing, matching checkDenyCount, which ignores records there. On
        // those levels the thirty-minute block never triggers.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            return;
        }
        AppPrefs prefs = AppPrefs.getInstance();
        // The count comes first, then the current time in epoch milliseconds; checkDenyCount
        // splits on the comma in that order. Each save overwrites the earlier value for the type,
        // so the window restarts from the latest denial.
        String value = count + "," + System.currentTimeMillis();
        prefs.setPermissionFlag(type, value);
    }

    /**
     * Returns the number of recent denials for type. It returns 0 when there is no record, when
     * the record is older than thirty minutes, or when the API level is 30 or higher. At 2 or more
     * it also fails the request itself, so callers must return without calling the callback again;
     * message and id feed the settings dialog.
     */
    public static int checkDenyCount(String type, String message, int id, Activity activity, PermissionCallback callback){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){//30及以上不计数
            return 0;
        }
        AppPrefs prefs = AppPrefs.getInstance();
        String record = prefs.getPermissionFlag(type);
        int count = 0;
        // A null or empty record means no denial has been stored yet. A stored value must follow
        // saveDenyRecord's format: one without a comma, or with non-numeric parts, makes the split
        // or parse below throw.
        if(record != null && !record.equals("")){
            String[] recordArr = record.split(",");
            long now = System.currentTimeMillis();
            long deniedAt = Long.parseLong(recordArr[1]);
            // 1000*30*60 is 1,800,000 ms. A denial saved 10 minutes ago gives 600,000, which is
            // below the limit, so its count is used. One saved 40 minutes ago leaves count at 0,
            // so the next denial stores 1 and the count starts over.
            if(now - deniedAt < 1000*30*60){//30分钟内的拒绝记录有效，拒绝2次及以上时直接提示失败
                count = Integer.parseInt(recordArr[0]);
                // A count of 1 is returned with no action, so the caller may still ask once more.
                if(count >= 2){
                    // The failure callback and the dialog both run on the main thread, with
                    // onFailed called before the dialog is shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            // The confirm button opens the app's detail settings page through
                            // RomPermissionHelper. No callback is passed for the other button, and
                            // id sets the icon shown in the dialog.
                            DialogHelper.showOptionalDialog(activity, PhoneUtils.getDialogWidth(activity), false, true, "权限失败提示", message, "去设置", "暂不设置", id, -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    //跳转到app详情的设置页
                                    RomPermissionHelper.openAppDetailsSettings(activity);
                                }
                            }, null);
                        }
                    });
                }
            }
        }
        // The caller compares this against 2; a stale or absent record returns 0 even if an old
        // count was large.
        return count;
    }

    public static void recordDenial(String type, Activity activity, int count){
        // Every result listener records denials through this method. It stores count exactly as
        // given, so callers pass the earlier count plus one.
        saveDenyRecord(type, activity, count);
    }

    public static boolean hasPermission(Activity activity,String permission){
        // Delegates to ResourceUtils.checkSelfPermission and treats any result other than
        // PERMISSION_GRANTED as missing.
        return ResourceUtils.checkSelfPermission(activity, permission) ==  PackageManager.PERMISSION_GRANTED;
    }   //只校验前台定位权限（精确或粗略任一）
    public static boolean hasLocationPermission(Activity activity){
        // Background location is never examined here; the location requests deal with it through
        // the permission list.
        return (ResourceUtils.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==  PackageManager.PERMISSION_GRANTED ||
                ResourceUtils.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==  PackageManager.PERMISSION_GRANTED);
    }

    public static void showPermissionGuide(Context context, int permessageCode) {
        // Each known code shows an image dialog and then opens the settings page at once. The
        // dialog has the full-experience title or a fixed heading, one label and a matching icon.
        // Unknown codes do nothing and leave the static dialog unchanged.
        switch (permessageCode){
            case 257:
                // The new dialog replaces the reference in the static field; this method does not
                // dismiss any earlier one.
                dialog = DialogHelper.showImageMessageDialog(context, PhoneUtils.getDialogWidth(context), PermissionUtils.getFullExperienceTitle(context), PermissionUtils.getLocationLabel(), R.mipmap.permission_location);
                // Settings open right after the dialog is shown, with the dialog still held by the
                // field; this method never closes it.
                RomPermissionHelper.openSettings(context);
                break;
            case 258:
                // Pairs the storage label with the sd icon, under the same title as the other
                // cases.
                dialog = DialogHelper.showImageMessageDialog(context, PhoneUtils.getDialogWidth(context), PermissionUtils.getFullExperienceTitle(context), PermissionUtils.getStorageLabel(), R.mipmap.permission_sd);
                RomPermissionHelper.openSettings(context);
                break;
            case 259:
                // Pairs the camera label with the camera icon.
                dialog = DialogHelper.showImageMessageDialog(context, PhoneUtils.getDialogWidth(context), PermissionUtils.getFullExperienceTitle(context), PermissionUtils.getCameraLabel(), R.mipmap.permission_camera);
                RomPermissionHelper.openSettings(context);
                break;
            case 260:
                // Pairs the combined storage and microphone label with the record icon.
                dialog = DialogHelper.showImageMessageDialog(context, PhoneUtils.getDialogWidth(context), PermissionUtils.getFullExperienceTitle(context), PermissionUtils.getAudioStorageLabel(), R.mipmap.permission_record);
                RomPermissionHelper.openSettings(context);
                break;
            case 4353:
                // This case uses its own heading and a bulleted multi-line message instead of
                // getFullExperienceTitle and a label getter.
                dialog = DialogHelper.showImageMessageDialog(context, PhoneUtils.getDialogWidth(context), "开启位置信息", "• 获得更多曝光量\n• 准确锁定目标受众\n• 更快完成交易", R.mipmap.permission_location);
                RomPermissionHelper.openSettings(context);
                break;
            // Any other code shows nothing and opens no settings page.
            default:
                break;
        }
    }
}
