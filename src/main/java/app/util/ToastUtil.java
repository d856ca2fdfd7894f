/*
 * Keeps one toast on screen at a time using static state. showToast cancels the stored toast, then
 * the constructor builds the new one and stores it in currentToast, and then displayToast shows
 * it. This order matters because construction overwrites currentToast. The short and long helpers
 * pass 2000 or 4000 ms.
 */
package app.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import app.timer.EToast;
import app.util2.Logger;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Toast的统一接口.支持自定义的EToast封装{@link EToast}
 * 非Application context且通知权限关闭时，使用自定义的EToast
 */
public class ToastUtil {
    //是否使用自定义的Toast
    public static int useCustomToast = 0;
    //当前，显示的一个Toast
    public static Object currentToast = null;

    public static void cancelToast() {
        // Works for either toast type. A null currentToast matches neither instanceof, so nothing
        // happens.
        if (currentToast instanceof EToast) {
            ((EToast) currentToast).removeView();
        } else if (currentToast instanceof Toast) {
            ((Toast) currentToast).cancel();
        }
    }

    public static void showToast(Context context, String text, int duration) {
        // A null context is replaced with the application, which makes the constructor always pick
        // a system Toast.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        //取消之前的toast
        cancelPrevious();
        // The returned instance is not kept. Its effect lies only in the static fields that the
        // constructor sets.
        create(context, text, duration);
        displayToast();
    }

    /**
     * 取消之前的Toast
     */
    public static void cancelPrevious() {
        if (currentToast != null) {
            cancelToast();
        }
    }

    /**
     * 检测通知权限，判断是否可以显示系统Toast
     */
    public static boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        boolean canNotification = false;
        Class appOpsClass;
        try {
            // Uses reflection to read OP_POST_NOTIFICATION and call checkOpNoThrow(op, uid,
            // package). Any reflective failure is logged and leaves false, which sends a
            // non-Application context to EToast.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            canNotification = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return canNotification;
    }

    public ToastUtil(Context context, String text, int duration) {
        if (context instanceof Application) {
            useCustomToast = 0;
        } else {
            // useCustomToast is static, so each construction overwrites the choice made for the
            // toast before it.
            useCustomToast = !isNotificationEnabled(context) ? 1 : 0;
        }
        if (useCustomToast == 1) {
            currentToast = EToast.makeText(context, text, duration);
        } else {
            // Only 4000 is mapped to LENGTH_LONG. Other values, such as 2000 from showShort, are
            // passed through unchanged, while EToast gets the raw duration.
            currentToast = Toast.makeText(context, text, duration == 4000 ? Toast.LENGTH_LONG : duration);
        }
    }

    public static ToastUtil create(Context context, String text, int duration) {
        ToastUtil toast = new ToastUtil(context, text, duration);
        return toast;
    }

    public static void displayToast() {
        if (currentToast instanceof EToast) {
            ((EToast) currentToast).show();
        } else if (currentToast instanceof Toast) {
            ((Toast) currentToast).show();
        }
    }

    public static void showLongById(Context context, int resId) {
        String text = context.getString(resId);
        showToast(context, text, 4000);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, 4000);
    }

    public static void showShortById(Context context, int resId) {
        String text = context.getString(resId);
        showToast(context, text, 2000);
    }

    public static void showShort(Context context, String text) {
        showToast(context, text, 2000);
    }

    public static void showWithAppContext(String text, int duration) {
        // The application context always leads to a system Toast, whatever the notification
        // setting.
        showToast(BaseApplication.getInstance(), text, duration);
    }
}
