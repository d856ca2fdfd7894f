/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.TUILogin (TUIKit is not served by the registry,
 * and the IM SDK under it needs Tencent's chat server). Written from the app's calls.
 * Login succeeds locally with no server (any non-empty user id; the callback is answered on the main
 * looper), and remembers the user; logout forgets it.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static Context appContext;
    private static int sdkAppId;
    private static String userSig;

    private TUILogin() {
    }

    public static void login(Context context, int appId, String userId, String sig, final TUICallback callback) {
        synchronized (TUILogin.class) {
            if (context != null) {
                appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
            sdkAppId = appId;
            userSig = sig;
        }
        V2TIMManager.getInstance().login(userId, sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUICallback.onSuccess(callback);
            }

            @Override
            public void onError(int code, String desc) {
                TUICallback.onError(callback, code, desc);
            }
        });
    }

    public static void logout(final TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUICallback.onSuccess(callback);
            }

            @Override
            public void onError(int code, String desc) {
                TUICallback.onError(callback, code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static int getSdkAppId() {
        return sdkAppId;
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }
}
