/*
 * Measures the screen, status bar and bottom navigation bar, and converts between dp and pixels.
 * To decide whether a bar is present, it combines a system bool resource, a system property read
 * through reflection, per-brand global settings and, for an Activity, a comparison of the window's
 * visible area with the real display size. getNavigationBarHeight ties these checks together and
 * returns 0 whenever any of them says the bar is hidden or absent. Many of the short-named methods
 * at the end forward to the helpers above them.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description:NavigationBar 导航栏相关的工具类
 */
public abstract class NavigationBarUtils {

    /**
     * 判断底部是否有软件虚拟按键
     *
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context) {
        // Decides in three stages, each able to overturn the one before: the system resource, then
        // the emulator property, then the actual window layout.
        Resources rs = context.getResources();
        //1.通过资源文件获取
        boolean result = false;
        // A resource id of 0 means the platform does not define this flag. In that case the result
        // stays false unless the property below sets it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        //获取资源文件
        if (id > 0) {
            result = rs.getBoolean(id);
        }
        //2.通过反射获取
        try {
            // SystemProperties is a hidden platform class reached by reflection. Any failure is
            // swallowed, and the resource answer stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // A property value of "1" forces no bar and "0" forces a bar. A null or any other
            // value leaves the result as it was.
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                result = true;
            }
        } catch (Exception e) {
        }

        // The layout check only runs for an Activity and only when the earlier stages said true,
        // so it can turn a yes into a no but never a no into a yes.
        if (result && context instanceof Activity) {
            // 通过判断view尺寸，判断导航栏是否实际显示
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            if (!isNavigationBarVisible(context, window)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 判断是否显示虚拟按钮
     *
     * @param window
     * @return
     */
    public static boolean isNavigationBarVisible(Context context, Window window) {
        // Compares window geometry with the physical display size from getRealSize, which includes
        // the area taken by system bars.
        boolean isVisible = false;
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        // In landscape the bar usually sits at the side, so any width difference counts. For
        // example, a 2340-pixel-wide display with content 2214 wide reads as visible. This is only
        // meaningful after layout, since an unmeasured content view has width 0.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            if (realSize.x != contentView.getWidth()) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        } else {
            // In portrait the bottom of the visible frame is compared with the real height. For
            // example, 2214 against 2340 means visible. An equal value means the frame reaches the
            // bottom edge.
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom != realSize.y) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }
        return isVisible;
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context mContext, float dp) {
        // applyDimension multiplies by density, and the cast truncates, so 10 dp at density 2.75
        // gives 27.5 and then 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * px按scaledDensity换算
     */
    public static int pxToDp(Context mContext, float px) {
        // Divides by scaledDensity, which follows the font size setting, and rounds to nearest.
        // For example, 90 px at 3.0 gives 30.5 and then 30, and 91 px at 3.0 gives 30.83 and then
        // 30.
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // Filled from the default display of the WindowManager rather than from the Context's
        // resources.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Maps Build.BRAND, ignoring case, to the Settings.Global key that brand uses for its
     * navigation mode. One listed brand has its own key and two others share a second key. The
     * remaining listed brand, an empty brand and every unlisted brand get the default key.
     */
    public static String getNavigationBarSettingKey() {
        String name = Build.BRAND;
        String value = "navigationbar_is_min";
        if (TextUtils.isEmpty(name)) {
            value = "navigationbar_is_min";
        } else if (name.equalsIgnoreCase("HUAWEI")) {
            value = "navigationbar_is_min";
        } else if (name.equalsIgnoreCase("XIAOMI")) {
            value = "force_fsg_nav_bar";
        } else if (name.equalsIgnoreCase("VIVO")) {
            value = "navigation_gesture_on";
        } else if (name.equalsIgnoreCase("OPPO")) {
            value = "navigation_gesture_on";
        } else {
            value = "navigationbar_is_min";
        }
        return value;
    }

    /**
     * 判断设备是否存在底部虚拟导航按钮。
     *
     * @param context
     * @return
     */
    public static boolean hasNavigationBarEnabled(Context context) {
        // Unlike hasNavigationBar, this never looks at the window, so it reflects only what the
        // device declares.
        boolean hasNavBar = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            hasNavBar = resources.getBoolean(id);

            // The emulator property override is applied only when the resource exists.
            String sNavBarOverride = getQemuMainKeysProperty();
            // Navigation bar override
            if ("1".equals(sNavBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavBar = true;
            }
        } else {
            // Without the resource, a device that has no permanent hardware menu key is assumed to
            // have a bar.
            hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNavBar;
    }

    /**
     * 读取当前品牌对应的导航栏系统设置项，非0时返回true
     *
     * @param context
     * @return
     */
    public static boolean isNavigationBarGestureOrKeyEnabled(Context context) {
        // The key comes from the brand mapping, so on an unlisted brand this reads the default
        // key.
        String navigationBarKey = getNavigationBarSettingKey();
        // A missing setting reads as 0, so the setting counts as off.
        return Settings.Global.getInt(context.getContentResolver(), navigationBarKey, 0) != 0;
    }

    /**
     * Returns null when the property cannot be read, which the callers treat as "no override".
     */
    public static String getQemuMainKeysProperty() {
        String sNavBarOverride = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // getDeclaredMethod with setAccessible reaches the static get method. That is why
            // invoke is passed null as its receiver.
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable e) {
        }
        return sNavBarOverride;
    }

    /**
     * Both width and height come from the Context's resources. The new DisplayMetrics is
     * immediately replaced by that object.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();

        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The Compat variants read the default display through the WindowManager instead of through
     * resources.
     */
    public static int getScreenHeightCompat(Context context) {
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wmManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidthCompat(Context mContext) {
        WindowManager wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wmManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * Returns the pixel height of the internal navigation_bar_height dimension, or -1 when any
     * reflective step or the lookup fails. Callers can tell that -1 apart from a real 0.
     */
    public static int getNavigationBarHeightFromInternal(Context context) {
        int result = 0;
        try {
            // The internal R$dimen class is instantiated and its public field is read to get the
            // resource id, then converted through its text form.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("navigation_bar_height");
            int id = Integer.parseInt(field.get(object).toString());
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            Logger.logError(e.toString());
            result = -1;
        }
        return result;
    }

    /**
     * Looks in the system resources rather than the Context's. It returns 0 when the resource is
     * missing, and a NotFoundException is logged and also gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = 0;
        try {
            resourceId = Resources.getSystem().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0)
                statusBarHeight = Resources.getSystem()
                        .getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            Logger.logError(e.toString());
        }

        return statusBarHeight;
    }

    /**
     * 获取底部导航栏的高度。
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeightDefault(Context context) {
        return getNavigationBarHeight(context, 0);
    }

    /**
     * 获取底部导航栏的高度。
     *
     * @param context
     * @param mode    为1时，仅在未检测到导航栏时返回高度
     * @return
     */
    public static int getNavigationBarHeightWithFlag(Context context, int mode) {
        return getNavigationBarHeight(context, mode);
    }


    /**
     * With mode 0 it returns the bar height only when hasNavigationBar confirms a bar is present.
     * With mode 1 the answer is inverted and the height is returned only when no bar is detected.
     * For example, a 126-pixel bar that is showing gives 126 for mode 0 and 0 for mode 1.
     */
    public static int getNavigationBarHeight(Context context, int mode) {
        // Returns 0 whenever the brand's setting is on (bar hidden), before any resource lookup.
        if (isNavigationBarGestureOrKeyEnabled(context)) {
            return 0;
        }
        int navigationBarHeight = 0;
        // Only a device that declares a bar gets its height looked up, so a device without one
        // returns 0 for either mode.
        boolean result = hasNavigationBarEnabled(context);
        if (result) {
            Resources rs = context.getResources();
            // The dimension is taken from the system package's resources. When it is missing, the
            // height stays 0 and the method returns 0.
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        if (navigationBarHeight > 0) {
            // Any mode other than 1 behaves like 0.
            if (mode == 1) {
                return hasNavigationBar(context) ? 0 : navigationBarHeight;
            }
            return hasNavigationBar(context) ? navigationBarHeight : 0;
        }
        return navigationBarHeight;
    }

    // ---- the names the callers use for the helpers above ----

    public static int dp2px(Context context, float dp) {
        // dp2px and dip2px both forward to dpToPx, and so both truncate rather than round.
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Pixels to sp, by the scaled density (which follows the font size). */
    public static int pxToSp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int px2sp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return getDisplayMetrics2(context);
    }

    public static DisplayMetrics getDmi(Context context) {
        return getDisplayMetrics2(context);
    }

    public static int getCurrentScreenWidth(Context context) {
        return getScreenWidthCompat(context);
    }

    public static int getCurrentScreenHeight(Context context) {
        return getScreenHeightCompat(context);
    }

    public static int getScreenHeight_New(Context context) {
        return getScreenHeightCompat(context);
    }
}
