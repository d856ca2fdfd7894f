/*
 * Stand-in for Tencent location's native RTK bridge com.tencent.tencentmap.lbssdk.officialservice.TencentRtkJni
 * (not in any served artifact; the original is a native library that talks to an RTK correction service).
 * Written from the app's calls (reflow/RtkProvider). There is no RTK engine here: startRtk answers 0 (not
 * started; the caller treats only 1 as started), and the configuration and log calls are recorded only.
 */
package com.tencent.tencentmap.lbssdk.officialservice;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TencentRtkJni {

    private static final Map<String, byte[]> config = new HashMap<>();
    private static String logDir;

    private TencentRtkJni() {
    }

    public static synchronized int startRtk(String deviceKey, String devicePass, String deviceType, String deviceId,
                                            int interval, int locMode, int flag, String corsUrl, int coordType,
                                            String rtcmVersion) {
        return 0;
    }

    public static synchronized void stopRtk() {
    }

    public static synchronized void startLog(String dir) {
        logDir = dir;
    }

    public static synchronized void setGlobalConfigStringValue(byte[] key, byte[] value) {
        if (key != null) {
            config.put(new String(key, StandardCharsets.UTF_8), value);
        }
    }
}
