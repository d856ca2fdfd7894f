/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (one-key login by the carrier;
 * the SDK is not served by the registry and its sign-in service can't be reached here).
 * Written from the app's calls. Initialising succeeds locally (code 8000), but one-key login is never
 * available: checkVerifyEnable answers false, preLogin and loginAuth answer failure, so the app falls back to
 * SMS/password login. Callbacks come on the main looper.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {

    /** init succeeded. */
    public static final int CODE_INIT_SUCCESS = 8000;
    /** loginAuth: no login token could be had. */
    public static final int CODE_LOGIN_FAILED = 6001;
    /** preLogin: the carrier's number check is not available. */
    public static final int CODE_PRELOGIN_FAILED = 7001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static boolean initSuccess;
    private static boolean controlWifiSwitch = true;
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    private JVerificationInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Looked up by reflection by the app. */
    private static synchronized void setControlWifiSwitch(boolean control) {
        controlWifiSwitch = control;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        init(context, 10000, callback);
    }

    public static void init(Context context, int timeoutMs, final RequestCallback<String> callback) {
        synchronized (JVerificationInterface.class) {
            initSuccess = true;
        }
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(CODE_INIT_SUCCESS, "init success");
                }
            });
        }
    }

    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    /** Whether the network and SIM allow one-key login: never, here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static synchronized void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public static void preLogin(Context context, int timeoutMs, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_PRELOGIN_FAILED, "one-key login is not available", new JSONObject());
                }
            });
        }
    }

    /** Opens no auth page and answers that no login token could be had. */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_LOGIN_FAILED, "one-key login is not available", null, new JSONObject());
                }
            });
        }
    }

    /** There is never an auth page to close. */
    public static void dismissLoginAuthActivity() {
    }
}
