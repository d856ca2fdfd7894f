/*
 * Reads device facts from android.os.Build, PackageManager and ConnectivityManager, and derives a
 * persistent device ID. getDeviceId is the stateful part: it keeps the ID under "deviceID" and a
 * flag under "deviceType" in the PrefsStore returned by BaseApplication.getSysInfoStore, so later
 * calls return the stored value. The vendor checks compare Build.MANUFACTURER case-insensitively
 * against fixed strings.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.UUID;

/**
 * 设备信息
 */
public abstract class DeviceUtils
{
    public static String getBuildFingerprintPrefix()
    {
        return new StringBuffer().append(Build.BRAND).append("-").append(Build.VERSION.INCREMENTAL).append("-")
                .toString();
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    public static int getSdkInt()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId()
    {
        // Stored values are read with defaults of null for the ID and 0 for the flag, so a fresh
        // install starts in the non-1 branch below.
        PrefsStore store = BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext());
        String guid = store.getStringOrDefault("deviceID", null);
        int idType = store.getIntOrDefault("deviceType", 0);
        String deviceId = "";
        // With flag 1, an existing ID is returned unchanged, and a missing one is built once and
        // written back so later calls read the same string.
        if (idType == 1)
        {
            if (TextTimeUtils.isEmptyOrNull(guid))
            {
                String model = getModel();
                String androidId = Settings.System.getString(BaseApplication.getInstance().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Falls back to the serial number when the Android ID is empty, is the text "null"
                // (per isEmptyOrNull), or equals the one fixed value compared here.
                if (TextTimeUtils.isEmptyOrNull(androidId) || androidId.equalsIgnoreCase("9774d56d682e549c"))
                {
                    String serialNo = null;
                    try
                    {
                        // SystemProperties is a hidden platform class, so it is reached by
                        // reflection. Any failure is logged and leaves serialNo null, which then
                        // fails the check below and leads to a random UUID.
                        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                        serialNo = (String)systemProperties.getMethod("get", String.class).invoke(systemProperties,
                                "ro.serialno");
                    }
                    catch (Exception e)
                    {
                        LogUtils.error(e.toString());
                    }
                    androidId = serialNo;
                }
                else
                {
                    androidId = getBuildFingerprintPrefix() + androidId;
                }
                // As a last resort, an empty result, the fixed serial literal, or a value equal to
                // the model name is replaced by a random UUID. Because it is then persisted, the
                // UUID stays the device ID on later calls.
                if (TextTimeUtils.isEmptyOrNull(androidId) || androidId.equalsIgnoreCase("0123456789ABCDEF") ||
                        androidId.equals(model))
                {
                    androidId = UUID.randomUUID().toString();
                }
                guid = androidId;
                store.putString("deviceID", guid);
            }
            deviceId = guid;
        }
        else if (!TextTimeUtils.isEmptyOrNull(guid))
        {
            store.putInt("deviceType", 1);
            deviceId = guid;
        }
        return deviceId;
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context)
    {
        PackageManager manager = context.getPackageManager();
        try
        {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        // Reached only when the app's own package is not found; the catch falls through to this
        // unchecked exception.
        throw new RuntimeException(DeviceUtils.class.getName() + "the application not found");
    }

    public static boolean isHuaweiDevice()
    {
        String manufacturer = Build.MANUFACTURER;
        // Also accepts the manufacturer string that isHonorDevice checks, so every device passing
        // isHonorDevice passes this too.
        return "Huawei".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
    }

    public static boolean isHonorDevice()
    {
        if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER))
        {
            return true;
        }
        return false;
    }

    public static boolean isXiaomiDevice()
    {
        String manufacturer = Build.MANUFACTURER;
        return "Xiaomi".equalsIgnoreCase(manufacturer) || "Redmi".equalsIgnoreCase(manufacturer);
    }

    public static boolean isOppoDevice()
    {
        String manufacturer = Build.MANUFACTURER;
        return "OPPO".equalsIgnoreCase(manufacturer) || "OnePlus".equalsIgnoreCase(manufacturer) ||
                "iQOO".equalsIgnoreCase(manufacturer);
    }

    public static boolean isVivoDevice()
    {
        String manufacturer = Build.MANUFACTURER;
        return "vivo".equalsIgnoreCase(manufacturer) || "iQOO".equalsIgnoreCase(manufacturer);
    }

    public static boolean isWifiConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Only the Wi-Fi network's state is checked; CONNECTING or any other state counts as not
        // connected.
        return NetworkInfo.State.CONNECTED == wifiState;
    }
}
