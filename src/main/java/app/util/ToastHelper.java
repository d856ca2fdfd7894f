/*
 * Shows one toast at a time. The static currentToast holds the latest toast, and showToast cancels
 * it, builds a new one and shows that. Building a ToastHelper is what replaces currentToast; the
 * instance itself keeps nothing. An Application context, or a context with notification
 * permission, gets a system Toast; any other context gets a CustomToast.
 */
package app.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import toast.CustomToast;

@SuppressWarnings("unused")
public class ToastHelper {
    public static Object currentToast;
    /**
     * Set by each construction: 1 when currentToast is a CustomToast, 0 for a system Toast.
     */
    public static int useCustomView;

    public ToastHelper(Context context, String message, int duration) {
        if (context instanceof Application) {
            useCustomView = 0;
        } else {
            if (!canPostNotification(context)) {
                useCustomView = 1;
            } else {
                useCustomView = 0;
            }
        }

        if (useCustomView == 1) {
            currentToast = CustomToast.makeText(context, message, duration);
        } else {
            currentToast = Toast.makeText(context, message, duration);
        }
    }

    /**
     * 主动隐藏
     */
    public static void cancel2() {
        // Does nothing when currentToast is null, because instanceof is false for null.
        if (currentToast instanceof CustomToast) {
            CustomToast temp = (CustomToast) currentToast;
            temp.cancel();
        } else if (currentToast instanceof Toast) {
            Toast temp = (Toast) currentToast;
            temp.cancel();
        }

    }

    /**
     * 核心方法,展示吐司
     */
    public static void showToast(Context context, String message, int duration) {
        if (context == null) {
            context = BaseApplication.getInstance();
        }

        cancelIfShowing();
        create(context, message, duration);
        showCurrent();
    }

    /**
     * getApplicationContext normally returns the Application, so this call takes the system Toast
     * path.
     */
    public static void showAppToast(String message, int length) {
        showToast(BaseApplication.getInstance().getApplicationContext(), message, length);
    }

    /**
     * 如果已经存在,则取消
     */
    public static void cancelIfShowing() {
        if (currentToast != null) {
            cancel2();
        }
    }

    /**
     * 判断通知栏权限
     */
    public static boolean canPostNotification(Context context) {
        // Uses reflection to call AppOpsManager.checkOpNoThrow with the OP_POST_NOTIFICATION
        // constant. Any reflection failure lands in the catch and returns false, which makes
        // non-Application contexts use CustomToast.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument to get is not used as a receiver.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建吐司
     */
    public static ToastHelper create(Context context, String message, int duration) {
        // The returned instance can be dropped, since the toast lives on in currentToast.
        return new ToastHelper(context, message, duration);
    }

    public static void showCurrent() {
        if (currentToast instanceof CustomToast) {
            CustomToast temp = (CustomToast) currentToast;
            temp.show();
        } else if (currentToast instanceof Toast) {
            Toast temp = (Toast) currentToast;
            temp.show();
        }
    }

    public static void showShort(String message) {
        // 1500 is passed straight through as the duration to Toast.makeText or
        // CustomToast.makeText.
        ToastHelper.showAppToast(message, 1500);
    }

    public static void show(String message) {
        showShort(message);
    }
}
