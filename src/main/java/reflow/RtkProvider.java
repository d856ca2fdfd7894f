/*
 * Runs an RTK positioning session on a native engine. Handler messages start and stop the engine,
 * and GNSS measurement and fix messages are turned into text lines and pushed into it while a
 * session runs. A successful start registers an event listener, and remote events then trigger
 * navigation-data and NTRIP correction downloads on background tasks; their decoded payloads are
 * handed to the engine by key. Start and stop share a lock, and a static started flag gates the
 * measurement and fix pushes. Start attempts less than five seconds apart are deferred by
 * re-sending the start message.
 */
package reflow;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.tencentmap.lbssdk.officialservice.RegTxGposListener;
import com.tencent.tencentmap.lbssdk.officialservice.TencentRtkJni;
import com.tencent.tencentmap.lbssdk.officialservice.TxGposListener;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import k2.AesUtil;
import k2.Base64Util;
import k2.BaseEvent;
import k2.ConditionBinding2;
import k2.ContextHolder;
import k2.DeviceUtil;
import k2.EventCenter;
import k2.EventListener;
import k2.GnssStatsUtil;
import k2.LogUtil;
import k2.MessageHelper;
import k2.PrefsUtil;
import k2.RandomUtil;
import k2.ReflowBase;
import k2.RemoteEvent;
import k2.RsaCipher;
import k2.SafeRunnable;
import k2.SatelliteStats;
import k2.SdkInfo;
import k2.TaskDispatcher;

public class RtkProvider extends ReflowBase {
    /**
     * Obtained in the constructor and fetched again in requestNtrip if it is still null; it
     * encrypts the auth and per-request key for NTRIP requests.
     */
    public RsaCipher cipher = null;

    /**
     * When set, it is registered in handleMessage before every start attempt, including deferred
     * ones.
     */
    public TxGposListener gposListener;

    public static String deviceKey = "LocationSDKDefKey";
    public static String devicePass = "LocationSDKDefPass";
    public String deviceId = "LocationSDKDefId";
    public String deviceType = "LocationSDKDefType";

    /**
     * Holds the mode passed to the engine as locMode, not the RTCM format string; setLocMode maps
     * it, and onStart only starts the engine when it is 21 or 22.
     */
    public static int rtcmVersion = 21;
    public static int rtkInterval = 10;
    public static String corsUrl = "https://rtk-service.example";
    public static int coordType = 8002;
    public static String rtcmVersion2 = "RTCM32";
    public static int rtkFlag = 0;
    /**
     * Static, so every instance shares it. It is true only between a successful startRtk and
     * stopRtk, and it gates the measurement and fix pushes in handleMessage.
     */
    public static boolean rtkStarted = false;
    /**
     * Three states: 0 unknown, 1 BeiDou seen, -1 no BeiDou after enough samples. It is persisted
     * and reloaded in onStart.
     */
    public static int beidouSupport = 0;

    public static boolean ntripAllowed = true;  // 是否允许使用ntrip

    /**
     * Wall-clock ms of the last start that passed the throttle. It starts at 0, so the first call
     * always passes.
     */
    public long lastStartTime = 0;

    public RtkProvider() {
        cipher = ImagePagerAdapter.getInstance().getCipher(CipherConfig.KeyType.CORSSDK);
    }

    public static String getRtcmVersion() {
        return rtcmVersion2;
    }

    public static int getBeidouSupport() {
        return beidouSupport;
    }

    /**
     * Returns the "gnss_source" extra, or an empty string when the location, its extras or the
     * value is missing or empty, so callers can compare without null checks.
     */
    public static String getGnssSource(ItemGridAdapter l) {
        if (null == l) {
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "location is null");
            }

