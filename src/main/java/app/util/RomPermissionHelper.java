/*
 * Opens a ROM-specific permission or security screen for this app by identifying the device ROM
 * and then walking a fallback chain of explicit intents. isRomType probes system properties
 * through getSystemProperty, which runs the getprop command, and caches the outcome in the shared
 * static fields romName and romValue that every isXxx check reads. The open methods hand off in a
 * fixed order: openMiuiPermissionManager, then the Meizu, Huawei, ColorOs, Vivo, Qihoo, Sony and
 * Zuk methods, then openAccessLockSettings and finally openAppDetailsSettings. Each step moves on
 * when its ROM check fails or its activity cannot be started, except that a failed vivo launch
 * ends at the general settings screen.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.util2.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class RomPermissionHelper {
    /**
     * Cached ROM label set by the first isRomType call; null means detection has not run yet. It
     * holds MIUI, EMUI, OPPO, VIVO, SMARTISAN, FLYME or the upper-cased manufacturer.
     */
    public static String romName;
    /**
     * Raw value that identified the ROM: the matching property, Build.DISPLAY for FLYME, or
     * "unknown" when only the manufacturer was used.
     */
    public static String romValue;

    /**
     * Compares the cached ROM label with typeName and runs detection only when nothing is cached.
     * Properties are tried in a fixed order and the first non-empty one wins, so a device exposing
     * both the MIUI and the EMUI property is labelled MIUI.
     */
    public static boolean isRomType(String typeName) {
        if (romName != null) {
            return romName.equals(typeName);
        }
        romValue = getSystemProperty("ro.miui.ui.version.name");
        if (!(TextUtils.isEmpty(romValue))) {
            romName = "MIUI";
        } else {
            romValue = getSystemProperty("ro.build.version.emui");
            if (!(TextUtils.isEmpty(romValue))) {
                romName = "EMUI";
            } else {
                romValue = getSystemProperty("ro.build.version.opporom");
                if (!(TextUtils.isEmpty(romValue))) {
                    romName = "OPPO";
                } else {
                    romValue = getSystemProperty("ro.vivo.os.version");
                    if (!(TextUtils.isEmpty(romValue))) {
                        romName = "VIVO";
                    } else {
                        romValue = getSystemProperty("ro.smartisan.version");
                        if (!(TextUtils.isEmpty(romValue))) {
                            romName = "SMARTISAN";
                        } else {
                            romValue = Build.DISPLAY;
                            // FLYME has no property probed here; it is recognised when the build
                            // display string contains FLYME in any letter case.
                            if (romValue.toUpperCase().contains("FLYME")) {
                                romName = "FLYME";
                            } else {
                                romValue = "unknown";
                                // Falls back to the manufacturer name in upper case, which is the
                                // only way isQihoo can match QIKU or 360.
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(typeName);
    }

    /**
     * Opens the system app-details page for this package and is the last fallback of
     * openAccessLockSettings; NEW_TASK lets a non-activity context start it.
     */
    public static void openAppDetailsSettings(Context context) {
        Intent packageURI;
        packageURI = new Intent();
        packageURI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageURI.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        packageURI.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(packageURI);
    }

    /**
     * Runs getprop as a child process and returns its first output line, or null when the command
     * cannot be run or read. readLine also gives null when nothing is printed, and callers test
     * the result with TextUtils.isEmpty, so null and empty both mean the property is absent.
     */
    public static String getSystemProperty(String prop) {
        String value;
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + prop);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            process.getInputStream()), 1024);

            value = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + prop, ex);
            value = null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
            // The process is destroyed in every path so the child does not stay alive after the
            // value is read.
            if (process != null) {
                process.destroy();
            }
        }
        return value;
    }

    /**
     * Opens the top-level system settings; this is where a failed vivo launch ends.
     */
    public static void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Huawei 系统
     *
     * @param context
     */
    public static void openHuaweiPermissionManager(Context context) {

        // A non-EMUI ROM, or any launch failure such as the activity being absent, hands over to
        // the ColorOs step.
        if (isEmui()) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logError(e.toString());
                openColorOsPermissionManager(context);
            }
        } else {
            openColorOsPermissionManager(context);
        }

    }

    /**
     * 应用锁设置，失败时打开应用详情
     *
     * @param context
     */
    public static void openAccessLockSettings(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.example.app");
            ComponentName comp = new ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            // If no activity matches this explicit component, startActivity throws and the catch
            // opens the app details page instead.
            context.startActivity(intent);
        } catch (Exception e) {
            /**如果捕获了异常，则执行如下代码*/
            Logger.logError(e.toString());
            openAppDetailsSettings(context);
        }
    }

    /**
     * 魅族 系统
     *
     * @param context
     */
    public static void openMeizuPermissionManager(Context context) {
        // On FLYME the screen is reached through the SHOW_APPSEC action; otherwise, or on failure,
        // the chain continues with the EMUI step.
        if (isFlyme()) {
            Intent localIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("packageName", "com.example.app");
            try {
                context.startActivity(localIntent);
            } catch (Exception e) {
                Logger.logError(e.toString());
                openHuaweiPermissionManager(context);
            }
        } else {
            openHuaweiPermissionManager(context);
        }


    }

    /**
     * 小米 系统
     *
     * @param context
     */
    public static void openMiuiPermissionManager(Context context) {
        // On MIUI the second editor class is tried only when the first cannot be started, and the
        // chain moves to the Flyme step only when both fail.
        if (isMiui()) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The MIUI editor receives the real package name under extra_pkgname.
                localIntent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(localIntent);
            } catch (Exception e) {
                try {
                    Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.putExtra("extra_pkgname", context.getPackageName());
                    context.startActivity(localIntent);
                } catch (Exception ex) {
                    Logger.logError(e.toString());
                    openMeizuPermissionManager(context);
                }


            }
        } else {
            openMeizuPermissionManager(context);
        }


    }

    /**
     * OPPO 系统
     *
     * @param context
     */
    public static void openColorOsPermissionManager(Context context) {
        // A non-OPPO ROM or a failed launch passes control to the vivo step.
        if (isOppo()) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.example.app");
                intent.setComponent(
                        new ComponentName("com.color.safecenter",
                                "com.color.safecenter.permission.PermissionManagerActivity"));
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logError(e.toString());
                openVivoPermissionManager(context);
            }
        } else {
            openVivoPermissionManager(context);
        }

    }

    /**
     * vivo 系统
     *
     * @param context
     */
    public static void openVivoPermissionManager(Context context) {
        // Unlike the other steps, a failed vivo launch opens general settings instead of
        // continuing; only a non-VIVO ROM moves on to the 360 step.
        if (isVivo()) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // unflattenFromString expands the leading dot with the package, giving the class
                // com.iqoo.secure.safeguard.PurviewTabActivity.
                intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"));
                context.startActivity(intent);
            } catch (Exception exception) {
                openSettings(context);
            }
        } else {
            openQihooPermissionManager(context);
        }

    }


    /**
     * 360
     *
     * @param context
     */
    public static void openQihooPermissionManager(Context context) {
        // This ROM is recognised only through the manufacturer fallback in isRomType, because no
        // property for it is probed.
        if (isQihoo()) {


            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.example.app");
                ComponentName comp = new ComponentName("com.qihoo360.mobilesafe",
                        "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e) {
                /**如果捕获了异常，则执行如下代码*/
                Logger.logError(e.toString());
                openSonyPermissionManager(context);
            }
        } else {
            openSonyPermissionManager(context);
        }
    }

    public static void openSonyPermissionManager(Context context) {
        // There is no ROM check here: the launch is always attempted, and a device without this
        // activity falls through to the Zuk step.
        try {


            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.example.app");
            //索尼
            intent.setComponent(
                    new ComponentName("com.sonymobile.cta",
                            "com.sonymobile.cta.SomcCTAMainActivity"));
            context.startActivity(intent);


        } catch (Exception e) {
            /**如果捕获了异常，则执行如下代码*/
            Logger.logError(e.toString());
            openZukPermissionManager(context);
        }

    }

    /**
     * ZUK 系统
     *
     * @param context
     */
    public static void openZukPermissionManager(Context context) {
        // The raw manufacturer string is compared case-sensitively here, not the cached ROM label.
        if (Build.MANUFACTURER.equals("ZUK")) {


            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", "com.example.app");

                ComponentName comp = new ComponentName("com.zui.safecenter",
                        "com.shenqi.xuipermissionmanager.XuiPermissionManager");


                intent.setComponent(comp);
                context.startActivity(intent);
            } catch (Exception e) {
                /**如果捕获了异常，则执行如下代码*/
                Logger.logError(e.toString());
                // A failed launch and any other manufacturer both end at the access-lock screen,
                // whose own failure opens app details.
                openAccessLockSettings(context);
            }
        } else {
            openAccessLockSettings(context);
        }

    }

    //  判断是否为360 操作系统
    public static boolean isQihoo() {
        // Accepts either label because only the upper-cased manufacturer identifies these devices.
        return isRomType("QIKU") || isRomType("360");
    }

    /**
     * All these wrappers share the detection cached by isRomType, so only the first call runs the
     * getprop commands.
     */
    public static boolean isEmui() {
        return isRomType("EMUI");
    }

    public static boolean isFlyme() {
        return isRomType("FLYME");
    }


    public static boolean isMiui() {
        return isRomType("MIUI");
    }

    public static boolean isOppo() {
        return isRomType("OPPO");
    }

    public static boolean isVivo() {
        return isRomType("VIVO");
    }
}
