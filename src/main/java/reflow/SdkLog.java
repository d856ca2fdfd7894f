/*
 * Static helpers that build SDK running-log lines. Messages get a stamp, go to a registered
 * listener and are copied to the debug log. A permission-flag line is logged off the caller's
 * thread. Comma-separated header and device lines are built from the context provider. The
 * listener is one static field shared by all callers.
 */
package reflow;

import android.os.Build;

import com.tencent.map.geolocation.TencentLocationLogListener;

import java.util.Date;

import util.CollectionUtil;
import util.DateFormats;
import util.DebugLog;
import util.DeviceUtil;
import util.PermissionChecker;
import util.SafeRunnable;
import util.TaskDispatcher;

public abstract class SdkLog {
    /**
     * Null means no listener; setLogListener replaces any earlier listener, and passing null
     * clears it.
     */
    public static TencentLocationLogListener logListener;

    public static void setLogListener(TencentLocationLogListener listener) {
        logListener = listener;
    }

    // Forwards the message to the registered listener and to the internal core log.
    public static void logMessage(String message) {
        try {
            // The field is read once into a local, so a concurrent setLogListener(null) cannot
            // slip in between the null check and the call.
            TencentLocationLogListener listener = logListener;
            if (listener != null) {
                // The prefix is timestamp with milliseconds, process id and thread id, so a line
                // reads txLoc,<time>,<pid>,<tid>,<message>.
                String prefix = "txLoc," + DateFormats.getFormat("yyyyMMdd-HHmmss:SSS").format(new Date()) + ","
                        + android.os.Process.myPid() + "," + Thread.currentThread().getId() + ",";
                listener.onSDKRunningLogChanged(4, prefix + message);
            }
            // Copying to the core log happens even when no listener is set.
            if (DebugLog.isInfoEnabled()) {
                DebugLog.info("CORE", message);
            }
        } catch (Throwable error) {
            if (DebugLog.isErrorEnabled()) {
                DebugLog.error("coreLogUtil", "error:", error);
            }
        }
    }

    public static void logPermissionFlag(String tag, SdkContext info) {
        // The flag is computed later, whenever the dispatcher runs the task; info is read only at
        // that point.
        TaskDispatcher.post(new SafeRunnable() {
            @Override
            public void runSafely() {
                try {
                    // The line is emitted only when debug logging is on, and it goes through
                    // logMessage, so it also reaches the listener.
                    if (DebugLog.isDebugEnabled()) {
                        logMessage("permissionFlag," + PermissionChecker.getInstance().getPermissionFlag(info.context));
                    }
                } catch (Throwable error) {
                    if (DebugLog.isErrorEnabled()) {
                        DebugLog.error(tag, "printPermissionFlag error", error);
                    }
                }
            }
        });
    }

    public static boolean hasLogListener() {
        return logListener != null;
    }

    public static String buildLogHeader() {
        ContextProvider.AppInfo appInfo = LocationHelper.getInstance().getContextProvider().getAppInfo();
        String versionCode = MoneyUtil.getVersionCode();
        String now = DateFormats.getFormat("yyyyMMdd-HHmmss").format(new Date());
        // Fields are comma-separated and empty slots are kept as ",,";
        // ExpressTextEditDialog.getVersion() fills two of the slots.
        String header = now + ",,," + ExpressTextEditDialog.getVersion() + "," + appInfo.getName() + ","
                + ExpressTextEditDialog.getVersion() + "," + appInfo.getVersion() + ",," + versionCode + ",,"
                + ExpressTextEditDialog.getBuildInfo() + ",";
        CollectionUtil.isEmpty("");
        return header;
    }

    public static String buildDeviceInfo() {
        ContextProvider provider = LocationHelper.getInstance().getContextProvider();
        ContextProvider.DeviceInfo device = provider.getDeviceInfo();
        ContextProvider.AppInfo appInfo = provider.getAppInfo();
        // Brand and model are joined with an underscore into one field, and the line ends with two
        // commas.
        return DeviceUtil.getDeviceId() + "," + device.getIdentifier() + "," + appInfo.getName() + "," + Build.BRAND + "_"
                + DeviceUtil.getModel() + "," + Build.VERSION.SDK_INT + ","
                + NetworkUtil.getNetworkType() + ",,";
    }

}