            return "";
        }

        BaseBundle extraBundle = l.getExtra();
        if (null != extraBundle) {
            String gnssSource = extraBundle.getString("gnss_source");
            if (null != gnssSource && !gnssSource.isEmpty()) {
                return gnssSource;
            }
        }

        return "";
    }

    /**
     * Maps modes 21 and 22 to 21, mode 31 to 22 and anything else to 20. The default branch
     * returns before logging: setLocMode(5) sets 20 silently, and onStart will then not start the
     * engine.
     */
    static public void setLocMode(int mode) {
        switch (mode) {
        case 21:
        case 22:
            rtcmVersion = 21;
            break;
        case 31:
            rtcmVersion = 22;
            break;
        default:
            rtcmVersion = 20;
            return;
        }

        if (LogUtil.isInfoEnabled()) {
            LogUtil.info("RTK", "setLocMode:" + mode + "," + rtcmVersion);
        }
    }

    /**
     * Once 1, the value stays 1. It becomes -1 only after at least 12 samples with no BeiDou, and
     * a later call can still raise -1 to 1 because only 1 returns early. Both outcomes are
     * persisted.
     */
    static public void checkBeidouSupport(Object context) {
        if (beidouSupport == 1) {
            return;
        }

        SatelliteStats dcInfo = GnssStatsUtil.getStats(context);
        if (dcInfo.getBeidouCount() >= 1) {
            beidouSupport = 1;
            PrefsUtil.putInt("LocationSDK", "is_support_beidou", 1);
        } else if (dcInfo.getSampleCount() >= 12) {
            beidouSupport = -1;
            PrefsUtil.putInt("LocationSDK", "is_support_beidou", -1);
        }
    }

    /**
     * Goes through getGnssSource, so a null location or missing extra yields false.
     */
    static public boolean isRtkSource(ItemGridAdapter location) {
        String source = getGnssSource(location);
        return source.equals("beidou") || source.equals("rtk") || source.equals("single");
    }

    public static String getCorsUrl() {
        return corsUrl;
    }

    /**
     * Runs under the same lock as startRtk so the two cannot interleave. Unregistering the
     * listener keeps remote events from starting new downloads after the session ends.
     */
    public void stopRtk() {
        synchronized (lock) {
            TencentRtkJni.stopRtk();
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "stopRTK");
            }

            EventCenter.getInstance().unregister(msgListener);
            rtkStarted = false;
        }
    }

    public final int getLocMode() {
        return rtcmVersion;
    }

    public final void startRtk() {
        synchronized (lock) {
            // Throttle example: if the last start was 2000 ms ago, the start message is re-sent
            // after 4000 ms, i.e. 6000 ms after that start, so the retry clears the 5000 ms check.
            long timeFromStart = System.currentTimeMillis() - lastStartTime;
            if (timeFromStart >= 5000) {
                lastStartTime = System.currentTimeMillis();
            } else {
                sendDelayedMessage(6010, 6000 - timeFromStart);
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.debug("TxRtkProvider", "timeFromStart:" + timeFromStart + ",startDelay");
                }
                return;
            }

            // Underscores are stripped from the user id because "_" separates user id, device id
            // and SDK version in the unique id built below.
            String userId = LocationContext.getInstance(ContextHolder.getContext()).getConfig().getUserId().replaceAll("_", "");
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("TxRtkProvider", "getUserId, " + userId);
            }

            String uniId = userId + "_" + LocationContext.getInstance(ContextHolder.getContext()).getConfig().getDeviceId() + "_" + SdkInfo.version;
            String devType = DeviceUtil.getDeviceType();
            // An empty device type keeps the previous value.
            deviceType = devType.isEmpty() ? deviceType : devType;
            deviceId = uniId;

            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("TxRtkProvider", "setDeviceInfo, UniID:" + deviceId + ", DeviceType:" + deviceType);
            }

            int locMode = getLocMode();

            // Logging is started before the session so the engine writes to the SDK's log
            // directory.
            TencentRtkJni.startLog(LogUtil.getLogDir());

            int res = TencentRtkJni.startRtk(deviceKey, devicePass, deviceType, deviceId,
                    rtkInterval, locMode, rtkFlag, corsUrl, coordType, rtcmVersion2);
            // Only a result of 1 counts as success. Any other value is just logged, leaving the
            // flag and listener registration as they were.
            if (res == 1) {
                if (LogUtil.isInfoEnabled()) {
                    // The password is masked as "***" in this log line.
                    LogUtil.info("RTK", String.format(Locale.ENGLISH, "startRtk succ,%s,%s,%s,%s,%d,%d,%d,%s,%s,%s",
                            deviceKey, "***", deviceType, deviceId, rtkInterval, locMode, rtkFlag, corsUrl, coordType, rtcmVersion2));
                }

                EventCenter.getInstance().register(msgListener);
                rtkStarted = true;
                return;
            } else {
                if (LogUtil.isInfoEnabled()) {
                    LogUtil.info("RTK", "startRtk fail," + res);
                }

                return;
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public int onStart(Looper looper) {
        // Restores the cached BeiDou state, then schedules an immediate start only in the RTK
        // modes.
        beidouSupport = PrefsUtil.getInt("LocationSDK", "is_support_beidou", 0);
        if (rtcmVersion == 21 || rtcmVersion == 22) {
            sendDelayedMessage(6010, 0);
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "startup rtkProvider");
            }
        } else {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "not rtk mode");
            }
        }

        return 0;
    }

    @Override
    public void onStop() {
        // Pending start messages are removed first so a deferred start cannot fire after the stop.
        MessageHelper.removeMessages(getHandler(), 6010);
        sendDelayedMessage(6009, 0);
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(TAG, "shutdown rtkProvider");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        String dataFmt;

        switch (msg.what) {
        case 6001: // GNSS measurements
            // GnssMeasurementsEvent exists only from API 24, so older devices drop these messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                GnssMeasurementsEvent e = (GnssMeasurementsEvent) msg.obj;
                // Formatting happens even when no session is running, so the debug log still shows
                // the sizes.
                dataFmt = formatMeasurements(e);
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.debug(TAG, "setMeasureMent size:" + e.getMeasurements().size() + ",lenth:" + dataFmt.length());
                }
                if (rtkStarted) {
                    TencentRtkJni.setGlobalConfigStringValue("measurement".getBytes(StandardCharsets.UTF_8), dataFmt.getBytes(StandardCharsets.UTF_8));
                }
            }
            break;
        case 6002: // location fix
            dataFmt = formatLocation((Location) msg.obj);
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "setGnssLoc:" + dataFmt);
            }
            if (rtkStarted) {
                TencentRtkJni.setGlobalConfigStringValue("loc".getBytes(StandardCharsets.UTF_8), dataFmt.getBytes(StandardCharsets.UTF_8));
            }
            break;
        case 6009: // stop RTK
            stopRtk();
            break;
        case 6010: // start RTK
            // Registered on every start attempt, including the deferred re-sends from startRtk.
            if (null != gposListener) {
                RegTxGposListener.registTxGposListener(gposListener);
            }

            startRtk();
            break;
        }
    }

    /**
     * Builds one line per measurement, and each line repeats the clock fields. Optional clock
     * values become 0 when absent. The last line of the event gets ",TXEPOCHEND" to mark the end
     * of the epoch. An event with no measurements yields an empty string.
     */
    public String formatMeasurements(GnssMeasurementsEvent e) {
        StringBuffer formatted = new StringBuffer();
        Collection<GnssMeasurement> obList = e.getMeasurements();
        GnssClock clock = e.getClock();

        int tmp = 0;
        for (GnssMeasurement ob : obList) {
            tmp++;

            // 29 fields: ten clock values starting with elapsed realtime, eighteen measurement
            // values, and a constant 0.0 at the end.
            String str = String.format(Locale.ENGLISH, "Raw,%d,%d,%d,%f,%d,%f,%f,%f,%f,"
                            + "%d,%d,%f,%d,%d,%d,%f,%f,%f,%d,%f,"
                            + "%f,%f,%d,%f,%f,"
                            + "%d,%f,%d,%f",
                    SystemClock.elapsedRealtime(),
                    clock.getTimeNanos(),
                    clock.hasLeapSecond() ? clock.getLeapSecond() : 0,
                    clock.hasTimeUncertaintyNanos() ? clock.getTimeUncertaintyNanos() : 0.0,
                    clock.getFullBiasNanos(),
                    clock.hasBiasNanos() ? clock.getBiasNanos() : 0.0,
                    clock.hasBiasUncertaintyNanos() ? clock.getBiasUncertaintyNanos() : 0.0,
                    clock.hasDriftNanosPerSecond() ? clock.getDriftNanosPerSecond() : 0.0,
                    clock.hasDriftUncertaintyNanosPerSecond() ? clock.getDriftUncertaintyNanosPerSecond() : 0.0,
                    clock.getHardwareClockDiscontinuityCount(),
                    ob.getSvid(),
                    ob.getTimeOffsetNanos(),
                    ob.getState(),
                    ob.getReceivedSvTimeNanos(),
                    ob.getReceivedSvTimeUncertaintyNanos(),
                    ob.getCn0DbHz(),
                    ob.getPseudorangeRateMetersPerSecond(),
                    ob.getPseudorangeRateUncertaintyMetersPerSecond(),
                    ob.getAccumulatedDeltaRangeState(),
                    ob.getAccumulatedDeltaRangeMeters(),
                    ob.getAccumulatedDeltaRangeUncertaintyMeters(),
                    ob.getCarrierFrequencyHz(),
                    ob.getCarrierCycles(),
                    ob.getCarrierPhase(),
                    ob.getCarrierPhaseUncertainty(),
                    ob.getMultipathIndicator(),
                    ob.getSnrInDb(),
                    ob.getConstellationType(),
                    0.0);
            // tmp counts lines, so with 3 measurements only the third line gets the marker.
            if (tmp == obList.size()) {
                str += ",TXEPOCHEND";
            }

            formatted.append(str);
            formatted.append("\n");
        }

        return formatted.toString();
    }

    /**
     * Builds one "Fix" line: a fixed "gps" tag, then position, speed, accuracy and bearing, then
     * current wall-clock ms and the fix's own time, ending in a newline.
     */
    public String formatLocation(Location l) {
        return String.format(Locale.ENGLISH, "Fix,%s,%f,%f,%f,%f,%f,%f,%d,%d\n",
                "gps",
                l.getLatitude(),
                l.getLongitude(),
                l.getAltitude(),
                l.getSpeed(),
                l.getAccuracy(),
                l.getBearing(),
                System.currentTimeMillis(),
                l.getTime());
    }

    /**
     * Posts to this provider's handler, so the work runs in handleMessage.
     */
    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        MessageHelper.sendMessage(
                getHandler(), what, arg1,
                arg2, obj);
    }

    public void setGposListener(TxGposListener gposListener) {
        this.gposListener = gposListener;
    }

    /**
     * Sends the auth as given with encryptType 3, whereas requestNtrip re-encrypts it. The
     * response is unzipped and pushed as "nav" whether or not a session is running.
     */
    public void requestNav(String deviceSignAuth, String ephSystem) {
        if (null == deviceSignAuth || null == ephSystem || deviceSignAuth.isEmpty() || ephSystem.isEmpty()) {
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "param not valid, auth:" + deviceSignAuth + ", ephSystem:" + ephSystem);
            }

            return;
        }

        final HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("Authorization", "Basic " + deviceSignAuth);
                put("encryptType", "3");
                put("ephSystem", ephSystem);
            }
        };

        if (LogUtil.isInfoEnabled()) {
            LogUtil.info("RTK", "requestNav, ephSystem:" + ephSystem);
        }

        TaskDispatcher.execute(new SafeRunnable() {
            @Override
            public void onRun() {
                // The body is empty; all parameters travel in the headers.
                FileUtils2.post("https://rtk-service.example/ephdata", new byte[0], headers, new FileUtils2.Callback() {
                    @Override
                    public void onResponse(byte[] data) {
                        // A null result from unzip drops the response without touching the engine.
                        byte[] transformData = ConditionBinding2.unzip(data);
                        if (null == transformData) {
                            if (LogUtil.isInfoEnabled()) {
                                LogUtil.info("RTK", "unzip fail");
                            }

                            return;
                        }

                        if (LogUtil.isInfoEnabled()) {
                            LogUtil.info("RTK", "requestNav succ, size:" + transformData.length);
                        }

                        TencentRtkJni.setGlobalConfigStringValue("nav".getBytes(StandardCharsets.UTF_8), transformData);
                    }

                    @Override
                    public void onError(String desc) {
                        if (LogUtil.isInfoEnabled()) {
                            LogUtil.info("RTK", "requestNav fail, " + desc);
                        }
                    }
                });
            }
        });

    }

    public void requestNtrip(String deviceSignAuth, String ntripGga) {
        // Checked before parameter validation, so when NTRIP is disabled, invalid input is not
        // logged.
        if (!ntripAllowed) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "not allow ntrip");
            }

            return;
        }

        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(TAG, "requestNtripAsync *** " + ntripGga);
        }

        if (null == deviceSignAuth || null == ntripGga || deviceSignAuth.isEmpty() || ntripGga.isEmpty()) {
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "param not valid, auth:" + deviceSignAuth + ", gga:" + ntripGga);
            }

            return;
        }

        // The auth arrives Base64-encoded; the decoded bytes are what gets encrypted below.
        byte[] resData = Base64Util.decode(deviceSignAuth);
        if (null == resData) {
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "base64 decode fail");
            }

            return;
        }

        // Fetched again here in case the constructor got null.
        if (null == cipher) {
            cipher = ImagePagerAdapter.getInstance().getCipher(CipherConfig.KeyType.CORSSDK);
        }

        // A fresh 16-byte key for each request. It is encrypted together with the auth and also
        // handed to NtripRequest, which needs the same key to decrypt the reply.
        byte[] aseKey = RandomUtil.randomBytes(16);
        resData = cipher.encrypt(resData, aseKey);
        // A null or empty cipher result aborts the request.
        if (null == resData || 0 == resData.length) {
            if (LogUtil.isInfoEnabled()) {
                LogUtil.info("RTK", "rsa enc fail");
            }

            return;
        }

        final String encodedAuth = Base64Util.encode(resData);

        final HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("Authorization", "Basic " + encodedAuth);
                put("encryptType", "4");
                put("coordType", String.valueOf(coordType));
                put("deviceId", deviceId);
                put("deviceType", deviceType);
            }
        };

        if (LogUtil.isInfoEnabled()) {
            LogUtil.info("RTK", "requestNtrip, gga:" + ntripGga);
        }

        TaskDispatcher.execute(new NtripRequest(this, ntripGga, headers, aseKey));
    }

    private static final String TAG = "TxRtkProvider";
    /**
     * Guards startRtk and stopRtk, so a start and a stop are never in progress at once.
     */
    public final byte[] lock = new byte[0];
    /**
     * Handles only events of type 10007. Action 1002 requests NTRIP corrections and 1003 requests
     * navigation data, each with the event's auth and parameter; other actions are ignored. It is
     * registered only while a session runs.
     */
    public EventListener msgListener = new EventListener() {
        @Override
        public void onEvent(BaseEvent event) {
            if (event.getType() == 10007) {
                RemoteEvent msg = (RemoteEvent) event;
                if (msg.getAction() == 1002) {
                    requestNtrip(msg.getAuth(), msg.getParam());
                } else if (msg.getAction() == 1003) {
                    requestNav(msg.getAuth(), msg.getParam());
                }
            }
        }
    };

    /**
     * Runs on a background task. It posts the GGA sentence to the correction URL plus the RTCM
     * format path and keeps the per-request key for decrypting the reply.
     */
    class NtripRequest extends SafeRunnable {
        private final String ntripGga;
        private final HashMap<String, String> headers;
        private final byte[] key;

        public NtripRequest(RtkProvider RtkProvider, String ntripGga, HashMap<String, String> headers, byte[] key) {
            this.ntripGga = ntripGga;
            this.headers = headers;
            this.key = key;
        }

        @Override
        public void onRun() {
            // With the defaults, the path suffix is "/RTCM32".
            FileUtils2.postStream(getCorsUrl() + "/" + getRtcmVersion(), ntripGga.getBytes(StandardCharsets.UTF_8), headers, new FileUtils2.Callback() {
                @Override
                public void onResponse(byte[] data) {
                    if (LogUtil.isInfoEnabled()) {
                        LogUtil.info("RTK", "ntrip recv, size: " + data.length);
                    }

                    // Replies of 128 bytes or fewer are treated as error text and logged; a
                    // 100-byte reply, for example, is only logged. Longer replies are
                    // Base64-decoded, decrypted with the key used as both key and IV, unzipped,
                    // then pushed as "ntrip".
                    if (data.length > 128) {
                        byte[] res = Base64Util.decode(new String(data));
                        byte[] transformData = AesUtil.decrypt(res, key, key);
                        if (null == transformData || 0 == transformData.length) {
                            if (LogUtil.isInfoEnabled()) {
                                LogUtil.info("RTK", "aes decode fail");
                            }

                            return;
                        }

                        // Any step that yields null or empty stops here, so the engine never
                        // receives a partial payload.
                        transformData = ConditionBinding2.unzip(transformData);
                        if (null == transformData || 0 == transformData.length) {
                            if (LogUtil.isInfoEnabled()) {
                                LogUtil.info("RTK", "unzip fail");
                            }

                            return;
                        }

                        if (LogUtil.isDebugEnabled()) {
                            LogUtil.debug(TAG, "ntrip decode succ, size:" + transformData.length);
                        }

                        TencentRtkJni.setGlobalConfigStringValue("ntrip".getBytes(StandardCharsets.UTF_8), transformData);
                    } else {
                        if (LogUtil.isInfoEnabled()) {
                            LogUtil.info("RTK", "ntrip error, " + new String(data));
                        }
                    }
                }

                @Override
                public void onError(String desc) {
                    if (LogUtil.isInfoEnabled()) {
                        LogUtil.info("RTK", "requestNtrip failed ,desc=" + desc);
                    }
                }
            });
        }
    }
}
